package it.garlevan.app.queuemetrics.html;

import it.garlevan.tpf.Web;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * The style sheet and scripts that every page loads in its head.
 */
public class AssetManager {

	public static String basicBundle(HttpSession session, ServletContext application, HttpServletRequest request) {
		String w = Web.getWebApp(request);
		return "<link rel=\"stylesheet\" href=\"" + w + "/css/qm.css\">\n"
				+ "  <script src=\"" + w + "/webjars/jquery/3.7.1/jquery.min.js\"></script>\n"
				+ "  <script src=\"" + w + "/js/qm.js\"></script>";
	}

	/** Scripts that reload pages while they are being developed: none in this build. */
	public static String hotReload(HttpSession session, ServletContext application, HttpServletRequest request) {
		return "";
	}
}
