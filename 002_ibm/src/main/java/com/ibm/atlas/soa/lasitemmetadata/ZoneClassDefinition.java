/*
 * Holds a zone class as its setters give it. Every field is a String that stays null until set,
 * and none of the values is checked or parsed here.
 */
package com.ibm.atlas.soa.lasitemmetadata;

/**
 * Client copy of a zone class definition, filled by ZoneClassDefinition_Deser.
 */
public class ZoneClassDefinition {

    private String name;
    private String description;
    private String schema;
    /**
     * Only the parent's name is stored, not a link to its definition, so the hierarchy has to be
     * resolved by name elsewhere.
     */
    private String parentZoneClassName;
    /**
     * Stored as text, with no time format enforced by this class.
     */
    private String lastUpdateTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public String getParentZoneClassName() {
        return parentZoneClassName;
    }

    public void setParentZoneClassName(String parentZoneClassName) {
        this.parentZoneClassName = parentZoneClassName;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
