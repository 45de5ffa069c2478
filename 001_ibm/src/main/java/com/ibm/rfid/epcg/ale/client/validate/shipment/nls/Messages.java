/*
 * Looks up localized text by key in a resource bundle that is loaded once, when the class
 * initializes. A key with no entry comes back wrapped in exclamation marks instead of raising an
 * exception.
 */
package com.ibm.rfid.epcg.ale.client.validate.shipment.nls;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
  private static final String BUNDLE_NAME = "com.ibm.rfid.epcg.ale.client.validate.shipment.nls.messages"; //$NON-NLS-1$

  /**
   * getBundle runs during static initialization, so if the bundle cannot be found, the first use
   * of this class fails with an initialization error.
   */
  private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

  /**
   * Private constructor: the class is only used through its static method.
   */
  private Messages() {
  }

  public static String getString(String key) {
    try {
      return RESOURCE_BUNDLE.getString(key);
    } catch (MissingResourceException e) {
      // The char '!' plus the String key concatenates as text, so a missing key "a.b" returns
      // "!a.b!" and the gap is visible in the UI.
      return '!' + key + '!';
    }
  }
}
