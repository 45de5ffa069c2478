package com.ibm.se.ruc.backend.ws.serialid.Exception;

/**
 * Fault of the serial ID tag manager services: the service failed while handling the request.
 */
public class ImplementationException extends SerialIDException {

    /**
     * Adds no fields; the message comes from SerialIDException.
     */
    private static final long serialVersionUID = 1L;
}
