package com.ibm.se.ruc.utils.assets;

import java.io.Serializable;

/**
 * A <code>AssetTypeProperty</code> object represents a asset property.
 * An asset property could be a property of a specific asset class or a property of all asset instances
 * belonging to a particular asset class.
 */
public class AssetTypeProperty implements Comparable<AssetTypeProperty>, Serializable {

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
    private static final long serialVersionUID = -2151486388653315711L;

    /**
     * Only propertyName and propertyDataTypeName may not be null. Every other field is optional.
     */
    private String       propertyName;
    /**
     * The ids are not part of equals, hashCode or compareTo.
     */
    private int           propertyId;
    private String      propertyDataTypeName;
    private int         propertyDataTypeId;
    private Object       defaultValue;
    /**
     * Null means no length bound is set. Equality treats two nulls as equal.
     */
    private Integer       minLength = null;
    private Integer       maxLength = null;
    private boolean       mandatory = false;
    private boolean       primaryIdentifier = false;

    /**
     * Instantiates a new <code>AssetTypeProperty</code> based on the provided arguments.
     * 
     * @param propertyName property name
     * @param propertyDataTypeName data type name
     * @param defaultValue default value (optional)
     * @param minLength minimum length (optional)
     * @param maxLength maximum length (optional)
     * @param mandatory indicator of whether a value is mandatory
     * @param primaryIdentifier indicator of whether the value serves as a primary identifier for the asset class
     */
    public AssetTypeProperty(String propertyName, String propertyDataTypeName,
            Object defaultValue, Integer minLength, Integer maxLength,
            boolean mandatory, boolean primaryIdentifier) {
        // Both names are required because equals, hashCode and compareTo dereference them without
        // null checks.
        if(propertyName==null) {
            throw new NullPointerException();
        }
        if (propertyDataTypeName==null) {
            throw new NullPointerException();
        }
        this.propertyName = propertyName;
        this.propertyDataTypeName = propertyDataTypeName;
        this.defaultValue = defaultValue;
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.mandatory = mandatory;
        this.primaryIdentifier = primaryIdentifier;
    }

    /**
     * Returns the name of the asset type propery.
     * 
     * @return name of the asset property
     */
    public String getPropertyName() {
        return propertyName;
    }

    /**
     * Sets the value of the asset type property name.
     * 
     * @param propertyName an asset type property name
     */
    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    /**
     * Gets the data type name of this asset type property.
     * 
     * @return data type name of this asset type property
     */
    public String getPropertyDataTypeName() {
        return propertyDataTypeName;
    }

    /**
     * Sets the data type name of this asset type property.
     * @param propertyDataTypeName data type name of this asset type property
     */
    public void setPropertyDataTypeName(String propertyDataTypeName) {
        this.propertyDataTypeName = propertyDataTypeName;
    }

    /**
     * Gets the default value of this property
     * 
     * @return default value of this property
     */
    public Object getDefaultValue() {
        return defaultValue;
    }

    /**
     * Sets the default value of this property
     * 
     * @param defaultValue new default value for this property
     */
    public void setDefaultValue(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    /**
     * Gets the minimum length of this property.
     * 
     * @return minimum length of this property
     */
    public Integer getMinLength() {
        return minLength;
    }

    /**
     * Sets the minimum length of this property.
     * 
     * @param minLength minimum length of this property
     */
    public void setMinLength(Integer minLength) {
        this.minLength = minLength;
    }

    /**
     * Gets the maximum length of this property.
     * 
     * @return maximum length of this property
     */
    public Integer getMaxLength() {
        return maxLength;
    }

    /**
     * Sets the maximum length of this property.
     * 
     * @param maxLength  maximum length of this property
     */
    public void setMaxLength(Integer maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * Gets the boolean flag indicating whether this property is mandatory.
     * 
     * @return boolean flag indicating whether this property is mandatory
     */
    public Boolean getMandatory() {
        // The boolean field is autoboxed on return. The setters unbox their Boolean argument, so
        // passing null throws NullPointerException.
        return mandatory;
    }

    /**
     * Sets the boolean flag to indicate whether this property is mandatory.
     * 
     * @param mandatory boolean flag to indicate whether this property is mandatory
     */
    public void setMandatory(Boolean mandatory) {
        this.mandatory = mandatory;
    }

    /**
     * Gets the boolean flag indicating whether this property is a primary identifier.
     * 
     * @return boolean flag indicating whether this property is a primary identifier
     */
    public Boolean getPrimaryIdentifier() {
        return primaryIdentifier;
    }

    /**
     * Sets the boolean flag indicating whether this property is a primary identifier
     * 
     * @param primaryIdentifier boolean flag indicating whether this property is a primary identifier
     */
    public void setPrimaryIdentifier(Boolean primaryIdentifier) {
        this.primaryIdentifier = primaryIdentifier;
    }

    public String toString () {
        StringBuilder sb = new StringBuilder("[").append(propertyName).
        append(" type=").append(propertyDataTypeName).
        append(", defaultValue=").append(defaultValue).
        append(", minLength=").append(minLength).
        append(", maxLength=").append(maxLength).
        append(", mandatory=").append(mandatory).
        append(", primaryIdentifier=").append(primaryIdentifier).append("]");

        return sb.toString();
    }

    /**
     * The equals method overrides the original equals method in Object.
     * Two AssetTypeProperty objects are equal iff all their member variables are equal.
     *
     * @param o the object to compare
     * @return boolean true if given object is an AssetTypeProperty with the same member variables. false otherwise.
     */
    public boolean equals(Object o) {
        // If the object is compared with itself then return true
        if (o == this) {
            return true;
        }

        /* Check if o is an instance of AssetTypeProperty or not
          "null instanceof [type]" also returns false */
        if (!(o instanceof AssetTypeProperty)) {
            return false;
        }

        /* typecast o to AssetTypeProperty so that we can compare data members      */
        AssetTypeProperty prop = (AssetTypeProperty) o;

        // Compare the data members and return accordingly
        if (propertyName.equals(prop.propertyName) &&
                propertyDataTypeName.equals(prop.propertyDataTypeName) &&
                (defaultValue==null ? prop.defaultValue == null : defaultValue.equals(prop.defaultValue)) &&
                (minLength==null ? prop.minLength == null : minLength.equals(prop.minLength)) &&
                (maxLength==null ? prop.maxLength == null : maxLength.equals(prop.maxLength)) &&
                mandatory == prop.mandatory &&
                primaryIdentifier == prop.primaryIdentifier) {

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
        int result = 17;
        int c = 0; // collect the hash code of each member variable
        c = propertyName.hashCode();
        result = 31*result + c;

        c = propertyDataTypeName.hashCode();
        result = 31*result + c;

        c = defaultValue == null ? 0 : defaultValue.hashCode();
        result = 31*result + c;

        // Adds the raw int value, which is the same as Integer.hashCode. A null length adds 0, the
        // same as a length of 0.
        result = 31*result + (minLength == null ? 0 : minLength.intValue());
        result = 31*result + (maxLength == null ? 0 : maxLength.intValue());
        // A true flag contributes 1 and a false flag contributes 0, e.g. mandatory=true adds 1
        // after the multiplication by 31.
        result = 31*result + (mandatory == true? 1 : 0);
        result = 31*result + (primaryIdentifier == true? 1 : 0);


        return result;
    }

    /**
     * Compares two asset property objects. If only one of the objects is defined as a primary
     * identifier, that object sorts first ("smaller") regardless of the name.
     * If either both objects are defined as primary identifiers or both objects are NOT defined as primary
     * identifiers, the objects are ordered by property name (by String comparison).
     * 
     * @return a positive value if this object is "larger", a negative value if o is "larger", 0 if the names are equal
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo(AssetTypeProperty o) {

        if (o.primaryIdentifier && !primaryIdentifier) return 1;

        if (!o.primaryIdentifier && primaryIdentifier) return -1;

        // same identifier type, order by name
        return propertyName.compareTo(o.propertyName);

    }

    public int getPropertyDataTypeId() {
        return propertyDataTypeId;
    }

    public void setPropertyDataTypeId(int assetTypePropertyDataTypeId) {
        this.propertyDataTypeId = assetTypePropertyDataTypeId;
    }

    public int getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(int assetTypePropertyId) {
        this.propertyId = assetTypePropertyId;
    }




}
