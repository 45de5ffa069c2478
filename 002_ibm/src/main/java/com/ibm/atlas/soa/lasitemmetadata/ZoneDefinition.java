/*
 * Holds the fields of one zone as a plain bean, filled by ZoneDefinition_Deser from its XML
 * elements. The getters and setters store and return values as given, with no checks or
 * conversion.
 */
package com.ibm.atlas.soa.lasitemmetadata;

public class ZoneDefinition {

    private String coordinates;
    private String credat;
    /**
     * Stays 0.0 until setMaxZ is called, so an absent element can't be told apart from an explicit
     * zero; minZ behaves the same way.
     */
    private double maxZ;
    private double minZ;
    private String name;
    private ZonePropertyInfo[] ZProps;
    private String areaName;

    public String getCoordinates() {
        return this.coordinates;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }

    public String getCredat() {
        return this.credat;
    }

    public void setCredat(String credat) {
        this.credat = credat;
    }

    public double getMaxZ() {
        return this.maxZ;
    }

    public void setMaxZ(double maxZ) {
        this.maxZ = maxZ;
    }

    public double getMinZ() {
        return this.minZ;
    }

    public void setMinZ(double minZ) {
        this.minZ = minZ;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ZonePropertyInfo[] getZProps() {
        return this.ZProps;
    }

    /**
     * Keeps the passed array itself rather than a copy, so later changes to that array show
     * through getZProps.
     */
    public void setZProps (ZonePropertyInfo[] ZProps) {
        this.ZProps = ZProps;
    }

    public String getAreaName() {
        return this.areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

}
