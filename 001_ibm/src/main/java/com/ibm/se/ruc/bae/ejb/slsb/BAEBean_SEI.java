package com.ibm.se.ruc.bae.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

/**
 * Remote interface for Enterprise Bean: BAE
 */
public interface BAEBean_SEI extends java.rmi.Remote 

{
	/**
	 * method to deliver events to outbound queue
	 */
	public void publishBAEOutbound(final java.lang.String xml) 
	throws ReusableComponentException;

	
    /**
     * method for business action event generation
     */
	public java.lang.String generateBAE(final java.lang.String xml) 
	throws ReusableComponentException;

}
