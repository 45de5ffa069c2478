/*
 * Adds lookup data from the database to Atlas events and then sends them to a CEP engine through a
 * remote session bean. The constructor obtains that bean once over JNDI and keeps it in a field.
 * Each processEvent call first runs enrichEvent and only then sends the event's type and hash map.
 * enrichEvent picks a branch by the event's runtime type: zone, container, tag location,
 * infrastructure alert or telemetry. It fills in class and group hierarchies, the TagID and Label
 * attributes, zone, hub or device details.
 */
package com.ibm.atlas.cepinterface;

import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.adminobjects.Devices;
import com.ibm.atlas.adminobjects.Group;
import com.ibm.atlas.adminobjects.Hub;
import com.ibm.atlas.adminobjects.SensoryData;
import com.ibm.atlas.adminobjects.TItemProperty;
import com.ibm.atlas.adminobjects.Zone;
import com.ibm.atlas.adminobjects.ZoneClass;
import com.ibm.atlas.dbaccess.DBCategory;
import com.ibm.atlas.dbaccess.DBCurrentTag;
import com.ibm.atlas.dbaccess.DBDevices;
import com.ibm.atlas.dbaccess.DBGroup;
import com.ibm.atlas.dbaccess.DBHub;
import com.ibm.atlas.dbaccess.DBTItemProperty;
import com.ibm.atlas.dbaccess.DBZone;
import com.ibm.atlas.dbaccess.DBZoneClasses;
import com.ibm.atlas.event.AtlasALOEInfrastructureAlertEvent;
import com.ibm.atlas.event.AtlasContainerEvent;
import com.ibm.atlas.event.AtlasEvent;
import com.ibm.atlas.event.AtlasEventList;
import com.ibm.atlas.event.AtlasTagLocationEvent;
import com.ibm.atlas.event.AtlasZoneEvent;
import com.ibm.atlas.event.base.LASTelemetryEvent;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.logging.AtlasLogger;
import com.ibm.atlas.message.MessageCode;
import com.ibm.rfid.premises.cep.events.SendEventToCEP;
import com.ibm.rfid.premises.cep.events.SendEventToCEPHome;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.ejb.CreateException;
import javax.jms.JMSException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class CEPEventInterface {
	static final String cpr = "Licensed Materials - Property of Northwind\r\n" + "\r\n"
			+ "(C) Copyright Northwind 2005, 2007 All Rights Reserved.\r\n" + "\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "Northwind.\r\n";

	/** Class logger */
	private final static AtlasLogger logger = com.ibm.atlas.logging.AtlasLogger.getLogger(CEPEventInterface.class);

	/**
	 * Session bean created by the constructor and reused by every processEvent call on this
	 * instance; it is never reassigned.
	 */
	private SendEventToCEP sendEventToCEP = null;

	/**
	 * Create a new CEPEventInterface object
	 * 
	 * @throws AtlasException
	 *             Thrown if the CEP session bean cannot be obtained
	 */
	public CEPEventInterface() throws AtlasException {
		if (logger.isFinerEnabled()) {
			logger.finer("Initializing CEP Event Interface ....");
		}

		// Each of the three steps (lookup, narrow, create) can fail; any failure ends construction
		// with an AtlasException, so no instance exists without a bean.
		try {
			// Look up the CEP home ....
			Object objref = lookupHome("ejb/com/ibm/rfid/premises/cep/events/SendEventToCEPHome");

			// ... and cast it as an EJBHome object
			SendEventToCEPHome sendEventToCEPHome = (SendEventToCEPHome) PortableRemoteObject.narrow(objref,
					SendEventToCEPHome.class);

			// Create a new session bean instance
			sendEventToCEP = sendEventToCEPHome.create();
		} catch (javax.naming.NamingException namEx) {
			logger.error("CEP Integration: Creation of object: JNDI lookup failed; " + namEx.getMessage());
			throw new AtlasException(MessageCode.ATL02025E, null, namEx);
		} catch (javax.ejb.CreateException creEx) {
			logger.error("CEP Integration: Object creation failed; " + creEx.getMessage());
			throw new AtlasException(MessageCode.ATL02025E, null, creEx);
		} catch (java.rmi.RemoteException remEx) {
			logger.error("CEP Integration: Remote object access failed; " + remEx);
			// Remote failures are wrapped with a plain message instead of ATL02025E, so callers
			// see a different error code for this case.
			throw new AtlasException("Remote object access failed.", remEx);
		}

		if (logger.isFinerEnabled()) {
			logger.finer("CEP Event Interface successfully initialized.");
		}
	}

	/**
	 * Return a ref to the EJB's Home interface
	 * 
	 * @param jndiName
	 *            The JNDI name of the home interface
	 * @return Object
	 * @exception com.ibm.atlas.exception.AtlasException
	 * @exception javax.naming.NamingException
	 *                Thrown if the lookup fails
	 */
	private Object lookupHome(String jndiName) throws javax.naming.NamingException, AtlasException {
		// A new InitialContext is built on every call with the default environment, so the lookup
		// depends on the container's JNDI settings.
		InitialContext ic = new InitialContext();

		return ic.lookup(jndiName);
	}

	/**
	 * Feed an event into the CEP engine
	 * 
	 * @param event
	 *            The event to process
	 * @throws AtlasException
	 *             Thrown if the event cannot be processed
	 */
	public void processEvent(AtlasEvent event) throws AtlasException {
		if (logger.isFinerEnabled()) {
			logger.finer("Feeding event into CEP engine: " + event.toString());
		}

		// Enrichment must come before the send, because the type and hash map are read afterwards;
		// for tag location events enrichEvent also changes the type itself.
		try {
			// Enrich the event object with hierachy information
			enrichEvent(event);

			// Feed the event into the CEP engine
			sendEventToCEP.sendEvent(event.getType(), event.getHashMap());
		} catch (JMSException jmsEx) {
			// JMS failures are caught before the generic handler so that they get their own log
			// text, but both cases map to ATL02026E.
			logger.error("CEP Integration: SendATLASEvent.sendEvent() failed; JMS exception; " + jmsEx.getMessage());
			throw new AtlasException(MessageCode.ATL02026E, null, jmsEx);
		} catch (Exception ex) {
			// This catches everything else, including database and ClassCastException errors
			// thrown during enrichment, so one failed lookup stops the send of that event.
			logger.error("CEP Integration: SendATLASEvent.sendEvent() failed; " + ex.getMessage());
			ex.printStackTrace(System.out);
			throw new AtlasException(MessageCode.ATL02026E, null, ex);
		}
	}

	/**
	 * Feed an event list into the CEP engine
	 * 
	 * @param eventList
	 *            The event list to process
	 * @throws AtlasException
	 *             Thrown if the event cannot be processed
	 */
	public void processEvent(AtlasEventList eventList) throws AtlasException {
		// A null or empty list is a no-op and throws nothing.
		if (eventList == null) {
			return;
		}
		if (eventList.size() <= 0) {
			return;
		}

		// Events are sent in list order, and the first failure propagates. Events before it have
		// already been sent; events after it are not sent at all.
		for (int i = 0; i < eventList.size(); i++) {
			processEvent(eventList.get(i));
		}

		return;
	}

	/**
	 * Enrich an event with hierarchy information
	 * 
	 * @param event
	 *            The event in which to add the hierarchy information
	 * @throws AtlasException
	 */
	private void enrichEvent(AtlasEvent event) throws AtlasException {
		// The branches are checked in this order, and event types that match none of them pass
		// through unchanged.
		if (event instanceof AtlasZoneEvent) {
			AtlasZoneEvent zoneEvent = (AtlasZoneEvent) event;

			// An item ID of zero or below means no item is known: hierarchies are skipped and the
			// Label is null rather than an empty string.
			if (zoneEvent.getItemID() > 0) {
				// Get tag object to obtain the class ID
				DBCurrentTag dbCurrentTag = new DBCurrentTag();
				// The tag row is looked up by tag ID; its class ID is the starting point for the
				// category hierarchy.
				CurrentTag currentTag = dbCurrentTag.findByTagId(zoneEvent.getTagID());

				// Get class hierarchy for the item
				DBCategory dbCategory = new DBCategory();
				// A missing CURRENTTAGS row is tolerated as in the content and location branches:
				// the class hierarchy is skipped and the Label falls back to an empty string.
				List classes = (currentTag != null) ? dbCategory.findParentsWithIdAndName(currentTag.getClassId()) : null;
				// The ID and name lists are filled in the same loop, so index i in both refers to
				// the same category.
				if (classes != null) {
					int size = classes.size();
					ArrayList classIDs = new ArrayList();
					ArrayList classNames = new ArrayList();

					for (int i = 0; i < size; i++) {
						Category cat = (Category) classes.get(i);
						classIDs.add(Integer.valueOf(cat.getCategoryId()));
						classNames.add(cat.getCategoryName());
					}

					zoneEvent.setClasses(classIDs);
					zoneEvent.setClassNames(classNames);
				}

				// Get group hierarchy for the item
				DBGroup dbGroup = new DBGroup();
				// Groups are keyed by the item ID, not the tag, so they are looked up even when no
				// tag row exists.
				List groups = dbGroup.findByTItemIdRecursive(zoneEvent.getItemID());
				if (groups != null) {
					int size = groups.size();
					ArrayList groupIDs = new ArrayList();
					ArrayList groupNames = new ArrayList();

					for (int i = 0; i < size; i++) {
						Group group = (Group) groups.get(i);
						groupIDs.add(Integer.valueOf(group.getGroupId()));
						groupNames.add(group.getGroupName());
					}

					zoneEvent.setGroups(groupIDs);
					zoneEvent.setGroupNames(groupNames);
				}

				// Add the TagID property to the list
				DBTItemProperty dbTItemProperty = new DBTItemProperty();
				// The returned list gets two extra entries appended. For example, two stored
				// properties become four attributes, with TagID third and Label fourth.
				List properties = dbTItemProperty.findByTItemId(zoneEvent.getItemID());
				if (properties != null) {
					TItemProperty prop = new TItemProperty();
					prop.setAttribute("TagID");
					prop.setType("STRING");
					prop.setValue(zoneEvent.getTagID());
					properties.add(prop);

					prop = new TItemProperty();
					prop.setAttribute("Label");
					prop.setType("STRING");
					prop.setValue((currentTag != null) ? currentTag.getIconLabel() : "");
					properties.add(prop);

					// The cast requires findByTItemId to return an ArrayList; any other List type
					// throws here and processEvent reports ATL02026E.
					zoneEvent.setAttributes((ArrayList) properties);
				} else {
					ArrayList attributes = new ArrayList();

					TItemProperty prop = new TItemProperty();
					prop.setAttribute("TagID");
					prop.setType("STRING");
					prop.setValue(zoneEvent.getTagID());
					attributes.add(prop);

					prop = new TItemProperty();
					prop.setAttribute("Label");
					prop.setType("STRING");
					prop.setValue((currentTag != null) ? currentTag.getIconLabel() : "");
					attributes.add(prop);

					zoneEvent.setAttributes(attributes);
				}
			} else {
				// An unknown item still gets a TagID attribute, so the CEP side always receives
				// the tag for a zone event.
				ArrayList attributes = new ArrayList();

				TItemProperty prop = new TItemProperty();
				prop.setAttribute("TagID");
				prop.setType("STRING");
				prop.setValue(zoneEvent.getTagID());
				attributes.add(prop);

				prop = new TItemProperty();
				prop.setAttribute("Label");
				prop.setType("STRING");
				prop.setValue(null);
				attributes.add(prop);

				zoneEvent.setAttributes(attributes);
			}

			// The zone lookup runs whatever the item ID, so zone names are added even for unknown
			// items.
			DBZone dbZone = new DBZone();
			Zone zone = dbZone.findByZoneID(zoneEvent.getZoneID());
			if (zone != null) {
				zoneEvent.setZoneName(zone.getName());
				// The zone type ID has to be stored before the next lookup, which reads it back
				// from the event.
				zoneEvent.setZoneTypeID(zone.getZoneClassID());

				DBZoneClasses dbZoneClasses = new DBZoneClasses();
				List zoneClasses = dbZoneClasses.findByClassId(zoneEvent.getZoneTypeID());
				if (zoneClasses != null) {
					// Only the first matching zone class is used; an empty or null result leaves
					// the zone type name unset.
					if (zoneClasses.size() > 0) {
						ZoneClass zoneClass = (ZoneClass) zoneClasses.get(0);
						zoneEvent.setZoneTypeName(zoneClass.getClassName());
					}
				}
			}
		} else if (event instanceof AtlasContainerEvent) {
			AtlasContainerEvent containerEvent = (AtlasContainerEvent) event;

			// The container side follows the zone branch: tag row, class hierarchy, groups, then
			// TagID and Label attributes, all under container-specific setters.
			if (containerEvent.getContainerItemID() > 0) {
				// Get tag object to obtain the class ID
				DBCurrentTag dbCurrentTag = new DBCurrentTag();
				// The container is looked up by its tag ID, while the content below is looked up
				// by item ID.
				CurrentTag currentTag = dbCurrentTag.findByTagId(containerEvent.getContainerTagID());

				// Get class hierarchy for the container
				DBCategory dbCategory = new DBCategory();
				// As in the zone branch, a container item ID above zero with no tag row skips the
				// class hierarchy and gets an empty Label.
				List classes = (currentTag != null) ? dbCategory.findParentsWithIdAndName(currentTag.getClassId()) : null;
				if (classes != null) {
					int size = classes.size();
					ArrayList containerClassIDs = new ArrayList();
					ArrayList containerClassNames = new ArrayList();

					for (int i = 0; i < size; i++) {
						Category cat = (Category) classes.get(i);
						containerClassIDs.add(Integer.valueOf(cat.getCategoryId()));
						containerClassNames.add(cat.getCategoryName());
					}

					containerEvent.setContainerClasses(containerClassIDs);
					containerEvent.setContainerClassNames(containerClassNames);
				}

				// Get group hierarchy for the container
				DBGroup dbGroup = new DBGroup();
				List groups = dbGroup.findByTItemIdRecursive(containerEvent.getContainerItemID());
				if (groups != null) {
					int size = groups.size();
					ArrayList containerGroupIDs = new ArrayList();
					ArrayList containerGroupNames = new ArrayList();

					for (int i = 0; i < size; i++) {
						Group group = (Group) groups.get(i);
						containerGroupIDs.add(Integer.valueOf(group.getGroupId()));
						containerGroupNames.add(group.getGroupName());
					}

					containerEvent.setContainerGroups(containerGroupIDs);
					containerEvent.setContainerGroupNames(containerGroupNames);
				}

				// Add the TagID property to the list
				DBTItemProperty dbTItemProperty = new DBTItemProperty();
				// The same two attributes are appended to the stored properties, as in the zone
				// branch, using the container's tag ID.
				List properties = dbTItemProperty.findByTItemId(containerEvent.getContainerItemID());
				if (properties != null) {
					TItemProperty prop = new TItemProperty();
					prop.setAttribute("TagID");
					prop.setType("STRING");
					prop.setValue(containerEvent.getContainerTagID());
					properties.add(prop);

					prop = new TItemProperty();
					prop.setAttribute("Label");
					prop.setType("STRING");
					prop.setValue((currentTag != null) ? currentTag.getIconLabel() : "");
					properties.add(prop);

					containerEvent.setContainerAttributes((ArrayList) properties);
				} else {
					ArrayList attributes = new ArrayList();

					TItemProperty prop = new TItemProperty();
					prop.setAttribute("TagID");
					prop.setType("STRING");
					prop.setValue(containerEvent.getContainerTagID());
					attributes.add(prop);

					prop = new TItemProperty();
					prop.setAttribute("Label");
					prop.setType("STRING");
					prop.setValue((currentTag != null) ? currentTag.getIconLabel() : "");
					attributes.add(prop);

					containerEvent.setContainerAttributes(attributes);
				}
			} else {
				// A container item ID of zero or below gives only TagID and a null Label.
				ArrayList attributes = new ArrayList();

				TItemProperty prop = new TItemProperty();
				prop.setAttribute("TagID");
				prop.setType("STRING");
				prop.setValue(containerEvent.getContainerTagID());
				attributes.add(prop);

				prop = new TItemProperty();
				prop.setAttribute("Label");
				prop.setType("STRING");
				prop.setValue(null);
				attributes.add(prop);

				containerEvent.setContainerAttributes(attributes);
			}

			// Content enrichment runs independently of the container result, so a container can be
			// enriched while its content is not, or the other way round.
			if (containerEvent.getContentItemID() > 0) {
				// Get tag object to obtain the class ID
				DBCurrentTag dbCurrentTag = new DBCurrentTag();

				// Only the content item ID may be known, so the tag is looked up by item and then
				// used to fill in the content tag ID.
				CurrentTag currentTag = dbCurrentTag.findByTItemId(containerEvent.getContentItemID());

				if (currentTag != null) {
					// This must run before the attributes are built below, so that their TagID
					// value is the looked-up tag rather than any earlier value on the event.
					containerEvent.setContentTagID(currentTag.getTagId());

					// Get class hierarchy for the content
					DBCategory dbCategory = new DBCategory();
					List classes = dbCategory.findParentsWithIdAndName(currentTag.getClassId());
					if (classes != null) {
						int size = classes.size();
						ArrayList contentClassIDs = new ArrayList();
						ArrayList contentClassNames = new ArrayList();

						for (int i = 0; i < size; i++) {
							Category cat = (Category) classes.get(i);
							contentClassIDs.add(Integer.valueOf(cat.getCategoryId()));
							contentClassNames.add(cat.getCategoryName());
						}

						containerEvent.setContentClasses(contentClassIDs);
						containerEvent.setContentClassNames(contentClassNames);
					}
				} else {
					// A missing tag row for the content is only printed to standard output; group
					// and attribute enrichment still continue, and the Label becomes an empty
					// string.
					System.out.println("WARNING: CURRENTTAGS entry for item "
							+ containerEvent.getContentItemID() + " not found!");
				}

				// Get group hierarchy for the content
				DBGroup dbGroup = new DBGroup();
				// Groups for the content come from the item ID and do not depend on the tag row
				// being found.
				List groups = dbGroup.findByTItemIdRecursive(containerEvent.getContentItemID());
				if (groups != null) {
					int size = groups.size();
					ArrayList contentGroupIDs = new ArrayList();
					ArrayList contentGroupNames = new ArrayList();

					for (int i = 0; i < size; i++) {
						Group group = (Group) groups.get(i);
						contentGroupIDs.add(Integer.valueOf(group.getGroupId()));
						contentGroupNames.add(group.getGroupName());
					}

					containerEvent.setContentGroups(contentGroupIDs);
					containerEvent.setContentGroupNames(contentGroupNames);
				}

				// Add the TagID property to the list
				DBTItemProperty dbTItemProperty = new DBTItemProperty();
				List properties = dbTItemProperty.findByTItemId(containerEvent.getContentItemID());
				if (properties != null) {
					TItemProperty prop = new TItemProperty();
					prop.setAttribute("TagID");
					prop.setType("STRING");
					// This reads the content tag ID back from the event, so it holds the value set
					// above, or whatever the event carried if the tag row was missing.
					prop.setValue(containerEvent.getContentTagID());
					properties.add(prop);

					prop = new TItemProperty();
					prop.setAttribute("Label");
					prop.setType("STRING");
					prop.setValue((currentTag != null) ? currentTag.getIconLabel() : "");
					properties.add(prop);

					containerEvent.setContentAttributes((ArrayList) properties);
				} else {
					ArrayList attributes = new ArrayList();

					TItemProperty prop = new TItemProperty();
					prop.setAttribute("TagID");
					prop.setType("STRING");
					prop.setValue(containerEvent.getContentTagID());
					attributes.add(prop);

					prop = new TItemProperty();
					prop.setAttribute("Label");
					prop.setType("STRING");
					prop.setValue((currentTag != null) ? currentTag.getIconLabel() : "");
					attributes.add(prop);

					containerEvent.setContentAttributes(attributes);
				}

			} else {
				// An unknown content item still gets a TagID, taken from whatever the event
				// already holds, and a null Label.
				ArrayList attributes = new ArrayList();

				TItemProperty prop = new TItemProperty();
				prop.setAttribute("TagID");
				prop.setType("STRING");
				prop.setValue(containerEvent.getContentTagID());
				attributes.add(prop);

				prop = new TItemProperty();
				prop.setAttribute("Label");
				prop.setType("STRING");
				prop.setValue(null);
				attributes.add(prop);

				containerEvent.setContentAttributes(attributes);
			}
		} else if (event instanceof AtlasTagLocationEvent) {
			AtlasTagLocationEvent locationEvent = (AtlasTagLocationEvent) event;
			// The type is overwritten before the send, so processEvent passes this name to the CEP
			// engine instead of the event's original type.
			locationEvent.setType("LASLocationEvent");

			CurrentTag currentTag;
			// With a null item ID nothing else is added here, and no attributes are set at all,
			// unlike the zone and container branches.
			if (locationEvent.getItemId() != null) {
				// Get tag object to obtain the class ID
				DBCurrentTag dbCurrentTag = new DBCurrentTag();
				// The tag row here only feeds the class hierarchy and the Label; if it is missing,
				// both are skipped or left empty.
				currentTag = dbCurrentTag.findByTagId(locationEvent.getTag());

				if (currentTag != null) {
					// Get class hierarchy for the location event
					DBCategory dbCategory = new DBCategory();
					List classes = dbCategory.findParentsWithIdAndName(currentTag.getClassId());
					if (classes != null) {
						int size = classes.size();
						ArrayList classIDs = new ArrayList();
						ArrayList classNames = new ArrayList();

						for (int i = 0; i < size; i++) {
							Category cat = (Category) classes.get(i);
							classIDs.add(Integer.valueOf(cat.getCategoryId()));
							classNames.add(cat.getCategoryName());
						}

						locationEvent.setClasses(classIDs);
						locationEvent.setClassNames(classNames);
					}
				}

				// Get group hierarchy for the location event
				DBGroup dbGroup = new DBGroup();
				// The item ID is passed as an object to the group lookup, as it is to the property
				// lookup below.
				List groups = dbGroup.findByTItemIdRecursive(locationEvent.getItemId());
				if (groups != null) {
					int size = groups.size();
					ArrayList groupIDs = new ArrayList();
					ArrayList groupNames = new ArrayList();
					for (int i = 0; i < size; i++) {
						Group group = (Group) groups.get(i);
						groupIDs.add(Integer.valueOf(group.getGroupId()));
						groupNames.add(group.getGroupName());
					}
					locationEvent.setGroups(groupIDs);
					locationEvent.setGroupNames(groupNames);
				}

				// Add the TagID property to the list
				DBTItemProperty dbTItemProperty = new DBTItemProperty();
				// Same TagID and Label pattern as the zone branch, using the event's tag value.
				List properties = dbTItemProperty.findByTItemId(locationEvent.getItemId());
				if (properties != null) {
					TItemProperty prop = new TItemProperty();
					prop.setAttribute("TagID");
					prop.setType("STRING");
					prop.setValue(locationEvent.getTag());
					properties.add(prop);

					prop = new TItemProperty();
					prop.setAttribute("Label");
					prop.setType("STRING");
					prop.setValue((currentTag != null) ? currentTag.getIconLabel() : "");
					properties.add(prop);

					locationEvent.setAttributes((ArrayList) properties);
				} else {
					ArrayList attributes = new ArrayList();

					TItemProperty prop = new TItemProperty();
					prop.setAttribute("TagID");
					prop.setType("STRING");
					prop.setValue(locationEvent.getTag());
					attributes.add(prop);

					prop = new TItemProperty();
					prop.setAttribute("Label");
					prop.setType("STRING");
					prop.setValue((currentTag != null) ? currentTag.getIconLabel() : "");
					attributes.add(prop);

					locationEvent.setAttributes(attributes);
				}
			}
		} else if (event instanceof AtlasALOEInfrastructureAlertEvent) {
			AtlasALOEInfrastructureAlertEvent alertEvent = (AtlasALOEInfrastructureAlertEvent) event;

			// Get hub name
			DBHub dbHub = new DBHub();
			// Only the hub name is added, and an unknown hub ID leaves the event unchanged.
			Hub hub = dbHub.findByHubID(alertEvent.getHubID());
			if (hub != null) {
				alertEvent.setHubName(hub.getName());
			}
		} else if (event instanceof LASTelemetryEvent) {
			LASTelemetryEvent telEvent = (LASTelemetryEvent) event;

			List telemetricData = telEvent.getTelemetricData();

			// A null or empty reading list returns before the tag ID list is set, so such events
			// keep whatever tag IDs they already had.
			if (telemetricData == null) {
				return;
			}

			if (telemetricData.size() <= 0) {
				return;
			}

			DBDevices dbDevices = new DBDevices();

			ArrayList tagIDs = new ArrayList();

			int size = telemetricData.size();

			// Each reading is looked up by its hub ID and device ID pair, one database call per
			// reading.
			for (int i = 0; i < size; i++) {
				SensoryData sensoryData = (SensoryData) telemetricData.get(i);

				Devices device = dbDevices.findByHubIDDeviceID(sensoryData.getHubID(),
						sensoryData.getDeviceID());

				// One entry is added per reading, with null standing in for an unknown device or
				// one without a tag. This keeps tagIDs aligned by index with the readings: for
				// three readings whose second device is unknown, the list is [T1, null, T3].
				if (device != null) {
					if (device.getTagID() != null) {
						tagIDs.add(device.getTagID());
					} else {
						tagIDs.add(null);
					}
				} else {
					tagIDs.add(null);
				}
			}

			// The list length always equals the number of readings, so the CEP side can pair each
			// tag ID with its reading by position.
			telEvent.setTagIDs(tagIDs);
		}
	}
}
