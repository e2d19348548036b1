/*
 * Renders the HTML result page of an automatic configuration run: a shared header, a SUCCESS or
 * FAIL line, a table of completed operations and, on failure, an error table, then a shared
 * footer. _jspService filters the HTTP method, builds a PageContext, and reads the context,
 * decoder, user and pending-error objects from the session. The operation status and both result
 * tables are then read from that context. All output goes through one buffered JspWriter. If
 * anything throws, the buffer is flushed or cleared before control passes to the error page, and
 * the page context is released in every case.
 */
package jsps.AutoConfig;

import it.garlevan.app.queuemetrics.FA;
import it.garlevan.app.queuemetrics.autenticazione.start;
import it.garlevan.app.queuemetrics.html.AssetManager;
import it.garlevan.app.queuemetrics.html.HtmlGeneratorEx;
import it.garlevan.app.queuemetrics.html.LayoutPrefsContainer;
import it.garlevan.app.queuemetrics.html.NoCache;
import it.garlevan.app.queuemetrics.html.QmFlipMenu;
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
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.tomcat.InstanceManager;

/**
 * The only instance fields are the two lazily set factories; all request data lives in locals of
 * _jspService, so one instance can serve concurrent requests without sharing per-request state.
 */
public final class autoconfRobotResults_jsp extends HttpJspBase implements JspSourceDependent, JspSourceImports {

  // ----------------------------------------------- JspSourceDependent ----------------------------------------------

  /** Dipendenze da altri file */
  private static Map<String, Long> _jspx_dependants = new LinkedHashMap<String, Long>(3);

  // ------------------------------------------------ JspSourceImports -----------------------------------------------

  /** Import di package */
  private static final Set<String> _jspx_imports_packages;
  
  /** Import di classi */
  private static final Set<String> _jspx_imports_classes;
  
  static {
    // Each included header or footer fragment path maps to a Long value. LinkedHashMap keeps the
    // entries in insertion order, and getDependants hands out this same map.
    _jspx_dependants.put("/WEB-INF/jspf/page-containers/00_page_header.jspf", Long.valueOf(1789372368047L));
    _jspx_dependants.put("/WEB-INF/jspf/page-containers/00_page_footer.jspf", Long.valueOf(1789372368047L));
    _jspx_dependants.put("/WEB-INF/jspf/page-containers/00_footer.jspf", Long.valueOf(1789372368047L));
    // These are the package and class import sets returned by getPackageImports and
    // getClassImports. The constructor capacities only presize the sets and put no limit on them.
    _jspx_imports_packages = new LinkedHashSet<String>(19);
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
    _jspx_imports_classes = new LinkedHashSet<String>(14);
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
   * Returns the static map itself rather than a copy, so every caller sees the same instance.
   */
  @Override
  public Map<String, Long> getDependants() {
    return _jspx_dependants;
  }

  @Override
  public Set<String> getPackageImports() {
    return _jspx_imports_packages;
  }

  @Override
  public Set<String> getClassImports() {
    return _jspx_imports_classes;
  }

  // ----------------------------------------------------- Attributi -------------------------------------------------

  /** JSP Factory */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
  
  /**
   * Declared volatile so that the double-checked set in _jsp_getExpressionFactory publishes a
   * fully built reference to other threads.
   */
  private volatile javax.el.ExpressionFactory _el_expressionfactory;
  
  /**
   * Also volatile, for the same double-checked pattern used in _jsp_getInstanceManager.
   */
  private volatile InstanceManager _jsp_instancemanager;
  
  /** Costruttore */
  public autoconfRobotResults_jsp() { super(); }
  
  /** Factory delle Expression */
  public javax.el.ExpressionFactory _jsp_getExpressionFactory(){
    // The unlocked check skips synchronization once the field is set. The second check inside the
    // lock stops two racing threads from both fetching the factory.
    if (_el_expressionfactory == null){
      synchronized (this){
        if (_el_expressionfactory == null){
          // Depends on getServletConfig, so this only works after the servlet has been initialized
          // by the container.
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }
  
  /** Factory per le istanze di altri pezzi */
  public InstanceManager _jsp_getInstanceManager(){
    // Same double-checked lazy initialization as the expression factory, locked on this instance.
    if (_jsp_instancemanager == null){
      synchronized (this){
        if (_jsp_instancemanager == null){
          _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  // -------------------------------------------- Metodi Web Container -----------------------------------------------

  @Override
  public void _jspInit() {
    // Inizializzazione
  }

  @Override
  public void _jspDestroy() {
  }

  /**
   * Handles every request: method filtering, page setup, header, result body, footer, and error
   * handoff, in that fixed order, all writing to one buffered writer.
   */
  @Override
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
  
    // --------------------------------------------- Inizializzazioni base -----------------------------------------
  
    if (!javax.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      // The method check runs only when the request is not an error dispatch, so a forward to an
      // error page is rendered whatever the original method was.
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only an Allow header and an empty response; no page is built.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, for example PUT or DELETE, gets status 405 together with the same Allow
      // header.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }
  
    // Inizializza variabili
    JspWriter out = null;
    JspWriter _jspx_outPage = null;
    PageContext pageContext = null;
  
    // --------------------------------------------- Gestione pagina -----------------------------------------------
  
    try {
  
      // Inizializza MIME
      response.setContentType("text/html;charset=UTF-8");
  
      // Crea pagina JSP
      pageContext = _jspxFactory.getPageContext(this, request, response, "/sys_errore_jsp.jsp", true, 8192, true);
      // _jspx_outPage keeps the writer first obtained from the page context, so the catch block
      // can fall back to it even if out has been reassigned.
      _jspx_outPage = out = pageContext.getOut();
      ServletContext application = pageContext.getServletContext();
      pageContext.getServletConfig();
      HttpSession session = pageContext.getSession();
  
      // Scrivi bufferino iniziale
      out.write("\n\n\n\n\n\n\n\n\n\n\n\n\n");

    // Metti in variabile il basic bundle per i codini del popolo
    String bundle = it.garlevan.app.queuemetrics.html.AssetManager.basicBundle(session, application,request);

      out.write('\n');
      out.write("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");

    // Cancella cache
    response.setHeader("Expires", "Tue, 01 Jan 2002 00:00:00 GMT");
    response.setHeader("Cache-Control", "no-store, no-cache, must-revalidate, post-check=0, pre-check=0");
    response.setHeader("Pragma", "no-cache");
 
    /*
     * Inizializza il layout della pagina
     * 
     */
    long initStart = System.currentTimeMillis();
    // The four session attributes below are read only after this call, which receives the session,
    // the application and the Accept-Language header.
    start.initOggettiContesto(session, application, request.getHeader("Accept-Language"));
    LContext context = (LContext) session.getAttribute("TPF_CONTESTO");
    LDecoder dec = (LDecoder) session.getAttribute("TPF_DECODER");
    LUser user = (LUser) session.getAttribute("TPF_USER");
    LErrors tpf_errors = (LErrors) session.getAttribute("TPF_ERRORI");

    // Defaults to empty, so doOnLoad receives an empty quoted string when no error is pending.
    String errString = "";

    // Estrai e toglimi dalla sessione l'errore
    if (tpf_errors != null) {
      // The message is taken once and the attribute is removed, so a pending error appears on this
      // render only and not on the next page.
      errString = tpf_errors.getError();
      tpf_errors = null;
      session.removeAttribute ("TPF_ERRORI");
    }

    // Genera l'oggetto per l'htmlizzazione
    new HtmlGeneratorEx(context, dec);
    LayoutPrefsContainer prefs       = (LayoutPrefsContainer)session.getAttribute("LAYOUT_PREFS");
    // Layout preferences are created on first use and stored in the session, so later requests
    // reuse the same LayoutPrefsContainer.
    if (prefs == null) {
      prefs = new LayoutPrefsContainer(application, request);
      session.setAttribute("LAYOUT_PREFS", prefs);
    }
    
    // Parametri
    String httpUrl           = Web.getWebApp(request) ;
    String httpImages        = httpUrl + "/img";
    String linkOpenTag  = "\n<div class=\"link_sx\">\n";
    String linkCloseTag   = "\n</div>\n\n";

    // Carica tema corrente
    NoCache.getCurrentTheme(request, context);

      out.write("\n\n<!DOCTYPE HTML>\n<html>\n<head>\n\n  ");
      out.print( bundle );
      out.write("\n\n  <script>\n      window.isProduction = ");
      // True unless the system property envMode is set to something other than "production"; when
      // the property is unset it defaults to "production". With envMode=dev, window.isProduction
      // becomes false.
      out.print( System.getProperty("envMode", "production").equals("production") );
      out.write("\n  </script>\n\n  ");
      out.print( AssetManager.hotReload(session, application, request) );
      out.write("\n\n  <meta http-equiv=\"Content-Type\" content=\"text/html; charset=");
      out.print( "UTF-8" );
      out.write("\" />\n  ");
// A logged-on user sees the title as is. Otherwise the title goes through prefs.securedString with
// "-" as its second argument.
if (user.userLoggedOn()) { 
      out.write("\n    <title>");
      out.print( "Acme QueueMetrics version QM.master" );
      out.write("</title>\n  ");
} else { 
      out.write("\n    <title>");
      out.print( prefs.securedString("Acme QueueMetrics version QM.master", "-") );
      out.write("</title>\n  ");
}
      out.write("\n\n  <meta name=\"robots\" content=\"noindex\">\n  <meta name=\"keywords\" content=\"\" />\n  <meta name=\"description\" content=\"\" />\n\n  ");
      out.print( NoCache.favicon(request, context) );
      out.write("\n\n  <script>\n    window.addEventListener('load', function() {\n      doOnLoad(");
      // doOnLoad receives the WEB_DisableBackHistory integer from the context, followed by
      // errString placed inside double quotes.
      out.print( context.getI("WEB_DisableBackHistory") );
      out.write(',');
      out.write(' ');
      out.write('"');
      out.print( errString );
      out.write("\");\n      addLocationAndThemeClasses();\n    });\n  </script>\n\n  <script type=\"text/javascript\">\n\n      function myhref(web){\n        window.location.href = web;\n      }\n\n      function getPageName(url) {\n        var index = url.lastIndexOf(\"/\") + 1;\n        var filenameWithExtension = url.substr(index);\n        var filename = filenameWithExtension.split(\".\")[0];\n        return filename;\n      }\n\n      function addLocationAndThemeClasses() {\n        var body = document.getElementById(\"xBody\");\n        body.classList.add(\"page_\" + getPageName(location.href));\n        body.classList.add(window.Colors[\"theme-classname\"]);\n      }\n\n  </script>\n\n  <script>\n    function toggleMenu() {\n      var buttons = document.querySelector('.header-buttons');\n      buttons.classList.toggle('show');\n      console.log('toggleMenu', buttons);\n    }\n  </script>\n\n</head>\n\n");

  String location = "";
  // The body class is chosen by substring tests on the page's real filesystem path, and the first
  // test that matches wins.
  String actualPage = application.getRealPath(request.getServletPath());
  // Order matters only where one name contains another. "qap.jsp" does not contain "qa.jsp", so
  // those two checks never overlap.
  if (actualPage.contains("synchronizer.jsp")) {
    location = "qm-synchro";
  }
  else if (actualPage.contains("reports.jsp")) {
    location = "qm-reports";
  }
  else if (actualPage.contains("homepage")) {
    location = "qm-homepage";
  }
  else if (actualPage.contains("qa.jsp")) {
    location = "qm-qa";
  }
  else if (actualPage.contains("qap.jsp")) {
    location = "qm-qap";
  }
  else if (actualPage.contains("memo.jsp")) {
    location = "qm-memo";
  }
  else if (actualPage.contains("transcription.jsp")) {
    location = "qm-transcription";
  }
  else {
    // No listed page matched. For example, a path containing "qm_adm" gives "qm-plain qm-admin",
    // and any other path gives just "qm-plain".
    location = "qm-plain";
    if (actualPage.contains("qm_adm")){
        location = location + " qm-admin";
    }
  }

      out.write("\n\n<body class=\"qm-scrollbar qm-include ");
      out.print( location );
      out.write(" \" id=\"xBody\" >\n<header>\n  <a name=\"top\"></a>\n  <FORM class=\"\" method=\"POST\" action=\"");
      out.print( httpUrl );
      out.print( "/tpf" );
      out.write("\" encoding=\"");
      out.print( "UTF-8" );
      out.write("\">\n  <INPUT TYPE=\"hidden\" name=\"");
      out.print( "TPF_VERBO" );
      out.write("\" value=\"\">\n  <INPUT TYPE=\"hidden\" name=\"");
      out.print( "TPF_XPAR1" );
      out.write("\" value=\"\">\n  <div id=\"xPanel\">\n\n  <!-- start -->\n  <div class=\"qm-header\">\n\n    ");
// For users who are not logged on, the logo's CSS class goes through prefs.securedString with an
// empty second argument, rather than being fixed as "qm-logo".
if (user.userLoggedOn()) { 
      out.write("\n      <div class=\"qm-logo\" onclick=\"myhref('./qm_start2.do')\" title=\"");
      out.print( dec.k("hdr_qmlogo_returntohomelink") );
      out.write("\" >\n      </div>  \n    ");
} else { 
      out.write("\n      <div class=\"");
      out.print( prefs.securedString("qm-logo", "") );
      out.write("\" onclick=\"myhref('./qm_start2.do')\" title=\"");
      out.print( dec.k("hdr_qmlogo_returntohomelink") );
      out.write("\" >\n      </div>\n    ");
} 
      out.write("\n\n    <!-- customer logo -->\n    <div class=\"qm-logo-customer\" onclick=\"myhref('./qm_start2.do')\" title=\"");
      out.print( dec.k("hdr_qmlogo_returntohomelink") );
      out.write("\">\n      <img src=\"");
      out.print( prefs.getLogo() );
      out.write("\" />\n    </div>\n\n    <!-- header menu -->\n    <div class=\"qm-user-options\">\n\n      ");
// The real name and class description are passed through Str.safeHtml before being written into
// the header.
if (user.userLoggedOn()) { 
      out.write("\n          <div id=\"userInfo\" class=\"t1\">\n            ");
      out.print( Str.safeHtml( user.getRealName() ) );
      out.write(' ');
      out.write('|');
      out.write(' ');
      out.print( Str.safeHtml( user.getDesClasse() ) );
      out.write("\n          </div>\n      ");
}
      out.write("\n\n      <div class=\"header-buttons-container\">\n        <button class=\"hamburger-menu\" id=\"hamburger\">\n          <span garlevan-icon='menu'></span>\n        </button>\n        <div class=\"header-buttons\" id=\"header-buttons\" role=\"navigation\" aria-label=\"");
      out.print( dec.k("hdr_links") );
      out.write("\">\n\n\n        ");
// The whole header button set is emitted only for a logged-on user; otherwise the container stays
// empty.
if (user.userLoggedOn()) { 
  // The task link needs the TASKS key. Both branches of the TASKS_toBeDone test write the same
  // link markup.
  if (user.hasKey("TASKS")) {
  if (context.getI("TASKS_toBeDone") > 0) { 
      out.write("<a class=\"qm-header-link-task\" data-verb=\"qm_memo_load\" data-param=\"\" href=\"\" title=\"");
      out.print( dec.k("hdr_tasks") );
      out.write("\">\n                <span garlevan-icon='album'></span>\n            </a>");
 } else { 
      out.write(" <a class=\"qm-header-link-task\" data-verb=\"qm_memo_load\" data-param=\"\" href=\"\" title=\"");
      out.print( dec.k("hdr_tasks") );
      out.write("\">\n                <span garlevan-icon='album'></span>\n              </a>");
}

  
      String rss = context.getS( "RSS_TASKS" );
      // The RSS link appears only when RSS_TASKS is non-empty, and it opens in a separate window.
      if (rss.length() > 0) {

      
      out.write("\n              <a class=\"qm-header-link-rss\" data-verb=\"qm_user_restart\" data-param=\"\" href=\"");
      out.print(rss);
      out.write("\" title=\"");
      out.print( dec.k("hdr_tasks_rss") );
      out.write("\" target = \"_new\" >\n                <svg width=\"20\" height=\"20\" viewBox=\"0 0 20 20\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n                  <path d=\"M6.46129 15.4194C6.46129 16.458 5.6193 17.3 4.58065 17.3C3.54199 17.3 2.7 16.458 2.7 15.4194C2.7 14.3807 3.54199 13.5387 4.58065 13.5387C5.6193 13.5387 6.46129 14.3807 6.46129 15.4194Z\" stroke=\"#AAAAAA\" stroke-width=\"1.4\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>\n                  <path d=\"M3.00003 7.67743H3.3226C8.29316 7.67743 12.3226 11.7069 12.3226 16.6774V17.0001\" stroke=\"#AAAAAA\" stroke-width=\"1.4\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>\n                  <path d=\"M3.00003 2C11.5515 2 18 8.44849 18 17\" stroke=\"#AAAAAA\" stroke-width=\"1.4\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>\n                </svg>\n              </a> \n            ");


       }

  }
    
      out.write("\n        <a class=\"qm-header-link-reset\" href=\"\" data-verb=\"qm_user_restart\" data-param=\"\" href=\"\" title=\"");
      out.print( dec.k("hdr_resetquery") );
      out.write("\">\n          <span garlevan-icon='refresh'></span>\n        </a>\n\n        <a class=\"qm-header-link-info\" href=\"\" data-verb=\"qm_user_page\" data-param=\"\" href= \"\" title=\"");
      out.print( dec.k("hdr_user") );
      out.write("\">\n          <span garlevan-icon='info'></span>\n        </a>\n        <a class=\"qm-header-link-licenseinfo\" href=\"\" data-verb=\"qm_licence\" data-param=\"\" href= \"\" title=\"");
      out.print( dec.k("fp_licenceinfo") );
      out.write("\">\n          <span garlevan-icon='file-text'></span>\n        </a>\n        <a class=\"qm-header-link-home\" href=\"./qm_start2.do\" data-verb=\"qm_start2\" title=\"");
      out.print( dec.k("hdr_qmlogo_returntohomelink") );
      out.write("\">\n          <span garlevan-icon='home'></span>\n        </a>\n        <a class=\"qm-header-link-logoff\" data-verb=\"qm_logoff\" data-param=\"\" href= \"\" title=\"");
      out.print( dec.k("hdr_logoff") );
      out.write("\">\n          <span garlevan-icon='sign-out'></span>\n        </a>\n\n\n        ");
}
      out.write("\n        </div>\n      </div>\n    </div>\n\n  </div>\n  <!-- end -->\n\n\n  <div id=\"xMenu1\">\n  ");
      // The menu is built from the context, user and decoder, rendered with the context, and
      // written with println.
      out.println( QmFlipMenu.generateQmFlipMenu(context, user, dec).drawHtml(context) );
      out.write("\n  </div>\n\n</header>\n\n<script>\n  document.addEventListener('DOMContentLoaded', function() {\n    const hamburger = document.getElementById('hamburger');\n    const menu = document.querySelector('.header-buttons');\n    let hideTimeout = null;\n\n    hamburger.onclick = function(e) {\n      e.preventDefault()\n    }\n\n    hamburger.onmouseenter = function() {\n      clearTimeout(hideTimeout);\n      menu.classList.add('show');\n    };\n\n    hamburger.onmouseleave = function(e) {\n\n      hideTimeout = setTimeout(() => {\n        const position = $(\"#header-buttons\").position();\n        const height = $(\"#header-buttons\").outerHeight();\n        const width = $(\"#header-buttons\").outerWidth();\n\n        const left = position.left;\n        const right = position.left + width;\n        const top = position.top - 16;\n        const bottom = position.top + height;\n\n        // If cursor is NOT inside the menu area, hide it\n        if (!(e.clientX >= left && e.clientY >= top && e.clientX <= right && e.clientY <= bottom)) {\n          menu.classList.remove('show');\n");
      out.write("        }\n      }, 300);\n    };\n\n    menu.onmouseenter = function() {\n      clearTimeout(hideTimeout); \n    };\n\n    menu.onmouseleave = function() {\n      menu.classList.remove('show');\n    }\n\n    menu.addEventListener('click', function(event) {\n      event.stopPropagation();\n    });\n  });\n</script>\n \n<!-- IL corpo della pagina -->\n<main id=\"main-content\">\n<div id=\"xCorpo\" >\n");
      out.write(' ');
      out.write('\n');
      out.write('\n');

// Called only after the shared header has been written to the buffer. It takes "qm_start" as the
// verb and an empty string as the second argument.
FA.startTransactionIfNoUser(request, response, "qm_start", "");

// CONFWIZ_PageContents holds the completed operations; it is read from the context, not from the
// request.
LTable pageContents = context.getLt("CONFWIZ_PageContents");
// The status is compared case-insensitively with "OK", so "ok" or "Ok" shows SUCCESS and any other
// value, empty included, shows FAIL.
boolean success = (context.getS("CONFWIZ_OperationStatus").equalsIgnoreCase("OK"));

// CONFWIZ_ResultPageContents is read on every request but rendered only when success is false.
LTable errors = context.getLt("CONFWIZ_ResultPageContents");
      // onLoadApplicativo blanks both hidden form fields, so a later submit of the page form
      // starts with no verb or parameter.
      out.write("\n\n\n<script defer>          \n    function onLoadApplicativo() {\n            // transazione standard\n            document.forms[0].");
      out.print( "TPF_VERBO" );
      out.write(".value = \"\";\n            document.forms[0].");
      out.print( "TPF_XPAR1" );
      out.write(".value = \"\";\n    }\n</script>\n\n<center>\n    Operation result: ");
      out.print( success ? "SUCCESS" : "FAIL" );
      out.write("\n    <p/>\n</center>\n\n");
// With zero rows, both the explanatory text and the operations table are left out; only the result
// line and any error table remain.
if (pageContents.numRows() != 0) { // Se ci stanno risposte... 
      out.write("\n    <center>\n        Below is the list of completed operations and their result status.\n        <p/>\n    </center>\n\n    <center>\n        ");

    // Each column pairs a decoder label with an integer and a width. The integers run 2, 3, 1, 4,
    // 0, 5 in display order, so the on-screen column order is set by the order of these calls.
    SmartTable st = new SmartTable("CONFWIZ_UserAnswer", pageContents);
    st.addColumn(dec.k( "td_autoconf_wz_summary_id" ), 2, "100");
    st.addColumn(dec.k( "td_autoconf_wz_summary_name" ), 3, "100");
    st.addColumn(dec.k( "td_autoconf_wz_summary_type" ), 1  , "100");
    st.addColumn(dec.k( "td_autoconf_wz_servername" ), 4  , "100");
    st.addColumn(dec.k( "td_autoconf_wz_summary_operation" ), 0, "100" );
    st.addColumn(dec.k( "td_autoconf_wz_summary_opresult" ), 5, "150");
    out.println(st.render());
    
      out.write("\n    </center>\n");
}
      out.write("\n\n<center>\n    ");
// Shown only on failure, as one unlabelled 300-wide column. The decoder is attached to this table,
// which is not done for the operations table.
if (! success) { 

    // Stampa tabella degli errori
    SmartTable st = new SmartTable("x", errors);
    st.setDecoder(dec);
    st.addColumn("", 0  , "300");
    out.println(st.render());
    
} 
      out.write("\n</center>\n\n");
      out.write('\n');
      out.write("\n</div>\n</main>\n\n");
      out.write('\n');
      out.write(' ');
      out.write(' ');

String formattedDate = "";
// The date format string comes from the decoder key dateformat_completeshort. Any Throwable during
// formatting, not just a bad pattern, is replaced by "LOCALE:" followed by the decoder locale.
try {
    formattedDate = U.gtData(dec.k("dateformat_completeshort"), new Date()); 
}
catch (Throwable e) {
    formattedDate = "LOCALE:" + dec.getLocale();
}

      out.write("\n\n<footer id=\"xFooter-container\">\n    <div id=\"xFooter\">\n\n      <div class=\"qm-footer\">\n        ");
if (user.userLoggedOn()) { 
      out.write("\n          <div class=\"qm-footer-logo\"  onclick=\"myhref('");
      out.print( "https://www.vendor.example" );
      out.write("')\" >\n          </div>  \n        ");
} else { 
      out.write("\n          <div class=\"");
      out.print( prefs.securedString("qm-footer-logo", "") );
      out.write("\" onclick=\"myhref('");
      out.print( prefs.securedString("https://www.vendor.example", "") );
      out.write("')\" >\n          </div>\n        ");
} 
      out.write("\n\n      <div id=\"pageLastUpdated\" class=\"qm-pagelastupdated\" >\n\n        <img src=\"");
      out.print( httpUrl );
      out.write("/img/spacer.gif\" width=\"1\" height=\"1\" id=\"syskeepalive\">\n        ");
// Elapsed time runs from initStart, taken just before session setup, to this point in the footer.
// It is written as an HTML comment so it stays out of view.
out.println( "<!-- Page rendering took: " + ( System.currentTimeMillis() - initStart ) + "ms -->" );

// The session is invalidated only here, near the end of the page, after every session attribute
// this request needs has been read.
if (context.defined( "USER_SESSION_ABANDON" )) { 
  session.invalidate();  
  out.println("<!-- Session abandon -->");
}

      out.write("\n\n      ");
// The version text and the date follow the same logged-on versus securedString split as the title
// and the logo.
if (user.userLoggedOn()) { 
      out.write("\n          ");
      out.print( "QM.master - " );
      out.write(' ');
      out.print( formattedDate );
      out.write("\n      ");
} else { 
      out.write("\n          ");
      out.print( prefs.securedString( "QM.master -" ) );
      out.write(' ');
      out.print( formattedDate );
      out.write("\n      ");
} 
      out.write("\n      </div>\n\n      </div>\n    </div>\n  </footer>");
      out.write("\n\n</div>\n\n</FORM>\n\n");
      out.write("\n</body>\n</html>\n");
      out.write("\n  \n");
      out.write('\n');
    }
    catch (java.lang.Throwable t) {
      // SkipPageException is ignored and the page simply ends. Any other Throwable goes through
      // the buffer handling and on to the error page.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_outPage;
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once the response is committed, part of the page has already been sent, so the
            // remainder is flushed. Otherwise the buffer is discarded so the error page starts
            // clean.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // handlePageException forwards to /sys_errore_jsp.jsp, the error page given to
        // getPageContext. Without a page context, the Throwable is wrapped in a ServletException
        // instead.
        if (pageContext != null) pageContext.handlePageException(t);
        else throw new ServletException(t);
      }
    }
    finally {
      // Runs on success, on error and on the SkipPageException path, so the page context is always
      // returned to the factory.
      _jspxFactory.releasePageContext(pageContext);
    }
  }
  
}
