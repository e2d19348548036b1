/*
 * Renders a day-of-week label chosen by the row index rather than the cell content, taking
 * localized names from the inherited dtl on first use.
 */
package it.garlevan.app.queuemetrics.smartTableDecorators;

import it.garlevan.tpf.common.containers.LTable;
import it.garlevan.tpf.common.exceptions.TechException;
import it.garlevan.tpf.presentation.html.decorators.InternationalizedDecor;

public class dowNoAlignDecor extends InternationalizedDecor
{
		
	/**
	 * Filling is deferred to the first decorate call, where the inherited dtl is used to build the
	 * labels.
	 */
	boolean boInited = false;
	
	String[] dow = new String[9];
	
	public dowNoAlignDecor() { 
			
	}
	
	private void initData () {
		// Rows 0 to 6 get dtl.getDOW(1) to getDOW(7); rows 7 and 8 get the fixed placeholders "?7"
		// and "?8".
		for (int p=0; p<7; p++) {
			dow[p] = dtl.getDOW(p+1);
		}
		dow[7] = "?7";
		dow[8] = "?8";
		
		boInited = true;
	}
	
	public String decorate(LTable lt, int iRiga, int iColonna, String width)
				throws TechException
	{
			
			if (!boInited) {
				initData();
			}
			
						
			// The cell value is ignored; row 2, for example, shows the label from getDOW(3).
			return "  <td class='stData' style='width: " + width + ";' > " + 
				dow[iRiga] + "</td>\n";
	}
		

}
