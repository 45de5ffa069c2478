package com.ibm.atlas.adminobjects.lasitemregistration;

/**
 * Client copy of the keyword/value pair of the lasitemregistration service, filled by KeywordValuePair_Deser
 * from its keyword and value elements.
 */
public class KeywordValuePair {

    /**
     * Both fields start null. Nothing rejects a missing keyword or value, or a repeated keyword.
     */
    private String keyword;
    private String value;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
