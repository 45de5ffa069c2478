package com.ibm.atlas.exception;

import com.ibm.atlas.message.MessageCode;

/**
 * This event indicates that an exception was thrown by the
 * ATLAS Clock
 */
public class AtlasClockException extends AtlasException {

    private static final long serialVersionUID = 1L;
    
    /**
     * Constructs a new <code>AtlasClockException</code>.
     * @param msgCode the message code
     * @param msgArgs substitution values for the message
     * @param debugInfo debug info for more detail
     */
    public AtlasClockException(MessageCode msgCode, Object[] msgArgs, String debugInfo) {
        // The superclass constructor already passes this exception to the exception logger, so
        // this call logs it a second time, after all fields are set. A null cause is passed.
        super(msgCode, msgArgs, null, debugInfo);
        ExceptionLogger.getInstance().logException(this);
    }
    
}
