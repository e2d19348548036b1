/*
 * Renders a cell holding an agent-group icon file name as a td containing an image under
 * ../img/agent_groups/, or an empty td with a non-breaking space when the name is blank.
 */
package it.garlevan.app.queuemetrics.smartTableDecorators;

import it.garlevan.tpf.common.containers.LTable;
import it.garlevan.tpf.common.exceptions.TechException;
import it.garlevan.tpf.common.interfaces.TpfCellDecoratorInterface;
import it.garlevan.tpf.presentation.html.HtmlGenerator;

public class agentGroupsIconDecorator implements TpfCellDecoratorInterface {

	HtmlGenerator obH = null;
	
	public agentGroupsIconDecorator(HtmlGenerator obH) {
		this.obH = obH;
	}
	
	 public String decorate(LTable lt, int iRiga, int iColonna, String width) 
			throws TechException  {
		 
		 String ret = 
			 "<td class='stData' style='width: " + width + ";'>&nbsp;</td>\n";
		 
		 String agiconPath = lt.getS(iRiga, iColonna);
		 // A value of only spaces counts as blank.
		 if (agiconPath.trim().length()!=0) {
			 ret = "<td class='stData' style='width: " + width + ";'>" +
			 	obH.img("../img/agent_groups/"+agiconPath, "","","") + "</td>";
			 // Strips any newlines from the generated image markup, so this branch's cell ends
			 // without the trailing newline the blank branch has.
			 ret = ret.replace("\n", "");
		 }
		
		return ret;
	 }

}
