/*
 * Gathers string constants used when creating SOA nodes, so every caller uses the same spelling.
 * Most are property keys and two are fixed values. There is no logic or state, and the empty
 * constructor does nothing.
 */
package com.ibm.atlas.constant;

/**
 * This class contains the constants used to create SOA Nodes
 *
 */
public class SOAConstants {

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

    /**
     * Each value is taken as an exact, case-sensitive key, so its spelling, such as iconLable, is
     * what callers must match; changing a value changes the key.
     */
    public static final String SOA_OPT_PROP_ICONLINK = "iconLink";
    public static final String SOA_OPT_PROP_ICONLABLE = "iconLable";
    public static final String SOA_OPT_PROP_TAGID = "tagID";
    public static final String SOA_OPT_PROP_EDGELENGTH = "edgeLength";

    // Parent ids
    public static final String SOA_OPT_PROP_PARENTTAGID = "parentTagID";
    /**
     * This pairs with parentTagID above, so a parent can be named by tag or by item.
     */
    public static final String SOA_OPT_PROP_PARENTITEMID = "parentItemID";
    public static final String SOA_OPT_PROP_GROUP_MODEL = "groupModel";
    /**
     * Unlike the keys above, this and the next constant are values: a default group name and an
     * upper-case model setting.
     */
    public static final String SOA_OPT_DEFAULT_GROUP_NAME = "defaultGroup";
    public static final String SOA_PROP_VALUE_HIERARCHICAL = "HIERARCHICAL";
    
    
    // =====================================================================
    // CONSTRUCTORS 
    // =====================================================================
    public SOAConstants() {
    }

} // SOAConstants
