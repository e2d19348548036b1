package it.garlevan.tpf;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TransactionControllerTest {

	@Test
	public void showsAUserExceptionOnceOnTheVerbsPage() throws Exception {
		AppClient c = new AppClient().logOn();
		String page = c.post("qm_cfg2_transcription_servers_edit", "S", "TABLEAISERVER_server_id", "0",
				"TABLEAISERVER_server_name", "controller test", "TABLEAISERVER_priority", "x", "TABLEAISERVER_max_channels", "1");
		assertTrue(page.contains("doOnLoad(0, \"The field priority must be a whole number\")"));
		assertTrue(page.contains("value=\"controller test\""));
		page = c.get("/qm_adm/cfg2_transcription_servers_edit.jsp");
		assertTrue(page.contains("doOnLoad(0, \"\")"));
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
