// Replacement of the AHLocale library (de.amberhome.locale), written from its caller (language.java):
// the device's current locale over java.util.Locale.
package de.amberhome.locale;

import java.util.Locale;

public class AHLocale {
	private Locale locale = Locale.getDefault();

	/** Binds to the current default locale. */
	public void Initialize() {
		locale = Locale.getDefault();
	}

	/** The country code of the locale, e.g. "IT". */
	public String getCountry() {
		return locale.getCountry();
	}
}
