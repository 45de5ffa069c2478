package com.ibm.se.ruc.epcis.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

/**
 * Web service endpoint for EPCIS; the XML methods on the local and remote views take the same
 * input as this one.
 */
public interface EPCISBean_SEI extends java.rmi.Remote 

{
    /**
     * method to deliver to EPCIS outbound queue
     */
	public void publishToEPCISOutbound(final java.lang.String xml) 
	throws ReusableComponentException;

	/**
	 * generate EPCIS events from XML input
	 */
	public java.lang.String generateEPCISXML(final java.lang.String xml) 
	throws ReusableComponentException;
	
	/**
	 * method to deliver to EPCIS input queue
	 */
	public void publishToEPCISQueue(final java.lang.String xml) 
	throws ReusableComponentException;


}
