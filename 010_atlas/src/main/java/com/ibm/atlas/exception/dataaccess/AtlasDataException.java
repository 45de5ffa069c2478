/*
 * Exception for data errors that are not database specific. It is a direct AtlasException subclass
 * beside AtlasDBException, so catch blocks for AtlasDBException do not receive it. Both
 * constructors forward the code, arguments and cause, and the second also forwards debug text.
 */
package com.ibm.atlas.exception.dataaccess;

import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.message.MessageCode;

/**
 * Wraps all non-database specific exceptions
 */
public class AtlasDataException extends AtlasException
{
	private static final long serialVersionUID = 3947569349313745716L;
	final static String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

    public AtlasDataException( MessageCode msgCode, Object [] objs, Throwable cause )
    {
        super(msgCode, objs, cause);
    }

    public AtlasDataException( MessageCode msgCode, Object [] objs, Throwable cause, String debugInfo )
    {
        super(msgCode, objs, cause, debugInfo);
    }
}
