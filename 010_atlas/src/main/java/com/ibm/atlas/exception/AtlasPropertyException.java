package com.ibm.atlas.exception;

import com.ibm.atlas.message.MessageCode;

/** 
 * Indicate that an Atlas property-related exception has occurred 
 *
 */
public class AtlasPropertyException extends AtlasException {
	
    /**
     * Constructs a new <code>AtlasPropertyException</code>.
     * @param msgCode message code
     * @param msgArgs substitution values for the message
     * @param cause the cause of this exception
     * @param debugInfo debug info for more detail
     */
    public AtlasPropertyException(MessageCode msgCode, Object[] msgArgs, Throwable cause, String debugInfo) {
		// All fields go straight to the base constructor, which logs this exception at
		// construction.
		super(msgCode, msgArgs, cause, debugInfo);
	}

    /**
     * Constructs a new <code>AtlasPropertyException</code>.
     * @param msgCode message code
     * @param msgArgs substitution values for the message
     * @param cause the cause of this exception
     */
    public AtlasPropertyException(MessageCode msgCode, Object[] msgArgs, Throwable cause) {
		// Debug info is left null. The exception is still logged at construction.
		super(msgCode, msgArgs, cause);
	}

    /**
     * Constructs a new <code>AtlasPropertyException</code>.
     * @param msgCode message code
     * @param msgArgs substitution values for the message
     */
    public AtlasPropertyException(MessageCode msgCode, Object[] msgArgs) {
		// Both cause and debug info are null. The exception is still logged at construction.
		super(msgCode, msgArgs);
	}
}
