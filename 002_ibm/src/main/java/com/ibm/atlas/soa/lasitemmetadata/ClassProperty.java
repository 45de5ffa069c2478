package com.ibm.atlas.soa.lasitemmetadata;

/**
 * Client copy of a property of an item class: its name, type and how often an item may have it.
 */
public class ClassProperty {

    private String name;
    private String type;
    /**
     * The occurrence bounds are plain ints that read 0 until set. Nothing keeps minOccurs at or
     * below maxOccurs.
     */
    private int minOccurs;
    private int maxOccurs;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getMinOccurs() {
        return minOccurs;
    }

    public void setMinOccurs(int minOccurs) {
        this.minOccurs = minOccurs;
    }

    public int getMaxOccurs() {
        return maxOccurs;
    }

    public void setMaxOccurs(int maxOccurs) {
        this.maxOccurs = maxOccurs;
    }
}
