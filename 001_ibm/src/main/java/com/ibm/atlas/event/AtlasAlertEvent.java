package com.ibm.atlas.event;

import com.ibm.atlas.exception.AtlasEventException;
import com.ibm.atlas.message.MessageCode;

/**
 * This class is a sub-class of the AtlasEvent base class.  This class is used
 * to encapsulate all event information for published Atlas alert events.
 */
public class AtlasAlertEvent extends AtlasEvent {
	private static final long serialVersionUID = 1L;
	static final String cpr = "Licensed Materials - Property of Acme Works\r\n\r\n" +
    "(C) Copyright Acme Works 2005, 2007 All Rights Reserved.\r\n\r\n" +
    "US Government Users Restricted Rights - Use, duplication or\r\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
    "Acme Works.\r\n";
    private final static String CLASSNAME = AtlasAlertEvent.class.getName();
    private final static String PACKAGENAME = AtlasAlertEvent.class.getPackage().getName();

    public static final String INPERMISSABLE_ACCESS = "LasZoneEntry";
    public static final String INPERMISSABLE_EGRESSION = "LasZoneExit";
    public static final String ACCUMULATION = "accumulation";
    public static final String SHORTAGE = "shortage";
    public static final String BATTERY_LOW = "LasBatteryLow";
    public static final String TAG_NOT_RESPONSIVE = "LasTagNotResponsive";
    public static final String TAG_NOT_MOVING = "LasTagNotMoving";
    public static final String UNKNOWN_TAG = "LasUnknownTag";
    public static final String BARRIER_ZONE_BLOCKAGE = "barrier zone blockage";
    public static final String STATIONARY_TAG_MOVED = "LasStationaryTagMoves";
    
    public static final String ALOE_DIAGNOSTIC = "LASDiagnosticEvent";
    public static final String VALUE_ABOVE_THRESHOLD = "value above threshold";
    public static final String VALUE_BELOW_THRESHOLD = "value below threshold";
    public static final String COLLISION_THREAD = "item collision thread";
    public static final String ESCORTING_ALERT = "LasMissingEscort";
    public static final String INPERMISSABLE_ADDITION = "inpermissable addition";
    public static final String INPERMISSABLE_REMOVAL = "inpermissable removal";
    public static final String THRESHOLD_EXCEEDED = "LasZoneThresholdExceeded";
    public static final String THRESHOLD_UNDERRUN = "threshold underrun";
    public static final String DURATION_EXCEEDED = "LasDurationOfStay";
    public static final String MAN_DOWN_DETECTION = "LASManDownDetection";
    
    public static final String KEY_TAGID = "TagId";
    public static final String KEY_ALERTTYPE = "AlertType";
    public static final String KEY_TAGLABEL = "TagLabel";
    public static final String KEY_TAGGROUP = "TagGroup";
    public static final String KEY_TAGCLASS = "TagClass";
    public static final String KEY_TAGCOORDS = "TagCoords";
    public static final String KEY_EVENTTIME = "EventTime";
    public static final String KEY_BATTERY = "BatteryLevel";
    public static final String KEY_HUB = "HubName";
    public static final String KEY_MESSAGE = "Message";
    public static final String KEY_CONTROLLER_ID = "controllerID";
    public static final String KEY_SEVERITY = "severity";
    public static final String KEY_ERROR_ID = "errorID";
    public static final String KEY_DEVICE_ID = "deviceID";
    public static final String KEY_TAG_ID = "tagID";
    public static final String KEY_MESSAGE_TEXT = "message";
    public static final String KEY_BATTERY_STATUS = "batteryStatus";
    public static final String KEY_DETECTION_TIME = "detectionTime";
    
    protected String tag = null;
    protected String action = null;
    protected String message = null;
    protected boolean displayAlert = false;
    protected boolean logInCEI = false;
    
    public AtlasAlertEvent(String type) {
       super(type);
    }

    /**
     * This method is used to retrieve the value of a specified field.
     *
     * @param  field  the name of the field.
     * @return The value of the given field.
     * @exception Exception thrown if field does not exist.
     */
    public Object get(String field) throws Exception {
        Object value = null;
        
        // Only the first character of the field name is matched, so "tag", "TagId" or any name
        // starting with "t" returns the tag; an empty name throws StringIndexOutOfBoundsException
        // and a null name throws NullPointerException.
        switch (field.toLowerCase().charAt(0)) {
        	case 't': value = tag;               break;
            default:
                throw new AtlasEventException(MessageCode.ATL02021E,
                                               new Object[] {field}, null);
        } // switch
        
        return value;
    } // get
    
    /**
     * This method is used to set a field value.
     *
     * @param  field  the name of the field.
     * @param  value  an object containing the value of the field, this must be a String.
     * @exception Exception thrown if field does not exist.
     */
    public void set(String field, Object value) throws Exception {
        // Fields are matched by first letter only, ignoring case, so any name beginning with "t"
        // sets the tag; the value must be a String or the cast throws ClassCastException.
        switch (field.toLowerCase().charAt(0)) {
            case 't': tag = (String)value;               break;
            default:
                throw new AtlasEventException(MessageCode.ATL02021E,
                                               new Object[] {field}, null);
        } // switch
    } // set
    
    /**
     * This method is used to return a string representation of the object - used for logging.
     *
     * @return String representation of the object.
     */
    public String toString() {
        // Removing the closing "]", adding our fields and putting back closing "]"
        StringBuffer buffer = new StringBuffer(super.toString());
        // Drops the last character of the parent's text, expected to be the closing "]", so this
        // class's fields land inside the same brackets.
        buffer.setLength(buffer.length() - 1);

        buffer.append(", tag=" + tag);
        buffer.append(", action=" + action);
        buffer.append(", message=" + message);
        buffer.append(", log=" + logInCEI);
        buffer.append(", display=" + displayAlert);
        buffer.append("]");
        
        return buffer.toString();
    } // toString
    
    /**
     * Get the tag involved in alert.
     *
     * @return tag.
     */
    public String getTag() {
		return tag;
	}

    /**
     * Set the tag involved in alert.
     *
     * @param tag.
     */
	public void setTag(String tag) {
		this.tag = tag;
	}

   /**
     * Get the action to be taken by the UI based on this alert.
     *
     * @return action.
     */
	public String getAction() {
		return action;
	}

   /**
     * Set the action to be taken by the UI based on this alert.
     *
     * @param action.
     */
    public void setAction(String action) {
        // The unchanged string is stored, while the flags below are derived from a lower-cased
        // copy.
        this.action = action;
        if (action != null) {
            action = action.toLowerCase();
            // A "display" action turns on both flags, because a displayed alert is also logged;
            // for example "Display,Log" gives display=true and log=true.
            if (action.toLowerCase().indexOf("display") >=0 ) {
                displayAlert = true;
                logInCEI = true;
            }
            else if ((action.toLowerCase().indexOf("log") >= 0) || (action.toLowerCase().indexOf("event") >= 0)) {
                logInCEI = true;
            } // else if
        } // if
	} // setAction

    /**
     * Get the alert message.
     *
     * @return message.
     */
    public String getMessage() {
		return message;
	}

    /**
     * Set the alert message.
     *
     * @param message.
     */
    public void setMessage(String message) {
		this.message = message;
	}

    /**
     * Is the alert to be displayed by the UI.
     *
     * @return displayAlert.
     */
	public boolean isDisplayAlert() {
		return displayAlert;
	}

    /**
     * If this is set the alert will be displayed by the UI and also logged.
     *
     * @param displayAlert.
     */
	public void setDisplayAlert(boolean displayAlert) {
		this.displayAlert = displayAlert;
		// Turning display on also forces logging on; turning it off leaves logging unchanged.
		if (this.displayAlert) {
			logInCEI = true;
		}
	}

	public boolean isLogInCEI() {
		return logInCEI;
	}

	/**
	 * No check is made against displayAlert, so logging can be turned off while display stays on.
	 */
	public void setLogInCEI(boolean logInCEI) {
		this.logInCEI = logInCEI;
	}
    
    /**
     * This method is used to compare this alert with the alert passed in to determine
     * if they are the same.  It compares the type and tag fields.
     *
     * @return boolean indicating true if equals.
     */
    public boolean equals(AtlasAlertEvent alert) {
        // Only type and tag are compared; action, message and the two flags are ignored.
        if ((this.getType().equals(alert.getType())) && (this.getTag() == null ? alert.getTag() == null : this.getTag().equals(alert.getTag()))) {
        	return true;
      	} // if
		return false;
    } // equals

} // AtlasAlertEvent
