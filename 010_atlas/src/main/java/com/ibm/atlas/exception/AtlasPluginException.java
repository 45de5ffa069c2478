package com.ibm.atlas.exception;

import com.ibm.atlas.message.MessageCode;

/** 
 * Indicate that a plugin related exception has occurred 
 *
 */
public class AtlasPluginException extends AtlasException {
    
    /**
     * Constructs a new <code>AtlasPluginException</code>.
     * @param msgCode message code
     * @param objs substitution values for the message
     * @param cause the cause of this exception
     */
    public AtlasPluginException(MessageCode msgCode, Object[] objs, Throwable cause) {
        // Debug info is left null. The superclass logs this exception at construction.
        super(msgCode, objs, cause);
    }
    
}
