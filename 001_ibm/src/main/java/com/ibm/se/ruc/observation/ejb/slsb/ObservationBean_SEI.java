/*
 * Exposes one observe operation taking event XML over java.rmi.Remote, with failures surfacing as
 * ReusableComponentException.
 */
package com.ibm.se.ruc.observation.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.rmi.Remote;

public interface ObservationBean_SEI extends Remote {
	public void observe(String pEventXML) throws ReusableComponentException;
}
