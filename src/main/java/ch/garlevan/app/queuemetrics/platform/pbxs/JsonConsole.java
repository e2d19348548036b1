/*
 * Drives a PBX through a configurable HTTP endpoint by turning each console operation into a
 * JsonConsoleMessage and posting its JSON form. Each operation method calls build to start a
 * message with the feature name, server id, user login and per-server token, chains add, msg or
 * var calls to fill the fields that operation needs, then hands it to send. send reads the URL,
 * HTTP method and verbose flag from the "platform.jsonapi" property tree, serialises the message
 * and sends it as the single "cmd" parameter. The most recent message is kept in lastMessageSent.
 */
package ch.garlevan.app.queuemetrics.platform.pbxs;

import ch.garlevan.app.queuemetrics.platform.PBXConsole;
import ch.garlevan.app.queuemetrics.platform.Platform;

import it.garlevan.app.queuemetrics.FA;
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
import it.garlevan.tpf.U;
import it.garlevan.tpf.common.exceptions.TechException;
import it.garlevan.tpf.common.exceptions.UserException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JsonConsole extends BasicPbxConsole {

    private static final Logger logger = LoggerFactory.getLogger(JsonConsole.class);
    /**
     * Set at the start of send, so it holds the message even when the request fails or is skipped.
     */
    protected JsonConsoleMessage lastMessageSent = null;

    @Override
    public String defaultPropertiesTree() {
        return "platform.jsonapi";
    }

    @Override
    public boolean isEnabledForThisDriver(Platform.PbxFeature cmdType) {
        // The "enabled" property is a comma-separated list of feature names compared to the enum
        // name ignoring case, so "pause,unpause" enables PAUSE and UNPAUSE; entries are not
        // trimmed, and an empty property matches no feature.
        String[] cmds = getPropS(null, "enabled", "").split(",");
        String cmdName = cmdType.name();
        for (String c: cmds){
            if (cmdName.equalsIgnoreCase(c))
                return true;
        }
        return false;
    }

    /**
     * The token is read for the given server, while URL, method and verbose are read with a null
     * server in send.
     */
    private JsonConsoleMessage build(Platform.PbxFeature action, PServer server ) {
        JsonConsoleMessage cm = JsonConsoleMessage.build( action );
        // Defaults to an empty token when the property is unset.
        return cm.setup(server, getUserLogin(), getPropS( server, "token", "") );
    }

    private void send(JsonConsoleMessage msg ) throws TechException {
        lastMessageSent = msg;

        boolean verbose = getPropB(null, "verbose", false);

        String httpMethod= getPropS(null, "method", "POST");
        // Both flags are false for any method other than POST or GET, which sends nothing and only
        // logs the problem.
        boolean usePost = httpMethod.equalsIgnoreCase("POST");
        boolean useGet  = httpMethod.equalsIgnoreCase("GET");

        String url = getPropS(null, "url", "");
        // Serialised once, so the same JSON string is sent and, when verbose, logged.
        String jsonParam = FA.toJson( msg );

        if (verbose) {
            // the access token is masked so it does not end up in the logs
            String loggedPayload = (msg.token == null || msg.token.isEmpty()) ? jsonParam : jsonParam.replace( msg.token, "***" );
            logger.error("Sending command to : " + url + " - Payload: " + loggedPayload );
        }

        Map<String, String> params = new HashMap<>();
        // The whole message travels as one form parameter named "cmd" rather than as separate
        // fields.
        params.put("cmd", jsonParam );

        String result = "";

        // The response body is only used for verbose logging; it is neither returned nor checked.
        if( usePost ) {
            result = U.httpPost(url, params);
        }
        else if( useGet ) {
            result = U.httpGet(url, params);
        }
        else {
            logger.error("Unknown HTTP method: " + httpMethod+" - Skipping request");
        }

        if( verbose ) {
            logger.error(" -- Result: " + result);
        }
    }


    @Override
    public void login(PExtension extension, PServer server, PAgentCode agentId) throws UserException, TechException {
        send( build( Platform.PbxFeature.AGENTLOGIN, server ).add( agentId ) );
    }

    @Override
    public void logout(PServer server, PAgentCode agentId) throws UserException, TechException {
        send( build( Platform.PbxFeature.AGENTLOGOUT, server ).add( agentId ) );
    }

    @Override
    public void addMember(PExtension extension, PServer server, PAgentCode agentId, List<PQueue> queue) throws UserException, TechException {
        send( build( Platform.PbxFeature.ADDMEMBER, server ).add( agentId ).add( extension ).add( queue ) );
    }

    @Override
    public void removeMember(PExtension extension, PServer server, PAgentCode agentId, List<PQueue> queue) throws UserException, TechException {
        send( build( Platform.PbxFeature.REMOVEMEMBER, server ).add( agentId ).add( extension ).add( queue ) );
    }

    @Override
    public void pause(PExtension extension, PServer server, PAgentCode agentId, PPause pauseReason) throws UserException, TechException {
        // The pause reason goes into message as its id, alongside agent and extension.
        send( build( Platform.PbxFeature.PAUSE, server ).add( agentId ).add( extension ).msg( pauseReason.getId() ) );
    }

    @Override
    public void unpause(PExtension extension, PServer server, PAgentCode agentId) throws UserException, TechException {
        send( build( Platform.PbxFeature.UNPAUSE, server ).add( agentId ).add( extension ) );
    }

    @Override
    public void callOutcome(PServer server, PUnqId id, POutcome outcome) throws UserException, TechException {
        send( build( Platform.PbxFeature.CALLOUTCOME, server ).add( id ).msg( outcome.getId() ) );
    }

    @Override
    public void addFeatureCode(PServer server, PUnqId id, PCallFtr ftCode) throws UserException, TechException {
        // Adding sends the code together with its message text, while removing sends only the id.
        send( build( Platform.PbxFeature.ADDFEATURECODE, server ).add( id ).msg( ftCode.toCodeAndMessage() ) );
    }

    @Override
    public void removeFeatureCode(PServer server, PUnqId id, PCallFtr ftCode) throws UserException, TechException {
        send( build( Platform.PbxFeature.REMOVEFEATURECODE, server ).add( id ).msg( ftCode.getId() ) );
    }

    @Override
    public void customDial(PExtension extension, PServer server, PQueue queue, PExtension dialedExtension) throws UserException, TechException {
        // The calling extension fills extension and the dialed one fills targetExtension; the
        // single queue is wrapped in a one-element list.
        send( build( Platform.PbxFeature.CUSTOMDIAL, server ).add( extension, dialedExtension ).add( queue ) );
    }

    @Override
    public void sendText(PExtension sourceExtension, PServer server, PExtension destinationExtension, String text) throws UserException, TechException {
        send( build( Platform.PbxFeature.SENDTEXT, server ).add( sourceExtension, destinationExtension ).msg( text ) );
    }

    @Override
    public void softHangup(PExtension extension, PServer server, PUnqId id, PAgentCode agentId ) throws UserException, TechException {
        send( build( Platform.PbxFeature.SOFTHANGUP, server ).add( extension ).add( id ).add( agentId ) );
    }

    @Override
    public void transfer(PExtension callingExtension, PServer server, PUnqId id, PAgentCode agentId, PExtension transferToExtension) throws UserException, TechException {
        // The transfer destination is carried in targetExtension.
        send( build( Platform.PbxFeature.TRANSFER, server ).add( callingExtension, transferToExtension ).add( id ).add( agentId ) );
    }

    @Override
    public void inboundMonitor(PBXConsole.SpyMode mode, PExtension callingExtension, PServer server, PAgentCode spyingAgentId, PExtension agentToMonitor, PExtension targetExtension, PUnqId id, PQueue queue, String addText, PUnqId externalNumber) throws UserException, TechException {
        // The monitored agent's extension goes into targetExtension, externalNumber fills callId,
        // and the spy mode name becomes the message.
        send( build( Platform.PbxFeature.SPY_INBOUND, server ).add( callingExtension, agentToMonitor ).add( externalNumber ).add( spyingAgentId).add( queue ).msg( mode.name() ) );
    }

    @Override
    public void outboundMonitor(PBXConsole.SpyMode mode, PExtension callingExtension, PServer server, PAgentCode spyingAgentId, PExtension agentToMonitor, PExtension spiedExtension, PUnqId id, PQueue queue, String addText, PUnqId externalNumber) throws UserException, TechException {
        // Fills the same fields as inboundMonitor, differing only in the action name.
        send( build( Platform.PbxFeature.SPY_OUTBOUND, server ).add( callingExtension, agentToMonitor ).add( externalNumber ).add( spyingAgentId ).add( queue ).msg( mode.name() ) );
    }

    @Override
    public void writeInfoVar( PServer server, PUnqId id, PQueue queue, PVarName varName, PVarValue varValue ) throws UserException, TechException {
        // The variable name travels in targetExtension and its value in message, both in their
        // qlog-safe form.
        send( build( Platform.PbxFeature.WRITE_INFO_VAR, server ).add( id ).add( queue ).var( varName.getQlogSafeValue(), varValue.getQlogSafeValue() ) );
    }

    /**
     * Public fields form the JSON body; fields no builder call touches keep their defaults, "" for
     * the identity fields and null for the rest. Every setter returns this so calls can be
     * chained.
     */
    public static class JsonConsoleMessage {
        public String requestor = "";
        public String token= "";
        public String action = "";

        // Login data
        public String login = "";
        public String serverId = "";
        public JsonConsoleMessage_Agent agent = null;

        // Channel data
        public String extension = null;
        public String targetExtension = null;

        // Queue data
        public List<JsonConsoleMessage_Queue> queues = null;

        // Call data
        public String callId = null;

        // Generic data
        public String message = null;

        /**
         * The action is the feature's enum name, such as "AGENTLOGIN", and the requestor is a
         * fixed label.
         */
        public static JsonConsoleMessage build( Platform.PbxFeature action ) {
            JsonConsoleMessage jc = new JsonConsoleMessage();
            jc.action = action.name();
            jc.requestor = "QueueMetrics reporting QM.master";
            return jc;
        }

        public JsonConsoleMessage setup( PServer server, String login, String token ) {
            this.serverId = server.getServerId();
            this.login = login;
            this.token = token;
            return this;
        }

        /**
         * Which add overload runs depends on the argument's declared type; a later call of the
         * same overload overwrites the earlier value.
         */
        public JsonConsoleMessage add( PExtension extension ) {
            this.extension = extension.getId();
            return this;
        }

        /**
         * The second extension is stored as targetExtension, used as the dial, text, transfer or
         * monitor target by the callers.
         */
        public JsonConsoleMessage add( PExtension extension, PExtension transferId ) {
            this.extension = extension.getId();
            this.targetExtension = transferId.getId();
            return this;
        }

        /**
         * The call's unique id is stored as callId.
         */
        public JsonConsoleMessage add( PUnqId id ) {
            this.callId = id.getId();
            return this;
        }

        /**
         * Wraps the agent code in a nested agent object, replacing any agent set before.
         */
        public JsonConsoleMessage add( PAgentCode agentId ) {
            JsonConsoleMessage_Agent ja = new JsonConsoleMessage_Agent();
            ja.agentId = agentId.getId();
            this.agent = ja;
            return this;
        }

        /**
         * Delegates to the list overload, so a single queue still serialises as a one-element
         * queues array.
         */
        public JsonConsoleMessage add( PQueue queue ) {
            List<PQueue> l = new ArrayList<PQueue>();
            l.add( queue );
            add( l );
            return this;
        }

        /**
         * Builds a fresh list each call, replacing earlier queues; an empty input list yields an
         * empty array rather than null. Penalty is turned into text, so a penalty of 2 becomes
         * "2".
         */
        public JsonConsoleMessage add( List<PQueue> queue ) {
            List<JsonConsoleMessage_Queue> jl = new ArrayList<>();

            for (PQueue q: queue) {
                JsonConsoleMessage_Queue ja = new JsonConsoleMessage_Queue();
                ja.queueId = q.getQueueId();
                ja.penalty = "" + q.getPenalty();
                jl.add(ja);
            }

            this.queues = jl;
            return this;
        }

        /**
         * Carries the operation-specific payload: pause reason, outcome, feature code, text or spy
         * mode.
         */
        public JsonConsoleMessage msg(String msg ) {
            this.message = msg;
            return this;
        }

        /**
         * Reuses targetExtension for the name and message for the value instead of adding
         * dedicated fields.
         */
        public JsonConsoleMessage var( String varName, String varValue ) {
            this.targetExtension = varName;
            this.message = varValue;
            return this;
        }
    }

    /**
     * externalReference is not set by the message builders here, so it stays null.
     */
    public static class JsonConsoleMessage_Queue {
        public String queueId = "";
        public String penalty = "";

        public String externalReference = null;
    }

    /**
     * Holds only the agent id; externalReference stays null as no builder assigns it.
     */
    public static class JsonConsoleMessage_Agent {
        public String agentId = "";
        public String externalReference = null;
    }
}
