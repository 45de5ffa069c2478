/*
 * Stand-in for the portal's URL generator factory service (the portal is not available here):
 * the portlets look it up, and call none of its members.
 */
package com.ibm.portal.portlet.service;

public class URLGeneratorFactoryService {
}
