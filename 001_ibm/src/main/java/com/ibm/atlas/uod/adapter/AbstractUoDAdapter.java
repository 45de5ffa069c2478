/*
 * Gives IUoDAdapter a base implementation that sends item detail, group and class-hierarchy
 * lookups and both zone lookups to a LASUoDAdapter built in the constructor. Item containment,
 * item location and every device lookup return a new empty list. The three identifier fields are
 * kept for subclasses. LASUoDAdapter extends this class and overrides every forwarding method, so
 * its delegate, which stays null, is never used.
 */
package com.ibm.atlas.uod.adapter;

import com.ibm.atlas.adminobjects.Zone;

import java.util.ArrayList;
import java.util.List;

public class AbstractUoDAdapter implements IUoDAdapter {
	final static String cpr = "Licensed Materials - Property of Acme Systems\r\n\r\n(C) Copyright Acme Systems 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Systems\r\n";

	protected String eventType = null;
	protected String controllerID = null;
	protected String situationID = null;
	/**
	 * Holds the adapter that lookups are forwarded to; null when this object is itself a
	 * LASUoDAdapter.
	 */
	private LASUoDAdapter lasUoDAdapter = null;

	/**
	 * Stores the controller, event type and situation identifiers for subclasses; none of them is
	 * checked for null. The LASUoDAdapter that the lookups are forwarded to is made here with the
	 * same identifiers; a LASUoDAdapter answers them itself and gets none.
	 */
	public AbstractUoDAdapter(String controllerID, String eventType, String situationID) {
		this.controllerID = controllerID;
		this.eventType = eventType;
		this.situationID = situationID;
		// Without this check, building a LASUoDAdapter would run this constructor again, which
		// would build another one, recursing until the stack overflows.
		if (!(this instanceof LASUoDAdapter)) {
			this.lasUoDAdapter = new LASUoDAdapter(controllerID, eventType, situationID);
		}
	}
	
	/*************************************************************************
	 * TItem related
	 ************************************************************************/
	public List getItemDetails(String tagID) throws UoDNotAccessibleException, UoDNotFoundException {
		// Exceptions thrown by the delegate reach the caller unchanged.
		return this.lasUoDAdapter.getItemDetails(tagID);
	}
	
	public List getItemGroups(String tagID) throws UoDNotAccessibleException, UoDNotFoundException {
		return this.lasUoDAdapter.getItemGroups(tagID);
	}
	
	public List getItemClassHierarchy(String tagID) throws UoDNotAccessibleException, UoDNotFoundException {
		return this.lasUoDAdapter.getItemClassHierarchy(tagID);
	}
	
	public List getItemContainmentHierarchy(String tagID) throws UoDNotAccessibleException, UoDNotFoundException {
		// A new list is made on each call, so a caller that adds to it changes no other caller's
		// result.
		return new ArrayList();
	}
	
	public List getItemLocation(String tagID) throws UoDNotAccessibleException, UoDNotFoundException {
		return new ArrayList();
	} 

	/*************************************************************************
	 * Device related
	 ************************************************************************/
	public List getDeviceDetails(String deviceID) throws UoDNotAccessibleException, UoDNotFoundException {
		// Device lookups have no delegate and always answer with an empty list.
		return new ArrayList();
	}

	public List getDeviceLocation(String deviceID) throws UoDNotAccessibleException, UoDNotFoundException {
		return new ArrayList();
	}

	public List getDeviceHierarchy(String deviceID) throws UoDNotAccessibleException, UoDNotFoundException {
		return new ArrayList();
	}

	/*************************************************************************
	 * Zone releated
	 ************************************************************************/
	public Zone getZoneDetails(String zoneID) throws UoDNotAccessibleException, UoDNotFoundException {
		// The delegate parses the id as an integer, so a non-numeric id ends in
		// UoDNotFoundException.
		return this.lasUoDAdapter.getZoneDetails(zoneID);
	}

	public List getZoneHierachy(String zoneID) throws UoDNotAccessibleException, UoDNotFoundException {
		return this.lasUoDAdapter.getZoneHierachy(zoneID);
	}

}
