package com.ibm.se.ruc.backend.ws.serialid.sscc.type;

/**
 * A request for SSCC tags: the base request and the resource (company prefix, extension digit,
 * filter value) the tags are for.
 */
public class SSCCRequestType extends com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType.RequestType {

    /**
     * Null until setResource is called.
     */
    private ResourceType resource;

    public ResourceType getResource() {
        return resource;
    }

    public void setResource(ResourceType resource) {
        this.resource = resource;
    }
}
