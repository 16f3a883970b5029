// Replacement of the AHLocale library (de.amberhome.locale), written from its caller (language.java),
// which only initializes it: language.java reads the language from java.util.Locale itself.
package de.amberhome.locale;

public class AHLocale {
	/** Nothing to bind: the caller reads the default locale directly. */
	public void Initialize() {
	}
}
