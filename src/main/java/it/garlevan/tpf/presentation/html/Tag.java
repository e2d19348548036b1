package it.garlevan.tpf.presentation.html;

public class Tag {

	public static String safeHtml(String s) {
		return XssFilter.encodeToHtml(s);
	}

	/** For a value inside a quoted HTML attribute. */
	public static String safeHtmlParameterContent(String s) {
		return XssFilter.encodeToHtml(s);
	}

	/** For a value inside a quoted JavaScript string. */
	public static String safeJSParmContent(String s) {
		if (s == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (char c : s.toCharArray()) {
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case '\'': sb.append("\\'"); break;
			case '"': sb.append("\\\""); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '<': sb.append("\\x3c"); break;
			case '>': sb.append("\\x3e"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
