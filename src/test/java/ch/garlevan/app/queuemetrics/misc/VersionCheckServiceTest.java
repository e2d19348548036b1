/*
 * Tests VersionCheckService against a local HTTP server that serves a fixed version document and
 * counts its requests. The server's URL is set as a system property before the service is first
 * used. The tests show that one fetch serves several checks, and how pairs of versions compare.
 */
package ch.garlevan.app.queuemetrics.misc;

import static org.junit.Assert.assertEquals;

import ch.garlevan.app.queuemetrics.misc.VersionCheckService.UpdateType;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class VersionCheckServiceTest {

	private static final AtomicInteger requests = new AtomicInteger();
	private static HttpServer server;

	/** Before the class under test is loaded, its URL points at a server of this test. */
	@BeforeClass
	public static void publish() throws Exception {
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/version.json", ex -> {
			requests.incrementAndGet();
			// The document carries a field besides currentVersion, so reading it must get past
			// unknown fields.
			byte[] body = "{\"currentVersion\":\"26.4.1\",\"other\":1}".getBytes();
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		System.setProperty("versioncheck.url", "http://localhost:" + server.getAddress().getPort() + "/version.json");
	}

	@AfterClass
	public static void stop() {
		server.stop(0);
	}

	@Test
	public void fetchesThePublishedVersionOnceAndReportsTheUpdate() {
		VersionCheckService svc = VersionCheckService.getInstance();
		assertEquals(UpdateType.MINOR, svc.checkForUpdate("26.4.0"));
		assertEquals(UpdateType.NONE, svc.checkForUpdate("26.4.1"));
		// Two checks but one request: the fetched version is kept for later calls.
		assertEquals(1, requests.get());
	}

	@Test
	public void comparesMajorMinorAndPatchAndRefusesMalformedVersions() {
		VersionCheckService svc = VersionCheckService.getInstance();
		assertEquals(UpdateType.MAJOR, svc.compareVersions("26.3.0", "27.0.0"));
		// A minor step counts as MAJOR and a patch step as MINOR: 26.3.0 to 26.4.0 gives MAJOR.
		assertEquals(UpdateType.MAJOR, svc.compareVersions("26.3.0", "26.4.0"));
		assertEquals(UpdateType.MINOR, svc.compareVersions("26.3.0", "26.3.1"));
		assertEquals(UpdateType.NONE, svc.compareVersions("27.0.0", "26.9.9"));
		assertEquals(UpdateType.NONE, svc.compareVersions("26.3.1", "26.3.1"));
		// A version lacking a part, or carrying a suffix as in "26.4.0-rc", gives NONE rather than
		// an error.
		assertEquals(UpdateType.NONE, svc.compareVersions("26.3", "26.4.0"));
		assertEquals(UpdateType.NONE, svc.compareVersions("26.3.0", "26.4.0-rc"));
	}
}
