/*
 * Stand-in for the web-services engine's serializer factory type: an Apache Axis serializer
 * factory.
 */
package com.ibm.ws.webservices.engine.encoding;

public interface SerializerFactory extends org.apache.axis.encoding.SerializerFactory {
}
