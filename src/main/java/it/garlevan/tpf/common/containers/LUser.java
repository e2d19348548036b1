package it.garlevan.tpf.common.containers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The session's user (TPF_USER). A user made with no arguments is not logged on.
 */
public class LUser {

	private final boolean loggedOn;
	private final String login;
	private final String realName;
	private final String desClasse;
	private final Set<String> keys = new HashSet<>();

	public LUser() {
		this(false, "", "", "", "");
	}

	/** A logged-on user; keys are separated by blanks. */
	public LUser(String login, String realName, String desClasse, String keys) {
		this(true, login, realName, desClasse, keys);
	}

	private LUser(boolean loggedOn, String login, String realName, String desClasse, String keys) {
		this.loggedOn = loggedOn;
		this.login = login;
		this.realName = realName;
		this.desClasse = desClasse;
		this.keys.addAll(Arrays.asList(keys.trim().split("\\s+")));
	}

	public boolean userLoggedOn() {
		return loggedOn;
	}

	public String getLogin() {
		return login;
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
