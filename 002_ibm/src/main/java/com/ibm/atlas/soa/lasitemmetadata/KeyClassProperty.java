package com.ibm.atlas.soa.lasitemmetadata;

/**
 * Client copy of a key property of an item class: its name and type.
 */
public class KeyClassProperty {

    /**
     * Unlike ClassProperty, a key property has no occurrence bounds.
     */
    private String name;
    private String type;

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
}
