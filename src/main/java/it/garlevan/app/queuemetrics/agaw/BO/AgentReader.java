/*
 * Loads the queue names of one agent code, sorted by name. Call setAgent, then
 * fastLoadAllDataForAgent, then read getLoadedQueueList. The list object is kept between loads, so
 * each load replaces what the previous one found.
 */
package it.garlevan.app.queuemetrics.agaw.BO;

import it.garlevan.tpf.common.exceptions.TechException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads what the database holds of one agent: the queues it is a member of.
 */
public class AgentReader {

	private final Connection con;
	private String agent = "";
	private final List<String> queues = new ArrayList<>();

	public AgentReader(Connection con) {
		this.con = con;
	}

	public void setAgent(String agentCode) {
		agent = agentCode;
	}

	public void fastLoadAllDataForAgent() throws TechException {
		// Cleared first so that loading another agent does not keep the previous agent's queues. A
		// failed read leaves the list empty or only partly filled.
		queues.clear();
		try (PreparedStatement ps = con.prepareStatement("SELECT queue_name FROM queue_members WHERE agent_code = ? ORDER BY queue_name")) {
			ps.setString(1, agent);
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					queues.add(rs.getString(1));
				}
			}
		} catch (SQLException e) {
			throw new TechException("Cannot read the queues of agent " + agent, e);
		}
	}

	public List<String> getLoadedQueueList() {
		return queues;
	}
}
