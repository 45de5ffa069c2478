/*
 * Session bean with three operations: acknowledge an event by ID, acknowledge an event by tag, or
 * issue a new event built from keyword-value pairs. Each operation first turns the caller's
 * LocaleDescriptor into a Locale and then calls an Atlas CEI helper. On an AtlasCeiException it
 * prints the stack trace and passes the locale and exception to SoaUtils.processAtlasException.
 * Apart from the container-supplied session context, the bean keeps no state.
 */
package com.ibm.atlas.soa;

import com.ibm.atlas.adminobjects.KeywordValuePair;
import com.ibm.atlas.cei.AtlasActionEventHandler;
import com.ibm.atlas.cei.utils.AtlasCeiException;
import com.ibm.atlas.cei.utils.AtlasCeiHelper;
import com.ibm.atlas.exception.webservices.AtlasSOAException;
import com.ibm.atlas.util.soa.LocaleDescriptor;
import com.ibm.atlas.util.soa.SoaUtils;

import java.util.HashMap;
import java.util.Locale;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * LasEventHandlingBean
 */
public class LasEventHandlingBean implements SessionBean {
	private static final long serialVersionUID = 1L;

	/**
	 * Set by the container through setSessionContext; none of the business methods read it.
	 */
	private SessionContext mySessionCtx;

	public LasEventHandlingBean() {
	}

	//
	// The following get/set methods allow you to get the SessionContext and
	// set it.
	// You can access the SessionContext to do things like lookup a
	// UserTransaction object, call getCallerPrincipal, call isCallerInRole, and
	// more.
	//
	public SessionContext getSessionContext() {
		return mySessionCtx;
	}

	public void setSessionContext(SessionContext ctx) {
		mySessionCtx = ctx;
	}

	//
	// The following methods correspond to the create<METHOD> methods in
	// LasEventHandlingHome
	//
	public void ejbCreate() throws CreateException {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}

	//
	// Business methods
	//

	public void acknowledgeEvent(String id, String user, LocaleDescriptor localeDesc) throws AtlasSOAException {
		// The locale is resolved before the try block so the error path can use it.
		Locale locale = SoaUtils.extractLocale(localeDesc);

		try {
			System.out.println(" ----> ACKNOWLEDGE EVENT FOR ID: " + id);
			AtlasCeiHelper.updateAlertDetailsById(id, user);
		} catch (AtlasCeiException ace) {
			ace.printStackTrace();
			// Only AtlasCeiException is translated here; runtime exceptions from the helper pass
			// through unchanged.
			SoaUtils.processAtlasException(locale, ace);
		}
	}

	public void acknowledgeEventForTag(String tagID, String user, LocaleDescriptor localeDesc) throws AtlasSOAException {
		Locale locale = SoaUtils.extractLocale(localeDesc);

		try {
			// Same flow as acknowledgeEvent, except the helper receives a tag ID rather than an
			// event ID and nothing is logged first.
			AtlasCeiHelper.updateAlertDetails(tagID, user);
		} catch (AtlasCeiException ace) {
			ace.printStackTrace();
			SoaUtils.processAtlasException(locale, ace);
		}
	}
	
	/**
	 * Declares throws Exception rather than AtlasSOAException, so callers must handle any checked
	 * exception.
	 */
	public void issueEvent(KeywordValuePair keywords[], LocaleDescriptor localeDescModel) throws Exception {
		Locale locale = SoaUtils.extractLocale(localeDescModel);

		try {
			// A null keywords array throws NullPointerException in the loop, which the catch does
			// not handle, so no event is sent.
			HashMap<String, String> eventProps = new HashMap<String, String>();
			for (int i = 0; i < keywords.length; i++) {
				// Keywords become map keys, so a repeated keyword keeps only its last value; for
				// example, pairs (sev,1) and (sev,2) give {sev=2}.
				eventProps.put(keywords[i].getKeyword(), keywords[i].getValue());
			}

			// The handler is called only after every pair has been copied, so each call sends at
			// most one event.
			AtlasActionEventHandler.handleSendEvent(eventProps);
		} catch (AtlasCeiException ace) {
			ace.printStackTrace();
			SoaUtils.processAtlasException(locale, ace);
		}
	}
	
}
