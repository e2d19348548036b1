package it.garlevan.app.queuemetrics.liveData.actions;

/**
 * A value that a PBX command carries.
 */
public abstract class PId {

	private final String id;

	protected PId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	/** The value made safe to write into a queue_log line: no field separator, no line break. */
	public String getQlogSafeValue() {
		return id.replaceAll("[|\\r\\n]", "_");
	}
}
