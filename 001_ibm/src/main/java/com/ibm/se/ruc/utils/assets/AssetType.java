package com.ibm.se.ruc.utils.assets;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;

/**
 * This class represents asset type.
 */
public class AssetType implements Serializable {

    public static final String COPYRIGHT =
            "Licensed Materials - Property of Northwind Systems " +
            "5724-Y62 " +
            "WebSphere Sensor Events " +
            "(c) Copyright Northwind Systems 2009  " +
            "All rights reserved. " +
            "US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by " +
            "GSA ADP Schedule Contract with Northwind Systems.";

    /**
     * Serial version UID
     */
    private static final long                   serialVersionUID            = -6998988241537482157L;

    private int                                 assetTypeId;                      // asset type id

    private String                              assetTypeName;                    // asset type name

    private Integer                             parentAssetTypeId;                // parent asset type id

    private String                              assetTypeDescription;             // asset type description

    private List<AssetTypeProperty> assetTypeClassProperties; // the list of asset type class properties that belong to this asset type

    private List<AssetTypeProperty> assetTypeInstanceProperties; // the list of asset type instance properties that belong to this asset type

    private Timestamp                           lastUpdateTime;


    /**
     * Leaves assetTypeName null. A name must be set before equals or hashCode is called, because
     * both dereference it.
     */
    public AssetType() {};


    /**
     * Instantiates a new <code>AssetType</code> based on the provided arguments.
     *
     * @param assetTypeName the asset type name
     * @param parentAssetTypeId the parent asset type id
     * @param assetTypeDescription the asset type description
     * @param assetTypeClassProperties the collection of the asset type class properties belonging to this asset type
     * @param assetTypeInstanceProperties the collection of the asset type instance properties belonging to this asset type
     */
    public AssetType(String assetTypeName, Integer parentAssetTypeId, String assetTypeDescription,
            List<AssetTypeProperty> assetTypeClassProperties, List<AssetTypeProperty> assetTypeInstanceProperties) {
        // The name is mandatory because equality and hashing dereference it without a null check.
        // All other fields may be null.
        if (assetTypeName == null) {
            throw new NullPointerException();
        }
        this.assetTypeName = assetTypeName;
        this.parentAssetTypeId = parentAssetTypeId;
        this.assetTypeDescription = assetTypeDescription;
        // The lists are stored by reference. Later changes to the caller's lists are seen here and
        // change equals and hashCode.
        this.assetTypeClassProperties = assetTypeClassProperties;
        this.assetTypeInstanceProperties = assetTypeInstanceProperties;
    }

    /**
     * Returns the name of this asset type.
     * 
     * @return name of this asset type
     */
    public String getAssetTypeName() {
        return assetTypeName;
    }

    /**
     * Sets the name of this asset type.
     * 
     * @param assetTypeName the new name for the asset type
     */
    public void setAssetTypeName(String assetTypeName) {
        this.assetTypeName = assetTypeName;
    }

    /**
     * Gets the id of the parent of this asset type.
     * 
     * @return the id of the parent of this asset type
     */
    public Integer getParentAssetTypeId() {
        return parentAssetTypeId;
    }

    /**
     * Sets the id of the parent of this asset type.
     * 
     * @param parentAssetTypeId the new id of the parent of this asset type
     */
    public void setParentAssetTypeId(Integer parentAssetTypeId) {
        this.parentAssetTypeId = parentAssetTypeId;
    }

    /**
     * Returns the description for this asset type.
     * 
     * @return description for this asset type
     */
    public String getAssetTypeDescription() {
        return assetTypeDescription;
    }

    /**
     * Sets the description for this asset type.
     * 
     * @param assetTypeDescription the new description for this asset type
     */
    public void setAssetTypeDescription(String assetTypeDescription) {
        this.assetTypeDescription = assetTypeDescription;
    }

    /**
     * Gets the collection of asset type instance properties belonging to this asset type.
     * 
     * @return collection of asset type instance properties belonging to this asset type
     */
    public List<AssetTypeProperty> getAssetTypeProperties() {
        // Despite its name, this accessor returns the instance properties. The class properties
        // have their own accessor below.
        return assetTypeInstanceProperties;
    }

    /**
     * Sets the collection of asset type instance properties belonging to this asset type.
     * 
     * @param assetTypeProperties the new collection of asset type instance properties for this asset type
     */
    public void setAssetTypeProperties(List<AssetTypeProperty> assetTypeProperties) {
        this.assetTypeInstanceProperties = assetTypeProperties;
    }

    /**
     * Gets the collection of asset type class properties belonging to this asset type.
     * 
     * @return collection of asset type class properties belonging to this asset type
     */
    public List<AssetTypeProperty> getAssetTypeClassProperties() {
        return assetTypeClassProperties;
    }

    /**
     * Sets the collection of the asset type class properties belonging to this asset type.
     * 
     * @param assetTypeClassProperties the collection of asset type class properties belonging to this asset type
     */
    public void setAssetTypeClassProperties(List<AssetTypeProperty> assetTypeClassProperties) {
        this.assetTypeClassProperties = assetTypeClassProperties;
    }

    /**
     * Class properties, the id and lastUpdateTime are left out of this text form.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("[").append(assetTypeName).append(": parent=").append(parentAssetTypeId).
        append(", description=").append(assetTypeDescription).append(", assetTypeInstanceProperties={").append(assetTypeInstanceProperties).append("}]");

        return sb.toString();
    }

    /**
     * The equals method overrides the original equals method in Object.
     * Two AssetType objects are equal iff all their member variables are equal.
     *
     * @param o the object to compare
     * @return boolean true if given object is an AssetType with the same member variables. false otherwise.
     */
    public boolean equals(Object o) {
        // If the object is compared with itself then return true
        if (o == this) {
            return true;
        }

        /* Check if o is an instance of AssetType or not
          "null instanceof [type]" also returns false */
        if (!(o instanceof AssetType)) {
            return false;
        }

        /* typecast o to AssetType so that we can compare data members      */
        AssetType a = (AssetType) o;

        // Compare the data members and return accordingly
        if (assetTypeName.equals(a.assetTypeName) &&
                (parentAssetTypeId == null ? a.parentAssetTypeId == null : parentAssetTypeId.equals(a.parentAssetTypeId)) &&
                (assetTypeDescription == null ? a.assetTypeDescription == null : assetTypeDescription.equals(a.assetTypeDescription)) &&
                (assetTypeClassProperties == null ? a.assetTypeClassProperties == null : assetTypeClassProperties.equals(a.assetTypeClassProperties)) &&
                (assetTypeInstanceProperties == null ? a.assetTypeInstanceProperties == null : assetTypeInstanceProperties.equals(a.assetTypeInstanceProperties))) {
            return true;
        }
        return false;
    }

    /**
     * Return the hash code of this object by combining hashcode of member variables
     *
     * @return integer hashcode of this object
     */
    public int hashCode() {
        // Uses the same fields as equals, so equal objects hash alike. Each step computes
        // 31*result + c; with a name hash of 5 the first step gives 31*17 + 5 = 532. A null field
        // adds 0.
        int result = 17;
        int c = 0; // collect the hash code of each member variable
        c = assetTypeName.hashCode();
        result = 31*result + c;

        c = parentAssetTypeId == null ? 0 : parentAssetTypeId.hashCode();
        result = 31*result + c;

        c = assetTypeDescription == null ? 0 : assetTypeDescription.hashCode();
        result = 31*result + c;

        c = assetTypeClassProperties == null ? 0 : assetTypeClassProperties.hashCode();
        result = 31*result + c;

        c = assetTypeInstanceProperties == null ? 0 : assetTypeInstanceProperties.hashCode();
        result = 31*result + c;


        return result;
    }



    /**
     * Returns time of the last update of this asset type.
     */
    public Timestamp getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(Timestamp lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * @return the assetTypeId
     */
    public int getAssetTypeId() {
        return assetTypeId;
    }

    /**
     * @param assetTypeId the assetTypeId to set
     */
    public void setAssetTypeId(int assetTypeId) {
        this.assetTypeId = assetTypeId;
    }





}
