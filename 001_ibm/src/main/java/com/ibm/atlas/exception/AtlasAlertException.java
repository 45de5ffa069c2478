/*
 * Marks alert-related failures as a distinct subtype of AtlasException without adding any state.
 */
package com.ibm.atlas.exception;

import com.ibm.atlas.message.MessageCode;

public class AtlasAlertException extends AtlasException
{
    private static final long serialVersionUID = 1L;

    static final String cpr =
        "Licensed Materials - Property of Sample Vendor\r\n"
            + "\r\n"
            + "(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n"
            + "\r\n"
            + "US Government Users Restricted Rights - Use, duplication or\r\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
            + "Sample Vendor.\r\n";

    /**
     * Every constructor passes straight to the matching base constructor, so logging at
     * construction behaves exactly as in AtlasException; the String form, for example, also dumps
     * the current stack.
     */
    public AtlasAlertException(
        MessageCode msgCode, Object[] msgArgs, Throwable cause, String debugInfo)
    {
        super(msgCode, msgArgs, cause, debugInfo);
    }

    public AtlasAlertException(
        MessageCode msgCode, Object[] msgArgs, Throwable cause)
    {
        super(msgCode, msgArgs, cause);
    }

    public AtlasAlertException(MessageCode msgCode, Object[] msgArgs)
    {
        super(msgCode, msgArgs);
    }
    
    public AtlasAlertException(String msg)
    {
    	super(msg);
    }
}
