<%@ page isErrorPage="true" contentType="text/html;charset=UTF-8" %><!DOCTYPE HTML>
<html>
<head><title>Error</title></head>
<body>
  <h2>Error</h2>
  <p id="error"><%= it.garlevan.tpf.Str.safeHtml(exception != null ? exception.toString() : String.valueOf(request.getAttribute("TPF_MESSAGE"))) %></p>
  <p><a href="<%= request.getContextPath() %>/qm_start.do">Home</a></p>
</body>
</html>
