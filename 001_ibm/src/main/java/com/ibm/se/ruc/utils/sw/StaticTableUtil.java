package com.ibm.se.ruc.utils.sw;

import java.util.Hashtable;

/**
 * Utility class for performing static table look up operations.
 * 
 */
public class StaticTableUtil {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM " +
			"5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009  All rights reserved." +
			" US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
			"GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Fixed pool of 20 slots; a slot is in use while its entry is non-null.
	 */
	private static Hashtable<Object, Object>[] ht = new Hashtable[20];
	
	private StaticTableUtil() {		
	}
	
	/**
	 * Can be think of as a constructor. Finds an empty "slot" and returns the index number.
	 * 
	 * @return Allocated slot index number, or -1 if no slot is free.
	 */
	public static synchronized int malloc() {
		
		int iReturn = -1;
		
		// Lowest free index wins; returns -1 when all 20 are taken.
		for (int i=0;i<ht.length;i++) {
			
			if (ht[i]==null) {
				
				iReturn = i;
				ht[i] = new Hashtable<Object, Object>();
				break;
				
			}
			
		}
		
		return iReturn;
		
	}
	
	/**
	 * Can be think of as a destructor. Removes and destroys a "slot".
	 * 
	 * @param i Index of slot to be freed.
	 */
	public static synchronized void free(int i) {
		
		// Any later put or get on this index fails until malloc hands it out again.
		ht[i] = null;
		
	}
	
	/**
	 * Initializes the contents of the table.
	 * 
	 */
	public static void initialize() {
		
		// Not synchronized, and drops every slot, including ones still held by callers.
		for (int i=0;i<ht.length;i++) {
			ht[i] = null;
		}
		
	}
	
	/**
	 * Put an object keyed by another object.
	 * 
	 * @param i Index for where to place the item.
	 * @param key Key for the object to be placed within the "slot".
	 * @param value Object to be placed within the "slot".
	 */
	public static void put(int i, Object key, Object value) {
		
		// Slot must come from malloc; a freed or unallocated index is null here. Hashtable rejects
		// null keys and values.
		ht[i].put(key, value);
		
	}
	
	/**
	 * Gets an object by key from a "slot".
	 * 
	 * @param i Index of "slot" to retrieve from.
	 * @param key Key of the object within the "slot" to be retrieved.
	 * 
	 * @return Object retrieved.
	 */
	public static Object get(int i, Object key) {
		
		return ht[i].get(key);
		
	}
	
	/**
	 * Checks if an object exists within a "slot".
	 * 
	 * @param i Index of the "slot".
	 * @param key Key to lookup the object being looked for.
	 * 
	 * @return True if object exists within the "slot", false otherwise.
	 */
	public static boolean isExist(int i, Object key) {
		
		return ht[i].containsKey(key);
		
	}
	
	
	
}
