/*
 * Renders an LTable as an HTML table. Columns are added in display order, each naming a table
 * column, a width and an optional decorator. render then walks every row and takes one td from
 * each column. setDecoder reaches only the columns already added, so it must be called after them.
 */
package it.garlevan.tpf.presentation.html;

import it.garlevan.tpf.common.containers.LDecoder;
import it.garlevan.tpf.common.containers.LTable;
import it.garlevan.tpf.common.exceptions.TechException;
import it.garlevan.tpf.common.interfaces.TpfCellDecoratorInterface;
import it.garlevan.tpf.presentation.html.decorators.InternationalizedDecor;

import java.util.ArrayList;
import java.util.List;

/**
 * An HTML table of an LTable's rows: a header row of the column titles, then each cell through its
 * column's decorator, or as escaped text when it has none.
 */
public class SmartTable {

	private final String name;
	private final LTable lt;
	private record Column(String title, int col, String width, TpfCellDecoratorInterface decorator) {
	}

	private final List<Column> columns = new ArrayList<>();
	/**
	 * The default class, replaced by withTableClass, which returns this so calls can be chained.
	 */
	private String tableClass = "ST";

	public SmartTable(String name, LTable lt) {
		this.name = name;
		this.lt = lt;
	}

	public void addColumn(String title, int col, String width) {
		addColumn(title, col, width, null);
	}

	public void addColumn(String title, int col, String width, TpfCellDecoratorInterface decorator) {
		columns.add(new Column(title, col, width, decorator));
	}

	public SmartTable withTableClass(String tableClass) {
		this.tableClass = tableClass;
		return this;
	}

	/** Hands the decoder to the columns whose decorator speaks the user's language. */
	public void setDecoder(LDecoder dec) {
		for (Column c : columns) {
			if (c.decorator() instanceof InternationalizedDecor) {
				((InternationalizedDecor) c.decorator()).setDecoder(dec);
			}
		}
	}

	public int numRows() {
		return lt.numRows();
	}

	public String render() throws TechException {
		StringBuilder sb = new StringBuilder();
		sb.append("<table class='").append(tableClass).append("' id='").append(Tag.safeHtmlParameterContent(name)).append("'>\n");
		sb.append("<tr class='ST_TRH'>");
		for (Column c : columns) {
			// Titles are written without escaping, so they must already be valid HTML.
			sb.append("<th>").append(c.title()).append("</th>");
		}
		sb.append("</tr>\n");
		for (int r = 0; r < lt.numRows(); r++) {
			// Rows alternate between the classes ST_TR0 and ST_TR1, with row 0 taking ST_TR0.
			sb.append("<tr class='ST_TR").append(r % 2).append("'>\n");
			for (Column c : columns) {
				// A decorator gets the raw table and returns the whole td itself; without one, the
				// cell's string is escaped, and an unset cell shows as empty.
				sb.append(c.decorator() != null ? c.decorator().decorate(lt, r, c.col(), c.width())
						: "  <td class='stData' style='width: " + c.width() + ";'>" + Tag.safeHtml(lt.getS(r, c.col())) + "</td>\n");
			}
			sb.append("</tr>\n");
		}
		return sb.append("</table>\n").toString();
	}
}
