package it.garlevan.tpf.common.containers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The session's user (TPF_USER). A user made with no arguments is not logged on.
 */
public class LUser {

	private final boolean loggedOn;
	private final String realName;
	private final String desClasse;
	private final Set<String> keys = new HashSet<>();

	public LUser() {
		this(false, "", "", "");
	}

	/** A logged-on user; keys are separated by blanks. */
	public LUser(String realName, String desClasse, String keys) {
		this(true, realName, desClasse, keys);
	}

	private LUser(boolean loggedOn, String realName, String desClasse, String keys) {
		this.loggedOn = loggedOn;
		this.realName = realName;
		this.desClasse = desClasse;
		this.keys.addAll(Arrays.asList(keys.trim().split("\\s+")));
	}

	public boolean userLoggedOn() {
		return loggedOn;
	}

	public String getRealName() {
		return realName;
	}

	public String getDesClasse() {
		return desClasse;
	}

	public boolean hasKey(String key) {
		return keys.contains(key);
	}
}
