package ch.garlevan.app.queuemetrics.platform.pbxs;

import ch.garlevan.app.queuemetrics.platform.PBXConsole;

import it.garlevan.app.queuemetrics.liveData.actions.PServer;
import it.garlevan.tpf.common.containers.LProperties;

/**
 * The base of the PBX drivers: the settings and the login of the user on whose behalf commands go.
 * A driver's setting KEY is read as "TREE.KEY", TREE being its defaultPropertiesTree(); for a
 * server, "TREE.KEY.SERVERID" comes first.
 */
public abstract class BasicPbxConsole implements PBXConsole {

	private LProperties props;
	private String userLogin = "";

	public void init(LProperties props, String userLogin) {
		this.props = props;
		this.userLogin = userLogin;
	}

	public String getUserLogin() {
		return userLogin;
	}

	public String getPropS(PServer server, String key, String defaultValue) {
		String general = props.getS(defaultPropertiesTree() + "." + key, defaultValue);
		return server == null ? general : props.getS(defaultPropertiesTree() + "." + key + "." + server.getServerId(), general);
	}

	public boolean getPropB(PServer server, String key, boolean defaultValue) {
		return Boolean.parseBoolean(getPropS(server, key, Boolean.toString(defaultValue)));
	}
}
