/*
 * Answers item and zone lookups from database helpers: each call builds a fresh helper, queries
 * it, and turns AtlasDBException into UoDNotAccessibleException. Item details merge the stored
 * properties with added Label, ItemId, Container and TagID entries. Groups and class hierarchy are
 * reached through the current tag record's item and class ids. Zone lookups parse the id as an int
 * and turn NumberFormatException into UoDNotFoundException. Entry and exit are traced only when
 * tracing is on, and the containment, location and device lookups return empty lists.
 */
package com.ibm.atlas.uod.adapter;

import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.adminobjects.Group;
import com.ibm.atlas.adminobjects.Zone;
import com.ibm.atlas.adminobjects.ZoneClass;
import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.dbaccess.DBCategory;
import com.ibm.atlas.dbaccess.DBCurrentTag;
import com.ibm.atlas.dbaccess.DBGroup;
import com.ibm.atlas.dbaccess.DBTItem;
import com.ibm.atlas.dbaccess.DBZone;
import com.ibm.atlas.dbaccess.DBZoneClasses;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.event.base.TItemProperty;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;

import java.util.ArrayList;
import java.util.List;

public class LASUoDAdapter extends AbstractUoDAdapter implements IUoDAdapter {
	final static String cpr = "Licensed Materials - Property of Acme Systems\r\n\r\n(C) Copyright Acme Systems 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Systems\r\n";
	
	/**
	 * The superclass constructor sees that this is a LASUoDAdapter and leaves its delegate null,
	 * so the lookups must be answered here.
	 */
	public LASUoDAdapter(String controllerID, String eventType, String situationID) {
		super(controllerID, eventType, situationID);
	}
	
	/*************************************************************************
	 * TItem related
	 ************************************************************************/
	public List<TItemProperty> getItemDetails(String tagID) throws UoDNotAccessibleException, UoDNotFoundException {
		final String method = "getItemDetails";
		// The guard keeps the string concatenation from running when tracing is off.
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this,method);
			RuntimeLogger.singleton().trace(this,method, "tagID :" + tagID);
		}
		
		// The order is stored properties first, then Label, ItemId and Container, and TagID last;
		// for an unknown tag the list is only Label and TagID.
		List<TItemProperty> properties = new ArrayList<TItemProperty>();
		
		try {
			DBTItem dbTItem = new DBTItem();
			// A null result means no item matches the tag; that case falls to the default label
			// below, not to UoDNotFoundException.
			TItem item = dbTItem.findByTagIdAll(tagID);
			if (item != null) {
				properties.addAll(item.getItemProperties());

				TItemProperty prop = new TItemProperty();
				prop.setAttribute("Label");
				prop.setType("STRING");
				prop.setValue(item.getIconLabel());
				properties.add(prop);

				TItemProperty propItemId = new TItemProperty();
				propItemId.setAttribute("ItemId");
				propItemId.setType("STRING");
				// String.valueOf turns the values to text, so an item id of 42 becomes "42" and
				// the container flag becomes "true" or "false".
				propItemId.setValue(String.valueOf(item.getItemId()));
				properties.add(propItemId);

				TItemProperty propContainer = new TItemProperty();
				propContainer.setAttribute("Container");
				propContainer.setType("STRING");
				propContainer.setValue(String.valueOf(item.isContainer()));
				properties.add(propContainer);
			} else {
				SystemPropertiesManager spm = SystemPropertiesManager.getInstance();
				
				TItemProperty prop = new TItemProperty();
				prop.setAttribute("Label");
				prop.setType("STRING");
				// The label comes from the UnknownIconLabel system property, with "Unknown Tag"
				// when that property isn't set.
				prop.setValue(spm.getSystemProperty("UnknownIconLabel", "Unknown Tag"));
				properties.add(prop);
			}

			
			// Added in both branches, this echoes the tagID argument exactly as passed.
			TItemProperty prop = new TItemProperty();
			prop.setAttribute("TagID");
			prop.setType("STRING");
			prop.setValue(tagID);
			properties.add(prop);
		} catch (AtlasDBException dbEx) {
			// This is the only exception the method throws.
			throw new UoDNotAccessibleException(dbEx);
		}
	
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this,method);
		}

		return properties;	
	}
	
	public List<Group> getItemGroups(String tagID) throws UoDNotAccessibleException, UoDNotFoundException {
		final String method = "getItemGroups";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this,method);
			RuntimeLogger.singleton().trace(this,method, "tagID :" + tagID);
		}

		List<Group> groups = null;
		try {
			DBCurrentTag dbCurrentTag = new DBCurrentTag();
			CurrentTag currentTag = dbCurrentTag.findByTagId(tagID);

			// Both the current tag and its item id must be present; otherwise the caller gets an
			// empty list rather than null.
			if (currentTag != null && currentTag.getTItemID() != null) {
				DBGroup dbGroup = new DBGroup();
				// The recursive lookup's list is returned as it is, without copying.
				groups = dbGroup.findByTItemIdRecursive(currentTag.getTItemID());
			} else {
				groups = new ArrayList<Group>();
			}

		} catch (AtlasDBException dbEx) {
			throw new UoDNotAccessibleException(dbEx);
		}

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this,method);
		}

		return groups;	
	}
	
	public List<Category> getItemClassHierarchy(String tagID) throws UoDNotAccessibleException, UoDNotFoundException {
		final String method = "getItemClassHierarchy";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this,method);
			RuntimeLogger.singleton().trace(this,method, "tagID :" + tagID);
		}

		List<Category> categories = null;

		try {
			DBCurrentTag dbCurrentTag = new DBCurrentTag();
			CurrentTag currentTag = dbCurrentTag.findByTagId(tagID);
			
			// Same rule as for groups: a missing tag or class id gives an empty list.
			if (currentTag != null && currentTag.getClassId() != null) {
				DBCategory dbCategory = new DBCategory();
				categories = dbCategory.findParentsWithIdAndName(currentTag.getClassId());
			} else {
				categories = new ArrayList<Category>();
			}

		} catch (AtlasDBException dbEx) {
			throw new UoDNotAccessibleException(dbEx);
		}

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this,method);
		}

		return categories;	
	}
	
	/**
	 * This variant isn't part of IUoDAdapter: it returns the tag's single category, or null when
	 * there is no current tag or no class id.
	 */
	public Category getItemClassHierarchyNew(String tagID) throws UoDNotAccessibleException, UoDNotFoundException {
		final String method = "getItemClassHierarchy";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this,method);
			RuntimeLogger.singleton().trace(this,method, "tagID :" + tagID);
		}

		Category categories = null;
		try {
			DBCurrentTag dbCurrentTag = new DBCurrentTag();
			CurrentTag currentTag = dbCurrentTag.findByTagId(tagID);
			
			if (currentTag != null && currentTag.getClassId() != null) {
				DBCategory dbCategory = new DBCategory();
				// getClassId gives a wrapper object, so intValue unboxes it for the lookup.
				categories = dbCategory.findByCategoryId(currentTag.getClassId().intValue());
			}

		} catch (AtlasDBException dbEx) {
			throw new UoDNotAccessibleException(dbEx);
		}

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this,method);
		}

		return categories;	
	}

	public List getItemContainmentHierarchy(String tagID) throws UoDNotAccessibleException, UoDNotFoundException {
		return new ArrayList();
	}
	
	public List getItemLocation(String tagID) throws UoDNotAccessibleException, UoDNotFoundException {
		return new ArrayList();
	}

	/*************************************************************************
	 * Device related
	 ************************************************************************/
	public List getDeviceDetails(String deviceID) throws UoDNotAccessibleException, UoDNotFoundException {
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
		final String method = "getZoneDetails";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this,method);
			RuntimeLogger.singleton().trace(this,method, "tagID :" + zoneID);
		}
		
		Zone zone = null;
		
		try {
			DBZone dbZone = new DBZone();
			// For example, "12" looks up zone 12, while "abc", "" or null make parseInt throw
			// NumberFormatException, which becomes UoDNotFoundException below. A zone the helper
			// doesn't find is returned as it stands.
			zone = dbZone.findByZoneID(Integer.parseInt(zoneID));;
		} catch (AtlasDBException dbEx) {
			throw new UoDNotAccessibleException(dbEx);
		} catch (NumberFormatException nfEx) {
			throw new UoDNotFoundException(nfEx);			
		}
	
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this,method);
		}

		return zone;	
	}

	public List<ZoneClass> getZoneHierachy(String zoneID) throws UoDNotAccessibleException, UoDNotFoundException {
		final String method = "getZoneHierachy";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this,method);
			RuntimeLogger.singleton().trace(this,method, "tagID :" + zoneID);
		}

		// Starting from an empty list means an unknown zone yields an empty list instead of null.
		List<ZoneClass> zoneClasses = new ArrayList<ZoneClass>();
		
		try {
			DBZone dbZone = new DBZone();
			Zone zone = dbZone.findByZoneID(Integer.parseInt(zoneID));
			
			if (zone != null) {
				DBZoneClasses dbZoneClasses = new DBZoneClasses();
				// The zone's class id picks the zone classes, and their list replaces the empty
				// one.
				zoneClasses = dbZoneClasses.findByClassId(zone.getZoneClassID());
			}
		} catch (AtlasDBException dbEx) {
			throw new UoDNotAccessibleException(dbEx);
		} catch (NumberFormatException nfEx) {
			throw new UoDNotFoundException(nfEx);			
		}
	
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			// When tracing is on, the exit is logged first and then each zone class is traced by
			// index; both branches return the same list.
			RuntimeLogger.singleton().traceExit(this,method);

			for (int i = 0; i < zoneClasses.size(); i++) {
				RuntimeLogger.singleton().trace(this,method, "zoneClasses [" + i + "]" + zoneClasses.get(i));
			}
			return zoneClasses;
		} else {
			return zoneClasses;
		}
	}

}
