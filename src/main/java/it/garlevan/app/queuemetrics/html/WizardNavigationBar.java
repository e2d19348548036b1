package it.garlevan.app.queuemetrics.html;

import it.garlevan.tpf.common.containers.LDecoder;
import it.garlevan.tpf.common.containers.LTable;
import it.garlevan.tpf.presentation.html.Tag;

/**
 * The steps of a wizard in a row, the current one marked. The labels are the table that the
 * decoder loaded under the bar's name, one row a step.
 */
public class WizardNavigationBar {

	private final LTable steps;

	public WizardNavigationBar(LDecoder dec, String name) {
		steps = dec.table(name);
	}

	/** The bar with step (0 for the first) marked as current. */
	public String RenderHTML(int step) {
		StringBuilder sb = new StringBuilder("<div class=\"wizard-bar\">");
		for (int r = 0; r < steps.numRows(); r++) {
			sb.append("<span class=\"wizard-step").append(r == step ? " current" : "").append("\">")
					.append(r + 1).append(". ").append(Tag.safeHtml(steps.getS(r, 1))).append("</span>");
		}
		return sb.append("</div>").toString();
	}
}
