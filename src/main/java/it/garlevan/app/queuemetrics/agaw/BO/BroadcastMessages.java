package it.garlevan.app.queuemetrics.agaw.BO;

import it.garlevan.tpf.common.containers.LTable;
import it.garlevan.tpf.common.exceptions.TechException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

/**
 * The broadcast messages of the database. Each is addressed to a queue, a supervisor, a location
 * or a user.
 */
public class BroadcastMessages {

	private final Connection con;

	public BroadcastMessages(Connection con) {
		this.con = con;
	}

	/**
	 * The messages addressed to one of the queues, the supervisor, the location or the user, as
	 * rows of date ('YYYY-MM-DD HH:MM:SS') and text, newest first.
	 */
	public LTable fetchAgentData(List<String> queues, int supervisor, String location, int userId) throws TechException {
		String inQueues = queues.isEmpty() ? "FALSE" : "to_queue IN (" + String.join(",", Collections.nCopies(queues.size(), "?")) + ")";
		String sql = "SELECT DATE_FORMAT(msg_date, '%Y-%m-%d %H:%i:%s'), message FROM broadcast_messages WHERE " + inQueues
				+ " OR (to_supervisor > 0 AND to_supervisor = ?) OR (to_location <> '' AND to_location = ?)"
				+ " OR (to_user > 0 AND to_user = ?) ORDER BY msg_date DESC, msg_id DESC";
		LTable lt = new LTable();
		try (PreparedStatement ps = con.prepareStatement(sql)) {
			int p = 1;
			for (String q : queues) {
				ps.setString(p++, q);
			}
			ps.setInt(p++, supervisor);
			ps.setString(p++, location);
			ps.setInt(p, userId);
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					int r = lt.numRows();
					lt.putS(r, 0, rs.getString(1));
					lt.putS(r, 1, rs.getString(2));
				}
			}
		} catch (SQLException e) {
			throw new TechException("Cannot read the broadcast messages", e);
		}
		return lt;
	}
}
