/*
 * Renders the first step of a setup wizard for a synchronizer that reads an existing phone-system
 * configuration. The page has a shared header with user links and a menu, a body where the user
 * picks a source reader, permission checkboxes and file or queue-log paths, and a footer.
 * Per-session objects (context, decoder, user, errors) are read from the session after
 * start.initOggettiContesto runs. The context supplies the reader list and default values, and it
 * is seeded with default paths when they are unset. Browser script shows the inputs for the chosen
 * reader and ticks checkboxes from the default mode; Next is bound to the verb
 * "autoconf_Synchronizer".
 */
package jsps.AutoConfig;

import ch.garlevan.app.queuemetrics.synchronizer.handler.SynchronizerHandler;

import it.garlevan.app.queuemetrics.FA;
import it.garlevan.app.queuemetrics.autenticazione.start;
import it.garlevan.app.queuemetrics.html.AssetManager;
import it.garlevan.app.queuemetrics.html.HtmlGeneratorEx;
import it.garlevan.app.queuemetrics.html.LayoutPrefsContainer;
import it.garlevan.app.queuemetrics.html.NoCache;
import it.garlevan.app.queuemetrics.html.QmFlipMenu;
import it.garlevan.app.queuemetrics.html.WizardNavigationBar;
import it.garlevan.tpf.Str;
import it.garlevan.tpf.U;
import it.garlevan.tpf.Web;
import it.garlevan.tpf.common.containers.LContext;
import it.garlevan.tpf.common.containers.LDecoder;
import it.garlevan.tpf.common.containers.LErrors;
import it.garlevan.tpf.common.containers.LTable;
import it.garlevan.tpf.common.containers.LUser;

import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

/**
 * JSP page servlet; the container calls _jspService once per request, and the static collections
 * below describe included fragments and imports for the Jasper runtime.
 */
public final class sync_005fautoconf1_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * One factory shared by all requests, used to obtain the page context at the start of
   * _jspService and to release it in its finally block.
   */
  private static final javax.servlet.jsp.JspFactory _jspxFactory =
          javax.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Maps each included page fragment to a timestamp; returned by getDependants so the container
   * can tell whether an included fragment changed.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Package imports exposed through getPackageImports for the runtime's expression-language import
   * handling.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  /**
   * Single-class imports exposed through getClassImports, filled in the static block alongside the
   * package set.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // Insertion-ordered map sized for the three fragments put into it: header, page footer and
    // footer.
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
    _jspx_imports_classes = new java.util.LinkedHashSet<java.lang.String>(16);
    _jspx_imports_classes.add("ch.garlevan.app.queuemetrics.synchronizer.handler.SynchronizerHandler");
    _jspx_imports_classes.add("ch.garlevan.app.queuemetrics.synchronizer.handler.SynchronizerHandler.Reader");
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
   * Both lazily created fields are volatile so the double-checked locking below publishes a fully
   * built object to other request threads.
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
   * Creates the expression factory on first use: the unlocked check avoids locking on later calls,
   * and the second check inside the lock stops two threads from both creating it.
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
   * Same double-checked lazy creation as the expression factory, here for the instance manager
   * built from this servlet's config.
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
   * Empty lifecycle hook; the page keeps no per-instance state to set up.
   */
  public void _jspInit() {
  }

  /**
   * Empty lifecycle hook; nothing is held that needs releasing on destroy.
   */
  public void _jspDestroy() {
  }

  /**
   * Handles each request: it checks the method, obtains the page context, writes the header, body
   * and footer into a buffered writer, and routes any failure to the error page.
   */
  public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    // Error dispatches skip the method check, so the page can still render when forwarded to
    // during error handling, whatever the original method was.
    if (!javax.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty response; no page context is created.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST or HEAD, for example PUT, gets a 405 response with the
      // same Allow list.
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
      // Arguments: error page "/sys_errore_jsp.jsp", a session is required, an 8192-byte buffer
      // and auto-flush on; a throwable raised later in the try block is handed to
      // handlePageException, which goes to that error page.
      pageContext = _jspxFactory.getPageContext(this, request, response, "/sys_errore_jsp.jsp", true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      // Whitespace output from the directives ahead of the page code; it goes into the buffer
      // before any header is set.
      out.write("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");

	// Computed before the cache headers but printed inside the head element further down.
	String bundle = AssetManager.basicBundle(session, application, request);
	out.write('\n');
	out.write("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
	// These headers still take effect although text was already written, because the output so far
	// is small enough to sit in the 8192-byte buffer, which has not been committed.
	response.setHeader("Expires", "Tue, 01 Jan 2002 00:00:00 GMT"); //in the past
	response.setHeader("Cache-Control", "no-store, no-cache, must-revalidate, post-check=0, pre-check=0");
	response.setHeader("Pragma", "no-cache");
	// Start time for the render-time comment written in the footer.
	long t1 = System.currentTimeMillis();

	// Runs before the session lookups below, which then use the context, decoder and user without
	// null checks; the Accept-Language header is passed along.
	start.initOggettiContesto(session, application, request.getHeader("Accept-Language"));
	LContext ctx = (LContext) session.getAttribute("TPF_CONTESTO");
	LDecoder dec = (LDecoder) session.getAttribute("TPF_DECODER");
	LUser user = (LUser) session.getAttribute("TPF_USER");
	// Errors are shown once: the text is copied into errorText and the session attribute is
	// removed, so a reload no longer shows the message.
	LErrors errs = (LErrors) session.getAttribute("TPF_ERRORI");
	String errorText = "";
	if (errs != null) {
		errorText = errs.getError();
		errs = null;
		session.removeAttribute("TPF_ERRORI");
	}

	// Widget builder used for the reader combo, checkboxes, text boxes and button; it reads names
	// and values through ctx and dec.
	HtmlGeneratorEx qm = new HtmlGeneratorEx(ctx, dec);

	// Layout preferences are built on the first request of a session and reused from the session
	// attribute afterwards.
	LayoutPrefsContainer layoutPrefs = (LayoutPrefsContainer) session.getAttribute("LAYOUT_PREFS");
	if (layoutPrefs == null) {
		layoutPrefs = new LayoutPrefsContainer(application, request);
		session.setAttribute("LAYOUT_PREFS", layoutPrefs);
	}

	// Context-path prefix used for the form action, image paths and the keep-alive image in the
	// footer.
	String webApp = Web.getWebApp(request);
	String imgPath = webApp + "/img";
	String linkOpenTag = "\n<div class=\"link_sx\">\n";
	String linkCloseTag = "\n</div>\n\n";

	/* * CUSTOMEZED HEADER */
	NoCache.getCurrentTheme(request, ctx);
	/* *EOF CUSTOMEZED HEADER */

      out.write("\n\n<!DOCTYPE HTML>\n<html>\n<head>\n\n  ");
      out.print( bundle );
      out.write("\n\n  <script>\n      window.isProduction = ");
      // Prints true only when the envMode system property is missing or exactly "production"; any
      // other value, for example "dev", prints false.
      out.print( System.getProperty("envMode", "production").equals("production") );
      out.write("\n  </script>\n\n  ");
      out.print( AssetManager.hotReload(session, application, request) );
      out.write("\n\n  <meta http-equiv=\"Content-Type\" content=\"text/html; charset=");
      out.print( "UTF-8" );
      out.write("\" />\n  ");
// Logged-in users get the title text as is; for everyone else it goes through
// layoutPrefs.securedString with "-" as the second argument.
if (user.userLoggedOn()) {
      out.write("\n    <title>");
      out.print( "Acme QueueMetrics version QM.master" );
      out.write("</title>\n  ");
 	} else {
      out.write("\n    <title>");
      out.print( layoutPrefs.securedString("Acme QueueMetrics version QM.master", "-"));
      out.write("</title>\n  ");
}
      out.write("\n\n  <meta name=\"robots\" content=\"noindex\">\n  <meta name=\"keywords\" content=\"\" />\n  <meta name=\"description\" content=\"\" />\n\n  ");
      out.print( NoCache.favicon(request, ctx) );
      // The load handler passes doOnLoad the integer WEB_DisableBackHistory setting and the error
      // text taken from the session, then adds page-name and theme classes to the body.
      out.write("\n\n  <script>\n    window.addEventListener('load', function() {\n      doOnLoad(");
      out.print(ctx.getI("WEB_DisableBackHistory"));
      out.write(',');
      out.write(' ');
      out.write('"');
      out.print(errorText);
      out.write("\");\n      addLocationAndThemeClasses();\n    });\n  </script>\n\n  <script type=\"text/javascript\">\n\n      function myhref(web){\n        window.location.href = web;\n      }\n\n      function getPageName(url) {\n        var index = url.lastIndexOf(\"/\") + 1;\n        var filenameWithExtension = url.substr(index);\n        var filename = filenameWithExtension.split(\".\")[0];\n        return filename;\n      }\n\n      function addLocationAndThemeClasses() {\n        var body = document.getElementById(\"xBody\");\n        body.classList.add(\"page_\" + getPageName(location.href));\n        body.classList.add(window.Colors[\"theme-classname\"]);\n      }\n\n  </script>\n\n  <script>\n    function toggleMenu() {\n      var buttons = document.querySelector('.header-buttons');\n      buttons.classList.toggle('show');\n      console.log('toggleMenu', buttons);\n    }\n  </script>\n\n</head>\n\n");

	String cl=""; // custom class
	// The body class is chosen by substring tests in a fixed order, and the first match wins; a
	// path that matches none of the named pages but contains "qm_adm" gets "qm-plain qm-admin",
	// and otherwise just "qm-plain".
	String pageName = application.getRealPath(request.getServletPath());
	String pageClass;
	if (pageName.contains("synchronizer.jsp")) {
		pageClass = "qm-synchro";
	} else if (pageName.contains("reports.jsp")) {
		pageClass = "qm-reports";
	} else if (pageName.contains("homepage")) {
		pageClass = "qm-homepage";
	} else if (pageName.contains("qa.jsp")) {
		pageClass = "qm-qa";
	} else if (pageName.contains("qap.jsp")) {
		pageClass = "qm-qap";
	} else if (pageName.contains("memo.jsp")) {
		pageClass = "qm-memo";
	} else if (pageName.contains("transcription.jsp")) {
		pageClass = "qm-transcription";
	} else {
		pageClass = "qm-plain";
		if (pageName.contains("qm_adm")) {
			pageClass = pageClass + " qm-admin";
		}
	}

      // The id xBody is what addLocationAndThemeClasses looks up to add its classes.
      out.write("\n\n<body class=\"qm-scrollbar qm-include ");
      out.print( pageClass );
      // Every header link posts this form to the web app's /tpf path; the hidden TPF_VERBO and
      // TPF_XPAR1 fields carry the verb and its parameter, and onLoadApplicativo blanks them on
      // each load.
      out.write(" \" id=\"xBody\" >\n<header>\n  <a name=\"top\"></a>\n  <FORM class=\"\" method=\"POST\" action=\"");
      out.print( webApp );out.print("/tpf");
      out.write("\" encoding=\"");
      out.print( "UTF-8" );
      out.write("\">\n  <INPUT TYPE=\"hidden\" name=\"");
      out.print( "TPF_VERBO" );
      out.write("\" value=\"\">\n  <INPUT TYPE=\"hidden\" name=\"");
      out.print( "TPF_XPAR1" );
      out.write("\" value=\"\">\n  <div id=\"xPanel\">\n\n  <!-- start -->\n  <div class=\"qm-header\">\n\n    ");
// The logo and its return-home title are the same in both branches; only the CSS class goes
// through securedString for users who are not logged in.
if (user.userLoggedOn()) {
      out.write("\n      <div class=\"qm-logo\" onclick=\"myhref('");
      out.print( "./qm_start2.do" );
      out.write("')\" title=\"");
      out.print(dec.k("hdr_qmlogo_returntohomelink"));
      out.write("\" >\n      </div>  \n    ");
 	} else {
      out.write("\n      <div class=\"");
      out.print( layoutPrefs.securedString("qm-logo", "") );
      out.write("\" onclick=\"myhref('");
      out.print( "./qm_start2.do" );
      out.write("')\" title=\"");
      out.print(dec.k("hdr_qmlogo_returntohomelink"));
      out.write("\" >\n      </div>\n    ");
}
      out.write("\n\n    <!-- customer logo -->\n    <div class=\"qm-logo-customer\" onclick=\"myhref('");
      out.print( "./qm_start2.do" );
      out.write("')\" title=\"");
      out.print(dec.k("hdr_qmlogo_returntohomelink"));
      out.write("\">\n      <img src=\"");
      out.print( layoutPrefs.getLogo() );
      out.write("\" />\n    </div>\n\n    <!-- header menu -->\n    <div class=\"qm-user-options\">\n\n      ");
// The real name and class description are HTML-escaped with Str.safeHtml because they are user
// data written straight into the markup.
if (user.userLoggedOn()) {
      out.write("\n          <div id=\"userInfo\" class=\"t1\">\n            ");
      out.print( Str.safeHtml(user.getRealName()) );
      out.write(' ');
      out.write('|');
      out.write(' ');
      out.print( Str.safeHtml(user.getDesClasse()) );
      out.write("\n          </div>\n      ");
 } 
      out.write("\n\n      <div class=\"header-buttons-container\">\n        <button class=\"hamburger-menu\" id=\"hamburger\">\n          <span garlevan-icon='menu'></span>\n        </button>\n        <div class=\"header-buttons\" id=\"header-buttons\" role=\"navigation\" aria-label=\"");
      out.print(dec.k("hdr_links"));
      out.write("\">\n\n\n        ");
 // The header action links render only for logged-in users; the task link also needs the TASKS
 // key, and its two branches differ only in whitespace, whatever TASKS_toBeDone holds.
 if (user.userLoggedOn()) {
				if (user.hasKey("TASKS")){
						if (ctx.getI("TASKS_toBeDone") > 0){
				      out.write("<a class=\"qm-header-link-task\" data-verb=\"qm_memo_load\" data-param=\"\" href=\"");
				      out.print( "" );
				      out.write("\" title=\"");
				      out.print(dec.k("hdr_tasks"));
				      out.write("\">\n                <span garlevan-icon='album'></span>\n            </a>");
						}
						else {
				      out.write(" <a class=\"qm-header-link-task\" data-verb=\"qm_memo_load\" data-param=\"\" href=\"");
				      out.print( "" );
				      out.write("\" title=\"");
				      out.print(dec.k("hdr_tasks"));
				      out.write("\">\n                <span garlevan-icon='album'></span>\n              </a>");
						}
						// The RSS link appears only when RSS_TASKS is a non-empty string and opens
						// in a separate target.
						String rss_url_task = ctx.getS( "RSS_TASKS" );
						if ( rss_url_task.length() > 0 ){
				      out.write("\n              <a class=\"qm-header-link-rss\" data-verb=\"qm_user_restart\" data-param=\"\" href=\"");
				      out.print( rss_url_task );
				      out.write("\" title=\"");
				      out.print(dec.k("hdr_tasks_rss"));
				      out.write("\" target = \"_new\" >\n                <svg width=\"20\" height=\"20\" viewBox=\"0 0 20 20\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n                  <path d=\"M6.46129 15.4194C6.46129 16.458 5.6193 17.3 4.58065 17.3C3.54199 17.3 2.7 16.458 2.7 15.4194C2.7 14.3807 3.54199 13.5387 4.58065 13.5387C5.6193 13.5387 6.46129 14.3807 6.46129 15.4194Z\" stroke=\"#AAAAAA\" stroke-width=\"1.4\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>\n                  <path d=\"M3.00003 7.67743H3.3226C8.29316 7.67743 12.3226 11.7069 12.3226 16.6774V17.0001\" stroke=\"#AAAAAA\" stroke-width=\"1.4\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>\n                  <path d=\"M3.00003 2C11.5515 2 18 8.44849 18 17\" stroke=\"#AAAAAA\" stroke-width=\"1.4\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>\n                </svg>\n              </a> \n            ");
						}
				}
	      // The reset, info, licence and logoff links carry their verb in data-verb, while the
	      // home link also has a real href to ./qm_start2.do.
	      out.write("\n        <a class=\"qm-header-link-reset\" href=\"\" data-verb=\"qm_user_restart\" data-param=\"\" href=\"\" title=\"");
	      out.print(dec.k("hdr_resetquery"));
	      out.write("\">\n          <span garlevan-icon='refresh'></span>\n        </a>\n\n        <a class=\"qm-header-link-info\" href=\"\" data-verb=\"qm_user_page\" data-param=\"\" href= \"\" title=\"");
	      out.print(dec.k("hdr_user"));
	      out.write("\">\n          <span garlevan-icon='info'></span>\n        </a>\n        <a class=\"qm-header-link-licenseinfo\" href=\"\" data-verb=\"qm_licence\" data-param=\"\" href= \"\" title=\"");
	      out.print(dec.k("fp_licenceinfo"));
	      out.write("\">\n          <span garlevan-icon='file-text'></span>\n        </a>\n        <a class=\"qm-header-link-home\" href=\"");
	      out.print( "./qm_start2.do" );
	      out.write("\" data-verb=\"");
	      out.print( "qm_start2" );
	      out.write("\" title=\"");
	      out.print(dec.k("hdr_qmlogo_returntohomelink"));
	      out.write("\">\n          <span garlevan-icon='home'></span>\n        </a>\n        <a class=\"qm-header-link-logoff\" data-verb=\"qm_logoff\" data-param=\"\" href= \"\" title=\"");
	      out.print(dec.k("hdr_logoff"));
	      out.write("\">\n          <span garlevan-icon='sign-out'></span>\n        </a>\n\n\n        ");
 } 
      out.write("\n        </div>\n      </div>\n    </div>\n\n  </div>\n  <!-- end -->\n\n\n  <div id=\"xMenu1\">\n  ");

    // COSTRUZIONE DEL MENU
    out.println( QmFlipMenu.generateQmFlipMenu(ctx, user, dec).drawHtml(ctx) );

      // The button menu opens on hover; on leaving the button, hiding waits 300 ms and is skipped
      // if the cursor is inside the menu box, which is stretched 16 px above its top. For a menu
      // at top 50 and height 100, a cursor at y 40 keeps it open and one at y 160 closes it.
      out.write("\n  </div>\n\n</header>\n\n<script>\n  document.addEventListener('DOMContentLoaded', function() {\n    const hamburger = document.getElementById('hamburger');\n    const menu = document.querySelector('.header-buttons');\n    let hideTimeout = null;\n\n    hamburger.onclick = function(e) {\n      e.preventDefault()\n    }\n\n    hamburger.onmouseenter = function() {\n      clearTimeout(hideTimeout);\n      menu.classList.add('show');\n    };\n\n    hamburger.onmouseleave = function(e) {\n\n      hideTimeout = setTimeout(() => {\n        const position = $(\"#header-buttons\").position();\n        const height = $(\"#header-buttons\").outerHeight();\n        const width = $(\"#header-buttons\").outerWidth();\n\n        const left = position.left;\n        const right = position.left + width;\n        const top = position.top - 16;\n        const bottom = position.top + height;\n\n        // If cursor is NOT inside the menu area, hide it\n        if (!(e.clientX >= left && e.clientY >= top && e.clientX <= right && e.clientY <= bottom)) {\n          menu.classList.remove('show');\n");
      // Clicks inside the menu stop propagating, so they do not reach handlers further up the
      // page.
      out.write("        }\n      }, 300);\n    };\n\n    menu.onmouseenter = function() {\n      clearTimeout(hideTimeout); \n    };\n\n    menu.onmouseleave = function() {\n      menu.classList.remove('show');\n    }\n\n    menu.addEventListener('click', function(event) {\n      event.stopPropagation();\n    });\n  });\n</script>\n \n<!-- IL corpo della pagina -->\n<main id=\"main-content\">\n<div id=\"xCorpo\" >\n");
      out.write(' ');
      out.write('\n');
      out.write('\n');

	// Called with the verb "qm_start" and an empty parameter, once the shared header is already in
	// the buffer and before the wizard body is written.
	FA.startTransactionIfNoUser(request, response, "qm_start", "");

	// SYNC_readers fills the reader combo. The client script tests the selected reader's numVal:
	// 0 shows the file inputs and 3 shows the queue log input.
	LTable lt = ctx.getLt( "SYNC_readers" );
  	LTable ltModes = ctx.getLt( "SYNC_modes" );
        // The saved reader value selects the combo entry and, through the two flags below, which
        // text boxes start enabled.
        String readerTypeActive = ctx.getS("SYNC_default_reader");

	// we prepare the WizardNavigatorBar
	dec.load("synchronizer_wznavbar", "synchronizer_wznavbar.txt", 0, 1);
	// The navigation-bar entries must be loaded into the decoder under "synchronizer_wznavbar"
	// before the bar is built from that key.
	WizardNavigationBar wnb1 = new WizardNavigationBar(dec,"synchronizer_wznavbar");

	// the selected reader type decides which inputs are enabled
	boolean isFileReader = U.cint(readerTypeActive) == SynchronizerHandler.Reader.SOURCETYPE_FILE.getNumVal();
	// U.cint turns the saved string into an int so it can be compared with each reader's numeric
	// value; the flags only set the initial enabled state, and onSourceTypeChanged later changes
	// it in the browser.
	boolean isQueueLogFileReader = U.cint(readerTypeActive) == SynchronizerHandler.Reader.SOURCETYPE_QUEUELOG.getNumVal();


	// PRESET defaults
	// we preset the context with appropriate defaults

	if (! ctx.defined("SYNC_queueLog"))
		ctx.putS("SYNC_queueLog", ctx.getS("SYNC_default_queuelog_file"));

	// Keys that are already defined keep their value, so returning to this step shows the paths
	// entered before instead of the defaults.
	if (! ctx.defined("SYNC_fileAgents"))
		ctx.putS("SYNC_fileAgents", ctx.getS("SYNC_default_agents_file"));

	if (! ctx.defined("SYNC_fileQueues"))
		ctx.putS("SYNC_fileQueues", ctx.getS("SYNC_default_queues_file"));

	if (! ctx.defined("SYNC_fileUsers"))
		ctx.putS("SYNC_fileUsers", ctx.getS("SYNC_default_users_file"));


	// Inline style shared by the four path text boxes.
	String sTA = "width: 400px;";

	String sId ="";


	int stepNum = 1;

	 // With stepNum at 1 this gives "StepID_1", passed as the Next button's parameter.
	 sId = "StepID_" + Integer.toString(stepNum);


      // On load the script first syncs input visibility to the combo value restored from the
      // context, then clears the hidden verb fields, ticks the checkboxes from the default mode,
      // and only then wires the combo's change handler.
      out.write("\n\n\n<script defer>\n    function onLoadApplicativo() {\n        //abilita le casella giuste a seconda di quale tipo di sorgente ï¿½ stato abilitato.\n        //qua viene chiamato all'inizio perchï¿½ magari stai rifacendo questa cosa e il contesto si ricorda\n        //dell'ultima sorgente che hai scelto.\n        onSourceTypeChanged();\n        // transazione standard\n        document.forms[0].");
      out.print( "TPF_VERBO" );
      out.write(".value = \"\";\n        document.forms[0].");
      out.print( "TPF_XPAR1" );
      out.write(".value = \"\";\n\n        setPermissionCheckboxes();\n\n        // Raise the onSourceTypeChanged event when the combo box changes their value\n        document.getElementById(\"SYNC_readerType\").onchange = onSourceTypeChanged;\n    }\n\n    function setPermissionCheckboxes() {\n\n        ");

        	// The default mode name is printed into the script, and the if-chain maps it to four
        	// flags. For example "CR_UPD" ticks Create and Update but not Delete or Users, and an
        	// unlisted name leaves all four at "1".
        	out.write("\n        var loadedMode = \"");
        	out.print(ctx.getS("SYNC_default_mode"));
        	out.write("\"\n\n        var createP = \"\";\n        var deleteP = \"\";\n        var updateP = \"\";\n        var usersP = \"\";\n\n        createP = \"1\";\n        deleteP = \"1\";\n        updateP = \"1\";\n        usersP = \"1\";\n\n        if (loadedMode == \"CREATEONLY\") {\n            createP = \"1\";\n            deleteP = \"0\";\n            updateP = \"0\";\n            usersP = \"0\";\n        } else if (loadedMode == \"CREATEONLY_USR\") {\n            createP = \"1\";\n            deleteP = \"0\";\n            updateP = \"0\";\n            usersP = \"1\";\n        } else if (loadedMode == \"CR_DEL\") {\n            createP = \"1\";\n            deleteP = \"1\";\n            updateP = \"0\";\n            usersP = \"0\";\n        } else if (loadedMode == \"CR_DEL_USR\") {\n            createP = \"1\";\n            deleteP = \"1\";\n            updateP = \"0\";\n            usersP = \"1\";\n        } else if (loadedMode == \"CR_UPD\") {\n            createP = \"1\";\n            deleteP = \"0\";\n            updateP = \"1\";\n            usersP = \"0\";\n        } else if (loadedMode == \"CR_UPD_DEL\") {\n            createP = \"1\";\n");
                out.write("            deleteP = \"1\";\n            updateP = \"1\";\n            usersP = \"0\";\n        } else if (loadedMode == \"CR_UPD_DEL_USR\") {\n            createP = \"1\";\n            deleteP = \"1\";\n            updateP = \"1\";\n            usersP = \"1\";\n        } else if (loadedMode == \"CR_UPD_USR\") {\n            createP = \"1\";\n            deleteP = \"0\";\n            updateP = \"1\";\n            usersP = \"1\";\n        } else if (loadedMode == \"DELETEONLY\") {\n            createP = \"0\";\n            deleteP = \"1\";\n            updateP = \"0\";\n            usersP = \"0\";\n        } else if (loadedMode == \"DELETEONLY_USR\") {\n            createP = \"0\";\n            deleteP = \"1\";\n            updateP = \"0\";\n            usersP = \"1\";\n        } else if (loadedMode == \"DEL_UPD\") {\n            createP = \"0\";\n            deleteP = \"1\";\n            updateP = \"1\";\n            usersP = \"0\";\n        } else if (loadedMode == \"DEL_UPD_USR\") {\n            createP = \"0\";\n            deleteP = \"1\";\n            updateP = \"1\";\n            usersP = \"1\";\n        } else if (loadedMode == \"UPDATEONLY\") {\n");
                // toggle clicks the box only when its state differs from the target, so the
                // checkbox's own click handling runs; this function only ticks boxes and never
                // clears them.
                out.write("            createP = \"0\";\n            deleteP = \"0\";\n            updateP = \"1\";\n            usersP = \"0\";\n        } else if (loadedMode == \"UPDATEONLY_USR\") {\n            createP = \"0\";\n            deleteP = \"0\";\n            updateP = \"1\";\n            usersP = \"1\";\n        } else if (loadedMode == \"NONE\") {\n            createP = \"0\";\n            deleteP = \"0\";\n            updateP = \"0\";\n            usersP = \"0\";\n        }\n\n//        alert(\"createP \" + createP + \" deleteP \" + deleteP + \" updateP \" + updateP + \" usersP \" + usersP );\n\n        if (createP == \"1\") {\n            toggle(\"checkbox_SYNC_check_1\", true);\n        }\n        if (deleteP == \"1\") {\n            toggle(\"checkbox_SYNC_check_2\", true);\n        }\n        if (updateP == \"1\") {\n            toggle(\"checkbox_SYNC_check_3\", true);\n        }\n        if (usersP == \"1\") {\n            toggle(\"checkbox_SYNC_check_4\", true);\n        }\n\n    }\n\n\n    function toggle(id, checked) {\n        var elm = document.getElementById(id);\n        if (checked != elm.checked) {\n");
              // Reader value "0" shows everything with class "file" and enables the three file
              // inputs, and "3" shows class "queuelog" and enables the queue-log input; any other
              // value hides both groups, and inputs that were enabled stay enabled.
              out.write("            elm.click();\n        }\n    }\n\n    function onSourceTypeChanged() {\n\n        type = document.getElementById(\"SYNC_readerType\").value;\n\n        if (type == \"0\") {\n            var fileSourceElements = document.getElementsByClassName(\"file\");\n\n            for (var i = 0; i < fileSourceElements.length; i++) {\n\n                fileSourceElements[i].style.display = \"inline-block\";\n\n            }\n            document.getElementById(\"SYNC_fileAgents\").disabled = false;\n            document.getElementById(\"SYNC_fileQueues\").disabled = false;\n            document.getElementById(\"SYNC_fileUsers\").disabled = false;\n        } else {\n            var fileSourceElements = document.getElementsByClassName(\"file\");\n\n            for (var i = 0; i < fileSourceElements.length; i++) {\n\n                fileSourceElements[i].style.display = \"none\";\n\n            }\n        }\n\n        if (type == \"3\") {\n\n            var queuelogSourceElements = document.getElementsByClassName(\"queuelog\");\n\n            for (var i = 0; i < queuelogSourceElements.length; i++) {\n");
              out.write("\n                queuelogSourceElements[i].style.display = \"inline-block\";\n\n            }\n            document.getElementById(\"SYNC_queueLog\").disabled = false;\n        } else {\n            var queuelogSourceElements = document.getElementsByClassName(\"queuelog\");\n\n            for (var i = 0; i < queuelogSourceElements.length; i++) {\n\n                queuelogSourceElements[i].style.display = \"none\";\n            }\n        }\n\n    }\n\n    function onModeChanged() {\n\n        mode = document.getElementById(\"SYNC_modes\").selectedIndex;\n\n    }\n</script>\n\n<center>\n    <div id=\"xCorpo\" align=\"center\">\n        <br/>\n        ");
      // Renders the navigation bar with index 0, the first step of the wizard.
      out.print( wnb1.RenderHTML(0) );
      out.write("<p/>\n        <hr width=\"50%\" color=\"grey\">\n    </div>\n</center>\n\n<center>\n    The Synchronizer will read the existing Asterisk configuration, computing the actions needed to configure Queuemetrics accordingly.\n    <br>\n    Please select the source data reader you want to use.\n    <p/>\n</center>\n\n\n<center>\n    ");
      // The combo is named SYNC_readerType, the id the scripts read. It uses columns 1 and 0 of
      // the reader table and preselects readerTypeActive.
      out.print( qm.combo("SYNC_readerType", true, "width: 300px;", lt, 1, 0, readerTypeActive ) );
      out.write("\n    <p/>\n</center>\n\n<center>\n    <table class=\"ST\">\n        <tr class='ST_TRH'>\n            <th align=\"center\">&nbsp;</th>\n            <th align=\"left\">Permissions</th>\n        </tr>\n        <tr class='ST_TR0' id=\"rt_row_rating_1\">\n            <td align=\"center\">");
      // The script addresses these boxes as checkbox_SYNC_check_1 to 4, so the names given here
      // must stay in step with the ids used in setPermissionCheckboxes.
      out.print( qm.checkBox("SYNC_check_1", "" ));
      out.write("</td>\n            <td align=\"left\"><div id=\"rt_maxv_1\">Permission to <b>Create</b> Objects (Agents, Queues, PBX)</div> </td>\n        </tr>\n        <tr class='ST_TR0' id=\"rt_row_rating_2\">\n            <td align=\"center\">");
      out.print( qm.checkBox("SYNC_check_2", "" ));
      out.write("</td>\n            <td align=\"left\"><div id=\"rt_maxv_2\">Permission to <b>Delete</b> Objects (Agents, Queues, PBX)</div> </td>\n        </tr>\n        <tr class='ST_TR0' id=\"rt_row_rating_3\">\n            <td align=\"center\">");
      out.print( qm.checkBox("SYNC_check_3", "" ));
      out.write("</td>\n            <td align=\"left\"><div id=\"rt_maxv_3\">Permission to <b>Update</b> Objects (Agents, Queues, PBX)</div> </td>\n        </tr>\n        <tr class='ST_TR0' id=\"rt_row_rating_4\">\n            <td align=\"center\">");
      out.print( qm.checkBox("SYNC_check_4", "" ));
      out.write("</td>\n            <td align=\"left\"><div id=\"rt_maxv_4\">Permission to <b>Create</b> New Users</div> </td>\n        </tr>\n    </table>\n</center>\n\n\n<center>\n    <table class=\"ST file\">\n\n        <tr>\n            <td>Agents.conf:&nbsp;</td>\n            <td>");
      // The three file inputs sit in the table with class "file" that onSourceTypeChanged shows or
      // hides; isFileReader sets their enabled state when the page is first rendered.
      out.print( qm.textBox("SYNC_fileAgents", isFileReader,  sTA, 500 ) );
      out.write("</td>\n        </tr>\n\n        <tr>\n            <td>Queues.conf:&nbsp;</td>\n            <td>");
      out.print( qm.textBox("SYNC_fileQueues", isFileReader,  sTA, 500 ) );
      out.write("</td>\n        </tr>\n\n        <tr>\n            <td>Users.conf (optional):&nbsp;</td>\n            <td>");
      out.print( qm.textBox("SYNC_fileUsers", isFileReader,  sTA, 500 ) );
      out.write("</td>\n        </tr>\n\n    </table>\n\n    <table class=\"ST queuelog\">\n        <tr>\n            <td>Queue log:&nbsp;</td>\n            <td>");
      // Sits in the "queuelog" table and is enabled at render only when the saved reader is the
      // queue-log type.
      out.print( qm.textBox("SYNC_queueLog", isQueueLogFileReader, sTA, 500) );
      out.write("</td>\n        </tr>\n    </table>\n</center>   \n\n\n<center>\n    <div id=\"xCorpo\">\n        <form>                    \n            <table border=\"0\" width=\"100%\">\n                <tr>&nbsp;</tr>\n\n                <tr>\n                    <td align=\"center\">\n                        ");
      // The Next button carries the verb "autoconf_Synchronizer" and the step id "StepID_1".
      out.print( qm.button("Next >", true, "", "autoconf_Synchronizer", sId) );
      out.write("\n                    </td>\n                </tr>\n\n                <tr>&nbsp;</tr>\n            </table>\n        </form>                    \n    </div>\n\n</center>\n\n\n");
      out.write('\n');
      out.write("\n</div>\n</main>\n\n");
      out.write('\n');
      out.write(' ');
      out.write(' ');

	String dateText;
	try {
		// The date is formatted with the decoder's "dateformat_completeshort" pattern; any
		// throwable, including a bad pattern, falls back to "LOCALE:" plus the decoder's locale.
		dateText = U.gtData(dec.k("dateformat_completeshort"), new Date());
	} catch (Throwable th) {
		dateText = "LOCALE:"+dec.getLocale();
	}

      out.write("\n\n<footer id=\"xFooter-container\">\n    <div id=\"xFooter\">\n\n      <div class=\"qm-footer\">\n        ");
// Same split as in the header: logged-in users get the fixed footer logo class and link, while
// others get both through securedString.
if (user.userLoggedOn()) {
      out.write("\n          <div class=\"qm-footer-logo\"  onclick=\"myhref('");
      out.print( "https://www.acme.example" );
      out.write("')\" >\n          </div>  \n        ");
 	} else {
      out.write("\n          <div class=\"");
      out.print( layoutPrefs.securedString("qm-footer-logo", "") );
      out.write("\" onclick=\"myhref('");
      out.print( layoutPrefs.securedString("https://www.acme.example", "") );
      out.write("')\" >\n          </div>\n        ");
}
      out.write("\n\n      <div id=\"pageLastUpdated\" class=\"qm-pagelastupdated\" >\n\n        <img src=\"");
      out.print( webApp );
      // The 1x1 spacer image has the id syskeepalive and is loaded from the web app's img path.
      out.write("/img/spacer.gif\" width=\"1\" height=\"1\" id=\"syskeepalive\">\n        ");

		// Measured from t1, so the figure covers everything from the cache headers through the
		// footer up to this point.
		out.println("<!-- Page rendering took: "+(System.currentTimeMillis() - t1)+"ms -->");
		// some pages clear their session so let's check after the footer has been rendered.
		if(ctx.defined("USER_SESSION_ABANDON")) {
			// so nice you managed to logoff. no work to do in the page though
			session.invalidate();
			// ctx, dec, user and layoutPrefs are held in local variables, so the version and date
			// lines below still render after the session is invalidated.
			out.println("<!-- Session abandon -->");
		}
	
      out.write("\n\n      ");
// The version text and date from above are shown as is to logged-in users; for others the prefix
// goes through securedString.
if (user.userLoggedOn()) {
      out.write("\n          ");
      out.print( "QM.master - " );
      out.write(' ');
      out.print( dateText );
      out.write("\n      ");
 	} else {
      out.write("\n          ");
      out.print( layoutPrefs.securedString("QM.master -") );
      out.write(' ');
      out.print( dateText );
      out.write("\n      ");
}
      out.write("\n      </div>\n\n      </div>\n    </div>\n  </footer>");
      out.write("\n\n</div>\n\n</FORM>\n\n");
      out.write("\n</body>\n</html>\n");
      out.write('\n');
    } catch (java.lang.Throwable t) {
      // SkipPageException ends the page quietly. Any other throwable flushes the buffer if the
      // response is already committed, or discards it otherwise, so that the error page starts
      // clean.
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
        // IOExceptions from the flush or clear are ignored, so the original throwable is the one
        // sent to the error page, or wrapped in a ServletException when no page context was
        // created.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path out of the try block, including failures, so each page context obtained
      // from the factory is released.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
