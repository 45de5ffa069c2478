package com.ibm.atlas.properties;

import com.ibm.atlas.exception.AtlasPropertyException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.types.AtlasType;

import java.util.Vector;

/**
 * Concrete implementation of a named property. <br>
 * An {@link AtlasProperty} object keeps instances of a specific concrete implementation of {@link AtlasType}, given
 * by its property class, bounded by a minimum and a maximum number of occurrences.
 */
public class AtlasProperty {
    static final String cpr = "Licensed Materials - Property of Sample Vendor\r\n" + "\r\n" + "(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n"
            + "\r\n" + "US Government Users Restricted Rights - Use, duplication or\r\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "Sample Vendor.\r\n";

    /**
     * Fields start with an optional single occurrence: minOccurs 0 and maxOccurs 1.
     */
    private String name = null;

    private Class propertyClass = null;

    private int minOccurs = 0;

    private int maxOccurs = 1;

    private AtlasType defaultValue = null;

    private Vector propertyInstances = null;

    /**
     * Default constructor. <br>
     * This instance of {@link AtlasProperty} is instanced with a property name and the class which defines which kind
     * of value this property represents.
     * @param name
     *            The name of this property.
     * @param propertyClass
     *            The class of the {@link AtlasType} which will be associated with this property. This cannot be null and
     *            the given class should be a concrete implementation of {@link AtlasType}.
     */
    public AtlasProperty(String name, Class propertyClass) {
        this.name = name;
        this.propertyClass = propertyClass;
        // The instance list starts empty even when minOccurs is above zero; the lower bound only
        // limits removals, not construction.
        this.propertyInstances = new Vector();
    }

    /**
     * Constructor. <br>
     * This instance of {@link AtlasProperty} is instanced with a property name and the class which defines which kind
     * of value this property represents. This constructor allows also the specification of the boundaries on how many
     * times this property can occur, its initial instances and its default value.
     * @param name
     *            The name of this property.
     * @param propertyClass
     *            The class of the {@link AtlasType} which will be associated with this property. This cannot be null and
     *            the given class should be a concrete implementation of {@link AtlasType}.
     * @param minOccurs
     *            The valid minimum number of occurrences of this property. A value of 0 defines this property as
     *            optional. Values of 1 or more defines this property as mandatory.
     * @param maxOccurs
     *            The valid maximum number of occurrences of this property.
     * @param propertyInstances
     *            The initial values of this property. These must be all instances of the type defined by the
     *            <code>propertyClass</code> parameter.
     * @param defaultValue
     *            The default value for this property. It must be an instance of the type defined by the
     *            <code>propertyClass</code> parameter.
     * @exception AtlasPropertyException
     */
    public AtlasProperty(String name, Class propertyClass, int minOccurs, int maxOccurs, AtlasType[] propertyInstances,
            AtlasType defaultValue) throws AtlasPropertyException {
        this.name = name;
        this.propertyClass = propertyClass;
        this.minOccurs = minOccurs;
        this.maxOccurs = maxOccurs;
        // The list must exist before the loop, because addPropertyInstance reads its size and adds
        // to it.
        this.propertyInstances = new Vector();
        if (propertyInstances != null) {
            for (int i = 0; i < propertyInstances.length; i++) {
                // Each initial value goes through the same checks as a later add, so more values
                // than maxOccurs, or one of the wrong class, makes the constructor throw part way
                // through. The order matters: maxOccurs has to be assigned before this loop runs.
                addPropertyInstance(propertyInstances[i]);
            }
        }
        // The default value is checked last and must match propertyClass; a null default leaves
        // the default undefined.
        if (defaultValue != null) {
            setDefaultValue(defaultValue);
        }
    }

    /**
     * Returns the name of this property.
     * @return This property's name.
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the name of this property.
     * @param name
     *            The property's name.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the value which has been defined as the one to be assumed if no other is found for this property.
     * @return The default value for this property. <code>null</code> if not defined.
     */
    public AtlasType getDefaultValue() {
        return defaultValue;
    }

    /**
     * Sets the value which has been defined as the one to be assumed if no other is found for this property. <br>
     * @param defaultValue
     *            The default value for this property.
     * @see AtlasProperty#getDefaultValue()
     * @exception AtlasPropertyException
     */
    public void setDefaultValue(AtlasType defaultValue) throws AtlasPropertyException {
        // Because isInstance rejects null, a default can never be cleared by passing null.
        checkInstanceValidity(defaultValue);
        this.defaultValue = defaultValue;
    }

    /**
     * Returns the currently defined limit for the number of occurrences of this property. <br>
     * Once a property has reached this limit, it is not possible to add to it new instances.
     * @return The maximum number of instances for this property.
     */
    public int getMaxOccurs() {
        return maxOccurs;
    }

    /**
     * Set the currently defined limit for the number of occurrences of this property. <br>
     * Once a property has reached this limit, it is not possible to add to it new instances. <br>
     * The given value must be greater than 0.
     * @param maxOccurs
     *            The maximum number of instances for this property.
     * @see AtlasProperty#getMaxOccurs()
     * @exception AtlasPropertyException
     */
    public void setMaxOccurs(int maxOccurs) throws AtlasPropertyException {
        // Zero and negative limits are rejected. A limit below the current instance count is
        // accepted; it only blocks further adds.
        if (maxOccurs > 0) {
            this.maxOccurs = maxOccurs;
            return;
        }
        // MSG_CODE: ATL08001E
        throw new AtlasPropertyException(MessageCode.ATL08001E, null);
    }

    /**
     * Return the currently set lower limit for the number of occurrences of this property. <br>
     * Instances cannot be removed once the number of occurrences has reached this limit.
     * @return The minimum number of instances for this property.
     */
    public int getMinOccurs() {
        return minOccurs;
    }

    /**
     * Set the lower limit for the number of occurrences of this property. <br>
     * Instances cannot be removed once the number of occurrences has reached this limit.
     * @param minOccurs
     *            The desired number of occurrences. <br>
     *            This value should be greater than or equal to 0.
     * @see AtlasProperty#getMinOccurs()
     * @exception AtlasPropertyException
     */
    public void setMinOccurs(int minOccurs) throws AtlasPropertyException {
        // Zero is allowed and makes the property optional. There is no check against maxOccurs or
        // the current count.
        if (minOccurs >= 0) {
            this.minOccurs = minOccurs;
        } else {
            throw new AtlasPropertyException(MessageCode.ATL08001E, null);
        }
    }

    /**
     * Adds a new instance of the {@link AtlasType} referred by this property. If the given instance does not conform
     * with the class allowed by this {@link AtlasProperty} object, an {@link AtlasPropertyException} is thrown. <br>
     * Besides, addition of a new instance must be allowed by the specified limit of occurrences of this property.
     * @param instance
     *            The new instances to be added.
     * @exception AtlasPropertyException
     */
    public void addPropertyInstance(AtlasType instance) throws AtlasPropertyException {
        // check whether the maximum number of instances is allowing this
        // operation to be performed
        if (propertyInstances.size() < maxOccurs) {
            // check whether this is an instance which can be added to the
            // current property
            checkInstanceValidity(instance);
            // adds the given new instance to this property
            propertyInstances.add(instance);
        } else {
            // MSG_CODE: ATL08001E
            throw new AtlasPropertyException(MessageCode.ATL08001E, null);
        }
    }

    /**
     * Removes the instance found at the given index.
     * @param index
     *            The index of the instance to be removed. Index starts at 0.
     * @return The instance removed.
     * @exception AtlasPropertyException
     */
    public AtlasType removePropertyInstance(int index) throws AtlasPropertyException {
        // check whether there is an instance at this specified index
        if ((index < 0) || (index >= propertyInstances.size())) {
            // MSG_CODE: ATL08001E
            throw new AtlasPropertyException(MessageCode.ATL08001E, null);
        } else if (propertyInstances.size() > minOccurs) {
            // removes the instance found at this position
            return (AtlasType) propertyInstances.remove(index);
        } else {
            // MSG_CODE: ATL08001E
            throw new AtlasPropertyException(MessageCode.ATL08001E, null);
        }
    }

    /**
     * Retrieves the instance of this property occurring at this index. It fails in case the given index is not set.
     * @param index
     *            The index of this instance.
     * @return The instance found at this index.
     * @exception AtlasPropertyException
     */
    public AtlasType getPropertyInstance(int index) throws AtlasPropertyException {
        // check whether there is an instance at this specified index
        if ((index < 0) || (index >= propertyInstances.size())) {
            // MSG_CODE: ATL08001E
            throw new AtlasPropertyException(MessageCode.ATL08001E, null);
        } else {
            // returns the instance found at this position
            return (AtlasType) propertyInstances.get(index);
        }
    }

    /**
     * Returns whether this is a mandatory, i.e. a required property. The return values depends on the specified value
     * for its minimum number of occurrences.
     * @return <code>true</code> for a mandatory property, <code>false</code> otherwise.
     */
    public boolean isMandatory() {
        // isMandatory and isOptional are always opposites, both decided by minOccurs alone.
        if (minOccurs > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns whether this is an optional property. The return values depends on the specified value for its minimum
     * number of occurrences.
     * @return <code>true</code> for an optional property, <code>false</code> otherwise.
     */
    public boolean isOptional() {
        if (minOccurs < 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the number of instances found for this property.
     * @return The current number of instances.
     */
    public int numberOfInstances() {
        return propertyInstances.size();
    }

    /**
     * Checks whether the given instance is an instance valid for this property.
     * @param instance
     *            The instance to be checked
     * @exception AtlasPropertyException
     */
    private void checkInstanceValidity(AtlasType instance) throws AtlasPropertyException {
        // Subclasses of propertyClass also pass, because isInstance accepts any assignable type.
        if (!propertyClass.isInstance(instance)) {
            // MSG_CODE: ATL08001E
            throw new AtlasPropertyException(MessageCode.ATL08001E, null);
        }
    }

}
