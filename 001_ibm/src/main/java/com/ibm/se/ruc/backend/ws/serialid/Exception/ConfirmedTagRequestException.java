package com.ibm.se.ruc.backend.ws.serialid.Exception;

/**
 * Fault of the serial ID tag manager services: the tags of the request were confirmed already.
 */
public class ConfirmedTagRequestException extends SerialIDException {

    /**
     * Adds no fields; the message comes from SerialIDException.
     */
    private static final long serialVersionUID = 1L;
}
