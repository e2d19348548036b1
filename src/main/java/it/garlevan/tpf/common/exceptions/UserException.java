/*
 * A checked exception with a message and optional cause, declared by a processor's doRun.
 */
package it.garlevan.tpf.common.exceptions;

public class UserException extends Exception {

	public UserException(String message) {
		super(message);
	}

	public UserException(String message, Throwable cause) {
		super(message, cause);
	}
}
