package it.garlevan.tpf.common.containers;

import java.util.Properties;

/**
 * The application's settings. A system property of the same name overrides the file's value.
 */
public class LProperties {

	private final Properties props;

	public LProperties(Properties props) {
		this.props = props;
	}

	public String getS(String key, String defaultValue) {
		return System.getProperty(key, props.getProperty(key, defaultValue));
	}
}
