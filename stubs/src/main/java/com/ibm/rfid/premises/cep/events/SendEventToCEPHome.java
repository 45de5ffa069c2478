/*
 * Stand-in for the home of the CEP engine's event intake bean (see SendEventToCEP).
 */
package com.ibm.rfid.premises.cep.events;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface SendEventToCEPHome extends EJBHome {

	public SendEventToCEP create() throws CreateException, RemoteException;
}
