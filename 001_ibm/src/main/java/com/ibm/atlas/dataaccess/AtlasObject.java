package com.ibm.atlas.dataaccess;

/**
 * This class is the super class for all classes that provide
 * access to atlas objects on the database. 
 */
public class AtlasObject 
{
    static final String cpr = 
        "Licensed Materials - Property of IBM\r\n\r\n" + //$NON-NLS-1$
        "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights - Use, duplication or\r\n" + //$NON-NLS-1$
        "disclosure restricted by GSA ADP Schedule Contract with\r\n" + //$NON-NLS-1$
        "IBM Corp.\r\n"; //$NON-NLS-1$
    
}
