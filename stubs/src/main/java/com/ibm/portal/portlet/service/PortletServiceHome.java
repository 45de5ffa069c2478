/*
 * Stand-in for the portal's portlet service home (the portal is not available here): bound in
 * naming under "portletservice/<service interface name>", it hands out the service it holds.
 */
package com.ibm.portal.portlet.service;

public class PortletServiceHome {

	private final Object service;

	public PortletServiceHome(Object service) {
		this.service = service;
	}

	/** The held service, as an instance of the requested service type. */
	public Object getPortletService(Class<?> serviceType) {
		return serviceType.cast(service);
	}
}
