package ch.garlevan.app.queuemetrics.synchronizer.configuration;

public class SAgent extends SObject {

	public final String code;
	public String name;
	public String password;
	private boolean userToBeCreated = false;

	public SAgent(String code, String name, String password) {
		this.code = code;
		this.name = name;
		this.password = password;
	}

	public String key() {
		return code;
	}

	public String getDescriptor() {
		return name.isEmpty() ? code : code + " - " + name;
	}

	/** A name that the source gives and the other configuration lacks. */
	public boolean differsFrom(SObject other) {
		return !name.isEmpty() && !name.equals(((SAgent) other).name);
	}

	/** Whether a log-on user is created with the agent. */
	public boolean isUserToBeCreated() {
		return userToBeCreated;
	}

	public void setUserToBeCreated(boolean userToBeCreated) {
		this.userToBeCreated = userToBeCreated;
	}
}
