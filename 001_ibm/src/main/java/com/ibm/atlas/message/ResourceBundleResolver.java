package com.ibm.atlas.message;

import com.ibm.atlas.constant.Global;

import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * ResourceBundleResolver -- This class is used to hide the details of looking
 * up a local string value for a given resource key in the desired language.
 *
 */
public abstract class ResourceBundleResolver {

	/**
	 * the default prefix of the default resource bundle used globally
	 */
	protected String defaultResourceBundlePrefix;
	
	/**
	 * the prefix of the optional resource bundle whose text is used instead of
	 * the text in the global bundle. If localResourceBundlePrefix is not null,
	 * text is looked up in the local resource bundle only.
	 */
	protected String localResourceBundlePrefix = null;
	
	/**
	 * the default resource bundle used globally
	 * to resolve text when no local resource bundle is set
	 */
	protected ResourceBundle defaultResourceBundle;
	
	/**
	 * the optional resource bundle whose text is used instead of the text
	 * in the global bundle. If localResourceBundle is not null, text
	 * identified by a key is looked up in this bundle only.
	 */
	protected ResourceBundle localResourceBundle = null;
	
	/**
	 * the locale (or enumeration of locales) that defines the language to use 
	 * for resolving requests for text identified by a resource key
	 */
	protected Enumeration usedLocales;
	
	/**
	 * the locale that corresponds to the language used to display 
	 * this page.
	 */
	protected Locale currentLocale = Global.DEFAULT_LOCALE;
	
	/**
	 * records if the current locales have been set. Set to true the first
	 * time {@link ResourceBundleResolver#setLocales} is called, and checked via
	 * {@link ResourceBundleResolver#isLocaleSet} to support the lazy 
	 * initialization of the locales within the concrete extensions to this class
	 */
	private boolean isLocaleSet = false;

	/**
	 * initialize a resource bundle resolver to use the bundle specified in 
	 * resourceBundleFilePrefix to satisfy all resolve requests. This 
	 * ResourceBundle is considered the default (or global) bundle to use for 
	 * each resolve request. The "local" resource bundle does not get set until 
	 * setLocalBundlePrefix is called to set the prefix of the bundle to use
	 * locally for satisfying resolve requests.
	 * 
	 * @param resourceBundleFilePrefix filesystem prefix of the bundle to be used
	 */
	ResourceBundleResolver(String resourceBundleFilePrefix) {
		// The default bundle is loaded here for the default locale; a subclass's setLocales loads
		// it again for the locale it chooses.
		defaultResourceBundlePrefix = resourceBundleFilePrefix;
		defaultResourceBundle = ResourceBundle.getBundle(defaultResourceBundlePrefix);
	}
	
	/**
	 * opportunity to set the enumeration of Locales to use for resolving a literal.
	 * @param enumLocales the locales to use for future requests
	 */
	public void setLocales(Enumeration enumLocales)
	{
		//do any initialization to prepare for resolving requests
		//this call serves only as an opportunity to initialize the
		//enumeration of locales to use in future requests
		isLocaleSet = true;
	}
	/**
	 * returns a text string from the local resource bundle, or from the global
	 * resource bundle if no local bundle has been set.
	 * @param msgKey the resource key of the text
	 * @return the text for the key
	 */
	public final String getLocalizedString(String msgKey)
	{
		// A local bundle, when set, fully replaces the default one. Keys found only in the default
		// bundle are not searched while a local bundle is active.
		ResourceBundle useBundle = localResourceBundle;
		
		if(localResourceBundle == null)
			useBundle = defaultResourceBundle;
        return useBundle.getString(msgKey);
	}
	
	/**
	 * set the prefix of the resource bundle whose text is used instead of
	 * the text in the default bundle while it is set.
	 * @param resourceBundlePrefix prefix of a ResourceBundle containing text 
	 *        corresponding to resource identifiers in the default bundle
	 * @return the prefix of the previously active local resource, or null if no
	 *         local resource was being used 
	 */
	public final String setLocalBundlePrefix(String resourceBundlePrefix)
	{
		// Returns the old prefix so that callers can nest switches and restore the previous bundle
		// afterwards.
		String retVal = localResourceBundlePrefix;
		localResourceBundlePrefix =  resourceBundlePrefix;
		// The bundle is loaded for currentLocale, the locale chosen through setLocales.
		localResourceBundle = ResourceBundle.getBundle(localResourceBundlePrefix, currentLocale);
		return retVal;
	}
	
	/**
	 * clear any local ResourceBundle, leaving only the default ResourceBundle
	 * in place.
	 * @return true if a local resource bundle was actually reset, false otherwise 
	 */
	public final boolean clearLocalBundlePrefix()
	{
		// The result reports whether a local bundle had been active before the clear.
		boolean retVal = localResourceBundlePrefix != null;
		localResourceBundlePrefix = null;
		localResourceBundle = null;
		return retVal;
	}
	/**
	 * returns the filesystem prefix for the currently active resource bundle if available.
	 * @return filesystem prefix for the currently active resource bundle if available or 
	 *         null otherwise 
	 */
	public final String getLocalBundlePrefix()
	{
		return localResourceBundlePrefix;
	}
	/**
	 * returns the locale that defines the language to use for generating text output.
	 * @return the current locale
	 */
	public Locale getCurrentLocale()
	{
		return currentLocale;
	}
	/**
	 * return flag to record if the locales have been set via a call to
	 * {@link ResourceBundleResolver#setLocales(Enumeration)}
	 * @return true if setLocales was previously called, false otherwise
	 */
	public final boolean isLocaleSet() {
		return isLocaleSet;
	}
}
// end class ResourceBundleResolver
