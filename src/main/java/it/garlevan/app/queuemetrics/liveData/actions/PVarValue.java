/*
 * A PId subclass whose constructor just stores the id through PId.
 */
package it.garlevan.app.queuemetrics.liveData.actions;

public class PVarValue extends PId {

	public PVarValue(String id) {
		super(id);
	}
}
