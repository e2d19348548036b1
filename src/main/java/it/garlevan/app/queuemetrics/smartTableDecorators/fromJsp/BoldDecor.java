/*
 * Renders a cell as a bold h3 heading inside a span. When built with all three arguments, the span
 * becomes clickable and calls startTransaction with the transaction name and a parameter made of
 * the field name, the row index and the current vertical scroll.
 */
package it.garlevan.app.queuemetrics.smartTableDecorators.fromJsp;

import it.garlevan.tpf.common.containers.LTable;
import it.garlevan.tpf.common.exceptions.TechException;
import it.garlevan.tpf.common.interfaces.TpfCellDecoratorInterface;
import it.garlevan.tpf.presentation.html.Tag;

public class BoldDecor implements TpfCellDecoratorInterface {

    /**
     * Non-null only after the three-argument constructor; decorate checks it for null but takes
     * the row from iRiga.
     */
    private Integer _rowIndex = null;

    private String _transactionName = null;

    private String _fieldName = null;

    public BoldDecor() {

    }

    public BoldDecor(int rowIndex, String transactionName, String fieldName) {
        _rowIndex = rowIndex;
        _transactionName = transactionName;
        _fieldName = fieldName;
    }

    @Override
    public String decorate(LTable lt, int iRiga, int iColonna, String width) throws TechException {
        String tableCellVal = lt.getS(iRiga, iColonna);

        StringBuilder builder = new StringBuilder();

        builder.append("<td class='stData'  style='width:")
                .append(width)
                .append(";'>");

        // span
        builder.append("<span");
        // Behaviour is only added when all three values are set, so the no-argument constructor
        // always yields a plain, non-clickable span.
        if (_rowIndex != null && _transactionName != null && _fieldName != null) {
            builder.append(" id='").append(iRiga).append("' class='clickable'");
            // With transaction "edit", field "f" and row 3 this produces
            // startTransaction('edit','f3-'+y), where y is read from window.scrollY at click time.
            builder.append(" onclick=\"{var y = window.scrollY; startTransaction('")
                    .append(_transactionName)
                    .append("','")
                    .append(_fieldName)
                    .append(iRiga)
                    .append("-'+y)}\"");
        }
        builder.append(">");

        // b
        builder.append("<h3>")
                .append("<b>")
                .append(Tag.safeHtml(tableCellVal))
                .append("</b>")
                .append("</h3>");

        // closing span
        builder.append("</span>");

        // closing the td
        builder.append("</td>\n");

        return builder.toString();
    }

}
