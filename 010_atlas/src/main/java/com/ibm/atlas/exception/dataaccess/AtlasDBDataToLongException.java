/*
 * Exception for a value too long for its target, with the message code chosen by the caller. Both
 * constructors pass everything to AtlasDBException unchanged; the second also passes debug text.
 */
package com.ibm.atlas.exception.dataaccess;

import com.ibm.atlas.message.MessageCode;

public class AtlasDBDataToLongException extends AtlasDBException {

	final static String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

	private static final long serialVersionUID = 1683977382777789007L;

	/**
	 * No debug text is passed here, only the code, arguments and cause.
	 */
	public AtlasDBDataToLongException( MessageCode msgCode, Object [] msgArgs, Throwable cause )
	{
		super(msgCode, msgArgs, cause);
	}
	
	public AtlasDBDataToLongException( MessageCode msgCode, Object [] msgArgs, Throwable cause, String debugInfo )
	{
		super(msgCode, msgArgs, cause, debugInfo);
	}
	
}
