/*
 * Tests the synchronizer that brings agents, queues, queue members and users from PBX files or a
 * queue log into the database. One test drives the web wizard through AppClient and checks the
 * rows it writes. The others read sample files into SConfiguration, or compare two configurations
 * with SyncUtilities.compare. Test data uses agent/98 codes, wiztest queues and the wiztest_pbx
 * PBX, which is how cleanUp finds the rows to remove.
 */
package ch.garlevan.app.queuemetrics.synchronizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ch.garlevan.app.queuemetrics.synchronizer.actions.SAction;
import ch.garlevan.app.queuemetrics.synchronizer.actions.SAgentAction;
import ch.garlevan.app.queuemetrics.synchronizer.configuration.SAgent;
import ch.garlevan.app.queuemetrics.synchronizer.configuration.SAgentOnQueue;
import ch.garlevan.app.queuemetrics.synchronizer.configuration.SConfiguration;
import ch.garlevan.app.queuemetrics.synchronizer.configuration.SQueue;
import ch.garlevan.app.queuemetrics.synchronizer.syncutilities.SyncUtilities;

import it.garlevan.tpf.AppClient;
import it.garlevan.tpf.common.containers.LTable;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;

public class SynchronizerTest {

	/**
	 * Writes the text to a new temporary file that is deleted on exit and returns its path, since
	 * the readers take file names.
	 */
	private static String file(String content) throws Exception {
		Path p = Files.createTempFile("sync", ".conf");
		Files.writeString(p, content);
		p.toFile().deleteOnExit();
		return p.toString();
	}

	/**
	 * Two agents; the text after ';' is a comment and does not become part of the second agent's
	 * name.
	 */
	private static final String AGENTS = "[agents]\nagent => 9801,1234,John Doe\nagent => 9802,5678,Jane Roe ; a comment\n";
	/**
	 * The [general] section's member is not read as a queue, and a member without a penalty gets
	 * 0.
	 */
	private static final String QUEUES = "[general]\nmember => Agent/1\n[wiztest_a]\nstrategy = ringall\nmember => Agent/9801,2\nmember => Agent/9802\n[wiztest_b]\nmember => Agent/9802,1\n";
	/**
	 * User 9801's full name replaces the one in the agents file, 9803 with hasagent = yes adds an
	 * agent, and 9804 without it adds none.
	 */
	private static final String USERS = "[9801]\nfullname = John A. Doe\nhasagent = yes\n[9803]\nfullname = Ann\nsecret = pw\nhasagent = yes\n[9804]\nfullname = Bob\n";

	@After
	public void cleanUp() throws Exception {
		// Runs after each test and deletes only rows carrying the test's own names.
		try (Connection con = AppClient.db(); Statement st = con.createStatement()) {
			st.executeUpdate("DELETE FROM agents WHERE code LIKE 'agent/98%'");
			st.executeUpdate("DELETE FROM users WHERE login LIKE 'agent/98%'");
			st.executeUpdate("DELETE FROM queues WHERE name LIKE 'wiztest%'");
			st.executeUpdate("DELETE FROM queue_members WHERE queue_name LIKE 'wiztest%'");
			st.executeUpdate("DELETE FROM pbx WHERE name = 'wiztest_pbx'");
		}
	}

	@Test
	public void walksTheWizardFromFilesToTheAppliedActions() throws Exception {
		System.setProperty("sync.pbx_name", "wiztest_pbx");
		AppClient c = new AppClient().logOn();
		assertTrue(c.post("autoconf_Synchronizer", "").contains("<option value=\"3\">Queue log</option>"));
		// Step 1 with reader 0 and an empty users file reads only the agents and queues files.
		String page = c.post("autoconf_Synchronizer", "StepID_1", "SYNC_readerType", "0", "SYNC_fileAgents", file(AGENTS),
				"SYNC_fileQueues", file(QUEUES), "SYNC_fileUsers", "");
		assertTrue(page.contains("<span class='synchronizer-tag agent'>agent/9801 on wiztest_a (penalty 2)</span>"));
		// Step 2 sends four check boxes with the second one off; the page that comes back shows
		// the proposed actions as clickable tags with numeric ids.
		page = c.post("autoconf_Synchronizer", "StepID_2", "SYNC_check_1", "1", "SYNC_check_2", "0", "SYNC_check_3", "1", "SYNC_check_4", "1");
		Matcher m = Pattern.compile("<span id=(\\d+) class=\"synchronizer-tag agentonqueue clickable\"[^>]*>agent/9802 on wiztest_b").matcher(page);
		assertTrue(m.find());
		// "toggle-<id>-240" switches that action off, and the 240 comes back in the page as "var
		// top = 240".
		page = c.post("autoconf_Synchronizer", "toggle-" + m.group(1) + "-240");
		assertTrue(page.contains("<span id=" + m.group(1) + " class=\"synchronizer-tag agentonqueue disabled clickable\""));
		assertTrue(page.contains("var top = 240"));
		// Step 3 applies the enabled actions, so the toggled wiztest_b member is never written.
		page = c.post("autoconf_Synchronizer", "StepID_3");
		assertTrue(page.contains("agent/9802 on wiztest_a (penalty 0)"));
		assertFalse(page.contains("on wiztest_b"));
		try (Connection con = AppClient.db(); Statement st = con.createStatement()) {
			assertEquals("wiztest_a:agent/9801:2 wiztest_a:agent/9802:0 ", rows(st, "SELECT queue_name, agent_code, penalty FROM queue_members WHERE queue_name LIKE 'wiztest%' ORDER BY 2"));
			// Users are made for both agents with class 2, their names taken from the agents file
			// because no users file was given.
			assertEquals("agent/9801:John Doe:2 agent/9802:Jane Roe:2 ", rows(st, "SELECT login, real_name, class_id FROM users WHERE login LIKE 'agent/98%' ORDER BY 1"));
		}
		// A file that cannot be read sends the wizard back to its first step. The message goes to
		// doOnLoad as a JavaScript string, with its quotes escaped by backslashes.
		page = c.post("autoconf_Synchronizer", "StepID_1", "SYNC_readerType", "0", "SYNC_fileAgents", "/no/such/agents.conf");
		assertTrue(page.contains("doOnLoad(0, \"Cannot read the file \\'/no/such/agents.conf\\'\")"));
		assertTrue(page.contains("Please select the source data reader"));
	}

	private static String rows(Statement st, String sql) throws Exception {
		StringBuilder sb = new StringBuilder();
		try (ResultSet rs = st.executeQuery(sql)) {
			while (rs.next()) {
				sb.append(rs.getString(1)).append(':').append(rs.getString(2)).append(':').append(rs.getString(3)).append(' ');
			}
		}
		return sb.toString();
	}

	@Test
	public void readsThePbxFiles() throws Exception {
		SConfiguration conf = SConfiguration.fromFiles(file(AGENTS), file(QUEUES), file(USERS), "p");
		assertEquals("[agent/9801 - John A. Doe, agent/9802 - Jane Roe, agent/9803 - Ann]", descriptors(conf, SConfiguration.AGENTS));
		assertEquals("[wiztest_a, wiztest_b]", descriptors(conf, SConfiguration.QUEUES));
		assertEquals("[agent/9801 on wiztest_a (penalty 2), agent/9802 on wiztest_a (penalty 0), agent/9802 on wiztest_b (penalty 1)]",
				descriptors(conf, SConfiguration.MEMBERS));
		assertEquals("[p]", descriptors(conf, SConfiguration.PBX));
		assertEquals("5678", ((SAgent) conf.get(SConfiguration.AGENTS).get("agent/9802")).password);
		// Without a users file, names come from the agents file alone and agent/9803 does not
		// appear.
		assertEquals("[agent/9801 - John Doe, agent/9802 - Jane Roe]",
				descriptors(SConfiguration.fromFiles(file(AGENTS), file(QUEUES), "", "p"), SConfiguration.AGENTS));
	}

	@Test
	public void readsTheQueueLog() throws Exception {
		// ADDMEMBER adds a member and REMOVEMEMBER takes it away again, so only agent/1 on q1
		// remains. NONE is never taken as a queue or an agent, "Agent/2" is lowercased to
		// "agent/2", and the unreadable last line is passed over.
		String log = "1|c1|q1|Agent/1|ADDMEMBER|\n2|c2|q2|Agent/2|ADDMEMBER|\n3|NONE|NONE|Agent/3|AGENTLOGIN|\n"
				+ "4|c4|q2|Agent/2|REMOVEMEMBER|\n5|c5|q3|NONE|ENTERQUEUE|x|y\nbroken line\n";
		SConfiguration conf = SConfiguration.fromQueueLog(file(log), "p");
		assertEquals("[agent/1, agent/2, agent/3]", descriptors(conf, SConfiguration.AGENTS));
		assertEquals("[q1, q2, q3]", descriptors(conf, SConfiguration.QUEUES));
		assertEquals("[agent/1 on q1 (penalty 0)]", descriptors(conf, SConfiguration.MEMBERS));
	}

	private static String descriptors(SConfiguration conf, int category) {
		List<String> l = new ArrayList<>();
		conf.get(category).values().forEach(o -> l.add(o.getDescriptor()));
		return l.toString();
	}

	@Test
	public void comparesCreatingDeletingAndUpdatingAsAllowed() {
		// agent/1 is renamed and its penalty on q rises from 1 to 3; agent/2 and agent/3 are new,
		// agent/4 exists only in the database, and agent/5 has an empty name in the source.
		SConfiguration source = new SConfiguration();
		source.add(SConfiguration.AGENTS, new SAgent("agent/1", "New name", "pw"));
		source.add(SConfiguration.AGENTS, new SAgent("agent/2", "Two", "pw"));
		source.add(SConfiguration.AGENTS, new SAgent("agent/3", "Three", "pw"));
		source.add(SConfiguration.AGENTS, new SAgent("agent/5", "", ""));
		source.add(SConfiguration.MEMBERS, new SAgentOnQueue("agent/1", "q", 3));
		SConfiguration db = new SConfiguration();
		db.add(SConfiguration.AGENTS, new SAgent("agent/1", "Old name", ""));
		db.add(SConfiguration.AGENTS, new SAgent("agent/4", "Four", ""));
		db.add(SConfiguration.AGENTS, new SAgent("agent/5", "Five", ""));
		db.add(SConfiguration.QUEUES, new SQueue("q"));
		db.add(SConfiguration.MEMBERS, new SAgentOnQueue("agent/1", "q", 1));

		// All four flags are on and agent/3 is in the set, so agent/3's create action has no user
		// to create while agent/2's has.
		LTable all = SyncUtilities.compare(source, db, new boolean[] { true, true, true, true }, Set.of("agent/3"));
		// agent/5 is not updated, since an empty source name does not count as a change; q, absent
		// from the source's queues, is to be deleted.
		assertEquals("Create agents: agent/2 - Two, agent/3 - Three | Delete agents: agent/4 - Four | Delete queues: q"
				+ " | Update agents: agent/1 - New name | Update agents on queues: agent/1 on q (penalty 3) | ", summary(all));
		List<?> created = (List<?>) all.getObject(0, 1);
		assertTrue(((SAgentAction) created.get(0)).agent.isUserToBeCreated());
		assertFalse(((SAgentAction) created.get(1)).agent.isUserToBeCreated());
		assertTrue(((SAction) created.get(0)).isEnabled());

		// With only the first flag on, only creations are listed. agent/2 now has no user to
		// create, so one of the other three flags governs user creation.
		LTable some = SyncUtilities.compare(source, db, new boolean[] { true, false, false, false }, Set.of());
		assertEquals("Create agents: agent/2 - Two, agent/3 - Three | ", summary(some));
		assertFalse(((SAgentAction) ((List<?>) some.getObject(0, 1)).get(0)).agent.isUserToBeCreated());
	}

	private static String summary(LTable lt) {
		StringBuilder sb = new StringBuilder();
		for (int r = 0; r < lt.numRows(); r++) {
			List<String> l = new ArrayList<>();
			((List<?>) lt.getObject(r, 1)).forEach(a -> l.add(((SAction) a).getDescriptor()));
			sb.append(lt.getS(r, 0)).append(": ").append(String.join(", ", l)).append(" | ");
		}
		return sb.toString();
	}
}
