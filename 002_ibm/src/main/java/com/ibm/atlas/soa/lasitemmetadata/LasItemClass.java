/*
 * Holds an item class as its setters give it. The name, the parent's name and the two property
 * arrays are stored and returned unchanged, and the arrays are kept by reference.
 */
package com.ibm.atlas.soa.lasitemmetadata;

/**
 * Client copy of an item class definition: its name, its parent class and its key and other
 * properties.
 */
public class LasItemClass {

    private String name;
    private String parentClassName;
    /**
     * Key properties carry only a name and type, while the other properties use ClassProperty,
     * which adds min and max occurrence counts.
     */
    private KeyClassProperty[] keyProperties;
    private ClassProperty[] properties;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentClassName() {
        return parentClassName;
    }

    public void setParentClassName(String parentClassName) {
        this.parentClassName = parentClassName;
    }

    public KeyClassProperty[] getKeyProperties() {
        return keyProperties;
    }

    public void setKeyProperties(KeyClassProperty[] keyProperties) {
        this.keyProperties = keyProperties;
    }

    public ClassProperty[] getProperties() {
        return properties;
    }

    public void setProperties(ClassProperty[] properties) {
        this.properties = properties;
    }
}
