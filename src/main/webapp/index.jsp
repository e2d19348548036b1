<jsp:forward page="/qm_start.do"/>
