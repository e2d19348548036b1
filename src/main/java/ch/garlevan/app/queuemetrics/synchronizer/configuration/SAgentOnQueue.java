/*
 * One agent's membership of one queue with its penalty, keyed as agentCode@queueName.
 */
package ch.garlevan.app.queuemetrics.synchronizer.configuration;

public class SAgentOnQueue extends SObject {

	public final String agentCode;
	public final String queueName;
	public final int penalty;

	public SAgentOnQueue(String agentCode, String queueName, int penalty) {
		this.agentCode = agentCode;
		this.queueName = queueName;
		this.penalty = penalty;
	}

	public String key() {
		return agentCode + "@" + queueName;
	}

	/**
	 * Only the penalty counts: "agent/101@sales" with penalty 0 in the source and 2 in the
	 * database yields one update.
	 */
	public boolean differsFrom(SObject other) {
		return penalty != ((SAgentOnQueue) other).penalty;
	}

	public String getDescriptor() {
		return agentCode + " on " + queueName + " (penalty " + penalty + ")";
	}
}
