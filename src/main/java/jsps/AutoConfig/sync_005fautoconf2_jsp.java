/*
 * Renders a server-side HTML page showing step two of a PBX synchronizer wizard, wrapped in the
 * shared header and footer. It first reads per-session objects (context, decoder, user, pending
 * error, layout preferences) and sends no-cache headers. It then builds the header, whose title,
 * logo and links change with login state and user keys, and draws the menu. The body loads the
 * wizard labels, draws a navigation bar, and shows the detected configuration list between two
 * Next buttons that post the verb autoconf_Synchronizer with StepID_2. The footer adds a formatted
 * date and the render time, and may end the session.
 */
package jsps.AutoConfig;

import it.garlevan.app.queuemetrics.FA;
import it.garlevan.app.queuemetrics.autenticazione.start;
import it.garlevan.app.queuemetrics.html.AssetManager;
import it.garlevan.app.queuemetrics.html.HtmlGeneratorEx;
import it.garlevan.app.queuemetrics.html.LayoutPrefsContainer;
import it.garlevan.app.queuemetrics.html.NoCache;
import it.garlevan.app.queuemetrics.html.QmFlipMenu;
import it.garlevan.app.queuemetrics.html.WizardNavigationBar;
import it.garlevan.app.queuemetrics.smartTableDecorators.fromJsp.BoldDecor;
import it.garlevan.app.queuemetrics.smartTableDecorators.fromJsp.ObjectListDecor;
import it.garlevan.tpf.Str;
import it.garlevan.tpf.Web;
import it.garlevan.tpf.common.containers.LContext;
import it.garlevan.tpf.common.containers.LDecoder;
import it.garlevan.tpf.common.containers.LErrors;
import it.garlevan.tpf.common.containers.LTable;
import it.garlevan.tpf.common.containers.LUser;
import it.garlevan.tpf.presentation.html.SmartTable;

import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet class for the page; the container calls _jspService once per request, and all
 * per-request state lives in that method's locals, so one instance can serve concurrent requests.
 */
public final class sync_005fautoconf2_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * Shared by all instances; it supplies and later releases the PageContext for each request and
   * gives access to the application context for EL.
   */
  private static final javax.servlet.jsp.JspFactory _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Maps each included fragment path to a timestamp, so the container can tell when an include
   * changed and the page must be rebuilt.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Package and class import lists exposed through JspSourceImports, used when resolving class
   * names in EL expressions.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // Initial capacities only size the collections; adding more entries still works.
    _jspx_dependants = new java.util.LinkedHashMap<java.lang.String,java.lang.Long>(3);
    _jspx_dependants.put("/WEB-INF/jspf/page-containers/00_page_header.jspf", Long.valueOf(1789372368047L));
    _jspx_dependants.put("/WEB-INF/jspf/page-containers/00_page_footer.jspf", Long.valueOf(1789372368047L));
    _jspx_dependants.put("/WEB-INF/jspf/page-containers/00_footer.jspf", Long.valueOf(1789372368047L));
    _jspx_imports_packages = new java.util.LinkedHashSet<java.lang.String>(19);
    _jspx_imports_packages.add("javax.servlet");
    _jspx_imports_packages.add("javax.servlet.http");
    _jspx_imports_packages.add("javax.servlet.jsp");
    _jspx_imports_packages.add("it.garlevan.tpf");
    _jspx_imports_packages.add("it.garlevan.tpf.common.containers");
    _jspx_imports_packages.add("it.garlevan.tpf.common.interfaces");
    _jspx_imports_packages.add("it.garlevan.tpf.common.exceptions");
    _jspx_imports_packages.add("it.garlevan.tpf.presentation.html");
    _jspx_imports_packages.add("it.garlevan.app.queuemetrics.asterisk.parser");
    _jspx_imports_packages.add("it.garlevan.tpf.presentation.html.decorators");
    _jspx_imports_packages.add("it.garlevan.app.queuemetrics.configurazione.configurationwizard");
    _jspx_imports_packages.add("java.util");
    _jspx_imports_packages.add("it.garlevan.app.queuemetrics");
    _jspx_imports_packages.add("it.garlevan.app.queuemetrics.html");
    _jspx_imports_classes = new java.util.LinkedHashSet<java.lang.String>(26);
    _jspx_imports_classes.add("it.garlevan.app.queuemetrics.smartTableDecorators.fromJsp.ObjectListDecor");
    _jspx_imports_classes.add("it.garlevan.app.queuemetrics.smartTableDecorators.fromJsp.BoldDecor");
    _jspx_imports_classes.add("ch.garlevan.app.queuemetrics.synchronizer.handler.SynchronizerHandler");
    _jspx_imports_classes.add("ch.garlevan.app.queuemetrics.synchronizer.syncutilities.SyncUtilities");
    _jspx_imports_classes.add("it.garlevan.app.queuemetrics.html.WizardNavigationBar");
    _jspx_imports_classes.add("ch.garlevan.app.queuemetrics.synchronizer.configuration.SObject");
    _jspx_imports_classes.add("ch.garlevan.app.queuemetrics.synchronizer.configuration.SAgent");
    _jspx_imports_classes.add("ch.garlevan.app.queuemetrics.synchronizer.configuration.SQueue");
    _jspx_imports_classes.add("ch.garlevan.app.queuemetrics.synchronizer.configuration.SAgentOnQueue");
    _jspx_imports_classes.add("ch.garlevan.app.queuemetrics.synchronizer.configuration.SPbx");
    _jspx_imports_classes.add("ch.garlevan.app.queuemetrics.Keys");
    _jspx_imports_classes.add("it.garlevan.app.queuemetrics.html.AssetManager");
    _jspx_imports_classes.add("it.garlevan.app.queuemetrics.autenticazione.start");
    _jspx_imports_classes.add("it.garlevan.app.queuemetrics.smartTableDecorators.IconLib");
    _jspx_imports_classes.add("it.garlevan.app.queuemetrics.html.QmFlipMenu");
    _jspx_imports_classes.add("it.garlevan.app.queuemetrics.html.QmHtmlGenerator");
    _jspx_imports_classes.add("org.slf4j.Logger");
    _jspx_imports_classes.add("org.slf4j.LoggerFactory");
    _jspx_imports_classes.add("ch.garlevan.app.queuemetrics.KnownUrls");
  }

  /**
   * Both fields are filled lazily on first use; volatile makes the double-checked locking below
   * publish a fully built object to other threads.
   */
  private volatile javax.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Double-checked lazy init: the unsynchronized null test skips locking once set, and the second
   * test inside the lock stops two threads that both saw null from each building a factory.
   */
  public javax.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Same double-checked pattern as the expression factory, here for the instance manager obtained
   * from the servlet config.
   */
  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * Empty lifecycle hooks; nothing is set up at init or torn down at destroy.
   */
  public void _jspInit() {
  }

  public void _jspDestroy() {
  }

  /**
   * Handles one request end to end: method check, page context setup, then the whole page is
   * written to the buffered JspWriter in document order.
   */
  public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
      throws java.io.IOException, javax.servlet.ServletException {

    // Error dispatches skip the method check so the page can still render when reached as an error
    // target, whatever the original method was.
    if (!javax.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty response, with no page rendering.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, for example PUT or DELETE, gets 405 with the same Allow list.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      response.setContentType("text/html;charset=UTF-8");
      // Arguments: error page /sys_errore_jsp.jsp, session required, 8192-byte buffer, auto-flush
      // on. Because output is buffered, headers set further down still take effect and the catch
      // block can discard partial output if nothing was committed yet.
      pageContext = _jspxFactory.getPageContext(this, request, response, "/sys_errore_jsp.jsp", true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

out.write("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");


	// The asset bundle markup is computed up front and printed later inside head.
	String _bundleHtml = AssetManager.basicBundle(session, pageContext.getServletContext(), request);

out.write('\n');
out.write("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");

	// These headers work only because fewer than 8192 bytes have been written so far, so the
	// buffer has not been flushed and the response is not committed.
	response.setHeader("Expires","Tue, 01 Jan 2002 00:00:00 GMT");
	response.setHeader("Cache-Control","no-store, no-cache, must-revalidate, post-check=0, pre-check=0");
	response.setHeader("Pragma", "no-cache");
	// Start time in milliseconds, used by the footer to report how long rendering took.
	final long millis = (new Date()).getTime(); // Page Start Time
	// Called before the session reads below, with the browser's Accept-Language header passed
	// along.
	start.initOggettiContesto(session, pageContext.getServletContext()
        , request.getHeader("Accept-Language"));

	// Each attribute is cast directly; a value of another type throws ClassCastException, which
	// the outer catch sends to the error page.
	LContext contesto  = (LContext)session.getAttribute("TPF_CONTESTO");
	LDecoder decodifica = (LDecoder)session.getAttribute("TPF_DECODER");
	LUser usr    = (LUser)   session.getAttribute("TPF_USER");
	LErrors err  = (LErrors) session.getAttribute("TPF_ERRORI");

	// Stays empty unless an error object is in the session; it is passed as the second argument of
	// the client-side doOnLoad call.
	String ERRORE="";

	// One-shot error: the message is copied and the attribute removed, so a reload does not show
	// the same error again.
	if(err!=null) {
		ERRORE = err.getError();
		err = null;
		session.removeAttribute("TPF_ERRORI");
	}

	HtmlGeneratorEx genera = new HtmlGeneratorEx(contesto, decodifica);
	// Layout preferences are cached per session; the first request builds them from the servlet
	// context and request and stores them for later pages.
	LayoutPrefsContainer lpc = (LayoutPrefsContainer) session.getAttribute("LAYOUT_PREFS"); 
	
	if (lpc == null) {
		lpc = new LayoutPrefsContainer(pageContext.getServletContext(),request);
		session.setAttribute("LAYOUT_PREFS", lpc);
	}

	// Web-app prefix used below for the form action and the keep-alive image path.
	String _WEBA = Web.getWebApp(request);
	String _IMGPATH = _WEBA + "/img";
	String _LINKBEFORE = "\n<div class=\"link_sx\">\n";
	String _LINKAFTER = "\n</div>\n\n";
    
	String theme = NoCache.getCurrentTheme(request, contesto);

out.write("\n\n<!DOCTYPE HTML>\n<html>\n<head>\n\n  ");
out.print( _bundleHtml );
out.write("\n\n  <script>\n      window.isProduction = ");
// Prints true unless the JVM property envMode is set to something other than production; for
// example -DenvMode=dev prints false.
out.print( System.getProperty("envMode", "production").equals("production") );
out.write("\n  </script>\n\n  ");
out.print( AssetManager.hotReload(session, pageContext.getServletContext(), request) );
out.write("\n\n  <meta http-equiv=\"Content-Type\" content=\"text/html; charset=");
out.print("UTF-8");
out.write("\" />\n  ");

    // Title text is the same in both branches; only the logged-out branch passes it through
    // securedString with "-" as the second argument.
    if (!usr.userLoggedOn()) {
      // Not logged in: the title goes through the layout preferences
 
out.write("\n    <title>");
out.print( lpc.securedString("Vendor QueueMetrics version QM.master", "-") );
out.write("</title>\n  ");

    } else {
 
out.write("\n    <title>");
out.print( "Vendor QueueMetrics version QM.master" );
out.write("</title>\n  ");

    }
  
 
out.write("\n\n  <meta name=\"robots\" content=\"noindex\">\n  <meta name=\"keywords\" content=\"\" />\n  <meta name=\"description\" content=\"\" />\n\n  ");
out.print( NoCache.favicon(request, contesto));
out.write("\n\n  <script>\n    window.addEventListener('load', function() {\n      doOnLoad(");
// The first doOnLoad argument is the integer WEB_DisableBackHistory setting from the context, the
// second the quoted error message.
out.print(contesto.getI("WEB_DisableBackHistory"));
out.write(",");
out.write(' ');
out.write('"');
out.print(ERRORE);
out.write("\");\n      addLocationAndThemeClasses();\n    });\n  </script>\n\n  <script type=\"text/javascript\">\n\n      function myhref(web){\n        window.location.href = web;\n      }\n\n      function getPageName(url) {\n        var index = url.lastIndexOf(\"/\") + 1;\n        var filenameWithExtension = url.substr(index);\n        var filename = filenameWithExtension.split(\".\")[0];\n        return filename;\n      }\n\n      function addLocationAndThemeClasses() {\n        var body = document.getElementById(\"xBody\");\n        body.classList.add(\"page_\" + getPageName(location.href));\n        body.classList.add(window.Colors[\"theme-classname\"]);\n      }\n\n  </script>\n\n  <script>\n    function toggleMenu() {\n      var buttons = document.querySelector('.header-buttons');\n      buttons.classList.toggle('show');\n      console.log('toggleMenu', buttons);\n    }\n  </script>\n\n</head>\n\n");

    String QM_PageName = "";
    // Body classes are chosen from the real file path of the requested servlet path, by substring
    // tests in order; the first match wins.
    QM_PageName = (pageContext.getServletContext()).getRealPath(request.getServletPath());
    String BODY_CLASSES = "";
    // Every page gets qm-include; one more class follows from the path.
    BODY_CLASSES += " qm-include";

    // Example: a path containing synchronizer.jsp yields " qm-include qm-synchro"; a path
    // containing qm_adm and none of the listed names yields " qm-include qm-plain qm-admin".
    if (QM_PageName.contains("synchronizer.jsp")) {
        BODY_CLASSES += " qm-synchro";
    } else if (QM_PageName.contains("reports.jsp")) {
        BODY_CLASSES += " qm-reports";
    } else if (QM_PageName.contains("homepage")) {
        BODY_CLASSES += " qm-homepage";
    } else if (QM_PageName.contains("qa.jsp")) {
        BODY_CLASSES += " qm-qa";
    } else if (QM_PageName.contains("qap.jsp")) {
        BODY_CLASSES += " qm-qap";
    } else if (QM_PageName.contains("memo.jsp")) {
        BODY_CLASSES += " qm-memo";
    } else if (QM_PageName.contains("transcription.jsp")) {
        BODY_CLASSES += " qm-transcription";
    } else {
        // qm-admin is only tested in this fallback branch, so an admin path that also matches an
        // earlier name gets no qm-admin class.
        BODY_CLASSES += " qm-plain";

        if (QM_PageName.contains("qm_adm")) {
            BODY_CLASSES += " qm-admin";
        }

    }

out.write("\n\n<body class=\"qm-scrollbar");
out.print(BODY_CLASSES);
// The single outer form posts to the web-app prefix plus /tpf; the two hidden fields are filled in
// by client script before submit.
out.write(" \" id=\"xBody\" >\n<header>\n  <a name=\"top\"></a>\n  <FORM class=\"\" method=\"POST\" action=\"");
out.print(_WEBA);
out.print("/tpf");
out.write("\" encoding=\"");
out.print("UTF-8");
out.write("\">\n  <INPUT TYPE=\"hidden\" name=\"");
out.print("TPF_VERBO");
out.write("\" value=\"\">\n  <INPUT TYPE=\"hidden\" name=\"");
out.print("TPF_XPAR1");
out.write("\" value=\"\">\n  <div id=\"xPanel\">\n\n  <!-- start -->\n  <div class=\"qm-header\">\n\n    ");

    // Logged-out users get the logo class through securedString with an empty fallback; logged-on
    // users get the plain qm-logo class.
    if (!usr.userLoggedOn()) {
  
 
out.write("\n      <div class=\"");
out.print( lpc.securedString("qm-logo", ""));
out.write("\" onclick=\"myhref('./qm_start2.do')\" title=\"");
out.print( decodifica.k("hdr_qmlogo_returntohomelink"));
out.write("\" >\n      </div>\n    ");

    } else {
  
 
out.write("\n      <div class=\"qm-logo\" onclick=\"myhref('./qm_start2.do')\" title=\"");
out.print( decodifica.k("hdr_qmlogo_returntohomelink"));
out.write("\" >\n      </div>  \n    ");

    }
  
 
out.write("\n\n    <!-- customer logo -->\n    <div class=\"qm-logo-customer\" onclick=\"myhref('./qm_start2.do')\" title=\"");
out.print( decodifica.k("hdr_qmlogo_returntohomelink"));
out.write("\">\n      <img src=\"");
// The customer logo source comes from the session's layout preferences.
out.print( lpc.getLogo());
out.write("\" />\n    </div>\n\n    <!-- header menu -->\n    <div class=\"qm-user-options\">\n\n      ");

        // Name and user class are passed through Str.safeHtml before output, since they are user
        // data printed into markup.
        if (usr.userLoggedOn()) {
      
 
out.write("\n          <div id=\"userInfo\" class=\"t1\">\n            ");
out.print( Str.safeHtml(usr.getRealName()));
out.write(' ');
out.write('|');
out.write(' ');
out.print( Str.safeHtml(usr.getDesClasse()));
out.write("\n          </div>\n      ");
 } 
out.write("\n\n      <div class=\"header-buttons-container\">\n        <button class=\"hamburger-menu\" id=\"hamburger\">\n          <span garlevan-icon='menu'></span>\n        </button>\n        <div class=\"header-buttons\" id=\"header-buttons\" role=\"navigation\" aria-label=\"");
out.print(decodifica.k("hdr_links"));
out.write("\">\n\n\n        ");
 // All header action links appear only when logged on; the task link also needs the TASKS key.
 if (usr.userLoggedOn()) { 
 
if (usr.hasKey("TASKS")) { 
 
// A TASKS_toBeDone count above zero chooses the first branch; zero or less the second.
if (contesto.getI("TASKS_toBeDone") > 0 ) { 
 
out.write("<a class=\"qm-header-link-task\" data-verb=\"qm_memo_load\" data-param=\"\" href=\"\" title=\"");
out.print( decodifica.k("hdr_tasks"));
out.write("\">\n                <span garlevan-icon='album'></span>\n            </a>");
 } else { 
 
out.write(" <a class=\"qm-header-link-task\" data-verb=\"qm_memo_load\" data-param=\"\" href=\"\" title=\"");
out.print( decodifica.k("hdr_tasks"));
out.write("\">\n                <span garlevan-icon='album'></span>\n              </a>");
 }
            // The RSS link is shown only when the RSS_TASKS context value is non-empty, and that
            // value is printed as the link target.
            final String RSS_TASKS = contesto.getS("RSS_TASKS");
            if (RSS_TASKS.length()>0) {  
 
out.write("\n              <a class=\"qm-header-link-rss\" data-verb=\"qm_user_restart\" data-param=\"\" href=\"");
out.print( RSS_TASKS);
out.write("\" title=\"");
out.print( decodifica.k("hdr_tasks_rss"));
out.write("\" target = \"_new\" >\n                <svg width=\"20\" height=\"20\" viewBox=\"0 0 20 20\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n                  <path d=\"M6.46129 15.4194C6.46129 16.458 5.6193 17.3 4.58065 17.3C3.54199 17.3 2.7 16.458 2.7 15.4194C2.7 14.3807 3.54199 13.5387 4.58065 13.5387C5.6193 13.5387 6.46129 14.3807 6.46129 15.4194Z\" stroke=\"#AAAAAA\" stroke-width=\"1.4\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>\n                  <path d=\"M3.00003 7.67743H3.3226C8.29316 7.67743 12.3226 11.7069 12.3226 16.6774V17.0001\" stroke=\"#AAAAAA\" stroke-width=\"1.4\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>\n                  <path d=\"M3.00003 2C11.5515 2 18 8.44849 18 17\" stroke=\"#AAAAAA\" stroke-width=\"1.4\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>\n                </svg>\n              </a> \n            ");
 }
          } 
 
out.write("\n        <a class=\"qm-header-link-reset\" href=\"\" data-verb=\"qm_user_restart\" data-param=\"\" href=\"\" title=\"");
out.print( decodifica.k("hdr_resetquery"));
out.write("\">\n          <span garlevan-icon='refresh'></span>\n        </a>\n\n        <a class=\"qm-header-link-info\" href=\"\" data-verb=\"qm_user_page\" data-param=\"\" href= \"\" title=\"");
out.print( decodifica.k("hdr_user"));
out.write("\">\n          <span garlevan-icon='info'></span>\n        </a>\n        <a class=\"qm-header-link-licenseinfo\" href=\"\" data-verb=\"qm_licence\" data-param=\"\" href= \"\" title=\"");
out.print( decodifica.k("fp_licenceinfo"));
out.write("\">\n          <span garlevan-icon='file-text'></span>\n        </a>\n        <a class=\"qm-header-link-home\" href=\"./qm_start2.do\" data-verb=\"qm_start2\" title=\"");
out.print( decodifica.k("hdr_qmlogo_returntohomelink"));
out.write("\">\n          <span garlevan-icon='home'></span>\n        </a>\n        <a class=\"qm-header-link-logoff\" data-verb=\"qm_logoff\" data-param=\"\" href= \"\" title=\"");
out.print( decodifica.k("hdr_logoff"));
out.write("\">\n          <span garlevan-icon='sign-out'></span>\n        </a>\n\n\n        ");
 } 
out.write("\n        </div>\n      </div>\n    </div>\n\n  </div>\n  <!-- end -->\n\n\n  <div id=\"xMenu1\">\n  ");
// The flip menu is built per request from context, user and decoder, then drawn with println.
out.println( QmFlipMenu.generateQmFlipMenu(contesto, usr, decodifica).drawHtml(contesto));
out.write("\n  </div>\n\n</header>\n\n<script>\n  document.addEventListener('DOMContentLoaded', function() {\n    const hamburger = document.getElementById('hamburger');\n    const menu = document.querySelector('.header-buttons');\n    let hideTimeout = null;\n\n    hamburger.onclick = function(e) {\n      e.preventDefault()\n    }\n\n    hamburger.onmouseenter = function() {\n      clearTimeout(hideTimeout);\n      menu.classList.add('show');\n    };\n\n    hamburger.onmouseleave = function(e) {\n\n      hideTimeout = setTimeout(() => {\n        const position = $(\"#header-buttons\").position();\n        const height = $(\"#header-buttons\").outerHeight();\n        const width = $(\"#header-buttons\").outerWidth();\n\n        const left = position.left;\n        const right = position.left + width;\n        const top = position.top - 16;\n        const bottom = position.top + height;\n\n        // If cursor is NOT inside the menu area, hide it\n        if (!(e.clientX >= left && e.clientY >= top && e.clientX <= right && e.clientY <= bottom)) {\n          menu.classList.remove('show');\n        }\n      }, 300);\n    };\n\n    menu.onmouseenter = function() {\n      clearTimeout(hideTimeout); \n    };\n\n    menu.onmouseleave = function() {\n      menu.classList.remove('show');\n    }\n\n    menu.addEventListener('click', function(event) {\n      event.stopPropagation();\n    });\n  });\n</script>\n \n<!-- IL corpo della pagina -->\n<main id=\"main-content\">\n<div id=\"xCorpo\" >\n");
out.write('\n');
out.write('\n');

    FA.startTransactionIfNoUser(request,response,"qm_start","");
    
    //read decoders
    String DECODER_NAME="synchronizer_wznavbar";
    String SRCFILENAME = "synchronizer_wznavbar.txt";
    decodifica.load(DECODER_NAME,SRCFILENAME,0,1);

    //get wizard helper
    WizardNavigationBar wzBar = new WizardNavigationBar(decodifica, DECODER_NAME);
    String schema = contesto.getS("SYNC_configuration");
    LTable synchConfigTable = contesto.getLt("SYNC_configuration_table");
    LTable synchListTable = contesto.getLt("SYNC_configuration_lists_table");
    String widthForm     = "width: 400px;";
    // Gives stepId "StepID_2", sent as the parameter of both Next buttons.
    int nStep=2;
    String stepId= "StepID_" + Integer.toString(nStep);

// Client-side hook that clears both hidden fields so no stale verb or parameter is left from an
// earlier action.
out.write("\n\n\n<script>\n    function onLoadApplicativo() {\n\n        // transazione standard\n        document.forms[0].");
out.print("TPF_VERBO");
out.write(".value = \"\";\n        document.forms[0].");
out.print("TPF_XPAR1");
out.write(".value = \"\";\n    }\n\n</script>\n\n<div class=\"qm-form-body\">\n<center>\n    <div id=\"xCorpo\" align=\"center\">\n        <br/>\n        ");
// The navigation bar is rendered with index 1.
out.print(wzBar.RenderHTML(1));
out.write("<p/>\n        <hr >\n    </div>\n</center>\n\n\n\n\n<center>\n    This is the PBX configuration that was detected.\n    <br/>\n</center>\n<center>\n    <div id=\"xCorpo\">\n        <form>\n            <table border=\"0\" >\n                <tr>&nbsp;</tr>\n\n                <tr>\n                    <td align=\"center\">\n                        ");
// Button arguments: label, true, empty string, verb autoconf_Synchronizer and parameter stepId.
out.print(genera.button("Next >", true,"","autoconf_Synchronizer", stepId));
out.write("\n                    </td>\n                </tr>\n\n                <tr>&nbsp;</tr>\n            </table>\n        </form>\n    </div>\n    <br/>\n</center>\n<center>\n    ");

        // Table over the lists table read from the context: column 0 as Category in bold, column 1
        // as Details through ObjectListDecor.
        SmartTable sTableList = new SmartTable("SYNC_configuration_lists_table", synchListTable);
        sTableList.addColumn("Category", 0,"200px", new BoldDecor());
        sTableList.addColumn("Details", 1,"100", new ObjectListDecor());
        sTableList.withTableClass("qm-table Q-table Q-table-divider qm-table-striped Q-table-middle");
        out.println(sTableList.render());
    
out.write("\n</center>\n\n\n\n<center>\n  <div id=\"xCorpo\">\n    <form>\n      <table border=\"0\" width=\"100%\">\n        <tr>&nbsp;</tr>\n\n        <tr>\n          <td align=\"center\">\n              ");
// A second Next button below the table sends the same verb and parameter as the one above, so both
// move the wizard the same way.
out.print(genera.button("Next >", true,"","autoconf_Synchronizer", stepId));
out.write("\n          </td>\n        </tr>\n\n        <tr>&nbsp;</tr>\n      </table>\n    </form>\n  </div>\n\n</center>\n</div>\n\n");
out.write('\n');
out.write("\n</div>\n</main>\n\n");
out.write('\n');
out.write(' ');
out.write(' ');

    String version = "";
    String dateStamp = "";

    // Formatting errors of any kind fall back to "LOCALE:" plus the decoder locale, so the footer
    // always shows some stamp.
    try {
       dateStamp = it.garlevan.tpf.U.gtData(decodifica.k("dateformat_completeshort"),new Date());
    } catch (Throwable t) {
       dateStamp = "LOCALE:"+decodifica.getLocale();
    }

out.write("\n\n<footer id=\"xFooter-container\">\n    <div id=\"xFooter\">\n\n      <div class=\"qm-footer\">\n        ");

        // Logged-out footers route the logo class and link target through securedString; logged-on
        // footers use the fixed values.
        if (!usr.userLoggedOn()) {
      
out.write("\n          <div class=\"");
out.print( lpc.securedString("qm-footer-logo", ""));
out.write("\" onclick=\"myhref('");
out.print( lpc.securedString("https://www.vendor.example", ""));
out.write("')\" >\n          </div>\n        ");

        } else {
      
out.write("\n          <div class=\"qm-footer-logo\"  onclick=\"myhref('");
out.print( "https://www.vendor.example");
out.write("')\" >\n          </div>  \n        ");
 } 
out.write("\n\n      <div id=\"pageLastUpdated\" class=\"qm-pagelastupdated\" >\n\n        <img src=\"");
out.print( _WEBA );
out.write("/img/spacer.gif\" width=\"1\" height=\"1\" id=\"syskeepalive\">\n        ");
// Written as an HTML comment; for example, a start of 1000 and a current time of 1045 give "Page
// rendering took: 45ms".
out.println("<!-- Page rendering took: " + (System.currentTimeMillis() - millis) + "ms -->");
	
              // When USER_SESSION_ABANDON is defined, the session is invalidated after the page is
              // built; the footer code that follows uses only local references and no session
              // calls.
              if (contesto.defined("USER_SESSION_ABANDON")) {
                session.invalidate();
                out.println("<!-- Session abandon -->");
             }
          
out.write("\n\n      ");

        // Version text uses securedString when logged out, plain text when logged on, followed by
        // the date stamp.
        if (!usr.userLoggedOn()) {
      
out.write("\n          ");
out.print( lpc.securedString("QM.master -"));
out.write(' ');
out.print(dateStamp);
out.write("\n      ");

        } else {
      
out.write("\n          ");
out.print( "QM.master - ");
out.write(' ');
out.print(dateStamp);
out.write("\n      ");

       }
      
out.write("\n      </div>\n\n      </div>\n    </div>\n  </footer>");
out.write("\n\n</div>\n\n</FORM>\n\n");
out.write("\n</body>\n</html>\n");
out.write('\n');
    } catch (java.lang.Throwable t) {
      // SkipPageException means the page ended rendering on purpose, so it is swallowed without
      // error handling.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            // If the response is already committed, buffered output is flushed; otherwise the
            // buffer is cleared so the error page starts clean. IOExceptions here are ignored so
            // the original error still gets handled.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // Forwards the error to the error page set in getPageContext; if the page context was
        // never created, the error is wrapped in a ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including errors, so the page context goes back to the factory after
      // each request.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
