package it.garlevan.tpf.presentation.html.st;

/**
 * The table column a DataColumn renders and its width.
 */
public class ColumnInfo {

	public final int columnNumber;
	public final String width;

	public ColumnInfo(int columnNumber, String width) {
		this.columnNumber = columnNumber;
		this.width = width;
	}
}
