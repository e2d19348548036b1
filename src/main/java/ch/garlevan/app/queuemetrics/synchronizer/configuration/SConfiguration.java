/*
 * Holds one configuration as four insertion-ordered maps, one per category, each keyed by
 * SObject.key(). Three readers fill it: from a PBX's files, from a queue_log, or from the
 * database. toTable and fromTable turn it into a session table and back between wizard steps. The
 * comparison of a source configuration with the database's one is done by SyncUtilities.compare on
 * the maps get returns.
 */
package ch.garlevan.app.queuemetrics.synchronizer.configuration;

import it.garlevan.tpf.U;
import it.garlevan.tpf.common.containers.LTable;
import it.garlevan.tpf.common.exceptions.UserException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A PBX configuration: its agents, queues, agents on queues and PBXs, each kind keyed by
 * SObject.key(). It is read from a PBX's files, from a queue_log or from the database.
 */
public class SConfiguration {

	/**
	 * The names of the four categories, in the order used by the index constants below, by
	 * toTable's rows and by compare's loops.
	 */
	public static final String[] CATEGORIES = { "Agents", "Queues", "Agents on queues", "PBX" };
	public static final int AGENTS = 0, QUEUES = 1, MEMBERS = 2, PBX = 3;

	/**
	 * Indexed by category; the constructor creates one map per entry of CATEGORIES.
	 */
	private final List<Map<String, SObject>> objects = new ArrayList<>();

	public SConfiguration() {
		for (int c = 0; c < CATEGORIES.length; c++) {
			// Insertion order is kept, so tables and action lists follow reading order, and for
			// the database that order is the ORDER BY order.
			objects.add(new LinkedHashMap<>());
		}
	}

	public void add(int category, SObject o) {
		// An object with an existing key replaces the earlier one, so the last duplicate read
		// wins.
		objects.get(category).put(o.key(), o);
	}

	public Map<String, SObject> get(int category) {
		return objects.get(category);
	}

	/** One row a kind: its name, then an ArrayList of its objects. */
	public LTable toTable() {
		LTable lt = new LTable();
		for (int c = 0; c < CATEGORIES.length; c++) {
			lt.putS(c, 0, CATEGORIES[c]);
			// Builds a new list of the same objects, so flags set later on them, such as
			// userToBeCreated, are seen through the table.
			lt.putObject(c, 1, new ArrayList<>(objects.get(c).values()));
		}
		return lt;
	}

	public static SConfiguration fromTable(LTable lt) {
		SConfiguration conf = new SConfiguration();
		// Takes row index as category, which holds for tables made by toTable.
		for (int c = 0; c < lt.numRows(); c++) {
			for (Object o : (List<?>) lt.getObject(c, 1)) {
				conf.add(c, (SObject) o);
			}
		}
		return conf;
	}

	/**
	 * Reads agents.conf ("agent => number,password,name"), queues.conf (each section but [general]
	 * a queue, its "member => interface[,penalty]" lines its members) and, when a path is given,
	 * users.conf, whose users with "hasagent = yes" are agents named by their fullname.
	 */
	public static SConfiguration fromFiles(String agentsFile, String queuesFile, String usersFile, String pbxName) throws UserException {
		SConfiguration conf = new SConfiguration();
		for (List<String[]> entries : sections(agentsFile).values()) {
			for (String[] kv : entries) {
				if (kv[0].equals("agent")) {
					// Limit 3 keeps commas in the name: "101,1234,Ann Lee, Jr" gives code
					// "agent/101", password "1234", name "Ann Lee, Jr". A missing password or name
					// becomes "".
					String[] f = kv[1].split(",", 3);
					conf.add(AGENTS, new SAgent("agent/" + f[0].trim(), f.length > 2 ? f[2].trim() : "", f.length > 1 ? f[1].trim() : ""));
				}
			}
		}
		for (Map.Entry<String, List<String[]>> section : sections(queuesFile).entrySet()) {
			String queue = section.getKey();
			// Skips the "" section of lines before any header, and [general], which holds settings
			// rather than a queue.
			if (queue.isEmpty() || queue.equals("general")) {
				continue;
			}
			conf.add(QUEUES, new SQueue(queue));
			for (String[] kv : section.getValue()) {
				if (kv[0].equals("member")) {
					// "SIP/201,3" gives member "sip/201" with penalty 3; without a comma the
					// penalty is 0.
					String[] f = kv[1].split(",");
					conf.add(MEMBERS, new SAgentOnQueue(f[0].trim().toLowerCase(), queue, f.length > 1 ? U.cint(f[1]) : 0));
				}
			}
		}
		if (!usersFile.isEmpty()) {
			for (Map.Entry<String, List<String[]>> section : sections(usersFile).entrySet()) {
				Map<String, String> user = new LinkedHashMap<>();
				// Within a section a later repeat of a key overwrites the earlier value.
				section.getValue().forEach(kv -> user.put(kv[0], kv[1]));
				if (user.getOrDefault("hasagent", "").equalsIgnoreCase("yes")) {
					// Section [6001] gives code "agent/6001", matching the code form used for
					// agents.conf entries.
					String code = "agent/" + section.getKey();
					SAgent agent = (SAgent) conf.get(AGENTS).get(code);
					if (agent == null) {
						conf.add(AGENTS, new SAgent(code, user.getOrDefault("fullname", ""), user.getOrDefault("secret", "")));
					} else {
						// An agent already read from agents.conf keeps its password; only its name
						// changes, and only when fullname is set.
						agent.name = user.getOrDefault("fullname", agent.name);
					}
				}
			}
		}
		// The PBX category holds exactly the one given name.
		conf.add(PBX, new SPbx(pbxName));
		return conf;
	}

	/**
	 * Reads a queue_log ("time|callid|queue|agent|event|data..."): the queues and agents its lines
	 * name, and as members the pairs that ADDMEMBER adds and REMOVEMEMBER has not removed since.
	 */
	public static SConfiguration fromQueueLog(String queueLog, String pbxName) throws UserException {
		SConfiguration conf = new SConfiguration();
		for (String line : lines(queueLog)) {
			// Lines with fewer than five fields are skipped. The check uses the length that split
			// leaves, and split drops trailing empty fields.
			String[] f = line.split("\\|");
			if (f.length < 5) {
				continue;
			}
			String queue = f[2].trim();
			// Agents are lowercased, so both "NONE" and "none" in the agent field are skipped by
			// the check below.
			String agent = f[3].trim().toLowerCase();
			if (!queue.isEmpty() && !queue.equals("NONE")) {
				conf.add(QUEUES, new SQueue(queue));
			}
			if (!agent.isEmpty() && !agent.equals("none")) {
				conf.add(AGENTS, new SAgent(agent, "", ""));
			}
			// Lines are taken in file order, so a REMOVEMEMBER after an ADDMEMBER drops the pair,
			// and a later ADDMEMBER brings it back with penalty 0.
			if (f[4].equals("ADDMEMBER")) {
				conf.add(MEMBERS, new SAgentOnQueue(agent, queue, 0));
			} else if (f[4].equals("REMOVEMEMBER")) {
				// The key is built the same way as SAgentOnQueue.key.
				conf.get(MEMBERS).remove(agent + "@" + queue);
			}
		}
		conf.add(PBX, new SPbx(pbxName));
		return conf;
	}

	public static SConfiguration fromDatabase(Connection con) throws SQLException {
		SConfiguration conf = new SConfiguration();
		// One statement serves all four queries, each result set being closed before the next
		// query runs.
		try (Statement st = con.createStatement()) {
			try (ResultSet rs = st.executeQuery("SELECT code, name FROM agents ORDER BY code")) {
				while (rs.next()) {
					// The database holds no agent password here, so "" is used.
					conf.add(AGENTS, new SAgent(rs.getString(1), rs.getString(2), ""));
				}
			}
			try (ResultSet rs = st.executeQuery("SELECT name FROM queues ORDER BY name")) {
				while (rs.next()) {
					conf.add(QUEUES, new SQueue(rs.getString(1)));
				}
			}
			try (ResultSet rs = st.executeQuery("SELECT agent_code, queue_name, penalty FROM queue_members ORDER BY queue_name, agent_code")) {
				while (rs.next()) {
					conf.add(MEMBERS, new SAgentOnQueue(rs.getString(1), rs.getString(2), rs.getInt(3)));
				}
			}
			try (ResultSet rs = st.executeQuery("SELECT name FROM pbx ORDER BY name")) {
				while (rs.next()) {
					conf.add(PBX, new SPbx(rs.getString(1)));
				}
			}
		}
		return conf;
	}

	/** The "key = value" and "key => value" lines of each [section]; "" for those before any. */
	private static Map<String, List<String[]>> sections(String file) throws UserException {
		Map<String, List<String[]>> sections = new LinkedHashMap<>();
		List<String[]> current = new ArrayList<>();
		// The "" section always exists, so lines before the first header have a home.
		sections.put("", current);
		for (String line : lines(file)) {
			// Strips a ";" comment before trimming: "member => SIP/201 ; old" becomes "member =>
			// SIP/201".
			line = line.replaceAll(";.*", "").trim();
			if (line.startsWith("[") && line.contains("]")) {
				current = new ArrayList<>();
				sections.put(line.substring(1, line.indexOf(']')).trim(), current);
			} else if (line.contains("=")) {
				// The regex takes "=>" whole when present: "member => SIP/201" gives ["member",
				// "SIP/201"]. Keys are lowercased but values are not.
				String[] kv = line.split("=>?", 2);
				current.add(new String[] { kv[0].trim().toLowerCase(), kv[1].trim() });
			}
		}
		return sections;
	}

	private static List<String> lines(String file) throws UserException {
		try {
			return Files.readAllLines(Paths.get(file));
		} catch (IOException | RuntimeException e) {
			throw new UserException("Cannot read the file '" + file + "'");
		}
	}
}
