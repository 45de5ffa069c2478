/*
 * Stand-in for the web-services engine's deserializer type: an Apache Axis deserializer.
 */
package com.ibm.ws.webservices.engine.encoding;

public interface Deserializer extends org.apache.axis.encoding.Deserializer {
}
