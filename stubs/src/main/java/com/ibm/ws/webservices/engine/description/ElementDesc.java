/*
 * Stand-in for the web-services engine's description of a bean field written as an element.
 */
package com.ibm.ws.webservices.engine.description;

public class ElementDesc extends FieldDesc {

    private static final long serialVersionUID = 1L;
}
