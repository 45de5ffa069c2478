package com.ibm.atlas.xdata.access;

import java.util.List;

/**
 * Defines the interface for reading extended data related to a tagID.
 */
public interface IExtendedDataAccess {

	static final String cpr =
		"Licensed Materials - Property of IBM\r\n" +
		"\r\n" +
		"(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n" +
		"\r\n" +
		"US Government Users Restricted Rights - Use, duplication or\r\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
		"IBM Corp.\r\n";

	/**
	 * Name under which an implementation of this interface is looked up as a plugin; changing it
	 * breaks that lookup.
	 */
	public static final String EXTENDED_DATA_ACCESS_PLUGIN = "ExtendedDataAccess";
	
	/**
	* Returns an extended data string describing the tag.
	* This tag's type (e.g., DEVICE_TYPE_TEMPERATURE) and how to read the data record value
	* depends on the specifc implementation and is not defined here.
	*/
	public String getExtendedData(String tagID);
	
	/**
	* Returns a list of extended data strings describing the tag.
	*/
	public List getExtendedDataForTagDetails(String tagid);
}
