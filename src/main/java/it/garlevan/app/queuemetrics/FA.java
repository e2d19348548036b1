package it.garlevan.app.queuemetrics;

import it.garlevan.tpf.Web;
import it.garlevan.tpf.common.containers.LProperties;
import it.garlevan.tpf.common.containers.LTable;
import it.garlevan.tpf.common.containers.LUser;
import it.garlevan.tpf.common.exceptions.TechException;
import it.garlevan.tpf.presentation.html.Tag;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.SkipPageException;

/**
 * The application's shared functions.
 */
public class FA {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	/** The settings of WEB-INF/configuration.properties, read once. */
	public static synchronized LProperties props(ServletContext contesto) {
		LProperties props = (LProperties) contesto.getAttribute("QM_PROPS");
		if (props == null) {
			Properties p = new Properties();
			try (InputStream in = contesto.getResourceAsStream("/WEB-INF/configuration.properties")) {
				p.load(in);
			} catch (IOException e) {
				throw new IllegalStateException("Cannot read the settings", e);
			}
			props = new LProperties(p);
			contesto.setAttribute("QM_PROPS", props);
		}
		return props;
	}

	/** A connection to the database of the settings. */
	public static Connection connection(ServletContext contesto) throws SQLException {
		LProperties p = props(contesto);
		return DriverManager.getConnection(p.getS("jdbc.url", ""), p.getS("jdbc.user", ""), p.getS("jdbc.password", ""));
	}

	/**
	 * When no user is logged on, runs the transaction verb instead of the page that calls this: the
	 * page's own output is dropped and the page ends here.
	 */
	public static void startTransactionIfNoUser(HttpServletRequest request, HttpServletResponse response, String verb, String param)
			throws ServletException, IOException, SkipPageException {
		LUser user = (LUser) request.getSession().getAttribute("TPF_USER");
		if (user == null || !user.userLoggedOn()) {
			request.getRequestDispatcher("/" + verb + ".do?TPF_XPAR1=" + param).forward(request, response);
			throw new SkipPageException();
		}
	}

	/** The application's base URL as the request reached it. */
	public static String getQmPrefix(HttpServletRequest request, String verb) {
		return Web.getWebappURI(request);
	}

	/** A database date 'YYYY-MM-DD HH:MM:SS' as Unix seconds. */
	public static int getTstsDataMysql(String date) {
		return (int) (Timestamp.valueOf(date).getTime() / 1000);
	}

	public static String toJson(Object o) throws TechException {
		try {
			return MAPPER.writeValueAsString(o);
		} catch (JsonProcessingException e) {
			throw new TechException("Cannot write JSON: " + e.getOriginalMessage(), e);
		}
	}

	/**
	 * The valCol of the row whose keyCol holds value; when no row does, the value itself if
	 * valueIfMissing, else "".
	 */
	public static String decodificaDaLTable(String value, LTable lt, int keyCol, int valCol, boolean valueIfMissing) {
		for (int r = 0; r < lt.numRows(); r++) {
			if (lt.getS(r, keyCol).equals(value)) {
				return lt.getS(r, valCol);
			}
		}
		return valueIfMissing ? value : "";
	}

	/** The agent's name (column 1 of a row of agents whose column 0 is the code) behind an icon. */
	public static String decodificaAgenteWithIcon(String agentCode, LTable ltAgents) {
		return "<span garlevan-icon='user'></span> " + Tag.safeHtml(decodificaDaLTable(agentCode, ltAgents, 0, 1, true));
	}
}
