package it.garlevan.app.queuemetrics.html;

import it.garlevan.tpf.common.containers.LContext;
import it.garlevan.tpf.common.containers.LDecoder;
import it.garlevan.tpf.presentation.html.Tag;

public class GarlevanHtml {

	/** The fields of a record that no form edits: its id, labelled. */
	public static String sysFields(LContext ctx, LDecoder dec, String table, String labelKey, String id) {
		return "<div class=\"sys-fields\" id=\"" + table + "_sysfields\">" + Tag.safeHtml(dec.k(labelKey)) + ": "
				+ Tag.safeHtml(id) + "</div>";
	}
}
