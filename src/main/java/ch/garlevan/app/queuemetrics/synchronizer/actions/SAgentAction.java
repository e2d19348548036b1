/*
 * Applies one agent change to the agents table, with the agent code as the row key.
 */
package ch.garlevan.app.queuemetrics.synchronizer.actions;

import ch.garlevan.app.queuemetrics.synchronizer.configuration.SAgent;
import ch.garlevan.app.queuemetrics.synchronizer.configuration.SObject;

import java.sql.Connection;
import java.sql.SQLException;

public class SAgentAction extends SAction {

	public final SAgent agent;

	public SAgentAction(Kind kind, int uniqueId, SAgent agent) {
		super(kind, uniqueId);
		this.agent = agent;
	}

	protected SObject object() {
		return agent;
	}

	public void apply(Connection con) throws SQLException {
		switch (kind) {
		case CREATE: exec(con, "INSERT INTO agents (code, name) VALUES (?, ?)", agent.code, agent.name); break;
		case DELETE: exec(con, "DELETE FROM agents WHERE code = ?", agent.code); break;
		// Covers UPDATE and rewrites only the name. The code is the key and stays unchanged. A
		// log-on user is added by SyncUtilities.apply after this method, not here.
		default: exec(con, "UPDATE agents SET name = ? WHERE code = ?", agent.name, agent.code);
		}
	}
}
