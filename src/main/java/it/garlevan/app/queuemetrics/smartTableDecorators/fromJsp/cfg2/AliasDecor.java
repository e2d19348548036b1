/*
 * Renders an alias description with a direction icon and a coloured row class, both chosen from
 * the direction text in column 10.
 */
package it.garlevan.app.queuemetrics.smartTableDecorators.fromJsp.cfg2;

import it.garlevan.tpf.common.containers.LTable;
import it.garlevan.tpf.common.exceptions.TechException;
import it.garlevan.tpf.common.interfaces.TpfCellDecoratorInterface;
import it.garlevan.tpf.presentation.html.Tag;

public class AliasDecor implements TpfCellDecoratorInterface {
	
	private String  stSampleImage  = "";
	
	public AliasDecor(String _sampleImage) {
		
		stSampleImage 		= _sampleImage;
	}

	public String decorate(LTable table, int _row, int _col, String widths) throws TechException {
			
		String description = table.getS(_row, _col);
		// Direction is always read from column 10, whatever _col is.
		String direction = table.getS(_row, 10);

		
		// An empty direction becomes 'undefined', which the next test maps to 'any-direction', so
		// both cases end in the same icon.
		if (direction.length()==0) {
			direction="undefined";			
		}
		
		if(direction.equals("undefined")) {
			direction="any-direction";
		}	
		
		
		String color;
		// 'inbound' gives success styling, 'outbound' gives warning, and anything else gives
		// information.
		if(direction.equals("inbound")) {
			color="L-row L-gap-8 L-success";
		}else if (direction.equals("outbound")){
			color="L-row L-gap-8 L-warning";
		}else {
			color="L-row L-gap-8 L-information";
		}

	
			
		// The direction text itself is used as the icon name.
		String	icon="<span garlevan-icon='" + Tag.safeHtmlParameterContent(direction) + "' ></span>";
			
			
		String	openDiv="<div class='" + color + "' >";
		

		
	
		return 
			 "  <td class='stData' style='width: "+ widths +";'> "
			 + openDiv 
			 +  icon  
			 + "<div>"
			 +Tag.safeHtmlParameterContent(description)  
				
			 +"</div> </div></td>\n";
	    	
	  	}
}
