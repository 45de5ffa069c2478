/*
 * Stand-in for the event intake of the complex event processing (CEP) engine, another program:
 * its remote session bean that takes one event (type and attribute map) into the engine.
 */
package com.ibm.rfid.premises.cep.events;

import java.rmi.RemoteException;
import java.util.HashMap;

import javax.ejb.EJBObject;
import javax.jms.JMSException;

public interface SendEventToCEP extends EJBObject {

	public void sendEvent(String eventType, HashMap attributes) throws JMSException, RemoteException;
}
