package com.ibm.atlas.message;

/**
 * This class defines API to obtain information in the header of an I18N compatible message. The information includes
 * explanation and response string as well as message severity. Explanation and response strings can be separate from
 * message strings.
 * 
 * 
 * This class is immutable.
 * 
 * The strings are retrieved by temporarily setting the <code>nls.MessageCodeConstants</code> bundle as the local
 * bundle of the given resolver, reading the entry and then restoring the local bundle prefix that was previously set
 * in the resolver, if any.
 */
public final class MessageCodeConstants implements java.io.Serializable {

	static final String cpr =
		"Licensed Materials - Property of ExampleCo\r\n\r\n"
			+ "(C) Copyright ExampleCo Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "ExampleCo Corp.\r\n";

	/**
	 * Keep this value unchanged so previously serialized instances can still be read.
	 */
	private static final long serialVersionUID = 7421729604483759099L;

	// Label explanation for header.
	private static final String EXPLANATION = "explanation";
	// Label response for header.
	private static final String RESPONSE = "response";
	// Label fatal error (F) for severity type
	private static final String FATAL_ERROR = "fatalerror";
	// Label error (E) for severity type
	private static final String ERROR = "error";
	// Label warning (W) for severity type
	private static final String WARNING = "warning";
	// Label information (I) severity type
	private static final String INFORMATION = "information";

	public MessageCodeConstants() {

	}

	/**
	 * Specify the local bundle prefix for the MessageCodeConstants.
	 * 
	 * @param resolver the resource bundle resolver
	 * @return the local bundle prefix that was set before, or null
	 */
	private static final String setBundle(ResourceBundleResolver resolver) {
		// The returned prefix is null when the resolver had no local bundle set.
		return resolver.setLocalBundlePrefix("nls.MessageCodeConstants");
	}

	/**
	 * Clear the local bundle that was set and set back a local bundle if one was present in the resolver
	 * 
	 * @param resolver the resource bundle resolver
	 * @param oldPrefix the old local bundle prefix that was set in the resource bundle resolver
	 */
	private static final void clearBundle(ResourceBundleResolver resolver, String oldPrefix) {
		// Clearing first leaves the resolver on its default bundle when there was no earlier
		// prefix; a non-null old prefix reloads that bundle through setLocalBundlePrefix.
		resolver.clearLocalBundlePrefix();
		if (oldPrefix != null) {
			resolver.setLocalBundlePrefix(oldPrefix);
		}
	}

	/**
	 * Obtains the explanation label for the header within resource bundle.
	 * 
	 * @param resolver the resource bundle resolver
	 * @return the explanation label for header.
	 */
	public static String getExplanationLabel(ResourceBundleResolver resolver) {
		String explanation;
		// The previous prefix is kept so the resolver's local bundle can be restored after the
		// lookup.
		String resourceName = setBundle(resolver);
		explanation = resolver.getLocalizedString(EXPLANATION);
		clearBundle(resolver, resourceName);
		return (explanation != null ? explanation : "");
	}

	/**
	 * Obtains the response label for the header within resource bundle.
	 * 
	 * @param resolver the resource bundle resolver
	 * @return the response label for header.
	 */
	public static String getResponseLabel(ResourceBundleResolver resolver) {
		String response;
		String resourceName = setBundle(resolver);
		response = resolver.getLocalizedString(RESPONSE);
		clearBundle(resolver, resourceName);
		return (response != null ? response : "");
	}

	/**
	 * Obtains the severity message type within resource bundle depending on messageID suffix.
	 * 
	 * @param messageID unique identifier for message in resource bundle
	 * @param resolver the resource bundle resolver
	 * @return the severity message type within resource bundle.
	 */
	public static String getSeverity(String messageID, ResourceBundleResolver resolver) {
		String severity = null;
		// The local bundle is switched before the null check, so clearBundle below must run on
		// every path.
		String resourceName = setBundle(resolver);
		// The severity is picked by the last character of the ID, case-sensitively: "ABC123E"
		// gives the error label, "ABC123W" the warning label; a null ID or any other final
		// character gives an empty string.
		if (messageID != null) {
			if (messageID.endsWith("E"))				
				severity = resolver.getLocalizedString(ERROR);
			else if (messageID.endsWith("W"))			
				severity = resolver.getLocalizedString(WARNING);
			else if (messageID.endsWith("F"))			
				severity = resolver.getLocalizedString(FATAL_ERROR);
			else if (messageID.endsWith("I"))			
				severity = resolver.getLocalizedString(INFORMATION);
		}
		clearBundle(resolver, resourceName);
		return ((severity != null) ? severity : "");
	}
}
