/*
 * Enumerates the four serialization formats the adapter framework defines for events.
 */
package com.ibm.rfid.premises.adapter.core;

public enum AdapterFWSerializationType {

	IBMSENSOREVENT, 
	IBMSENSOREVENTOBJECT,
	LASEVENT,
	PROVIDEREVENT
}
