/*
 * Renders a text cell after passing its value through U.subst with '|' and ', ', then escaping the
 * result for HTML.
 */
package it.garlevan.app.queuemetrics.smartTableDecorators.fromJsp.cfg2;

import it.garlevan.tpf.U;
import it.garlevan.tpf.common.containers.LTable;
import it.garlevan.tpf.common.exceptions.TechException;
import it.garlevan.tpf.common.interfaces.TpfCellDecoratorInterface;
import it.garlevan.tpf.presentation.html.Tag;

public class QueuesDecor implements TpfCellDecoratorInterface {
	public QueuesDecor() {}

	public String decorate(LTable _t, int _row, int _col, String widths) throws TechException {
		// U.subst runs before escaping, so whatever it returns is escaped as well.
		return "  <td class='stData' style='width: "+ widths +";'>" + Tag.safeHtmlParameterContent(U.subst(_t.getS(_row, _col), "|", ", ")) + "</td>\n";
		
	}
	

}
