/*
 * Applies one queue-membership change to queue_members, finding the row by the agent code and
 * queue name that SAgentOnQueue.key joins with "@".
 */
package ch.garlevan.app.queuemetrics.synchronizer.actions;

import ch.garlevan.app.queuemetrics.synchronizer.configuration.SAgentOnQueue;
import ch.garlevan.app.queuemetrics.synchronizer.configuration.SObject;

import java.sql.Connection;
import java.sql.SQLException;

public class SAgentOnQueueAction extends SAction {

	public final SAgentOnQueue member;

	public SAgentOnQueueAction(Kind kind, int uniqueId, SAgentOnQueue member) {
		super(kind, uniqueId);
		this.member = member;
	}

	protected SObject object() {
		return member;
	}

	public void apply(Connection con) throws SQLException {
		switch (kind) {
		case CREATE:
			// The values follow the column order penalty, agent_code, queue_name.
			exec(con, "INSERT INTO queue_members (penalty, agent_code, queue_name) VALUES (?, ?, ?)", member.penalty, member.agentCode, member.queueName);
			break;
		case DELETE: exec(con, "DELETE FROM queue_members WHERE agent_code = ? AND queue_name = ?", member.agentCode, member.queueName); break;
		// Covers UPDATE and changes only the penalty. Penalty is the one field differsFrom
		// compares, so an update is proposed only when penalties differ.
		default:
			exec(con, "UPDATE queue_members SET penalty = ? WHERE agent_code = ? AND queue_name = ?", member.penalty, member.agentCode, member.queueName);
		}
	}
}
