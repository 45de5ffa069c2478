/*
 * Tag alert for technical conditions whose type is fixed at construction; the inherited getHashMap
 * reads that type to decide which tag fields it adds to the map.
 */
package com.ibm.atlas.event;

public class AtlasTechnicalAlertEvent extends AtlasTagAlertEvent {

	static final String cpr = "Licensed Materials - Property of Example Corp.\r\n"
			+ "\r\n"
			+ "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n"
			+ "\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Example Corp.\r\n";

	private static final String CLASSNAME = AtlasTechnicalAlertEvent.class
			.getName();

	private static final String PACKAGENAME = AtlasTechnicalAlertEvent.class
			.getPackage().getName();

	/**
	 * Constructor for creating a low-battery alert
	 */
	public AtlasTechnicalAlertEvent() {
		// With this type getHashMap also adds "BatteryLevel", so call setBattery first or the map
		// reports 0.
		super("LasBatteryLow");
	}
	
	/**
	 * Constructor for creating alert of the given type
	 */
	public AtlasTechnicalAlertEvent(String type) {
		// The type "LasUnknownTag" makes getHashMap leave out the label, class and group entries.
		super(type);
	}
}
