package it.garlevan.tpf.presentation.html.st;

import it.garlevan.tpf.common.containers.LTable;
import it.garlevan.tpf.common.exceptions.TechException;

/**
 * A column that turns a table value into a Cell of its kind of contents and alignment.
 */
public class DataColumn {

	protected Cell.Contents contents = Cell.Contents.TEXT;
	protected Cell.Alignment alignment = Cell.Alignment.LEFT;

	public DataColumn contents(Cell.Contents contents) {
		this.contents = contents;
		return this;
	}

	public DataColumn align(Cell.Alignment alignment) {
		this.alignment = alignment;
		return this;
	}

	public Cell decorate(LTable table, int rowNumber, ColumnInfo ci) throws TechException {
		return new Cell(table.getS(rowNumber, ci.columnNumber), contents, alignment, Cell.Typography.NORMAL, Cell.Alarm.NONE, ci.width);
	}
}
