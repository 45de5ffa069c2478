/*
 * Defines a fixed set of message-code constants and turns each one into user-facing text by
 * reading keys of the form code.text, code.explanation and code.response from the resource bundle
 * family nls.MessageCodes. Each constant stores only its code string, and every lookup builds the
 * key at call time. A lookup reads from one of three sources: a standard ResourceBundle for a
 * single Locale, a ResourceBundleResolver supplied by the caller, or a new resolver built from an
 * enumeration. Text lookups format the entry with MessageFormat when arguments are given and fall
 * back to a fixed English sentence when no entry is found. Explanation and response lookups fall
 * back to an empty string instead.
 */
package com.ibm.atlas.message;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * <code>MessageCode</code> ist die Sammlung aller <code>MessageCode</code>s 
 * fuer die Message-Ressource-Bundles.
 *
 */
public final class MessageCode implements java.io.Serializable {

	/**
	 * Fixes the version of the serialized form, so MessageCode values serialized earlier stay
	 * readable by this class as long as this number is left unchanged.
	 */
	private static final long serialVersionUID = 2423433822316083451L;

	static final String cpr =
"Licensed Materials - Property of Acme\r\n\r\n" + //$NON-NLS-1$
"(C) Copyright Acme Ltd. 2005, 2007 All Rights Reserved.\r\n\r\n" + //$NON-NLS-1$
"US Government Users Restricted Rights - Use, duplication or\r\n" + //$NON-NLS-1$
"disclosure restricted by GSA ADP Schedule Contract with\r\n" + //$NON-NLS-1$
"Acme Ltd.\r\n"; //$NON-NLS-1$
	
	/**
	 * Each constant wraps exactly the string passed to its constructor, and every lookup uses that
	 * string as the key prefix. For example, ATL08001E.getMessageText reads the key
	 * ATL08001E.text. The constants are built once, during class initialization, and the
	 * constructor is private, so a new message means a new constant here plus matching keys in the
	 * bundles.
	 */
	public static final MessageCode ATL08001E = new MessageCode("ATL08001E");
	public static final MessageCode ATL08002E = new MessageCode("ATL08002E");
	public static final MessageCode ATL08003E = new MessageCode("ATL08003E");
	public static final MessageCode ATL08004E = new MessageCode("ATL08004E");
	public static final MessageCode ATL08005E = new MessageCode("ATL08005E");
	public static final MessageCode ATL08006E = new MessageCode("ATL08006E");
	public static final MessageCode ATL08007E = new MessageCode("ATL08007E");
	public static final MessageCode ATL08008E = new MessageCode("ATL08008E");
	public static final MessageCode ATL08009E = new MessageCode("ATL08009E");
	public static final MessageCode ATL08010E = new MessageCode("ATL08010E");
	public static final MessageCode ATL08011E = new MessageCode("ATL08011E");
	public static final MessageCode ATL08012E = new MessageCode("ATL08012E");
	/**
	 * Declaration order has no effect on behaviour, because lookups depend only on each constant's
	 * code string. Codes can therefore sit in any order within a group.
	 */
	public static final MessageCode ATL08039E = new MessageCode("ATL08039E");
	public static final MessageCode ATL08013E = new MessageCode("ATL08013E");
	public static final MessageCode ATL08014E = new MessageCode("ATL08014E");
	public static final MessageCode ATL08015E = new MessageCode("ATL08015E");
	public static final MessageCode ATL08016E = new MessageCode("ATL08016E");
	public static final MessageCode ATL08017E = new MessageCode("ATL08017E");
	public static final MessageCode ATL08018E = new MessageCode("ATL08018E");
	public static final MessageCode ATL08019E = new MessageCode("ATL08019E");
	public static final MessageCode ATL08020E = new MessageCode("ATL08020E");
	public static final MessageCode ATL08021E = new MessageCode("ATL08021E");
	public static final MessageCode ATL08022E = new MessageCode("ATL08022E");
	public static final MessageCode ATL08023E = new MessageCode("ATL08023E");
	public static final MessageCode ATL08024E = new MessageCode("ATL08024E");
	public static final MessageCode ATL08025E = new MessageCode("ATL08025E");
	public static final MessageCode ATL08026E = new MessageCode("ATL08026E");
	public static final MessageCode ATL08027E = new MessageCode("ATL08027E");
	public static final MessageCode ATL08028E = new MessageCode("ATL08028E");
	public static final MessageCode ATL08029E = new MessageCode("ATL08029E");
	public static final MessageCode ATL08030E = new MessageCode("ATL08030E");
	public static final MessageCode ATL08031E = new MessageCode("ATL08031E");
	public static final MessageCode ATL08032E = new MessageCode("ATL08032E");
	public static final MessageCode ATL08033E = new MessageCode("ATL08033E");
	public static final MessageCode ATL08034E = new MessageCode("ATL08034E");
	public static final MessageCode ATL08035E = new MessageCode("ATL08035E");
	public static final MessageCode ATL08036E = new MessageCode("ATL08036E");
	public static final MessageCode ATL08037E = new MessageCode("ATL08037E");
	public static final MessageCode ATL08038E = new MessageCode("ATL08038E");
	public static final MessageCode ATL08040E = new MessageCode("ATL08040E");
	
	public static final MessageCode ATL15001E = new MessageCode("ATL15001E");
	public static final MessageCode ATL15002E = new MessageCode("ATL15002E");
	public static final MessageCode ATL15003E = new MessageCode("ATL15003E");
	public static final MessageCode ATL15004E = new MessageCode("ATL15004E");
	public static final MessageCode ATL15005E = new MessageCode("ATL15005E");
	public static final MessageCode ATL15006E = new MessageCode("ATL15006E");
	public static final MessageCode ATL15007W = new MessageCode("ATL15007W");
	public static final MessageCode ATL15008W = new MessageCode("ATL15008W");
	
	public static final MessageCode ATL02001E = new MessageCode("ATL02001E");
	public static final MessageCode ATL02002E = new MessageCode("ATL02002E");
	public static final MessageCode ATL02003E = new MessageCode("ATL02003E");
	public static final MessageCode ATL02004E = new MessageCode("ATL02004E");
	public static final MessageCode ATL02005E = new MessageCode("ATL02005E");
	public static final MessageCode ATL02006E = new MessageCode("ATL02006E");
	public static final MessageCode ATL02007E = new MessageCode("ATL02007E");
	public static final MessageCode ATL02008E = new MessageCode("ATL02008E");
	public static final MessageCode ATL02009E = new MessageCode("ATL02009E");
	public static final MessageCode ATL02010E = new MessageCode("ATL02010E");
	public static final MessageCode ATL02011E = new MessageCode("ATL02011E");
	public static final MessageCode ATL02012I = new MessageCode("ATL02012I");
	public static final MessageCode ATL02013E = new MessageCode("ATL02013E");
	public static final MessageCode ATL02014E = new MessageCode("ATL02014E");
	public static final MessageCode ATL02015W = new MessageCode("ATL02015W");
	public static final MessageCode ATL02016W = new MessageCode("ATL02016W");
	public static final MessageCode ATL02017W = new MessageCode("ATL02017W");
	public static final MessageCode ATL02018E = new MessageCode("ATL02018E");
	public static final MessageCode ATL02019E = new MessageCode("ATL02019E");
	public static final MessageCode ATL02020E = new MessageCode("ATL02020E");
	public static final MessageCode ATL02021E = new MessageCode("ATL02021E");
	public static final MessageCode ATL02022I = new MessageCode("ATL02022I");
	public static final MessageCode ATL02023I = new MessageCode("ATL02023I");
	public static final MessageCode ATL02024I = new MessageCode("ATL02024I");
	public static final MessageCode ATL02025E = new MessageCode("ATL02025E");
	public static final MessageCode ATL02026E = new MessageCode("ATL02026E");
	public static final MessageCode ATL02027E = new MessageCode("ATL02027E");
	public static final MessageCode ATL02028E = new MessageCode("ATL02028E");
	public static final MessageCode ATL02029E = new MessageCode("ATL02029E");
	public static final MessageCode ATL02030E = new MessageCode("ATL02030E");
	public static final MessageCode ATL02031W = new MessageCode("ATL02031W");
	public static final MessageCode ATL02032W = new MessageCode("ATL02032E");
	public static final MessageCode ATL02033W = new MessageCode("ATL02033E");
	public static final MessageCode ATL02034E = new MessageCode("ATL02034E");
	
	public static final MessageCode ATL03001E = new MessageCode("ATL03001E");
	public static final MessageCode ATL03002E = new MessageCode("ATL03002E");
	public static final MessageCode ATL03003E = new MessageCode("ATL03003E");
	public static final MessageCode ATL03004E = new MessageCode("ATL03004E");
	public static final MessageCode ATL03005E = new MessageCode("ATL03005E");
	public static final MessageCode ATL03011E = new MessageCode("ATL03011E");
	public static final MessageCode ATL03006E = new MessageCode("ATL03006E");
	public static final MessageCode ATL03007E = new MessageCode("ATL03007E");
	public static final MessageCode ATL03008E = new MessageCode("ATL03008E");
	public static final MessageCode ATL03009E = new MessageCode("ATL03009E");
	public static final MessageCode ATL03010E = new MessageCode("ATL03010E");

	public static final MessageCode ATL04001E = new MessageCode("ATL04001E");
	public static final MessageCode ATL04002E = new MessageCode("ATL04002E");
	public static final MessageCode ATL04003E = new MessageCode("ATL04003E");
	public static final MessageCode ATL04004W = new MessageCode("ATL04004W");
	public static final MessageCode ATL04005E = new MessageCode("ATL04005E");
	public static final MessageCode ATL04006E = new MessageCode("ATL04006E");
	public static final MessageCode ATL04007E = new MessageCode("ATL04007E");
	public static final MessageCode ATL04008E = new MessageCode("ATL04008E");
	public static final MessageCode ATL04009E = new MessageCode("ATL04009E");
	public static final MessageCode ATL04010E = new MessageCode("ATL04010E");
	public static final MessageCode ATL04011E = new MessageCode("ATL04011E");
	public static final MessageCode ATL04012E = new MessageCode("ATL04012E");
	public static final MessageCode ATL04013E = new MessageCode("ATL04013E");
	public static final MessageCode ATL04014E = new MessageCode("ATL04014E");
	public static final MessageCode ATL04015E = new MessageCode("ATL04015E");
	public static final MessageCode ATL04016E = new MessageCode("ATL04016E");
	public static final MessageCode ATL04017E = new MessageCode("ATL04017E");

	public static final MessageCode ATL05001E = new MessageCode("ATL05001E");
	public static final MessageCode ATL05002E = new MessageCode("ATL05002E");
	public static final MessageCode ATL05003E = new MessageCode("ATL05003E");
	public static final MessageCode ATL05004E = new MessageCode("ATL05004E");
	public static final MessageCode ATL05005E = new MessageCode("ATL05005E");
	public static final MessageCode ATL05006E = new MessageCode("ATL05006E");
	public static final MessageCode ATL05007E = new MessageCode("ATL05007E");
	public static final MessageCode ATL05008E = new MessageCode("ATL05008E");
	public static final MessageCode ATL05009E = new MessageCode("ATL05009E");
	public static final MessageCode ATL05010E = new MessageCode("ATL05010E");
	
	public static final MessageCode ATL09001E = new MessageCode("ATL09001E");
	public static final MessageCode ATL09002E = new MessageCode("ATL09002E");
	public static final MessageCode ATL09003E = new MessageCode("ATL09003E");
	public static final MessageCode ATL09004E = new MessageCode("ATL09004E");
	public static final MessageCode ATL09005E = new MessageCode("ATL09005E");
	public static final MessageCode ATL09006E = new MessageCode("ATL09006E");
	public static final MessageCode ATL09007E = new MessageCode("ATL09007E");
	public static final MessageCode ATL09008E = new MessageCode("ATL09008E");
	public static final MessageCode ATL09009E = new MessageCode("ATL09009E");
	public static final MessageCode ATL09010E = new MessageCode("ATL09010E");
	public static final MessageCode ATL09011E = new MessageCode("ATL09011E");
	public static final MessageCode ATL09012E = new MessageCode("ATL09012E");
	public static final MessageCode ATL09013E = new MessageCode("ATL09013E");
	public static final MessageCode ATL09014E = new MessageCode("ATL09014E");
	public static final MessageCode ATL09015E = new MessageCode("ATL09015E");
	public static final MessageCode ATL09016E = new MessageCode("ATL09016E");
	public static final MessageCode ATL09017E = new MessageCode("ATL09017E");
	public static final MessageCode ATL09018E = new MessageCode("ATL09018E");
	public static final MessageCode ATL09019E = new MessageCode("ATL09019E");
	public static final MessageCode ATL09020E = new MessageCode("ATL09020E");
	public static final MessageCode ATL09021E = new MessageCode("ATL09021E");
	public static final MessageCode ATL09022E = new MessageCode("ATL09022E");
	public static final MessageCode ATL09023E = new MessageCode("ATL09023E");
	public static final MessageCode ATL09024E = new MessageCode("ATL09024E");
	public static final MessageCode ATL09025E = new MessageCode("ATL09025E");
	public static final MessageCode ATL09026E = new MessageCode("ATL09026E");
	public static final MessageCode ATL09027E = new MessageCode("ATL09027E");
	public static final MessageCode ATL09028E = new MessageCode("ATL09028E");
	public static final MessageCode ATL09029E = new MessageCode("ATL09029E");
	public static final MessageCode ATL09030E = new MessageCode("ATL09030E");
	
	/**
	 * These codes are declared apart from their numeric neighbours, which is harmless, because
	 * nothing in the class relies on declaration order or grouping.
	 */
	public static final MessageCode ATL01001E = new MessageCode("ATL01001E");
	public static final MessageCode ATL15009E = new MessageCode("ATL15009E");
	public static final MessageCode ATL15010E = new MessageCode("ATL15010E");

	/**
	 * Codes that do not follow the ATL pattern are looked up the same way. GENERAL reads the keys
	 * GENERAL.text, GENERAL.explanation and GENERAL.response.
	 */
	public static final MessageCode GENERAL						= new MessageCode("GENERAL");
	public static final MessageCode SQLEXCEPTION				= new MessageCode("SQLEXCEPTION");
	public static final MessageCode RUNTIMEDBEXCEPTION			= new MessageCode("RUNTIMEDBEXCEPTION");
	public static final MessageCode GENERALDBEXCEPTION			= new MessageCode("GENERALDBEXCEPTION");
	public static final MessageCode DBEXCEPTIONINPORTLET		= new MessageCode("DBEXCEPTIONINPORTLET");
	public static final MessageCode JMSEXCEPTION				= new MessageCode("JMSEXCEPTION");
	public static final MessageCode IMPORTEXCEPTION				= new MessageCode("IMPORTEXCEPTION");
	public static final MessageCode INVALIDINPUTEXCEPTION		= new MessageCode("INVALIDINPUTEXCEPTION");
	public static final MessageCode INVALIDINPUTCHAREXCEPTION	= new MessageCode("INVALIDINPUTCHAREXCEPTION");
	public static final MessageCode ATL12001E	= new MessageCode("ATL12001E");
	public static final MessageCode ATL12002E	= new MessageCode("ATL12002E");
	public static final MessageCode ATL12003E	= new MessageCode("ATL12003E");
	public static final MessageCode ATL12004E	= new MessageCode("ATL12004E");
	public static final MessageCode ATL12005E	= new MessageCode("ATL12005E");
	public static final MessageCode ATL12010E	= new MessageCode("ATL12010E");
	public static final MessageCode ATL12011E	= new MessageCode("ATL12011E");
	public static final MessageCode ATL12012W	= new MessageCode("ATL12012W");
	public static final MessageCode ATL12013E	= new MessageCode("ATL12013E");
	public static final MessageCode ATL12014W	= new MessageCode("ATL12014W");
	public static final MessageCode ATL12015E	= new MessageCode("ATL12015E");
	
	public static final MessageCode FILEIOEXCEPTION	= new MessageCode("FILEIOEXCEPTION");
	public static final MessageCode FILENOTFOUND	= new MessageCode("FILENOTFOUND");
	public static final MessageCode ZIPEXCEPTION	= new MessageCode("ZIPEXCEPTION");
	public static final MessageCode INTERNAL	= new MessageCode("INTERNAL");
	  
	public static final MessageCode KEYPROPERTYNOTDELETABLE	= new MessageCode("KEYPROPERTYNOTDELETABLE");
	
	public static final MessageCode UPDATEABLERECORDDELETED	= new MessageCode("UPDATEABLERECORDDELETED");
	public static final MessageCode DUPLICATEKEYPROPERTIES	= new MessageCode("DUPLICATEKEYPROPERTIES");
	public static final MessageCode CANTEDITBECAUSEDELETED	= new MessageCode("CANTEDITBECAUSEDELETED");
	
	public static final MessageCode ATL01002W	= new MessageCode("ATL01002W");
	
	/**
	 * These three suffixes are appended after a dot to a code to form the three bundle keys of one
	 * message. Renaming any of them means renaming the matching keys in every nls.MessageCodes
	 * properties file as well.
	 */
	private static final String TEXT = "text";                     //$NON-NLS-1$
	private static final String EXPLANATION = "explanation";       //$NON-NLS-1$
	private static final String RESPONSE = "response";	           //$NON-NLS-1$

	// attributes
	private final String msgCode;
	
	// constructor
	private MessageCode(final String msgCode)
	{
		// Only the constants above call this constructor, each with a string literal, so msgCode
		// is never null in the shown code. With a null code, concatenation would still build keys,
		// such as null.text.
		this.msgCode = msgCode;
	}

	// methods
	public String getMessageText(final Locale locale, final Object [] args)
	{
		// Builds the key code.text, for example ATL02001E.text, and reads it for the given locale
		// through the Locale variant of getMessageEntry. That variant turns a missing key into
		// null.
		final String text = getMessageEntry(locale, msgCode + '.' + TEXT);
		// There are three outcomes here. With no entry, the fixed English fallback is returned.
		// With args null, the entry is returned exactly as stored, so placeholders like {0} and
		// quotes stay literal. Otherwise MessageFormat substitutes the args: the text File {0} not
		// found with args {"a.txt"} becomes File a.txt not found. In that last case a single quote
		// in the bundle text acts as an escape, so a literal apostrophe must be written twice.
		final String result = (null != text) ? ((null == args) ? text : MessageFormat.format(text, args)) : "An unknown problem occured"; //$NON-NLS-1$
		return result;
	}

	public String getMessageText(ResourceBundleResolver resolver, Object [] args)
	{
		// Hands the key to the caller's resolver, whose own configuration decides which bundle and
		// locale answer. A null resolver throws NullPointerException at this call.
		final String text = resolver.getLocalizedString(msgCode + '.' + TEXT);
		// Applies the same three-way rule as the Locale variant, so callers see the same fallback
		// sentence whichever lookup source they use.
		final String result = (null != text) ? ((null == args) ? text : MessageFormat.format(text, args)) : "An unknown problem occured"; //$NON-NLS-1$
		return result;
	}
	
	public String getMessageText(final Enumeration lo, final Object [] args)
	{
		// Goes through the Enumeration variant of getMessageEntry, which builds a new resolver on
		// every call. The null and formatting rules that follow are the same as in the other two
		// text methods.
		final String text = getMessageEntry(lo, msgCode + '.' + TEXT);
		final String result = (null != text) ? ((null == args) ? text : MessageFormat.format(text, args)) : "An unknown problem occured"; //$NON-NLS-1$
		return result;
	}
	
	public String getMessageExplanation(final Locale locale)
	{
		// A missing explanation becomes an empty string rather than a fallback sentence. Callers
		// therefore get non-null text and can check for emptiness before showing the section.
		String result = getMessageEntry(locale, msgCode + '.' + EXPLANATION);		
		return (null != result) ? result : ""; //$NON-NLS-1$
	}

	public String getMessageExplanation(final Enumeration lo)
	{
		// Same lookup and empty-string fallback as above, but the locales come from the
		// enumeration through a freshly built resolver.
		String result = getMessageEntry(lo, msgCode + '.' + EXPLANATION);		
		return (null != result) ? result : ""; //$NON-NLS-1$
	}
	
	public String getMessageExplanation(ResourceBundleResolver resolver)
	{
		// Asks the caller's resolver for the explanation key. Its null answer is mapped to an
		// empty string, just like in the other explanation variants.
		String result = resolver.getLocalizedString(msgCode + '.' + EXPLANATION);		
		return (null != result) ? result : ""; //$NON-NLS-1$
	}

	public String getMessageResponse(final Locale locale)
	{
		// Reads code.response for one locale. A key missing from the bundle and its parents yields
		// an empty string.
		String result = getMessageEntry(locale, msgCode + '.' + RESPONSE);		
		return (null != result) ? result : ""; //$NON-NLS-1$
	}

	public String getMessageResponse(ResourceBundleResolver resolver)
	{
		// Same response lookup through the caller's resolver, again mapping a null answer to an
		// empty string.
		String result = resolver.getLocalizedString(msgCode + '.' + RESPONSE);		
		return (null != result) ? result : ""; //$NON-NLS-1$
	}

	/**
	 * Returns the raw code string, which is the prefix every key in this class is built from.
	 */
	public String getMsgCode() { return msgCode; }

	private static String getMessageEntry(final Locale locale, final String msgKey)
	{
		// getBundle is called outside the try block, so if no nls.MessageCodes bundle can be found
		// for this locale or its fallbacks, its MissingResourceException reaches the caller. Only
		// a key missing from a bundle that was found is turned into null below. ResourceBundle
		// caches loaded bundles by default, so repeated lookups reuse them instead of reloading.
		final ResourceBundle bundle = ResourceBundle.getBundle("nls.MessageCodes", locale); //$NON-NLS-1$
		String result;
		try
		{
			// getString searches the locale-specific bundle first and then its parent chain. A key
			// missing from a language file is therefore still found in the base file, and only a
			// key absent everywhere throws.
			result = (null == bundle) ? null : bundle.getString(msgKey);
		}
		catch (MissingResourceException e)
		{
			// a missing key is reported as null so callers fall back to their defaults
			result = null;
		}
		// Null here means the key was missing, and each public caller replaces it with its own
		// default.
		return result;
	}
	
	private static String getMessageEntry(final Enumeration lo, final String msgKey)
	{
		// A new resolver is created for every lookup on this path, and this class keeps nothing
		// between calls.
		ResourceBundleResolver brs = ResourceBundleResolverFactory.createBundleResolver("nls.MessageCodes");
		// The locales are handed to the resolver before the lookup, so that the following
		// getLocalizedString call sees them.
		brs.setLocales(lo);
		// Passes the resolver's answer back unchanged, including null. The public methods map null
		// to their fallback text or to an empty string.
		final String result = brs.getLocalizedString(msgKey);
		return result;
	}
	
	/**
	 * Prints the text, explanation and response of GENERAL, using a resolver whose locales are
	 * never set here. The argument zwei fills placeholder {0} if the GENERAL text contains one;
	 * MessageFormat ignores it otherwise.
	 */
	public static void main(String [] args)
	{
		ResourceBundleResolver brs = ResourceBundleResolverFactory.createBundleResolver("nls.MessageCodes");
		System.out.println(MessageCode.GENERAL.getMessageText(brs, new Object[] {"zwei"}));
		System.out.println(MessageCode.GENERAL.getMessageExplanation(brs));
		System.out.println(MessageCode.GENERAL.getMessageResponse(brs));
	}
}
