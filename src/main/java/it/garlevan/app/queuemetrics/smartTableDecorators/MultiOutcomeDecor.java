/*
 * Renders a table cell as a code, a decoded label, or the label with the code as fallback, using a
 * code-to-label map built once from a two-column table. The mode fixed at construction picks which
 * of these decorate returns, and the chosen text goes through Tag.safeHtml into a left-aligned td.
 */
package it.garlevan.app.queuemetrics.smartTableDecorators;

import it.garlevan.tpf.common.containers.LTable;
import it.garlevan.tpf.common.exceptions.TechException;
import it.garlevan.tpf.presentation.html.Tag;
import it.garlevan.tpf.presentation.html.decorators.InternationalizedDecor;

import java.util.HashMap;
import java.util.Map;

public class MultiOutcomeDecor extends InternationalizedDecor {

	Map<String, String> mCodes = new HashMap();
	int mode = 0;

	public static final int MODE_CODE = 1;
	public static final int MODE_DECODE = 2;
	public static final int MODE_DECODE_CODE = 3;

	/**
	 * Column 0 is the code and column 1 its label; a repeated code keeps the label from its last
	 * row.
	 */
	public MultiOutcomeDecor(int mode, LTable tbl) {
		this.mode = mode;

		for (int r=0; r<tbl.numRows(); r++) {
			String code = tbl.getS(r, 0);
			String decoded = tbl.getS(r, 1);
			mCodes.put(code, decoded);
		}
	}

	public String decorate(LTable lt, int iRiga, int iColonna,
			String width) throws TechException {

		String cData = lt.getS(iRiga, iColonna);
		String ret = "??";

		switch (mode) {
		// An empty code shows as "-".
		case MODE_CODE: ret = cData.length() > 0 ? cData : "-"; 
		break;

		// With a row ("A","Answered"), cell "A" shows "Answered" and an unknown cell "X" shows an
		// empty string.
		case MODE_DECODE: 
			if (mCodes.containsKey(cData)) {
				ret = mCodes.get(cData);
			} else {
				ret = "";
			}
			break;

		// Same lookup as above, but unknown "X" shows "X" itself.
		case MODE_DECODE_CODE: 
			if (mCodes.containsKey(cData)) {
				ret = mCodes.get(cData);
			} else {
				ret = cData;
			}
			break;


		default: 
			ret = "???";
		break;
		}

		return "  <td class='stData' style='width: " + width + ";' align='left'> " + Tag.safeHtml(ret) + " </td>\n";
	}



}
