package com.ibm.atlas.exception;

import com.ibm.atlas.message.MessageCode;

/**
 * Indicates invalid input for an ATLAS publication
 */
public class AtlasInvalidInputException extends AtlasException {

    /**
     * Constructs a new <code>AtlasInvalidInputException</code>.
     * @param msgCode message code
     * @param objs substitution values for the message
     * @param cause the cause of this exception
     */
    public AtlasInvalidInputException(MessageCode msgCode, Object[] objs, Throwable cause) {
        // Debug info is left null. The superclass logs this exception at construction.
        super(msgCode, objs, cause);
    }
    
    
}
