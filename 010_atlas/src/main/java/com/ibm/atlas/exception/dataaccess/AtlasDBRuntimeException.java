/*
 * Database exception that wraps a runtime failure with a message code and debug text but no
 * message arguments. It calls writeToLog(null) once the superclass constructor has run.
 */
package com.ibm.atlas.exception.dataaccess;

import com.ibm.atlas.message.MessageCode;

public class AtlasDBRuntimeException extends AtlasDBException
{

    private static final long serialVersionUID = -4960695808970574805L;

    final static String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";
    
    public AtlasDBRuntimeException( MessageCode msgCode, Throwable aRuntimeException, String debugInfo)
    {
        // Arguments are null here, and the throwable is kept as the cause.
        super(msgCode, null, aRuntimeException, debugInfo);
        writeToLog(null);
    }

}
