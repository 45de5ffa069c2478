/*
 * Stand-in for the portal's property broker exception: a property could not be accessed.
 */
package com.ibm.portal.propertybroker.service;

public class AccessFailedException extends Exception {

	private static final long serialVersionUID = 1L;
}
