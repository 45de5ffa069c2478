package com.ibm.se.ruc.backend.ws.serialid.Exception;

/**
 * A tag that could not be returned, and why.
 */
public class FailedTagType {

    /**
     * The tag and its reason are plain strings, null until set.
     */
    private String tag;
    private String reason;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
