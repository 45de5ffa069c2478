/*
 * Stand-in for the portal's property broker service (the portal is not available here): the
 * service object behind "portletservice/com.ibm.portal.propertybroker.service.PropertyBrokerService",
 * which is also its property factory.
 */
package com.ibm.portal.propertybroker.service;

import com.ibm.portal.propertybroker.property.PropertyController;
import com.ibm.portal.propertybroker.property.PropertyValue;

import javax.portlet.PortletRequest;

public class PropertyBrokerService implements PropertyFactory {

	public PropertyController createProperty(PortletRequest request) {
		return new PropertyController();
	}

	public PropertyValue createPropertyValue(PortletRequest request, PropertyController property, Object value) {
		return new PropertyValue(property, value);
	}
}
