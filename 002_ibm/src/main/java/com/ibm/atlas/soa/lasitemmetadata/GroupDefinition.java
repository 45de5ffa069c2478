package com.ibm.atlas.soa.lasitemmetadata;

/**
 * Client copy of a group definition. Its fields are those of the group the server keeps (name,
 * description, attribute schema), named as ZoneClassDefinition names those of a zone class.
 */
public class GroupDefinition {

    private String name;
    private String description;
    /**
     * The attribute schema is held as unparsed text.
     */
    private String schema;
    /**
     * The time is kept as text. Unlike ZoneClassDefinition, a group has no parent name.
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

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
