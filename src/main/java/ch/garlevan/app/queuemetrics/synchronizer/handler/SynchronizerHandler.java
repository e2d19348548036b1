/*
 * Runs the four-step synchronizer wizard, one request per step. State is passed between steps in
 * the session context: step 1 stores the source configuration as a table, step 2 rebuilds it and
 * stores the proposed actions, toggles change those actions, and step 3 applies them and stores
 * the database's new configuration. The step reached picks the JSP that is shown next.
 */
package ch.garlevan.app.queuemetrics.synchronizer.handler;

import ch.garlevan.app.queuemetrics.Props;
import ch.garlevan.app.queuemetrics.synchronizer.configuration.SConfiguration;
import ch.garlevan.app.queuemetrics.synchronizer.syncutilities.SyncUtilities;

import it.garlevan.app.queuemetrics.FA;
import it.garlevan.tpf.TransactionController;
import it.garlevan.tpf.U;
import it.garlevan.tpf.common.containers.LContext;
import it.garlevan.tpf.common.containers.LProperties;
import it.garlevan.tpf.common.containers.LTable;
import it.garlevan.tpf.common.exceptions.TechException;
import it.garlevan.tpf.common.exceptions.UserException;
import it.garlevan.tpf.common.interfaces.TpfProcessorInterface;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

/**
 * The synchronizer wizard (verb autoconf_Synchronizer). Its parameter is the step that was left:
 * "" starts at step 1; StepID_1 reads the PBX configuration (step 2); StepID_2 proposes the
 * actions (step 3); toggle-ID-Y turns action ID on or off (step 3 again, scrolled to Y);
 * StepID_3 applies the enabled actions (step 4).
 */
public class SynchronizerHandler implements TpfProcessorInterface {

	/** The readers of a PBX configuration, by the number the step 1 combo posts. */
	public enum Reader {
		/**
		 * The numbers 0 and 3 are what the step 1 combo posts, not the ordinals; any value other
		 * than 3 reads files.
		 */
		SOURCETYPE_FILE(0, "PBX configuration files"), SOURCETYPE_QUEUELOG(3, "Queue log");

		private final int numVal;
		private final String label;

		Reader(int numVal, String label) {
			this.numVal = numVal;
			this.label = label;
		}

		public int getNumVal() {
			return numVal;
		}
	}

	public void doRun(HttpServletRequest request, ServletContext contesto, Connection con) throws UserException, TechException {
		// The session context carries the tables from one step's request to the next.
		LContext ctx = (LContext) request.getSession().getAttribute("TPF_CONTESTO");
		LProperties props = FA.props(contesto);
		String param = ctx.getS("TPF_XPAR1");
		String pbx = props.getS("sync.pbx_name", "pbx1");
		int step = 1;
		try {
			if (param.equals("StepID_1")) {
				SConfiguration source = ctx.getI("SYNC_readerType") == Reader.SOURCETYPE_QUEUELOG.getNumVal()
						? SConfiguration.fromQueueLog(ctx.getS("SYNC_queueLog"), pbx)
						: SConfiguration.fromFiles(ctx.getS("SYNC_fileAgents"), ctx.getS("SYNC_fileQueues"), ctx.getS("SYNC_fileUsers"), pbx);
				// Stored as a table so that step 2 can rebuild the configuration with fromTable.
				ctx.putLt("SYNC_configuration_lists_table", source.toTable());
				step = 2;
			} else if (param.equals("StepID_2")) {
				// Checkboxes SYNC_check_1..4 fill allowed[0..3]: create, delete and update in
				// SAction.Kind order, then create users.
				boolean[] allowed = new boolean[4];
				for (int i = 0; i < 4; i++) {
					allowed[i] = ctx.getS("SYNC_check_" + (i + 1)).equals("1");
				}
				SConfiguration source = SConfiguration.fromTable(ctx.getLt("SYNC_configuration_lists_table"));
				// Compares against a fresh database read, and against the existing logins so that
				// no user is proposed whose login is already taken.
				ctx.putLt("SYNC_action_lists_table", SyncUtilities.compare(source, SConfiguration.fromDatabase(con), allowed, logins(con)));
				ctx.putS("SYNC_anchor", "0");
				step = 3;
			} else if (param.startsWith("toggle-")) {
				// "toggle-12-5.3" gives action id 12 and anchor "5", the part before the dot.
				String[] p = param.split("-");
				SyncUtilities.toggle(ctx.getLt("SYNC_action_lists_table"), U.cint(p[1]));
				ctx.putS("SYNC_anchor", p[2].split("\\.")[0]);
				step = 3;
			} else if (param.equals("StepID_3")) {
				// Stores passwords of new users at auth.pwd.default_level, which defaults to 1.
				SyncUtilities.apply(con, ctx.getLt("SYNC_action_lists_table"), Props.pwdDefaultLevel(props));
				// Rereads the database so that step 4 shows the state after the changes.
				ctx.putLt("SYNC_configuration_lists_table", SConfiguration.fromDatabase(con).toTable());
				step = 4;
			} else {
				// One row per Reader at its ordinal, holding its label and the number the combo
				// posts.
				LTable readers = new LTable();
				for (Reader r : Reader.values()) {
					readers.putS(r.ordinal(), 0, r.label);
					readers.putI(r.ordinal(), 1, r.numVal);
				}
				ctx.putLt("SYNC_readers", readers);
				ctx.putS("SYNC_default_reader", props.getS("sync.default_reader", "0"));
				ctx.putS("SYNC_default_mode", props.getS("sync.default_mode", ""));
				for (String f : new String[] { "agents", "queues", "users", "queuelog" }) {
					ctx.putS("SYNC_default_" + f + "_file", props.getS("sync.default_" + f + "_file", ""));
				}
			}
		} catch (SQLException e) {
			// A UserException, such as an unreadable file, passes through unwrapped; either way no
			// page is set below.
			throw new TechException("Synchronizer: " + e.getMessage(), e);
		}
		// Steps 1 to 4 map to sync_autoconf1.jsp through sync_autoconf4.jsp.
		request.setAttribute(TransactionController.PAGE, "/AutoConfig/sync_autoconf" + step + ".jsp");
	}

	/**
	 * Collects every login in users; compare uses this set to decide userToBeCreated.
	 */
	private static Set<String> logins(Connection con) throws SQLException {
		Set<String> logins = new HashSet<>();
		try (Statement st = con.createStatement(); ResultSet rs = st.executeQuery("SELECT login FROM users")) {
			while (rs.next()) {
				logins.add(rs.getString(1));
			}
		}
		return logins;
	}
}
