<%@ include file="/WEB-INF/jspf/header.jspf" %><% FA.startTransactionIfNoUser(request, response, "qm_start", ""); %>
<%@ page import="it.garlevan.tpf.presentation.html.*,it.garlevan.tpf.common.interfaces.TpfCellDecoratorInterface" %>
<div class="qm-form-body">
  <h2><%= dec.k("edit_record_transcription_server_title") %></h2>
<%
	// The name opens the editor of its record.
	TpfCellDecoratorInterface edit = (lt, r, c, w) -> "  <td class='stData' style='width: " + w + ";'><a href=\"javascript:startTransaction('qm_cfg2_transcription_servers_edit', '"
			+ lt.getI(r, 0) + "')\">" + Tag.safeHtml(lt.getS(r, c)) + "</a></td>\n";
	SmartTable st = new SmartTable("TABLEAISERVER_list", ctx.getLt("TABLEAISERVER_list"));
	st.addColumn(dec.k("edit_record_id"), 0, "50px");
	st.addColumn(dec.k("edit_record_transcription_server_name"), 1, "200px", edit);
	st.addColumn(dec.k("edit_record_transcription_server_driver"), 2, "100px");
	st.addColumn(dec.k("edit_record_transcription_server_url"), 3, "300px");
	st.addColumn(dec.k("edit_record_transcription_server_priority"), 4, "50px");
	st.addColumn(dec.k("edit_record_transcription_server_max_channels"), 5, "50px");
	st.addColumn(dec.k("edit_record_transcription_server_status"), 6, "100px");
	out.println(st.withTableClass("qm-table Q-table").render());
%>
  <%= qm.button(dec.k("edit_record_new"), true, "", "qm_cfg2_transcription_servers_edit", "N") %>
</div>
<%@ include file="/WEB-INF/jspf/footer.jspf" %>
