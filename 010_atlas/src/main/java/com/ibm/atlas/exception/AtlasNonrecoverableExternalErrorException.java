package com.ibm.atlas.exception;

import com.ibm.atlas.message.MessageCode;

/** 
 * Indicate that a non-recoverable external error situation has occurred.<br>
 * Examples are:
 * <li>A service that was used by ATLAS is not available.
 *   For example a scheduler service.
 * <li>A database server is not available.
 * <li>A network error that cannot be corrected by ATLAS.
 *
 */
public class AtlasNonrecoverableExternalErrorException extends AtlasException {

    /**
     * Constructs a new <code>AtlasNonrecoverableExternalErrorException</code>.
     * @param msg the message
     * @see AtlasNonrecoverableExternalErrorException#AtlasNonrecoverableExternalErrorException(MessageCode, Object[], Throwable)
     */
    public AtlasNonrecoverableExternalErrorException(String msg) {
        // Gets the GENERAL code, and the superclass both logs it and dumps the current stack to
        // stderr.
        super(msg);
    }
    
    /**
     * Constructs a new <code>AtlasNonrecoverableExternalErrorException</code>.
     * @param msg the message
     * @param cause the cause of this exception
     * @see AtlasNonrecoverableExternalErrorException#AtlasNonrecoverableExternalErrorException(MessageCode, Object[], Throwable)
     */
    public AtlasNonrecoverableExternalErrorException(String msg, Throwable cause) {
        // A non-null cause has its stack printed to stderr. With a null cause, the current stack
        // is dumped after logging.
        super(msg, cause);
    }

    /**
     * Constructs a new <code>AtlasNonrecoverableExternalErrorException</code>.
     * @param msgCode the message code
     * @param objs substitution values for the message
     * @param cause the cause of this exception
     */
    public AtlasNonrecoverableExternalErrorException(MessageCode msgCode, Object[] objs, Throwable cause) {
        // Debug info is left null. The superclass logs this exception once at construction, with
        // no stderr output.
        super(msgCode, objs, cause);   
    }
    
    /**
     * Constructs a new <code>AtlasNonrecoverableExternalErrorException</code>.
     * @param msgCode the message code
     * @param objs substitution values for the message
     * @param cause the cause of this exception
     * @param debugInfo debug info for more detail
     */
    public AtlasNonrecoverableExternalErrorException(MessageCode msgCode, Object[] objs, Throwable cause, String debugInfo) {
        // Passes every field through to the base constructor, which logs this exception once after
        // they are set.
        super(msgCode, objs, cause, debugInfo);   
    }
    
}
