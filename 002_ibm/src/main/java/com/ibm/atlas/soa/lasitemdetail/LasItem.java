/*
 * Holds an item exactly as its setters give it. Each getter returns the stored value, and nothing
 * is checked or filled in by default. The arrays are kept by reference, so changing an array after
 * passing it to a setter also changes what the getter returns.
 */
package com.ibm.atlas.soa.lasitemdetail;

import com.ibm.atlas.adminobjects.lasitemdetail.KeywordValuePair;

/**
 * Client copy of an item as the LasItemDetail service returns it, filled by LasItem_Deser: its
 * class, id, key and optional keyword/value pairs, groups and last update time.
 */
public class LasItem {

    private String className;
    /**
     * A primitive int, so it reads 0 until setItemId is called; 0 cannot be told apart from an
     * item whose id really is 0.
     */
    private int itemId;
    private KeywordValuePair[] keyPairs;
    private KeywordValuePair[] optPairs;
    private String[] groups;
    /**
     * Kept as the raw string and never parsed here, so a badly formatted time passes through
     * unnoticed.
     */
    private String lastUpdateTime;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public KeywordValuePair[] getKeyPairs() {
        return keyPairs;
    }

    public void setKeyPairs(KeywordValuePair[] keyPairs) {
        this.keyPairs = keyPairs;
    }

    public KeywordValuePair[] getOptPairs() {
        return optPairs;
    }

    public void setOptPairs(KeywordValuePair[] optPairs) {
        this.optPairs = optPairs;
    }

    public String[] getGroups() {
        return groups;
    }

    public void setGroups(String[] groups) {
        this.groups = groups;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
