package it.garlevan.tpf.common.containers;

import it.garlevan.tpf.presentation.html.Tag;

/**
 * The error of the last transaction (TPF_ERRORI), shown once by the next page through doOnLoad.
 */
public class LErrors {

	private final String error;

	public LErrors(String error) {
		this.error = error;
	}

	/** The message, made safe for the JavaScript string the pages print it into. */
	public String getError() {
		return Tag.safeJSParmContent(error);
	}
}
