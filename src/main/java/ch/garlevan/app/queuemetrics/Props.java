package ch.garlevan.app.queuemetrics;

import it.garlevan.tpf.U;
import it.garlevan.tpf.common.containers.LProperties;

/**
 * Settings read in more than one place.
 */
public class Props {

	/** The level at which new passwords are stored (0 plain text, 1 SHA-256). */
	public static int pwdDefaultLevel(LProperties props) {
		return U.cint(props.getS("auth.pwd.default_level", "1"));
	}

	/** The lowest level of a stored password that still logs on. */
	public static int pwdMinAllowedLevel(LProperties props) {
		return U.cint(props.getS("auth.pwd.min_allowed_level", "0"));
	}
}
