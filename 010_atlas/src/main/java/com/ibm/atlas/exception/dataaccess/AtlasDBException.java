/*
 * Base exception for database errors, built on AtlasException from a message code and an argument
 * array with an optional cause and debug text. Two constructors fall back to the
 * GENERALDBEXCEPTION code: the String one always does, and the debugInfo-only one does when its
 * code is null.
 */
package com.ibm.atlas.exception.dataaccess;

import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.message.MessageCode;

/**
 * A wrapper for all database specific exceptions
 */
public class AtlasDBException extends AtlasException {

    private static final long serialVersionUID = -4271698056167958756L;
    final static String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

    public AtlasDBException( MessageCode msgCode, Object[] msgArgs ) {
        super( msgCode, msgArgs );
    }

    public AtlasDBException( MessageCode msgCode, Object[] msgArgs, Throwable cause ) {
        super( msgCode, msgArgs, cause );
    }

    public AtlasDBException( MessageCode msgCode, Object[] msgArgs, Throwable cause, String debugInfo ) {
        super( msgCode, msgArgs, cause, debugInfo );
    }

    /**
     * The plain text becomes the single message argument with no cause; for example, "timeout"
     * gives the arguments {"timeout"}.
     */
    public AtlasDBException( String msg ) {
        super( MessageCode.GENERALDBEXCEPTION, new Object[] { msg }, null );
    }

	/**
	 * Unlike the other constructors, this one replaces a null code with GENERALDBEXCEPTION, and it
	 * always passes a null cause.
	 */
	public AtlasDBException(MessageCode msgCode, Object[] objs, String debugInfo) {
		super(msgCode != null ? msgCode : MessageCode.GENERALDBEXCEPTION, objs, null, debugInfo);
	}

}
