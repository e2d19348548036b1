/*
 * Shortens long text to its first and last six characters for a table cell.
 */
package it.garlevan.app.queuemetrics.smartTableDecorators.fromJsp.cfg2;

import it.garlevan.tpf.common.containers.LTable;
import it.garlevan.tpf.common.exceptions.TechException;
import it.garlevan.tpf.common.interfaces.TpfCellDecoratorInterface;
import it.garlevan.tpf.presentation.html.Tag;

public class ShortenSessionDecor implements TpfCellDecoratorInterface {
	public String decorate(LTable table, int _row, int _col, String widths) throws TechException {		
		
		String txt=table.getS(_row, _col);
		String done = txt;
		
		// Text over 12 characters becomes 15 characters long: 'ABCDEFGHIJKLMNOPQRST' gives
		// 'ABCDEF...OPQRST'. Text of 12 or fewer characters is shown whole.
		if(txt.length() > 12) {
		
			done=txt.substring(0, 6); 
			done+="...";
			done+=txt.substring(txt.length()-6, txt.length()); 
		}
		return "<td class='stData' style='width: "+ widths +"; '>" + Tag.safeHtmlParameterContent(done) +"</td>"; 
		
	}
}
