/*
 * Renders the results page of the synchronizer autoconfiguration wizard. It writes a shared header
 * with login-dependent logo, user details and action links, then a wizard navigation bar. Next
 * come a table of the configuration lists held in the session context under
 * SYNC_configuration_lists_table and two Ok buttons tied to the qm_start verb, followed by a
 * footer with date and render time. All work happens in _jspService: it filters HTTP methods,
 * obtains a page context, prepares and reads the session's context, decoder, user and error
 * objects, and writes markup in order to the buffered JspWriter. Any throwable other than
 * SkipPageException goes to the page context's error handling, and the finally block releases the
 * page context.
 */
package jsps.AutoConfig;

import it.garlevan.app.queuemetrics.autenticazione.start;
import it.garlevan.app.queuemetrics.html.AssetManager;
import it.garlevan.app.queuemetrics.html.LayoutPrefsContainer;
import it.garlevan.app.queuemetrics.html.NoCache;
import it.garlevan.app.queuemetrics.html.WizardNavigationBar;
import it.garlevan.app.queuemetrics.smartTableDecorators.fromJsp.BoldDecor;
import it.garlevan.app.queuemetrics.smartTableDecorators.fromJsp.ObjectListDecor;
import it.garlevan.tpf.U;
import it.garlevan.tpf.common.containers.LTable;
import it.garlevan.tpf.presentation.html.SmartTable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

/*
 * Autoconfiguration - Step 4
 */
public final class sync_005fautoconf4_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * Shared factory that hands out and takes back each request's PageContext, and reaches the
   * application-level JSP context for the expression factory.
   */
  private static final javax.servlet.jsp.JspFactory _jspxFactory =
          javax.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Maps each included header and footer fragment path to a timestamp, returned through
   * getDependants for the container's dependency tracking.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // Insertion-ordered map sized for the three fragments whose markup is written inline in
    // _jspService.
    _jspx_dependants = new java.util.LinkedHashMap<java.lang.String,java.lang.Long>(3);
    _jspx_dependants.put("/WEB-INF/jspf/page-containers/00_page_header.jspf", Long.valueOf(1789372368047L));
    _jspx_dependants.put("/WEB-INF/jspf/page-containers/00_page_footer.jspf", Long.valueOf(1789372368047L));
    _jspx_dependants.put("/WEB-INF/jspf/page-containers/00_footer.jspf", Long.valueOf(1789372368047L));
  }

  /**
   * Package names returned by getPackageImports; the set is filled once in a static block and
   * never changed afterwards.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  /**
   * Fully qualified class names returned by getClassImports, filled once in the static block
   * below.
   */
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
  }

  static {
    _jspx_imports_classes = new java.util.LinkedHashSet<>(26);
    _jspx_imports_classes.add("it.garlevan.app.queuemetrics.smartTableDecorators.fromJsp.ObjectListDecor");
    _jspx_imports_classes.add("it.garlevan.app.queuemetrics.smartTableDecorators.fromJsp.BoldDecor");
    _jspx_imports_classes.add("ch.garlevan.app.queuemetrics.synchronizer.handler.SynchronizerHandler");
    _jspx_imports_classes.add("ch.garlevan.app.queuemetrics.synchronizer.syncutilities.SyncUtilities");
    _jspx_imports_classes.add("ch.garlevan.app.queuemetrics.synchronizer.configuration.SObject");
    _jspx_imports_classes.add("ch.garlevan.app.queuemetrics.synchronizer.configuration.SAgent");
    _jspx_imports_classes.add("ch.garlevan.app.queuemetrics.synchronizer.configuration.SQueue");
    _jspx_imports_classes.add("ch.garlevan.app.queuemetrics.synchronizer.configuration.SAgentOnQueue");
    _jspx_imports_classes.add("ch.garlevan.app.queuemetrics.synchronizer.configuration.SPbx");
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
   * Both fields start null and are filled on first use; volatile makes a thread that sees a
   * non-null value also see the finished object, which the double-checked locking below depends
   * on.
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
   * The first null check skips the lock on every call after initialisation; the second check
   * inside synchronized stops two racing threads from both creating the factory.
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
   * Same lazy double-checked pattern as the expression factory, built from this servlet's config.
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
   * Empty hook: the page keeps no per-instance resources to set up.
   */
  public void _jspInit() {
  }

  /**
   * Empty hook: nothing was acquired in _jspInit, so there is nothing to release.
   */
  public void _jspDestroy() {
  }

  public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    // Error dispatches skip the method check, so a forward to this page while an error is being
    // handled renders whatever the original method was.
    if (!javax.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty body, and no page markup is produced.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, for example PUT or DELETE, receives a 405 with the same Allow header.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    // out, _jspx_out and _jspx_page_context start null so the catch block can tell whether the
    // failure came before the writer and page context existed.
    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // Content type is set before the page context and writer are obtained, so the writer encodes
      // output as UTF-8.
      response.setContentType("text/html;charset=UTF-8");
      // The arguments name the error page, require a session, and ask for an 8192-byte buffer with
      // autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"/sys_errore_jsp.jsp", true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");

// The asset bundle markup is computed early and printed into the head further down.
String bundle = AssetManager.basicBundle(pageContext.getSession(), application, request);

      out.write('\n');
      out.write("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");

// These headers still take effect after the writes above because output is buffered and the
// response is not yet committed; once more than 8192 bytes had been flushed, late headers would be
// lost.
response.setHeader("Expires", "Tue, 01 Jan 2002 00:00:00 GMT");
response.setHeader("Cache-Control", "no-store, no-cache, must-revalidate, post-check=0, pre-check=0");
response.setHeader("Pragma", "no-cache");

// Per misurare i tempi
long pageBegin = System.currentTimeMillis();

// Qui realizzo gli oggetti di contesto
start.initOggettiContesto(session, application, request.getHeader("Accept-Language"));

// These reads depend on start.initOggettiContesto having run on the line above; lcontesto,
// ldecoder and luser are later dereferenced without null checks, so the page needs all three
// present in the session.
it.garlevan.tpf.common.containers.LContext lcontesto = (it.garlevan.tpf.common.containers.LContext)session.getAttribute("TPF_CONTESTO");
it.garlevan.tpf.common.containers.LDecoder ldecoder = (it.garlevan.tpf.common.containers.LDecoder)session.getAttribute("TPF_DECODER");
it.garlevan.tpf.common.containers.LUser luser = (it.garlevan.tpf.common.containers.LUser)session.getAttribute("TPF_USER");
it.garlevan.tpf.common.containers.LErrors lerrori = (it.garlevan.tpf.common.containers.LErrors)session.getAttribute("TPF_ERRORI");

// Qui imposto l'eventuale stringa di errori - normalmente rimane vuota
String merrori = "";
// The error is shown once: its text is copied and the attribute removed, so a reload renders no
// message. With no error object, merrori stays empty and doOnLoad receives an empty string.
if (lerrori!=null) {
  merrori = lerrori.getError();
  lerrori = null;
  session.removeAttribute("TPF_ERRORI");
}

it.garlevan.app.queuemetrics.html.HtmlGeneratorEx generatore = new it.garlevan.app.queuemetrics.html.HtmlGeneratorEx(lcontesto, ldecoder);

// Layout preferences are built on the first request of a session and reused from the session
// afterwards.
LayoutPrefsContainer lp = (LayoutPrefsContainer)session.getAttribute("LAYOUT_PREFS");
if (lp==null) {
  lp = new LayoutPrefsContainer(application, request);
  session.setAttribute("LAYOUT_PREFS", lp);
}

// The web app name prefixes the form action and the footer keep-alive image path.
String appname = it.garlevan.tpf.Web.getWebApp(request);
String imgPath = appname + "/img";
String linebefore = "\n<div class=\"link_sx\">\n";
String lineafter = "\n</div>\n\n";

String curTheme = NoCache.getCurrentTheme(request, lcontesto);


      out.write("\n\n<!DOCTYPE HTML>\n<html>\n<head>\n\n  ");
      out.print( bundle );
      out.write("\n\n  <script>\n      window.isProduction = ");
      // Prints true unless the envMode system property is set to something other than production;
      // when the property is unset, the default makes it true.
      out.print( System.getProperty("envMode", "production").equals("production") );
      out.write("\n  </script>\n\n  ");
      out.print( AssetManager.hotReload(pageContext.getSession(), application, request) );
      out.write("\n\n  <meta http-equiv=\"Content-Type\" content=\"text/html; charset=");
      out.print( "UTF-8" );
      out.write("\" />\n  ");

  // Logged-on users get the plain title, while other visitors get it passed through
  // lp.securedString with "-" as the second argument.
  if (luser.userLoggedOn()) {

      out.write("\n    <title>");
      out.print( "Acme QueueMetrics version QM.master" );
      out.write("</title>\n  ");

  } else {

      out.write("\n    <title>");
      out.print( lp.securedString("Acme QueueMetrics version QM.master","-") );
      out.write("</title>\n  ");

  }

      out.write("\n\n  <meta name=\"robots\" content=\"noindex\">\n  <meta name=\"keywords\" content=\"\" />\n  <meta name=\"description\" content=\"\" />\n\n  ");
      out.print( NoCache.favicon(request, lcontesto) );
      out.write("\n\n  <script>\n    window.addEventListener('load', function() {\n      doOnLoad(");
      // doOnLoad receives the WEB_DisableBackHistory integer from the context and the one-shot
      // error text read earlier.
      out.print( lcontesto.getI("WEB_DisableBackHistory") );
      out.write(',');
      out.write(' ');
      out.write('"');
      out.print( merrori );
      out.write("\");\n      addLocationAndThemeClasses();\n    });\n  </script>\n\n  <script type=\"text/javascript\">\n\n      function myhref(web){\n        window.location.href = web;\n      }\n\n      function getPageName(url) {\n        var index = url.lastIndexOf(\"/\") + 1;\n        var filenameWithExtension = url.substr(index);\n        var filename = filenameWithExtension.split(\".\")[0];\n        return filename;\n      }\n\n      function addLocationAndThemeClasses() {\n        var body = document.getElementById(\"xBody\");\n        body.classList.add(\"page_\" + getPageName(location.href));\n        body.classList.add(window.Colors[\"theme-classname\"]);\n      }\n\n  </script>\n\n  <script>\n    function toggleMenu() {\n      var buttons = document.querySelector('.header-buttons');\n      buttons.classList.toggle('show');\n      console.log('toggleMenu', buttons);\n    }\n  </script>\n\n</head>\n\n");

String ourClass = "";
// The body class comes from the first substring that matches, tested in the order below. A path
// containing none of the listed names gets "qm-plain", and gets "qm-plain qm-admin" when it also
// contains "qm_adm".
String pathToFile = application.getRealPath(request.getServletPath());

if (pathToFile.contains("synchronizer.jsp")) {
  ourClass = "qm-synchro";
} else if (pathToFile.contains("reports.jsp")) {
  ourClass = "qm-reports";
} else if (pathToFile.contains("homepage")) {
  ourClass = "qm-homepage";
} else if (pathToFile.contains("qa.jsp")) {
  ourClass = "qm-qa";
} else if (pathToFile.contains("qap.jsp")) {
  ourClass = "qm-qap";
} else if (pathToFile.contains("memo.jsp")) {
  ourClass = "qm-memo";
} else if (pathToFile.contains("transcription.jsp")) {
  ourClass = "qm-transcription";
} else {
  ourClass = "qm-plain";
  if (pathToFile.contains("qm_adm")) {
    ourClass += " qm-admin";
  }
}

      out.write("\n\n<body class=\"qm-scrollbar qm-include ");
      out.print(ourClass);
      // This single form posts to appname plus "/tpf" with the hidden TPF_VERBO and TPF_XPAR1
      // fields. It stays open until the closing tag written near the end, so header links and the
      // page's Ok buttons sit inside it.
      out.write(" \" id=\"xBody\" >\n<header>\n  <a name=\"top\"></a>\n  <FORM class=\"\" method=\"POST\" action=\"");
      out.print( appname );
      out.print( "/tpf" );
      out.write("\" encoding=\"");
      out.print( "UTF-8" );
      out.write("\">\n  <INPUT TYPE=\"hidden\" name=\"");
      out.print( "TPF_VERBO" );
      out.write("\" value=\"\">\n  <INPUT TYPE=\"hidden\" name=\"");
      out.print( "TPF_XPAR1" );
      out.write("\" value=\"\">\n  <div id=\"xPanel\">\n\n  <!-- start -->\n  <div class=\"qm-header\">\n\n    ");
 // The logo div's class is written directly for logged-on users and passed through
 // lp.securedString otherwise, matching the title handling above.
 if (luser.userLoggedOn()) { 
      out.write("\n      <div class=\"qm-logo\" onclick=\"myhref('");
      out.print( "./qm_start2.do" );
      out.write("')\" title=\"");
      out.print( ldecoder.k("hdr_qmlogo_returntohomelink") );
      out.write("\" >\n      </div>  \n    ");
 } else { 
      out.write("\n      <div class=\"");
      out.print( lp.securedString("qm-logo","") );
      out.write("\" onclick=\"myhref('");
      out.print( "./qm_start2.do" );
      out.write("')\" title=\"");
      out.print( ldecoder.k("hdr_qmlogo_returntohomelink") );
      out.write("\" >\n      </div>\n    ");
 } 
      out.write("\n\n    <!-- customer logo -->\n    <div class=\"qm-logo-customer\" onclick=\"myhref('");
      out.print( "./qm_start2.do" );
      out.write("')\" title=\"");
      out.print( ldecoder.k("hdr_qmlogo_returntohomelink") );
      out.write("\">\n      <img src=\"");
      out.print( lp.getLogo() );
      out.write("\" />\n    </div>\n\n    <!-- header menu -->\n    <div class=\"qm-user-options\">\n\n      ");
 // The user's real name and class description go through Str.safeHtml before being written into
 // the markup.
 if (luser.userLoggedOn()) { 
      out.write("\n          <div id=\"userInfo\" class=\"t1\">\n            ");
      out.print( it.garlevan.tpf.Str.safeHtml(luser.getRealName()) );
      out.write(" | ");
      out.print( it.garlevan.tpf.Str.safeHtml(luser.getDesClasse()) );
      out.write("\n          </div>\n      ");
 } 
      out.write("\n\n      <div class=\"header-buttons-container\">\n        <button class=\"hamburger-menu\" id=\"hamburger\">\n          <span garlevan-icon='menu'></span>\n        </button>\n        <div class=\"header-buttons\" id=\"header-buttons\" role=\"navigation\" aria-label=\"");
      out.print( ldecoder.k("hdr_links") );
      out.write("\">\n\n\n        ");
 // The whole block of header action links is emitted only for logged-on users. The task link also
 // needs the TASKS key, and it is written whichever way TASKS_toBeDone compares to zero.
 if (luser.userLoggedOn()) { 
              if (luser.hasKey("TASKS")) {
                  if (lcontesto.getI("TASKS_toBeDone")>0) {
        out.write("<a class=\"qm-header-link-task\" data-verb=\"qm_memo_load\" data-param=\"\" href=\"\" title=\"");
        out.print( ldecoder.k("hdr_tasks") );
        out.write("\">\n                <span garlevan-icon='album'></span>\n            </a>");
     } else { 
        out.write(" <a class=\"qm-header-link-task\" data-verb=\"qm_memo_load\" data-param=\"\" href=\"\" title=\"");
        out.print( ldecoder.k("hdr_tasks") );
        out.write("\">\n                <span garlevan-icon='album'></span>\n              </a>");
     } 

                  // The RSS link appears only when RSS_TASKS holds a non-empty string; its value
                  // becomes the anchor's href.
                  String myrss = lcontesto.getS("RSS_TASKS");
                  if (myrss.length()>0) {
        out.write("\n              <a class=\"qm-header-link-rss\" data-verb=\"qm_user_restart\" data-param=\"\" href=\"");
        out.print( myrss );
        out.write("\" title=\"");
        out.print( ldecoder.k("hdr_tasks_rss") );
        out.write("\" target = \"_new\" >\n                <svg width=\"20\" height=\"20\" viewBox=\"0 0 20 20\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n                  <path d=\"M6.46129 15.4194C6.46129 16.458 5.6193 17.3 4.58065 17.3C3.54199 17.3 2.7 16.458 2.7 15.4194C2.7 14.3807 3.54199 13.5387 4.58065 13.5387C5.6193 13.5387 6.46129 14.3807 6.46129 15.4194Z\" stroke=\"#AAAAAA\" stroke-width=\"1.4\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>\n                  <path d=\"M3.00003 7.67743H3.3226C8.29316 7.67743 12.3226 11.7069 12.3226 16.6774V17.0001\" stroke=\"#AAAAAA\" stroke-width=\"1.4\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>\n                  <path d=\"M3.00003 2C11.5515 2 18 8.44849 18 17\" stroke=\"#AAAAAA\" stroke-width=\"1.4\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>\n                </svg>\n              </a> \n            ");
} } 
      out.write("\n        <a class=\"qm-header-link-reset\" href=\"\" data-verb=\"qm_user_restart\" data-param=\"\" href=\"\" title=\"");
      out.print( ldecoder.k("hdr_resetquery") );
      out.write("\">\n          <span garlevan-icon='refresh'></span>\n        </a>\n\n        <a class=\"qm-header-link-info\" href=\"\" data-verb=\"qm_user_page\" data-param=\"\" href= \"\" title=\"");
      out.print( ldecoder.k("hdr_user") );
      out.write("\">\n          <span garlevan-icon='info'></span>\n        </a>\n        <a class=\"qm-header-link-licenseinfo\" href=\"\" data-verb=\"qm_licence\" data-param=\"\" href= \"\" title=\"");
      out.print( ldecoder.k("fp_licenceinfo") );
      out.write("\">\n          <span garlevan-icon='file-text'></span>\n        </a>\n        <a class=\"qm-header-link-home\" href=\"");
      out.print( "./qm_start2.do" );
      out.write("\" data-verb=\"qm_start2\" title=\"");
      out.print( ldecoder.k("hdr_qmlogo_returntohomelink") );
      out.write("\">\n          <span garlevan-icon='home'></span>\n        </a>\n        <a class=\"qm-header-link-logoff\" data-verb=\"qm_logoff\" data-param=\"\" href= \"\" title=\"");
      out.print( ldecoder.k("hdr_logoff") );
      out.write("\">\n          <span garlevan-icon='sign-out'></span>\n        </a>\n\n\n        ");
} 
      out.write("\n        </div>\n      </div>\n    </div>\n\n  </div>\n  <!-- end -->\n\n\n  <div id=\"xMenu1\">\n  ");
      // The flip menu is built from the current context, user and decoder, then drawn against the
      // same context.
      out.println( it.garlevan.app.queuemetrics.html.QmFlipMenu.generateQmFlipMenu(lcontesto, luser, ldecoder).drawHtml(lcontesto) );
      out.write("\n  </div>\n\n</header>\n\n<script>\n  document.addEventListener('DOMContentLoaded', function() {\n    const hamburger = document.getElementById('hamburger');\n    const menu = document.querySelector('.header-buttons');\n    let hideTimeout = null;\n\n    hamburger.onclick = function(e) {\n      e.preventDefault()\n    }\n\n    hamburger.onmouseenter = function() {\n      clearTimeout(hideTimeout);\n      menu.classList.add('show');\n    };\n\n    hamburger.onmouseleave = function(e) {\n\n      hideTimeout = setTimeout(() => {\n        const position = $(\"#header-buttons\").position();\n        const height = $(\"#header-buttons\").outerHeight();\n        const width = $(\"#header-buttons\").outerWidth();\n\n        const left = position.left;\n        const right = position.left + width;\n        const top = position.top - 16;\n        const bottom = position.top + height;\n\n        // If cursor is NOT inside the menu area, hide it\n        if (!(e.clientX >= left && e.clientY >= top && e.clientX <= right && e.clientY <= bottom)) {\n          menu.classList.remove('show');\n        }\n      }, 300);\n    };\n\n    menu.onmouseenter = function() {\n      clearTimeout(hideTimeout); \n    };\n\n    menu.onmouseleave = function() {\n      menu.classList.remove('show');\n    }\n\n    menu.addEventListener('click', function(event) {\n      event.stopPropagation();\n    });\n  });\n</script>\n \n<!-- IL corpo della pagina -->\n<main id=\"main-content\">\n<div id=\"xCorpo\" >\n");
      out.write('\n');
      out.write('\n');

    // The query name qm_start is handed to FA.startTransactionIfNoUser together with an empty
    // string; the Ok buttons below use the same verb.
    String myQuery="qm_start";

/*** TRANSACT ***/
	it.garlevan.app.queuemetrics.FA.startTransactionIfNoUser(request, response, myQuery, "");

/*** ELABORAZIONE ***/

ldecoder.load("synchronizer_wznavbar",	"synchronizer_wznavbar.txt",	0, 1);

// The navigation bar
WizardNavigationBar wnav = new WizardNavigationBar(ldecoder, "synchronizer_wznavbar");

// Data
lcontesto.getLt("SYNC_current_configuration_table");
// This list table feeds the SmartTable rendered further down; its column 0 holds the category and
// column 1 the details.
LTable ltConfigurationLists = lcontesto.getLt("SYNC_configuration_lists_table");

// Mask elements
String column_width = "width: 400px;";

// DIV unique ID
String TPF_STEPID = "StepID_" + Integer.toString(4);

      out.write("\n\n\n<script>\n    function onLoadApplicativo() {\n\n        // transazione standard\n        document.forms[0].");
      out.print( "TPF_VERBO" );
      out.write(".value = \"\";\n        document.forms[0].");
      out.print( "TPF_XPAR1" );
      out.write(".value = \"\";\n\n        // Raise the onSourceTypeChanged event when the combo box changes their value\n        document.getElementById(\"SYNC_readerType\").onchange = onSourceTypeChanged;\n    }\n</script>\n\n<div class=\"qm-form-body\">\n<center>\n    <div id=\"xCorpo\" align=\"center\">\n        <br/>\n        ");
      // The navigation bar draws from the synchronizer_wznavbar labels loaded into the decoder
      // just before it was constructed.
      out.print( wnav.RenderHTML(3) );
      out.write("<p/>\n        <hr width=\"50%\" color=\"grey\">\n    </div>\n</center>\n\n<center>\n    This was the synchronization result.\n    <br>\n</center>\n\n<center>\n    <div id=\"xCorpo\">\n        <form>\n            <table border=\"0\" width=\"100%\">\n                <tr>&nbsp;</tr>\n\n                <tr>\n                    <td align=\"center\">\n                        ");
      // The Ok button takes the qm_start verb and appears again under the table, so it can be
      // reached above and below a long list.
      out.print( generatore.button("Ok", true, "", "qm_start", "") );
      out.write("\n                    </td>\n                </tr>\n\n                <tr>&nbsp;</tr>\n            </table>\n        </form>\n    </div>\n    <br/>\n</center>\n\n<center>\n    ");

        // The table id matches the context key. Column 0 is drawn bold at 200px, and column 1 goes
        // through ObjectListDecor with width "100".
        SmartTable smartConfigurations = new SmartTable("SYNC_configuration_lists_table", ltConfigurationLists);
        smartConfigurations.addColumn("Category",       0, "200px", new BoldDecor());
        smartConfigurations.addColumn("Details", 1, "100", new ObjectListDecor());
        smartConfigurations.withTableClass("qm-table Q-table Q-table-divider qm-table-striped Q-table-middle");
        out.println(  smartConfigurations.render() );
        
      out.write("\n</center>\n\n<center>\n    <div id=\"xCorpo\">\n        <form>\n            <table border=\"0\" width=\"100%\">\n                <tr>&nbsp;</tr>\n\n                <tr>\n                    <td align=\"center\">\n                        ");
      out.print( generatore.button("Ok", true, "", "qm_start", "") );
      out.write("\n                    </td>\n                </tr>\n\n                <tr>&nbsp;</tr>\n            </table>\n        </form>\n    </div>\n\n</center>\n</div>\n");
      out.write('\n');
      out.write("\n</div>\n</main>\n\n");
      out.write('\n');
      out.write(' ');
      out.write(' ');

 // The footer date uses the locale's dateformat_completeshort pattern. If formatting throws
 // anything, the footer shows "LOCALE:" followed by the decoder's locale, and the page still
 // finishes rendering.
 String datestring = "";
 try {
		datestring = U.gtData ( ldecoder.k("dateformat_completeshort") ,  new java.util.Date() );
 } catch (Throwable t) {
		datestring = "LOCALE:"+ldecoder.getLocale();
 }

      out.write("\n\n<footer id=\"xFooter-container\">\n    <div id=\"xFooter\">\n\n      <div class=\"qm-footer\">\n        ");
 // As in the header, the footer logo class and link target are written directly for logged-on
 // users and through lp.securedString otherwise.
 if (luser.userLoggedOn()) { 
      out.write("\n          <div class=\"qm-footer-logo\"  onclick=\"myhref('");
      out.print( "https://www.acme.example" );
      out.write("')\" >\n          </div>  \n        ");
 } else { 
      out.write("\n          <div class=\"");
      out.print( lp.securedString("qm-footer-logo","") );
      out.write("\" onclick=\"myhref('");
      out.print( lp.securedString("https://www.acme.example","") );
      out.write("')\" >\n          </div>\n        ");
 } 
      out.write("\n\n      <div id=\"pageLastUpdated\" class=\"qm-pagelastupdated\" >\n\n        <img src=\"");
      out.print( appname );
      out.write("/img/spacer.gif\" width=\"1\" height=\"1\" id=\"syskeepalive\">\n        ");

// Elapsed time runs from pageBegin, taken right after the cache headers, to this point. For
// example, starting at 1000 ms and reaching here at 1042 ms writes "Page rendering took: 42ms" as
// an HTML comment.
long rendert = System.currentTimeMillis()-pageBegin;
out.println( "<!-- Page rendering took: " + rendert + "ms -->");
// The session is dropped only after every session read on the page, so the remaining output uses
// only local variables; moving this earlier would break later session access.
if (lcontesto.defined("USER_SESSION_ABANDON")) {
	session.invalidate();
	out.println( "<!-- Session abandon -->");
}

      out.write("\n\n      ");
 // The version text goes out as-is for logged-on users and through lp.securedString for others,
 // each followed by the date string.
 if (luser.userLoggedOn()) { 
      out.write("\n          ");
      out.print( "QM.master - " );
      out.write(' ');
      out.print( datestring );
      out.write("\n      ");
 } else { 
      out.write("\n          ");
      out.print( lp.securedString("QM.master -") );
      out.write(' ');
      out.print( datestring );
      out.write("\n      ");
 } 
      out.write("\n      </div>\n\n      </div>\n    </div>\n  </footer>");
      out.write("\n\n</div>\n\n</FORM>\n\n");
      out.write("\n</body>\n</html>\n");
      out.write('\n');
    } catch (java.lang.Throwable t) {
      // SkipPageException ends the request silently. For other throwables, a committed response is
      // flushed as-is, while an uncommitted one has its buffer cleared so the error page starts
      // from empty output.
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
        // Without a page context, the throwable is wrapped in a ServletException; an IOException
        // while clearing the buffer is ignored so the original failure is still reported.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on success and on failure, so the page context obtained at the start of the request
      // is always handed back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
