/*
 * Stand-in for the application server's distributed map (the server is not available here): a
 * cache the code uses through the java.util.Map members.
 */
package com.ibm.websphere.cache;

public interface DistributedMap extends DistributedObjectCache {
}
