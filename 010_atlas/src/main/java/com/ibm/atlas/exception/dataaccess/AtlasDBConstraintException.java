/*
 * Abstract common parent of the constraint-violation exceptions. It adds no state and only
 * forwards the code, arguments, SQLException and debug text to AtlasDBException. Callers can catch
 * any constraint failure through this one type.
 */
package com.ibm.atlas.exception.dataaccess;

import com.ibm.atlas.message.MessageCode;

import java.sql.SQLException;

public abstract class AtlasDBConstraintException extends AtlasDBException
{
    final static String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

    public AtlasDBConstraintException(MessageCode msgCode, Object [] parameters, SQLException aSQLException, String debugInfo)
    {
        super(msgCode, parameters, aSQLException, debugInfo);
    }

}
