/*
 * A checked exception holding a message and, through the second constructor, its cause.
 */
package it.garlevan.tpf.common.exceptions;

public class LogonException extends Exception {

	public LogonException(String message) {
		super(message);
	}

	public LogonException(String message, Throwable cause) {
		super(message, cause);
	}
}
