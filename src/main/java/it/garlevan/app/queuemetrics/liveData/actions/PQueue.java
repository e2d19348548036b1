/*
 * Holds a queue id and its penalty. It does not extend PId, so it has no queue_log-safe form.
 */
package it.garlevan.app.queuemetrics.liveData.actions;

public class PQueue {

	private final String queueId;
	private final int penalty;

	public PQueue(String queueId, int penalty) {
		this.queueId = queueId;
		this.penalty = penalty;
	}

	public String getQueueId() {
		return queueId;
	}

	public int getPenalty() {
		return penalty;
	}
}
