/*
 * Static helpers for the whole application: integer parsing that falls back to 0, date formatting,
 * request logging and two HTTP calls. httpGet and httpPost encode the parameters with formEncode,
 * put them on a fresh GarlevanHttpClient (in the query string or in the body), then run it through
 * connect, which turns an IOException into a TechException naming the URL.
 */
package it.garlevan.tpf;

import it.garlevan.tpf.common.exceptions.TechException;
import it.garlevan.tpf.web.GarlevanHttpClient;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Small utilities used everywhere.
 */
public class U {

	private static final Logger logger = LoggerFactory.getLogger(U.class);

	/** The whole number a string holds, or 0. */
	public static int cint(String s) {
		try {
			// Trim on null and parseInt on bad text both throw RuntimeExceptions, so " 12" gives
			// 12 while null, "abc" and "3000000000" give 0.
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public static String gtData(String pattern, Date d) {
		// A new SimpleDateFormat on each call, as its instances are not safe to share between
		// threads.
		return new SimpleDateFormat(pattern).format(d);
	}

	/** Replaces every occurrence of from with to. */
	public static String subst(String s, String from, String to) {
		return s.replace(from, to);
	}

	public static void log(HttpServletRequest request, ServletContext contesto, String message) {
		logger.warn("{} {}", request.getRequestURI(), message);
	}

	/** Posts the parameters form-encoded and returns the body of the answer. */
	public static String httpPost(String url, Map<String, String> params) throws TechException {
		GarlevanHttpClient http = new GarlevanHttpClient();
		http.setUrl(url, GarlevanHttpClient.Request.POST);
		http.setBody(formEncode(params));
		return connect(http, url);
	}

	/** Sends the parameters in the query string and returns the body of the answer. */
	public static String httpGet(String url, Map<String, String> params) throws TechException {
		GarlevanHttpClient http = new GarlevanHttpClient();
		http.setUrl(url + (url.contains("?") ? "&" : "?") + formEncode(params), GarlevanHttpClient.Request.GET);
		return connect(http, url);
	}

	private static String connect(GarlevanHttpClient http, String url) throws TechException {
		try {
			return http.connect();
		} catch (IOException e) {
			throw new TechException("HTTP request to " + url + " failed: " + e.getMessage(), e);
		}
	}

	private static String formEncode(Map<String, String> params) {
		// Pairs are joined in the map's iteration order; an empty map gives "", so a POST then
		// sends an empty body.
		return params.entrySet().stream()
				.map(e -> URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8) + "="
						+ URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8))
				.collect(Collectors.joining("&"));
	}
}
