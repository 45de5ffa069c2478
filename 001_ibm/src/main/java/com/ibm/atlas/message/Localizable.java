package com.ibm.atlas.message;

import com.ibm.atlas.constant.Global;
import com.ibm.icu.util.ULocale;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Provides standardized method for handling Locale of LAS
 * <p>
 */
public abstract class Localizable {
    private ULocale locale = ULocale.forLocale(Global.DEFAULT_LOCALE);

    /**
     * Default bundle base name, used until a subclass calls setBundleBaseName.
     */
    private String bundleBaseName = "nls.LASTexts";

    private ResourceBundle bundle = null;

    /**
     * Set by any locale or base-name change, so the next getString loads a fresh bundle instead of
     * reusing the cached one.
     */
    private boolean dirtyFlag = false;

    /**
     * Set the ULocale used by this class.
     * 
     * @param locale
     *                The ULocale used by this class.
     */
    public void setLocale(ULocale locale) {
        // A null locale falls back to Global.DEFAULT_LOCALE instead of being stored, so getLocale
        // never returns null.
        if (locale != null) {
            this.locale = locale;
        } else {
            this.locale = ULocale.forLocale(Global.DEFAULT_LOCALE);
        }
        dirtyFlag = true;
    }

    /**
     * Set the ULocale used by this class.
     * 
     * @param locale
     *                The java.util.Locale used by this class.
     */
    public void setLocale(Locale locale) {
        if (locale != null) {
            // Delegates to the ULocale overload, which handles null and sets the dirty flag
            // itself.
            setLocale(ULocale.forLocale(locale));
        } else {
            this.locale = ULocale.forLocale(Global.DEFAULT_LOCALE);
        }
        dirtyFlag = true;
    }

    /**
     * Get the ULocale used by this class.
     * 
     * @return the ULocale used by this class.
     */
    public final ULocale getLocale() {
        return locale;
    }

    protected final void setBundleBaseName(String baseName) {
        bundleBaseName = baseName;
        dirtyFlag = true;
    }

    protected final String getString(String text) {
        reloadBundle();
        // Throws MissingResourceException when the key is absent from the bundle.
        return bundle.getString(text);
    }

    /**
     * The bundle is loaded lazily on first use and reloaded only after a locale or base-name
     * change. ResourceBundle.getBundle throws MissingResourceException if no bundle exists for the
     * base name.
     */
    protected final void reloadBundle() {
        if ((bundle == null) || dirtyFlag) {
            bundle = ResourceBundle.getBundle(bundleBaseName, locale
                    .toLocale());
        }
        dirtyFlag = false;
    }
}
