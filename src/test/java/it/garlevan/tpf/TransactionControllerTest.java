/*
 * Tests the transaction controller over HTTP with AppClient: how a user error is shown, how GET
 * .do requests run a verb with their own parameter, and how unknown verbs, or protected ones
 * without log-on, are refused.
 */
package it.garlevan.tpf;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.Statement;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class TransactionControllerTest {

	@Test
	public void showsAUserExceptionOnceOnTheVerbsPage() throws Exception {
		AppClient c = new AppClient().logOn();
		String page = c.post("qm_cfg2_transcription_servers_edit", "S", "TABLEAISERVER_server_id", "0",
				"TABLEAISERVER_server_name", "controller test", "TABLEAISERVER_priority", "x", "TABLEAISERVER_max_channels", "1");
		// The refused save reports through doOnLoad and shows the entered name again; fetching the
		// JSP afterwards gives an empty message, so the error appears only once.
		assertTrue(page.contains("doOnLoad(0, \"The field priority must be a whole number\")"));
		assertTrue(page.contains("value=\"controller test\""));
		page = c.get("/qm_adm/cfg2_transcription_servers_edit.jsp");
		assertTrue(page.contains("doOnLoad(0, \"\")"));
	}

	@Test
	public void runsADoRequestWithItsOwnVerbAndParameter() throws Exception {
		AppClient c = new AppClient().logOn();
		Matcher m = Pattern.compile("Id: (\\d+)<").matcher(c.post("qm_cfg2_transcription_servers_edit", "S", "TABLEAISERVER_server_id", "0",
				"TABLEAISERVER_server_name", "controller do", "TABLEAISERVER_priority", "1", "TABLEAISERVER_max_channels", "1"));
		assertTrue(m.find());
		try {
			// Moving the session to a new form first shows that the .do requests below don't rely
			// on the verb or parameter left in the session.
			c.post("qm_cfg2_transcription_servers_edit", "N");
			assertTrue(c.get("/qm_cfg2_transcription_servers_list.do").contains("controller do</a>"));
			assertTrue(c.get("/qm_cfg2_transcription_servers_edit.do?TPF_XPAR1=" + m.group(1)).contains("value=\"controller do\""));
		} finally {
			// Runs even when an assertion fails, so the saved row is removed either way.
			try (Connection con = AppClient.db(); Statement st = con.createStatement()) {
				st.executeUpdate("DELETE FROM transcription_servers WHERE server_name = 'controller do'");
			}
		}
	}

	@Test
	public void refusesUnknownVerbsAndNonPublicOnesWithoutLogOn() throws Exception {
		AppClient c = new AppClient();
		assertTrue(c.get("/no_such_verb.do").contains("Unknown transaction: no_such_verb"));
		String page = c.post("autoconf_Synchronizer", "");
		assertTrue(page.contains("<h2>Log on</h2>"));
		assertFalse(page.contains("SYNC_readerType"));
	}
}
