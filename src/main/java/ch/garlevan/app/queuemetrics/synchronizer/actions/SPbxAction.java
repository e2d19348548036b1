/*
 * Applies one PBX change to the pbx table, finding the row by name.
 */
package ch.garlevan.app.queuemetrics.synchronizer.actions;

import ch.garlevan.app.queuemetrics.synchronizer.configuration.SObject;
import ch.garlevan.app.queuemetrics.synchronizer.configuration.SPbx;

import java.sql.Connection;
import java.sql.SQLException;

public class SPbxAction extends SAction {

	public final SPbx pbx;

	public SPbxAction(Kind kind, int uniqueId, SPbx pbx) {
		super(kind, uniqueId);
		this.pbx = pbx;
	}

	protected SObject object() {
		return pbx;
	}

	public void apply(Connection con) throws SQLException {
		// Any kind but CREATE deletes. UPDATE does not arise for a PBX, because SPbx keeps
		// SObject.differsFrom, which returns false.
		exec(con, kind == Kind.CREATE ? "INSERT INTO pbx (name) VALUES (?)" : "DELETE FROM pbx WHERE name = ?", pbx.name);
	}
}
