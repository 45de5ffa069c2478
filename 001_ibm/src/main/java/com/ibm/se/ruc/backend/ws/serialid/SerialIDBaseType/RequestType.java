package com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType;

/**
 * Base of the tag requests of the serial ID tag manager services: how many tags, in which
 * encoding. SGTIN and SSCC requests add the resource the tags are for.
 */
public class RequestType {

    private String encodingFormat;
    /**
     * A primitive, so an unset quantity is 0 and never null; encodingFormat stays null until set.
     */
    private int quantity;

    public String getEncodingFormat() {
        return encodingFormat;
    }

    public void setEncodingFormat(String encodingFormat) {
        this.encodingFormat = encodingFormat;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
