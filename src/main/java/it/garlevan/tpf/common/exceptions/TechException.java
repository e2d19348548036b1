/*
 * A checked exception with a message and optional cause; U wraps failed HTTP requests in it.
 */
package it.garlevan.tpf.common.exceptions;

public class TechException extends Exception {

	public TechException(String message) {
		super(message);
	}

	public TechException(String message, Throwable cause) {
		super(message, cause);
	}
}
