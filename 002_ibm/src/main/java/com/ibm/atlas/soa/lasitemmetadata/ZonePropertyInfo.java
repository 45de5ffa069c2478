/*
 * Plain bean for one zone property, filled by ZonePropertyInfo_Deser and carried in the ZProps
 * array of a ZoneDefinition. Its accessors read and write the fields directly, without validation.
 */
package com.ibm.atlas.soa.lasitemmetadata;

public class ZonePropertyInfo {
    private String attr;
    /**
     * The int fields start at 0 and keep that value when the matching element never arrives, so 0
     * can't be told apart from a missing value.
     */
    private int attrOrder;
    private String credat;
    private String type;
    private String value;
    private int zoneClassId;
    private int zonePropPos;

    public String getAttr() {
        return this.attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public int getAttrOrder() {
        return this.attrOrder;
    }

    public void setAttrOrder(int attrOrder) {
        this.attrOrder = attrOrder;
    }

    public String getCredat() {
        return this.credat;
    }

    public void setCredat(String credat) {
        this.credat = credat;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getZoneClassId() {
        return this.zoneClassId;
    }

    public void setZoneClassId(int zoneClassId) {
        this.zoneClassId = zoneClassId;
    }

    public int getZonePropPos() {
        return this.zonePropPos;
    }

    public void setZonePropPos(int zonePropPos) {
        this.zonePropPos = zonePropPos;
    }

}
