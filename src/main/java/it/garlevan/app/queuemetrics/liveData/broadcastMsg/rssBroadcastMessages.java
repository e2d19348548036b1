/*
 * Builds the data for an RSS feed of broadcast messages addressed to the user named in the session
 * context. doRun reads that context from the session and fills a one-row feed header table. It
 * then authenticates the user, loads the agent's queues, fetches the broadcast messages that match
 * those queues, the supervisor, the location and the numeric user id, and turns each message into
 * an article row. Both tables are stored back in the context under RSS_feedInfo and RSS_articles,
 * including when authentication fails, in which case the article table stays empty.
 */
package it.garlevan.app.queuemetrics.liveData.broadcastMsg;

import ch.garlevan.app.queuemetrics.Props;

import it.garlevan.app.queuemetrics.FA;
import it.garlevan.app.queuemetrics.agaw.BO.AgentLUser;
import it.garlevan.app.queuemetrics.agaw.BO.AgentReader;
import it.garlevan.app.queuemetrics.agaw.BO.BroadcastMessages;
import it.garlevan.app.queuemetrics.agaw.BO.ExtendedLogOn;
import it.garlevan.tpf.U;
import it.garlevan.tpf.Web;
import it.garlevan.tpf.common.containers.LContext;
import it.garlevan.tpf.common.containers.LDecoder;
import it.garlevan.tpf.common.containers.LProperties;
import it.garlevan.tpf.common.containers.LTable;
import it.garlevan.tpf.common.containers.LUser;
import it.garlevan.tpf.common.exceptions.LogonException;
import it.garlevan.tpf.common.exceptions.OptiLockException;
import it.garlevan.tpf.common.exceptions.TechException;
import it.garlevan.tpf.common.exceptions.UserException;
import it.garlevan.tpf.common.interfaces.TpfProcessorInterface;

import java.sql.Connection;
import java.util.Date;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class rssBroadcastMessages implements TpfProcessorInterface {

	/**
	 * Needs a session already holding a TPF_CONTESTO context with a "user" entry; its only output
	 * is the two tables written into that context.
	 */
	public void doRun(HttpServletRequest request, ServletContext contesto, 
			Connection con) throws UserException, OptiLockException, TechException {

		HttpSession session = request.getSession();
		LContext ctx = (LContext) session.getAttribute("TPF_CONTESTO"); 
		LDecoder decoder = (LDecoder) session.getAttribute("TPF_DECODER");
		LUser usr = (LUser) session.getAttribute("TPF_USER");

        LProperties props = FA.props(contesto);
        LTable ltFeed = new LTable();
        LTable ltArt = new LTable();

        // Current time in whole seconds since the epoch, used for both timestamps in the feed
        // header.
        int now = getTimestamp(new Date());
        
        String userName = ctx.getS("user");
        
        Web.getWebappURI(request);
        String siteAddress = FA.getQmPrefix(request, "qm_rss_tasks");
        
        props.getS("url.qm", siteAddress);
        // The url.rss property wins over the computed site prefix, which is only the fallback base
        // for the feed link.
        String rssQm = props.getS("url.rss", siteAddress);
        
        // Header row columns: title, link back to this feed for the same user, description,
        // language, two timestamps, then a fixed 30.
        ltFeed.putS(0, 0, "QueueMetrics QM.master Broadcast Messages");
        ltFeed.putS(0, 1, rssQm + "/qm_rss_broadcasts.do?user=" + userName);
        
        ltFeed.putS(0, 2, "Broadcast Messages for " + userName );
        ltFeed.putS(0, 3, "en"); // Lang
        ltFeed.putI(0, 4, now);
        ltFeed.putI(0, 5, now);
        ltFeed.putI(0, 6, 30);
        
        // Logon
        // Autentica l'agente appena loggato
    	try {
    		int pwdDefaultLevel = Props.pwdDefaultLevel(props);
    		int pwdMinAllowedLevel = Props.pwdMinAllowedLevel(props);
    		
    		ExtendedLogOn loggaUtente = 
    			new ExtendedLogOn(con, pwdMinAllowedLevel, pwdDefaultLevel);    	
    	
    		// Called with an empty password and both flags false; a LogonException here skips
    		// straight to the catch, so no articles are produced.
    		AgentLUser agentUser = (AgentLUser) loggaUtente
    			.autenticaUser(userName, "", false, false);
    	
    		// The agent is set before the load, and the load must run before getLoadedQueueList is
    		// read below.
    		AgentReader reader = new AgentReader(con);
    		reader.setAgent(userName);
    		reader.fastLoadAllDataForAgent();
    	
    		BroadcastMessages broadcastMessages = new
    			BroadcastMessages(con);
    		
    		LTable ltTable =
    			broadcastMessages.fetchAgentData(
    					reader.getLoadedQueueList(), 
    					agentUser.getQMSupervisor(), 
    					agentUser.getQMLocation(), 
    					agentUser.getNumericUserId());

    		// Source rows carry the send time as a MySQL-style string in column 0 and the message
    		// text in column 1.
    		for (int r=0; r<ltTable.numRows(); r++) {
    			int sentAt = FA.getTstsDataMysql(ltTable.getS(r, 0));
    			String bcMsg = ltTable.getS(r, 1);
    			int hash = bcMsg.hashCode();

    			int row = ltArt.numRows();
    			ltArt.putS(row, 0, bcMsg);
    			ltArt.putS(row, 1, "");
    			ltArt.putS(row, 2, bcMsg);
    			// The article id comes from the text's hashCode, so two messages with identical
    			// text get the same id.
    			ltArt.putS(row, 3, "MSG_HSH#" + hash);
    			ltArt.putI(row, 4, sentAt);
    		}
    	}
    	catch (LogonException e) {
    		// Only logs; the feed is still published below with its header and no articles.
    		U.log(request, contesto, "No user " + userName );
    	}
        
    	ctx.putLt("RSS_feedInfo", ltFeed);
    	ctx.putLt("RSS_articles", ltArt);
	}
	
    
    /**
     * Truncates milliseconds to seconds; e.g. 1500 ms gives 1.
     */
    public int getTimestamp(Date d) {
    	return (int)(d.getTime() /1000);
    }
    
}
