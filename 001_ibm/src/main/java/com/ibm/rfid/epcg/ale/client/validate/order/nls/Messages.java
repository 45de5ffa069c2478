/*
 * Looks up localized message strings by key in one resource bundle, which is loaded once when the
 * class is initialized.
 */
package com.ibm.rfid.epcg.ale.client.validate.order.nls;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {

    private static final String BUNDLE_NAME = "com.ibm.rfid.epcg.ale.client.validate.order.nls.messages";//$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages() {
    }

    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        }
        catch (MissingResourceException e) {
            // A missing key returns the key wrapped in exclamation marks instead of throwing, so
            // "Constants.28" becomes "!Constants.28!".
            return '!' + key + '!';
        }
    }

}
