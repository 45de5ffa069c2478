package com.ibm.atlas.message;

import com.ibm.atlas.constant.Global;

import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class maps a message key to a message string.
 * <ol>
 * <li>If a local bundle prefix is set, return the property specified by message key in the
 * corresponding local resource bundle.
 * <li>Otherwise, use the default resource bundle to return a message.
 * </ol>
 */
abstract public class ResourceBundleResolver {

	/**
	 * The resource bundle file name prefix ("resourceBundleFilePrefix")
	 * used to load the default resource bundle.
	 */
	protected String defaultResourceBundlePrefix; // a.b.c part of a.b.c[_locale].properties

	/**
	 * The prefix of the local resource bundle; null when no local bundle
	 * prefix is set.
	 */
	protected String localResourceBundlePrefix; // a.b.c part of a.b.c[_locale].properties
	/**
	 * The resource bundle loaded from the default prefix. It is used when no
	 * local resource bundle is set.
	 */
	protected ResourceBundle defaultResourceBundle;

	/**
	 * The resource bundle from the local bundle prefix, cached for getLocalizedString().
	 */
	protected ResourceBundle localResourceBundle;
	
	/**
	 * The locales in use.
	 */
	protected Enumeration usedLocales;

	/**
	 * The current locale; initially the default locale.
	 */
	protected java.util.Locale currentLocale; // the preferred locale

	/** True if the locales were set. */
	private boolean isLocaleSet;

	/**
	 * Constructor.
	 * 
	 * @param resourceBundleFilePrefix
	 *            the file name prefix of the default resource bundle.
	 */
	ResourceBundleResolver(String resourceBundleFilePrefix) {
		// The constructor is package-private, so subclasses must live in this package.
		localResourceBundlePrefix = null;
		localResourceBundle = null;
		currentLocale = Global.DEFAULT_LOCALE;
		isLocaleSet = false;
		
		// Load the default resource bundle from resourceBundleFilePrefix.
		this.defaultResourceBundlePrefix = resourceBundleFilePrefix;
		// getBundle without a locale uses the JVM default locale, until a subclass's setLocales
		// loads the bundle again for the locale it chooses; a missing bundle throws
		// MissingResourceException here, so construction fails.
		this.defaultResourceBundle = ResourceBundle.getBundle(defaultResourceBundlePrefix);
	}

	/**
	 * Marks the locales as set; the given enumeration itself is not stored.
	 * 
	 * @param locales enumeration of locales
	 */
	public void setLocales(Enumeration locales) {
		// Only the flag changes; currentLocale is left as it was.
		isLocaleSet = true;
	}

	/**
	 * Return the message string for a given message key from the local
	 * resource bundle, or from the default resource bundle if no local one is set.
	 * 
	 * @param msgKey
	 *            message key for which a message string is returned.
	 * @return String message string for the given message key.
	 */
	final public String getLocalizedString(String msgKey) {
		// A local bundle, while set, takes precedence over the default bundle for every key.
		ResourceBundle useBundle = localResourceBundle;
		if (localResourceBundle == null) {
			useBundle = defaultResourceBundle;
		}
		// A key missing from the chosen bundle throws MissingResourceException; there is no
		// fallback to the default bundle.
		return useBundle.getString(msgKey);
	}

	/**
	 * Set the local bundle prefix for all calls to getLocalizedString until
	 * explicitly reset.
	 * 
	 * @param prefix resource bundle to be set. 
	 * @return String local bundle prefix last set by this class or null.
	 */
	final public String setLocalBundlePrefix(String prefix) {
		// The previous prefix is returned so callers can restore it, as MessageCodeConstants does;
		// null means no local bundle was set.
		String currentPrefix = localResourceBundlePrefix;
		localResourceBundlePrefix = prefix;
		// Loaded for currentLocale, the locale chosen through setLocales.
		localResourceBundle = ResourceBundle.getBundle(localResourceBundlePrefix, currentLocale);
		return currentPrefix;
	}

	/**
	 * Clear the local bundle prefix so all future calls to getLocalizedString 
	 * will use the default resource bundle.
	 * 
	 * @return boolean true if a local bundle prefix was set.
	 */
	final public boolean clearLocalBundlePrefix() {
		boolean wasSet = localResourceBundlePrefix != null;
		localResourceBundlePrefix = null;
		localResourceBundle = null;
		return wasSet;
	}

	/**
	 * @return the last set the local bundle prefix for getLocalizedString.
	 * Set to <em>null</em> when no local bundle prefix has
	 * been set.
	 */
	final public String getLocalBundlePrefix() {
		return localResourceBundlePrefix;
	}

	/**
	 * Return the current locale.
	 * 
	 * @return Locale either the current locale or default locale.
	 */
	public Locale getCurrentLocale() {
		return currentLocale;
	}

	/**
	 * Return true if any locales were set.
	 * @return boolean true if any locales were set.
	 */
	final public boolean isLocaleSet() {
		return isLocaleSet;
	}

}
