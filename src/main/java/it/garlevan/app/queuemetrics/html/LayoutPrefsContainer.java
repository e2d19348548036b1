package it.garlevan.app.queuemetrics.html;

import it.garlevan.app.queuemetrics.FA;
import it.garlevan.tpf.Web;
import it.garlevan.tpf.common.containers.LProperties;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

/**
 * The company's layout settings: its logo, and whether the product's own branding is hidden from
 * users who have not logged on (layout.secured).
 */
public class LayoutPrefsContainer {

	private final String logo;
	private final boolean secured;

	public LayoutPrefsContainer(ServletContext application, HttpServletRequest request) {
		LProperties props = FA.props(application);
		logo = props.getS("layout.logo", Web.getWebApp(request) + "/img/logo.svg");
		secured = Boolean.parseBoolean(props.getS("layout.secured", "false"));
	}

	public String getLogo() {
		return logo;
	}

	/** The text, or its replacement when branding is hidden. */
	public String securedString(String s, String replacement) {
		return secured ? replacement : s;
	}

	public String securedString(String s) {
		return securedString(s, "");
	}
}
