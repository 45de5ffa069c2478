package com.ibm.atlas.event.base;

/**
 * 
 * This class contains extended attribute information of a tag location and movement.
 * It can be adapted based on customer needs.
 * It contains the following sections:
 * 	- general tag and object information
 * 	- container information
 * 	- instructions
 * 	- data that is not defined in the interface definition and that can be used for customer-specific extensions
 * 
 * It might be changed and extended without notice.
 * 
 * The whole class might be changed, renamed or replaced by an interface without notice.
 * 
 */
public class ExtendedLocationInfo implements java.io.Serializable {
	
	/**
	 * Default string that defines all actions not requested
	 */
	private final String NO_ACTIONS = "0000000000000000000000000000000000000000";
	
	/**
	 * Character for setting an action 
	 */
	private final char ACTION_ON = '1';
	
	/**
	 * Character for resetting an action
	 */
	private final char ACTION_OFF = '0';

	/**
	 * Action constants are character positions in the actions string, not bit flags. Each must
	 * stay below the length of that string, which is 40 by default. Positions that no constant
	 * names, such as 2 or 13 to 19, are still stored and copied along.
	 */
	public static final int ACTION_STORE_IN_DB = 0;				// the MO DB writer should store all values into the schema defined by GlobalConstants.BASE_DB_SCHEMA_NAME

	public static final int ACTION_STORE_IN_CEI = 1;			// the MO CEI writer should write the raw event to CEI

	public static final int ACTION_FEED_INTO_CEP_ENGINE = 3;	// the MO CEP writer should send the values to the CEP engine

	public static final int ACTION_PERFORM_SMOOTHING = 10;		// the configurable smoothing of the raw events should be done

	public static final int ACTION_TRANSFORM_COORDINATES = 11;	// apply transformation matrix as defined in xfMatrix and update the xxfAttribute fields

	public static final int ACTION_ADD_DEVICE_COORDINATES = 12;	// copy x, y, and z to xxfAttr in case no calculated position is available

	public static final int ACTION_PERFORM_CONTAINER_CHECKING = 20;	// check entering and leaving of containers

	public static final int ACTION_ASSOCIATE_WITH_ITEM = 21;	// associate raw event with it's itemID

	public static final int ACTION_ADD_TO_CONTAINER = 22;		// add gateway to container with the ID specified by container if the gateway entered its coverage area

	public static final int ACTION_REMOVE_FROM_CONTAINER = 23;	// remove from container

	public static final int ACTION_ADJUST_POSITION = 24;		// adjust the position

	public static final int ACTION_PERFORM_ZONE_CHECKING = 30;	// check for (un)warranted objects in defined zones

	private boolean container = false;	// true if this object is known as a (virtual) container

	private int itemID = -1;			// the item ID, which is calculated by GlobalTables based on the internal object ID used by Tivoli Software

	private int classID = -1;			// the item class, that the item belongs to

	private String extendedData = null;	// the extended attributes of the tag and/or the corresponding item

	private String extendedProperties = null;	// additional properties that can be defined by the customer
												// format is not defined here

	private boolean toCEP = false;		// set if aggregated raw events should be sent to the CEP engine when they are stored

	/**
	 * This starts as 40 '0' characters. setActions can replace it with a string of any length, and
	 * every action check is limited by the current length.
	 */
	private String actions = NO_ACTIONS;		// the actions that should be performed with this raw event

	/**
	 * @return Returns the classID.
	 */
	public int getClassID() {
		return classID;
	}

	/**
	 * @param classID The classID to set.
	 */
	public void setClassID(int classID) {
		this.classID = classID;
	}

	/**
	 * @return Returns the container.
	 */
	public boolean isContainer() {
		return container;
	}

	/**
	 * @param container The container to set.
	 */
	public void setContainer(boolean container) {
		this.container = container;
	}

	/**
	 * @return Returns the extendedData.
	 */
	public String getExtendedData() {
		return extendedData;
	}

	/**
	 * @param extendedData The extendedData to set.
	 */
	public void setExtendedData(String extendedData) {
		this.extendedData = extendedData;
	}

	/**
	 * @return Returns the extendedProperties.
	 */
	public String getExtendedProperties() {
		return extendedProperties;
	}

	/**
	 * @param extendedProperties The extendedProperties to set.
	 */
	public void setExtendedProperties(String extendedProperties) {
		this.extendedProperties = extendedProperties;
	}

	/**
	 * @return Returns the itemID.
	 */
	public int getItemID() {
		return itemID;
	}

	/**
	 * @param itemID The itemID to set.
	 */
	public void setItemID(int itemID) {
		this.itemID = itemID;
	}


	/**
	 * @return true if data should be sent to the CEP engine
	 */
	public boolean isToCEP() {
		return toCEP;
	}

	/**
	 * @param toCEP set it to true if data should be sent to the CEP engine
	 */
	public void setToCEP(boolean toCEP) {
		this.toCEP = toCEP;
	}

	/**
	 * set the given action
	 * @param action the action to set
	 */
	public void setAction(int action) {
		updateAction(action, ACTION_ON);
	}

	/**
	 * reset the given action
	 * @param action the action to reset
	 */
	public void resetAction(int action) {
		updateAction(action, ACTION_OFF);
	}

	/**
	 * @param action the action to check
	 * @return true if the action is set
	 */
	public boolean isActionSet(int action) {
		boolean ret = false;
		// An action at or past the end of the string counts as not set, so a shorter string from
		// setActions silently switches off the higher actions. A negative action is not guarded
		// here, and charAt would throw.
		if ((action < actions.length()) && (actions.charAt(action) == ACTION_ON)) {
			ret = true;
		}
		return ret;
	}

	/**
	 * @param actions The actions to set.
	 */
	public void setActions(String actions) {
		this.actions = actions;
	}

	/**
	 * @return Returns the actions.
	 */
	public String getActions() {
		return actions;
	}
	

	/**
	 * update the given action
	 * @param action the action to set
	 */
	private void updateAction(int action, char value)	{
		// An action outside the string leaves it unchanged rather than growing it. For example,
		// with a 5-character string, setAction(10) is ignored. The string is rebuilt on every
		// call, so it never shares state with a caller's copy.
		if (action < actions.length()) {
			if (action == 0) {
				// At position 0, value is a char, but the + with a String performs string
				// concatenation, not arithmetic. So '1' + "000" gives "1000".
				actions = value + actions.substring(action + 1);
			} else if (action == (actions.length() - 1)) {
				// At the last position nothing follows, so only the prefix and the new character
				// are joined. For example, action 39 on the default string gives 39 zeros followed
				// by '1'.
				actions = actions.substring(0, action) + value;
			} else {
				// In the middle case, action 3 on "00000" gives "000" + '1' + "0", which is
				// "00010".
				actions = actions.substring(0, action) + value + actions.substring(action + 1);
			}
		}
	}

}
