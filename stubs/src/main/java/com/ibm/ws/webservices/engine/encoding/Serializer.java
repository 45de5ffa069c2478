/*
 * Stand-in for the web-services engine's serializer type: an Apache Axis serializer.
 */
package com.ibm.ws.webservices.engine.encoding;

public interface Serializer extends org.apache.axis.encoding.Serializer {
}
