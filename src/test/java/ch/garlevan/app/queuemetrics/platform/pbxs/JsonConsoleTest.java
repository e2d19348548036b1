/*
 * Tests JsonConsole, which sends PBX commands as JSON documents to an HTTP endpoint configured
 * through LProperties. A local server records each request as its method followed by the decoded
 * "cmd" form field. The tests check the document's fields, the HTTP method used, the token each
 * server gets and which features are enabled.
 */
package ch.garlevan.app.queuemetrics.platform.pbxs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ch.garlevan.app.queuemetrics.platform.Platform;

import it.garlevan.app.queuemetrics.liveData.actions.PAgentCode;
import it.garlevan.app.queuemetrics.liveData.actions.PExtension;
import it.garlevan.app.queuemetrics.liveData.actions.PPause;
import it.garlevan.app.queuemetrics.liveData.actions.PQueue;
import it.garlevan.app.queuemetrics.liveData.actions.PServer;
import it.garlevan.app.queuemetrics.liveData.actions.PUnqId;
import it.garlevan.tpf.common.containers.LProperties;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class JsonConsoleTest {

	private HttpServer server;
	private final List<String> received = new ArrayList<>();

	@Before
	public void endpoint() throws Exception {
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/pbx", ex -> {
			// GET carries the form in the raw query string; any other method carries it in the
			// body.
			String form = ex.getRequestMethod().equals("GET") ? ex.getRequestURI().getRawQuery()
					: new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// The leading "cmd=" is cut off before decoding, so each entry reads like "POST
			// {...}"; every request is answered with 200 and "OK".
			received.add(ex.getRequestMethod() + " " + URLDecoder.decode(form.replaceFirst("^cmd=", ""), StandardCharsets.UTF_8));
			ex.sendResponseHeaders(200, 2);
			ex.getResponseBody().write("OK".getBytes());
			ex.close();
		});
		server.start();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private JsonConsole console(String method) {
		Properties p = new Properties();
		p.setProperty("platform.jsonapi.url", "http://localhost:" + server.getAddress().getPort() + "/pbx");
		p.setProperty("platform.jsonapi.method", method);
		p.setProperty("platform.jsonapi.token", "general-token");
		// A token keyed by server id wins for that server: srv2 gets "srv2-token", while srv1 has
		// none of its own and gets the general one.
		p.setProperty("platform.jsonapi.token.srv2", "srv2-token");
		// The list mixes cases, yet "pause" still enables PAUSE; UNPAUSE is not listed and stays
		// disabled.
		p.setProperty("platform.jsonapi.enabled", "pause,ADDMEMBER");
		JsonConsole c = new JsonConsole();
		c.init(new LProperties(p), "supervisor1");
		return c;
	}

	private JsonNode json(int i) throws Exception {
		// Drops the method and the space so that the rest parses as JSON.
		return new ObjectMapper().readTree(received.get(i).substring(received.get(i).indexOf(' ') + 1));
	}

	@Test
	public void postsEachCommandAsOneJsonDocument() throws Exception {
		JsonConsole c = console("POST");
		c.addMember(new PExtension("SIP/200"), new PServer("srv1"), new PAgentCode("agent/101"), List.of(new PQueue("sales", 2), new PQueue("support", 0)));
		c.transfer(new PExtension("SIP/200"), new PServer("srv1"), new PUnqId("1700.1"), new PAgentCode("agent/101"), new PExtension("SIP/300"));
		assertTrue(received.get(0).startsWith("POST "));
		JsonNode add = json(0);
		assertEquals("ADDMEMBER", add.get("action").asText());
		// The requestor is a fixed text, and login is the user name passed to init.
		assertEquals("QueueMetrics reporting QM.master", add.get("requestor").asText());
		assertEquals("supervisor1", add.get("login").asText());
		assertEquals("srv1", add.get("serverId").asText());
		assertEquals("general-token", add.get("token").asText());
		assertEquals("agent/101", add.get("agent").get("agentId").asText());
		assertEquals("SIP/200", add.get("extension").asText());
		// Penalties come out as strings and externalReference as null: PQueue("sales", 2) gives
		// penalty "2".
		assertEquals("[{\"queueId\":\"sales\",\"penalty\":\"2\",\"externalReference\":null},{\"queueId\":\"support\",\"penalty\":\"0\",\"externalReference\":null}]",
				add.get("queues").toString());
		JsonNode transfer = json(1);
		assertEquals("SIP/300", transfer.get("targetExtension").asText());
		assertEquals("1700.1", transfer.get("callId").asText());
		assertTrue(c.isEnabledForThisDriver(Platform.PbxFeature.PAUSE));
		assertFalse(c.isEnabledForThisDriver(Platform.PbxFeature.UNPAUSE));
	}

	@Test
	public void sendsByGetOrNotAtAllAndTakesTheServersOwnToken() throws Exception {
		// The method setting is matched regardless of case: "get" sends a GET.
		console("get").pause(new PExtension("SIP/200"), new PServer("srv2"), new PAgentCode("agent/101"), new PPause("lunch"));
		assertTrue(received.get(0).startsWith("GET "));
		assertEquals("srv2-token", json(0).get("token").asText());
		assertEquals("lunch", json(0).get("message").asText());
		// A command without queues sends queues as JSON null.
		assertTrue(json(0).get("queues").isNull());

		JsonConsole put = console("PUT");
		put.unpause(new PExtension("SIP/200"), new PServer("srv1"), new PAgentCode("agent/101"));
		// With method "PUT" nothing reaches the server, yet the message is still built and kept in
		// lastMessageSent.
		assertEquals(1, received.size());
		assertEquals("UNPAUSE", put.lastMessageSent.action);
	}
}
