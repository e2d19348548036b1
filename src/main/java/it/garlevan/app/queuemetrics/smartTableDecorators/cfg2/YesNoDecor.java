package it.garlevan.app.queuemetrics.smartTableDecorators.cfg2;

import it.garlevan.tpf.common.containers.LTable;
import it.garlevan.tpf.common.exceptions.TechException;
import it.garlevan.tpf.common.interfaces.TpfCellDecoratorInterface;

/**
 * Renders an integer cell as an icon span: a check icon when the value is positive, otherwise a
 * close icon.
 */
public class YesNoDecor implements TpfCellDecoratorInterface {
	
	@Override
	public String decorate(LTable lt, int iRiga, int iColonna, String width) throws TechException {
		int tableCellVal =  lt.getI(iRiga, iColonna);
		String res = "<span garlevan-icon='close-circle' class='L-error' width=16 height=16 />";
		// Zero and negative values both get the error icon; e.g. 1 is a check, 0 and -1 are
		// crosses.
		if (tableCellVal > 0) {
			res = "<span garlevan-icon='check-circle' class='L-success' width=16 height=16 />";
		}
		return "  <td class='stData' style='width: " + width + "; text-align: left;'>" + res + "</td>\n";
	}
	
}
