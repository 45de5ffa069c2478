/*
 * Stand-in for the portal's property broker exception: a property or value could not be created.
 */
package com.ibm.portal.propertybroker.service;

public class CreateFailedException extends Exception {

	private static final long serialVersionUID = 1L;
}
