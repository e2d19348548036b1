/*
 * A string-keyed map of mixed values whose getters never return null: a missing key or a value of
 * another type reads as "", 0, or a new empty LTable or LContext. That new empty container is not
 * stored, so changes to it are lost.
 */
package it.garlevan.tpf.common.containers;

import it.garlevan.tpf.U;

import java.util.HashMap;
import java.util.Map;

/**
 * The session's context (TPF_CONTESTO): the posted fields and what processors leave for the pages.
 */
public class LContext {

	private final Map<String, Object> values = new HashMap<>();

	public boolean defined(String key) {
		return values.containsKey(key);
	}

	public String getS(String key) {
		Object o = values.get(key);
		return o == null ? "" : o.toString();
	}

	public int getI(String key) {
		return U.cint(getS(key));
	}

	public LTable getLt(String key) {
		Object o = values.get(key);
		return o instanceof LTable ? (LTable) o : new LTable();
	}

	public LContext getLc(String key) {
		Object o = values.get(key);
		return o instanceof LContext ? (LContext) o : new LContext();
	}

	public void putS(String key, String value) {
		values.put(key, value);
	}

	public void putLt(String key, LTable value) {
		values.put(key, value);
	}
}
