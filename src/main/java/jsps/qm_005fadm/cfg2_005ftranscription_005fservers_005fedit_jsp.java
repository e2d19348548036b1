/*
 * Serves an HTML edit form for a single transcription-server record, wrapped in a shared page
 * header and footer. _jspService rejects HTTP methods other than GET, POST, HEAD and OPTIONS. It
 * then sets up a page context and writer, prepares the session's context, decoder and user
 * objects, and reads the record's values from the context under TABLEAISERVER_ keys. Output
 * follows document order: the head with the asset bundle and scripts, the header with logo, user
 * links and menu, the form fields and action buttons, then the footer with render time and date.
 * Any failure other than SkipPageException goes to the page's exception handling, and the page
 * context is released in the finally block.
 */
package jsps.qm_005fadm;

import it.garlevan.app.queuemetrics.FA;
import it.garlevan.app.queuemetrics.html.HtmlGeneratorEx;
import it.garlevan.app.queuemetrics.html.LayoutPrefsContainer;
import it.garlevan.app.queuemetrics.html.GarlevanHtml;
import it.garlevan.app.queuemetrics.html.NoCache;
import it.garlevan.tpf.Str;
import it.garlevan.tpf.U;
import it.garlevan.tpf.Web;
import it.garlevan.tpf.common.containers.LContext;
import it.garlevan.tpf.common.containers.LDecoder;
import it.garlevan.tpf.common.containers.LErrors;
import it.garlevan.tpf.common.containers.LUser;
import it.garlevan.tpf.presentation.html.Tag;

import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

/**
 * Warnings are suppressed for the whole class. The servlet container calls _jspService once per
 * request, so per-request data lives in locals and only the lazily built factory and manager are
 * instance fields.
 */
@SuppressWarnings({ "unused", "unchecked" })
public final class cfg2_005ftranscription_005fservers_005fedit_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceImports {

  // One factory is shared by all instances. It hands out the PageContext at the start of each
  // request and takes it back in the finally block of _jspService.
  private static final javax.servlet.jsp.JspFactory _jspxFactory =
          javax.servlet.jsp.JspFactory.getDefaultFactory();

  // Lists the header and footer fragments this page includes, each paired with a Long. The
  // container reads the map through getDependants to check whether an included fragment has
  // changed.
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // The initial capacity of 3 matches the three fragments put below, so the map never needs to
    // resize.
    _jspx_dependants = new java.util.LinkedHashMap<java.lang.String,java.lang.Long>(3);
    _jspx_dependants.put("/WEB-INF/jspf/page-containers/00_page_header.jspf", Long.valueOf(1789372368047L));
    _jspx_dependants.put("/WEB-INF/jspf/page-containers/00_page_footer.jspf", Long.valueOf(1789372368047L));
    _jspx_dependants.put("/WEB-INF/jspf/page-containers/00_footer.jspf", Long.valueOf(1789372368047L));
  }

  // Package and class names visible to expressions in the page, returned by getPackageImports and
  // getClassImports.
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // 16 is only the initial capacity; twelve packages are added.
    _jspx_imports_packages = new java.util.LinkedHashSet<java.lang.String>(16);
    _jspx_imports_packages.add("javax.servlet");
    _jspx_imports_packages.add("javax.servlet.http");
    _jspx_imports_packages.add("javax.servlet.jsp");
    _jspx_imports_packages.add("it.garlevan.tpf");
    _jspx_imports_packages.add("it.garlevan.tpf.common.containers");
    _jspx_imports_packages.add("it.garlevan.tpf.common.interfaces");
    _jspx_imports_packages.add("it.garlevan.tpf.common.exceptions");
    _jspx_imports_packages.add("it.garlevan.tpf.presentation.html");
    _jspx_imports_packages.add("it.garlevan.tpf.presentation.html.decorators");
    _jspx_imports_packages.add("java.util");
    _jspx_imports_packages.add("it.garlevan.app.queuemetrics");
    _jspx_imports_packages.add("it.garlevan.app.queuemetrics.html");
  }

  static {
    // 15 is only the initial capacity; eleven class names are added.
    _jspx_imports_classes = new java.util.LinkedHashSet<java.lang.String>(15);
    _jspx_imports_classes.add("it.garlevan.app.queuemetrics.html.GarlevanHtml");
    _jspx_imports_classes.add("it.garlevan.tpf.presentation.html.Tag");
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

  // Both fields start null and are filled on first use by the getters below. They are volatile so
  // that a thread skipping the synchronized block still sees a fully assigned reference.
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

  // Double-checked locking: the unsynchronized test avoids taking the lock once the factory
  // exists. The second test inside the lock stops two threads that both saw null from each
  // building one.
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

  // Same lazy, double-checked pattern as the expression factory, keyed on this instance's servlet
  // config.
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

  // Empty lifecycle hooks; the page keeps no resources that need setting up or tearing down.
  public void _jspInit() {
  }

  public void _jspDestroy() {
  }

  // Handles every request by writing the complete page into the buffered JspWriter in document
  // order.
  public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
      throws java.io.IOException, javax.servlet.ServletException {

    // The method check is skipped on error dispatches, so this page can still render as an error
    // target whatever the original method was.
    if (!javax.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty body.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, for example PUT or DELETE, gets 405 with the same Allow header.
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
      // Arguments: the error page that takes exceptions, session required, an 8192-byte buffer and
      // autoflush. Output stays uncommitted until the buffer fills, which lets the catch block
      // discard a partial page.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"/sys_errore_jsp.jsp", true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

// The blank lines come from the page source. Only whitespace is written before the headers below,
// so they can still be set.
out.write("\n\n\n\n\n\n\n\n\n\n");
// SPECIAL QM -- ATTIVA LOG DI TRANSAZIONE
{
    // Called with "qm_start" before any session object is read further down.
    FA.startTransactionIfNoUser(request, response, 
                                "qm_start", "");
}
out.write("\n");

// SPECIAL PROLOG TO ADD THE BUNDLE TO THE PAGE
String bundle  = it.garlevan.app.queuemetrics.html.AssetManager.basicBundle(pageContext.getSession(), pageContext.getServletContext(), request);
out.write("\n");
out.write("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");

        // These headers must be set while the response is uncommitted. They rely on the buffer
        // holding only the few newlines written so far.
        response.setHeader("Expires",			"Tue, 01 Jan 2002 00:00:00 GMT");
        response.setHeader("Cache-Control",		"no-store, no-cache, must-revalidate, post-check=0, pre-check=0");
        response.setHeader("Pragma",			"no-cache");
        // Start time for the render-duration comment written in the footer.
        long startRendering = System.currentTimeMillis();
        
        // Obtain user, decoder and context
    	it.garlevan.app.queuemetrics.autenticazione.start.initOggettiContesto(session, application, request.getHeader("Accept-Language"));
        LContext lCtx = (LContext) session.getAttribute("TPF_CONTESTO");
        LDecoder lDec = (LDecoder) session.getAttribute("TPF_DECODER");
        LUser user = (LUser) session.getAttribute("TPF_USER");
        
        // Standard error reporting facility
        LErrors lErr = (LErrors) session.getAttribute("TPF_ERRORI");
        // Stays empty when no error is pending. A pending error is read once and its attribute
        // removed, so the message appears on this render only, not on the next request.
        java.lang.String scriptError = "";
        
        if (lErr != null) { 
            scriptError = lErr.getError(); 
            lErr = null; 
            
            session.removeAttribute("TPF_ERRORI");
            
        }
        
        // The generator is built from this request's context and decoder, and every form control
        // below comes from it.
        HtmlGeneratorEx gen = new HtmlGeneratorEx(lCtx, lDec);
        
        // Obtain layout customizations for company
        LayoutPrefsContainer layoutPrefs = (LayoutPrefsContainer) session.getAttribute("LAYOUT_PREFS");
        // Built on the first request of a session and reused from the session attribute
        // afterwards.
        if (layoutPrefs == null) {
            layoutPrefs = new LayoutPrefsContainer(application, request); 
            session.setAttribute("LAYOUT_PREFS", layoutPrefs);
        }
        
        // Obtain root of web application
        java.lang.String root = Web.getWebApp(request);
        java.lang.String imagesDir = root  + "/img";
        
        java.lang.String linkSXOpen = "\n<div class=\"link_sx\">\n";
        java.lang.String linkSXClose = "\n</div>\n\n";
        
        java.lang.String cTheme = it.garlevan.app.queuemetrics.html.NoCache.getCurrentTheme(request, lCtx);
        
out.write("\n\n<!DOCTYPE HTML>\n<html>\n<head>\n\n  ");
out.print(bundle);
out.write("\n\n  <script>\n      window.isProduction = ");
// Prints a JavaScript boolean. It is true when the envMode system property is unset, because the
// default is "production", and false for any other value.
out.print((System.getProperty("envMode", "production").equals("production"))); 
out.write("\n  </script>\n\n  ");
out.print(it.garlevan.app.queuemetrics.html.AssetManager.hotReload(pageContext.getSession(), pageContext.getServletContext(), request));
out.write("\n\n  <meta http-equiv=\"Content-Type\" content=\"text/html; charset=");
out.print("UTF-8");
out.write("\" />\n  ");
 // A logged-on user gets the literal title. Otherwise the title goes through
 // layoutPrefs.securedString with "-" as the second argument.
 if (user.userLoggedOn()) {
out.write("\n    <title>");
out.print("Sample Suite version QM.master");
out.write("</title>\n  ");
 } else {
out.write("\n    <title>");
out.print(layoutPrefs.securedString("Sample Suite version QM.master", "-"));
out.write("</title>\n  ");
 }
out.write("\n\n  <meta name=\"robots\" content=\"noindex\">\n  <meta name=\"keywords\" content=\"\" />\n  <meta name=\"description\" content=\"\" />\n\n  ");
out.print(NoCache.favicon(request, lCtx));
out.write("\n\n  <script>\n    window.addEventListener('load', function() {\n      doOnLoad(");
// doOnLoad receives the WEB_DisableBackHistory integer and the pending error text captured
// earlier, which is empty when there was none.
out.print(lCtx.getI("WEB_DisableBackHistory"));
out.write(",");
out.write(" \"");
out.print(scriptError);
out.write("\");\n      addLocationAndThemeClasses();\n    });\n  </script>\n\n  <script type=\"text/javascript\">\n\n      function myhref(web){\n        window.location.href = web;\n      }\n\n      function getPageName(url) {\n        var index = url.lastIndexOf(\"/\") + 1;\n        var filenameWithExtension = url.substr(index);\n        var filename = filenameWithExtension.split(\".\")[0];\n        return filename;\n      }\n\n      function addLocationAndThemeClasses() {\n        var body = document.getElementById(\"xBody\");\n        body.classList.add(\"page_\" + getPageName(location.href));\n        body.classList.add(window.Colors[\"theme-classname\"]);\n      }\n\n  </script>\n\n  <script>\n    function toggleMenu() {\n      var buttons = document.querySelector('.header-buttons');\n      buttons.classList.toggle('show');\n      console.log('toggleMenu', buttons);\n    }\n  </script>\n\n</head>\n\n");

    String bodyClass = "";
    // The body class is picked by the first substring that matches, in the order written. For
    // example, a path ending in qm_adm/cfg2_transcription_servers_edit.jsp holds "transcription"
    // but not "transcription.jsp", so it falls through to "qm-plain" and then gains " qm-admin".
    String realPath = application.getRealPath(request.getServletPath());
    
    if (realPath.contains("synchronizer.jsp")) {
        bodyClass = "qm-synchro";
    } else if (realPath.contains("reports.jsp")) {
        bodyClass = "qm-reports";
    } else if (realPath.contains("homepage")) {
        bodyClass = "qm-homepage";
    } else if (realPath.contains("qa.jsp")) {
        bodyClass = "qm-qa";
    } else if (realPath.contains("qap.jsp")) {
        bodyClass = "qm-qap";
    } else if (realPath.contains("memo.jsp")) {
        bodyClass = "qm-memo";
    } else if (realPath.contains("transcription.jsp")) {
        bodyClass = "qm-transcription";
    } else {
        bodyClass = "qm-plain";
        if (realPath.contains("qm_adm")) {
            bodyClass += " qm-admin";
        }
    }

out.write("\n\n<body class=\"qm-scrollbar qm-include ");
out.print(bodyClass);
// The single page-wide form posts to the application root plus "/tpf". Everything down to the
// footer sits inside it, and the hidden TPF_VERBO and TPF_XPAR1 inputs travel with each submit.
out.write(" \" id=\"xBody\" >\n<header>\n  <a name=\"top\"></a>\n  <FORM class=\"\" method=\"POST\" action=\"");
out.print(root);
out.print("/tpf");
out.write("\" encoding=\"");
out.print("UTF-8");
out.write("\">\n  <INPUT TYPE=\"hidden\" name=\"");
out.print("TPF_VERBO");
out.write("\" value=\"\">\n  <INPUT TYPE=\"hidden\" name=\"");
out.print("TPF_XPAR1");
out.write("\" value=\"\">\n  <div id=\"xPanel\">\n\n  <!-- start -->\n  <div class=\"qm-header\">\n\n    ");
 // Both branches render the same clickable logo linking to qm_start2.do. Only the class differs:
 // for anonymous users it goes through securedString.
 if (user.userLoggedOn()) { 
out.write("\n      <div class=\"qm-logo\" onclick=\"myhref('");
out.print("./qm_start2.do");
out.write("')\" title=\"");
out.print(lDec.k("hdr_qmlogo_returntohomelink")); 
out.write("\" >\n      </div>  \n    ");
 } else { 
out.write("\n      <div class=\"");
out.print(layoutPrefs.securedString("qm-logo", ""));
out.write("\" onclick=\"myhref('");
out.print("./qm_start2.do");
out.write("')\" title=\"");
out.print(lDec.k("hdr_qmlogo_returntohomelink")); 
out.write("\" >\n      </div>\n    ");
 } 
out.write("\n\n    <!-- customer logo -->\n    <div class=\"qm-logo-customer\" onclick=\"myhref('");
out.print("./qm_start2.do");
out.write("')\" title=\"");
out.print(lDec.k("hdr_qmlogo_returntohomelink")); 
out.write("\">\n      <img src=\"");
out.print(layoutPrefs.getLogo());
out.write("\" />\n    </div>\n\n    <!-- header menu -->\n    <div class=\"qm-user-options\">\n\n      ");
 // The name and class description are passed through Str.safeHtml before printing.
 if (user.userLoggedOn()) { 
out.write("\n          <div id=\"userInfo\" class=\"t1\">\n            ");
out.print(Str.safeHtml(user.getRealName()));
out.write(" | ");
out.print(Str.safeHtml(user.getDesClasse()));
out.write("\n          </div>\n      ");
 } 
out.write("\n\n      <div class=\"header-buttons-container\">\n        <button class=\"hamburger-menu\" id=\"hamburger\">\n          <span garlevan-icon='menu'></span>\n        </button>\n        <div class=\"header-buttons\" id=\"header-buttons\" role=\"navigation\" aria-label=\"");
out.print(lDec.k("hdr_links"));
out.write("\">\n\n\n        ");
 // Every header link below is written only for a logged-on user. An anonymous user gets an empty
 // link container.
 if (user.userLoggedOn()) { 
 // The task link needs the TASKS key. Both TASKS_toBeDone branches print the same anchor,
 // differing only in whitespace.
 if (user.hasKey("TASKS")) {
 if (lCtx.getI("TASKS_toBeDone") > 0) {
out.write("<a class=\"qm-header-link-task\" data-verb=\"");
out.print("qm_memo_load");
out.write("\" data-param=\"\" href=\"\" title=\"");
out.print(lDec.k("hdr_tasks"));
out.write("\">\n                <span garlevan-icon='album'></span>\n            </a>");
 } else { 
out.write(" <a class=\"qm-header-link-task\" data-verb=\"");
out.print("qm_memo_load");
out.write("\" data-param=\"\" href=\"\" title=\"");
out.print(lDec.k("hdr_tasks"));
out.write("\">\n                <span garlevan-icon='album'></span>\n              </a>");
 } 
 // rss.length() assumes getS returns a non-null string. The RSS link appears only when RSS_TASKS
 // is non-empty, and it opens in a separate window.
 String rss = lCtx.getS("RSS_TASKS"); 
 if (rss.length() > 0) { 
out.write("\n              <a class=\"qm-header-link-rss\" data-verb=\"");
out.print("qm_user_restart");
out.write("\" data-param=\"\" href=\"");
out.print(rss);
out.write("\" title=\"");
out.print(lDec.k("hdr_tasks_rss"));
out.write("\" target = \"_new\" >\n                <svg width=\"20\" height=\"20\" viewBox=\"0 0 20 20\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n                  <path d=\"M6.46129 15.4194C6.46129 16.458 5.6193 17.3 4.58065 17.3C3.54199 17.3 2.7 16.458 2.7 15.4194C2.7 14.3807 3.54199 13.5387 4.58065 13.5387C5.6193 13.5387 6.46129 14.3807 6.46129 15.4194Z\" stroke=\"#AAAAAA\" stroke-width=\"1.4\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>\n                  <path d=\"M3.00003 7.67743H3.3226C8.29316 7.67743 12.3226 11.7069 12.3226 16.6774V17.0001\" stroke=\"#AAAAAA\" stroke-width=\"1.4\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>\n                  <path d=\"M3.00003 2C11.5515 2 18 8.44849 18 17\" stroke=\"#AAAAAA\" stroke-width=\"1.4\" stroke-linecap=\"round\" stroke-linejoin=\"round\"/>\n                </svg>\n              </a> \n            ");
 } 
 } 
out.write("\n        <a class=\"qm-header-link-reset\" href=\"\" data-verb=\"");
out.print("qm_user_restart");
out.write("\" data-param=\"\" href=\"\" title=\"");
out.print(lDec.k("hdr_resetquery"));
out.write("\">\n          <span garlevan-icon='refresh'></span>\n        </a>\n\n        <a class=\"qm-header-link-info\" href=\"\" data-verb=\"");
out.print("qm_user_page");
out.write("\" data-param=\"\" href= \"\" title=\"");
out.print(lDec.k("hdr_user"));
out.write("\">\n          <span garlevan-icon='info'></span>\n        </a>\n        <a class=\"qm-header-link-licenseinfo\" href=\"\" data-verb=\"");
out.print("qm_licence");
out.write("\" data-param=\"\" href= \"\" title=\"");
out.print(lDec.k("fp_licenceinfo"));
out.write("\">\n          <span garlevan-icon='file-text'></span>\n        </a>\n        <a class=\"qm-header-link-home\" href=\"");
out.print("./qm_start2.do");
out.write("\" data-verb=\"");
out.print("qm_start2");
out.write("\" title=\"");
out.print(lDec.k("hdr_qmlogo_returntohomelink"));
out.write("\">\n          <span garlevan-icon='home'></span>\n        </a>\n        <a class=\"qm-header-link-logoff\" data-verb=\"");
out.print("qm_logoff");
out.write("\" data-param=\"\" href= \"\" title=\"");
out.print(lDec.k("hdr_logoff"));
out.write("\">\n          <span garlevan-icon='sign-out'></span>\n        </a>\n\n\n        ");
 } 
out.write("\n        </div>\n      </div>\n    </div>\n\n  </div>\n  <!-- end -->\n\n\n  <div id=\"xMenu1\">\n  ");
// The flip menu is built from the context, user and decoder, then drawn as HTML into the xMenu1
// container.
out.println(it.garlevan.app.queuemetrics.html.QmFlipMenu.generateQmFlipMenu(lCtx, user, lDec).drawHtml(lCtx));
// Hover menu script: leaving the hamburger starts a 300 ms timer. The menu is hidden only if the
// pointer's last position falls outside the menu box, whose top edge is extended 16 px upward.
// Entering the menu cancels the timer.
out.write("\n  </div>\n\n</header>\n\n<script>\n  document.addEventListener('DOMContentLoaded', function() {\n    const hamburger = document.getElementById('hamburger');\n    const menu = document.querySelector('.header-buttons');\n    let hideTimeout = null;\n\n    hamburger.onclick = function(e) {\n      e.preventDefault()\n    }\n\n    hamburger.onmouseenter = function() {\n      clearTimeout(hideTimeout);\n      menu.classList.add('show');\n    };\n\n    hamburger.onmouseleave = function(e) {\n\n      hideTimeout = setTimeout(() => {\n        const position = $(\"#header-buttons\").position();\n        const height = $(\"#header-buttons\").outerHeight();\n        const width = $(\"#header-buttons\").outerWidth();\n\n        const left = position.left;\n        const right = position.left + width;\n        const top = position.top - 16;\n        const bottom = position.top + height;\n\n        // If cursor is NOT inside the menu area, hide it\n        if (!(e.clientX >= left && e.clientY >= top && e.clientX <= right && e.clientY <= bottom)) {\n          menu.classList.remove('show');\n");
out.write("        }\n      }, 300);\n    };\n\n    menu.onmouseenter = function() {\n      clearTimeout(hideTimeout); \n    };\n\n    menu.onmouseleave = function() {\n      menu.classList.remove('show');\n    }\n\n    menu.addEventListener('click', function(event) {\n      event.stopPropagation();\n    });\n  });\n</script>\n \n<!-- IL corpo della pagina -->\n<main id=\"main-content\">\n<div id=\"xCorpo\" >\n");

out.write('\n');
// Passed as the style argument to every field helper below and into the password input's style
// attribute.
java.lang.String blank = " ";

// On load the hidden inputs are emptied and focus goes to the server name field.
out.write("\n<script>\n  function onLoadApplicativo() {\n    // transazione standard\n    document.forms[0].TPF_VERBO.value = \"\";\n    document.forms[0].TPF_XPAR1.value = \"\";\n\n    setFocus(\"");
out.print("TABLEAISERVER_server_name");
out.write("\");\n  }\n</script>\n\n<div class=\"qm-form-body L-column L-gap-24\">\n  <div class=\"L-row L-justify-spacebetween\">\n    <h2>");
out.print(lDec.k("edit_record_transcription_server_title"));
out.write("</h2>\n    <!------------ Not editable items ---------------->\n    ");
// Prints the record's read-only system fields next to the title, keyed by the server id string
// from the context.
out.print(GarlevanHtml.sysFields(lCtx, lDec, "TABLEAISERVER", "edit_record_id", lCtx.getS("TABLEAISERVER_server_id")));
out.write("\n    \n  </div>\n  ");
// The server id travels as a hidden field, so a save posts back which record is edited.
out.print(gen.hidden("TABLEAISERVER_server_id"));
out.write("\n  <div class=\"L-column L-gap-16\">\n      <div class=\"L-row-stretch L-gap-64\">\n        <div class=\"left\">\n          <div class=\"L-column L-gap-16\">\n            <div class=\"L-column L-gap-8\">\n              <label for=\"TABLEAISERVER_server_name\">");
out.print(lDec.k("edit_record_transcription_server_name"));
out.write("</label>\n              ");
// Every field below uses the same helper shape of field key, boolean, style and size. The boolean
// is false only for the three status fields at the end.
out.print(gen.textBox("TABLEAISERVER_server_name", true, blank, 64));
out.write("\n            </div>\n\n            <div class=\"L-column L-gap-8\">\n              <label for=\"TABLEAISERVER_driver\">");
out.print(lDec.k("edit_record_transcription_server_driver"));
out.write("</label>\n              ");
// Driver choices come from the list stored in the context under
// AI_DRIVER_SERVER_carica_combo_ricerca.
out.print(gen.combo("TABLEAISERVER_driver", true, blank, lCtx.getLt("AI_DRIVER_SERVER_carica_combo_ricerca"), 0, 1, "0"));
out.write("\n            </div>\n\n            <div class=\"L-column L-gap-8\">\n              <label for=\"TABLEAISERVER_url\">");
out.print(lDec.k("edit_record_transcription_server_url"));
out.write("</label>\n              ");
out.print(gen.textBox("TABLEAISERVER_url", true, blank, 255));
out.write("\n            </div>\n\n            <div class=\"L-column L-gap-8\">\n              <label for=\"TABLEAISERVER_auth_token\">");
out.print(lDec.k("edit_record_transcription_server_auth_token"));
out.write("</label>\n              ");

                  // password field
                  java.lang.String authToken = lCtx.getS("TABLEAISERVER_auth_token");
                  java.lang.String HINT = "" ;
                  // A null or empty token leaves the hint empty. Tokens of 1 to 6 characters show
                  // only the last one, so "abcde" gives "...e". Longer tokens show the first and
                  // last three, so "abcdefghij" gives "abc...hij".
                  if (authToken != null && !authToken.isEmpty()) {
                    int len = authToken.length();
                    if (len <= 6) {
                      HINT = len > 0 ? "..." + authToken.substring(len-1) : "";
                    } else {
                      // es: sk-a7FQ456...gWy34
                      HINT = authToken.substring(0, 3) + "..." + authToken.substring(len-3);
                    }
                    // The hint is HTML-encoded because the placeholder attribute below prints it
                    // as is.
                    HINT =  it.garlevan.tpf.presentation.html.XssFilter.encodeToHtml(HINT);
                  }

              
// Uses a different name from the stored-token key, so a submit carries the new entry separately.
// autocomplete="new-password" asks browsers not to prefill a saved credential.
out.write("\n              <input\n                  type=\"password\"\n                  autocomplete=\"new-password\"\n                  class=\"qm-input Input\"\n                  name=\"");
out.print("TABLEAISERVER_auth_token_new");
out.write("\"\n                  id=\"");
out.print("TABLEAISERVER_auth_token_new");
out.write("\"\n                  value=\"\"\n                  placeholder=\"");
out.print(HINT);
out.write("\"\n                  maxlength=\"255\"\n                  style=\"");
out.print(blank);
out.write("\"\n              />\n            </div>\n\n            <div class=\"L-column L-gap-8\">\n              <label for=\"TABLEAISERVER_priority\">");
out.print(lDec.k("edit_record_transcription_server_priority"));
out.write("</label>\n              ");
out.print(gen.textBox("TABLEAISERVER_priority", true, blank, 11));
out.write("\n            </div>\n\n            <div class=\"L-column L-gap-8\">\n              <label for=\"TABLEAISERVER_tags\">");
out.print(lDec.k("edit_record_transcription_server_tags"));
out.write("</label>\n              ");
out.print(gen.textBox("TABLEAISERVER_tags", true, blank, 255));
out.write("\n            </div>\n          </div>\n        </div>\n\n        <div class=\"right\">\n          <div class=\"L-column L-gap-16\">\n            <div class=\"L-column L-gap-8\">\n              <label class=\"L-row L-justify-spacebetween\" for=\"TABLEAISERVER_description\">");
out.print(lDec.k("edit_record_transcription_server_description"));
out.write("</label>\n              ");
// Description and driver parameters use text areas. The size passed is 255 for the description and
// 100000 for the driver parameters.
out.print(gen.textArea("TABLEAISERVER_description", true, blank, 255));
out.write("\n            </div>\n\n            <div class=\"L-column L-gap-8\">\n              <label class=\"L-row L-justify-spacebetween\" for=\"TABLEAISERVER_driver_parms\">");
out.print(lDec.k("edit_record_transcription_server_driver_parms"));
out.write("</label>\n              ");
out.print(gen.textArea("TABLEAISERVER_driver_parms", true, blank,  100000));
out.write("\n            </div>\n\n            <div class=\"L-column L-gap-8\">\n              <label for=\"TABLEAISERVER_max_channels\">");
out.print(lDec.k("edit_record_transcription_server_max_channels"));
out.write("</label>\n              ");
out.print(gen.textBox("TABLEAISERVER_max_channels", true, blank, 11));
out.write("\n            </div>\n\n            <div class=\"L-row L-gap-8\">\n                  <div class=\"L-column L-gap-8\">\n                    <label for=\"TABLEAISERVER_server_status\">");
out.print(lDec.k("edit_record_transcription_server_status"));
out.write("</label>\n                    ");
// The status, healthy and last-health fields are the only ones built with false as the second
// argument.
out.print(gen.textBox("TABLEAISERVER_server_status", false, blank, 255));
out.write("\n                  </div>\n                  <div class=\"L-column L-gap-8\">\n                    <label for=\"TABLEAISERVER_healthy\">");
out.print(lDec.k("edit_record_transcription_server_healthy"));
out.write("</label>\n                    ");
out.print(gen.textBox("TABLEAISERVER_healthy", false, blank, 255));
out.write("\n                  </div>\n                  <div class=\"L-column L-gap-8\">\n                    <label for=\"TABLEAISERVER_last_health\">");
out.print(lDec.k("edit_record_transcription_server_last_health"));
out.write("</label>\n                    ");
out.print(gen.textBox("TABLEAISERVER_last_health", false, blank, 255));
out.write("\n                  </div>\n\n              </div>\n        </div>\n    </div>\n  </div>\n\n  <div class=\"L-row L-justify-spacebetween\">\n    ");
// Back button: its chevron markup plus label is the caption, and it names the list verb
// qm_cfg2_transcription_servers_list.
out.print(gen.iconButton("<span garlevan-icon='chevron-left'></span>" + lDec.k("edit_record_back"), true, "", "qm_cfg2_transcription_servers_list", "", "Q-button-tertiary"));
out.write("\n    <a href=\"");
// A plain link to qm_transcription_load.do under the application root, outside the form's verb
// mechanism.
out.print(Web.getWebApp(request));
out.write("/");
out.print("qm_transcription_load.do");
out.write("\" class=\"Q-button-secondary\">");
out.print(lDec.k("edit_transcription_go_live_status"));
out.write("</a>\n    <div class=\"L-row L-gap-16\">\n      ");
// New ("N") and Clone ("C") receive true only when the record id from the context is positive. For
// example, id 12 passes true and 0 passes false.
out.print(gen.button(lDec.k("edit_record_new"), lCtx.getI("TABLEAISERVER_server_id") > 0, "", "qm_cfg2_transcription_servers_edit", "N", "Q-button-secondary"));
out.write("\n      ");
out.print(gen.button(lDec.k("edit_record_clone"), lCtx.getI("TABLEAISERVER_server_id") > 0, "", "qm_cfg2_transcription_servers_edit", "C", "Q-button-secondary"));
out.write("\n      ");
// Delete calls the page script deleteSingleRecord with the table prefix, server name and id. Each
// value is escaped with Tag.safeJSParmContent because it is placed inside single-quoted JavaScript
// strings.
out.print(gen.buttonScript(lDec.k("edit_record_delete"), lCtx.getI("TABLEAISERVER_server_id") > 0, "", "deleteSingleRecord('qm_cfg2_transcription_servers','"+ Tag.safeJSParmContent(lCtx.getS("TABLEAISERVER_server_name"))+"','"+Tag.safeJSParmContent(lCtx.getS("TABLEAISERVER_server_id"))+"')" , "Q-button-secondary"));
out.write("\n    </div>\n    ");
// Save always receives true and sends parameter "S" with the edit verb.
out.print(gen.button(lDec.k("edit_record_save"), true, "", "qm_cfg2_transcription_servers_edit", "S" ));
out.write("\n  </div>\n</div>\n\n");
out.write('\n');
out.write("\n</div>\n</main>\n\n");
out.write('\n');
out.write(' ');
out.write(' ');

        // Any Throwable from date formatting, for example from a bad format key, falls back to
        // "LOCALE:" plus the decoder's locale, so the footer still renders.
        java.lang.String formattedDate = "";
        try {
            formattedDate = U.gtData(lDec.k("dateformat_completeshort"), new Date());
        } catch (Throwable t) {
            formattedDate = "LOCALE:" + lDec.getLocale();
        }

out.write("\n\n<footer id=\"xFooter-container\">\n    <div id=\"xFooter\">\n\n      <div class=\"qm-footer\">\n        ");
 // Same logged-on versus anonymous split as the header logo, now for the footer logo and its link.
 if (user.userLoggedOn()) { 
out.write("\n          <div class=\"qm-footer-logo\"  onclick=\"myhref('");
out.print("https://www.vendor.example");
out.write("')\" >\n          </div>  \n        ");
 } else { 
out.write("\n          <div class=\"");
out.print(layoutPrefs.securedString("qm-footer-logo", ""));
out.write("\" onclick=\"myhref('");
out.print(layoutPrefs.securedString("https://www.vendor.example", ""));
out.write("')\" >\n          </div>\n        ");
 } 
out.write("\n\n      <div id=\"pageLastUpdated\" class=\"qm-pagelastupdated\" >\n\n        <img src=\"");
out.print(root);
out.write("/img/spacer.gif\" width=\"1\" height=\"1\" id=\"syskeepalive\">\n        ");

        // The elapsed milliseconds cover everything from the header setup up to this point, not
        // the rest of the footer.
        out.println("<!-- Page rendering took: " + (System.currentTimeMillis() - startRendering) + "ms -->");
        // abandon the session if requested
        if (lCtx.defined("USER_SESSION_ABANDON")) {
            session.invalidate();
            out.println("<!-- Session abandon -->");
        }

        
out.write("\n\n      ");
 // Logged-on users see the version text followed by the formatted date. Others see the version
 // text passed through securedString, then the date.
 if (user.userLoggedOn()) { 
out.write("\n          ");
out.print("QM.master");
out.write(" - ");
out.write(' ');
out.print(formattedDate);
out.write("\n      ");
 } else { 
out.write("\n          ");
out.print(layoutPrefs.securedString("QM.master -"));
out.write(' ');
out.print(formattedDate);
out.write("\n      ");
 } 
out.write("\n      </div>\n\n      </div>\n    </div>\n  </footer>");
out.write("\n\n</div>\n\n</FORM>\n\n");
out.write("\n</body>\n</html>\n");
out.write('\n');
    } catch (java.lang.Throwable t) {
      // SkipPageException ends the page quietly. Any other Throwable is handled below.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0) {
          try {
            // If part of the page has already gone to the client, the rest of the buffer is
            // flushed. Otherwise the buffer is cleared so the error output does not follow a
            // partial page.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        }
        // Sends the exception to the page's exception handling, which uses the error page
        // configured above. Without a page context it is rethrown wrapped in a ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on success and on failure, returning the page context to the shared factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
