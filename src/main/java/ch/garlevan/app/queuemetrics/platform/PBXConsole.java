/*
 * Declares the commands a PBX driver carries out for the application: agent log-on and log-off,
 * queue membership, pauses, call outcomes and feature codes, dialing, text messages, hangup,
 * transfer, call monitoring and call variables. Each command method has a Platform.PbxFeature
 * constant of matching name, and isEnabledForThisDriver takes that constant. Every command method
 * may throw UserException or TechException. BasicPbxConsole builds its settings keys on
 * defaultPropertiesTree, reading "TREE.KEY" and, for a server, "TREE.KEY.SERVERID" first.
 */
package ch.garlevan.app.queuemetrics.platform;

import it.garlevan.app.queuemetrics.liveData.actions.PAgentCode;
import it.garlevan.app.queuemetrics.liveData.actions.PCallFtr;
import it.garlevan.app.queuemetrics.liveData.actions.PExtension;
import it.garlevan.app.queuemetrics.liveData.actions.POutcome;
import it.garlevan.app.queuemetrics.liveData.actions.PPause;
import it.garlevan.app.queuemetrics.liveData.actions.PQueue;
import it.garlevan.app.queuemetrics.liveData.actions.PServer;
import it.garlevan.app.queuemetrics.liveData.actions.PUnqId;
import it.garlevan.app.queuemetrics.liveData.actions.PVarName;
import it.garlevan.app.queuemetrics.liveData.actions.PVarValue;
import it.garlevan.tpf.common.exceptions.TechException;
import it.garlevan.tpf.common.exceptions.UserException;

import java.util.List;

/**
 * The commands that a driver sends to a PBX.
 */
public interface PBXConsole {

	/** How a supervisor listens to a call. */
	enum SpyMode { LISTEN, WHISPER, BARGE }

	/** The settings tree of the driver, e.g. "platform.jsonapi". */
	String defaultPropertiesTree();

	/**
	 * Answers per feature rather than per method, so SPY_INBOUND and SPY_OUTBOUND are asked about
	 * separately even though both monitor methods share a SpyMode.
	 */
	boolean isEnabledForThisDriver(Platform.PbxFeature cmdType);

	/**
	 * login takes the extension, but logout identifies the agent by server and agent code alone.
	 */
	void login(PExtension extension, PServer server, PAgentCode agentId) throws UserException, TechException;

	void logout(PServer server, PAgentCode agentId) throws UserException, TechException;

	/**
	 * addMember and removeMember take a list of queues, so one call covers several queues;
	 * customDial, the monitor methods and writeInfoVar take a single PQueue.
	 */
	void addMember(PExtension extension, PServer server, PAgentCode agentId, List<PQueue> queue) throws UserException, TechException;

	void removeMember(PExtension extension, PServer server, PAgentCode agentId, List<PQueue> queue) throws UserException, TechException;

	void pause(PExtension extension, PServer server, PAgentCode agentId, PPause pauseReason) throws UserException, TechException;

	void unpause(PExtension extension, PServer server, PAgentCode agentId) throws UserException, TechException;

	/**
	 * callOutcome and the two feature-code methods address a call by its PUnqId and take no
	 * extension or agent.
	 */
	void callOutcome(PServer server, PUnqId id, POutcome outcome) throws UserException, TechException;

	void addFeatureCode(PServer server, PUnqId id, PCallFtr ftCode) throws UserException, TechException;

	void removeFeatureCode(PServer server, PUnqId id, PCallFtr ftCode) throws UserException, TechException;

	void customDial(PExtension extension, PServer server, PQueue queue, PExtension dialedExtension) throws UserException, TechException;

	void sendText(PExtension sourceExtension, PServer server, PExtension destinationExtension, String text) throws UserException, TechException;

	void softHangup(PExtension extension, PServer server, PUnqId id, PAgentCode agentId) throws UserException, TechException;

	void transfer(PExtension callingExtension, PServer server, PUnqId id, PAgentCode agentId, PExtension transferToExtension) throws UserException, TechException;

	/**
	 * inboundMonitor and outboundMonitor take the same parameters in the same order, except that
	 * the sixth is the target extension here and the spied extension there.
	 */
	void inboundMonitor(SpyMode mode, PExtension callingExtension, PServer server, PAgentCode spyingAgentId, PExtension agentToMonitor,
			PExtension targetExtension, PUnqId id, PQueue queue, String addText, PUnqId externalNumber) throws UserException, TechException;

	void outboundMonitor(SpyMode mode, PExtension callingExtension, PServer server, PAgentCode spyingAgentId, PExtension agentToMonitor,
			PExtension spiedExtension, PUnqId id, PQueue queue, String addText, PUnqId externalNumber) throws UserException, TechException;

	/**
	 * Addresses the call by PUnqId and queue, and passes the variable's name and value as their
	 * own wrapped types.
	 */
	void writeInfoVar(PServer server, PUnqId id, PQueue queue, PVarName varName, PVarValue varValue) throws UserException, TechException;
}
