/*
 * Every request first reloads the driver list for the form's combo, then acts on the verb's
 * suffix. A delete runs before the listing; an edit branches on its parameter. The form's values
 * live in the session context under the prefix. load copies each column of a record there, and
 * save reads them back and returns the record's id. That id is then reloaded, so the form shows
 * what was stored.
 */
package it.garlevan.app.queuemetrics.cfg2;

import it.garlevan.tpf.U;
import it.garlevan.tpf.common.containers.LContext;
import it.garlevan.tpf.common.containers.LTable;
import it.garlevan.tpf.common.exceptions.TechException;
import it.garlevan.tpf.common.exceptions.UserException;
import it.garlevan.tpf.common.interfaces.TpfProcessorInterface;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

/**
 * The transcription servers: qm_cfg2_transcription_servers_list lists them (TABLEAISERVER_list);
 * qm_cfg2_transcription_servers_delete deletes the record of its parameter, then lists them;
 * qm_cfg2_transcription_servers_edit puts the fields of a record into the context as
 * TABLEAISERVER_field: the record of its parameter, an empty one for "N", the current one as a new
 * record for "C"; "S" saves the posted fields. The stored token changes only when a new one
 * (TABLEAISERVER_auth_token_new) is posted; status, healthy and last health are never written.
 */
public class TranscriptionServers implements TpfProcessorInterface {

	private static final String PREFIX = "TABLEAISERVER_";
	/**
	 * The order matters: save binds these fields in this order both to the insert's column list
	 * and to the update's SET list.
	 */
	private static final String[] EDITED = { "server_name", "driver", "url", "priority", "tags", "description", "driver_parms", "max_channels" };
	private static final String[] SHOWN = { "server_id", "auth_token", "server_status", "healthy", "last_health" };

	public void doRun(HttpServletRequest request, ServletContext contesto, Connection con) throws UserException, TechException {
		LContext ctx = (LContext) request.getSession().getAttribute("TPF_CONTESTO");
		String verb = ctx.getS("TPF_VERBO");
		String param = ctx.getS("TPF_XPAR1");
		try {
			ctx.putLt("AI_DRIVER_SERVER_carica_combo_ricerca", query(con, "SELECT driver_id, label FROM transcription_drivers ORDER BY label"));
			if (verb.endsWith("_delete")) {
				try (PreparedStatement ps = con.prepareStatement("DELETE FROM transcription_servers WHERE server_id = ?")) {
					ps.setInt(1, U.cint(param));
					ps.executeUpdate();
				}
			}
			// A delete also falls through to this branch, so the list is read after the row is
			// gone.
			if (!verb.endsWith("_edit")) {
				ctx.putLt(PREFIX + "list", query(con, "SELECT server_id, server_name, driver, url, priority, max_channels, server_status"
						+ " FROM transcription_servers ORDER BY priority, server_name"));
			} else if (param.equals("N")) {
				for (String f : EDITED) {
					ctx.putS(PREFIX + f, "");
				}
				for (String f : SHOWN) {
					ctx.putS(PREFIX + f, "");
				}
				ctx.putS(PREFIX + "server_id", "0");
			} else if (param.equals("C")) {
				// C keeps every field of the record already in the context, auth_token included,
				// and only sets the id to 0, so the next save inserts a copy.
				ctx.putS(PREFIX + "server_id", "0");
			} else if (param.equals("S")) {
				load(con, ctx, save(con, ctx));
			} else {
				load(con, ctx, U.cint(param));
			}
		} catch (SQLException e) {
			throw new TechException("Transcription servers: " + e.getMessage(), e);
		}
	}

	/** Inserts the record (id 0 or empty) or updates it; returns its id. */
	static int save(Connection con, LContext ctx) throws UserException, SQLException {
		for (String f : new String[] { "priority", "max_channels" }) {
			// Each field must be an optional minus and digits once trimmed: " 5 " passes, while
			// "5.0" and an empty field fail. The check runs before any SQL.
			if (!ctx.getS(PREFIX + f).trim().matches("-?\\d+")) {
				throw new UserException("The field " + f + " must be a whole number");
			}
		}
		int id = ctx.getI(PREFIX + "server_id");
		String token = ctx.getS(PREFIX + "auth_token_new");
		boolean newToken = !token.isEmpty();
		// An insert always binds eight fields plus a token, so nine placeholders. An update binds
		// the eight fields, then the token only when a new one is posted, then the id: nine or ten
		// parameters.
		String sql = id == 0
				? "INSERT INTO transcription_servers (" + String.join(", ", EDITED) + ", auth_token) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)"
				: "UPDATE transcription_servers SET " + String.join(" = ?, ", EDITED) + " = ?" + (newToken ? ", auth_token = ?" : "") + " WHERE server_id = ?";
		try (PreparedStatement ps = con.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
			int p = 1;
			for (String f : EDITED) {
				ps.setString(p++, ctx.getS(PREFIX + f).trim());
			}
			// An insert stores the posted new token, or else the one held in the context: empty
			// after N, the copied record's after C.
			if (id == 0 || newToken) {
				ps.setString(p++, newToken ? token : ctx.getS(PREFIX + "auth_token"));
			}
			if (id != 0) {
				ps.setInt(p, id);
			}
			ps.executeUpdate();
			if (id == 0) {
				try (ResultSet keys = ps.getGeneratedKeys()) {
					keys.next();
					id = keys.getInt(1);
				}
			}
		}
		return id;
	}

	private static void load(Connection con, LContext ctx, int id) throws SQLException {
		try (PreparedStatement ps = con.prepareStatement("SELECT * FROM transcription_servers WHERE server_id = ?")) {
			ps.setInt(1, id);
			try (ResultSet rs = ps.executeQuery()) {
				ResultSetMetaData md = rs.getMetaData();
				if (rs.next()) {
					for (int c = 1; c <= md.getColumnCount(); c++) {
						// Each column goes into the context under its label, with a null stored as
						// an empty string. If no row matches, the previous values stay.
						ctx.putS(PREFIX + md.getColumnLabel(c), rs.getString(c) == null ? "" : rs.getString(c));
					}
				}
			}
		}
		// Clears any posted new token, so a later save does not store it again unless it is posted
		// anew.
		ctx.putS(PREFIX + "auth_token_new", "");
	}

	private static LTable query(Connection con, String sql) throws SQLException {
		LTable lt = new LTable();
		try (Statement st = con.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			int cols = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				int r = lt.numRows();
				for (int c = 0; c < cols; c++) {
					lt.putS(r, c, rs.getString(c + 1));
				}
			}
		}
		return lt;
	}
}
