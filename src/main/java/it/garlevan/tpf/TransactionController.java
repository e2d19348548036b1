package it.garlevan.tpf;

import it.garlevan.app.queuemetrics.FA;
import it.garlevan.app.queuemetrics.autenticazione.start;
import it.garlevan.tpf.common.containers.LContext;
import it.garlevan.tpf.common.containers.LErrors;
import it.garlevan.tpf.common.containers.LUser;
import it.garlevan.tpf.common.exceptions.UserException;
import it.garlevan.tpf.common.interfaces.TpfProcessorInterface;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Runs one transaction a request: the verb posted as TPF_VERBO to /tpf, or NAME of a /NAME.do.
 * WEB-INF/transactions.properties maps each verb to "processor class | page [| public]": the
 * processor (optional) runs first, then the page is shown. Only a public verb runs for a session
 * with no logged-on user; any other shows the logon page instead.
 */
public class TransactionController extends HttpServlet {

	/** A request attribute by which a processor names another page for this request. */
	public static final String PAGE = "TPF_PAGE";

	private final Properties transactions = new Properties();

	@Override
	public void init() throws ServletException {
		try (InputStream in = getServletContext().getResourceAsStream("/WEB-INF/transactions.properties")) {
			transactions.load(in);
		} catch (IOException e) {
			throw new ServletException(e);
		}
	}

	@Override
	protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		request.setCharacterEncoding("UTF-8");
		HttpSession session = request.getSession();
		start.initOggettiContesto(session, getServletContext(), request.getHeader("Accept-Language"));
		LContext ctx = (LContext) session.getAttribute("TPF_CONTESTO");
		for (String p : request.getParameterMap().keySet()) {
			ctx.putS(p, request.getParameter(p));
		}
		String path = request.getServletPath();
		String verb = path.endsWith(".do") ? path.substring(1, path.length() - 3) : ctx.getS("TPF_VERBO");
		ctx.putS("TPF_VERBO", verb);
		ctx.putS("TPF_XPAR1", request.getParameter("TPF_XPAR1") == null ? "" : request.getParameter("TPF_XPAR1"));
		String tx = transactions.getProperty(verb);
		if (tx == null) {
			request.setAttribute("TPF_MESSAGE", "Unknown transaction: " + verb);
			request.getRequestDispatcher("/sys_errore_jsp.jsp").forward(request, response);
			return;
		}
		String[] parts = (tx + "| ").split("\\|");
		if (!parts[2].trim().equals("public") && !((LUser) session.getAttribute("TPF_USER")).userLoggedOn()) {
			parts = (transactions.getProperty("qm_start") + "| ").split("\\|");
		}
		String processor = parts[0].trim();
		if (!processor.isEmpty()) {
			try (Connection con = FA.connection(getServletContext())) {
				((TpfProcessorInterface) Class.forName(processor).getDeclaredConstructor().newInstance())
						.doRun(request, getServletContext(), con);
			} catch (UserException e) {
				session.setAttribute("TPF_ERRORI", new LErrors(e.getMessage()));
			} catch (Exception e) {
				throw new ServletException("Transaction " + verb + " failed: " + e.getMessage(), e);
			}
		}
		Object page = request.getAttribute(PAGE);
		request.getRequestDispatcher(page != null ? page.toString() : parts[1].trim()).forward(request, response);
	}
}
