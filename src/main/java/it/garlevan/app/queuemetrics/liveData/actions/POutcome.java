/*
 * Adds nothing to PId except a distinct type for this value.
 */
package it.garlevan.app.queuemetrics.liveData.actions;

public class POutcome extends PId {

	public POutcome(String id) {
		super(id);
	}
}
