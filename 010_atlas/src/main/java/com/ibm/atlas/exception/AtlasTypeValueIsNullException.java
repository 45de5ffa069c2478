package com.ibm.atlas.exception;

import com.ibm.atlas.message.MessageCode;

/** 
 * The specified value is null.
 *
 */
public class AtlasTypeValueIsNullException extends AtlasTypeException {

    /**
     * Constructs a new <code>AtlasTypeValueIsNullException</code>.
     * @param msgCode message code
     * @param msgArgs substitution values for the message
     * @param cause the cause of this exception
     * @param debugInfo debug info for more detail
     */
    public AtlasTypeValueIsNullException(MessageCode msgCode, Object[] msgArgs, Throwable cause, String debugInfo) {
        // Passes through AtlasTypeException, so callers catching that type also catch this one. It
        // is logged at construction.
        super(msgCode, msgArgs, cause, debugInfo);
    }

    /**
     * Constructs a new <code>AtlasTypeValueIsNullException</code>.
     * @param msgCode message code
     * @param msgArgs substitution values for the message
     * @param cause the cause of this exception
     */
    public AtlasTypeValueIsNullException(MessageCode msgCode, Object[] msgArgs, Throwable cause) {
        // Debug info is null. Logging happens in the base constructor.
        super(msgCode, msgArgs, cause);
    }

    /**
     * Constructs a new <code>AtlasTypeValueIsNullException</code>.
     * @param msgCode message code
     * @param msgArgs substitution values for the message
     */
    public AtlasTypeValueIsNullException(MessageCode msgCode, Object[] msgArgs) {
        // Both cause and debug info are null. Logging happens in the base constructor.
        super(msgCode, msgArgs);
    }
}
