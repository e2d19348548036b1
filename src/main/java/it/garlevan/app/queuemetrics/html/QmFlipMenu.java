/*
 * Builds the menu's HTML once, in generateQmFlipMenu. drawHtml returns that text unchanged and
 * ignores the context it is given. A user who has not logged on gets an empty string.
 */
package it.garlevan.app.queuemetrics.html;

import it.garlevan.tpf.common.containers.LContext;
import it.garlevan.tpf.common.containers.LDecoder;
import it.garlevan.tpf.common.containers.LUser;

/**
 * The menu under the header: for a logged-on user, one link per transaction of this application.
 */
public class QmFlipMenu {

	private static final String[] VERBS = { "autoconf_Synchronizer", "qm_cfg2_transcription_servers_list" };

	private final String html;

	private QmFlipMenu(String html) {
		this.html = html;
	}

	public static QmFlipMenu generateQmFlipMenu(LContext ctx, LUser user, LDecoder dec) {
		StringBuilder sb = new StringBuilder();
		if (user.userLoggedOn()) {
			sb.append("<nav class=\"qm-menu\">");
			for (String verb : VERBS) {
				// Each link's label is the decoder entry for "menu_" plus the verb, e.g.
				// menu_autoconf_Synchronizer.
				sb.append(" <a href=\"\" data-verb=\"").append(verb).append("\" data-param=\"\">")
						.append(dec.k("menu_" + verb)).append("</a>");
			}
			sb.append("</nav>");
		}
		return new QmFlipMenu(sb.toString());
	}

	public String drawHtml(LContext ctx) {
		return html;
	}
}
