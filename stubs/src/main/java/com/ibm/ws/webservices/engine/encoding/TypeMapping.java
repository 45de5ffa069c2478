/*
 * Stand-in for the web-services engine's type mapping, the JAX-RPC type mapping a stub registers
 * its bean and array types in.
 */
package com.ibm.ws.webservices.engine.encoding;

public interface TypeMapping extends javax.xml.rpc.encoding.TypeMapping {
}
