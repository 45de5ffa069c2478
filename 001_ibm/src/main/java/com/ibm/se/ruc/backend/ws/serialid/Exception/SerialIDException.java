package com.ibm.se.ruc.backend.ws.serialid.Exception;

/**
 * Base of the faults of the serial ID tag manager services, sent as a bean with its message.
 */
public class SerialIDException extends java.lang.Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Shadows Throwable's message: getMessage reads only this field, so the message of the
     * superclass is never used.
     */
    private String message;

    public SerialIDException() {
    }

    public SerialIDException(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
