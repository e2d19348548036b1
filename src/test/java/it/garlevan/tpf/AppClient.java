package it.garlevan.tpf;

import it.garlevan.app.queuemetrics.FA;

import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;

import org.apache.catalina.startup.Tomcat;

/**
 * Test helper: the application started once on a free port, and a browser-like client with its
 * own session.
 */
public class AppClient {

	private static Tomcat tomcat;

	private final HttpClient http = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

	public static synchronized String base() throws Exception {
		if (tomcat == null) {
			tomcat = Start.start(0);
		}
		return "http://localhost:" + tomcat.getConnector().getLocalPort();
	}

	/** A connection to the application's database, as its settings give it. */
	public static Connection db() throws Exception {
		base();
		return FA.connection(((org.apache.catalina.Context) tomcat.getHost().findChildren()[0]).getServletContext());
	}

	public String get(String path) throws Exception {
		return http.send(HttpRequest.newBuilder(URI.create(base() + path)).build(), HttpResponse.BodyHandlers.ofString()).body();
	}

	/** Posts a transaction to /tpf; fields are name, value, name, value... */
	public String post(String verb, String param, String... fields) throws Exception {
		StringBuilder body = new StringBuilder("TPF_VERBO=" + verb + "&TPF_XPAR1=" + URLEncoder.encode(param, StandardCharsets.UTF_8));
		for (int i = 0; i < fields.length; i += 2) {
			body.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
		}
		HttpRequest req = HttpRequest.newBuilder(URI.create(base() + "/tpf"))
				.header("Content-Type", "application/x-www-form-urlencoded")
				.POST(HttpRequest.BodyPublishers.ofString(body.toString())).build();
		return http.send(req, HttpResponse.BodyHandlers.ofString()).body();
	}

	public AppClient logOn() throws Exception {
		post("qm_start", "", "login", "admin", "password", "admin");
		return this;
	}
}
