package com.ibm.se.ruc.backend.ws.serialid.sgtin.type;

/**
 * A request for SGTIN tags: the base request and the resource (company prefix, GTIN-14, filter
 * value) the tags are for.
 */
public class SGTINRequestType extends com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType.RequestType {

    /**
     * The resource is null until set; the encoding and quantity come from RequestType.
     */
    private ResourceType resource;

    public ResourceType getResource() {
        return resource;
    }

    public void setResource(ResourceType resource) {
        this.resource = resource;
    }
}
