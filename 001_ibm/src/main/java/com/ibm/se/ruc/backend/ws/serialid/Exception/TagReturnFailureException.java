package com.ibm.se.ruc.backend.ws.serialid.Exception;

/**
 * Fault of the serial ID tag manager services: tags could not be returned; it lists each failed
 * tag.
 */
public class TagReturnFailureException extends SerialIDException {

    private static final long serialVersionUID = 1L;

    /**
     * One entry for each tag that could not be returned; null until set.
     */
    private FailedTagType[] failedTags;

    public FailedTagType[] getFailedTags() {
        return failedTags;
    }

    public void setFailedTags(FailedTagType[] failedTags) {
        this.failedTags = failedTags;
    }
}
