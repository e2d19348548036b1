/*
 * Renders the button cell of a reports-export job list: an edit button, a test button when
 * allowed, and a cronjob button when the job appears in the cronjob table given to the
 * constructor.
 */
package it.garlevan.app.queuemetrics.smartTableDecorators.fromJsp.cfg2;

import it.garlevan.app.queuemetrics.html.HtmlGeneratorEx;
import it.garlevan.tpf.U;
import it.garlevan.tpf.common.containers.LDecoder;
import it.garlevan.tpf.common.containers.LTable;
import it.garlevan.tpf.common.containers.LUser;
import it.garlevan.tpf.common.exceptions.TechException;
import it.garlevan.tpf.common.interfaces.TpfCellDecoratorInterface;
import it.garlevan.tpf.presentation.html.Tag;

public class ButtonModificaDecor_ReportsExport implements TpfCellDecoratorInterface  {
	
	private LDecoder 							decoder = null;
	private LUser								user = null;
	private LTable 								export_jobs_with_cronjobs = null;
	private HtmlGeneratorEx 					html = null;
	/**
	 * Prefix for the edit transaction name; the edit button calls '<prefix>_edit' with the job id.
	 */
	private String							    stVerbPrefix = "";
	
	public ButtonModificaDecor_ReportsExport(HtmlGeneratorEx _qh, LDecoder _dec, LUser _u, LTable _export_jobs_with_cronjobs, String	
													_stVerbPrefix) {
		html = _qh;
		decoder = _dec; 
		user = _u;
		export_jobs_with_cronjobs = _export_jobs_with_cronjobs;
		stVerbPrefix = _stVerbPrefix;
	}
	
	
	public String decorate(LTable _t, int _row, int _col, String widths) throws TechException {
		

		// The decorated cell holds the job id passed to the edit and cronjob transactions, while
		// column 0 supplies the integer row id matched below.
		String jobId=_t.getS(_row, _col);
		String editButton="";
		String cronjobButton = "";
		String testButton="";


		//edit button
		
		editButton = html.iconButton(
				"<span garlevan-icon='pencil' title='Edit'></span>",
				true, "", stVerbPrefix + "_edit", Tag.safeJSParmContent(jobId), "Q-button-icon");
		
	
		
		//play button if user is enabled to test export feature
		
		int rowid = _t.getI(_row, 0);
	
		// The test button needs both the USR_REPORTS_EXPORT key and a column 4 value other than
		// '-1'.
		if(user.hasKey("USR_REPORTS_EXPORT") &&  !"-1".equals(_t.getS(_row, 4))) {
			testButton = html.drawIconButton("<span garlevan-icon='play-circle' title='"+ decoder.k("reports_export_test_icon")+"'></span>",
						true,
						"",
						"javascript:testExport("+ U.cint(jobId)+")",
						"Q-button-icon");				
		}
		
		
		//bind cronjob button in case ExportJob is present in Cronjobs object.

		for(int i = 0; i < export_jobs_with_cronjobs.numRows(); i++) {
			
			// Column 1 of the cronjob table holds the export row id. The loop does not stop at a
			// match, and each repeated match rebuilds the same button.
			if(rowid == export_jobs_with_cronjobs.getI(i, 1)) {
					
				cronjobButton = html.iconButton(
						"<span garlevan-icon='clock' title='Edit Cronjob'></span>",
						true, "", "qm_cfg2_cronjobs_list", Tag.safeJSParmContent(jobId), "Q-button-icon");
				
			} 
		}	

		// Order is test, cronjob, edit; a missing button leaves an empty string between the
		// spaces.
		String buttons = testButton + " " + cronjobButton + " " + editButton;
		
	
		return "  <td class='stData' style='width: "+ widths +";'>" + 
		       "<div class='L-row L-gap-16 L-justify-flexend'>" + buttons +  "</div>" + "</td>\n";
		
	}
	

}
