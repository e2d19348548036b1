package ch.garlevan.app.queuemetrics.synchronizer.syncutilities;

import ch.garlevan.app.queuemetrics.synchronizer.actions.SAction;
import ch.garlevan.app.queuemetrics.synchronizer.actions.SAgentAction;
import ch.garlevan.app.queuemetrics.synchronizer.actions.SAgentOnQueueAction;
import ch.garlevan.app.queuemetrics.synchronizer.actions.SPbxAction;
import ch.garlevan.app.queuemetrics.synchronizer.actions.SQueueAction;
import ch.garlevan.app.queuemetrics.synchronizer.configuration.SAgent;
import ch.garlevan.app.queuemetrics.synchronizer.configuration.SAgentOnQueue;
import ch.garlevan.app.queuemetrics.synchronizer.configuration.SConfiguration;
import ch.garlevan.app.queuemetrics.synchronizer.configuration.SObject;
import ch.garlevan.app.queuemetrics.synchronizer.configuration.SPbx;
import ch.garlevan.app.queuemetrics.synchronizer.configuration.SQueue;

import it.garlevan.app.queuemetrics.agaw.BO.ExtendedLogOn;
import it.garlevan.tpf.common.containers.LTable;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Compares a configuration read from the PBX with the database's, and applies the actions chosen.
 */
public class SyncUtilities {

	/**
	 * The actions that bring the database to the source, one row a kind of action and object: its
	 * name, then an ArrayList of SAction. allowed[0..3] permit to create, delete, update and create
	 * users: an agent to create whose code is not among the logins gets a user with permission 4.
	 */
	public static LTable compare(SConfiguration source, SConfiguration db, boolean[] allowed, Set<String> logins) {
		LTable lt = new LTable();
		int id = 0;
		for (SAction.Kind kind : SAction.Kind.values()) {
			if (!allowed[kind.ordinal()]) {
				continue;
			}
			for (int c = 0; c < SConfiguration.CATEGORIES.length; c++) {
				Map<String, SObject> from = kind == SAction.Kind.DELETE ? db.get(c) : source.get(c);
				Map<String, SObject> other = kind == SAction.Kind.DELETE ? source.get(c) : db.get(c);
				ArrayList<SAction> list = new ArrayList<>();
				for (SObject o : from.values()) {
					SObject twin = other.get(o.key());
					if (kind == SAction.Kind.UPDATE ? twin != null && o.differsFrom(twin) : twin == null) {
						list.add(action(c, kind, ++id, o));
					}
					if (o instanceof SAgent && kind == SAction.Kind.CREATE && twin == null) {
						((SAgent) o).setUserToBeCreated(allowed[3] && !logins.contains(o.key()));
					}
				}
				if (!list.isEmpty()) {
					int r = lt.numRows();
					lt.putS(r, 0, kind.name().charAt(0) + kind.name().substring(1).toLowerCase() + " " + SConfiguration.CATEGORIES[c].toLowerCase());
					lt.putObject(r, 1, list);
				}
			}
		}
		return lt;
	}

	private static SAction action(int category, SAction.Kind kind, int id, SObject o) {
		switch (category) {
		case SConfiguration.AGENTS: return new SAgentAction(kind, id, (SAgent) o);
		case SConfiguration.QUEUES: return new SQueueAction(kind, id, (SQueue) o);
		case SConfiguration.MEMBERS: return new SAgentOnQueueAction(kind, id, (SAgentOnQueue) o);
		default: return new SPbxAction(kind, id, (SPbx) o);
		}
	}

	/** Flips the enabled flag of the action with this id. */
	public static void toggle(LTable actions, int id) {
		for (SAction a : all(actions)) {
			if (a.getUniqueId() == id) {
				a.toggle();
			}
		}
	}

	/**
	 * Applies the enabled actions, and only those, in one transaction. A created agent marked
	 * user-to-be-created also gets a log-on user of the agents' class: its login the agent's code,
	 * its password the agent's, stored at pwdLevel.
	 */
	public static void apply(Connection con, LTable actions, int pwdLevel) throws SQLException {
		con.setAutoCommit(false);
		try {
			for (SAction a : all(actions)) {
				if (!a.isEnabled()) {
					continue;
				}
				a.apply(con);
				if (a instanceof SAgentAction && a.getKind() == SAction.Kind.CREATE && ((SAgentAction) a).agent.isUserToBeCreated()) {
					SAgent ag = ((SAgentAction) a).agent;
					try (var ps = con.prepareStatement("INSERT INTO users (login, password, pwd_level, real_name, class_id)"
							+ " SELECT ?, ?, ?, ?, class_id FROM user_classes WHERE description = 'AGENTS'")) {
						ps.setString(1, ag.code);
						ps.setString(2, ExtendedLogOn.encodePassword(ag.password, pwdLevel));
						ps.setInt(3, pwdLevel);
						ps.setString(4, ag.name);
						ps.executeUpdate();
					}
				}
			}
			con.commit();
		} catch (SQLException e) {
			con.rollback();
			throw e;
		} finally {
			con.setAutoCommit(true);
		}
	}

	private static List<SAction> all(LTable actions) {
		List<SAction> all = new ArrayList<>();
		for (int r = 0; r < actions.numRows(); r++) {
			for (Object o : (List<?>) actions.getObject(r, 1)) {
				all.add((SAction) o);
			}
		}
		return all;
	}
}
