/*
 * Stand-in for the portal's dynamic UI control (the portal is not available here). The portal's
 * page engine is not rebuilt: adding a shared portlet gives the new portlet instance its id on
 * the control's page, and nothing is rendered.
 */
package com.ibm.portal.dynamicui;

import com.ibm.portal.ObjectID;
import com.ibm.portal.propertybroker.property.PropertyValue;

public class DynamicUICtrl {

	private final String pageName;
	private int added;

	public DynamicUICtrl(String pageName) {
		this.pageName = pageName;
	}

	public ObjectID addSharedPortlet(ObjectID portletDefinition, String title, PropertyValue[] properties) {
		added++;
		return new ObjectID(pageName + "/" + portletDefinition.getOID() + "#" + added);
	}
}
