package com.ibm.atlas.container;

import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.adminobjects.Group;
import com.ibm.atlas.adminobjects.TagZoneRel;
import com.ibm.atlas.adminobjects.Zone;
import com.ibm.atlas.dbaccess.DBCurrentTag;
import com.ibm.atlas.dbaccess.DBGroup;
import com.ibm.atlas.dbaccess.DBTItemHierarchy;
import com.ibm.atlas.dbaccess.DBTag2Zone;
import com.ibm.atlas.dbaccess.DBZone;
import com.ibm.atlas.event.base.LASBaseEvent;
import com.ibm.atlas.event.base.LASContainerEvent;
import com.ibm.atlas.event.base.LASEventList;
import com.ibm.atlas.event.base.LASLocationEvent;
import com.ibm.atlas.event.base.SensorEventList;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;
import com.ibm.se.mdl.sdo.Condition;
import com.ibm.se.mdl.sdo.Element;
import com.ibm.se.mdl.sdo.Location;
import com.ibm.se.mdl.sdo.SensorEvent;
import com.ibm.se.mdl.sdo.Subject;
import com.ibm.se.mdl.sdo.UserData;
import com.ibm.se.rt.utils.locator.WSEResourceLocator;
import com.ibm.se.ruc.assetmgmt.ejb.slsb.AssetManagementRemote;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * This class keeps track of the contained items in a container.
 * 
 */
public class ItemContainerRelationManager {
	static final String cpr = "Licensed Materials - Property of IBM\r\n" + "\r\n"
			+ "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n" + "\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "IBM Corp.\r\n";

	private DBTItemHierarchy dbTItemHierarchy = null;
	private String tagId = null;
	private int tagClass;
	private Integer itemId = null;
	private HashMap<Integer, Integer> oldContainedItems = null;
	private HashMap<Integer, Integer> oldContainedItemsHelper = null;
	private HashMap<Integer, Integer> containerItems = null;
	private List<Integer> newContainedItems = null;

	public ItemContainerRelationManager() throws AtlasDBException {
		dbTItemHierarchy = new DBTItemHierarchy();
		oldContainedItems = new HashMap<Integer, Integer>();
		oldContainedItemsHelper = new HashMap<Integer, Integer>();
		containerItems = new HashMap<Integer, Integer>();
		newContainedItems = new ArrayList<Integer>();
	}

	/**
	 * Initialize the ItemContainerRelationManager object
	 * 
	 * @throws AtlasDBException
	 * @throws SensorEventException
	 * @throws NumberFormatException
	 */
	public void initialize(SensorEvent locationEvent, float xCoord, float yCoord, float zCoord, double radius,
			double borderSize) throws AtlasDBException, NumberFormatException, SensorEventException {
		String method = "initialize - SensorEvent";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		// Only the first subject is read; the event must carry at least one subject and its
		// component id must parse as an int, or this throws before any state changes.
		tagId = locationEvent.getSubjectList().get(0).getId();
		tagClass = Integer.parseInt(locationEvent.getSubjectList().get(0).getComponentId());
		UserData userData = locationEvent.getUserDataElement();
		if (userData != null) {
			Element itemId = userData.getField("ItemId");
			if (itemId != null) {
				// If the user data has no ItemId field, the field keeps the value from the
				// previous initialize call (null on a new instance), and the lookups below run for
				// that item.
				this.itemId = Integer.parseInt(itemId.value.toString());
			}
		}
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().trace(
					this,
					method,
					new StringBuilder("tagId: ").append(tagId).append(" tagClass: ").append(tagClass).append(
							" itemId: ").append(this.itemId).toString());
		}

		// The item id must be set before these two calls, because both skip rows whose item id
		// equals it, so a container never counts itself as its own child or parent.
		getContainedItems(itemId);
		getContainerItems(itemId);

		// Each initialize starts a new observation pass: the maps are reloaded from the database
		// and the list of newly seen items is emptied.
		newContainedItems.clear();
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
	}

	/**
	 * Initialize the ItemContainerRelationManager object
	 * 
	 * @throws AtlasDBException
	 */
	public void initialize(LASLocationEvent locationEvent, double xCoord, double yCoord, double zCoord, double radius,
			double borderSize) throws AtlasDBException {
		tagId = locationEvent.getTagID();
		tagClass = locationEvent.getExtendedLocationInfo().getClassID();
		itemId = locationEvent.getExtendedLocationInfo().getItemID();

		getContainedItems(itemId);
		getContainerItems(itemId);

		newContainedItems.clear();
	}

	/**
	 * Initialize the ItemContainerRelationManager object
	 * 
	 * @param item
	 * @throws AtlasDBException
	 */
	public void initialize(TItem item) throws AtlasDBException {
		tagId = item.getTagId();
		tagClass = item.getClassId();
		itemId = new Integer(item.getItemId());

		getContainedItems(itemId);
		getContainerItems(itemId);

		newContainedItems.clear();
	}

	/**
	 * Loads the items stored as children of the given container into both maps, each child id
	 * mapped to the container id. The first map is reduced as items are seen again; the helper map
	 * keeps the full snapshot so seen items are not re-added.
	 */
	private void getContainedItems(Integer containerItemId) throws AtlasDBException {
		String method = "getContainedItems - Integer";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		List containedItemsList = dbTItemHierarchy.findByParentId(containerItemId);
		// Cleared before filling, so an empty result leaves no children from a previous container.
		oldContainedItems.clear();
		oldContainedItemsHelper.clear();
		TItem currentItem = null;
		for (int i = 0; i < containedItemsList.size(); i++) {
			currentItem = (TItem) containedItemsList.get(i);
			if (currentItem.getItemId() != itemId.intValue()) {
				if (RuntimeLogger.singleton().isTraceEnabled()) {
					RuntimeLogger.singleton().trace(this, method,
							new StringBuilder("Found a contained item: ").append(currentItem.getItemId()).toString());
				}
				oldContainedItems.put(new Integer(currentItem.getItemId()), containerItemId);
				oldContainedItemsHelper.put(new Integer(currentItem.getItemId()), containerItemId);
			}
		}
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
	}

	/**
	 * Records the items stored as parents of the given item. Only the keys are meaningful; each
	 * value is the child id that was passed in.
	 */
	private void getContainerItems(Integer containerItemId) throws AtlasDBException {
		String method = "getContainerItems - Integer";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		List containerItemsList = dbTItemHierarchy.findByChildId(containerItemId);
		containerItems.clear();
		TItem currentItem = null;
		for (int i = 0; i < containerItemsList.size(); i++) {
			currentItem = (TItem) containerItemsList.get(i);
			if (currentItem.getItemId() != itemId.intValue()) {
				if (RuntimeLogger.singleton().isTraceEnabled()) {
					RuntimeLogger.singleton().trace(this, method,
							new StringBuilder("Current container is contained in: ").append(currentItem.getItemId())
									.toString());
				}
				containerItems.put(new Integer(currentItem.getItemId()), containerItemId);
			}
		}
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
	}

	/**
	 * Add a new contained Item
	 * 
	 * @param currentTag
	 *            Object
	 */
	public void itemInContainer(CurrentTag currentTag) {
		// remove from old ones if it is in the list
		oldContainedItems.remove(currentTag.getTItemID());

		// add to the new ones if it is not in the old one and
		// is not already in the new ones
		if (!(oldContainedItemsHelper.containsKey(currentTag.getTItemID()) || (newContainedItems.contains(currentTag
				.getTItemID())))) {
			// The check against the list keeps an item seen twice in one pass from being added
			// twice.
			newContainedItems.add(currentTag.getTItemID());
		}
	}

	/**
	 * add an Item to the container
	 * 
	 * @param item
	 *            Object
	 * @return list of events to be send
	 * @throws AtlasDBException
	 */
	public LASEventList addItem(TItem item) throws AtlasDBException {
		LASEventList eventList = null;
		// Returns null, not an empty list, when the item is already a stored child, so callers
		// must check for null. An item seen only in this pass is not in the first map and is added
		// again here.
		if (!(oldContainedItems.containsKey(new Integer(item.getItemId())))) {
			// add item to the container
			eventList = new LASEventList();
			LASBaseEvent followOnEvent = addItemToContainer(new Integer(item.getItemId()), item.getTagId(), item
					.getClassId(), itemId);
			if (followOnEvent != null) {
				eventList.addEvent(followOnEvent);
			}
		}
		return eventList;
	}

	/**
	 * add an Item to the container
	 * 
	 * @param item
	 *            Object
	 * @return list of events to be send
	 * @throws AtlasDBException
	 * @throws SensorEventException
	 */
	public SensorEventList addItemse(TItem item) throws AtlasDBException, SensorEventException {
		SensorEventList eventList = null;
		// Returns null when the item is already a stored child.
		if (!(oldContainedItems.containsKey(new Integer(item.getItemId())))) {
			// add item to the container
			eventList = new SensorEventList();
			SensorEvent followOnEvent = addItemToContainerse(new Integer(item.getItemId()), item.getTagId(), item
					.getClassId(), itemId);
			if (followOnEvent != null) {
				eventList.addEvent(followOnEvent);
			}
		}
		return eventList;
	}

	/**
	 * remove an Item from the container
	 * 
	 * @param item
	 *            Object
	 * @return list of events to be send
	 * @throws AtlasDBException
	 */
	public LASEventList removeItem(TItem item) throws AtlasDBException {
		LASEventList eventList = null;
		// Returns null when the item is not a stored child or was already seen again in this pass,
		// since seen items leave the first map.
		if (oldContainedItems.containsKey(new Integer(item.getItemId()))) {
			// remove item from container
			eventList = new LASEventList();
			LASBaseEvent followOnEvent = removeItemFromContainer(new Integer(item.getItemId()), item.getClassId(),
					itemId);
			if (followOnEvent != null) {
				eventList.addEvent(followOnEvent);
			}
		}
		return eventList;
	}

	/**
	 * remove an Item from the container
	 * 
	 * @param item
	 *            Object
	 * @return list of events to be send
	 * @throws AtlasDBException
	 * @throws SensorEventException
	 */
	public SensorEventList removeItemse(TItem item) throws AtlasDBException, SensorEventException {
		SensorEventList eventList = null;
		// Returns null unless the item is still in the first map.
		if (oldContainedItems.containsKey(new Integer(item.getItemId()))) {
			// remove item from container
			eventList = new SensorEventList();
			SensorEvent followOnEvent = removeItemFromContainerse(new Integer(item.getItemId()), item.getClassId(),
					itemId);
			if (followOnEvent != null) {
				eventList.addEvent(followOnEvent);
			}
		}
		return eventList;
	}

	/**
	 * Stores the container item relations to the database and fires Events for
	 * container Items that has been removed or added. The function returns all
	 * events created during the storing of the relations.
	 * 
	 * @return the created events
	 * @throws AtlasDBException
	 */
	public LASEventList store() throws AtlasDBException {
		// Exit events are added before entry events, and database deletes run before inserts.
		LASEventList returnedEvents = new LASEventList();

		LASBaseEvent followOnEvent = null;
		// remove the old contained items from the db
		Iterator iter = oldContainedItems.keySet().iterator();
		while (iter.hasNext()) {
			followOnEvent = removeItemFromContainer((Integer) iter.next(), tagClass, itemId);
			if (followOnEvent != null) {
				returnedEvents.addEvent(followOnEvent);
			}
		}

		for (int i = 0; i < newContainedItems.size(); i++) {
			// No tag id is passed, so the content tag id is looked up from its current tag record.
			followOnEvent = addItemToContainer(newContainedItems.get(i), null, tagClass, itemId);
			if (followOnEvent != null) {
				returnedEvents.addEvent(followOnEvent);
			}
		}

		return returnedEvents;

	}

	/**
	 * Stores the container item relations to the database and fires Events for
	 * container Items that has been removed or added. The function returns all
	 * events created during the storing of the relations.
	 * 
	 * @return the created events
	 * @throws AtlasDBException
	 * @throws SensorEventException
	 * @throws ReusableComponentException
	 */
	public SensorEventList store70() throws AtlasDBException, SensorEventException, ReusableComponentException {
		String method = "store70";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		SensorEventList returnedEvents = new SensorEventList();

		SensorEvent followOnEvent = null;
		// remove the old contained items from the db
		Iterator iter = oldContainedItems.keySet().iterator();
		while (iter.hasNext()) {
			followOnEvent = removeItemFromContainer70((Integer) iter.next(), tagClass, itemId);
			if (followOnEvent != null) {
				returnedEvents.addEvent(followOnEvent);
			}
		}

		for (int i = 0; i < newContainedItems.size(); i++) {
			// No tag id is passed; createSensorEvent reads the content tag from the database
			// instead.
			followOnEvent = addItemToContainer70(newContainedItems.get(i), null, tagClass, itemId);
			if (followOnEvent != null) {
				returnedEvents.addEvent(followOnEvent);
			}
		}

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().trace(this, method,
					new StringBuilder("Num events to return: ").append(returnedEvents.size()).toString());
			RuntimeLogger.singleton().traceExit(this, method);
		}

		return returnedEvents;
	}

	/**
	 * The parameter itemId is the content item; the container item id on the event comes from the
	 * field, not from containerItemId.
	 */
	private LASContainerEvent addItemToContainer(Integer itemId, String tagID, int itemClass, Integer containerItemId)
			throws AtlasDBException {
		// Add contained item to the db.
		LASContainerEvent event = new LASContainerEvent();
		event.setEventType("LASContainerEntryEvent");
		event.setContainerTagID(tagId);
		event.setContainerItemID(this.itemId);
		event.setContentTagID(tagID); // tagID might be null cause the item is
		// moved internally from one container
		// to an other
		event.setContentItemID(itemId);

		// if the item does not have a tagID, get it
		DBCurrentTag dbCurrentTag = new DBCurrentTag();
		CurrentTag container = dbCurrentTag.findByTItemId(containerItemId);
		CurrentTag content = dbCurrentTag.findByTItemId(itemId);

		// The tag id is filled in only when none was given and a current tag record exists for the
		// content.
		if (tagID == null && content != null) {
			event.setContentTagID(content.getTagId());
		}

		// set the location of the entering item to the location of the
		// container
		if (container != null && content != null) {
			content.setX(container.getX());
			content.setY(container.getY());
			content.setZ(container.getZ());
			dbCurrentTag.updateLocation(content);
		}
		// The row is inserted even when neither item has a current tag record.
		dbTItemHierarchy.create(containerItemId, itemId); // (parent_id,
		// child_id)
		return event;
	}

	private SensorEvent addItemToContainer70(Integer itemId, String tagID, int itemClass, Integer containerItemId)
			throws AtlasDBException, SensorEventException, ReusableComponentException {

		String method = "addItemToContainer70";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
			RuntimeLogger.singleton().trace(this, method,
					new StringBuilder("add ").append(itemId).append(" to ").append(containerItemId).append(" with ")
							.append(tagID).toString());
		}

		// The event is built before the relation row is written, so its lookups see the database
		// state before this change.
		SensorEvent event = createSensorEvent("report/asset/observation/location/mobilezoneentry", itemId,
				containerItemId);

		dbTItemHierarchy.create(containerItemId, itemId); // (parent_id,
		// child_id)
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return event;
	}

	private SensorEvent addItemToContainerse(Integer itemId, String tagID, int itemClass, Integer containerItemId)
			throws AtlasDBException, SensorEventException {
		// Add contained item to the db.
		SensorEvent event = SensorEvent.create();
		event.setEventType("LASContainerEntryEvent");

		// if the item does not have a tagID, get it
		DBCurrentTag dbCurrentTag = new DBCurrentTag();
		CurrentTag container = dbCurrentTag.findByTItemId(containerItemId);
		CurrentTag content = dbCurrentTag.findByTItemId(itemId);

		// The subject id is set only from the content's current tag record, and only when no tag
		// id was given.
		if (tagID == null && content != null) {
			Subject subject = Subject.create();
			subject.setId(content.getTagId());
			event.add(subject);
		}

		// set the location of the entering item to the location of the
		// container
		if (container != null && content != null) {
			content.setX(container.getX());
			content.setY(container.getY());
			content.setZ(container.getZ());
			dbCurrentTag.updateLocation(content);
		}
		// Arguments are parent first, then child.
		dbTItemHierarchy.create(containerItemId, itemId); // (parent_id,
		// child_id)
		return event;
	}

	private LASContainerEvent removeItemFromContainer(Integer itemId, int itemClass, Integer containerItemId)
			throws AtlasDBException {
		// delete the item id from the contained items in db
		LASContainerEvent event = new LASContainerEvent();
		event.setEventType("LASContainerExitEvent");
		event.setContainerTagID(tagId);
		event.setContainerItemID(this.itemId);
		event.setContentTagID(null);
		event.setContentItemID(itemId);

		dbTItemHierarchy.delete(containerItemId, itemId);

		return event;
	}

	private SensorEvent removeItemFromContainer70(Integer itemId, int itemClass, Integer containerItemId)
			throws AtlasDBException, SensorEventException, ReusableComponentException {

		String method = "removeItemFromContainer70";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
			RuntimeLogger.singleton().trace(this, method,
					new StringBuilder("remove ").append(itemId).append(" from ").append(containerItemId).toString());
		}

		// The event is built before the row is deleted, so it still describes the relation being
		// ended.
		SensorEvent event = createSensorEvent("report/asset/observation/location/mobilezoneexit", itemId,
				containerItemId);

		// delete the item id from the contained items in db
		dbTItemHierarchy.delete(containerItemId, itemId);
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return event;
	}

	private SensorEvent removeItemFromContainerse(Integer itemId, int itemClass, Integer containerItemId)
			throws AtlasDBException, SensorEventException {
		SensorEvent event = SensorEvent.create();
		event.setEventType("LASContainerExitEvent");

		// delete the item id from the contained items in db
		dbTItemHierarchy.delete(containerItemId, itemId);
		return event;
	}

	/**
	 * Builds an event whose subject is the container: its tag id, with the container item id as
	 * component id. When either current tag record is missing, the location and condition stay
	 * empty apart from the content item id.
	 */
	private SensorEvent createSensorEvent(String eventType, Integer itemId, Integer containerItemId)
			throws SensorEventException, AtlasDBException, ReusableComponentException {

		String method = "createSensorEvent";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}

		// We need AssetManagement from RUC to translate component Class ID to
		// Class name.
		AssetManagementRemote assetManagement = getAssetManagementRUCBean();

		SensorEvent event = SensorEvent.create();
		event.setEventType(eventType);

		Subject subject = Subject.create();
		subject.setId(tagId);
		subject.setComponentId(this.itemId.toString());
		event.add(subject);

		// create an empty Location element
		Location location = Location.create();
		event.setLocation(location);

		Condition condition = Condition.create();
		event.setCondition(condition);

		condition.setContentItemId(itemId.toString());

		DBCurrentTag dbCurrentTag = new DBCurrentTag();
		CurrentTag content = dbCurrentTag.findByTItemId(itemId);
		// The container is looked up by tag id and the content by item id.
		CurrentTag container = dbCurrentTag.findByTagId(tagId);

		DBTag2Zone dbTag2Zone = new DBTag2Zone();
		// Zone relations are read for the container tag only; the result for the content tag is
		// not kept.
		List containerTag2Zones = dbTag2Zone.findByTagId(tagId);
		if (content != null) {
			dbTag2Zone.findByTagId(content.getTagId());
		}

		if (content != null && container != null) {

			// Condition.contentTagId = Contained (Contents) Tag Id
			condition.setContentTagId(content.getTagId());

			// Condition.contentClassId = Contained (Contents) Class Name
			if (content.getClassId() != null) {
				condition.setContentClassId(assetManagement.getAssetTypeName(content.getClassId()));
			}

			// Subject.classification = container item type name
			if (container.getClassId() != null) {
				subject.setClassification(assetManagement.getAssetTypeName(container.getClassId()));
			}

			// Condition.contentGroupId = Contained (Contents) group names, each in brackets
			DBGroup dbGroup=new DBGroup();
			List<Group> contentGroups=dbGroup.findByTItemId(itemId.intValue()) ;
			// Group names are joined, each one in brackets. For example, groups A and B give
			// "[A][B]", and no groups give an empty string.
			String contentGroupIds = "";
			for (Group group:contentGroups) {
				contentGroupIds = new StringBuilder(contentGroupIds).append("[").append(group.getGroupName())
						.append("]").toString();
			}
			condition.setContentGroupId(contentGroupIds);

			// Subject.group = container group names, each in brackets
			List<Group> containerGroups=dbGroup.findByTItemId(this.itemId.intValue()) ;
			String containerGroupIds = "";
			for (Group group:containerGroups) {
				containerGroupIds = new StringBuilder(containerGroupIds).append("[").append(group.getGroupName())
						.append("]").toString();
			}
			subject.setGroup(containerGroupIds);

			// Location.zone = zone ids of the container, each in brackets
			// Location.zoneClassification = zone class ids of those zones, each in brackets
			DBZone dbZone=new DBZone();
			Iterator tag2ZonesIter = containerTag2Zones.iterator();
			// Zone ids 3 and 7 give "[3][7]". A zone class is added only when the zone record is
			// found, so the two strings can have different numbers of entries.
			String zones = "";
			String zoneClasses = "";
			while (tag2ZonesIter.hasNext()) { // zones the container tag is in
				TagZoneRel tagZoneRel = (TagZoneRel) tag2ZonesIter.next();
				zones = new StringBuilder(zones).append("[").append(tagZoneRel.getZoneId()).append("]")
						.toString();
				Zone zone=dbZone.findByZoneID(tagZoneRel.getZoneId());
				if (zone!=null){
				zoneClasses = new StringBuilder(zoneClasses).append("[").append(zone.getZoneClassID()).append("]").toString();
				}
			}
			location.setZone(zones);
			location.setZoneClassification(zoneClasses);

		}

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return event;
	}

	/**
	 * Gets a reference to the Asset Management stateless session bean.
	 * 
	 * @return the bean, or null if the lookup failed
	 */
	public AssetManagementRemote getAssetManagementRUCBean() {
		final String methodName = "getAssetManagementRUCBean";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, methodName);

		// Any lookup failure is logged and swallowed, and the method then returns null, so callers
		// receive no exception.
		Object assetMgmtBean = null;
		Class<AssetManagementRemote> ejbClass = com.ibm.se.ruc.assetmgmt.ejb.slsb.AssetManagementRemote.class;
		try {
			// The name passed here must match the binding of the remote interface in the server's
			// naming service.
			assetMgmtBean = WSEResourceLocator.singleton().getEJBRemoteInterface("ejb/ruc/AssetManagement", ejbClass);
		} catch (Exception e) {
			RuntimeLogger.singleton().exception(this, methodName, e);
		}
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, methodName);
		}

		return ((com.ibm.se.ruc.assetmgmt.ejb.slsb.AssetManagementRemote) assetMgmtBean);
	}

}
