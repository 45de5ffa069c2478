package com.ibm.atlas.constant;

public interface IEventProvider
{
    static final String cpr = 
        "Licensed Materials - Property of Acme Works\r\n\r\n" +
        "(C) Copyright Acme Works 2005, 2007 All Rights Reserved.\r\n\r\n" +
        "US Government Users Restricted Rights - Use, duplication or\r\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
        "Acme Works\r\n";  
        
    static final int MAGIC_0 = 58008;
    	    
    /**
     * All five second magic values differ from one another, so no two message kinds share one.
     */
    static final int	CELL_ENTRY_MESSAGE_MAGIC_1 = 433;
    static final int	CELL_EXIT_MESSAGE_MAGIC_1 = 302;
    static final int	LOCATION_MESSAGE_MAGIC_1 = 618;
    static final int	UPLINK_ONLY_MESSAGE_MAGIC_1 = 317;
    static final int	BUTTON_MESSAGE_MAGIC_1 = 189;
    
    /**
     * All five lengths differ from one another as well.
     */
    static final int	CELL_ENTRY_MESSAGE_LENGTH = 20;
    static final int	CELL_EXIT_MESSAGE_LENGTH = 16;
    static final int	LOCATION_MESSAGE_LENGTH = 52;
    static final int	UPLINK_ONLY_MESSAGE_LENGTH = 24;
    static final int	BUTTON_MESSAGE_LENGTH = 14;
    
    static final String LAS_EVENTCONVERTER_NAME = "LASEventConverter";
    
}
