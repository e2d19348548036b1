/*
 * A PId subtype with no members of its own, inheriting everything.
 */
package it.garlevan.app.queuemetrics.liveData.actions;

public class PExtension extends PId {

	public PExtension(String id) {
		super(id);
	}
}
