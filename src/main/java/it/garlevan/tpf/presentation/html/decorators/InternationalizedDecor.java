package it.garlevan.tpf.presentation.html.decorators;

import it.garlevan.tpf.common.containers.LDecoder;
import it.garlevan.tpf.common.interfaces.TpfCellDecoratorInterface;

import java.text.DateFormatSymbols;
import java.util.Locale;

/**
 * A cell decorator that speaks the user's language: SmartTable.setDecoder gives it the decoder's
 * locale, English until then.
 */
public abstract class InternationalizedDecor implements TpfCellDecoratorInterface {

	protected DateTimeLabels dtl = new DateTimeLabels(Locale.ENGLISH);

	public void setDecoder(LDecoder dec) {
		dtl = new DateTimeLabels(dec.getLocale());
	}

	public static class DateTimeLabels {

		private final String[] weekdays;

		public DateTimeLabels(Locale locale) {
			weekdays = DateFormatSymbols.getInstance(locale).getWeekdays();
		}

		/** The name of a day numbered as java.util.Calendar numbers them, 1 (Sunday) to 7. */
		public String getDOW(int day) {
			return weekdays[day];
		}
	}
}
