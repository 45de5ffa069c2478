/*
 * Database exception that builds its message arguments from the SQLException itself rather than
 * taking them from the caller.
 */
package com.ibm.atlas.exception.dataaccess;

import com.ibm.atlas.message.MessageCode;

import java.sql.SQLException;

public class AtlasDBGeneralException extends AtlasDBException {

	private static final long serialVersionUID = 4778664332665966740L;

	final static String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

	public AtlasDBGeneralException(MessageCode msgCode, SQLException aSQLException, String debugInfo)
	{
		// Arguments start as null and are replaced below. aSQLException must not be null, because
		// its error code and SQL state are read.
		super(msgCode, null, aSQLException, debugInfo);

		// For example, error code -911 with state 40001 gives the arguments {-911, "40001"}.
		Object[] paramList = new Object[2];

		paramList[0] = new Integer(aSQLException.getErrorCode());
		paramList[1] = aSQLException.getSQLState();

		this.msgArgs = paramList;

		// This is called only after msgArgs holds the final two arguments.
		writeToLog(null);
	}
}
