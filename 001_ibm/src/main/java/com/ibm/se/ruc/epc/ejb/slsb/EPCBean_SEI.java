/*
 * Remote EPC contract: epcgen maps XML input to an EPC string array; epcdecode maps one EPC to a
 * raw Map.
 */
package com.ibm.se.ruc.epc.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

public interface EPCBean_SEI extends java.rmi.Remote 

{
    /**
     * epc generation
     */
	public java.lang.String[] epcgen(final java.lang.String xml) 
	throws ReusableComponentException;

	/**
	 * epc decoding
	 */
	public java.util.Map epcdecode(final java.lang.String epc) 
	throws ReusableComponentException;

}
