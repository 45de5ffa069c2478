package com.ibm.atlas.event;

import com.ibm.atlas.constant.LASEventConstants;
import com.ibm.atlas.event.base.LASNotificationEvent;
import com.ibm.atlas.event.base.LASTelemetryEvent;
import com.ibm.atlas.exception.AtlasEventException;
import com.ibm.atlas.message.MessageCode;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Represents a tag location update.
 *
 */
public class AtlasTagLocationEvent extends AtlasEvent {
	
	private static final long serialVersionUID = -7835952203339957061L;

	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n" + "(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Example Vendor\r\n";

	private static final String CLASSNAME = AtlasTagLocationEvent.class.getName();

	private static final String PACKAGENAME = AtlasTagLocationEvent.class.getPackage().getName();

	private String tag = null;

	private String reader = null;

	private String quality = null;

	private String xCoordinate = null;

	private String yCoordinate = null;

	private String zCoordinate = null;

	private String signalStrength = null;

	private String hub = null;

	private String extendedData = null;

	private int tagClass;

	private String extendedProperties = null;

	private boolean container = false;

	private Integer itemId = null;
	
	// whether this location should be forwarded to the CEP engine
	private boolean toCEP = false;

	private ArrayList classes = null;

	private ArrayList classNames = null;

	private ArrayList groups = null;

	private ArrayList groupNames = null;

	private ArrayList attributes = null;
	
	private LASNotificationEvent notificationEvent = null;
	
	private LASTelemetryEvent telemetryEvent = null;

	/**
	 * Constructs an empty tag location event.
	 */
	public AtlasTagLocationEvent() {
		super("AtlasTagLocationEvent");
	}

	/**
	 * Constructs a tag location event from a comma-separated location message.
	 */
	public AtlasTagLocationEvent(String s) {
		super("AtlasTagLocationEvent");
		parseStringLocationMessage(s);
	}

	/**
	 * Selects a field by the first letter of the key, ignoring case: h hub, q quality, r reader, s
	 * signal strength, t tag, x, y and z the coordinates. An empty key throws
	 * StringIndexOutOfBoundsException, and any other letter throws AtlasEventException.
	 */
	public Object get(String s) throws Exception {
		String res = null;
		char selector = s.toLowerCase().charAt(0);
		switch (selector) {
		case 'h':
			res = hub;
			break;
		case 'q':
			res = quality;
			break;
		case 'r':
			res = reader;
			break;
		case 's':
			res = signalStrength;
			break;
		case 't':
			res = tag;
			break;
		case 'x':
			res = xCoordinate;
			break;
		case 'y':
			res = yCoordinate;
			break;
		case 'z':
			res = zCoordinate;
			break;
		default:
			throw new AtlasEventException(MessageCode.ATL02021E, new Object[] { s }, null);
		}
		return res;
	}

	/**
	 * Uses the same keys as get. The value must be a String or null, or the cast throws
	 * ClassCastException.
	 */
	public void set(String s, Object o) throws Exception {
		char selector = s.toLowerCase().charAt(0);
		switch (selector) {
		case 'h':
			hub = (String) o;
			break;
		case 'q':
			quality = (String) o;
			break;
		case 'r':
			reader = (String) o;
			break;
		case 's':
			signalStrength = (String) o;
			break;
		case 't':
			tag = (String) o;
			break;
		case 'x':
			xCoordinate = (String) o;
			break;
		case 'y':
			yCoordinate = (String) o;
			break;
		case 'z':
			zCoordinate = (String) o;
			break;
		default:
			throw new AtlasEventException(MessageCode.ATL02021E, new Object[] { s }, null);
		}
	}

	/**
	 * toString of the Event
	 *
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// The second field is the time toString is called. Dimensionality and reliability are both
		// derived from the quality string. The button and telemetry fields appear only when those
		// events are attached, so the number of fields varies.
		StringBuffer stringbuffer = new StringBuffer();
		// L;value1;value2;...
		stringbuffer.append("L");
		stringbuffer.append(";");
		// the current time in milliseconds
		stringbuffer.append(System.currentTimeMillis());
		stringbuffer.append(";");
		stringbuffer.append(getTimeStamp());
		stringbuffer.append(";");
		stringbuffer.append(getTag());
		stringbuffer.append(";");
		stringbuffer.append(getXCoordinate());
		stringbuffer.append(";");
		stringbuffer.append(getYCoordinate());
		stringbuffer.append(";");
		stringbuffer.append(getZCoordinate());
		stringbuffer.append(";");
		stringbuffer.append(getReader());
		stringbuffer.append(";");
		stringbuffer.append(LASEventConstants.getDimensionality(getQuality()));
		stringbuffer.append(";");
		stringbuffer.append(LASEventConstants.getReliability(getQuality()));
		stringbuffer.append(";");
		if (getNotificationEvent() != null) {
			stringbuffer.append(getNotificationEvent().getButtons());
			stringbuffer.append(";");
		}
		if (getTelemetryEvent() != null) {
			stringbuffer.append(getTelemetryEvent().getTelemetricDataXML());
			stringbuffer.append(";");
		}
		return stringbuffer.toString();
	}

	/**
	 * Parse the comma-separated location message and initialize this event object with the values from it:
	 * quality, tag, x, y, z, signal strength, an ignored field, reader and optional extended data.
	 * If the message has fewer than 8 fields, the tag is set to null.
	 *
	 * @param eventString the location message
	 */
	private void parseStringLocationMessage(String eventString) {
		// Empty fields are kept, so every value stays in its position. For example
		// "q,0xAB,1,2,3,s,x,0x7" gives tag "AB", reader "7" and no extended data. Only a lowercase
		// "0x" prefix is removed, and anything after the ninth field is ignored.
		String[] fields = eventString.split(",", -1);
		if (fields.length >= 8) {
			quality = fields[0];
			tag = fields[1];
			if (tag.startsWith("0x")) {
				tag = tag.substring(2);
			}
			xCoordinate = fields[2];
			yCoordinate = fields[3];
			zCoordinate = fields[4];
			signalStrength = fields[5];
			// fields[6] is skipped
			reader = fields[7];
			if (reader.startsWith("0x")) {
				reader = reader.substring(2);
			}
			// optional extended data
			if (fields.length > 8) {
				extendedData = fields[8];
			}

		} else {
			tag = null;
		}
	}

	/**
	 * Accepts only the digits 0-9 and the uppercase letters A-F, so lowercase hex returns false.
	 * An empty string returns true.
	 */
	private boolean parseTag(String hexTag) {
		for (int idx = 0; idx < hexTag.length(); idx++) {
			switch (hexTag.charAt(idx)) {
			case '0':
			case '1':
			case '2':
			case '3':
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
			case 'A':
			case 'B':
			case 'C':
			case 'D':
			case 'E':
			case 'F':
				continue;
			default:
				return false;
			}
		}
		return true;
	}

	public String getQuality() {
		return quality;
	}

	public void setQuality(String quality) {
		this.quality = quality;
	}

	public String getReader() {
		return reader;
	}

	public void setReader(String reader) {
		this.reader = reader;
	}

	public String getSignalStrength() {
		return signalStrength;
	}

	public void setSignalStrength(String signalStrength) {
		this.signalStrength = signalStrength;
	}

	/**
	 * @return Returns the tag.
	 */
	public String getTag() {
		return tag;
	}

	/**
	 * @param tag
	 *            The tag to set.
	 */
	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getXCoordinate() {
		return xCoordinate;
	}

	public void setXCoordinate(String coordinate) {
		xCoordinate = coordinate;
	}

	public String getYCoordinate() {
		return yCoordinate;
	}

	public void setYCoordinate(String coordinate) {
		yCoordinate = coordinate;
	}

	public String getZCoordinate() {
		return zCoordinate;
	}

	public void setZCoordinate(String coordinate) {
		zCoordinate = coordinate;
	}

	public String getHub() {
		return hub;
	}

	public void setHub(String hub) {
		this.hub = hub;
	}

	public int getTagClass() {
		return tagClass;
	}

	public void setTagClass(int tagClass) {
		this.tagClass = tagClass;
	}

	/**
	 * @return Returns the extendedData.
	 */
	public String getExtendedData() {
		return extendedData;
	}

	/**
	 * @param extendedData
	 *            The extendedData to set.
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
	 * @param extendedProperties
	 *            The extendedProperties to set.
	 */
	public void setExtendedProperties(String extendedProperties) {
		this.extendedProperties = extendedProperties;
	}

	/**
	 * @return Returns the container.
	 */
	public boolean isContainer() {
		return container;
	}

	/**
	 * @param container
	 *            The container to set.
	 */
	public void setContainer(boolean container) {
		this.container = container;
	}

	/**
	 * @return Returns the itemId.
	 */
	public Integer getItemId() {
		return itemId;
	}

	/**
	 * @param itemId
	 *            The itemId to set.
	 */
	public void setItemId(Integer itemId) {
		this.itemId = itemId;
	}

	/**
	 * @see com.ibm.atlas.event.AtlasEvent.getHashMap()
	 */
	public HashMap getHashMap() {

		// The coordinate strings are parsed here. A null coordinate throws NullPointerException,
		// and text that is not a number throws NumberFormatException.
		HashMap eventAttributes = new HashMap();
		// tag event info
		eventAttributes.put("tagID", tag);

		eventAttributes.put("itemID", itemId);

		eventAttributes.put("tagClass", new Integer(tagClass));

		eventAttributes.put("xCoord", new Double(xCoordinate));
		eventAttributes.put("yCoord", new Double(yCoordinate));
		eventAttributes.put("zCoord", new Double(zCoordinate));

		// Only classes is checked. When it is set, the other four lists are put in as they stand,
		// null included. When it is null, all five keys get new empty lists.
		if (classes != null) {
			eventAttributes.put("classes", classes);
			eventAttributes.put("classNames", classNames);
			eventAttributes.put("groups", groups);
			eventAttributes.put("groupNames", groupNames);
			eventAttributes.put("attributes", attributes);
		} else {
			eventAttributes.put("classes", new ArrayList());
			eventAttributes.put("classNames", new ArrayList());
			eventAttributes.put("groups", new ArrayList());
			eventAttributes.put("groupNames", new ArrayList());
			eventAttributes.put("attributes", new ArrayList());
		}

		// ruleID is always -1 here.
		eventAttributes.put("ruleID", new Integer(-1));

		// Attached events are merged last, so their keys replace any equal keys above; telemetry
		// replaces notification.
		if (notificationEvent != null)
			eventAttributes.putAll(notificationEvent.getHashMap());

		if (telemetryEvent != null)
			eventAttributes.putAll(telemetryEvent.getHashMap());

		return eventAttributes;
	}

	public LASNotificationEvent getNotificationEvent() {
		return notificationEvent;
	}

	public void setNotificationEvent(LASNotificationEvent notificationEvent) {
		this.notificationEvent = notificationEvent;
	}

	public LASTelemetryEvent getTelemetryEvent() {
		return telemetryEvent;
	}

	public void setTelemetryEvent(LASTelemetryEvent telemetryEvent) {
		this.telemetryEvent = telemetryEvent;
	}

	public ArrayList getAttributes() {
		return attributes;
	}

	public void setAttributes(ArrayList attributes) {
		this.attributes = attributes;
	}

	/**
	 * @return Returns the classes.
	 */
	public ArrayList getClasses() {
		return classes;
	}

	/**
	 * @param classes
	 *            The classes to set.
	 */
	public void setClasses(ArrayList classes) {
		this.classes = classes;
	}

	public ArrayList getClassNames() {
		return classNames;
	}

	public void setClassNames(ArrayList classNames) {
		this.classNames = classNames;
	}

	public ArrayList getGroupNames() {
		return groupNames;
	}

	public void setGroupNames(ArrayList groupNames) {
		this.groupNames = groupNames;
	}

	public ArrayList getGroups() {
		return groups;
	}

	public void setGroups(ArrayList groups) {
		this.groups = groups;
	}

	/**
	 * @return Returns the toCEP.
	 */
	public boolean isToCEP() {
		return toCEP;
	}

	/**
	 * @param toCEP
	 *            The toCEP to set.
	 */
	public void setToCEP(boolean toCEP) {
		this.toCEP = toCEP;
	}
}
