/*
 * Puts the context, the decoder and an anonymous user into the session the first time they are
 * missing. An attribute that is already there is left untouched, so this can run on every request.
 */
package it.garlevan.app.queuemetrics.autenticazione;

import it.garlevan.tpf.common.containers.LContext;
import it.garlevan.tpf.common.containers.LDecoder;
import it.garlevan.tpf.common.containers.LUser;

import java.util.Locale;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;

/**
 * Creates the session's objects that every page and transaction reads.
 */
public class start {

	public static void initOggettiContesto(HttpSession session, ServletContext application, String acceptLanguage) {
		if (session.getAttribute("TPF_CONTESTO") == null) {
			session.setAttribute("TPF_CONTESTO", new LContext());
		}
		if (session.getAttribute("TPF_DECODER") == null) {
			// Takes the first language tag of the header: "it-IT,en;q=0.8" gives "it-IT". A
			// missing or blank header gives "en".
			String lang = acceptLanguage == null || acceptLanguage.isBlank() ? "en" : acceptLanguage.split("[,;]")[0].trim();
			session.setAttribute("TPF_DECODER", new LDecoder(Locale.forLanguageTag(lang)));
		}
		if (session.getAttribute("TPF_USER") == null) {
			session.setAttribute("TPF_USER", new LUser());
		}
	}
}
