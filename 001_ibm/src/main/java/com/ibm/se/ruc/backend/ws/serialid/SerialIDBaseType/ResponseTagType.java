package com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType;

/**
 * The tags created for a request, as getTags answers them.
 */
public class ResponseTagType {

    /**
     * The tags created for the request, null until set.
     */
    private String[] tags;

    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }
}
