/*
 * Constraint exception for a unique key violation. It forwards the code, arguments, SQLException
 * and debug text, and keeps the conflicting column names as one string, which getColumnNames
 * returns.
 */
package com.ibm.atlas.exception.dataaccess;

import com.ibm.atlas.message.MessageCode;

import java.sql.SQLException;

public class AtlasDBUniqueException extends AtlasDBConstraintException
{

    private static final long serialVersionUID = 7234644235641482481L;

    final static String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

    /**
     * This holds whatever string the caller passed, possibly null; nothing here splits it into
     * separate names.
     */
    private String columnNames = null;

    public AtlasDBUniqueException(MessageCode msgCode, Object [] parameters, SQLException aSQLException, String colNames, String debugInfo)
    {
        super(msgCode, parameters, aSQLException, debugInfo);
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
