/*
 * Constraint exception for a column that rejected a null value. It forwards the code, arguments,
 * SQLException and debug text. It keeps the column name, which getColumnName returns as given, or
 * null if none was passed.
 */
package com.ibm.atlas.exception.dataaccess;

import com.ibm.atlas.message.MessageCode;

import java.sql.SQLException;

public class AtlasDBNotNullException extends AtlasDBConstraintException {

    private static final long serialVersionUID = 5649071120030620981L;

    final static String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

    private String columnName = null;

    public AtlasDBNotNullException(MessageCode msgCode, Object [] parameters, SQLException aSQLException, String colName, String debugInfo)
    {
        super(msgCode, parameters, aSQLException, debugInfo);
        this.columnName = colName;
    }

    /**
     * Returns the columnName.
     * @return String
     */
    public String getColumnName()
    {
        return columnName;
    }

}
