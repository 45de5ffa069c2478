package com.ibm.se.ruc.backend.ws.serialid.Exception;

/**
 * Fault of the serial ID tag manager services: tags allocated at random cannot be given as a range.
 */
public class RandomSerialIdRetrievalNotSupportedException extends SerialIDException {

    /**
     * Adds no fields; thrown by getTagRange for tags allocated at random.
     */
    private static final long serialVersionUID = 1L;
}
