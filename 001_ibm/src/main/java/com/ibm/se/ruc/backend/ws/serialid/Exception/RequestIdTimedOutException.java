package com.ibm.se.ruc.backend.ws.serialid.Exception;

/**
 * Fault of the serial ID tag manager services: the request id timed out before it was used.
 */
public class RequestIdTimedOutException extends SerialIDException {

    /**
     * Adds no fields; a timed-out request id cannot be used again.
     */
    private static final long serialVersionUID = 1L;
}
