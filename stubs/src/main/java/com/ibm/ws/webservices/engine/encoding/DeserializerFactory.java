/*
 * Stand-in for the web-services engine's deserializer factory type: an Apache Axis deserializer
 * factory.
 */
package com.ibm.ws.webservices.engine.encoding;

public interface DeserializerFactory extends org.apache.axis.encoding.DeserializerFactory {
}
