/*
 * Stand-in for the portal's property broker property (the portal is not available here): the name
 * and type of a property that a portlet publishes.
 */
package com.ibm.portal.propertybroker.property;

public class PropertyController {

	private String name;
	private String type;

	public void setName(String name) {
		this.name = name;
	}

	public void setType(String type) {
		this.type = type;
	}
}
