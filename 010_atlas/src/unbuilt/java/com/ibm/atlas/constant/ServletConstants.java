package com.ibm.atlas.constant;

/**
 *  This final class is a repository for constants and enumerations that
 *  are used within the Servlet Classes
 *
 **/

public final class ServletConstants
{
    static final String cpr = "Licensed Materials - Property of Acme Systems\r\n" +
            "\r\n" +
            "(C) Copyright Acme Systems 2005, 2007 All Rights Reserved.\r\n" +
            "\r\n" +
            "US Government Users Restricted Rights - Use, duplication or\r\n" +
            "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
            "Acme Systems\r\n";

    /** The Constant RESPONSE_ROOT_TAG. */
    public static final String RESPONSE_ROOT_TAG="mySpaceDisplayData";
    
    /** The Constant REQUEST_DATA_TAG. */
    public static final String REQUEST_DATA_TAG="requestData";

    /** The Constant REQUEST_RESULT_TAG. */
    public static final String REQUEST_RESULT_TAG="requestResult";

    /** The Constant ERROR_DATA_TAG. */
    public static final String ERROR_DATA_TAG="errorData";
    
    /** The Constant RESPONSE_DESCRIPTION_TAG. */
    public static final String RESPONSE_DESCRIPTION_TAG="description"; 

    /** The Constant RESPONSE_TARGET_ID_TAG. */
    public static final String RESPONSE_TARGET_ID_TAG="user";

    /** The Constant RESPONSE_TARGET_ID_ATTRIBUTE. */
    public static final String RESPONSE_TARGET_ID_ATTRIBUTE="id";
    
    /**
     * Instantiates a new servlet constants.
     */
    public ServletConstants()
    {
        // Constructor for a constants holder: it does nothing, and all members are static.
        super();
    }
}
