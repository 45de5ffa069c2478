package com.ibm.se.ruc.backend.ws.epcis;

/**
 * Fault of the track and trace service, sent as a bean with its message.
 */
public class ServiceException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * This field shadows Throwable's message: getMessage reads only it, so it is null until
     * setMessage.
     */
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
