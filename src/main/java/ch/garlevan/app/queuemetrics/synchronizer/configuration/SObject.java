package ch.garlevan.app.queuemetrics.synchronizer.configuration;

/**
 * An object of a PBX configuration: an agent, a queue, an agent on a queue or a PBX.
 */
public abstract class SObject {

	/** What identifies the object within its kind. */
	public abstract String key();

	public abstract String getDescriptor();

	/** Whether the same object, as another configuration holds it, is to be updated to this one. */
	public boolean differsFrom(SObject other) {
		return false;
	}
}
