// The application's script: page start-up and transactions.
window.Colors = window.Colors || { "theme-classname": "theme-light" };

// Shows the error of the last transaction, if any, then runs the page's own start-up.
function doOnLoad(disableBack, errorText) {
  if (errorText) {
    var div = document.createElement("div");
    div.className = "qm-error";
    div.id = "qm-error";
    div.textContent = errorText;
    document.body.insertBefore(div, document.body.firstChild);
  }
  if (typeof onLoadApplicativo === "function") {
    onLoadApplicativo();
  }
}

// Posts the page's form to the controller with a verb and its parameter.
function startTransaction(verb, param) {
  document.forms[0].TPF_VERBO.value = verb;
  document.forms[0].TPF_XPAR1.value = param;
  document.forms[0].submit();
}

function setFocus(id) {
  var el = document.getElementById(id);
  if (el) {
    el.focus();
  }
}

// Asks to confirm, then starts the delete transaction of the record kind (prefix).
function deleteSingleRecord(prefix, name, id) {
  if (confirm("Delete " + name + "?")) {
    startTransaction(prefix + "_delete", id);
  }
}

// A link with data-verb starts that transaction.
document.addEventListener("click", function (e) {
  var el = e.target.closest("[data-verb]");
  if (el) {
    e.preventDefault();
    startTransaction(el.getAttribute("data-verb"), el.getAttribute("data-param") || "");
  }
});
