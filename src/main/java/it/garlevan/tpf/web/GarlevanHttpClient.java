package it.garlevan.tpf.web;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One HTTP request at a time: set the URL and method, connect, then read the status and body.
 */
public class GarlevanHttpClient {

	public enum Request { GET, POST }

	private int connectTimeout = 10000;
	private int readTimeout = 30000;
	private String url;
	private Request method = Request.GET;
	private String body = "";
	private int httpStatusCode;
	private String httpResult = "";

	public void setTimeouts(int connectMs, int readMs) {
		connectTimeout = connectMs;
		readTimeout = readMs;
	}

	public void setUrl(String url, Request method) {
		this.url = url;
		this.method = method;
	}

	/** The form-encoded body that a POST sends. */
	public void setBody(String body) {
		this.body = body;
	}

	/** Sends the request and returns the body of the answer, an error answer's too. */
	public String connect() throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setConnectTimeout(connectTimeout);
		con.setReadTimeout(readTimeout);
		con.setRequestMethod(method.name());
		if (method == Request.POST) {
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream out = con.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		httpStatusCode = con.getResponseCode();
		InputStream in = httpStatusCode < 400 ? con.getInputStream() : con.getErrorStream();
		httpResult = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
		con.disconnect();
		return httpResult;
	}

	public int getHttpStatusCode() {
		return httpStatusCode;
	}

	public String getHttpResult() {
		return httpResult;
	}
}
