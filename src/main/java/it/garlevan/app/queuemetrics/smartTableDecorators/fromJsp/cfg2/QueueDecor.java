/*
 * Renders a queue name as a link that opens the queue edit transaction keyed by column 0.
 */
package it.garlevan.app.queuemetrics.smartTableDecorators.fromJsp.cfg2;

import it.garlevan.tpf.common.containers.LTable;
import it.garlevan.tpf.common.exceptions.TechException;
import it.garlevan.tpf.common.interfaces.TpfCellDecoratorInterface;
import it.garlevan.tpf.presentation.html.Tag;

public class QueueDecor implements TpfCellDecoratorInterface {
	
	public QueueDecor() {}

	public String decorate(LTable _t, int _row, int _col, String widths) throws TechException {
		
		// The key is escaped for JavaScript and then for HTML because it sits in a script inside
		// an attribute. No td element is emitted.
		return "<a href='javascript:startTransaction(\"qm_cfg2_queues_edit\", \"" + Tag.safeHtmlParameterContent(Tag.safeJSParmContent(_t.getS(_row, 0))) + "\");'>" + Tag.safeHtmlParameterContent(_t.getS(_row, _col)) + "</a>" + "\n";
	}
	

}
