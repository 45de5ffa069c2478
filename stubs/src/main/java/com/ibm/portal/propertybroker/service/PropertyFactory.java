/*
 * Stand-in for the portal's property broker factory (the portal is not available here): creates
 * the properties and property values a portlet passes to the portlets it launches.
 */
package com.ibm.portal.propertybroker.service;

import com.ibm.portal.propertybroker.property.PropertyController;
import com.ibm.portal.propertybroker.property.PropertyValue;

import javax.portlet.PortletRequest;

public interface PropertyFactory {

	PropertyController createProperty(PortletRequest request) throws CreateFailedException;

	PropertyValue createPropertyValue(PortletRequest request, PropertyController property, Object value)
			throws CreateFailedException, AccessFailedException;
}
