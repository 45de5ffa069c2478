package com.ibm.atlas.event;

import java.util.HashMap;

/**
 * Base LAS event carrying a controller ID and an event source ID.
 */
public abstract class LASBaseEvent extends LASEvent
{
	// ---------------------------------------------------------------------------
	// Constants
	// ---------------------------------------------------------------------------
	/** copyright statement **/
	static final String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n" + "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "Example Corp.\r\n";

	/**
	 * Both IDs start as null in every constructor and stay null until their setters are called.
	 */
	private String controllerID;

	private String eventSourceID;

	/**
	 * Creates the extended form of this event.
	 */
	public abstract LASExtendedEvent extend();

	/**
	 * Default constructor.
	 */
	public LASBaseEvent()
	{
		super();
		controllerID = null;
		eventSourceID = null;
	}

	/** Constructor with the event type **/
	public LASBaseEvent(String type)
	{
		super(type);
		controllerID = null;
		eventSourceID = null;
	}

	/**
	 * @return Returns the controllerID.
	 */
	public String getControllerID()
	{
		return controllerID;
	}

	/**
	 * @param controllerID
	 *            The controllerID to set.
	 */
	public void setControllerID(String controllerID)
	{
		this.controllerID = controllerID;
	}

	/**
	 * @return Returns the eventSourceID.
	 */
	public String getEventSourceID()
	{
		return eventSourceID;
	}

	/**
	 * @param eventSourceID
	 *            The eventSourceID to set.
	 */
	public void setEventSourceID(String eventSourceID)
	{
		this.eventSourceID = eventSourceID;
	}

	/**
	 * Returns the parent's attribute map with controllerID and eventSourceID added.
	 */
	@Override
	public HashMap getHashMap()
	{
		// The two keys are put after the parent's entries, so they replace any entries the parent
		// stored under the same names. A null ID is stored as a null value.
		HashMap hm = super.getHashMap();
		hm.put("controllerID", controllerID);
		hm.put("eventSourceID", eventSourceID);

		return hm;
	}

	/**
	 * Converts the contents of this LASBaseEvent to a String version of *this* record.
	 * 
	 * @return Returns a String containing this record.
	 */

	@Override
	public String toString()
	{
		// The result is the parent's text, then the inherited eventName, then the IDs. For
		// eventName "X", controllerID "c1" and no event source, it ends with "X:[controllerID=c1,
		// eventSourceID=null]".
		StringBuffer buf = new StringBuffer(super.toString());
		buf.append(eventName);
		buf.append(":");
		buf.append("[" + "controllerID=");
		buf.append(controllerID);
		buf.append(", eventSourceID=");
		buf.append(eventSourceID);
		buf.append("]");
		return buf.toString();
	}
}
