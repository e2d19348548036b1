/*
 * Applies one queue change to the queues table, finding the row by name.
 */
package ch.garlevan.app.queuemetrics.synchronizer.actions;

import ch.garlevan.app.queuemetrics.synchronizer.configuration.SObject;
import ch.garlevan.app.queuemetrics.synchronizer.configuration.SQueue;

import java.sql.Connection;
import java.sql.SQLException;

public class SQueueAction extends SAction {

	public final SQueue queue;

	public SQueueAction(Kind kind, int uniqueId, SQueue queue) {
		super(kind, uniqueId);
		this.queue = queue;
	}

	protected SObject object() {
		return queue;
	}

	public void apply(Connection con) throws SQLException {
		// Any kind but CREATE deletes. UPDATE does not arise for a queue, because SQueue keeps
		// SObject.differsFrom, which returns false.
		exec(con, kind == Kind.CREATE ? "INSERT INTO queues (name) VALUES (?)" : "DELETE FROM queues WHERE name = ?", queue.name);
	}
}
