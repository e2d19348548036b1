/*
 * Holds one server id. It is not a PId, so it has no queue_log-safe form.
 */
package it.garlevan.app.queuemetrics.liveData.actions;

public class PServer {

	private final String serverId;

	public PServer(String serverId) {
		this.serverId = serverId;
	}

	public String getServerId() {
		return serverId;
	}
}
