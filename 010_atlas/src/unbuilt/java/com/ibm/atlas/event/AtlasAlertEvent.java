package com.ibm.atlas.event;

import com.ibm.atlas.exception.AtlasEventException;
import com.ibm.atlas.message.MessageCode;

/**
 * Describes the atlas alert type events.
 */
public class AtlasAlertEvent extends AtlasEvent {
	static final String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n" +
	"(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\n" +
	"US Government Users Restricted Rights - Use, duplication or\r\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
	"Example Corp.\r\n";

	private static final String CLASSNAME = AtlasAlertEvent.class.getName();
	private static final String PACKAGENAME = AtlasAlertEvent.class.getPackage().getName();
	
	/** generate from a zone entry */
	public static final String INPERMISSABLE_ACCESS = "LasZoneEntry";
	
	/** generate from a zone exit */
	public static final String INPERMISSABLE_EGRESSION = "LasZoneExit";
	
	/** once inventory of an expected item goes above expected value */
	public static final String ACCUMULATION = "accumulation";
	
	/** once inventory of an expected item goes below expected value */
	public static final String SHORTAGE = "shortage";
	
	/** generate from low battery */
	public static final String BATTERY_LOW = "LasBatteryLow";
	
	/** generate when a tag is missed x number of intervals */
	public static final String TAG_NOT_RESPONSIVE = "LasTagNotResponsive";
	
	/** generate when we receive a tag in our CE stream that we do not know (no tag type is defined to answer) */
	public static final String UNKNOWN_TAG = "LasUnknownTag";
	
	/** generate when a reader loses tag signal at barrier zone **/
	public static final String BARRIER_ZONE_BLOCKAGE = "barrier zone blockage";
	
	/** generate when a stationary tag is moved */
	public static final String STATIONARY_TAG_MOVED = "LasStationaryTagMoves";
	
	/** generate when a diagnostic alert is seen in the CE stream */
	public static final String ALOE_DIAGNOSTIC = "LASDiagnosticEvent";
	
	/** generate when item value exceeds desired value */
	public static final String VALUE_ABOVE_THRESHOLD = "value above threshold";
	
	/** generate when item value is below desired value */
	public static final String VALUE_BELOW_THRESHOLD = "value below threshold";
	
	/** generated when a collision occurs in the expected items thread */
	public static final String COLLISION_THREAD = "item collision thread";
	
	/** generated when tag of a rfs badge is lost */
	public static final String ESCORTING_ALERT = "LasMissingEscort";
	
	/** generated when inpermissable addition thread partition starts up */
	public static final String INPERMISSABLE_ADDITION = "inpermissable addition";
	
	/** generated when inpermissable removal thread partition starts up */
	public static final String INPERMISSABLE_REMOVAL = "inpermissable removal";

	/** generated when the zone thread sees a zone threshold exceeded */
	public static final String THRESHOLD_EXCEEDED = "LasZoneThresholdExceeded";
	  
	/** generated when the zone thread sees underrun of an overrun sent out previously */
	public static final String THRESHOLD_UNDERRUN = "threshold underrun";
	
	/** generated when the zone thread sees an authorized tag exceeding authorized duration */
	public static final String DURATION_EXCEEDED = "LasDurationOfStay";

	/** tag id attribute key */
	public static final String KEY_TAGID = "TagId";
	
	/** alert type attribute key */
	public static final String KEY_ALERTTYPE = "AlertType";
	
	/** label attribute key */
	public static final String KEY_TAGLABEL = "TagLabel";
	
	/** group attribute key */
	public static final String KEY_TAGGROUP = "TagGroup";
	
	/** class attribute key */
	public static final String KEY_TAGCLASS = "TagClass";
	
	/** coordinates attribute key */
	public static final String KEY_TAGCOORDS = "TagCoords";
	  
	/** time attribute key */
	public static final String KEY_EVENTTIME = "EventTime";

	/** battery attribute key */
	public static final String KEY_BATTERY = "BatteryLevel";

	/** hub name attribute key */
	public static final String KEY_HUB = "HubName";

	/** message attribute key */
	public static final String KEY_MESSAGE = "Message";
	
	public static final String KEY_CONTROLLER_ID = "controllerID";
	public static final String KEY_SEVERITY = "severity";
	public static final String KEY_ERROR_ID = "errorID";
	public static final String KEY_DEVICE_ID = "deviceID";
	public static final String KEY_TAG_ID = "tagID";
	public static final String KEY_MESSAGE_TEXT = "message";
public static final String KEY_BATTERY_STATUS ="batteryStatus";
	protected String tag;
	protected String action;
	protected String message;
	protected boolean displayAlert;
	protected boolean logInCEI;

	/**
	 * Instantiates a new atlas alert event.
	 * 
	 * @param type the type
	 */
	public AtlasAlertEvent(String type) {
		// Both flags start false until an action or setter raises them.
		super(type);
		tag = null;
		action = null;
		message = null;
		displayAlert = false;
		logInCEI = false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.atlas.event.AtlasEvent#get(java.lang.String)
	 */
	@Override
	public Object get(String s) throws Exception {
		String s1 = null;
		// Only the first character of the key is checked, case-insensitively, so any key starting
		// with "t" or "T" (for example "TagId" or "type") returns the tag. An empty key throws
		// StringIndexOutOfBoundsException, and a null key throws NullPointerException.
		switch(s.toLowerCase().charAt(0)){
			case 't' : // 't'
				s1 = tag;
				break;
				
			default :
				throw new AtlasEventException(MessageCode.ATL02021E, new Object[] {s}, null);
		}
		return s1;
	}

	/* (non-Javadoc)
	 * @see com.ibm.atlas.event.AtlasEvent#set(java.lang.String, java.lang.Object)
	 */
	@Override
	public void set(String s, Object obj) throws Exception {
		// Keys are matched by first letter only, as in get. A value that is not a String fails the
		// cast with ClassCastException.
		switch(s.toLowerCase().charAt(0)){
			case 't' : // 't'
				tag = (String)obj;
				break;
			default :
				throw new AtlasEventException(MessageCode.ATL02021E, new Object[] {s}, null);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.atlas.event.AtlasEvent#toString()
	 */
	@Override
	public String toString(){
		StringBuffer s = new StringBuffer(super.toString());
		// Drops the last character of the base string so the extra fields land inside it; the
		// closing "]" is re-added after them.
		s.setLength(s.length() - 1);
		s.append(new StringBuilder(", tag=").append(tag).toString());
		s.append(new StringBuilder(", action=").append(action).toString());
		s.append(new StringBuilder(", message=").append(message).toString());
		s.append(new StringBuilder(", log=").append(logInCEI).toString());
		s.append(new StringBuilder(", display=").append(displayAlert).toString());
		s.append("]");
		return s.toString();
	}

	/**
	 * Gets the tag.
	 * 
	 * @return the tag
	 */
	public String getTag(){
		return tag;
	}

	/**
	 * Sets the tag.
	 * 
	 * @param s the new tag
	 */
	public void setTag(String s){
		tag = s;
	}

	/**
	 * Gets the action.
	 * 
	 * @return the action
	 */
	public String getAction(){
		return action;
	}

	/**
	 * Sets the action.
	 * 
	 * @param s the new action
	 */
	public void setAction(String s){
		action = s;
		// A null action is stored as is and leaves both flags untouched. The flags are only ever
		// raised here, never cleared, so a later action without these words keeps earlier true
		// values.
		if (s != null) {
			String action = s.toLowerCase();
			// "display" is checked first because displaying also implies logging. For example,
			// "Display,Log" sets both flags, while "raise event" sets only logInCEI. Matching is
			// by substring and ignores case.
			if (action.toLowerCase().indexOf("display") >= 0) {
				displayAlert = true;
				logInCEI = true;
			}
			else if (action.toLowerCase().indexOf("log") >= 0 || action.toLowerCase().indexOf("event") >= 0) {
				logInCEI = true;
			}
		}
	}

	/**
	 * Gets the message.
	 * 
	 * @return the message
	 */
	public String getMessage(){
		return message;
	}

	/**
	 * Sets the message.
	 * 
	 * @param s the new message
	 */
	public void setMessage(String s){
		message = s;
	}

	/**
	 * Checks if is display alert.
	 * 
	 * @return true, if is display alert
	 */
	public boolean isDisplayAlert() {
		return displayAlert;
	}

	/**
	 * Sets the display alert.
	 * 
	 * @param displayAlert the new display alert
	 */
	public void setDisplayAlert(boolean displayAlert) {
		this.displayAlert = displayAlert;
	    // Displaying an alert forces logging, but passing false leaves logInCEI as it was.
	    if (this.displayAlert) {
	    	logInCEI = true;
	    }
	}

	/**
	 * Checks if is log in cei.
	 * 
	 * @return true, if is log in cei
	 */
	public boolean isLogInCEI() {
		return logInCEI;
	}

	/**
	 * Sets the log in cei.
	 * 
	 * @param logInCEI the new log in cei
	 */
	public void setLogInCEI(boolean logInCEI) {
		// This setter is independent of displayAlert, so false here can leave a displayed alert
		// that is not logged.
		this.logInCEI = logInCEI;
	}

	/**
	 * Equals.
	 * 
	 * @param event the event
	 * 
	 * @return true, if successful
	 */
	public boolean equals(AtlasAlertEvent event) {
		// This overloads rather than overrides Object.equals, so it is called only with an
		// AtlasAlertEvent-typed argument. Two events match when both type and tag are equal. A
		// null type on this event, or a null argument, throws NullPointerException. A null tag
		// matches only another null tag.
		if (this.getType().equals(event.getType()) && (this.getTag() == null ? event.getTag() == null : this.getTag().equals(event.getTag()))) {
			return true;
		}
		return false;
	}
}
