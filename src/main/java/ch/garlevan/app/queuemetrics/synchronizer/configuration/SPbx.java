/*
 * A configuration's PBX, matched and shown by its name; it never differs, so is never updated.
 */
package ch.garlevan.app.queuemetrics.synchronizer.configuration;

public class SPbx extends SObject {

	public final String name;

	public SPbx(String name) {
		this.name = name;
	}

	public String key() {
		return name;
	}

	public String getDescriptor() {
		return name;
	}
}
