package it.garlevan.app.queuemetrics.html;

import it.garlevan.tpf.common.containers.LContext;
import it.garlevan.tpf.common.containers.LDecoder;
import it.garlevan.tpf.common.containers.LTable;
import it.garlevan.tpf.presentation.html.HtmlGenerator;
import it.garlevan.tpf.presentation.html.Tag;

/**
 * Form fields and buttons of the pages. A field takes its value from the context entry of its
 * name; a button starts a transaction (verb and parameter) or runs a script.
 */
public class HtmlGeneratorEx extends HtmlGenerator {

	private final LContext ctx;

	public HtmlGeneratorEx(LContext ctx, LDecoder dec) {
		this.ctx = ctx;
	}

	public String button(String label, boolean enabled, String style, String verb, String param) {
		return button(label, enabled, style, verb, param, "Q-button");
	}

	public String button(String label, boolean enabled, String style, String verb, String param, String cssClass) {
		return buttonScript(label, enabled, style, transaction(verb, param), cssClass);
	}

	public String iconButton(String html, boolean enabled, String style, String verb, String param, String cssClass) {
		return drawIconButton(html, enabled, style, transaction(verb, param), cssClass);
	}

	/** A button showing html that runs the script. */
	public String drawIconButton(String html, boolean enabled, String style, String script, String cssClass) {
		return "<button type=\"button\"" + attributes(enabled, style, script, cssClass) + ">" + html + "</button>";
	}

	public String buttonScript(String label, boolean enabled, String style, String script, String cssClass) {
		return "<input type=\"button\" value=\"" + Tag.safeHtmlParameterContent(label) + "\"" + attributes(enabled, style, script, cssClass) + ">";
	}

	/** A box that posts 1 when ticked and 0 when not, followed by its label. */
	public String checkBox(String name, String label) {
		return "<input type=\"checkbox\" id=\"checkbox_" + name + "\" name=\"" + name + "\" value=\"1\""
				+ ("1".equals(ctx.getS(name)) ? " checked" : "") + "><input type=\"hidden\" name=\"" + name
				+ "\" value=\"0\">" + Tag.safeHtml(label);
	}

	/** A choice among the rows of lt: valueCol is posted, labelCol shown. */
	public String combo(String name, boolean enabled, String style, LTable lt, int valueCol, int labelCol, String selected) {
		String current = ctx.defined(name) ? ctx.getS(name) : selected;
		StringBuilder sb = new StringBuilder("<select" + field(name, enabled, style) + ">");
		for (int r = 0; r < lt.numRows(); r++) {
			String v = lt.getS(r, valueCol);
			sb.append("<option value=\"").append(Tag.safeHtmlParameterContent(v)).append("\"")
					.append(v.equals(current) ? " selected" : "").append(">")
					.append(Tag.safeHtml(lt.getS(r, labelCol))).append("</option>");
		}
		return sb.append("</select>").toString();
	}

	public String textBox(String name, boolean enabled, String style, int maxLen) {
		return "<input type=\"text\" class=\"qm-input Input\"" + field(name, enabled, style) + " maxlength=\"" + maxLen
				+ "\" value=\"" + Tag.safeHtmlParameterContent(ctx.getS(name)) + "\">";
	}

	public String textArea(String name, boolean enabled, String style, int maxLen) {
		return "<textarea class=\"qm-input\"" + field(name, enabled, style) + " maxlength=\"" + maxLen + "\">"
				+ Tag.safeHtml(ctx.getS(name)) + "</textarea>";
	}

	public String hidden(String name) {
		return "<input type=\"hidden\" id=\"" + name + "\" name=\"" + name + "\" value=\""
				+ Tag.safeHtmlParameterContent(ctx.getS(name)) + "\">";
	}

	/** The script that starts verb with param; the caller makes param safe for a JS string. */
	private static String transaction(String verb, String param) {
		return "startTransaction('" + verb + "','" + param + "')";
	}

	private static String field(String name, boolean enabled, String style) {
		return " id=\"" + name + "\" name=\"" + name + "\" style=\"" + Tag.safeHtmlParameterContent(style) + "\"" + (enabled ? "" : " disabled");
	}

	private static String attributes(boolean enabled, String style, String script, String cssClass) {
		return " class=\"" + cssClass + "\" style=\"" + Tag.safeHtmlParameterContent(style) + "\" onclick=\""
				+ Tag.safeHtmlParameterContent(script) + "\"" + (enabled ? "" : " disabled");
	}
}
