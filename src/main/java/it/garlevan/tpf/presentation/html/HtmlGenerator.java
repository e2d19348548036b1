/*
 * Builds an img tag: src and alt are HTML-escaped, while width and height go in as given and are
 * left out when empty.
 */
package it.garlevan.tpf.presentation.html;

public class HtmlGenerator {

	public String img(String src, String alt, String width, String height) {
		return "<img src=\"" + Tag.safeHtmlParameterContent(src) + "\" alt=\"" + Tag.safeHtmlParameterContent(alt) + "\""
				+ (width.isEmpty() ? "" : " width=\"" + width + "\"")
				+ (height.isEmpty() ? "" : " height=\"" + height + "\"") + " border=\"0\">";
	}
}
