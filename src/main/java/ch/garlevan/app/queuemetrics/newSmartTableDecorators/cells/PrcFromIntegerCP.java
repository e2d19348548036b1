/*
 * Renders an integer column as a right-aligned percentage cell, treating each stored value as
 * thousandths of a percent.
 */
package ch.garlevan.app.queuemetrics.newSmartTableDecorators.cells;

import it.garlevan.tpf.common.containers.LTable;
import it.garlevan.tpf.common.exceptions.TechException;
import it.garlevan.tpf.presentation.html.st.Cell;
import it.garlevan.tpf.presentation.html.st.ColumnInfo;
import it.garlevan.tpf.presentation.html.st.DataColumn;

public class PrcFromIntegerCP extends DataColumn {

    public static PrcFromIntegerCP build() {
        PrcFromIntegerCP re = new PrcFromIntegerCP();
        re.contents( Cell.Contents.PERCENTAGE );
        re.align( Cell.Alignment.RIGHT);
        return re;
    }

    @Override
    public Cell decorate(LTable table, int rowNumber, ColumnInfo ci) throws TechException {
        // The float is divided by 1000.0, so a stored 12345 becomes "12.345" and 500 becomes
        // "0.5".
        String val = "" + ( (float)table.getI(rowNumber, ci.columnNumber) / 1000.0 );
        return new Cell( val, Cell.Contents.PERCENTAGE, Cell.Alignment.RIGHT, Cell.Typography.NORMAL, Cell.Alarm.NONE, ci.width );
    }
}
