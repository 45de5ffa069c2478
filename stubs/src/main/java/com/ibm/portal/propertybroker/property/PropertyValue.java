/*
 * Stand-in for the portal's property broker value (the portal is not available here): a value of
 * a property, handed to a launched portlet.
 */
package com.ibm.portal.propertybroker.property;

public class PropertyValue {

	private final PropertyController property;
	private final Object value;

	public PropertyValue(PropertyController property, Object value) {
		this.property = property;
		this.value = value;
	}
}
