package com.ibm.se.mdl.sdo;

import java.io.Serializable;

/**
 * Only a holder for the static factory. The protected constructor keeps it from being created from
 * outside the package.
 */
public class UUID implements Serializable {
    private static final long serialVersionUID = 1L;
    
    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM " +
        "5724-Y62 WebSphere Sensor Events " +
        "(c) Copyright IBM Corp. 2010  All rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with IBM Corp.";
    
    protected UUID() {
    }
    
    /**
     * Returns a new Universally Unique ID.
     * The UUID is generated using a type 4 (pseudo randomly generated),
     * algorithm as defined in RFC 4122.
     * 
     * @return  A new Universally Unique ID.
     */
    public static String createUUID() {
        // toString gives the 36-character form: 32 hex digits in 8-4-4-4-12 groups separated by
        // hyphens.
        java.util.UUID uuid = java.util.UUID.randomUUID();
        return uuid.toString();
    }
}
