/*
 * Renders a cell by looking its value up in the agent table given at construction through
 * FA.decodificaDaLTable, using columns 0 and 3, and shows "-" when the lookup yields an empty
 * string.
 */
package it.garlevan.app.queuemetrics.smartTableDecorators;

import it.garlevan.app.queuemetrics.FA;
import it.garlevan.tpf.common.containers.LTable;
import it.garlevan.tpf.common.exceptions.TechException;
import it.garlevan.tpf.common.interfaces.TpfCellDecoratorInterface;

public class agentLocationDecor implements TpfCellDecoratorInterface {

	private LTable ltDatiAgenti; 
	
	public agentLocationDecor(LTable ltDatiAgenti) {
		this.ltDatiAgenti = ltDatiAgenti; 
	}
	
	public String decorate(LTable lt, int iRiga, int iColonna,
			String width) throws TechException {
	
		String tableCellVal =  FA.decodificaDaLTable(
				lt.getS(iRiga, iColonna), this.ltDatiAgenti, 
				0, 3, false);
		
		if (tableCellVal.length() == 0) {
			tableCellVal = "-";
		}
		
		return " <td class='stData' style='width: " + width + ";'> " + 
			tableCellVal + " </td>\n";
	}

}
