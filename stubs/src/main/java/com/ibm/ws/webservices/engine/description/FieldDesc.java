/*
 * Stand-in for the web-services engine's description of one bean field (its Java name, XML name
 * and XML type): an Apache Axis element description, the only kind the generated code makes.
 */
package com.ibm.ws.webservices.engine.description;

public class FieldDesc extends org.apache.axis.description.ElementDesc {

    private static final long serialVersionUID = 1L;
}
