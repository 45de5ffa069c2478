package com.ibm.atlas.exception;

import com.ibm.atlas.logging.AtlasLevel;
import com.ibm.atlas.message.MessageCode;

import java.util.Locale;

/**
 * All ATLAS exceptions should extend this class.
 *
 */
public class AtlasException extends Exception {
    /**
     * Kept fixed so serialized instances stay compatible with this class.
     */
    private static final long serialVersionUID = -8337665895665388249L;
    
    private final MessageCode msgCode;
    /**
     * Not final because setMsgArgs can replace the arguments after construction. The array is
     * stored as given, not copied.
     */
    protected Object[] msgArgs;
    private final String debugInfo;
    /**
     * Built lazily by getExceptionBean and cached for the life of the exception.
     */
    private AtlasExceptionBean exceptionBean = null;

    /**
     * Constructs a new <code>AtlasException</code>.
     * @param msgCode the message code
     * @param msgArgs substitution values for the message
     * @param cause the cause of this exception
     * @param debugInfo debug info for more detail
     */
    public AtlasException(MessageCode msgCode, Object[] msgArgs, Throwable cause, String debugInfo) {
        // Logging happens last, so the logger sees every field already set. A null cause is
        // allowed.
        super(cause);
        this.debugInfo = debugInfo;
        this.msgCode = msgCode;
        this.msgArgs = msgArgs;
        // automatically write to the log
        ExceptionLogger.getInstance().logException(this);
    }
    
    /**
     * Constructs a new <code>AtlasException</code>.
     * @param msgCode the message code
     * @param msgArgs substitution values for the message
     * @param cause the cause of this exception
     */
    public AtlasException(MessageCode msgCode, Object[] msgArgs, Throwable cause) {
        // Delegates with null debug info, so logging happens exactly once, in the four-argument
        // constructor.
        this(msgCode, msgArgs, cause, null);
    }

    /**
     * Constructs a new <code>AtlasException</code>.
     * @param msgCode the message code
     * @param msgArgs substitution values for the message
     */
    public AtlasException(MessageCode msgCode, Object[] msgArgs) {
		this(msgCode, msgArgs, null, null);
	}
	
    /**
     * Writes the exception details to the log file.
     * @param logLevel the level at which to log this message
     */
    public void writeToLog(AtlasLevel logLevel) {
        // Logs at a caller-chosen level, in addition to the automatic logging done at
        // construction.
        ExceptionLogger.getInstance().logException(this, logLevel);
    }

    /** 
     * Returns the message code for the exception.
     * @return the message code for the exception
     */
    public MessageCode getMessageCode() {
        return msgCode;
    }
	
    /** 
     * Returns the message arguments for the exception.
     * @return the message arguments for the exception
     */
    public Object[] getMessageArguments() {
        // Returns the stored array itself, so changes by the caller show in this exception.
        return msgArgs;
    }
    
    /** 
     * Returns optional debug info.
     * @return optional debug info
     */
    public String getDebugInfo() {
        return debugInfo;
    }
    
    /**
     * Returns the exception bean for this exception.
     * @param locale the locale to use to retrieve translatable strings
     * @return the exception bean for this exception
     */
    public AtlasExceptionBean getExceptionBean(Locale locale) {
        // The locale only matters on the first call. Later calls return the cached bean even when
        // given a different locale.
        if (exceptionBean == null) {
            exceptionBean = ExceptionLogger.getInstance().createExceptionBean(this, locale);
        }
        return exceptionBean;
    }

    /**
     * Constructs a new <code>AtlasException</code>.
     * @param msg the message
     * @see AtlasException#AtlasException(MessageCode, Object[], Throwable, String)
     */
    public AtlasException(String msg) {
        // Exceptions built from a plain message always carry the GENERAL code and no arguments or
        // debug info.
        super(msg);
        msgArgs = null;
        debugInfo = null;
        msgCode = MessageCode.GENERAL;
        
        // automatically write to the log
        ExceptionLogger.getInstance().logException(this);
        // Writes the current stack to stderr on every construction, in addition to the log entry.
        Thread.dumpStack();
    }

    /**
     * Constructs a new <code>AtlasException</code>.
     * @param msg the message
     * @param cause the cause of this exception
     * @see AtlasException#AtlasException(MessageCode, Object[], Throwable, String)
     */
    public AtlasException(String msg, Throwable cause) {
        super(msg, cause);
        // The cause's stack goes to stderr before logging. With no cause, the current stack is
        // dumped after logging instead.
        if(cause != null) {
            cause.printStackTrace();
        }
        msgArgs = null;
        debugInfo = null;
        msgCode = MessageCode.GENERAL;
        
        // automatically write to the log
        ExceptionLogger.getInstance().logException(this);
        if(cause == null) {
            Thread.dumpStack();
        }
    }

    /**
     * Constructs a new <code>AtlasException</code>.
     * @param msg the message
     * @param cause the cause of this exception
     * @param noOutput whether or not to write the stack to stderr
     * @see AtlasException#AtlasException(MessageCode, Object[], Throwable, String)
     */
    public AtlasException(String msg, Throwable cause, boolean noOutput) {
        super(msg, cause);
        // When noOutput is true, nothing is logged or printed. The final fields are still assigned
        // in both branches because Java requires every final field to be set.
        if(!noOutput) {
            if(cause != null) {
                cause.printStackTrace();
            }
            msgArgs = null;
            debugInfo = null;
            msgCode = MessageCode.GENERAL;

            // automatically write to the log
            ExceptionLogger.getInstance().logException(this);
            if(cause == null) {
                Thread.dumpStack();
            }
        }
        else {
            msgArgs = null;
            debugInfo = null;
            msgCode = MessageCode.GENERAL;            
        }
    }

    /**
     * Constructs a new <code>AtlasException</code>.
     * @param msgCode the message code
     * @param debugInfo debug info for more detail
     */    
    public AtlasException(MessageCode msgCode, String debugInfo) {
        // The implicit super() leaves both cause and message null. Only the code and debug info
        // describe this exception.
        this.msgCode = msgCode;
        msgArgs = null;
        this.debugInfo = debugInfo;
        // automatically write to the log
        ExceptionLogger.getInstance().logException(this);
    }
    
    /**
     * Set the msgArgs for this exception.
     * @param msgArgs The object array to make up the msgArgs
     */
    public void setMsgArgs(Object[] msgArgs) {
        // Replaces the arguments after construction. The entry logged at construction keeps the
        // earlier values.
        this.msgArgs = msgArgs;
    }   
    
}
