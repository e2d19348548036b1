/*
 * Small helpers: HTML escaping through XssFilter, and joining strings with no separator.
 */
package it.garlevan.tpf;

import it.garlevan.tpf.presentation.html.XssFilter;

public class Str {

	public static String safeHtml(String s) {
		return XssFilter.encodeToHtml(s);
	}

	public static String str(String... parts) {
		return String.join("", parts);
	}
}
