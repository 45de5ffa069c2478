package com.ibm.se.ruc.backend.ws.serialid.Exception;

/**
 * Fault of the serial ID tag manager services: the service could not record the event of the operation.
 */
public class EventGenerationFailureException extends SerialIDException {

    /**
     * Adds no fields; the message comes from SerialIDException.
     */
    private static final long serialVersionUID = 1L;
}
