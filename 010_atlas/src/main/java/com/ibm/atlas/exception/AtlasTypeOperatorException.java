package com.ibm.atlas.exception;

import com.ibm.atlas.message.MessageCode;

/** 
 * Indicate that an operator is used in an incorrect way. 
 *
 */
public class AtlasTypeOperatorException extends AtlasException {
    
    /**
     * Constructs a new <code>AtlasTypeOperatorException</code>.
     * @param msgCode message code
     * @param msgArgs substitution values for the message
     * @param cause the cause of this exception
     * @param debugInfo debug info for more detail
     */
    public AtlasTypeOperatorException(MessageCode msgCode, Object[] msgArgs, Throwable cause, String debugInfo) {
        // Passes everything to the base constructor, which logs this exception once all fields are
        // set.
        super(msgCode, msgArgs, cause, debugInfo);
    }

    /**
     * Constructs a new <code>AtlasTypeOperatorException</code>.
     * @param msgCode message code
     * @param msgArgs substitution values for the message
     * @param cause the cause of this exception
     */
    public AtlasTypeOperatorException(MessageCode msgCode, Object[] msgArgs, Throwable cause) {
        // Debug info is null. The exception is logged at construction like every coded exception.
        super(msgCode, msgArgs, cause);
    }

    /**
     * Constructs a new <code>AtlasTypeOperatorException</code>.
     * @param msgCode message code
     * @param msgArgs substitution values for the message
     */
    public AtlasTypeOperatorException(MessageCode msgCode, Object[] msgArgs) {
        // Both cause and debug info are null. The exception is still logged at construction.
        super(msgCode, msgArgs);
    }
}
