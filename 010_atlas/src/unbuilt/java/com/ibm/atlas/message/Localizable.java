package com.ibm.atlas.message;

import com.ibm.atlas.constant.Global;
import com.ibm.icu.util.ULocale;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Base for objects that look up their own translated strings; the bundle is loaded on first use
 * and reloaded after the locale or base name changes.
 */
public abstract class Localizable {
	private ULocale		locale;				// locale for this object
	private String		bundleBaseName;		// base name for the resource bundle that contains strings specific to this
											// object
	private ResourceBundle	bundle;			// actual resource bundle that contains strings specific to this object

	private boolean dirtyFlag;				// true if bundle needs to be updated: new locale or bundle name

	public Localizable() {
		locale = ULocale.forLocale(Global.DEFAULT_LOCALE);
		bundleBaseName = "nls.LASTexts"; // default original bundle
		bundle = null; // loaded lazily by reloadBundle()
		dirtyFlag = false;
	}

	/**
	 * Set new locale for this object
	 * 
	 * @param locale of this object (null selects the default locale)
	 */
	public void setLocale(ULocale locale) {
		if (locale != null) {
			this.locale = locale;
		} else {
			this.locale = ULocale.forLocale(Global.DEFAULT_LOCALE); // when a null locale is used default locale takes
																	// place
		}
		dirtyFlag = true; // locale is changed since last bundle reload
	}

	/**
	 * Set new locale for this object
	 * 
	 * @param locale of this object (null selects the default locale)
	 */
	public void setLocale(Locale locale) {
		if (locale != null) {
			// A null locale never reaches the ULocale overload; the else branch falls back to the
			// default itself.
			setLocale(ULocale.forLocale(locale));
		} else {
			this.locale = ULocale.forLocale(Global.DEFAULT_LOCALE); // when a null locale is used default locale takes
																	// place
		}
		dirtyFlag = true; // locale is changed since last bundle reload
	}

	/**
	 * Return current locale for this object
	 * 
	 * @return ULocale current locale in use for this object
	 */
	final public ULocale getLocale() {
		return locale;
	}

	/**
	 * Set base name for resource bundle containing strings
	 * 
	 * @param baseName base name of the bundle used on the next reload
	 */
	final protected void setBundleBaseName(String baseName) {
		bundleBaseName = baseName; // update generic object bundle name
		dirtyFlag = true; // bundle name is changed since last bundle reload
	}

	/**
	 * Return string for given text from resource bundle
	 * 
	 * @param text to be translated using bundle.
	 * @return String corresponding text from bundle.
	 */
	final protected String getString(String text) {
		reloadBundle(); // will reload bundle if required in case new locale or bundle name was set previously.

		// An unknown key throws MissingResourceException rather than returning null.
		return bundle.getString(text); // retrieve initial text from bundle
	}

	/**
	 * Creates a resource bundle for this object using current locale and bundle name
	 */
	final protected void reloadBundle() {
		// On the first call the bundle is still null, so it loads even though dirtyFlag starts
		// false.
		if ((bundle == null) || (dirtyFlag)) { // only update the bundle when dirty
			// If no bundle exists for the base name this throws MissingResourceException before
			// the flag is cleared, so the next call retries.
			bundle = ResourceBundle.getBundle(bundleBaseName, locale.toLocale());
		}

		dirtyFlag = false; // bundle is now up to date
	}

}
