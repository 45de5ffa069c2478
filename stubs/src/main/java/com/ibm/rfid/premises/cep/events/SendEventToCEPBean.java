/*
 * Stand-in for the CEP engine's event intake bean (see SendEventToCEP): the engine is another
 * program, so the events are only logged here; no rule runs on them.
 */
package com.ibm.rfid.premises.cep.events;

import java.util.HashMap;
import java.util.logging.Logger;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class SendEventToCEPBean implements SessionBean {

	private static final long serialVersionUID = 1L;

	private static final Logger logger = Logger.getLogger(SendEventToCEPBean.class.getName());

	public void sendEvent(String eventType, HashMap attributes) {
		logger.fine("CEP event " + eventType + ": " + attributes);
	}

	public void ejbCreate() {
	}

	public void setSessionContext(SessionContext ctx) {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}
}
