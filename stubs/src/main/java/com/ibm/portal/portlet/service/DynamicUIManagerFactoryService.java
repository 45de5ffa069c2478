/*
 * Stand-in for the portal's dynamic UI factory service (the portal is not available here): gives
 * a portlet the control for adding portlets to a named page during a request.
 */
package com.ibm.portal.portlet.service;

import com.ibm.portal.dynamicui.DynamicUICtrl;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

public class DynamicUIManagerFactoryService {

	public DynamicUICtrl getDynamicUICtrl(PortletRequest request, PortletResponse response, String pageName) {
		return new DynamicUICtrl(pageName);
	}
}
