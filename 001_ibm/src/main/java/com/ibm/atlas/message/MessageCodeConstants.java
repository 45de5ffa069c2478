package com.ibm.atlas.message;

import java.io.Serializable;

/**
 * MessageCodeConstants.java the intent of this class is to provide access to constants used for message processing.
 * 
 */
public final class MessageCodeConstants implements Serializable {
	
	/**
	 * Serial version UID
	 */
	private static final long serialVersionUID = 7421729604483759099L;

	/**
	 * Package-private notice text; no code shown here reads it.
	 */
	static final String cpr = "Licensed Materials - Property of Example Corp.\r\n" + "\r\n"
	+ "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n" + "\r\n"
	+ "US Government Users Restricted Rights - Use, duplication or\r\n"
	+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
	+ "Example Corp.\r\n";

	/**
	 * constant string for accessing an explanatory field in a resource file
	 */
	private final static String EXPLANATION = "explanation";
	/**
	 * constant string for accessing a response field in a resource file
	 */
	private final static String RESPONSE = "response";
	/**
	 * constant string for accessing a severity field in a resource file, one of these fields is selected 
	 * according to the last character in the messageID
	 */
	private final static String FATAL_ERROR = "fatalerror";
	/**
	 * constant string for accessing the severity field in a resource file for errors
	 */
	private final static String ERROR = "error";
	/**
	 * constant string for accessing the severity field in a resource file for warnings
	 */
	private final static String WARNING = "warning";
	/**
	 * constant string for accessing the severity field in a resource file for information
	 */
	private final static String INFORMATION = "information";

	/**
     * set the resource bundle for the message code constant literals.
     * @param resolver Resolver object to remember resource bundle
     * @return a String that identifies the current resource bundle prefix
     */

    private static final String setBundle(ResourceBundleResolver resolver) {
    	// Switches the resolver to the nls.MessageCodeConstants bundle and returns the previous
    	// local prefix, or null. The caller must hand that value to clearBundle to restore it.
    	return resolver.setLocalBundlePrefix("nls.MessageCodeConstants");
    }
    
    /**
     * remove the resource bundle for the message code constant literals.
     * @param sStoreLocal String previously returned from setBundle, if any
     * @param resolver Resolver object to remember resource bundle
     */
    private static final void clearBundle(ResourceBundleResolver resolver, String sStoreLocal){
        // Clears first and then re-applies the saved prefix. A resolver that had a local bundle
        // before the call ends up on it again; otherwise it ends up on its default bundle.
        resolver.clearLocalBundlePrefix();
	    if (sStoreLocal != null)
	        resolver.setLocalBundlePrefix(sStoreLocal);
    }

    /**
     * gets the word "explanation" in the current language
	 * @param resolver Resolver object with resouce bundles set in the desired locale
	 * @return the requested string
	 */
	public static String getExplanationLabel(ResourceBundleResolver resolver) {
	    // The set, look up, restore sequence must stay in this order. If the lookup were moved
	    // after clearBundle, it would read the caller's bundle instead of the constants bundle.
	    String sStoreLocal = setBundle(resolver);
        String explanation = resolver.getLocalizedString(EXPLANATION);
        clearBundle(resolver, sStoreLocal);
        if (explanation != null)
	        return explanation;
	    // No explanation found
	    return "";
	}

    /**
     * gets the word "response" in the current language
     * @param resolver Resolver object with resouce bundles set in the desired locale
     * @return the requested string
     */
    public static String getResponseLabel(ResourceBundleResolver resolver) {
        // Same bracketing as getExplanationLabel, so the resolver's local bundle is unchanged
        // after the call.
        String sStoreLocal = setBundle(resolver);
        String response = resolver.getLocalizedString(RESPONSE);
        clearBundle(resolver, sStoreLocal);
        if (response != null)
            return response;
        // No response found
        return "";
    }

    /**
     * gets the severity assoiciated with a message identifier 
     * @param resolver Resolver object with resouce bundles set in the desired locale
     * @param messageID The identifier for which the severity applies, as a String
     * @return the requested severity
     */
    public static String getSeverity(String messageID, ResourceBundleResolver resolver) {
        // Only the last character of the ID counts. For example, "ATL02015W" maps to the "warning"
        // key and "GENERAL" to no key, which returns "".
        String severity = null;
        String sStoreLocal = setBundle(resolver);
        // A null ID is not looked up, but the bundle is still restored by clearBundle below.
        if (messageID != null)
        {
            String errorLevel;
            if(messageID.endsWith("E"))
                errorLevel = ERROR;
            else if (messageID.endsWith("W"))
                errorLevel = WARNING;
            else if (messageID.endsWith("F"))
                errorLevel = FATAL_ERROR;
            else if (messageID.endsWith("I"))
                errorLevel = INFORMATION;
            else
                errorLevel = null;
            if (errorLevel != null)
                severity = resolver.getLocalizedString(errorLevel);
        }
        
        // Restoring runs on every normal path, including a null or unrecognised ID.
        clearBundle(resolver, sStoreLocal);
        if (severity != null)
            return severity;
        // No severity found
        return "";
    }
}
