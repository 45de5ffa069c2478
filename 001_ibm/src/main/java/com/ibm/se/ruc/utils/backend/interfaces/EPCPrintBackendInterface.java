package com.ibm.se.ruc.utils.backend.interfaces;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.sensorevent.model.ISensorEvent;

import java.util.Map;

/**
 * <p>This is the backend interface for the EPC print reusable component.</p>
 * <p>This interface expects back-end implementations for printing 
 * EPC's on a back-end system.</p>
 */
public interface EPCPrintBackendInterface {
	
	/**
	 * Implicitly public static final and inherited by implementers. It clashes with the same name
	 * in any other implemented interface.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of Acme " +
	"5724-Y62 WebSphere Sensor Events "
	+ "(c) Copyright Acme Corp. 2009  All rights reserved. US Government " +
	"Users Restricted Rights " +
	"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
	"Contract with Acme Corp.";	

    /**
     * Returns a String result of the print request. This is the only print variant allowed to
     * throw ReusableComponentException.
     */
    public String print(String epc, Map<String, String> metadata, Map<String, String> outputs) throws ReusableComponentException;
    /**
     * The event-based print declares no checked exception, so implementations must report failures
     * without throwing ReusableComponentException.
     */
    public String print(ISensorEvent event, Map<String, String> metadata, Map<String, String> outputs);
}
