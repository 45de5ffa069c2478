/*
 * Remote web-service contract with one commissioning operation that takes an XML event string and
 * returns nothing.
 */
package com.ibm.se.ruc.commissioning.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

/**
 * Remote interface for Enterprise Bean: Commissioning
 */
public interface CommissioningBean_SEI extends java.rmi.Remote 

{

	public void commission(final java.lang.String xml) 
	throws ReusableComponentException;

}
