/*
 * Only gives a string id its own type; all behaviour comes from PId.
 */
package it.garlevan.app.queuemetrics.liveData.actions;

public class PAgentCode extends PId {

	public PAgentCode(String id) {
		super(id);
	}
}
