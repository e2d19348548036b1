/*
 * When a login is posted, checks it and its password against the users table, stores the password
 * again at the configured default level, and puts the user in the session. Whenever the session's
 * user is logged on, the request then goes to the home page instead of the verb's own page.
 */
package it.garlevan.app.queuemetrics.autenticazione;

import ch.garlevan.app.queuemetrics.Props;

import it.garlevan.app.queuemetrics.FA;
import it.garlevan.app.queuemetrics.agaw.BO.ExtendedLogOn;
import it.garlevan.tpf.TransactionController;
import it.garlevan.tpf.common.containers.LContext;
import it.garlevan.tpf.common.containers.LProperties;
import it.garlevan.tpf.common.containers.LUser;
import it.garlevan.tpf.common.exceptions.LogonException;
import it.garlevan.tpf.common.exceptions.TechException;
import it.garlevan.tpf.common.exceptions.UserException;
import it.garlevan.tpf.common.interfaces.TpfProcessorInterface;

import java.sql.Connection;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * qm_start: the start page for a logged-on user; else the logon page, which posts login and
 * password back here.
 */
public class logon implements TpfProcessorInterface {

	public static final String START_PAGE = "/qm_home.jsp";

	public void doRun(HttpServletRequest request, ServletContext contesto, Connection con) throws UserException, TechException {
		HttpSession session = request.getSession();
		String login = request.getParameter("login");
		if (login != null) {
			LProperties props = FA.props(contesto);
			((LContext) session.getAttribute("TPF_CONTESTO")).putS("password", "");
			// The controller copied every request parameter into the session context, so the line
			// above blanks the posted password there before authenticating.
			try {
				LUser user = new ExtendedLogOn(con, Props.pwdMinAllowedLevel(props), Props.pwdDefaultLevel(props))
						.autenticaUser(login, request.getParameter("password"), true, true);
				session.setAttribute("TPF_USER", user);
			} catch (LogonException e) {
				// A wrong login skips the redirect below and becomes a user error that the
				// controller shows as a message. The session's user stays as it was.
				throw new UserException("Log-on refused: wrong user or password");
			}
		}
		if (((LUser) session.getAttribute("TPF_USER")).userLoggedOn()) {
			request.setAttribute(TransactionController.PAGE, START_PAGE);
		}
	}
}
