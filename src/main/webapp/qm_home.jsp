<%@ include file="/WEB-INF/jspf/header.jspf" %><% FA.startTransactionIfNoUser(request, response, "qm_start", ""); %>
<div class="qm-form-body">
  <h2>Welcome, <%= Str.safeHtml(user.getRealName()) %></h2>
  <p>Choose a task from the menu.</p>
</div>
<%@ include file="/WEB-INF/jspf/footer.jspf" %>
