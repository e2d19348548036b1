/*
 * Wraps its id in PId with no added behaviour or checks.
 */
package it.garlevan.app.queuemetrics.liveData.actions;

public class PUnqId extends PId {

	public PUnqId(String id) {
		super(id);
	}
}
