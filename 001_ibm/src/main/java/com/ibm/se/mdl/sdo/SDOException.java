package com.ibm.se.mdl.sdo;

import com.ibm.se.cmn.utils.exception.SensorEventException;

/**
 * Exception for SDO/WSE operations.
 *
 */
public class SDOException extends SensorEventException {

	/**
	 *
	 * Default constructor.
	 *
	 */
    public SDOException(){
        super();
    }
    
    /**
     * Constructor with message
     * @param message
     */
    public SDOException(String message){
        super(message);
    }
    
    /**
     * Only t.toString() becomes the message; t is not kept as the cause. A null t fails here with
     * a NullPointerException.
     */
    public SDOException(Throwable t){
    	this(t.toString());
    }

    /**
	 * Generated serial version ID for this class.
	 */
	private static final long serialVersionUID = -8538747155561757841L;
	
	public static final String COPYRIGHT =
	    "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events "+
	    "(c) Copyright Example Vendor Inc. 2010  All rights reserved. "+
	    "US Government Users Restricted Rights - Use, duplication or " +
	    "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
}
