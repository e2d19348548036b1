package it.garlevan.app.queuemetrics.html;

import it.garlevan.tpf.common.containers.LContext;

import javax.servlet.http.HttpServletRequest;

public class NoCache {

	/** The theme the user chose (WEB_Theme in the context), else the light one. */
	public static String getCurrentTheme(HttpServletRequest request, LContext ctx) {
		return ctx.defined("WEB_Theme") ? ctx.getS("WEB_Theme") : "theme-light";
	}

	/** The page icon: an empty one, so browsers ask for no file. */
	public static String favicon(HttpServletRequest request, LContext ctx) {
		return "<link rel=\"icon\" href=\"data:,\">";
	}
}
