/*
 * Resolves message keys against a resource bundle loaded once when the class initializes, and
 * returns the key wrapped in exclamation marks when the bundle lacks it.
 */
package com.ibm.se.ruc.utils.sw.model.nls;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {

    private static final String BUNDLE_NAME = "com.ibm.se.ruc.utils.sw.model.nls.messages"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages() {
    }

    public static String getString(final String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (final MissingResourceException e) {
            // For example, a missing key title yields "!title!" rather than an exception.
            return '!' + key + '!';
        }
    }
}
