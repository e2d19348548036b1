/*
 * Drives the transcription-server configuration pages over HTTP as a logged-on administrator,
 * checking both the returned HTML and the database row. save posts the edit verb, id scrapes the
 * record id from the page, and stored reads that row directly, so each assertion can compare what
 * the page shows with what was saved. Every row saved here is named tstest one, which is what
 * cleanUp matches after each test, including the clone that the first test never deletes itself.
 */
package it.garlevan.app.queuemetrics.cfg2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import it.garlevan.tpf.AppClient;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;

public class TranscriptionServersTest {

	private final AppClient c = new AppClient();

	@After
	public void cleanUp() throws Exception {
		try (Connection con = AppClient.db(); Statement st = con.createStatement()) {
			st.executeUpdate("DELETE FROM transcription_servers WHERE server_name LIKE 'tstest%'");
		}
	}

	/**
	 * Id "0" creates a new row and any other id updates that row; only url, token and priority
	 * vary between calls.
	 */
	private String save(String id, String url, String token, String priority) throws Exception {
		return c.post("qm_cfg2_transcription_servers_edit", "S", "TABLEAISERVER_server_id", id, "TABLEAISERVER_server_name", "tstest one",
				"TABLEAISERVER_driver", "whisper", "TABLEAISERVER_url", url, "TABLEAISERVER_auth_token_new", token,
				"TABLEAISERVER_priority", priority, "TABLEAISERVER_tags", "", "TABLEAISERVER_description", "d",
				"TABLEAISERVER_driver_parms", "", "TABLEAISERVER_max_channels", "2");
	}

	private static String id(String page) {
		Matcher m = Pattern.compile("id=\"TABLEAISERVER_sysfields\">Id: (\\d+)</div>").matcher(page);
		assertTrue(m.find());
		return m.group(1);
	}

	private static String stored(String id) throws Exception {
		try (Connection con = AppClient.db(); Statement st = con.createStatement();
				ResultSet rs = st.executeQuery("SELECT url, auth_token, priority FROM transcription_servers WHERE server_id = " + Integer.parseInt(id))) {
			return rs.next() ? rs.getString(1) + " " + rs.getString(2) + " " + rs.getInt(3) : "none";
		}
	}

	@Test
	public void savesReloadsClonesAndDeletes() throws Exception {
		c.logOn();
		assertTrue(c.post("qm_cfg2_transcription_servers_list", "").contains("startTransaction(&#39;qm_cfg2_transcription_servers_edit&#39;,&#39;N&#39;)"));
		assertEquals("0", id(c.post("qm_cfg2_transcription_servers_edit", "N")));
		String page = save("0", "http://a/", "sk-abcdefghij12345", "5");
		String id = id(page);
		// The saved page shows only a masked hint of the token, here sk-...345 for
		// sk-abcdefghij12345, never the token itself.
		assertTrue(page.contains("placeholder=\"sk-...345\""));
		assertTrue(page.contains("value=\"Clone\" class=\"Q-button-secondary\" style=\"\" onclick"));
		page = c.post("qm_cfg2_transcription_servers_edit", id);
		assertTrue(page.contains("value=\"http://a/\""));
		// C opens a clone form that still carries id 0, so the next save inserts a new row; its
		// empty token field must leave it with the source row's stored token, as the database
		// check shows.
		assertEquals("0", id(c.post("qm_cfg2_transcription_servers_edit", "C")));
		String clone = id(save("0", "http://a/", "", "5"));
		assertFalse(clone.equals(id));
		assertEquals("http://a/ sk-abcdefghij12345 5", stored(clone));
		page = c.post("qm_cfg2_transcription_servers_delete", id);
		assertFalse(page.contains("'qm_cfg2_transcription_servers_edit', '" + id + "'"));
		assertTrue(page.contains("'qm_cfg2_transcription_servers_edit', '" + clone + "'"));
		assertEquals("none", stored(id));
	}

	@Test
	public void keepsTheStoredTokenUnlessANewOneIsGivenAndRefusesNonNumbers() throws Exception {
		c.logOn();
		String id = id(save("0", "http://a/", "tok-1", "5"));
		save(id, "http://b/", "", "6");
		assertEquals("http://b/ tok-1 6", stored(id));
		save(id, "http://b/", "tok-2", "6");
		assertEquals("http://b/ tok-2 6", stored(id));
		// A non-numeric priority is refused: the form comes back with the message and the typed
		// value, and the row keeps the values of the previous save.
		String page = save(id, "http://c/", "", "abc");
		assertTrue(page.contains("The field priority must be a whole number"));
		assertTrue(page.contains("value=\"abc\""));
		assertEquals("http://b/ tok-2 6", stored(id));
	}
}
