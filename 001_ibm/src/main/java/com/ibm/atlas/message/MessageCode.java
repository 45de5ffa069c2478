package com.ibm.atlas.message;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * MessageCode.java the intent of this class is to provide the message code and access to the message descriptions
 * (summary, explanation and response).
 */

public final class MessageCode implements Serializable {

	/**
	 * Fixed serial version so that serialized instances stay compatible as long as the single
	 * msgCode field keeps its form.
	 */
	private static final long serialVersionUID = 2423433822316083451L;

    /**
     * Package-private notice text kept in the compiled class; no code shown here reads it.
     */
    static final String cpr = "Licensed Materials - Property of Example Corp.\r\n" + "\r\n"
                                     + "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n" + "\r\n"
                                     + "US Government Users Restricted Rights - Use, duplication or\r\n"
                                     + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
                                     + "Example Corp.\r\n"; 
	
	/**
	 * Each constant holds the key prefix used in the nls.MessageCodes bundle. For example,
	 * ATL08001E looks up "ATL08001E.text", "ATL08001E.explanation" and "ATL08001E.response".
	 */
	public final static MessageCode ATL08001E = new MessageCode("ATL08001E");
	public final static MessageCode ATL08002E = new MessageCode("ATL08002E");
	public final static MessageCode ATL08003E = new MessageCode("ATL08003E");
	public final static MessageCode ATL08004E = new MessageCode("ATL08004E");
	public final static MessageCode ATL08005E = new MessageCode("ATL08005E");
	public final static MessageCode ATL08006E = new MessageCode("ATL08006E");
	public final static MessageCode ATL08007E = new MessageCode("ATL08007E");
	public final static MessageCode ATL08008E = new MessageCode("ATL08008E");
	public final static MessageCode ATL08009E = new MessageCode("ATL08009E");
	public final static MessageCode ATL08010E = new MessageCode("ATL08010E");
	public final static MessageCode ATL08011E = new MessageCode("ATL08011E");
	public final static MessageCode ATL08012E = new MessageCode("ATL08012E");
	/**
	 * Declaration order has no effect on lookup. Only the string passed to the constructor decides
	 * which bundle keys are read.
	 */
	public final static MessageCode ATL08039E = new MessageCode("ATL08039E");
	public final static MessageCode ATL08013E = new MessageCode("ATL08013E");
	public final static MessageCode ATL08014E = new MessageCode("ATL08014E");
	public final static MessageCode ATL08015E = new MessageCode("ATL08015E");
	public final static MessageCode ATL08016E = new MessageCode("ATL08016E");
	public final static MessageCode ATL08017E = new MessageCode("ATL08017E");
	public final static MessageCode ATL08018E = new MessageCode("ATL08018E");
	public final static MessageCode ATL08019E = new MessageCode("ATL08019E");
	public final static MessageCode ATL08020E = new MessageCode("ATL08020E");
	public final static MessageCode ATL08021E = new MessageCode("ATL08021E");	
	public final static MessageCode ATL08022E = new MessageCode("ATL08022E");
	public final static MessageCode ATL08023E = new MessageCode("ATL08023E");	
	public final static MessageCode ATL08024E = new MessageCode("ATL08024E");	
	public final static MessageCode ATL08025E = new MessageCode("ATL08025E");	
	public final static MessageCode ATL08026E = new MessageCode("ATL08026E");	
	public final static MessageCode ATL08027E = new MessageCode("ATL08027E");	
	public final static MessageCode ATL08028E = new MessageCode("ATL08028E");	
	public final static MessageCode ATL08029E = new MessageCode("ATL08029E");	
	public final static MessageCode ATL08030E = new MessageCode("ATL08030E");
	public final static MessageCode ATL08031E = new MessageCode("ATL08031E");
	public final static MessageCode ATL08032E = new MessageCode("ATL08032E");
	public final static MessageCode ATL08033E = new MessageCode("ATL08033E");
	public final static MessageCode ATL08034E = new MessageCode("ATL08034E");
	public final static MessageCode ATL08035E = new MessageCode("ATL08035E");
	public final static MessageCode ATL08036E = new MessageCode("ATL08036E");
	public final static MessageCode ATL08037E = new MessageCode("ATL08037E");
	public final static MessageCode ATL08038E = new MessageCode("ATL08038E");
	public final static MessageCode ATL08040E = new MessageCode("ATL08040E");
	public final static MessageCode ATL08041E = new MessageCode("ATL08041E");
    public final static MessageCode ATL08042E = new MessageCode("ATL08042E");
	/**
	 * The last letter of the code string is what MessageCodeConstants.getSeverity uses to pick the
	 * severity label: E, W, F or I.
	 */
	public final static MessageCode ATL15001E = new MessageCode("ATL15001E");  
	public final static MessageCode ATL15002E = new MessageCode("ATL15002E");  
	public final static MessageCode ATL15003E = new MessageCode("ATL15003E");  
	public final static MessageCode ATL15004E = new MessageCode("ATL15004E");  
	public final static MessageCode ATL15005E = new MessageCode("ATL15005E");  
	public final static MessageCode ATL15006E = new MessageCode("ATL15006E");  
	public final static MessageCode ATL15007W = new MessageCode("ATL15007W");  
	public final static MessageCode ATL15008W = new MessageCode("ATL15008W");
	public final static MessageCode ATL02001E = new MessageCode("ATL02001E");
	public final static MessageCode ATL02002E = new MessageCode("ATL02002E");
	public final static MessageCode ATL02003E = new MessageCode("ATL02003E");
	public final static MessageCode ATL02004E = new MessageCode("ATL02004E");
	public final static MessageCode ATL02005E = new MessageCode("ATL02005E");
	public final static MessageCode ATL02006E = new MessageCode("ATL02006E");
	public final static MessageCode ATL02007E = new MessageCode("ATL02007E");
	public final static MessageCode ATL02008E = new MessageCode("ATL02008E");
	public final static MessageCode ATL02009E = new MessageCode("ATL02009E");
	public final static MessageCode ATL02010E = new MessageCode("ATL02010E");
	public final static MessageCode ATL02011E = new MessageCode("ATL02011E");
	public final static MessageCode ATL02012I = new MessageCode("ATL02012I");
	public final static MessageCode ATL02013E = new MessageCode("ATL02013E");
	public final static MessageCode ATL02014E = new MessageCode("ATL02014E");
	public final static MessageCode ATL02015W = new MessageCode("ATL02015W");
	public final static MessageCode ATL02016W = new MessageCode("ATL02016W");
	public final static MessageCode ATL02017W = new MessageCode("ATL02017W");
	public final static MessageCode ATL02018E = new MessageCode("ATL02018E");
	public final static MessageCode ATL02019E = new MessageCode("ATL02019E");
	public final static MessageCode ATL02020E = new MessageCode("ATL02020E");
	public final static MessageCode ATL02021E = new MessageCode("ATL02021E");
	public final static MessageCode ATL02022I = new MessageCode("ATL02022I");
	public final static MessageCode ATL02023I = new MessageCode("ATL02023I");
	public final static MessageCode ATL02024I = new MessageCode("ATL02024I");
	public final static MessageCode ATL02025E = new MessageCode("ATL02025E");
	public final static MessageCode ATL02026E = new MessageCode("ATL02026E");
	public final static MessageCode ATL02027E = new MessageCode("ATL02027E");
	public final static MessageCode ATL02028E = new MessageCode("ATL02028E");
	public final static MessageCode ATL02029E = new MessageCode("ATL02029E");
	public final static MessageCode ATL02030E = new MessageCode("ATL02030E");
	public final static MessageCode ATL02031W = new MessageCode("ATL02031W");		
	/**
	 * The lookup key comes from the constructor string, not from the field name. This constant
	 * therefore reads the "ATL02032E.*" entries, and its getMsgCode returns "ATL02032E".
	 */
	public final static MessageCode ATL02032W = new MessageCode("ATL02032E");
	/**
	 * As above, lookups for this constant use the string given to the constructor, "ATL02033E".
	 */
	public final static MessageCode ATL02033W = new MessageCode("ATL02033E");
	public final static MessageCode ATL02034E = new MessageCode("ATL02034E");
	public final static MessageCode ATL02035E = new MessageCode("ATL02035E");
	public final static MessageCode ATL02036E = new MessageCode("ATL02036E");
	public final static MessageCode ATL02037E = new MessageCode("ATL02037E");
	public final static MessageCode ATL02038E = new MessageCode("ATL02038E");
	public final static MessageCode ATL02039E = new MessageCode("ATL02039E");
	public final static MessageCode ATL02040E = new MessageCode("ATL02040E");
	public final static MessageCode ATL02041E = new MessageCode("ATL02041E");
	public final static MessageCode ATL02042E = new MessageCode("ATL02042E");
	public final static MessageCode ATL02043E = new MessageCode("ATL02043E");
	public final static MessageCode ATL02044E = new MessageCode("ATL02044E");
    public final static MessageCode ATL02045E = new MessageCode("ATL02045E"); 
	public final static MessageCode ATL03001E = new MessageCode("ATL03001E");
	public final static MessageCode ATL03002E = new MessageCode("ATL03002E");
	public final static MessageCode ATL03003E = new MessageCode("ATL03003E");
	public final static MessageCode ATL03004E = new MessageCode("ATL03004E");
	public final static MessageCode ATL03005E = new MessageCode("ATL03005E");
	public final static MessageCode ATL03011E = new MessageCode("ATL03011E");
	public final static MessageCode ATL03006E = new MessageCode("ATL03006E");
	public final static MessageCode ATL03007E = new MessageCode("ATL03007E");
	public final static MessageCode ATL03008E = new MessageCode("ATL03008E");
	public final static MessageCode ATL03009E = new MessageCode("ATL03009E");
	public final static MessageCode ATL03010E = new MessageCode("ATL03010E");
	public final static MessageCode ATL03012E = new MessageCode("ATL03012E");	
	public final static MessageCode ATL04001E = new MessageCode("ATL04001E");
	public final static MessageCode ATL04002E = new MessageCode("ATL04002E");
	public final static MessageCode ATL04003E = new MessageCode("ATL04003E");
	public final static MessageCode ATL04004W = new MessageCode("ATL04004W");
	public final static MessageCode ATL04005E = new MessageCode("ATL04005E");
	public final static MessageCode ATL04006E = new MessageCode("ATL04006E");
	public final static MessageCode ATL04007E = new MessageCode("ATL04007E");
	public final static MessageCode ATL04008E = new MessageCode("ATL04008E");
	public final static MessageCode ATL04009E = new MessageCode("ATL04009E");
	public final static MessageCode ATL04010E = new MessageCode("ATL04010E");
	public final static MessageCode ATL04011E = new MessageCode("ATL04011E");
	public final static MessageCode ATL04012E = new MessageCode("ATL04012E");
	public final static MessageCode ATL04013E = new MessageCode("ATL04013E");
	public final static MessageCode ATL04014E = new MessageCode("ATL04014E");
	public final static MessageCode ATL04015E = new MessageCode("ATL04015E");
	public final static MessageCode ATL04016E = new MessageCode("ATL04016E");
	public final static MessageCode ATL04017E = new MessageCode("ATL04017E");	
	public final static MessageCode ATL05001E = new MessageCode("ATL05001E");
	public final static MessageCode ATL05002E = new MessageCode("ATL05002E");
	public final static MessageCode ATL05003E = new MessageCode("ATL05003E");
	public final static MessageCode ATL05004E = new MessageCode("ATL05004E");
	public final static MessageCode ATL05005E = new MessageCode("ATL05005E");
	public final static MessageCode ATL05006E = new MessageCode("ATL05006E");
	public final static MessageCode ATL05007E = new MessageCode("ATL05007E");
	public final static MessageCode ATL05008E = new MessageCode("ATL05008E");
	public final static MessageCode ATL05009E = new MessageCode("ATL05009E");
	public final static MessageCode ATL05010E = new MessageCode("ATL05010E");
	public final static MessageCode ATL09001E = new MessageCode("ATL09001E");
	public final static MessageCode ATL09002E = new MessageCode("ATL09002E");
	public final static MessageCode ATL09003E = new MessageCode("ATL09003E");
	public final static MessageCode ATL09004E = new MessageCode("ATL09004E");
	public final static MessageCode ATL09005E = new MessageCode("ATL09005E");
	public final static MessageCode ATL09006E = new MessageCode("ATL09006E");
	public final static MessageCode ATL09007E = new MessageCode("ATL09007E");
	public final static MessageCode ATL09008E = new MessageCode("ATL09008E");
	public final static MessageCode ATL09009E = new MessageCode("ATL09009E");
	public final static MessageCode ATL09010E = new MessageCode("ATL09010E");
	public final static MessageCode ATL09011E = new MessageCode("ATL09011E");
	public final static MessageCode ATL09012E = new MessageCode("ATL09012E");
	public final static MessageCode ATL09013E = new MessageCode("ATL09013E");
	public final static MessageCode ATL09014E = new MessageCode("ATL09014E");
	public final static MessageCode ATL09015E = new MessageCode("ATL09015E");
	public final static MessageCode ATL09016E = new MessageCode("ATL09016E");
	public final static MessageCode ATL09017E = new MessageCode("ATL09017E");
	public final static MessageCode ATL09018E = new MessageCode("ATL09018E");	
	public final static MessageCode ATL09019E = new MessageCode("ATL09019E");
	public final static MessageCode ATL09020E = new MessageCode("ATL09020E");
	public final static MessageCode ATL09021E = new MessageCode("ATL09021E");
	public final static MessageCode ATL09022E = new MessageCode("ATL09022E");
	public final static MessageCode ATL09023E = new MessageCode("ATL09023E");
	public final static MessageCode ATL09024E = new MessageCode("ATL09024E");
	public final static MessageCode ATL09025E = new MessageCode("ATL09025E");
	public final static MessageCode ATL09026E = new MessageCode("ATL09026E");
	public final static MessageCode ATL09027E = new MessageCode("ATL09027E");
	public final static MessageCode ATL09028E = new MessageCode("ATL09028E");
	public final static MessageCode ATL09029E = new MessageCode("ATL09029E");
	public final static MessageCode ATL09030E = new MessageCode("ATL09030E");
    public final static MessageCode ATL09031E = new MessageCode("ATL09031E");
    public final static MessageCode ATL09032E = new MessageCode("ATL09032E");
    public final static MessageCode ATL09033E = new MessageCode("ATL09033E");
    public final static MessageCode ATL09034E = new MessageCode("ATL09034E");	
	public final static MessageCode ATL01001E = new MessageCode("ATL01001E");
	public final static MessageCode ATL01002E = new MessageCode("ATL01002E");
	public final static MessageCode ATL11001E = new MessageCode("ATL11001E");
	public final static MessageCode ATL15009E = new MessageCode("ATL15009E");
	public final static MessageCode ATL15010E = new MessageCode("ATL15010E");
			
	/**
	 * Codes without the ATL prefix follow the same key scheme. For example, GENERAL reads
	 * "GENERAL.text" from nls.MessageCodes.
	 */
	public final static MessageCode GENERAL = new MessageCode("GENERAL");
	public final static MessageCode SQLEXCEPTION = new MessageCode("SQLEXCEPTION");
	public final static MessageCode RUNTIMEDBEXCEPTION = new MessageCode("RUNTIMEDBEXCEPTION");
	public final static MessageCode GENERALDBEXCEPTION = new MessageCode("GENERALDBEXCEPTION");
	public final static MessageCode DBEXCEPTIONINPORTLET = new MessageCode("DBEXCEPTIONINPORTLET");
	public final static MessageCode JMSEXCEPTION = new MessageCode("JMSEXCEPTION");
	public final static MessageCode IMPORTEXCEPTION = new MessageCode("IMPORTEXCEPTION");
	public final static MessageCode INVALIDINPUTEXCEPTION = new MessageCode("INVALIDINPUTEXCEPTION");
	public final static MessageCode INVALIDINPUTCHAREXCEPTION = new MessageCode("INVALIDINPUTCHAREXCEPTION");		
	
	/**
	 * Since equality is by identity, each code should be compared by reference to these constants.
	 */
	public final static MessageCode ATL12001E = new MessageCode("ATL12001E");
	public final static MessageCode ATL12002E = new MessageCode("ATL12002E");
	public final static MessageCode ATL12003E = new MessageCode("ATL12003E");
	public final static MessageCode ATL12004E = new MessageCode("ATL12004E");
	public final static MessageCode ATL12005E = new MessageCode("ATL12005E");
    public final static MessageCode ATL12010E = new MessageCode("ATL12010E");
    public final static MessageCode ATL12011E = new MessageCode("ATL12011E");    
    public final static MessageCode ATL12012W = new MessageCode("ATL12012W");
    public final static MessageCode ATL12013E = new MessageCode("ATL12013E");
	public final static MessageCode ATL12014W = new MessageCode("ATL12014W");
	public final static MessageCode ATL12015E = new MessageCode("ATL12015E");

	/**
	 * These names have no severity letter. getSeverity returns "" for them unless the name happens
	 * to end in E, W, F or I.
	 */
	public static final MessageCode FILEIOEXCEPTION = new MessageCode("FILEIOEXCEPTION");
    public static final MessageCode FILENOTFOUND = new MessageCode("FILENOTFOUND");
    public static final MessageCode ZIPEXCEPTION = new MessageCode("ZIPEXCEPTION");
    public static final MessageCode INTERNAL = new MessageCode("INTERNAL");
    public static final MessageCode KEYPROPERTYNOTDELETABLE = new MessageCode("KEYPROPERTYNOTDELETABLE");
    public static final MessageCode UPDATEABLERECORDDELETED = new MessageCode("UPDATEABLERECORDDELETED");
    public static final MessageCode DUPLICATEKEYPROPERTIES = new MessageCode("DUPLICATEKEYPROPERTIES");
    public static final MessageCode CANTEDITBECAUSEDELETED = new MessageCode("CANTEDITBECAUSEDELETED");
     
    
    /**
     * This code shares its number with ATL01002E but is a separate instance with its own bundle
     * keys.
     */
    public final static MessageCode ATL01002W = new MessageCode("ATL01002W");
    
	/**
	 * Suffixes appended after a dot to the code string to form bundle keys. For example,
	 * "ATL08001E" + "." + TEXT gives "ATL08001E.text".
	 */
	private final static String TEXT = "text";
	private final static String EXPLANATION = "explanation";
	private final static String RESPONSE = "response";

	// the string value for the messageCode
	private final String msgCode;

	/**
	 * constructs a new instance
	 * @param messageCode string representation of the message
	 */
	private MessageCode(String messageCode) {
		// The constructor is private, so the static constants above are the only instances.
		// Callers can rely on reference equality.
		msgCode = messageCode;
	}

	/**
	 *  gets the value (formatted with the values) for the message with the Key msgCode.
	 * @param currentLocale locale to be used to select string for message
	 * @param values  values to be inserted into the message
	 * @return the requested string
	 */
	public String getMessageText(Locale currentLocale, Object values[]) {
		// The key is always "<code>.text". With no values, the raw text is returned, so any {0}
		// placeholders stay in the output unformatted.
		String messageText = MessageCode.getMessageEntry(currentLocale, msgCode + "." + TEXT);
		if (messageText != null) {
			// A null values array skips MessageFormat. Its quote and brace escaping is then not
			// applied to the returned text.
			if (values == null) {
				return messageText;
			} else {
				// MessageFormat replaces {n} with values[n]. For example, "File {0} has {1} rows"
				// with {"a", 3} gives "File a has 3 rows".
				return MessageFormat.format(messageText, values);
			}
		} else {
			// Assert no message found for group msgCode
			return "An unknown problem occured";
		}
	}

    /**
     *  gets the value (formatted with the values) for the message with the Key msgCode.
     * 
     * @param resolver resources to be used to select string for message
     * @param values values to be inserted into the message
     * @return the requested string
     */
    public String getMessageText(ResourceBundleResolver resolver, Object values[]) {
        // The resolver decides which bundle is used. If a local bundle prefix is set on it, only
        // that bundle is searched, not nls.MessageCodes.
        String messageText = getMessageEntry(resolver, msgCode + "." + TEXT);
        if (messageText != null) {
            if (values == null) {
                return messageText;
            } else {
                return MessageFormat.format(messageText, values);
            }
        } else {
            // Assert no message found for group msgCode
            return "An unknown problem occured";
        }
    }

    /**
     *  gets the value (formatted with the values) for the message with the Key msgCode.
     * 
     * @param locales Enumeration of locales to be used to select string for message
     * @param values values to be inserted into the message
     * @return the requested string
     */
    public String getMessageText(Enumeration locales, Object values[]) {
        // A new resolver for nls.MessageCodes is created on each call, so no state is shared
        // between calls.
        String messageText = MessageCode.getMessageEntry(locales, msgCode + "." + TEXT);
        if (messageText != null) {
            if (values == null) {
                return messageText;
            } else {
                return MessageFormat.format(messageText, values);
            }
        } else {
            // Assert no message found for group msgCode
            return "An unknown problem occured";
        }
    }
    /**
     * gets the explanation for this message code using the current locale or "" if the explanation can't be found
     * @param currentLocale locale to be used to select string for message explanation
	 * @return the requested string
	 */
	public String getMessageExplanation(Locale currentLocale) {
		// Explanation and response return "" rather than a default sentence when no entry is
		// found. This lets callers omit the section.
		String messageExplanation = getMessageEntry(currentLocale, msgCode + "." + EXPLANATION);
		if (messageExplanation != null)
			return messageExplanation;
		// No explanation found
		return "";
	}

    /**
     * gets the explanation for this message code using the current locale or "" if the explanation can't be found
     * @param locales Enumeration of locales to be used to select string for message
     * @return the requested string
     */
    public String getMessageExplanation(Enumeration locales) {
        String messageExplanation = getMessageEntry(locales, msgCode + "." + EXPLANATION);
        if (messageExplanation != null)
            return messageExplanation;
        // No explanation found
        return "";
    }
    
    /**
     * gets the explanation for this message code using the current locale or "" if the explanation can't be found
     * @param resolver resources to be used to select string for message explanation
     * @return the requested string
     */
    public String getMessageExplanation(ResourceBundleResolver resolver) {
        // Like getMessageText(resolver, ...), this depends on the resolver's current local bundle
        // prefix.
        String messageExplanation = getMessageEntry(resolver, msgCode + "." + EXPLANATION);
        if (messageExplanation != null)
            return messageExplanation;
        // No explanation found
        return "";
    }

	/**
	 * gets the response for this message code using the current locale or "" if the response can't be found
	 * @param currentLocale locale to be used to select string for message response
	 * @return the requested string
	 */
	public String getMessageResponse(Locale currentLocale) {
		// The key is "<code>.response" in the bundle chosen for currentLocale.
		String messageResponse = getMessageEntry(currentLocale, msgCode + "." + RESPONSE);
		if (messageResponse != null)
			return messageResponse;
		// No response found
		return "";
	}
    
	/**
     * gets the response for this message code using the current locale or "" if the response can't be found
     * @param resolver resources to be used to select string for message response
     * @return the requested string
     */
    public String getMessageResponse(ResourceBundleResolver resolver) {
        // Uses whichever bundle the resolver currently has active.
        String messageResponse = getMessageEntry(resolver, msgCode + "." + RESPONSE);
        if (messageResponse != null)
            return messageResponse;
        // No response found
        return "";
    }
    
	
	/**
	 * gets the message code
	 * @return The message code as string 
	 */
	public String getMsgCode() {
		// Returns the constructor string, which may differ from the constant's field name.
		return msgCode;
	}

	/**
	 * @param currentLocale Locale
	 * @param msgKey String
	 * @return the requested string
	 */
	static private String getMessageEntry(Locale currentLocale, String msgKey) {
		// The bundle family name is fixed. ResourceBundle falls back from the requested locale to
		// the default locale and then to the base bundle.
		ResourceBundle bundle = ResourceBundle.getBundle("nls.MessageCodes", currentLocale);
		String value = null;
		// Once getBundle has returned, bundle is non-null; it throws instead of returning null.
		if (bundle != null) {
			try {
				value = bundle.getString(msgKey);
			} catch (MissingResourceException e) {
				value = null;
			}
		}
		return value;
	}
	
    /**
     * @param locales Enumeration of locales to be used
     * @param msgKey String
     * @return the requested string
     */
    static private String getMessageEntry(Enumeration locales, String msgKey) {
        // The factory chooses the concrete resolver subclass. The locales set below only take
        // effect through that subclass's setLocales.
        ResourceBundleResolver resolver = 
            ResourceBundleResolverFactory.createBundleResolver("nls.MessageCodes");
        // Locales must be set before the lookup so that the subclass can prepare its bundles
        // first.
        resolver.setLocales(locales);
        return getMessageEntry(resolver, msgKey);
    }    

    /**
     * @param resolver resources to be used
     * @param msgKey String
     * @return the requested string, or null if the key can't be found
     */
    static private String getMessageEntry(ResourceBundleResolver resolver, String msgKey) {
        try {
            return resolver.getLocalizedString(msgKey);
        } catch (MissingResourceException e) {
            return null;
        }
    }

    /**
	 * for testing purpose only
	 * @param args ignored, identities are taken from nls.MessageCodes
	 */
	public static void main(String[] args) {
		// Manual check only: it prints the GENERAL text with one inserted value, then its
		// explanation and response.
		ResourceBundleResolver resolver = 
		    ResourceBundleResolverFactory.createBundleResolver("nls.MessageCodes");
		System.out.println(GENERAL.getMessageText(resolver, new Object[] { "zwei" }));
		System.out.println(GENERAL.getMessageExplanation(resolver));
		System.out.println(GENERAL.getMessageResponse(resolver));
	}

}
