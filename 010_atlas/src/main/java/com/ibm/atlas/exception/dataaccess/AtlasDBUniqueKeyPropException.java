package com.ibm.atlas.exception.dataaccess;

import com.ibm.atlas.message.MessageCode;

/**
 * Unique-key violation detected without a SQLException. The cause passed up is always null, so
 * only the code, arguments, column names and debug text describe it.
 */
public class AtlasDBUniqueKeyPropException extends AtlasDBConstraintException
{
	private static final long serialVersionUID = -2352789887153846380L;

	final static String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

	private String columnNames = null;

	/**
	 * Constructs an AtlasDBUniqueKeyPropException
	 * 
	 * @param msgCode an AtlasException MessageCode
	 * @param parameters an array of Java Objects corresponding to the parameters of the message associated with the MessageCode object
	 * @param colNames a String value
	 * @param debugInfo a String value
	 */
	public AtlasDBUniqueKeyPropException(MessageCode msgCode, Object [] parameters, String colNames, String debugInfo)
	{	    
		// No SQLException exists here, so null is passed as the cause.
		super(msgCode, parameters, null, debugInfo);
		// Column names are kept as one string, formatted by the caller.
		this.columnNames = colNames;	    
	}

	/**
	 * Returns the columnNames.
	 * @return String
	 */
	public String getColumnNames()
	{
		return columnNames;
	}
}
