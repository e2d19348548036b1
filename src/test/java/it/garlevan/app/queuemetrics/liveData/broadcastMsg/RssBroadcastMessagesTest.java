/*
 * Checks how broadcast messages reach one agent: @Before clears leftovers, then inserts agent
 * agent/9701 with supervisor 9700, location rsstest_loc, two queues and a user row, plus five
 * messages each aimed through a different field. The first test reads them as an RSS feed over
 * HTTP and parses the XML; the second calls BroadcastMessages.fetchAgentData on a database
 * connection with one criterion at a time.
 */
package it.garlevan.app.queuemetrics.liveData.broadcastMsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import it.garlevan.app.queuemetrics.agaw.BO.BroadcastMessages;
import it.garlevan.tpf.AppClient;
import it.garlevan.tpf.common.containers.LTable;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Statement;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;

public class RssBroadcastMessagesTest {

	@Before
	public void messages() throws Exception {
		// Clearing first means rows left by an aborted run cannot become duplicates or extra feed
		// items.
		cleanUp();
		try (Connection con = AppClient.db(); Statement st = con.createStatement()) {
			st.executeUpdate("INSERT INTO agents (code, name, supervisor, location) VALUES ('agent/9701', 'Rss', 9700, 'rsstest_loc')");
			st.executeUpdate("INSERT INTO users (login, password, pwd_level, real_name, class_id) VALUES ('agent/9701', 'x', 0, 'Rss', 2)");
			st.executeUpdate("INSERT INTO queue_members (queue_name, agent_code) VALUES ('rsstest_q1', 'agent/9701'), ('rsstest_q2', 'agent/9701')");
			// The rows are not inserted in date order, so the feed's order cannot come from
			// insertion order; the fifth message names a queue, supervisor, location and user that
			// agent/9701 does not have, so its feed holds only four items.
			st.executeUpdate("INSERT INTO broadcast_messages (msg_date, message, to_queue, to_supervisor, to_location, to_user) VALUES"
					+ " ('2026-01-01 10:00:00', 'rsstest to q1', 'rsstest_q1', 0, '', 0),"
					+ " ('2026-01-03 10:00:00', 'rsstest to q2 & all', 'rsstest_q2', 0, '', 0),"
					+ " ('2026-01-02 10:00:00', 'rsstest to location', '', 0, 'rsstest_loc', 0),"
					+ " ('2026-01-04 10:00:00', 'rsstest to supervisor', '', 9700, '', 0),"
					+ " ('2026-01-05 10:00:00', 'rsstest to another agent', 'rsstest_q3', 9701, 'elsewhere', 999999)");
		}
	}

	@After
	public void cleanUp() throws Exception {
		try (Connection con = AppClient.db(); Statement st = con.createStatement()) {
			st.executeUpdate("DELETE FROM agents WHERE code = 'agent/9701'");
			st.executeUpdate("DELETE FROM users WHERE login = 'agent/9701'");
			st.executeUpdate("DELETE FROM queue_members WHERE agent_code = 'agent/9701'");
			st.executeUpdate("DELETE FROM broadcast_messages WHERE message LIKE 'rsstest%'");
		}
	}

	@Test
	public void servesTheAgentsMessagesAsRss() throws Exception {
		String xml = new AppClient().get("/qm_rss_broadcasts.do?user=agent/9701");
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		assertEquals(4, doc.getElementsByTagName("item").getLength());
		// Index 0 of title and pubDate belongs to the channel, so index 1 is the newest item (4
		// January, supervisor) and index 2 the next (3 January, q2); the plain & shows the parser
		// decoded the escaped text.
		assertEquals("rsstest to supervisor", doc.getElementsByTagName("title").item(1).getTextContent());
		assertEquals("rsstest to q2 & all", doc.getElementsByTagName("title").item(2).getTextContent());
		// Only the trailing zone offset is rewritten, so the check does not depend on the offset
		// text the server prints.
		assertEquals("Sat, 03 Jan 2026 10:00:00 +0000", doc.getElementsByTagName("pubDate").item(2).getTextContent().replaceAll("[+-]\\d{4}$", "+0000"));
		assertEquals(AppClient.base() + "/qm_rss_broadcasts.do?user=agent/9701", doc.getElementsByTagName("link").item(0).getTextContent());

		String unknown = new AppClient().get("/qm_rss_broadcasts.do?user=nobody");
		// An unknown user still gets a valid channel, just without items.
		assertTrue(unknown.contains("<title>QueueMetrics QM.master Broadcast Messages</title>") && !unknown.contains("<item>"));
	}

	@Test
	public void addressesMessagesByQueueSupervisorLocationOrUser() throws Exception {
		try (Connection con = AppClient.db()) {
			BroadcastMessages bm = new BroadcastMessages(con);
			assertEquals("[rsstest to q1]", texts(bm.fetchAgentData(List.of("rsstest_q1"), 0, "", 0)));
			assertEquals("[rsstest to supervisor]", texts(bm.fetchAgentData(List.of(), 9700, "", 0)));
			assertEquals("[rsstest to location]", texts(bm.fetchAgentData(List.of(), 0, "rsstest_loc", 0)));
			// Each criterion alone matches exactly one message; with every criterion empty or zero
			// nothing matches, so blank target fields in the rows do not act as wildcards.
			assertEquals("[rsstest to another agent]", texts(bm.fetchAgentData(List.of(), 0, "", 999999)));
			assertEquals("[]", texts(bm.fetchAgentData(List.of(), 0, "", 0)));
		}
	}

	/**
	 * Lists column 1 of each row in List.toString style, e.g. [a, b].
	 */
	private static String texts(LTable lt) {
		StringBuilder sb = new StringBuilder("[");
		for (int r = 0; r < lt.numRows(); r++) {
			sb.append(r > 0 ? ", " : "").append(lt.getS(r, 1));
		}
		return sb.append("]").toString();
	}
}
