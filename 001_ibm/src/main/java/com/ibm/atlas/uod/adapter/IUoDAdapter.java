/*
 * Declares the lookups an adapter answers for tags, devices and zones, each keyed by a string
 * identifier. Every lookup may throw UoDNotAccessibleException or UoDNotFoundException. In
 * LASUoDAdapter the first wraps a database failure and the second wraps an identifier that can't
 * be parsed.
 */
package com.ibm.atlas.uod.adapter;

import com.ibm.atlas.adminobjects.Zone;

import java.util.List;

public interface IUoDAdapter {
	final static String cpr = "Licensed Materials - Property of Acme Systems\r\n\r\n(C) Copyright Acme Systems 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Systems\r\n";

	/*************************************************************************
	 * TItem related
	 ************************************************************************/
	public List getItemDetails(String tagID) throws UoDNotAccessibleException, UoDNotFoundException;
	
	/**
	 * The raw List return types let implementers narrow them, as LASUoDAdapter does with
	 * List<Group> and List<Category>.
	 */
	public List getItemGroups(String tagID) throws UoDNotAccessibleException, UoDNotFoundException;
	
	public List getItemClassHierarchy(String tagID) throws UoDNotAccessibleException, UoDNotFoundException;
	
	/**
	 * Both implementations in this package return an empty list here, as they do for item location
	 * and all device lookups.
	 */
	public List getItemContainmentHierarchy(String tagID) throws UoDNotAccessibleException, UoDNotFoundException;
	
	public List getItemLocation(String tagID) throws UoDNotAccessibleException, UoDNotFoundException; 

	/*************************************************************************
	 * Device related
	 ************************************************************************/
	public List getDeviceDetails(String deviceID) throws UoDNotAccessibleException, UoDNotFoundException;

	public List getDeviceLocation(String deviceID) throws UoDNotAccessibleException, UoDNotFoundException;

	/**
	 * Any implementer must also declare both exception types, or callers written against this
	 * interface lose their catch paths.
	 */
	public List getDeviceHierarchy(String deviceID) throws UoDNotAccessibleException, UoDNotFoundException;

	/*************************************************************************
	 * Zone releated
	 ************************************************************************/
	public Zone getZoneDetails(String zoneID) throws UoDNotAccessibleException, UoDNotFoundException;

	/**
	 * LASUoDAdapter answers with the zone classes that belong to the given zone's class.
	 */
	public List getZoneHierachy(String zoneID) throws UoDNotAccessibleException, UoDNotFoundException;

}
