package it.garlevan.app.queuemetrics.autenticazione;

import it.garlevan.tpf.common.containers.LContext;
import it.garlevan.tpf.common.containers.LUser;
import it.garlevan.tpf.common.interfaces.TpfProcessorInterface;

import java.sql.Connection;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

/**
 * qm_logoff: logs the user off; the page shown next ends the session once it has rendered.
 */
public class logoff implements TpfProcessorInterface {

	public void doRun(HttpServletRequest request, ServletContext contesto, Connection con) {
		((LContext) request.getSession().getAttribute("TPF_CONTESTO")).putS("USER_SESSION_ABANDON", "1");
		request.getSession().setAttribute("TPF_USER", new LUser());
	}
}
