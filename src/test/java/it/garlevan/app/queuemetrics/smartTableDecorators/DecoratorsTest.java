/*
 * Renders single columns of small in-memory tables through the application's cell decorators and
 * checks the HTML fragments they produce. table builds an LTable from comma-separated row strings,
 * render wraps it in a SmartTable with one decorated column and an Italian decoder, and each test
 * asserts on pieces of the markup rather than the whole output. The last test calls a cell builder
 * directly and inspects the Cell it returns.
 */
package it.garlevan.app.queuemetrics.smartTableDecorators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ch.garlevan.app.queuemetrics.newSmartTableDecorators.cells.PrcFromIntegerCP;
import ch.garlevan.app.queuemetrics.synchronizer.actions.SAction;
import ch.garlevan.app.queuemetrics.synchronizer.actions.SAgentAction;
import ch.garlevan.app.queuemetrics.synchronizer.actions.SQueueAction;
import ch.garlevan.app.queuemetrics.synchronizer.configuration.SAgent;
import ch.garlevan.app.queuemetrics.synchronizer.configuration.SQueue;

import it.garlevan.app.queuemetrics.html.HtmlGeneratorEx;
import it.garlevan.app.queuemetrics.smartTableDecorators.cfg2.YesNoDecor;
import it.garlevan.app.queuemetrics.smartTableDecorators.fromJsp.BoldDecor;
import it.garlevan.app.queuemetrics.smartTableDecorators.fromJsp.ObjectListDecor;
import it.garlevan.app.queuemetrics.smartTableDecorators.fromJsp.autoconfig.ActionListDecor;
import it.garlevan.app.queuemetrics.smartTableDecorators.fromJsp.cfg2.AliasDecor;
import it.garlevan.app.queuemetrics.smartTableDecorators.fromJsp.cfg2.ButtonModificaDecor_ReportsExport;
import it.garlevan.app.queuemetrics.smartTableDecorators.fromJsp.cfg2.QueueDecor;
import it.garlevan.app.queuemetrics.smartTableDecorators.fromJsp.cfg2.QueuesDecor;
import it.garlevan.app.queuemetrics.smartTableDecorators.fromJsp.cfg2.ShortenSessionDecor;
import it.garlevan.tpf.common.containers.LContext;
import it.garlevan.tpf.common.containers.LDecoder;
import it.garlevan.tpf.common.containers.LTable;
import it.garlevan.tpf.common.containers.LUser;
import it.garlevan.tpf.common.interfaces.TpfCellDecoratorInterface;
import it.garlevan.tpf.presentation.html.SmartTable;
import it.garlevan.tpf.presentation.html.st.Cell;
import it.garlevan.tpf.presentation.html.st.ColumnInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

public class DecoratorsTest {

	private static LTable table(String... rows) {
		LTable lt = new LTable();
		for (int r = 0; r < rows.length; r++) {
			// The -1 limit keeps trailing empty fields, so "agent/102,Jane,x," gives four columns
			// with an empty fourth instead of three.
			String[] cols = rows[r].split(",", -1);
			for (int c = 0; c < cols.length; c++) {
				lt.putS(r, c, cols[c]);
			}
		}
		return lt;
	}

	/** The cells that decorator renders of column col, in order. */
	private static String render(LTable lt, int col, TpfCellDecoratorInterface decorator) throws Exception {
		SmartTable st = new SmartTable("t", lt);
		st.addColumn("c", col, "50px", decorator);
		st.setDecoder(new LDecoder(Locale.ITALIAN));
		return st.render();
	}

	@Test
	public void looksUpDaysQueuesAgentsLocationsOutcomesAndGroups() throws Exception {
		// The eight cells are empty, so the day does not come from the cell text; with the Italian
		// decoder the output holds domenica and sabato, and the eighth row, beyond the seven days,
		// shows ?7.
		String days = render(table("", "", "", "", "", "", "", ""), 0, new dowNoAlignDecor());
		assertTrue(days.contains("> domenica</td>") && days.contains("> sabato</td>") && days.contains("> ?7</td>"));

		// The cell Q200 matches the lookup code q200 despite the case; a code with no match is
		// shown as is, with its angle brackets escaped.
		assertTrue(render(table("Q200"), 0, new queueNameDecor(table("Sales,q200"))).contains("> Sales </td>"));
		assertTrue(render(table("Q<1>"), 0, new queueNameDecor(table("Sales,q200"))).contains("> Q&lt;1&gt; </td>"));

		LTable agents = table("agent/101,John Doe,x,rome", "agent/102,Jane,x,");
		// With the link, a known agent shows its name from column 1 of the agents table and an
		// unknown one shows its code, both inside the agentTimeline link.
		String named = render(table("agent/101", "agent/999"), 0, new agentiDecor(agents).withLink());
		assertTrue(named.contains("javascript:agentTimeline('agent/101')\" data-ac=\"agent/101\"><span garlevan-icon='user'></span> John Doe</a>"));
		assertTrue(named.contains("<span garlevan-icon='user'></span> agent/999</a>"));
		// The location comes from column 3; the empty location of agent/102 renders as -.
		String located = render(table("agent/101", "agent/102"), 0, new agentLocationDecor(agents));
		assertTrue(located.contains("> rome </td>") && located.contains("> - </td>"));

		LTable outcomes = table("SALE,Sale done");
		LTable calls = table("SALE", "XX", "");
		// MODE_CODE shows the code, an unknown one unchanged and an empty one as -; MODE_DECODE
		// shows the description and nothing for an unknown code; MODE_DECODE_CODE falls back to
		// the code when no description exists.
		assertTrue(render(calls, 0, new MultiOutcomeDecor(MultiOutcomeDecor.MODE_CODE, outcomes)).matches("(?s).*> SALE </td>.*> XX </td>.*> - </td>.*"));
		assertTrue(render(calls, 0, new MultiOutcomeDecor(MultiOutcomeDecor.MODE_DECODE, outcomes)).matches("(?s).*> Sale done </td>.*>  </td>.*"));
		assertTrue(render(calls, 0, new MultiOutcomeDecor(MultiOutcomeDecor.MODE_DECODE_CODE, outcomes)).matches("(?s).*> Sale done </td>.*> XX </td>.*"));
		assertTrue(render(table("A&B"), 0, new MultiOutcomeDecor(MultiOutcomeDecor.MODE_CODE, outcomes)).contains("> A&amp;B </td>"));

		// A file name becomes an image under ../img/agent_groups/, while a blank cell renders as a
		// non-breaking space.
		String icons = render(table("grp.png", " "), 0, new agentGroupsIconDecorator(new HtmlGeneratorEx(new LContext(), null)));
		assertTrue(icons.contains("<img src=\"../img/agent_groups/grp.png\" alt=\"\" border=\"0\"></td>") && icons.contains(">&nbsp;</td>"));
	}

	@Test
	public void rendersTheWizardsSpans() throws Exception {
		LTable lt = table("Create agents,");
		SAgent newUser = new SAgent("agent/1", "One", "pw");
		newUser.setUserToBeCreated(true);
		SAction off = new SQueueAction(SAction.Kind.DELETE, 3, new SQueue("q<1>"));
		// toggle turns this action off, which renders as disabled, unlike the untouched create
		// action that renders as enabled.
		off.toggle();
		lt.putObject(0, 1, new ArrayList<>(List.of(new SAgentAction(SAction.Kind.CREATE, 1, newUser),
				new SAgentAction(SAction.Kind.CREATE, 2, new SAgent("agent/2", "Two", "")), off)));
		// Each span's id and toggle parameter use the number given to its action (1, 2, 3); the
		// agent flagged for user creation gets its own title and a user icon, and the div takes
		// its title from column 0.
		String actions = render(lt, 1, new ActionListDecor());
		assertTrue(actions.contains("<div title=\"Create agents\"> <span id=1 title=Create agent and linked user class=\"synchronizer-tag agent clickable\" "
				+ "onclick=\"{var y = window.scrollY; startTransaction('autoconf_Synchronizer','toggle-1-'+y)}\">agent/1 - One<img class=\"imgButton\" src=\"/img/icons_silk/user_suit.png\""));
		assertTrue(actions.contains("<span id=2 class=\"synchronizer-tag agent enabled clickable\""));
		assertTrue(actions.contains("<span id=3 class=\"synchronizer-tag queue disabled clickable\" onclick=\"{var y = window.scrollY; startTransaction('autoconf_Synchronizer','toggle-3-'+y)}\">q&lt;1&gt;</span>"));

		lt.putObject(0, 1, new ArrayList<>(List.of(new SAgent("agent/1", "One", ""), new SQueue("q1"))));
		assertTrue(render(lt, 1, new ObjectListDecor()).contains("<div title='Create agents'> <span class='synchronizer-tag agent'>agent/1 - One</span> <span class='synchronizer-tag queue'>q1</span></div>"));
		assertTrue(render(lt, 0, new BoldDecor(0, "verb", "row")).contains(
				"<span id='0' class='clickable' onclick=\"{var y = window.scrollY; startTransaction('verb','row0-'+y)}\"><h3><b>Create agents</b></h3></span>"));
		lt.putS(0, 0, "Agents' queues");
		lt.putObject(0, 1, new ArrayList<>(List.of(new SQueue("q<1>"))));
		assertTrue(render(lt, 1, new ObjectListDecor()).contains("<div title='Agents&#39; queues'> <span class='synchronizer-tag queue'>q&lt;1&gt;</span></div>"));
	}

	@Test
	public void rendersTheCfg2Decorators() throws Exception {
		assertTrue(render(table("1", "0"), 0, new YesNoDecor()).matches("(?s).*check-circle.*close-circle.*"));
		LTable aliases = table("Alias,,,,,,,,,,inbound", "Other,,,,,,,,,,", "Out,,,,,,,,,,outbound");
		// The direction is read from index 10: inbound gives L-success, empty gives L-information
		// with the any-direction icon, outbound gives L-warning.
		String colored = render(aliases, 0, new AliasDecor(""));
		assertTrue(colored.contains("<div class='L-row L-gap-8 L-success' ><span garlevan-icon='inbound' ></span><div>Alias</div>"));
		assertTrue(colored.contains("L-information' ><span garlevan-icon='any-direction' ></span><div>Other</div>"));
		assertTrue(colored.contains("L-warning' ><span garlevan-icon='outbound' ></span>"));
		// The link label comes from column 1 and the queue code from column 0, with its apostrophe
		// escaped for the JavaScript string.
		assertTrue(render(table("q'1,Sales"), 1, new QueueDecor()).contains("startTransaction(\"qm_cfg2_queues_edit\", \"q\\&#39;1\");'>Sales</a>"));
		assertTrue(render(table("100|200"), 0, new QueuesDecor()).contains(">100, 200</td>"));
		// The 26-letter id is cut to its first and last six letters around ...; the 12-letter one
		// is kept whole.
		String sessions = render(table("abcdefghijklmnopqrstuvwxyz", "abcdefghijkl"), 0, new ShortenSessionDecor());
		assertTrue(sessions.contains(">abcdef...uvwxyz</td>") && sessions.contains(">abcdefghijkl</td>"));

		// Job 5 has 1 in its last column and two crons pointing at it; job 6 has -1 and no cron.
		LTable jobs = table("5,a,b,c,1", "6,a,b,c,-1");
		LTable crons = table("x,5", "y,5");
		LUser exporter = new LUser("U", "C", "USR_REPORTS_EXPORT");
		LDecoder dec = new LDecoder(Locale.ENGLISH);
		String buttons = render(jobs, 0, new ButtonModificaDecor_ReportsExport(new HtmlGeneratorEx(new LContext(), dec), dec, exporter, crons, "qm_cfg2_export"));
		// Splitting on </tr> leaves the header in rows[0], so rows[1] is job 5 and rows[2] is job
		// 6.
		String[] rows = buttons.split("</tr>");
		assertTrue(rows[1].contains("onclick=\"javascript:testExport(5)\"") && rows[1].contains("title='Test this export'"));
		// Two crons refer to job 5, yet exactly one clock icon is drawn for it.
		assertEquals(1, rows[1].split("garlevan-icon='clock'").length - 1);
		assertTrue(rows[1].contains("startTransaction(&#39;qm_cfg2_export_edit&#39;,&#39;5&#39;)"));
		assertFalse(rows[2].contains("testExport") || rows[2].contains("clock"));
		// A user without the export key gets no test button for any job.
		String plain = render(jobs, 0, new ButtonModificaDecor_ReportsExport(new HtmlGeneratorEx(new LContext(), dec), dec, new LUser(), crons, "p"));
		assertFalse(plain.contains("testExport"));
	}

	@Test
	public void rendersAnIntegerAsARightAlignedPercentage() throws Exception {
		Cell cell = PrcFromIntegerCP.build().decorate(table("12345"), 0, new ColumnInfo(0, "40px"));
		// The integer 12345 comes out as the text 12.345, marked as a percentage and
		// right-aligned.
		assertEquals("12.345", cell.text);
		assertEquals(Cell.Contents.PERCENTAGE, cell.contents);
		assertEquals(Cell.Alignment.RIGHT, cell.alignment);
	}
}
