package ch.garlevan.app.queuemetrics.platform;

public class Platform {

	/** The commands a PBX console can be asked to run. */
	public enum PbxFeature {
		AGENTLOGIN, AGENTLOGOUT, ADDMEMBER, REMOVEMEMBER, PAUSE, UNPAUSE, CALLOUTCOME, ADDFEATURECODE,
		REMOVEFEATURECODE, CUSTOMDIAL, SENDTEXT, SOFTHANGUP, TRANSFER, SPY_INBOUND, SPY_OUTBOUND, WRITE_INFO_VAR
	}
}
