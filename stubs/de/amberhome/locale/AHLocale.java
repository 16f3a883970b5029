// Replacement of the AHLocale library (de.amberhome.locale), written from its caller (language.java):
// the device's default locale.
package de.amberhome.locale;

import java.util.Locale;

public class AHLocale {
	private Locale locale;

	public void Initialize() {
		locale = Locale.getDefault();
	}

	/** The ISO 639 language code, e.g. "it". */
	public String getLanguage() {
		return locale.getLanguage();
	}
}
