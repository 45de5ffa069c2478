/*
 * Remote web-service contract with one decommissioning operation that takes an XML event string
 * and returns nothing.
 */
package com.ibm.se.ruc.commissioning.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

/**
 * Remote interface for Enterprise Bean: Decommissioning
 */
public interface DecommissioningBean_SEI extends java.rmi.Remote 

{

	public void decommission(final java.lang.String xml) 
	throws ReusableComponentException;

}
