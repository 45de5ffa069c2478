package com.ibm.atlas.exception;

import com.ibm.atlas.message.MessageCode;

/**
 * This event indicates that an exception occurred while processing the event.
 */
public class AtlasEventException extends AtlasException {

    /**
     * Constructs a new <code>AtlasEventException</code>.
     * @param msg the message
     * @see AtlasEventException#AtlasEventException(MessageCode, Object[], String)
     */
    public AtlasEventException(String msg) {
        // Uses the message-only superclass constructor, which sets the code to GENERAL, logs, and
        // dumps the current stack to stderr.
        super(msg);
    }
    
    /**
     * Constructs a new <code>AtlasEventException</code>.
     * @param msg the message
     * @param cause the cause of this exception
     * @see AtlasEventException#AtlasEventException(MessageCode, Object[], String)
     */
    public AtlasEventException(String msg, Throwable cause) {
        // A non-null cause gets its stack printed to stderr before logging. A null cause makes the
        // superclass dump the current stack instead.
        super(msg, cause);
    }
    
    /**
     * Constructs a new <code>AtlasEventException</code>.
     * @param msgCode the message code
     * @param msgArgs substitution values for the message
     * @param debugInfo debug info for more detail
     */
    public AtlasEventException(MessageCode msgCode, Object[] msgArgs, String debugInfo) {
        // The superclass constructor already logs this exception, so this call logs it a second
        // time. A null cause is passed.
        super(msgCode, msgArgs, null, debugInfo);
        ExceptionLogger.getInstance().logException(this);
    }
    
}
