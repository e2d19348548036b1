package it.garlevan.app.queuemetrics.liveData.actions;

/**
 * A feature code set on a call, with an optional message.
 */
public class PCallFtr extends PId {

	private final String message;

	public PCallFtr(String code, String message) {
		super(code);
		this.message = message;
	}

	/** "code" or, with a message, "code:message". */
	public String toCodeAndMessage() {
		return message.isEmpty() ? getId() : getId() + ":" + message;
	}
}
