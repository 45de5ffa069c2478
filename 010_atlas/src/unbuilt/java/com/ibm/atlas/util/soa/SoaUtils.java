package com.ibm.atlas.util.soa;

import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.AtlasExceptionBean;
import com.ibm.atlas.exception.webservices.AtlasSOAException;
import com.ibm.atlas.message.MessageCode;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * This static utility class converts a Locale web service description to
 * a Java 'Locale' and turns exceptions into web service exceptions.
 *
 */
public class SoaUtils {
	
	/**
	 * This utility method converts a LocaleDescriptor to a Java locale. If the provided
	 * LocaleDescriptor does not contain a valid country next to a valid language, a locale
	 * with the language only is returned. Each locale element will be validated against
	 * the legal locale values that Java itself provides.
	 * 
	 * @param pLocaleDescr web service object representing a Locale.
	 * @return java locale representable by the pLocale parameter, or the default Locale if 
	 *         pLocaleDescr was null or did not contain a legal Language
	 */
	public static Locale extractLocale(LocaleDescriptor pLocaleDescr) {
		Locale lLocale = null;
		List<String> possibleLanguages = Arrays.asList(Locale.getISOLanguages());
		List<String> possibleCountries = Arrays.asList(Locale.getISOCountries());

		// The lookup is case-sensitive against the JDK's lowercase ISO 639 codes, so "EN" falls
		// back to the default locale.
		if (pLocaleDescr   == null || 
		    pLocaleDescr.getLanguage() == null || 
		    !possibleLanguages.contains(pLocaleDescr.getLanguage())) {
			lLocale = Locale.getDefault();
		} else if (pLocaleDescr.getCountry() == null || 
				   !possibleCountries.contains(pLocaleDescr.getCountry())) {
			lLocale = new Locale(pLocaleDescr.getLanguage());
		} else {
			// A variant is only used when both language and country are valid.
			if (pLocaleDescr.getVariant() == null) {
				lLocale = new Locale(pLocaleDescr.getLanguage(), 
                                     pLocaleDescr.getCountry());
			} else {
				lLocale = new Locale(pLocaleDescr.getLanguage(), 
                                     pLocaleDescr.getCountry(), 
                                     pLocaleDescr.getVariant());
			}
		}
		
		return lLocale;
	}

	
	/**
	 * Throw web service exception from a given <code>RuntimeException</code>.
	 * 
	 * @param pLocale local to be used to transform the exception.
	 * @param e RuntimeException to be transformed.
	 * @throws AtlasSOAException transformed exception, always thrown.
	 */	
	public static void processRuntimeException(Locale pLocale, RuntimeException e) 
		throws AtlasSOAException {

		// Only the direct cause is inspected; an AtlasException wrapped more than one level deep
		// ends in the generic exception.
		Throwable cause = e.getCause();
		if (cause instanceof AtlasException) {
			AtlasException lAtlasEx = (AtlasException) cause;
			AtlasExceptionBean lAtlasExceptionBean = lAtlasEx.getExceptionBean(pLocale);
			throw new AtlasSOAException(lAtlasExceptionBean);
		} else {
			throw new AtlasSOAException();
		}
	}
	
	/**
	 * Throw web service exception from a given <code>AtlasException</code>.
	 * 
	 * @param pLocale local to be used to transform the exception.
	 * @param e AtlasException to be transformed.
	 * @throws AtlasSOAException transformed exception, always thrown.
	 */
	public static void processAtlasException(Locale pLocale, AtlasException e) 
		throws AtlasSOAException {
		AtlasExceptionBean lAtlasExceptionBean = e.getExceptionBean(pLocale);
		throw new AtlasSOAException(lAtlasExceptionBean);
	}
	
	/**
	 * Process generic exception, convert Atlas specific exception to a corresponding web-service
	 * exception otherwise just throw a generic WS exception.
	 * 
	 * @param pLocale local for message
	 * @param e Exception to be transformed to a web service exception.
	 * @throws AtlasSOAException transformed exception, always thrown.
	 */
	public static void processException(Locale pLocale, Exception e) 
		throws AtlasSOAException {
		if (e instanceof RuntimeException)
			processRuntimeException(pLocale, (RuntimeException) e);
		else if (e instanceof AtlasException) {
			processAtlasException(pLocale, (AtlasException) e);
		} else {           
            // Exceptions from this package get message code ATL05003E with their simple class
            // name; all others get no code and their own message.
            if (e.getClass().getPackage().getName().startsWith("com.ibm.rfid.premises")) { 
                // The last argument names the cause's class when there is one, otherwise the
                // exception's own class.
                throw new AtlasSOAException(MessageCode.ATL05003E.getMsgCode(), e.getClass().getSimpleName(), null, null,
                (e.getCause() != null ? e.getCause().getClass().getName() : e.getClass().getName()));
            }
            else {
                throw new AtlasSOAException(null, e.getMessage(), null, null, 
                        (e.getCause() != null ? e.getCause().getClass().getName() : e.getClass().getName()));
            }
		}
	}
	
	
    /**
     * Parses a JDBC timestamp string; returns null if it cannot be parsed.
     */
    public static Timestamp extractTimestamp(String pTimeStamp) {
        // Timestamp.valueOf needs the full "yyyy-mm-dd hh:mm:ss[.f...]" form; date-only input and
        // null both raise IllegalArgumentException here and yield null.
        Timestamp lTs = null;
        
        try {
            lTs = Timestamp.valueOf(pTimeStamp);
        } catch (IllegalArgumentException e) {
            lTs = null;
        }
        return lTs;
    }	
}
