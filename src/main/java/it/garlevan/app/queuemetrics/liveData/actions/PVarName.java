/*
 * A PId subclass that only passes its id to PId.
 */
package it.garlevan.app.queuemetrics.liveData.actions;

public class PVarName extends PId {

	public PVarName(String id) {
		super(id);
	}
}
