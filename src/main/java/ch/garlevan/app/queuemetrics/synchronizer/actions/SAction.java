/*
 * Holds one proposed database change as a kind, an id and an enabled flag; each subclass supplies
 * the object it concerns and the SQL that apply runs through exec. SyncUtilities.compare numbers
 * actions from 1 with ++id, toggle flips the action with a given id, and SyncUtilities.apply skips
 * the disabled ones.
 */
package ch.garlevan.app.queuemetrics.synchronizer.actions;

import ch.garlevan.app.queuemetrics.synchronizer.configuration.SObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * One change that the synchronizer proposes to the database: to create, delete or update one
 * object. Only an enabled action is applied.
 */
public abstract class SAction {

	public enum Kind { CREATE, DELETE, UPDATE }

	protected final Kind kind;
	private final int uniqueId;
	/**
	 * Starts true, so a proposed action is applied unless toggled off.
	 */
	private boolean enabled = true;

	protected SAction(Kind kind, int uniqueId) {
		this.kind = kind;
		this.uniqueId = uniqueId;
	}

	public Kind getKind() {
		return kind;
	}

	public int getUniqueId() {
		return uniqueId;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void toggle() {
		enabled = !enabled;
	}

	protected abstract SObject object();

	public String getDescriptor() {
		return object().getDescriptor();
	}

	public abstract void apply(Connection con) throws SQLException;

	/**
	 * Binds params in order to placeholders 1..n and runs one update, so the number of params must
	 * match the ? marks. The statement closes even when the update throws.
	 */
	protected static void exec(Connection con, String sql, Object... params) throws SQLException {
		try (PreparedStatement ps = con.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			ps.executeUpdate();
		}
	}
}
