package it.garlevan.tpf;

import javax.servlet.http.HttpServletRequest;

public class Web {

	/** The web application's path on the server ("" at the root); "" without a request. */
	public static String getWebApp(HttpServletRequest request) {
		return request == null ? "" : request.getContextPath();
	}

	/** The web application's base URL as the request reached it. */
	public static String getWebappURI(HttpServletRequest request) {
		String url = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort();
		return url + getWebApp(request);
	}
}
