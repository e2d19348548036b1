<%@ include file="/WEB-INF/jspf/header.jspf" %>
<script>function onLoadApplicativo() { setFocus("login"); }</script>
<div class="qm-form-body">
  <h2>Log on</h2>
  <p><label for="login">Login</label> <%= qm.textBox("login", true, "", 100) %></p>
  <p><label for="password">Password</label> <input type="password" id="password" name="password" class="qm-input"></p>
  <%= qm.button("Log on", true, "", "qm_start", "") %>
</div>
<%@ include file="/WEB-INF/jspf/footer.jspf" %>
