package it.garlevan.tpf.common.containers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The session's English labels (TPF_DECODER) and the named tables loaded beside them. A table file, read
 * from the web application's classes, holds one row a line with its columns separated by "|".
 */
public class LDecoder {

	private static final String LABELS = "labels";

	private final Locale locale;
	private final Map<String, LTable> tables = new HashMap<>();
	private final Map<String, String> labels = new HashMap<>();

	public LDecoder(Locale locale) {
		this.locale = locale;
		load(LABELS, "labels_en.txt", 0, 1);
		LTable lt = table(LABELS);
		for (int r = 0; r < lt.numRows(); r++) {
			labels.put(lt.getS(r, 0), lt.getS(r, 1));
		}
	}

	/** The label of a key, or the key itself when the labels lack it. */
	public String k(String key) {
		return labels.getOrDefault(key, key);
	}

	/** Loads a table file under a name: column 0 of the table holds keyCol, column 1 valCol. */
	public void load(String name, String file, int keyCol, int valCol) {
		LTable lt = new LTable();
		try (InputStream in = LDecoder.class.getClassLoader().getResourceAsStream(file)) {
			if (in == null) {
				throw new IOException("No table file " + file);
			}
			BufferedReader br = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			String line;
			while ((line = br.readLine()) != null) {
				if (line.isBlank() || line.startsWith("#")) {
					continue;
				}
				String[] cols = line.split("\\|", -1);
				int r = lt.numRows();
				lt.putS(r, 0, cols[keyCol].trim());
				lt.putS(r, 1, cols[valCol].trim());
			}
		} catch (IOException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
		tables.put(name, lt);
	}

	public LTable table(String name) {
		return tables.getOrDefault(name, new LTable());
	}

	public Locale getLocale() {
		return locale;
	}
}
