package com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType;

/**
 * The tags created for a request given as a range, its first and last tag, as getTagRange
 * answers them.
 */
public class GetTagRangeResponseType {

    /**
     * The first and last tags of the range, both null until set.
     */
    private String startTag;
    private String endTag;

    public String getStartTag() {
        return startTag;
    }

    public void setStartTag(String startTag) {
        this.startTag = startTag;
    }

    public String getEndTag() {
        return endTag;
    }

    public void setEndTag(String endTag) {
        this.endTag = endTag;
    }
}
