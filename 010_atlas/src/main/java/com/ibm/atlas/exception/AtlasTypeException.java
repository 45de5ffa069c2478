package com.ibm.atlas.exception;

import com.ibm.atlas.message.MessageCode;

/** 
 * Typical superclass for exceptions in the metamodel package.
 * 
 * This typically indicates a formatting problem with a metamodel
 * object.
 *
 */
public class AtlasTypeException extends AtlasException {
	
    /**
     * Constructs a new <code>AtlasTypeException</code>.
     * @param msgCode message code
     * @param msgArgs substitution values for the message
     * @param cause the cause of this exception
     * @param debugInfo debug info for more detail
     */
    public AtlasTypeException(MessageCode msgCode, Object[] msgArgs, Throwable cause, String debugInfo) {
		// Passes everything to the base constructor, which logs this exception once all fields are
		// set.
		super(msgCode, msgArgs, cause, debugInfo);
	}

    /**
     * Constructs a new <code>AtlasTypeException</code>.
     * @param msgCode message code
     * @param msgArgs substitution values for the message
     * @param cause the cause of this exception
     */
    public AtlasTypeException(MessageCode msgCode, Object[] msgArgs, Throwable cause) {	
		// Debug info is null. The exception is logged at construction like every coded exception.
		super(msgCode, msgArgs, cause);
	}

    /**
     * Constructs a new <code>AtlasTypeException</code>.
     * @param msgCode message code
     * @param msgArgs substitution values for the message
     */
    public AtlasTypeException(MessageCode msgCode, Object[] msgArgs) {
		// Both cause and debug info are null. The exception is still logged at construction.
		super(msgCode, msgArgs);
	}
}
