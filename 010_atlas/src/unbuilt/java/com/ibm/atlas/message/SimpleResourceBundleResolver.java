package com.ibm.atlas.message;

import com.ibm.atlas.constant.Global;

import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Simple implementation of a {@link ResourceBundleResolver} instance.
 */
public class SimpleResourceBundleResolver extends ResourceBundleResolver {
    /**
     * Default constructor. <br>
     * @param resourceBundleFilePrefix
     *            The resource bundle name of this resolver.
     */
    SimpleResourceBundleResolver(String resourceBundleFilePrefix) {
        // The bundle name is kept by the base class; this subclass only overrides how the current
        // locale is chosen.
        super(resourceBundleFilePrefix);
    }

    /**
     * Uses the first of the given locales as the current one, or the default locale if none is given.
     * @see ResourceBundleResolver#setLocales(Enumeration)
     */
    @Override
    public void setLocales(Enumeration locales) {
        // retains the given arguments
        super.setLocales(locales);
        // This keeps the enumeration itself, not a copy; the nextElement call below consumes its
        // first element, so later readers of usedLocales start from the second locale.
        usedLocales = locales;
        // picks the first given locale, falling back to the default one
        Locale foundLocale = null;
        // A null or empty enumeration falls through to the default locale instead of failing.
        if (locales != null && locales.hasMoreElements()) {
            foundLocale = (Locale) locales.nextElement();
        }
        // A null first element is also replaced by the default, so currentLocale is never left
        // null.
        if (foundLocale == null) {
            foundLocale = Global.DEFAULT_LOCALE;
        }
        currentLocale = foundLocale;
        // loads the bundles again for that locale, so its messages are resolved
        defaultResourceBundle = ResourceBundle.getBundle(defaultResourceBundlePrefix, currentLocale);
        if (localResourceBundlePrefix != null) {
            localResourceBundle = ResourceBundle.getBundle(localResourceBundlePrefix, currentLocale);
        }
    }
}
