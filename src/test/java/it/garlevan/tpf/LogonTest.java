/*
 * Walks one client through the log-on cycle over HTTP: a refused password, a valid log-on, a JSP
 * page reachable only while logged on, and log-off, after which that page shows the log-on form
 * again.
 */
package it.garlevan.tpf;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LogonTest {

	@Test
	public void logsOnOverHttpAndOff() throws Exception {
		AppClient c = new AppClient();
		String page = c.get("/");
		assertTrue(page.contains("<h2>Log on</h2>"));

		// A refused log-on reports through doOnLoad and shows no user info.
		page = c.post("qm_start", "", "login", "admin", "password", "wrong");
		assertTrue(page.contains("doOnLoad(0, \"Log-on refused: wrong user or password\")"));
		assertFalse(page.contains("userInfo"));

		page = c.post("qm_start", "", "login", "admin", "password", "admin");
		assertTrue(page.contains("Administrator | ADMIN"));
		assertTrue(page.contains("data-verb=\"autoconf_Synchronizer\""));

		page = c.get("/AutoConfig/autoconfRobotResults.jsp");
		assertTrue(page.contains("Operation result: FAIL"));

		page = c.post("qm_logoff", "");
		assertTrue(page.contains("<h2>Log on</h2>"));
		page = c.get("/AutoConfig/autoconfRobotResults.jsp");
		assertTrue(page.contains("<h2>Log on</h2>"));
		assertFalse(page.contains("Operation result"));
	}
}
