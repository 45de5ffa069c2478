package com.ibm.atlas.exception;

import com.ibm.atlas.message.MessageCode;

/** 
 * Indicate that a file-related exception has occurred 
 *
 */
public class AtlasFileException extends AtlasException {

    /**
     * Constructs a new <code>AtlasFileException</code>.
     */
    public AtlasFileException() {
        // Uses the GENERAL code with a single empty-string argument and no cause. The superclass
        // still logs it.
        super(MessageCode.GENERAL, new Object[] {""}, null);
    }

    /**
     * Constructs a new <code>AtlasFileException</code>.
     * @param msgCode the message code
     * @param objs substitution values for the message
     * @param cause the cause of this exception
     */
    public AtlasFileException(MessageCode msgCode, Object[] objs, Throwable cause) {
        // A null code falls back to GENERAL, so getMessageCode never returns null for this class.
        super((msgCode != null) ? msgCode : MessageCode.GENERAL, objs, cause);
    }
    
}
