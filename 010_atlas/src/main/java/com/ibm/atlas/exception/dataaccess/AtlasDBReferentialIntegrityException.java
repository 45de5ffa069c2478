/*
 * Constraint exception for a referential integrity violation. It adds no field of its own and only
 * forwards the message code, arguments, SQLException and debug text to AtlasDBConstraintException.
 */
package com.ibm.atlas.exception.dataaccess;

import com.ibm.atlas.message.MessageCode;

import java.sql.SQLException;

public class AtlasDBReferentialIntegrityException extends AtlasDBConstraintException
{

	/**
	 * A zero serial version; changing it makes instances serialized with this value unreadable.
	 */
	private static final long serialVersionUID = 0L;

	final static String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

	public AtlasDBReferentialIntegrityException(MessageCode msgCode, Object [] parameters, SQLException aSQLException, String debugInfo)
	{	    
		super(msgCode, parameters, aSQLException, debugInfo);	    
	}
}
