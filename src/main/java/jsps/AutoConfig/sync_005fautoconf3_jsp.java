/*
 * Renders the third screen of the synchronizer auto-configuration wizard as a full HTML page. The
 * screen lists the pending action lists and offers a Next button to continue. Each request first
 * filters the HTTP method, then opens a page context whose errors forward to /sys_errore_jsp.jsp,
 * sets no-cache headers and reads the context, decoder, user and error objects from the session.
 * Output is written in one pass: head and scripts, a header with logo, user links and flip menu,
 * the wizard bar and action table, then a footer with the date and render time. Page state comes
 * from session attributes and the context object. The page itself only stores layout preferences
 * in the session, removes a pending error and may invalidate the session.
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
import it.garlevan.app.queuemetrics.smartTableDecorators.fromJsp.autoconfig.ActionListDecor;
import it.garlevan.tpf.Str;
import it.garlevan.tpf.U;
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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceImports;

/**
 * Servlet for the page: it answers the dependency and import lookups that the Jasper runtime makes
 * through the two interfaces, and does all request work in _jspService.
 */
public final class sync_005fautoconf3_jsp extends HttpJspBase
    implements JspSourceDependent,
                 JspSourceImports {

  /**
   * Shared JSP factory used to obtain the page context at the start of each request and to release
   * it in the finally block.
   */
  private static final javax.servlet.jsp.JspFactory _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Maps each included header and footer fragment path to a long value, and is handed out as is by
   * getDependants.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    _jspx_dependants = new java.util.LinkedHashMap<java.lang.String,java.lang.Long>(3);
    _jspx_dependants.put("/WEB-INF/jspf/page-containers/00_page_header.jspf", Long.valueOf(1789372368047L));
    _jspx_dependants.put("/WEB-INF/jspf/page-containers/00_page_footer.jspf", Long.valueOf(1789372368047L));
    _jspx_dependants.put("/WEB-INF/jspf/page-containers/00_footer.jspf", Long.valueOf(1789372368047L));
  }

  /**
   * Package and class import lists for the page, reported through getPackageImports and
   * getClassImports.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    _jspx_imports_packages = new java.util.LinkedHashSet<>(19);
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
    _jspx_imports_classes = new java.util.LinkedHashSet<>(26);
    _jspx_imports_classes.add("it.garlevan.app.queuemetrics.smartTableDecorators.fromJsp.BoldDecor");
    _jspx_imports_classes.add("it.garlevan.app.queuemetrics.smartTableDecorators.fromJsp.autoconfig.ActionListDecor");
    _jspx_imports_classes.add("ch.garlevan.app.queuemetrics.synchronizer.handler.SynchronizerHandler");
    _jspx_imports_classes.add("ch.garlevan.app.queuemetrics.synchronizer.syncutilities.SyncUtilities");
    _jspx_imports_classes.add("ch.garlevan.app.queuemetrics.synchronizer.actions.SAction");
    _jspx_imports_classes.add("ch.garlevan.app.queuemetrics.synchronizer.actions.SAgentAction");
    _jspx_imports_classes.add("ch.garlevan.app.queuemetrics.synchronizer.actions.SQueueAction");
    _jspx_imports_classes.add("ch.garlevan.app.queuemetrics.synchronizer.actions.SAgentOnQueueAction");
    _jspx_imports_classes.add("ch.garlevan.app.queuemetrics.synchronizer.actions.SPbxAction");
    _jspx_imports_classes.add("it.garlevan.app.queuemetrics.html.WizardNavigationBar");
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
   * Created lazily by the getter below; volatile so that the double-checked lock publishes a fully
   * built object to other threads.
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
   * Double-checked locking: the first check keeps the common path free of the lock, and the second
   * check inside the lock stops two threads from both creating the factory.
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
   * Same double-checked pattern as the expression factory, keyed on the servlet config.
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
   * No per-instance setup or teardown is done; both lifecycle hooks are empty.
   */
  public void _jspInit() {
  }

  public void _jspDestroy() {
  }

  /**
   * Handles every request: it checks the method, builds the page context, writes the whole page
   * and routes any failure to the error page.
   */
  public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
      throws java.io.IOException, javax.servlet.ServletException {

    // Method filtering is skipped for error dispatches, so an error forwarded here can still
    // render whatever its original method was. OPTIONS gets only an Allow header and an empty
    // body, while PUT or DELETE, for example, get 405.
    if (!javax.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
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
      // Arguments: error page /sys_errore_jsp.jsp, session required, an 8192-character buffer and
      // autoflush on. Until the buffer first fills and is flushed, the catch block can still
      // discard the partial output.
      pageContext = _jspxFactory.getPageContext(this, request, response, "/sys_errore_jsp.jsp", true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


      out.write("\n\n\n\n\n\n");
      out.write("\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
      out.write("\n\n");
      // Asset bundle markup is computed before any header logic and printed later inside the head
      // element.
      java.lang.String BundleBase = AssetManager.basicBundle(session, application,request );
      out.write('\n');
      out.write("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");

	// A past Expires date plus no-store and no-cache directives stop browsers and proxies from
	// reusing a stored copy of this page.
	response.setHeader("Expires",             "Tue, 01 Jan 2002 00:00:00 GMT"); 
	response.setHeader("Cache-Control",       "no-store, no-cache, must-revalidate, post-check=0, pre-check=0"); 
	response.setHeader("Pragma",              "no-cache");

	
	// Start time for the render-duration comment written in the footer.
	long loadTime = System.currentTimeMillis();

	String defLoc = request.getHeader("Accept-Language");
	// Called before the session attributes below are read. It gets the browser's Accept-Language
	// value, which is null when the request carries no such header.
	start.initOggettiContesto(session, application, defLoc);	
	
	// These attributes are cast without null checks, and contesto, decoder and user are
	// dereferenced later, so they must be present in the session. A missing one raises an
	// exception that the catch block sends to the error page.
	LContext  contesto = (LContext)session.getAttribute("TPF_CONTESTO");
	LDecoder  decoder  = (LDecoder) session.getAttribute("TPF_DECODER");
	LUser     user     = (LUser) session.getAttribute("TPF_USER");
	LErrors   errori   = (LErrors)session.getAttribute("TPF_ERRORI");
	String sErrore = "";
	// A pending error is consumed once: its text is kept for the onload script and the attribute
	// is removed, so a reload does not show it again.
	if (errori != null) { sErrore  = errori.getError(); errori=null; session.removeAttribute("TPF_ERRORI"); }

	HtmlGeneratorEx  generatoreHTML = new HtmlGeneratorEx(contesto, decoder);

	
	LayoutPrefsContainer layoutPrefs = (LayoutPrefsContainer) session.getAttribute("LAYOUT_PREFS");
	// layout preferences are created once and then kept in the session
	if (layoutPrefs == null) {
		layoutPrefs = new LayoutPrefsContainer(application, request);
		session.setAttribute("LAYOUT_PREFS", layoutPrefs);
	}


	// Web application path prefix, used for the form action and image URLs.
	String applicationName = Web.getWebApp(request);
	String imgPath = applicationName + "/img";
	String linkOpenTag = "\n<div class=\"link_sx\">\n";
	String linkCloseTag = "\n</div>\n\n";

	NoCache.getCurrentTheme(request, contesto);


      out.write("\n\n");
      out.write("<!DOCTYPE HTML>\n<html>\n<head>\n\n  ");
      out.print(BundleBase );
      out.write("\n\n  <script>\n      window.isProduction = ");
      // Prints true when the envMode system property is missing or equals production, and false
      // for any other value such as dev.
      out.print(System.getProperty("envMode", "production").equals("production"));
      out.write("\n  </script>\n\n  ");
      out.print(AssetManager.hotReload(session, application, request));
      out.write("\n\n  <meta http-equiv=\"Content-Type\" content=\"text/html; charset=");
      out.print("UTF-8");
      out.write("\" />\n  ");

    // A logged-on user gets the plain title. Otherwise the same text goes through
    // layoutPrefs.securedString with "-" as the second argument.
    if (user.userLoggedOn()) {

      out.write("\n    <title>");
      out.print( "Acme QueueMetrics version QM.master" );
      out.write("</title>\n  ");

    } else {

      out.write("\n    <title>");
      out.print( layoutPrefs.securedString( "Acme QueueMetrics version QM.master", "-" ) );
      out.write("</title>\n  ");

    }

      out.write("\n\n  <meta name=\"robots\" content=\"noindex\">\n  <meta name=\"keywords\" content=\"\" />\n  <meta name=\"description\" content=\"\" />\n\n  ");
      out.print(NoCache.favicon(request, contesto));
      out.write("\n\n  <script>\n    window.addEventListener('load', function() {\n      doOnLoad(");
      // doOnLoad receives the integer WEB_DisableBackHistory setting and the pending error text,
      // which is an empty string when the session held no error.
      out.print( contesto.getI("WEB_DisableBackHistory"));
      out.write(',');
      out.write(' ');
      out.write('"');
      out.print(sErrore);
      out.write("\");\n      addLocationAndThemeClasses();\n    });\n  </script>\n\n  <script type=\"text/javascript\">\n\n      function myhref(web){\n        window.location.href = web;\n      }\n\n      function getPageName(url) {\n        var index = url.lastIndexOf(\"/\") + 1;\n        var filenameWithExtension = url.substr(index);\n        var filename = filenameWithExtension.split(\".\")[0];\n        return filename;\n      }\n\n      function addLocationAndThemeClasses() {\n        var body = document.getElementById(\"xBody\");\n        body.classList.add(\"page_\" + getPageName(location.href));\n        body.classList.add(window.Colors[\"theme-classname\"]);\n      }\n\n  </script>\n\n  <script>\n    function toggleMenu() {\n      var buttons = document.querySelector('.header-buttons');\n      buttons.classList.toggle('show');\n      console.log('toggleMenu', buttons);\n    }\n  </script>\n\n</head>\n\n");

String qm_pageclass="";
String qm_bodyclass= "qm-plain";
// Real filesystem path of the requested page; substring checks on it are the only input that picks
// the body class.
String qm_path = application.getRealPath(request.getServletPath());

// pick the body CSS class from the page path
if (qm_path.contains("synchronizer.jsp")) {
  qm_bodyclass = "qm-synchro";
}
else if( qm_path.contains("reports.jsp")) {
  qm_bodyclass = "qm-reports";
}
else if( qm_path.contains("homepage")) {
  qm_bodyclass = "qm-homepage";
}
else if( qm_path.contains("qa.jsp")) {
  qm_bodyclass = "qm-qa";
}
else if( qm_path.contains("qap.jsp")) {
  qm_bodyclass = "qm-qap";
}
else if( qm_path.contains("memo.jsp")) {
  qm_bodyclass = "qm-memo";
}else if( qm_path.contains("transcription.jsp")) {
  qm_bodyclass = "qm-transcription";
}
else  {
  // The tests run in order and the first match wins, so a path containing both reports.jsp and
  // homepage gets qm-reports. qap.jsp is safe after qa.jsp because it does not contain that
  // substring. A path such as .../sync_autoconf3.jsp matches none of them and lands here as
  // qm-plain, plus qm-admin if it also contains qm_adm.
  qm_bodyclass = "qm-plain";
  if( qm_path.contains("qm_adm")) {
    qm_bodyclass = qm_bodyclass + " qm-admin";
  }
}

      out.write('\n');
      out.write('\n');
      out.write("<body class=\"qm-scrollbar qm-include ");
      out.print(qm_bodyclass);
      // Opens a POST form to applicationName + /tpf with hidden TPF_VERBO and TPF_XPAR1 fields. It
      // stays open until the closing FORM tag after the footer, so the whole page body sits inside
      // it.
      out.write(" \" id=\"xBody\" >\n<header>\n  <a name=\"top\"></a>\n  <FORM class=\"\" method=\"POST\" action=\"");
      out.print( applicationName );
      out.print( "/tpf" );
      out.write("\" encoding=\"");
      out.print("UTF-8");
      out.write("\">\n  <INPUT TYPE=\"hidden\" name=\"");
      out.print( "TPF_VERBO" );
      out.write("\" value=\"\">\n  <INPUT TYPE=\"hidden\" name=\"");
      out.print( "TPF_XPAR1" );
      out.write("\" value=\"\">\n  <div id=\"xPanel\">\n\n  <!-- start -->\n  <div class=\"qm-header\">\n\n    ");

      // Same logo markup in both branches, except that for a visitor who is not logged on the
      // class name goes through layoutPrefs.securedString.
      if (user.userLoggedOn()) {
          
      out.write("\n      <div class=\"qm-logo\" onclick=\"myhref(\'");
      out.print( "./qm_start2.do" );
      out.write("\')\" title=\"");
      out.print( decoder.k("hdr_qmlogo_returntohomelink") );
      out.write("\" >\n      </div>  \n    ");
 
        } else {
          
      out.write("\n      <div class=\"");
      out.print( layoutPrefs.securedString("qm-logo", "") );
      out.write("\" onclick=\"myhref(\'");
      out.print( "./qm_start2.do");
      out.write("\')\" title=\"");
      out.print( decoder.k("hdr_qmlogo_returntohomelink") );
      out.write("\" >\n      </div>\n    ");
 
        } 
          
      out.write("\n\n    <!-- customer logo -->\n    <div class=\"qm-logo-customer\" onclick=\"myhref(\'");
      out.print( "./qm_start2.do");
      out.write("\')\" title=\"");
      out.print( decoder.k("hdr_qmlogo_returntohomelink") );
      out.write("\">\n      <img src=\"");
      out.print( layoutPrefs.getLogo() );
      out.write("\" />\n    </div>\n\n    <!-- header menu -->\n    <div class=\"qm-user-options\">\n\n      ");

        if (user.userLoggedOn()) {
      
      out.write("\n          <div id=\"userInfo\" class=\"t1\">\n            ");
      // Real name and user class are HTML-escaped with Str.safeHtml before output.
      out.print( Str.safeHtml(user.getRealName() ) );
      out.write(' ');
      out.write('|');
      out.write(' ');
      out.print(   Str.safeHtml(user.getDesClasse()) );
      out.write("\n          </div>\n      ");

        }
      
      out.write("\n\n      <div class=\"header-buttons-container\">\n        <button class=\"hamburger-menu\" id=\"hamburger\">\n          <span garlevan-icon='menu'></span>\n        </button>\n        <div class=\"header-buttons\" id=\"header-buttons\" role=\"navigation\" aria-label=\"");
      out.print( decoder.k("hdr_links") );
      out.write("\">\n\n\n        ");

        // Header links appear only for a logged-on user; the task and RSS links additionally need
        // the TASKS key.
        if (user.userLoggedOn()) {
            // users with the TASKS key get the task link
          if( user.hasKey( "TASKS" )) { 
		    if (contesto.getI("TASKS_toBeDone")>0) {

      out.write("<a class=\"qm-header-link-task\" data-verb=\"qm_memo_load\" data-param=\"\" href=\"\" title=\"");
      out.print( decoder.k("hdr_tasks") );
      out.write("\">\n                <span garlevan-icon='album'></span>\n            </a>");
 
	        } else {    
            
      out.write(" <a class=\"qm-header-link-task\" data-verb=\"qm_memo_load\" data-param=\"\" href=\"\" title=\"");
      out.print( decoder.k("hdr_tasks") );
      out.write("\">\n                <span garlevan-icon='album'></span>\n              </a>");
   
              }
            // RSS for tasks
                  java.lang.String rss = contesto.getS("RSS_TASKS");
                  // An empty RSS_TASKS value suppresses the RSS link. A non-empty one is used
                  // directly as the href and opens in a new window.
                  if (rss.length() > 0) {
              
      out.write("\n              <a class=\"qm-header-link-rss\" data-verb=\"qm_user_restart\" data-param=\"\" href=\"");
      out.print(rss);
      out.write("\" title=\"");
      out.print( decoder.k("hdr_tasks_rss") );
      out.write("\" target = \"_new\" >\n                <svg width=\"20\" height=\"20\" viewBox=\"0 0 20 20\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n                  <path d=\"M6.46129 15.4194C6.46129 16.458 5.6193 17.3 4.58065 17.3C3.54199 17.3 2.7 16.458 2.7 15.4194C2.7 14.3807 3.54199 13.5387 4.58065 13.5387C5.6193 13.5387 6.46129 14.3807 6.46129 15.4194Z\" stroke=\"#AAAAAA\" stroke-width=\"1.4\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>\n                  <path d=\"M3.00003 7.67743H3.3226C8.29316 7.67743 12.3226 11.7069 12.3226 16.6774V17.0001\" stroke=\"#AAAAAA\" stroke-width=\"1.4\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>\n                  <path d=\"M3.00003 2C11.5515 2 18 8.44849 18 17\" stroke=\"#AAAAAA\" stroke-width=\"1.4\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>\n                </svg>\n              </a> \n            ");

                  } 
          
            } 

      out.write("\n        <a class=\"qm-header-link-reset\" href=\"\" data-verb=\"qm_user_restart\" data-param=\"\" href=\"\" title=\"");
      out.print( decoder.k("hdr_resetquery") );
      out.write("\">\n          <span garlevan-icon='refresh'></span>\n        </a>\n\n        <a class=\"qm-header-link-info\" href=\"\" data-verb=\"qm_user_page\" data-param=\"\" href= \"\" title=\"");
      out.print( decoder.k("hdr_user") );
      out.write("\">\n          <span garlevan-icon='info'></span>\n        </a>\n        <a class=\"qm-header-link-licenseinfo\" href=\"\" data-verb=\"qm_licence\" data-param=\"\" href= \"\" title=\"");
      out.print( decoder.k("fp_licenceinfo") );
      out.write("\">\n          <span garlevan-icon='file-text'></span>\n        </a>\n        <a class=\"qm-header-link-home\" href=\"./qm_start2.do\" data-verb=\"qm_start2\" title=\"");
      out.print( decoder.k("hdr_qmlogo_returntohomelink") );
      out.write("\">\n          <span garlevan-icon='home'></span>\n        </a>\n        <a class=\"qm-header-link-logoff\" data-verb=\"qm_logoff\" data-param=\"\" href= \"\" title=\"");
      out.print( decoder.k("hdr_logoff") );
      out.write("\">\n          <span garlevan-icon='sign-out'></span>\n        </a>\n\n\n        ");
 }

      out.write("\n        </div>\n      </div>\n    </div>\n\n  </div>\n  <!-- end -->\n\n\n  <div id=\"xMenu1\">\n  ");
      // The flip menu is rebuilt from context, user and decoder and drawn on every request.
      out.println( QmFlipMenu.generateQmFlipMenu(contesto,user,decoder).drawHtml(contesto) );
      // When the cursor leaves the hamburger, the menu hides after 300 ms unless the last mouse
      // position lies inside the menu box, whose top edge is widened 16 px upward to cover the
      // gap. Entering the menu cancels the pending hide, and leaving it hides the menu at once.
      out.write("\n  </div>\n\n</header>\n\n<script>\n  document.addEventListener('DOMContentLoaded', function() {\n    const hamburger = document.getElementById('hamburger');\n    const menu = document.querySelector('.header-buttons');\n    let hideTimeout = null;\n\n    hamburger.onclick = function(e) {\n      e.preventDefault()\n    }\n\n    hamburger.onmouseenter = function() {\n      clearTimeout(hideTimeout);\n      menu.classList.add('show');\n    };\n\n    hamburger.onmouseleave = function(e) {\n\n      hideTimeout = setTimeout(() => {\n        const position = $(\"#header-buttons\").position();\n        const height = $(\"#header-buttons\").outerHeight();\n        const width = $(\"#header-buttons\").outerWidth();\n\n        const left = position.left;\n        const right = position.left + width;\n        const top = position.top - 16;\n        const bottom = position.top + height;\n\n        // If cursor is NOT inside the menu area, hide it\n        if (!(e.clientX >= left && e.clientY >= top && e.clientX <= right && e.clientY <= bottom)) {\n          menu.classList.remove('show');\n");
      out.write("        }\n      }, 300);\n    };\n\n    menu.onmouseenter = function() {\n      clearTimeout(hideTimeout); \n    };\n\n    menu.onmouseleave = function() {\n      menu.classList.remove('show');\n    }\n\n    menu.addEventListener('click', function(event) {\n      event.stopPropagation();\n    });\n  });\n</script>\n \n<!-- IL corpo della pagina -->\n<main id=\"main-content\">\n<div id=\"xCorpo\" >\n");
      out.write("\n");


// Called with qm_start and an empty parameter before the synchronizer tables are read from the
// context.
FA.startTransactionIfNoUser(request, response, "qm_start", "");

contesto.getLt("SYNC_actions_table");
// Action-list table shown below; the data for this wizard step comes from the context, not from
// request parameters.
LTable     slTable    = contesto.getLt("SYNC_action_lists_table");
contesto.getLc("SYNC_actions_tableChecks");


String pageDefinition = "synchronizer_wznavbar";
String pageDefinitionFile = pageDefinition + ".txt";
// Loads the navigation bar definition into the decoder under the same name that the
// WizardNavigationBar is then given.
decoder.load(pageDefinition,pageDefinitionFile, 0, 1);
WizardNavigationBar wzb = new WizardNavigationBar(decoder, pageDefinition);

String tableStyle = "width: 400px;";

// With step 3, stepID becomes StepID_3, which both Next buttons pass along with
// autoconf_Synchronizer, and the navigation bar is rendered with step - 1, that is 2.
int step = 3;
String stepID = "StepID_" + Integer.toString(step);


      // onLoadApplicativo clears the hidden verb and parameter fields, then scrolls the window to
      // the SYNC_anchor offset stored in the context.
      out.write("\n<script>\n    function onLoadApplicativo() {\n\n        // transazione standard\n        document.forms[0].");
      out.print( "TPF_VERBO");
      out.write(".value = \"\";\n        document.forms[0].");
      out.print( "TPF_XPAR1");
      out.write(".value = \"\";\n\n        Element.prototype.documentOffsetTop = function () {\n            return this.offsetTop + ( this.offsetParent ? this.offsetParent.documentOffsetTop() : 0 );\n        };\n\n        var top = ");
      out.print( contesto.getI("SYNC_anchor") );
      out.write("\n        window.scrollTo( 0, top );\n\n    }\n\n    function getPos(el) {\n        for (var ly=0;\n             el != null;\n             ly += el.offsetTop, el = el.offsetParent);\n        return ly;\n    }\n</script>\n<div class=\"qm-form-body\">\n<center>\n    <div id=\"xCorpo\" align=\"center\">\n        <br/>\n        ");
      out.print(wzb.RenderHTML(step - 1));
      out.write("<p/>\n        <hr >\n    </div>\n</center>\n\n<center>\n    These are the actions that will be applied to ");
      out.print( "QueueMetrics" );
      out.write(".\n    <br/>Only selected actions will be performed.\n    <br/>\n</center>\n\n<center>\n    <div id=\"xCorpo\">\n        <form>\n            <table border=\"0\" width=\"100%\">\n                <tr>&nbsp;</tr>\n\n                <tr>\n                    <td align=\"center\">\n                        ");
      // Top Next button; an identical call renders a second one after the table.
      out.print(generatoreHTML.button("Next >", true, "", "autoconf_Synchronizer", stepID));
      out.write("\n                    </td>\n                </tr>\n\n                <tr>&nbsp;</tr>\n            </table>\n        </form>\n        <br/>\n    </div>\n</center>\n\n<center>\n    ");

    // Column 0 is shown under Type in bold and column 1 under Actions through ActionListDecor; the
    // widths are passed as written, 200px and 100.
    SmartTable st = new SmartTable("SYNC_action_lists_table", slTable);
    st.addColumn("Type",             0, "200px",    new BoldDecor());
    st.addColumn("Actions",          1, "100",      new ActionListDecor());

    // With no rows the table is not rendered and a bold message takes its place.
    if(st.numRows() > 0) {
        st.withTableClass("qm-table Q-table Q-table-divider qm-table-striped Q-table-middle");
        out.println(st.render());
    } else {
        out.println("<b>There are no actions to apply</b>");
    }

    
      out.write("\n</center>\n\n\n\n<center>\n    <div id=\"xCorpo\">\n        <form>\n            <table >\n                <tr>&nbsp;</tr>\n\n                <tr>\n                    <td align=\"center\">\n                        ");
      // Bottom Next button, with the same arguments as the top one, so both submit the same step.
      out.print(generatoreHTML.button("Next >", true, "", "autoconf_Synchronizer", stepID));
      out.write("\n                    </td>\n                </tr>\n\n                <tr>&nbsp;</tr>\n            </table>\n        </form>\n    </div>\n\n</center>\n</div>\n\n\n");
      out.write('\n');
      out.write("\n</div>\n</main>\n\n");
      out.write('\n');
      out.write(' ');
      out.write(' ');


// Footer date uses the locale's dateformat_completeshort pattern. Any failure, such as a bad
// pattern, falls back to LOCALE: followed by the decoder's locale instead of breaking the page.
String  sData;
try {
    sData = U.gtData( decoder.k("dateformat_completeshort"), new Date());
} catch (Throwable ex) {
    sData="LOCALE:" + decoder.getLocale();
}

      out.write("\n\n<footer id=\"xFooter-container\">\n    <div id=\"xFooter\">\n\n      <div class=\"qm-footer\">\n        ");
 
        // Footer logo follows the header pattern: logged-on users get the plain markup, and others
        // get class and link passed through layoutPrefs.securedString.
        if (user.userLoggedOn()) {
      
      out.write("\n          <div class=\"qm-footer-logo\"  onclick=\"myhref(\'");
      out.print( "https://www.acme.example");
      out.write("\')\" >\n          </div>  \n        ");
 
        } else {
          
      out.write("\n          <div class=\"");
      out.print( layoutPrefs.securedString("qm-footer-logo", "") );
      out.write("\" onclick=\"myhref(\'");
      out.print( layoutPrefs.securedString( "https://www.acme.example", ""));
      out.write("\')\" >\n          </div>\n        ");
 
        } 
          
      out.write("\n\n      <div id=\"pageLastUpdated\" class=\"qm-pagelastupdated\" >\n\n        <img src=\"");
      out.print(applicationName);
      out.write("/img/spacer.gif\" width=\"1\" height=\"1\" id=\"syskeepalive\">\n        ");
// Elapsed milliseconds since loadTime, written as an HTML comment; a start at 1000 and this line
// at 1042 gives 42ms.
out.println( "<!-- Page rendering took: " + (System.currentTimeMillis()-loadTime) + "ms -->" );
    // invalidate the session when the user is abandoning it
    if (contesto.defined( "USER_SESSION_ABANDON" )) {
        // Invalidation comes after the page has read what it needs from the session. The rest of
        // the footer uses only local variables, not session attributes.
        session.invalidate();
        out.println( "<!-- Session abandon -->");
    }

      out.write("\n\n      ");

        // Version text before the date; for a visitor who is not logged on it goes through
        // layoutPrefs.securedString.
        if (user.userLoggedOn()) {
      
      out.write("\n          ");
      out.print( "QM.master - " );
      out.write(' ');
      out.print(sData);
      out.write("\n      ");
 
        } else {
          
      out.write("\n          ");
      out.print( layoutPrefs.securedString("QM.master -"));
      out.write(' ');
      out.print(sData);
      out.write("\n      ");
 
        } 
          
      out.write("\n      </div>\n\n      </div>\n    </div>\n  </footer>");
      out.write("\n\n</div>\n\n</FORM>\n\n");
      out.write("\n</body>\n</html>\n");
      out.write('\n');
    } catch (java.lang.Throwable t) {
      // SkipPageException means the page stopped on purpose and is ignored. For any other failure,
      // buffered output is cleared if nothing has been sent yet, or flushed if the response is
      // already committed. The error then goes to the page context, which forwards to the error
      // page set above; without a page context it is rethrown as ServletException.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs after success and failure alike, so the page context obtained for this request is
      // handed back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
