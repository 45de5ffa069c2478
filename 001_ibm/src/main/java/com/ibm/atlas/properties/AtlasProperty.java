package com.ibm.atlas.properties;

import com.ibm.atlas.exception.AtlasPropertyException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.types.AtlasType;

import java.util.Vector;

/**
 *
 * Represents a type of property that can be required or optional.
 * It contains the name of the property, a vector of property instances, the number of 
 * occurrences of this property type and the default value of the property.
 *
 *
 */
public class AtlasProperty {
	static final String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

	// The name of the AtlasProperty.
	private String name = null;
	
	// The Class of instances allowed as members of the propertyInstances 
	// Vector.
	private Class propertyClass = null;
	
	// The minimum number of occurrences (minOccurs) of this property type.
	private int minOccurs = 0;
	
	// The maximum number of occurrences (maxOccurs) of this property type.
	private int maxOccurs = 1;
	
	// The default property instance of this property type.
	private AtlasType defaultValue = null;
	
	// This vector contains the individual instances of this property. The number of instances
	// must not be greater than maxOccurs or less then minOccurs.
	private Vector propertyInstances = null;
	
	
	/**
	 * Constructor which creates a property with no instances and no default value.
	 * @param name java.lang.String, the name of this property.
	 * @param propertyClass java.lang.Class, the Class of instances allowed as members of the propertyInstances 
	 * Vector.
	 */
	public AtlasProperty(String name, Class propertyClass) {
		// Set the name, type and propertyClass.
		this.name = name;
		this.propertyClass = propertyClass;

		// Create an empty propertyInstances Vector.
		propertyInstances = new Vector();
	}
	
	/**
	 * Public constructor which is used to construct all other AtlasProperty objects.
	 * @param name java.lang.String, the name of this property.
	 * @param propertyClass java.lang.Class, the Class of instances allowed as members 
	 * of the propertyInstances Vector.
	 * @param minOccurs int, the minimum number of occurrences of this property.
	 * @param maxOccurs int, the maximum number of occurrences of this property.
	 * @param propertyInstances AtlasType[], an array of instances to populate
	 * the propertyInstances Vector.
	 * @param defaultValue AtlasType, the default value of this property, or null for none.
	 * @throws AtlasPropertyException if an instance or the default value is not an instance
	 * of propertyClass, or if there are more instances than maxOccurs.
	 */
	public AtlasProperty(String name, Class propertyClass, int minOccurs, int maxOccurs,
		AtlasType[] propertyInstances, AtlasType defaultValue)
		throws AtlasPropertyException {
		// Set the name, type, propertyClass, minOccurs, maxOccurs and default value.
		this.name = name;
		// The bounds are stored without the checks in setMinOccurs and setMaxOccurs, so any values
		// are accepted here, including minOccurs greater than maxOccurs.
		this.propertyClass = propertyClass;
		this.minOccurs = minOccurs;
		this.maxOccurs = maxOccurs;
		// The Vector must exist before the loop because addPropertyInstance reads its size against
		// maxOccurs.
		this.propertyInstances = new Vector();
		// Add instances from the array propertyInstances to the 
		// propertyInstances Vector if it is not null.
		if(propertyInstances != null) {
			for(int i = 0; i < propertyInstances.length; i++) {
				// Each element passes the maxOccurs and class checks, so the first failing element
				// aborts construction after the earlier ones were added. A null element fails the
				// class check.
				addPropertyInstance(propertyInstances[i]);
			}
		}
		// Set the default value; a null default leaves it undefined.
		if (defaultValue != null) {
			setDefaultValue(defaultValue);
		}
	}
	
	/**
	 * @return java.lang.String, the name of this property.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the name of the property.
	 * @param name java.lang.String, the new name of the property.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return AtlasType, this property's default value.
	 */
	public AtlasType getDefaultValue() {
		return defaultValue;
	}

	/**
	 * Sets the default value of this property.
	 * @param defaultValue AtlasType, the new default value.
	 * @throws AtlasPropertyException if this defaultValue parameter is not an instance
	 * of propertyClass.
	 */
	public void setDefaultValue(AtlasType defaultValue)
		throws AtlasPropertyException {
		// Class.isInstance returns false for null, so a null default value is rejected with an
		// exception.
		checkInstanceValidity(defaultValue);
		this.defaultValue = defaultValue;
	}

	/**
	 * @return int, the maxOccurs.
	 */
	public int getMaxOccurs() {
		return maxOccurs;
	}

	/**
	 * Sets the maxOccurs.
	 * @param maxOccurs int, the maxOccurs.
	 * @throws AtlasPropertyException if maxOccurs is less then 1.
	 */
	public void setMaxOccurs(int maxOccurs) throws AtlasPropertyException {
		// Only the bound is checked. Lowering maxOccurs below the current instance count is
		// accepted and leaves existing instances in place.
		if(maxOccurs > 0)
			this.maxOccurs = maxOccurs;
		else
			throw new AtlasPropertyException(MessageCode.ATL08001E, null);
	}

	/**
	 * @return int, the minOccurs.
	 */
	public int getMinOccurs() {
		return minOccurs;
	}

	/**
	 * Sets the minOccurs.
	 * @param minOccurs int, the minOccurs.
	 * @throws AtlasPropertyException if minOccurs is less then 0.
	 */
	public void setMinOccurs(int minOccurs) throws AtlasPropertyException {
		// Raising minOccurs above the current instance count is accepted. Only later removals are
		// blocked by it.
		if(minOccurs >= 0)
			this.minOccurs = minOccurs;
		else
			throw new AtlasPropertyException(MessageCode.ATL08001E, null);
	}

	/**
	 * Adds an instance to propertyInstances.
	 * @param instance AtlasType, the instance to add to the propertyInstances.
	 * @throws AtlasPropertyException if the maximum number of occurrences have already 
	 * been reached or if instance is not an instance of propertyClass.
	 */
	public void addPropertyInstance(AtlasType instance) throws AtlasPropertyException {
		// The count is checked before the class, so a full property reports the same error even
		// for a wrong-typed instance.
		if(propertyInstances.size() < maxOccurs) {
			// Check that instance is of the propertyClass type.
			checkInstanceValidity(instance);
			propertyInstances.add(instance);
		} else
			throw new AtlasPropertyException(MessageCode.ATL08001E, null);
	}
	
	/**
	 * Removes an instance from the propertyInstances at position 'index'.
	 * @param index int, the position from which the instance is to be
	 * removed from the propertyInstances.
	 * @throws AtlasPropertyException if minimum number of occurrences are passed 
	 * by removing this instance or if index is outside the bounds of the 
	 * propertyInstances.
	 */
	public AtlasType removePropertyInstance(int index)
		throws AtlasPropertyException {
		// Both failure cases throw the same ATL08001E message code, so callers cannot tell a bad
		// index from the minOccurs limit.
		if(index >= 0 && index < propertyInstances.size()) {
			// Removal is allowed only while the count exceeds minOccurs. For example, with
			// minOccurs 1 and one instance, removal throws.
			if(propertyInstances.size() > minOccurs)
				return (AtlasType)propertyInstances.remove(index);
			else
				throw new AtlasPropertyException(MessageCode.ATL08001E, null);
		} else
			throw new AtlasPropertyException(MessageCode.ATL08001E, null);
	}

	/**
	 * Gets the instance from the propertyInstances at position 'index'.
	 * @param index int, the position from which the instance is to be
	 * retrieved from the propertyInstances.
	 * @return AtlasType, the instance at position 'index' in the propertyInstances.
	 * @throws AtlasPropertyException if index is outside the bounds of the 
	 * propertyInstances.
	 */
	public AtlasType getPropertyInstance(int index)
		throws AtlasPropertyException {
		if(index >= 0 && index < propertyInstances.size())
			return (AtlasType) propertyInstances.get(index);
		else
			throw new AtlasPropertyException(MessageCode.ATL08001E, null);
	}
	
	/**
	 * @return boolean, True if minOccurs > 0.
	 */
	public boolean isMandatory() {
		// This is the exact complement of isOptional; both depend only on minOccurs, not on the
		// instances held.
		if(minOccurs > 0)
			return true;
		else
			return false;
	}

	/**
	 * @return boolean, True if minOccurs < 1.
	 */
	public boolean isOptional() {
		if(minOccurs < 1)
			return true;
		else
			return false;
	}

	/**
	 * @return int, the number of elements in the propertyInstances. 
	 */
	public int numberOfInstances() {
		return propertyInstances.size();
	}

	/**
	 * Checks that instances are of the right class.
	 * @param instance AtlasType, the instance to check.
	 * @throws AtlasPropertyException if this parameter is not an instance
	 * of propertyClass.
	 */
	private void checkInstanceValidity(AtlasType instance)
		throws AtlasPropertyException {
		if(!propertyClass.isInstance(instance))
			throw new AtlasPropertyException(MessageCode.ATL08001E, null);
	}
}
