package com.ibm.atlas.exception;

import com.ibm.atlas.message.MessageCode;

/**
 * Indicates a problem occurred while deploying rules for an ATLAS publication
 */
public class AtlasRuleDeploymentException extends AtlasException {

    /**
     * Constructs a new <code>AtlasRuleDeploymentException</code>.
     * @param msgCode message code
     * @param objs substitution values for the message
     * @param cause the cause of this exception
     */
    public AtlasRuleDeploymentException(MessageCode msgCode, Object[] objs, Throwable cause) {
        // Debug info is left null. The superclass logs this exception at construction.
        super(msgCode, objs, cause);
    }
    
    
}
