/*
 * Names the XML elements and the single attribute used in servlet response documents: a root
 * element holding request data, a result, error data, a description and a user element identified
 * by an id attribute.
 */
package com.ibm.atlas.constant;

public final class ServletConstants {

	static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";


	public final static String RESPONSE_ROOT_TAG = "mySpaceDisplayData"; 
    public final static String REQUEST_DATA_TAG = "requestData";
    public final static String REQUEST_RESULT_TAG = "requestResult"; 
    public final static String ERROR_DATA_TAG = "errorData";
    public final static String RESPONSE_DESCRIPTION_TAG = "description";
    public final static String RESPONSE_TARGET_ID_TAG = "user";
    public final static String RESPONSE_TARGET_ID_ATTRIBUTE = "id";
}
