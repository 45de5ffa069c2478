package com.ibm.atlas.util.soa;

import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.AtlasExceptionBean;
import com.ibm.atlas.exception.webservices.AtlasSOAException;
import com.ibm.atlas.message.MessageCode;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * <code>SoaUtils</code> provides reusable methods for SOA Layer.
 * 
 * 
 */
public class SoaUtils {

    /**
     * Keys are matched as substrings of the exception's fully qualified class name, not as exact
     * names.
     */
    private final static HashMap<String, MessageCode> ruleExc = new HashMap<String, MessageCode>();
    
    static {
    	ruleExc.put("RuleNotFoundException", MessageCode.ATL05005E);
    	ruleExc.put("InvalidRuleTypeException", MessageCode.ATL05006E);
    	ruleExc.put("RuleValidationException", MessageCode.ATL05007E);
    	ruleExc.put("RuleInstantiationException", MessageCode.ATL05008E);
    	ruleExc.put("RuleDeploymentException", MessageCode.ATL05009E);
    	ruleExc.put("RuleActivationException", MessageCode.ATL05010E);
    }
    
	/**
	 * Change <code>LocaleDescriptor</code> object into <code>java.util.Locale</code> object, which can be
	 * consumed by other Java Libraries. It checks is locale got language code and country codes correct and
	 * make <code>Locale</code> only if each of them is correct ISO.
	 * 
	 * @param localeDescr user (end user or user application) specified <code>LocaleDescriptor</code>
	 * @return <code>java.util.Locale</code> if country correct, otherwise <code>java.util.Locale(locale, country)</code>,
	 *         or <code>java.util.Locale(locale)</code> or system default <code>java.util.Locale</code>
	 */
	public static Locale extractLocale(LocaleDescriptor localeDescr) {
		
		// The comparison is case-sensitive. The JDK lists languages as lower-case codes and
		// countries as upper-case ones, so "en" and "US" pass while "EN" falls back to the default
		// locale.
		List<String> possibleLanguages = Arrays.asList(Locale.getISOLanguages());
		List<String> possibleCountries = Arrays.asList(Locale.getISOCountries());
		
		final Locale locale;
		
		if (localeDescr != null && localeDescr.getLanguage() != null &&
			possibleLanguages.contains(localeDescr.getLanguage())) {
			if (localeDescr.getCountry() != null && possibleCountries.contains(localeDescr.getCountry())) {
			    // The variant is only used when the country is valid.
			    if(localeDescr.getVariant() == null)
			    	locale = new Locale(localeDescr.getLanguage(), localeDescr.getCountry());
			    else
			    	locale = new Locale(localeDescr.getLanguage(), localeDescr.getCountry(), localeDescr.getVariant());
			}
			else {
				// A missing or unknown country drops both country and variant; e.g. "en" with
				// country "XX" gives plain "en".
				locale = new Locale(localeDescr.getLanguage());
			}
		} else {
			// A null descriptor, a null language or an unknown language all give the JVM default
			// locale.
			locale = Locale.getDefault();
		}
		
		return locale;
		
	}
	
	/**
	 * This method is used to process <code>RuntimeException</code>. 
	 * It handles a wrapped <code>AtlasException</code>, which is contained as the cause.
	 * Retrieves <code>AtlasExceptionBean</code> from <code>AtlasException</code>
	 * and throws <code>AtlasSOAException</code> with the retrieved <code>AtlasExceptionBean</code>.  
	 * 
	 * @param locale State locale
	 * @param e The RuntimeException to process
	 * @throws AtlasSOAException The re-thrown SOA exception
	 */
	public static void processRuntimeException(Locale locale, RuntimeException e) throws AtlasSOAException {
		
		// Only the direct cause is inspected. An AtlasException nested deeper, or any other cause,
		// ends in an AtlasSOAException without a bean.
		final Throwable cause = e.getCause();
		if (cause instanceof AtlasException) {
			final AtlasException atlasEx = (AtlasException) cause;
        	final AtlasExceptionBean bean = atlasEx.getExceptionBean(locale);
        	throw new AtlasSOAException(bean);
	    }
		throw new AtlasSOAException(); 
	}
	
	/**
	 * Converts an <code>AtlasException</code> into an <code>AtlasSOAException</code>.
	 * 
	 * @param locale The State locale
	 * @param e the exception to convert
	 * @throws AtlasSOAException always, carrying the exception bean of <code>e</code>
	 */
	public static void processAtlasException(Locale locale, AtlasException e) throws AtlasSOAException {
		
		final AtlasExceptionBean bean = e.getExceptionBean(locale);
		throw new AtlasSOAException(bean);
	}
	
	
	/**
	 * Converts any exception into an <code>AtlasSOAException</code>.
	 * 
	 * @param locale The State locale
	 * @param e exception to process
	 * @throws AtlasSOAException always
	 */

	public static void processException(Locale locale, Exception e) throws AtlasSOAException {
		
		// Every branch ends in a throw, so this method never returns normally.
		if (e instanceof RuntimeException) {
			
			processRuntimeException(locale, (RuntimeException) e);
			
		} else if (e instanceof AtlasException) {
			
			processAtlasException(locale, (AtlasException) e);
			
		} else {
			// processAtlasException throws, so the first matching key wins. HashMap iteration
			// order is unspecified, so the winner is not fixed if a class name contains two keys.
			Iterator<String> iter = ruleExc.keySet().iterator();
			
			while(iter.hasNext()){
				String exc = iter.next();
				if(e.getClass().getName().contains(exc)){
					processAtlasException(locale, new AtlasException(ruleExc.get(exc),
							(Object [])null));
				}
			}
			
			// Exceptions from this package get code ATL05003E with the simple class name. All
			// others keep a null code and pass their own message. The last argument is the cause's
			// class name if there is a cause, otherwise the exception's own.
			if(e.getClass().getPackage().getName().startsWith("com.ibm.rfid.premises")){

				throw new AtlasSOAException(MessageCode.ATL05003E.getMsgCode(),
						e.getClass().getSimpleName(), null, null, 
						e.getCause() != null ? e.getCause().getClass().getName() : e.getClass().getName());
				
			}else{
			
				throw new AtlasSOAException(null, e.getMessage(), null, null, 
						e.getCause() != null ? e.getCause().getClass().getName() : e.getClass().getName());
			
			}
		}
	}
	
	/**
	 * Try to get timestamp object for use in the Atlas beans. If conversion can't be applied
	 * then null is returned.
	 * @param timeStamp the timestamp text
	 * @return Timestamp
	 */
	public static Timestamp extractTimestamp(String timeStamp) {
		try{
			// Expects the JDBC escape form yyyy-[m]m-[d]d hh:mm:ss[.f...]. Malformed text gives
			// null instead of an exception.
			return Timestamp.valueOf(timeStamp);
		}catch(IllegalArgumentException e){
			return null;
		}
	}

}
