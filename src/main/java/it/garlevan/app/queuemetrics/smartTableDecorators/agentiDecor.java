package it.garlevan.app.queuemetrics.smartTableDecorators;

import it.garlevan.app.queuemetrics.FA;
import it.garlevan.tpf.Str;
import it.garlevan.tpf.common.containers.LTable;
import it.garlevan.tpf.common.exceptions.TechException;
import it.garlevan.tpf.common.interfaces.TpfCellDecoratorInterface;
import it.garlevan.tpf.presentation.html.Tag;

/**
 * Renders an agent code as the agent's name with its icon via FA.decodificaAgenteWithIcon, and
 * when withLink has been called, wraps it in a link that opens the agent timeline for that code.
 */
public class agentiDecor implements TpfCellDecoratorInterface 
{

	 final LTable ltAg;
	 boolean boLink = false;
	 
	 public agentiDecor(LTable ltAg) {
		 this.ltAg = ltAg;
	 }
	 
	 public String decorate(LTable lt, int iRiga, int iColonna,
				String width) throws TechException {
		
		String agentCode = lt.getS(iRiga, iColonna);
		String decoded = FA.decodificaAgenteWithIcon(agentCode, this.ltAg);
		// Values starting with "<b>" are never linked; the code goes into the JavaScript call and
		// the data-ac attribute through separate Tag helpers, one for each context.
		if (boLink && !agentCode.startsWith("<b>")) {
			decoded = Str.str("<a class=\"qm-openpopup L-pointer\" href=\"javascript:agentTimeline('", Tag.safeJSParmContent(agentCode), "')\" data-ac=\"",
					Tag.safeHtmlParameterContent(agentCode),
					"\">", decoded, "</a>");
		}
		return Str.str("  <td class='stData' style='width: ", width, ";'> ", decoded, " </td>"); 
	 }
	 
	 /**
	  * Fluent setter meant to be chained on the constructor; it changes every later decorate call
	  * on this instance.
	  */
	 public agentiDecor withLink() {
		boLink = true;
		return this;
	}
}
