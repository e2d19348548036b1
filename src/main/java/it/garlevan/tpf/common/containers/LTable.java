package it.garlevan.tpf.common.containers;

import it.garlevan.tpf.U;

import java.util.ArrayList;
import java.util.List;

/**
 * A table of rows and columns that grows as cells are put into it. A cell never set reads as "".
 */
public class LTable {

	private final List<List<Object>> rows = new ArrayList<>();

	public int numRows() {
		return rows.size();
	}

	public Object getObject(int r, int c) {
		if (r < 0 || r >= rows.size() || c < 0 || c >= rows.get(r).size()) {
			return null;
		}
		return rows.get(r).get(c);
	}

	public String getS(int r, int c) {
		Object o = getObject(r, c);
		return o == null ? "" : o.toString();
	}

	public int getI(int r, int c) {
		return U.cint(getS(r, c));
	}

	public void putObject(int r, int c, Object value) {
		while (rows.size() <= r) {
			rows.add(new ArrayList<>());
		}
		List<Object> row = rows.get(r);
		while (row.size() <= c) {
			row.add(null);
		}
		row.set(c, value);
	}

	public void putS(int r, int c, String value) {
		putObject(r, c, value);
	}

	public void putI(int r, int c, int value) {
		putObject(r, c, Integer.toString(value));
	}
}
