package com.ibm.se.ruc.backend.ws.epcglobal.epcis.xsd;

import java.net.URI;

/**
 * An EPCIS business transaction: its id and the type of the transaction, both URIs.
 */
public class BusinessTransactionType {

    /**
     * value holds the transaction id and type holds its type; both stay null until set.
     */
    private URI value;
    private URI type;

    public URI getValue() {
        return value;
    }

    public void setValue(URI value) {
        this.value = value;
    }

    public URI getType() {
        return type;
    }

    public void setType(URI type) {
        this.type = type;
    }
}
