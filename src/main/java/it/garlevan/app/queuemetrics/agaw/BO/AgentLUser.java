package it.garlevan.app.queuemetrics.agaw.BO;

import it.garlevan.tpf.common.containers.LUser;

/**
 * A logged-on user with what the agent of the same code holds: its supervisor and location.
 */
public class AgentLUser extends LUser {

	private final int numericUserId;
	private final int supervisor;
	private final String location;

	public AgentLUser(int numericUserId, String realName, String desClasse, String keys, int supervisor, String location) {
		super(realName, desClasse, keys);
		this.numericUserId = numericUserId;
		this.supervisor = supervisor;
		this.location = location;
	}

	public int getNumericUserId() {
		return numericUserId;
	}

	public int getQMSupervisor() {
		return supervisor;
	}

	public String getQMLocation() {
		return location;
	}
}
