/*
 * Renders a queue cell by replacing its value with the matching entry from the queue list given at
 * construction, passed through Tag.safeHtml.
 */
package it.garlevan.app.queuemetrics.smartTableDecorators;

import it.garlevan.tpf.common.containers.LTable;
import it.garlevan.tpf.common.exceptions.TechException;
import it.garlevan.tpf.common.interfaces.TpfCellDecoratorInterface;
import it.garlevan.tpf.presentation.html.Tag;

public class queueNameDecor implements TpfCellDecoratorInterface {

	LTable ltQueueList = null;
	
	public queueNameDecor(LTable ltQueueList) {
		this.ltQueueList = ltQueueList;
	}
	
	 public String decorate(LTable lt, int iRiga, int iColonna, String width) 
			throws TechException  {
		 
		 String cell = lt.getS(iRiga, iColonna);
		 
		 // Compares the cell to column 1 ignoring case and takes column 0 from the first matching
		 // row; with no match, the original value is shown unchanged.
		 for (int q=0; q<ltQueueList.numRows(); q++) {
			 if (cell.equalsIgnoreCase(ltQueueList.getS(q, 1))) {
				 cell = ltQueueList.getS(q, 0);
				 break;
			 }
		 }
		
		return "  <td class='stData' style='width: " + width + ";'> " + Tag.safeHtml(cell) + " </td>\n";
	 }

}
