package com.ibm.atlas.event;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Alert event about a tag, such as an unknown tag or a low battery.
 * 
 * 
 */
public class AtlasTagAlertEvent extends AtlasAlertEvent {
	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n"
			+ "(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Example Vendor\r\n";

	private static final String CLASSNAME = AtlasTagAlertEvent.class.getName();

	private static final String PACKAGENAME = AtlasTagAlertEvent.class
			.getPackage().getName();

	private String tagID = null;
	private String tagLabel = null;
	private String tagCoords = null;
	/**
	 * The default of 0 is reported as "0" when a battery-low alert never set a level.
	 */
	private int battery = 0;

	private ArrayList classNames = null;

	private ArrayList groupNames = null;

	private String eventTime = null;

	private long lastUpdateTime = 0;

	/**
	 * Constructor Constructs an AtlasEvent with the given type
	 */
	public AtlasTagAlertEvent(String s) {
		super(s);
	}

	/**
	 * @return Returns the tagID.
	 */
	public String getTagID() {
		return tagID;
	}

	/**
	 * @param tagID
	 *            The tagID to set.
	 */
	public void setTagID(String tagID) {
		this.tagID = tagID;
	}

	/**
	 * @return Returns the battery.
	 */
	public int getBattery() {
		return battery;
	}

	/**
	 * @param battery
	 *            The battery to set.
	 */
	public void setBattery(int battery) {
		this.battery = battery;
	}

	/**
	 * @return Returns the lastUpdateTime.
	 */
	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	/**
	 * @param lastUpdateTime
	 *            The lastUpdateTime to set.
	 */
	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	/**
	 * @return Returns the tagCoords
	 */
	public String getTagCoords() {
		return tagCoords;
	}

	/**
	 * Stores the coordinates as a comma-separated string with two decimals
	 * each, written with the decimal point whatever the default locale.
	 */
	public void setTagCoords(double x, double y, double z) {

		ArrayList tagCoords = new ArrayList(3);
		NumberFormat nf = NumberFormat.getInstance(Locale.ENGLISH);
		nf.setMaximumFractionDigits(2);
		nf.setMinimumFractionDigits(2);
		nf.setMinimumIntegerDigits(1);
		nf.setGroupingUsed(false);

		tagCoords.add(0, nf.format(x));
		tagCoords.add(1, nf.format(y));
		tagCoords.add(2, nf.format(z));

		this.tagCoords = tagCoords.toString().substring(1,
				tagCoords.toString().length() - 1);
	}

	/**
	 * @return Returns the tagLabel.
	 */
	public String getTagLabel() {
		return tagLabel;
	}

	/**
	 * @param tagLabel
	 *            The tagLabel to set.
	 */
	public void setTagLabel(String tagLabel) {
		this.tagLabel = tagLabel;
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

	/**
	 * @see com.ibm.atlas.event.AtlasAlertEvent.getHashMap()
	 */
	public HashMap getHashMap() {

		HashMap eventAttributes = new HashMap();
		eventAttributes.put("AlertType", getType());
		// TagId comes from the superclass getTag, not from this class's tagID field.
		eventAttributes.put("TagId", getTag());
		eventAttributes.put("TagCoords", tagCoords);
		eventAttributes.put("TagCoords", tagCoords);
		eventAttributes.put("EventTime", eventTime);

		if (!"LasUnknownTag".equals(getType())) {
			eventAttributes.put("TagLabel", tagLabel);
			eventAttributes.put("TagClass", classNames);
			eventAttributes.put("TagGroup", groupNames);
			if ("LasBatteryLow".equals(getType())) {
				eventAttributes.put("BatteryLevel", String.valueOf(battery));
			}
			
			eventAttributes.put("ReferenceTime", getTimeStamp());
			
			
			// The long is autoboxed to a Long.
			eventAttributes.put("LastUpdateTime", lastUpdateTime);
		}
		return eventAttributes;
	}

	/**
	 * @return Returns the eventTime.
	 */
	public String getEventTime() {
		return eventTime;
	}

	/**
	 * @param eventTime
	 *            The eventTime to set.
	 */
	public void setEventTime(String eventTime) {
		this.eventTime = eventTime;
	}

}
