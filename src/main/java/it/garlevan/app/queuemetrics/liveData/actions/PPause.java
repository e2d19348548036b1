/*
 * A distinct PId type; the value and its safe form come from PId.
 */
package it.garlevan.app.queuemetrics.liveData.actions;

public class PPause extends PId {

	public PPause(String id) {
		super(id);
	}
}
