package com.ibm.atlas.message;

import com.ibm.atlas.constant.Global;

import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

public class SimpleResourceBundleResolver extends ResourceBundleResolver
{
	SimpleResourceBundleResolver(String resourceBundleFilePrefix)
	{
		super(resourceBundleFilePrefix);
	}
	
	/**
	 * For the simple implementation of this <code>ResourceBundleResolver</code> this method will: 
	 * set the locale against which messages will be resolved to the first element of the supplied <code>Enumeration</code>, 
	 * set <code>this.usedLocales</code> to the supplied <code>Enumeration</code>, if no locale is given or this -param enumeration
	 * does not contain any elements, then <code>Global.DEFAULT_LOCALE</code> 
	 * @param locales
	 */
	public void setLocales(Enumeration locales)
	{
		// The superclass runs first, so its handling of the enumeration happens before this method
		// consumes the first element.
		super.setLocales(locales);
		this.usedLocales = locales;
		Locale foundLocale = null;
		// Only the first element is taken, and taking it advances the stored enumeration, so later
		// readers of usedLocales start at the second locale.
		if(locales != null && locales.hasMoreElements()) foundLocale = (Locale) locales.nextElement();			
		// A null or empty enumeration, or a null first element, falls back to the default locale,
		// so currentLocale is never left null.
		if(foundLocale == null) foundLocale = Global.DEFAULT_LOCALE;
		this.currentLocale = foundLocale;		
		// The bundles are loaded again for that locale, so its messages are resolved.
		defaultResourceBundle = ResourceBundle.getBundle(defaultResourceBundlePrefix, currentLocale);
		if(localResourceBundlePrefix != null) localResourceBundle = ResourceBundle.getBundle(localResourceBundlePrefix, currentLocale);
	}
}
