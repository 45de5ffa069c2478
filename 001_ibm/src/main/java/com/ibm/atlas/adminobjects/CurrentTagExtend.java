package com.ibm.atlas.adminobjects;

/**
 * Extends the CurrentTag class to add the Zone Id and name along with the Area Id and name
 * that this current location of the device/tag is within.
 * @see CurrentTag
 */
public class CurrentTagExtend extends CurrentTag {
    private static final long serialVersionUID = -7028504974649351218L;
	static final String cpr = "Licensed Materials - Property of Sample Vendor\r\n\r\n"
			+ "(C) Copyright Sample Vendor Ltd. 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Sample Vendor Ltd.\r\n";
    /** the current Zone Id that the current location/tag is within. */
	private int zoneId = -1;
    /** the current Zone name that the current location/tag is within. */
	private String zoneName = null;
    /** the current Area Id that the current location/tag is within. */
	private int areaId = -1;
    /** the current Area name that the current location/tag is within. */
	private String areaName = null;    
    
	/**
	 * Returns a string representation of this CurrentTagExtend
	 * @return a string representation of this CurrentTagExtend
	 */
	public String toString() {
 
		StringBuffer buf = new StringBuffer();
		// The area and zone fields here are private to this class and separate from the zoneName
		// and zoneID held by CurrentTag.
		buf.append("areadId="); 		buf.append(areaId);
		buf.append(", name="); 		buf.append(areaName);
		// There is no comma between the area name and "zoneId=", so the two run together in the
		// output.
		buf.append("zoneId="); 		buf.append(zoneId);
		buf.append(", zoneName="); 		buf.append(zoneName );
		buf.append(", ");		
		buf.append(super.toString());
		return buf.toString(); 

	}
}
