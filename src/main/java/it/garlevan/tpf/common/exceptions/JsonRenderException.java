/*
 * A checked exception with a message and optional cause, which GarlevanJsonSerializer throws for
 * unreadable JSON.
 */
package it.garlevan.tpf.common.exceptions;

public class JsonRenderException extends Exception {

	public JsonRenderException(String message) {
		super(message);
	}

	public JsonRenderException(String message, Throwable cause) {
		super(message, cause);
	}
}
