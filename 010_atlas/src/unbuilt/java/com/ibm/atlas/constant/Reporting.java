/*
 * Holds shared constants for reporting: integer record-type codes, text labels for report column
 * headers, and an integer hit setting. There is no logic or state; every member is a static final
 * value, and the public constructor does nothing.
 */
package com.ibm.atlas.constant;

public class Reporting {

    // =====================================================================
    // CLASS DATA MEMBERS 
    // =====================================================================
    final static String cpr = "Licensed Materials - Property of Northwind\r\n" + //$NON-NLS-1$
            "\r\n" + //$NON-NLS-1$
            "(C) Copyright Northwind Systems 2005, 2007 All Rights Reserved.\r\n" + //$NON-NLS-1$
            "\r\n" + //$NON-NLS-1$
            "US Government Users Restricted Rights - Use, duplication or\r\n" + //$NON-NLS-1$
            "disclosure restricted by GSA ADP Schedule Contract with\r\n" + //$NON-NLS-1$
            "Northwind Systems.\r\n"; //$NON-NLS-1$

    // Record types
    public static final int RECORD_TYPE_NONE = -1;
    /**
     * The two record-type codes are -1 and 1, so a new record type needs an int that differs from
     * both.
     */
    public static final int RECORD_TYPE_AREAZONE_DEFAULT = 1;
    
    // Header strings for reporting
    public static final String RR_HEADER_TAGID        = "Tag ID";
    /**
     * Each label is used as plain text, so editing a value changes the header text wherever it
     * appears, while the constant name stays the same.
     */
    public static final String RR_HEADER_TAGLABEL     = "Tag Label";
    public static final String RR_HEADER_ITEMID       = "TIem ID";
    public static final String RR_HEADER_TITEMPROPS   = "TItem Properties";
    public static final String RR_HEADER_CLASSNAME    = "Class Name";
    public static final String RR_HEADER_ZONENAME     = "Zone Name";
    public static final String RR_HEADER_ENTERDATE    = "Enter date";
    public static final String RR_HEADER_LEAVEDATE    = "Leave date";
    
    /**
     * This shares the value -1 with RECORD_TYPE_NONE but is a separate constant.
     */
    public static final  int SHOW_MAX_HITS = -1;

    
    // =====================================================================
    // CONSTRUCTORS 
    // =====================================================================
    public Reporting() {
        // Nothing to do
    }

} // Reporting
