package com.ibm.se.ruc.backend.ws.serialid.Exception;

/**
 * Fault of the serial ID tag manager services: the service knows no resource (company prefix and item) of the request.
 */
public class ResourceNotFoundException extends SerialIDException {

    /**
     * Adds no fields; the message comes from SerialIDException.
     */
    private static final long serialVersionUID = 1L;
}
