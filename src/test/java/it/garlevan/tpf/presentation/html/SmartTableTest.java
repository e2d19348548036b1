/*
 * Compares the exact HTML of a two-column SmartTable: a header row of titles, then one data row
 * where the undecorated cell is HTML-escaped and the decorated cell shows QueuesDecor's output,
 * 100|200 becoming 100, 200.
 */
package it.garlevan.tpf.presentation.html;

import static org.junit.Assert.assertEquals;

import it.garlevan.app.queuemetrics.smartTableDecorators.fromJsp.cfg2.QueuesDecor;
import it.garlevan.tpf.common.containers.LTable;

import org.junit.Test;

public class SmartTableTest {

	@Test
	public void rendersTitlesThenEachCellEscapedOrThroughItsDecorator() throws Exception {
		LTable lt = new LTable();
		lt.putS(0, 0, "<a&b>");
		lt.putS(0, 1, "100|200");
		SmartTable st = new SmartTable("t", lt);
		st.addColumn("Name", 0, "10px");
		st.addColumn("Queues", 1, "20px", new QueuesDecor());
		assertEquals("<table class='ST' id='t'>\n<tr class='ST_TRH'><th>Name</th><th>Queues</th></tr>\n<tr class='ST_TR0'>\n"
				+ "  <td class='stData' style='width: 10px;'>&lt;a&amp;b&gt;</td>\n"
				+ "  <td class='stData' style='width: 20px;'>100, 200</td>\n</tr>\n</table>\n", st.render());
	}
}
