package com.ibm.sensorevent.uuid;

/**
 * Ids of sensor events.
 */
public class UUID {

	private UUID() {
	}

	/** A new, random (type 4) UUID in its 36 character text form. */
	public static String createEventUUID() {
		// Each call gives a new random id, so two calls for the same event never share one.
		return java.util.UUID.randomUUID().toString();
	}
}
