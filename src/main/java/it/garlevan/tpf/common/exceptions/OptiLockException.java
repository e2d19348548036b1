/*
 * A checked exception with a message and optional cause, declared by a processor's doRun.
 */
package it.garlevan.tpf.common.exceptions;

public class OptiLockException extends Exception {

	public OptiLockException(String message) {
		super(message);
	}

	public OptiLockException(String message, Throwable cause) {
		super(message, cause);
	}
}
