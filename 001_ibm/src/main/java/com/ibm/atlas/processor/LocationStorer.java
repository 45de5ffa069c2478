package com.ibm.atlas.processor;

import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.adminobjects.EPC2Category;
import com.ibm.atlas.adminobjects.Group;
import com.ibm.atlas.adminobjects.Hub;
import com.ibm.atlas.constant.LASEventConstants;
import com.ibm.atlas.constant.RGBConstants;
import com.ibm.atlas.datamanager.DeviceManager;
import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.datamanager.ZoneManager;
import com.ibm.atlas.dbaccess.DBCategory;
import com.ibm.atlas.dbaccess.DBChokePoint;
import com.ibm.atlas.dbaccess.DBCurrentTag;
import com.ibm.atlas.dbaccess.DBEPC2Category;
import com.ibm.atlas.dbaccess.DBGroup;
import com.ibm.atlas.dbaccess.DBTItem;
import com.ibm.atlas.dbutils.ClockSynchronizer;
import com.ibm.atlas.event.base.LASDiagnosticEvent;
import com.ibm.atlas.event.base.LASLocationEvent;
import com.ibm.atlas.event.base.LASNotificationEvent;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.event.base.TItemProperty;
import com.ibm.atlas.event.properties.ExtendedTagProperties;
import com.ibm.atlas.exception.AtlasAlertException;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.initial.filtering.InitialFilter;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.smoothing.PositionEstimate;
import com.ibm.rfid.epcg.tds.EPC;
import com.ibm.rfid.epcg.tds.EPCFactory;
import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;
import com.ibm.se.mdl.sdo.Condition;
import com.ibm.se.mdl.sdo.Element;
import com.ibm.se.mdl.sdo.Location;
import com.ibm.se.mdl.sdo.SensorEvent;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.mdl.sdo.Subject;
import com.ibm.se.mdl.sdo.UserData;
import com.ibm.se.rt.utils.cache.TopologyUtility;
import com.ibm.se.rt.utils.publisher.SIBusPublisher;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores information from incoming location events.  Maintains current tags table by inheriting information from zones and table item records.  Drops location reports that match previous details for tag to prevent cluttering database with near-identical records.   
 */
public class LocationStorer {

	final static String cpr = "Licensed Materials - Property of IBM\r\n" +
                                                  "\r\n" +
                                                  "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n" +
                                                  "\r\n" +
                                                  "US Government Users Restricted Rights - Use, duplication or\r\n" +
                                                  "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
                                                  "IBM Corp.\r\n";

	// Database access objects used by this class
	private DBCurrentTag dbFindCurrentTag = null;
	private DBCurrentTag dbCreateCurrentTag = null;
	private DBCurrentTag dbUpdateCurrentTag = null;
	private DBTItem dbTItem = null;
	private DBCategory dbCategory = null;
	private DBGroup dbGroup = null;
	
	// Managers for global values that control storage
	private SystemPropertiesManager spManager = null;
	private ZoneManager zoneManager = null;
	
	// threshold below which a coordinate is treated as zero
	private static final double ALMOST_NULL = 0.001;
	
	// utility class to correct any inconsistency between DB time and this machine's clock
	private ClockSynchronizer clockSynchronizer = null;

	// seconds after which tag signals from auxiliary devices (such as proxcards) are considered inactive
	private long inactivityDelay;
	
	// identifies if DB tracks tags inside containers
	private boolean isContainerSupportOn = false; 
	
	// handles filtering of extraneous movement
	private InitialFilter initialFilter = null;
	
	// computes a location from a group of signals
	private Smoother smoother = null;
	
	// time, in seconds, of delay acceptable to trust a received signal
	private int maxAgeParameter = 10;

	/**
	 * Create tag storer.  The hub parameter is not used.
	 * 
	 * @param hub Hub object identifying location of tag signal source
	 * @throws com.ibm.atlas.exception.AtlasException
	 * 
	 */	
	@SuppressWarnings("deprecation")
	public LocationStorer(Hub hub) throws AtlasException {
		
		String method = "LocationStorer";
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}

		try {
			// construct database access objects
			dbFindCurrentTag = new DBCurrentTag(true);
			dbCreateCurrentTag = new DBCurrentTag(true);
			dbUpdateCurrentTag = new DBCurrentTag(true);
			// These access objects are created lazily on first use.
			dbTItem = null;
			dbCategory = null;
			dbGroup = null;

			// obtain needed managers
			spManager = SystemPropertiesManager.getInstance();
			zoneManager = ZoneManager.getInstance();
			
			clockSynchronizer = new ClockSynchronizer();
			
			// Container tracking is on if either container property is set.
			isContainerSupportOn = spManager.getSystemProperty("ContainerSupportOn", false)
										|| spManager.getSystemProperty("DynamicContainerSupportOn", false);

			smoother = new Smoother();
					
			// obtain smoothing parameter from configuration
			try {
				 // A value that is not an integer falls back to 10 seconds.
				 maxAgeParameter = Integer.valueOf	( spManager.getSystemProperty("MaxTagSignalAge", "10") );
			}
			catch (Exception except) {
				maxAgeParameter = 10;
			}
		}
		catch(AtlasDBException dbEx) {
			throw new AtlasException(MessageCode.ATL03001E, null, dbEx);
		}		
	
		// The interval is in seconds and converted to milliseconds. UpdateEnforcementInterval
		// falls back to MinRefreshInterval, then to 10, which gives 10000.
		initialFilter = new InitialFilter	( (1000 * spManager.getSystemProperty("UpdateEnforcementInterval", spManager.getSystemProperty("MinRefreshInterval", 10) ))
											, spManager.getSystemProperty("MaxUnrecognizedMovement", 1) 
											, spManager.getSystemProperty("MaxToleratedMovement", 2)
											, isContainerSupportOn 
											);
		
		// inactivity delay, defaulting to 60 if not configured
		inactivityDelay = spManager.getSystemProperty("InactivityDelay",  60L);	
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
	}

	/**
	 * Record location report. Create or update existing tag table emtries, as appropriate.  Drop the report if it does not appear to differ to a significant extent from locaiton previously recorded.
 	 * 
	 * @param tagLocationEvent Location report from engine pipeline
	 * @return Location report suggested for propagation to rest of location engine.
	 * @throws com.ibm.atlas.exception.AtlasException Exception during database access 
	 * 
	 */
	public LASLocationEvent store(LASLocationEvent tagLocationEvent) throws AtlasException {
		
		String method = "store";
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
			RuntimeLogger.singleton().trace(this, method, "tagLocationEvent :" + tagLocationEvent.toString());
		}
				
		CurrentTag tag = null;
		CurrentTag newTag = null;
		try {
			tag = eventToCurrentTag(tagLocationEvent);
			CurrentTag oldTag = null;
			
			try {
				oldTag = dbFindCurrentTag.findByTagId(tag.getTagId());
			}
			catch (AtlasDBException dbEx1) {
				RuntimeLogger.singleton().exception(this, method, dbEx1.getMessage());
				dbEx1.printStackTrace();
				// retry with a fresh database access object
				dbFindCurrentTag = new DBCurrentTag(true);
				oldTag = dbFindCurrentTag.findByTagId(tag.getTagId());
			}
			
			// if there is an existing record for the tag in this event
			if (oldTag != null) {
				// Equal sequence numbers are accepted. Only a strictly older report is dropped,
				// and it returns null before anything is written.
				if (tag.getSequenceNo() >= oldTag.getSequenceNo()) {				
					newTag = updateTag(tag, oldTag);
				} 
				else {
					if (RuntimeLogger.singleton().isTraceEnabled()) 
					RuntimeLogger.singleton().trace(this, method, "Location events out of sequence: " + tag.getSequenceNo() + " followed " + oldTag.getSequenceNo());
					return null;
				} 
			}
			else{ 
				// if location info was passed with location (it usually is) or new tags are displayed regardless
				if (coordinatesRequired(tag)) {
					createNewTagEntry(tag);
                    newTag = tag;
                }
			}
		} 
		catch (AtlasDBException dbEx) {
			throw new AtlasException(MessageCode.ATL03002E, null, dbEx);
		}	
		
		// Null means the report was dropped: out of sequence, filtered as insignificant, or not
		// stored.
		return (newTag == null) ? null : currentTagToEvent(tagLocationEvent, newTag);
	}

	/**
	 * Record location report. Create or update existing tag table entries, as appropriate.  Drop the report if it does not appear to differ to a significant extent from location previously recorded.
	 * 
	 * @param tagLocationEvent Location report from engine pipeline
	 * @return Location report suggested for propagation to rest of location engine.
	 * @throws com.ibm.atlas.exception.AtlasException Exception during database acces;
	 * 
	 */	
	public SensorEvent store(SensorEvent tagLocationEvent) throws AtlasException, NumberFormatException, SensorEventException {
		
		String method = "store";
	
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
			RuntimeLogger.singleton().trace(this, method, "tagLocationEvent :" + tagLocationEvent.toString());
		}



		CurrentTag tag = null;
		CurrentTag newTag = null;
		try {
			tag = eventToCurrentTag(tagLocationEvent);

			CurrentTag oldTag = null;

			try {
				oldTag = dbFindCurrentTag.findByTagId(tag.getTagId());
			}
			catch (AtlasDBException dbEx1) {
				RuntimeLogger.singleton().exception(this, method, dbEx1.getMessage());
				dbEx1.printStackTrace();
				// retry with a fresh database access object
				dbFindCurrentTag = new DBCurrentTag(true);
				oldTag = dbFindCurrentTag.findByTagId(tag.getTagId());
			}
			
			// if there is an existing record for the tag in this event
			if (oldTag != null) {
				// This follows the same rules as the LASLocationEvent version. Here the sequence
				// number comes from the event time.
				if (tag.getSequenceNo() >= oldTag.getSequenceNo()) {				
					newTag = updateTag(tag, oldTag);
				} 
				else {
					if (RuntimeLogger.singleton().isTraceEnabled()) {
						RuntimeLogger.singleton().trace(this, method, "Location events out of sequence: " + tag.getSequenceNo() + " followed " + oldTag.getSequenceNo());
					}
					return null;
				} 
			}
			else{ 
				// if location info was passed with location (it usually is) or new tags are displayed regardless
				if (coordinatesRequired(tag)) {
					createNewTagEntry(tag);
                    newTag = tag;
                }
			}
		} 
		catch (AtlasDBException dbEx) {
			throw new AtlasException(MessageCode.ATL03002E, null, dbEx);
		}	
		
		return (newTag == null) ? null : currentTagToEvent(tagLocationEvent, newTag);
		
	}
	
	/**
	 * Indicate whether there is sufficient value to add tag to database
	 *
	 * @param ct Descriptor of tag sighting
	 *
	 */
	private boolean coordinatesRequired (CurrentTag ct) {
		String method = "coordinatesRequired";
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		
		
		boolean updateCoords = true;
		
		// no point to adding tag if location sighting has no coordinates, unless
		//... tags without coordinates are to be displayed
		if (							// missing coordinates
											( 	Double.isNaN(ct.getX())
                                            || 	Double.isNaN(ct.getY())
                                            || 	Double.isNaN(ct.getZ())
                                            )
                                            // but display doesn't have to include locationless tags
                                     && 	!spManager.getSystemProperty("TagCoordinatesOnDisplay", true) 
                                     ) 
        {
			updateCoords = false;
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		
		return updateCoords;
	}
	
	/**
	 * Record status information received from sensor.  Update existing tag table entry.
	 *
	 * @param tagNotificationEvent Descriptor of tag state
	 * @return Notification event to pass on, or null if the buttons state is unchanged
	 * 
	 */
	public LASNotificationEvent store(LASNotificationEvent tagNotificationEvent) throws AtlasException {
		
		String method = "store";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
			RuntimeLogger.singleton().trace(this, method, "tagNotificationEvent " + tagNotificationEvent);
		}		
		
		CurrentTag currentTag = null;
		
		try {
			currentTag = dbFindCurrentTag.findByTagId(tagNotificationEvent.getTagID());
		}
		catch (AtlasDBException dbEx1) {
			RuntimeLogger.singleton().trace(this, method, dbEx1.getMessage());
			dbEx1.printStackTrace();
			// retry with a fresh database access object
			dbFindCurrentTag = new DBCurrentTag(true);
			currentTag = dbFindCurrentTag.findByTagId(tagNotificationEvent.getTagID());
		}

		// only tags already on file are updated with the buttons info
		if (currentTag != null) {
            // A null or empty button array gives null, and null never replaces stored buttons.
            String buttons = booleanArrayToString(tagNotificationEvent.getButtons());
            if (buttons != null && !buttons.equals(currentTag.getButtons())) {
                currentTag.setButtons(buttons);
                dbUpdateCurrentTag.update(currentTag);
            }
            else if (currentTag == null) {
                currentTag = new CurrentTag();
                currentTag.setTagId(tagNotificationEvent.getTagID());
                currentTag.setBattery(LASEventConstants.LAS_BATTERY_LEVEL_UNKNOWN);
                currentTag.setHubID(Integer.parseInt(tagNotificationEvent.getControllerID()));
                currentTag.setTagType('U');
                currentTag.setX(0);
                currentTag.setY(0);
                currentTag.setZ(-1000000);
                currentTag.setVGrpID(tagNotificationEvent.getEventSourceID());
                currentTag.setSequenceNo(tagNotificationEvent.getUid());
                createNewTagEntry(currentTag);
            }
            else {
                // Returning null tells the caller the button state is unchanged, so nothing is
                // propagated. A tag not on file is returned unchanged and nothing is stored.
                tagNotificationEvent = null;
            }
        }
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return tagNotificationEvent;
	}

	/**
	 * Record tag status information received from sensor
	 *
	 * @param diagnosticEvent Diagnostic event received from sensor
	 * @return always null
	 *
	 */
	public LASDiagnosticEvent store(LASDiagnosticEvent diagnosticEvent) throws AtlasException {
		
		String method = "store";
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
			RuntimeLogger.singleton().trace(this, method, "diagnosticEvent :" + diagnosticEvent);
		}		

		try {
			int batteryStatus = diagnosticEvent.getBatteryStatus();
			CurrentTag oldTag = null;
			
			try {
				oldTag = dbFindCurrentTag.findByTagId(diagnosticEvent.getTagID());
			}
			catch (AtlasDBException dbEx1) {
				RuntimeLogger.singleton().trace(this, method, dbEx1.getMessage());
				dbEx1.printStackTrace();
				// retry with a fresh database access object
				dbFindCurrentTag = new DBCurrentTag(true);
				oldTag = dbFindCurrentTag.findByTagId(diagnosticEvent.getTagID());				
			}
			
			// if there is an existing record for the tag in this event, then update it
			if (  oldTag != null
            //... and if the new info differs from older record for same tag 
                && oldTag.getBattery() != batteryStatus
                ) 
            {
                oldTag.setBattery(batteryStatus);
                try {
                    dbUpdateCurrentTag.update(oldTag);
                }
                catch (AtlasDBException dbEx1) {
                    RuntimeLogger.singleton().trace(this, method, dbEx1.getMessage());
                    dbEx1.printStackTrace();
						
                    dbUpdateCurrentTag = new DBCurrentTag(true);
                    dbUpdateCurrentTag.update(oldTag);
                }
			}
			else if(oldTag == null) {
			    // Add diagnostic only tag
			    oldTag = new CurrentTag();
                oldTag.setTagId(diagnosticEvent.getTagID());
                oldTag.setBattery(batteryStatus);
                // A controller ID that is not numeric throws NumberFormatException. The catch
                // below wraps that like any other failure.
                oldTag.setHubID(Integer.parseInt(diagnosticEvent.getControllerID()));
                oldTag.setTagType('U');
                oldTag.setX(0);
                oldTag.setY(0);
                oldTag.setZ(-1000000);
                oldTag.setVGrpID(diagnosticEvent.getEventSourceID());
                oldTag.setSequenceNo(diagnosticEvent.getUid());
                createNewTagEntry(oldTag);
			}
			
		}
		catch (Exception ex) {
			// Every failure, not only database errors, leaves here as ATL03002E.
			throw new AtlasException(MessageCode.ATL03002E, null, ex);
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		
		return null;
	}
	
	/**
	 * Create entry  for tag in location database.  Lookup category and Table Item associated with the tag 
	 * 
	 * @param tag Information required for database entry record
	 * @throws com.ibm.atlas.exception.AtlasException Database access failure
	 * 
	 */
	private void createNewTagEntry(CurrentTag tag) throws AtlasException {
		
		String method = "createNewTagEntry";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}

        boolean isUnknown = false;

		// Database failures anywhere in this block are swallowed at the end. Location processing
		// continues even when the tag row or its item was not created.
		try {
			
			if (dbTItem == null) {
				// Create the database object for TItem
				dbTItem = new  DBTItem(); 
			}
			// A tag with a table item takes its class, icon and container flag from that item.
			// Otherwise a class may be derived from its EPC.
			TItem tItem = dbTItem.findByTagId(tag.getTagId());
			
			// if the tag is already assigned. 
			if (tItem != null) {
				tag.setTItemID(new Integer(tItem.getItemId()));
				tag.setClassId((tItem.getClassId()));
				tag.setIconLabel(tItem.getIconLabel());
				tag.setIconLink(tItem.getIconLink());				
				tag.setContainer(tItem.isContainer());
				
				if (dbCategory == null) {
					dbCategory = new DBCategory(false);
				}
				Category cat = dbCategory.findByCategoryId(tItem.getClassId() );
				if (cat != null) {
					// An icon set on the item takes precedence. The category icon only fills an
					// empty one.
					if (tag.getIconLink() == null || tag.getIconLink().length()==0) {
						tag.setIconLink(cat.getIconLink());
					}
					// A category with no update interval stores 0.
					tag.setUpdateInterval(cat.getUpdateInterval() != null ? cat.getUpdateInterval().intValue() : 0);
					tag.setStationary(cat.isStationary()?1:0);
				}		
				// The extended attribute is null unless the item belongs to exactly one coloured
				// group.
				tag.setExtendedAttr(getGroupColor(tItem.getItemId()));
			}
			else {
				// if the tag is not assigned
				Category cat = null;
				if(spManager.getSystemProperty("TranslateEPCToClass", false)) {
					if (RuntimeLogger.singleton().isTraceEnabled()) {
						RuntimeLogger.singleton().trace(this, method, "PASSIVE TAG READS: TagID = '" + tag.getTagId() + "'");
					}
					// get ClassID from EPC given for tag ID
					try {
						EPC epc = EPCFactory.encodeStandard(tag.getTagId());
						DBEPC2Category dbEPC2Category = new DBEPC2Category();
						String tagID = tag.getTagId();
						// The lookup key defaults to the EPC header. It is replaced by the first
						// four characters of the tag ID when they parse as a number, so "1234ABCD"
						// gives 1234. An ID shorter than four characters is parsed whole.
						long iTagID = epc.getHeader();
						if (tagID != null && tagID.length() >= 4) {
							tagID = tagID.substring(0, 4);
						}
						try {
							iTagID = Long.parseLong(tagID);
						} catch (Exception ex) {}
						EPC2Category e2c = dbEPC2Category.findByEPCItemReference(iTagID);
						if (e2c != null) {
							if (RuntimeLogger.singleton().isTraceEnabled()) {
								RuntimeLogger.singleton().trace(this, method, "PASSIVE TAG READS: ClassID = " + e2c.getCategoryID() );
							}
							if (dbCategory == null) {
								dbCategory = new DBCategory(false);
							}
							cat = dbCategory.findByCategoryId(e2c.getCategoryID());
							if (cat != null) {
								// create tItem for tag with given classID and tagID					
								tag.setTItemID(createItem(cat, tag.getTagId(), epc));
							}
						}
					} 
					catch (Exception ex) {
						RuntimeLogger.singleton().trace(this, method, ex.getMessage());
						ex.printStackTrace();
					}
				}
				if (cat != null) {
					tag.setClassId(cat.getCategoryId());
					if (tag.getIconLink() == null || tag.getIconLink().length()==0) {
						tag.setIconLink(cat.getIconLink());
					}
					tag.setUpdateInterval(cat.getUpdateInterval() != null ? cat.getUpdateInterval().intValue() : 0);
					tag.setStationary(cat.isStationary()?1:0);
					tag.setContainer(cat.isContainer());
					// Tags classified through their EPC get the label "EPC:" followed by the tag
					// ID.
					tag.setIconLabel("EPC:"+tag.getTagId());
				}
				else {
					tag.setIconLink(null);
					tag.setIconLabel(null);
					tag.setUpdateInterval(0);
					tag.setStationary(0);
					tag.setContainer(false);
                    // Setting isUnknown here triggers the alert only after the row has been
                    // created.
                    isUnknown = true;
                }				
			}
			
			tag.setAlert('N'); // default alert state
			int ignoreCnt = 0;
			// if a signal from the tag should not be expected often, consider it to be likely inactive
			if (   tag.getTagType() == '2'
				|| tag.getTagType() == 'C') 
			{
				// Passive and counting tags start one past the inactivity delay. For example, a
				// delay of 60 gives 61, so they start out as inactive.
				ignoreCnt = (int)inactivityDelay +1;
			}
			tag.setIgnoreCnt(ignoreCnt);
			// a negative value means no battery reading was provided; use the default of 2
			if (tag.getBattery() < 0) {
				tag.setBattery(LASEventConstants.LAS_BATTERY_LEVEL_MEDIUM);			
            }
		    
		    try {
		        dbCreateCurrentTag.create(tag);
		    }
		    catch (AtlasDBException dbEx1) {
		        dbEx1.printStackTrace();
		    	
		    	// The create is retried once with a fresh access object. A second failure is
		    	// swallowed by the outer catch and no alert is sent.
		    	dbCreateCurrentTag = new DBCurrentTag(true);
		        dbCreateCurrentTag.create(tag);
		    }
					
			// if no icon class was assigned, flag tag as unknown, and alert administrator
			if (isUnknown) {
					createUnknownTagAlert(tag.getTagId());
			}
		}
		catch(AtlasDBException e) {
			// do not throw the exception, but preserve location processing
		}	

		if (RuntimeLogger.singleton().isTraceEnabled()) {
	        RuntimeLogger.singleton().traceExit(this, method);
		}
	}
	
	/**
	 * Create TItem for tag
	 * 
	 * @param cat Connects the TItem with a Category
	 * @param tagId TItem's main identifying charcteristic
	 * @param epc Encoded Product Code for the Item
	 * @return Key of new Table item
	 * 
	 */
	private int createItem(Category cat, String tagId, EPC epc) {
		
		String method = "createItem";

		if (RuntimeLogger.singleton().isTraceEnabled()) {
		    RuntimeLogger.singleton().traceEntry(this, method);
        }
		
		// A null category creates nothing and returns -1.
		if (cat != null) {
			TItem item = new TItem();
			// set Category
			item.setClassId(cat.getCategoryId());
			item.setIconLink(cat.getIconLink());
	
			// set tag ID
			item.setTagId(tagId);
			List<TItemProperty> itemProperties = new ArrayList<TItemProperty>();
	
			// add tag ID to item properties,
            TItemProperty prop1 = new TItemProperty();
            prop1.setAttribute("ID");
            prop1.setType("STRING");
            // The ID property holds the EPC text and is the key property. Company holds the EPC
            // organization ID.
            prop1.setValue(String.valueOf(epc.toString()));
            prop1.setAttOrder(1);
            prop1.setItemPos(1);
            prop1.setKeyProp(true);
            itemProperties.add(prop1);
            // add owner's company name to item properties
            TItemProperty prop2 = new TItemProperty();
            prop2.setAttribute("Company");
            prop2.setType("STRING");
            prop2.setValue(String.valueOf(epc.getOrganizationId()));
            prop2.setAttOrder(2);
            prop2.setItemPos(2);
            prop2.setKeyProp(false);
            itemProperties.add(prop2);
	
            item.setItemProperties(itemProperties);
            
            // save TItem into DB to get new ID
            try {
                // A failed create is only logged. The returned ID is whatever the unsaved item
                // holds.
                dbTItem.create(item);
            }
            catch (Exception ex) {
                RuntimeLogger.singleton().exception(this, method, ex.getMessage());
            }
	
            if (RuntimeLogger.singleton().isTraceEnabled()) {
                RuntimeLogger.singleton().traceExit(this, method);
            }
            
			return item.getItemId();
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
		    RuntimeLogger.singleton().traceExit(this, method);
		}
		return -1;
	}

	/**
	 * Create portion of database record about tag in location database from received event record.
	 * The information provided is that needed initially, and thereafter for when the tag is idle.
	 * 
	 * @param tagLocationEvent Location report from engine pipeline
	 * @return Database record of location
	 * 
	 */
	private CurrentTag eventToCurrentTag(LASLocationEvent tagLocationEvent) {
		
		String method = "eventToCurrentTag";
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
		    RuntimeLogger.singleton().traceEntry(this, method);
		    RuntimeLogger.singleton().trace(this, method, "tagLocationEvent :" + tagLocationEvent);
		}
		
		CurrentTag currentTag = new CurrentTag();
		// The controller ID must be numeric, otherwise NumberFormatException propagates to the
		// caller.
		currentTag.setTagId(tagLocationEvent.getTagID());
		// Tag type
		currentTag.setTagType(LASEventConstants.determineTagType(
									tagLocationEvent.getDimensionality(),
									tagLocationEvent.getReliability()).charAt(0));
		// coordinates
		currentTag.setX(tagLocationEvent.getX());
		currentTag.setY(tagLocationEvent.getY());
		currentTag.setZ(tagLocationEvent.getZ());
		currentTag.setBattery(tagLocationEvent.getBatteryStatus());
		// Assigned virtual group
		currentTag.setVGrpID(tagLocationEvent.getEventSourceID());
		// assigned hub
		currentTag.setHubID(Integer.parseInt(tagLocationEvent.getControllerID()));
		currentTag.setSequenceNo(tagLocationEvent.getUid());
		
		// Set the container (or bag) flag
		currentTag.setContainer(tagLocationEvent.getExtendedLocationInfo().isContainer());
		// Buttons are filled only when the event carries a notification. Otherwise they stay unset
		// and updateTag keeps the stored buttons.
		if (tagLocationEvent.getNotificationEvent() != null) {
			currentTag.setButtons(
                booleanArrayToString(
					tagLocationEvent.getNotificationEvent().getButtons()));
		}
		currentTag.setHasTelemetricData(tagLocationEvent.getTelemetryEvent() != null);
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
		    RuntimeLogger.singleton().traceExit(this, method);
		}
		
		return currentTag;
	}

	/**
	 * Create portion of database record about tag in location database from received event record.
	 * The information provided is that needed initially, and thereafter for when the tag is idle.
	 * 
	 * @param tagLocationEvent Location report from engine pipeline
	 * @return Database record of location
	 * 
	 */
	private CurrentTag eventToCurrentTag(SensorEvent tagLocationEvent) throws SensorEventException {
		
		String method = "eventToCurrentTag";
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
		    RuntimeLogger.singleton().traceEntry(this, method);
		    RuntimeLogger.singleton().trace(this, method, "tagLocationEvent :" + tagLocationEvent);
		}
		
		CurrentTag currentTag = new CurrentTag();
		// Only the first subject is used. An event with no subjects throws.
		currentTag.setTagId(tagLocationEvent.getSubjectList().get(0).getId());
		Location loc = tagLocationEvent.getLocation();
		// Tag type as not null
		if (loc != null) {
			// A missing dimensionality or reliability is treated as 0 when the tag type is
			// derived. Missing coordinates keep the CurrentTag defaults.
			currentTag.setTagType(LASEventConstants.determineTagType(
                    (loc.getDimensionality() == null) ? 0 : loc.getDimensionality().intValue(),
                    (loc.getReliability() == null) ? 0 : loc.getReliability().intValue()
                    ).charAt(0)
			);
			// coordinates
			if (loc.getX() != null) {
				currentTag.setX(loc.getX().floatValue());				
			}
			if (loc.getY() != null) {
				currentTag.setY(loc.getY().floatValue());
			}
			if (loc.getZ() != null) {
				currentTag.setZ(loc.getZ().floatValue());				
			}
		}
		Condition condition = tagLocationEvent.getCondition();
		if (condition != null) {
			String batteryStatus = condition.getBatteryStatus();
			if (batteryStatus != null) {
				// A non-numeric battery status throws NumberFormatException, which store declares.
				currentTag.setBattery(Integer.parseInt(batteryStatus));				
			}
			String button = condition.getButtonsPressed();
			if (button != null) {
				currentTag.setButtons(button);				
			}
		}
		// Assigned virtual group
		currentTag.setVGrpID(tagLocationEvent.getSourceId());
		// assigned hub
		try {
			// The hub is resolved by name through the topology. If it is not found or the lookup
			// fails, the hub ID keeps its default.
			Hub controller = DeviceManager.getInstance().getHubByName
                ( TopologyUtility.singleton().getControllerID(
						tagLocationEvent.getSourceId() )
				);
			if (controller != null) {
				currentTag.setHubID(controller.getHubId());
			}	
		}
		catch(AtlasDBException e) {
			e.printStackTrace();
		}
		// For sensor events the event time serves as the sequence number, so the ordering check in
		// store compares times.
		currentTag.setSequenceNo(tagLocationEvent.getEventTimeLong());
		// Set the container flag from UserData
		UserData userData = tagLocationEvent.getUserDataElement();
		if (userData != null) {
			
			Element isContainerElem = userData.getField("Container");
			if(isContainerElem != null) {
				Object isContainerStr = isContainerElem.value;
				if (isContainerStr != null) {
					// Any value other than "true" (case ignored) marks the tag as not a container.
					currentTag.setContainer(isContainerStr.toString().equalsIgnoreCase("true"));	
				}
			}
		}
		
		tagLocationEvent.getEventType().equalsIgnoreCase("rtls/report/notification");
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
		    RuntimeLogger.singleton().traceExit(this, method);
		}
		
		return currentTag;
	}

	/**
	 * Convert a Boolean array (such as buttons pressed fields) into a simple
	 * 0-1 String) 
	 * @param flags
	 * @return
	 */
	private static String booleanArrayToString(boolean[] flags) {
		String retVal = null;
		// Null or empty input gives null, not an empty string. For example, {true, false, true}
		// gives "101".
		if (flags != null && flags.length > 0) {
			char[] cFlags = new char[flags.length];
			int size = flags.length;
			for(int i = 0; i < size; ++i) {
				cFlags[i] = flags[i] ? '1' : '0';
			}
			 retVal = String.valueOf(cFlags);
		}
		return retVal;
	}
	
	/**
	 * Create new location event -- for downstream propagation -- from existing tag record and current location event.
	 * Augment the event's extended properties with a parameter telling the next stage whether this is a tag we already expect to see over time, or a new tag.
	 * 
	 * @param event Location report from engine pipeline
	 * @param currentTag Follow-on object worthy of propagation
	 * @return Follow-on event worthy of propagation
	 * 
	 */
	private LASLocationEvent currentTagToEvent(LASLocationEvent event, CurrentTag currentTag) {
		
		String method = "currentTagToEven";
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		
		if (currentTag != null) {
	
			// Dimensionality and reliability are rebuilt from the stored tag type, so the event
			// carries the merged quality, not the raw one.
			event.setDimensionality(LASEventConstants.getDimensionality(String.valueOf(currentTag.getTagType())));
			event.setReliability(LASEventConstants.getReliability(String.valueOf(currentTag.getTagType())));				
			event.setX(currentTag.getX());
			event.setY(currentTag.getY());
			event.setZ(currentTag.getZ());
	
			// A missing class or item is sent as -1.
			event.getExtendedLocationInfo().setClassID((currentTag.getClassId() != null) ? currentTag.getClassId().intValue() : -1);
			if (currentTag.getStationary() > 0) {
				// Add stationary property to extended properties
				ExtendedTagProperties extProp = new ExtendedTagProperties();
				extProp.setStationary(true);
				event.getExtendedLocationInfo().setExtendedProperties(extProp.toString());
			}
			else {
				event.getExtendedLocationInfo().setExtendedProperties(null);			
			}
			// Set the container flag
			event.getExtendedLocationInfo().setContainer(currentTag.isContainer());

			event.getExtendedLocationInfo().setItemID((currentTag.getTItemID() != null) ? currentTag.getTItemID().intValue() : -1);			
			
			// decide whether the event is passed on to CEP
			if (currentTag.getStationary() > 1000) {
				// if from  IsStationaryRuleAlertAction check if rules apply
				String procStationary = spManager.getSystemProperty("IsStationaryRuleAlertAction", "None");
				procStationary = procStationary.toUpperCase();
				// Matching ignores case and accepts EVENT or DISPLAY anywhere in
				// IsStationaryRuleAlertAction. The default "None" never matches.
				if (procStationary.indexOf("EVENT") >=0 || procStationary.indexOf("DISPLAY") >=0) {
					event.getExtendedLocationInfo().setToCEP(true);
				}
				else {
					event.getExtendedLocationInfo().setToCEP(false);
				}
			}
			else {
				event.getExtendedLocationInfo().setToCEP(false);
			}
	
			if (RuntimeLogger.singleton().isTraceEnabled()) {
				RuntimeLogger.singleton().trace(this, method, "PASSIVE TAG READS: Follow-on event = " + event.toString());
				RuntimeLogger.singleton().traceExit(this, method);
			}
			return event;
		}
		else {
			if (RuntimeLogger.singleton().isTraceEnabled()) {
				RuntimeLogger.singleton().trace(this, method, "PASSIVE TAG READS: Follow-on event = null");
				RuntimeLogger.singleton().traceExit(this, method);
			}
			return null;
		}
	}
	
	/**
	 * Create new location event -- for downstream propagation -- from existing tag record and current location event.
	 * Set the container flag in the event's user data.
	 * 
	 * @param event Location report from engine pipeline
	 * @param currentTag Follow-on object worthy of propagation
	 * @return Follow-on event worthy of propagation
	 * 
	 */
	private SensorEvent currentTagToEvent(SensorEvent event, CurrentTag currentTag) throws NumberFormatException, SensorEventException {
		
		String method = "currentTagToEven";
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}		

		Location loc = event.getLocation();

		if (currentTag != null) {

			// A sensor event without a location keeps no coordinates, but the container flag is
			// still set.
			if (loc != null) {
				loc.setDimensionality(LASEventConstants.getDimensionality(String.valueOf(currentTag.getTagType())));
				loc.setReliability(LASEventConstants.getReliability(String.valueOf(currentTag.getTagType())));
				loc.setX((float) currentTag.getX());
				loc.setY((float) currentTag.getY());
				loc.setZ((float) currentTag.getZ());
			}

			if (currentTag.getStationary() > 0) {
				ExtendedTagProperties extProp = new ExtendedTagProperties();
				extProp.setStationary(true);
			}
			
			// Set the container flag
			UserData userData = event.getUserDataElement(true);
			// The flag is written as "true" or "false", the form eventToCurrentTag reads back with
			// equalsIgnoreCase.
			userData.setField("Container", new Boolean(currentTag.isContainer()).toString());
			event.setUserDataElement(userData);
	
			if (RuntimeLogger.singleton().isTraceEnabled()) {
				RuntimeLogger.singleton().trace(this, method, "PASSIVE TAG READS: Follow-on event = " + event.toString());
				RuntimeLogger.singleton().traceExit(this, method);
			}
			return event;
		}
		else {
			if (RuntimeLogger.singleton().isTraceEnabled()) {
				RuntimeLogger.singleton().trace(this, method, "PASSIVE TAG READS: Follow-on event = null");
				RuntimeLogger.singleton().traceExit(this, method);
			}
			return null;
		}
	}
	
	/**
	 * Perform database update of location report modifications of already on-file tag.  Append movement counter for asset, so that contiguous report of the same location can be detected by later record review.  
	 *
	 * @param newTag Tag data in latest location report
	 * @param oldTag Tag data In database or earlier
	 * @return Candidate follow-on event
	 */

	private CurrentTag updateTag(CurrentTag newTag, CurrentTag oldTag) throws AtlasDBException {
		
		String method = "updateTag";

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		
		// Copy of tag data as originally in database
		CurrentTag savedOldTag = (CurrentTag)oldTag.clone();
		// Number of location reports to ignore when tag is idle
		int numOfBadMsgIgnored = spManager.getSystemProperty("NumOfBadMsgIgnored", 10);
		// Both types are reduced to the few categories the switch handles: '8' becomes 'A', '5'
		// becomes '7', 'C', 'U' and 'X' are kept, and any other type becomes '2'.
		char newTagType = mapEventQuality(newTag.getTagType());
		char oldTagType = mapEventQuality(oldTag.getTagType());
		// number of seconds since tag sent signal to existing record (i.e., its date)
		long ageOfLastMessage = clockSynchronizer.age(oldTag.getTime())/ 1000;
		// offset between last time tag sent signal and when it should not be considered active
		long maxAge = Math.max (oldTag.getIgnoreCnt() + 1, this.maxAgeParameter);
		// maxAge is the larger of ignoreCnt + 1 and the configured maximum age, in seconds like
		// ageOfLastMessage. For example, ignoreCnt 4 and MaxTagSignalAge 10 give 10.
    
		// check whether a rough reading comes from a virtual group with zones
		boolean isFromVG = false;
		// Zones are looked up only for rough readings. If the lookup fails, isFromVG stays false.
		if (newTagType == '7') {
			try {
				List boundaryList = zoneManager.getZonesForHubAndVirtualGroup(newTag.getHubID(), newTag.getVGrpID(), false);
				isFromVG = (boundaryList != null && boundaryList.size() > 0);
			}
			catch (Exception e) {
                // do nothing
            }
		}
		
		// There is no case for 'U' or 'X', so such readings only go through the common merging of
		// battery, group, hub, buttons and sequence number below.
		switch (newTagType) {

			case '2':
				// Passive tag
				if (   (oldTagType != '2' && oldTagType != 'C')
					|| !coordinatesRequired(newTag))
				{ // Asset is not already passive
					// After more than NumOfBadMsgIgnored (default 10) of accumulated ignore count,
					// the passive reading wins and the counter restarts.
					if (oldTag.getIgnoreCnt() > numOfBadMsgIgnored) {
						// if passive event has come after numOfBadMsgIgnored, consider the tag as passive and update...
						oldTag.setTagType(newTag.getTagType());
						oldTag.setIgnoreCnt(0);
					}
					else if ( newTag.isContainer() && ! oldTag.isContainer() && ageOfLastMessage > maxAge) {
						// tag became a container after an old reading; flag its type as 'X'
						oldTag.setTagType('X');
					}
					else {
						// otherwise, accumulate the time since the last signal
						oldTag.setIgnoreCnt(oldTag.getIgnoreCnt() + (int)ageOfLastMessage);
					}
				}
				else {
					oldTag.setX(newTag.getX());
					oldTag.setY(newTag.getY());
					oldTag.setZ(newTag.getZ());

					oldTag.setTagType('2');
                    oldTag.setIgnoreCnt(oldTag.getIgnoreCnt() + (int)ageOfLastMessage);
				}
                
				break;
                
			// A rough reading is kept out only if it does not come from a virtual group with
			// zones, the tag has not been ignored too often, the last message is recent, and the
			// stored reading is of type 'A' or 'B'.
			case '7':
                // Rough reading: keep a fresh, more accurate earlier reading
				if (   !isFromVG
					&& oldTag.getIgnoreCnt() <= numOfBadMsgIgnored
					&& ageOfLastMessage <= maxAge
					&& (oldTagType == 'B' || oldTagType == 'A'))
				{
					if (newTag.isContainer() && ! oldTag.isContainer() && ageOfLastMessage > maxAge) {
						oldTag.setTagType('X');
					}
					else {
						oldTag.setIgnoreCnt(oldTag.getIgnoreCnt() + (int)ageOfLastMessage);
					}
					break;
				}
				// && binds tighter than ||. The coordinates are replaced when the old type is none
				// of 'B', 'A' or '7', or when the last message is older than maxAge.
				if (oldTagType != 'B' && oldTagType != 'A' && oldTagType != '7' || ageOfLastMessage > maxAge) {
					oldTag.setX(newTag.getX());
					oldTag.setY(newTag.getY());
					oldTag.setZ(newTag.getZ());
					
					// earlier smoothed positions are no longer valid
					resetPositions (oldTag);
                }
                else if (newTag.isContainer() && ! oldTag.isContainer() && ageOfLastMessage > maxAge) {
                    oldTag.setTagType('X');
                }
                else { // Coordinates fresh enough to smooth to account for movement
                    // Compute trusted coordinates; use coordinates provided if no past information available
                    if (newTag.getX() > ALMOST_NULL || newTag.getY() > ALMOST_NULL) {	
                        // Smoothing happens only when X or Y exceeds 0.001. A reading at about the
                        // origin leaves the previous position untouched.
                        estimatePosition(oldTag, newTag);
                    }
                }

				oldTag.setTagType(newTag.getTagType());
				oldTag.setIgnoreCnt(0);
                
				break;			
                
			case 'A':
				if (oldTagType != 'B'
                    && oldTagType != 'A' || ageOfLastMessage > maxAge) 
                { // older measurement expired, replace it
					oldTag.setX(newTag.getX());
					oldTag.setY(newTag.getY());
					oldTag.setZ(newTag.getZ());

					// earlier smoothed positions are no longer valid
					resetPositions (oldTag);
                }
                else if (newTag.isContainer() && ! oldTag.isContainer() && ageOfLastMessage > maxAge) {
                    oldTag.setTagType('X');
                }
                else { // measurement fresh enough to smooth position
                    if (newTag.getX() > ALMOST_NULL || newTag.getY() > ALMOST_NULL) {
                        estimatePosition(oldTag, newTag);
                    }
                }
                
				oldTag.setTagType(newTag.getTagType());
				oldTag.setIgnoreCnt(0);
                
                break;
                
			case 'B':
				if (oldTagType != 'B'
                    && oldTagType != 'A' 
                    || ageOfLastMessage > maxAge) 
                {
					oldTag.setX(newTag.getX());
					oldTag.setY(newTag.getY());
					oldTag.setZ(newTag.getZ());

					// earlier smoothed positions are no longer valid
					resetPositions(oldTag);
                }
				else if (newTag.isContainer() && !oldTag.isContainer() && ageOfLastMessage > maxAge) {
					oldTag.setTagType('X');
				}
				else {// Coordinates fresh enough to be subject to smoothing
					// Compute trusted coordinates; use coordinates provided if no past information available
					if (newTag.getX() > ALMOST_NULL || newTag.getY() > ALMOST_NULL) {
						estimatePosition(oldTag, newTag);
					}
				}
				
				oldTag.setTagType(newTag.getTagType());
				oldTag.setIgnoreCnt(0);

				break;
                
			case 'C':
				// Counting Tag
				if (oldTagType != 'C') 
                {
					// The stored record is switched to counting only when the reading comes from a
					// logout zone. A failed zone check counts as inside a logout zone.
					if (isTagInLogoutZone(newTag.getTagId(), newTag.getHubID(), newTag.getVGrpID())) {
						oldTag.setX(newTag.getX());
						oldTag.setY(newTag.getY());
						oldTag.setZ(newTag.getZ());
						
						oldTag.setTagType('C');
						// Counting tags start with an ignore count one past the inactivity delay.
						// With the default of 60 this gives 61, so they already count as inactive.
						oldTag.setIgnoreCnt((int)inactivityDelay+1);
                    }
					else {
						oldTag.setIgnoreCnt(oldTag.getIgnoreCnt() + (int)ageOfLastMessage);
                    }
                }
				else if (newTag.getVGrpID() != null 
						&&	! newTag.getVGrpID().equals(oldTag.getVGrpID()))
				{
					// the sender of the signal has changed - take the new information
					oldTag.setX(newTag.getX());
					oldTag.setY(newTag.getY());
					oldTag.setZ(newTag.getZ());
					
					oldTag.setTagType('C');
					oldTag.setIgnoreCnt((int)inactivityDelay+1);
				}
				else {
                    oldTag.setIgnoreCnt(oldTag.getIgnoreCnt() + (int)ageOfLastMessage);
                }
                
				break;
		}
		
        // Coordinates below 0.001, including every negative value, are stored as 0. For example,
        // the placeholder Z of -1000000 given to diagnostic-only tags becomes 0 on the first
        // location update.
        if (oldTag.getX() < ALMOST_NULL) { 
            oldTag.setX(0);
        }

        if (oldTag.getY() < ALMOST_NULL) {
            oldTag.setY(0);
        }

		if (oldTag.getZ() < ALMOST_NULL) {
            oldTag.setZ(0);
        }
		// A negative battery value means the reading carried no battery status, so the stored
		// value is kept.
		if (newTag.getBattery() >= 0) {
            // do not assume signal contained battery power indication
			oldTag.setBattery(newTag.getBattery());
        }
		// These fields follow the latest reading, whatever the switch decided about the
		// position. Buttons are taken only when the reading carries them.
		oldTag.setVGrpID(newTag.getVGrpID());
		oldTag.setHubID(newTag.getHubID());
		if (newTag.getButtons() != null) {
			oldTag.setButtons(newTag.getButtons());
		}
		oldTag.setSequenceNo(newTag.getSequenceNo());

		// The filter compares the record as read from the database (savedOldTag, cloned before any
		// field was changed) with the merged record. The clone must therefore stay ahead of every
		// setter in this method, or the filter would see two identical tags.
		int storeLevel = initialFilter.storeEvent(savedOldTag, oldTag);
		if (storeLevel > InitialFilter.STORE_IGNORE) {
			try {
				// STORE_UPDATE_LOCATION writes only the location columns. Any other level above
				// STORE_IGNORE writes the whole record.
				if (storeLevel == InitialFilter.STORE_UPDATE_LOCATION) {
					dbUpdateCurrentTag.updateLocation(oldTag);
                }
                else {
                    dbUpdateCurrentTag.update(oldTag);
                }
            }
			catch (AtlasDBException dbEx1) {
				RuntimeLogger.singleton().exception(this, method, dbEx1.getMessage());
				dbEx1.printStackTrace();
						
				dbUpdateCurrentTag = new DBCurrentTag(true);
				// The retry repeats the same kind of write with a fresh access object. A second
				// failure propagates to the caller.
				if (storeLevel == InitialFilter.STORE_UPDATE_LOCATION) {
					dbUpdateCurrentTag.updateLocation(oldTag);
                }
                else {  
                	dbUpdateCurrentTag.update(oldTag);
                }
            }
		
            // The record has already been written by this point. processEvent only decides whether
            // the event travels downstream. The tag type is reset to the unmapped type of the new
            // reading, so the follow-on event keeps its original quality character.
            if (initialFilter.processEvent(savedOldTag, oldTag)) {
                // event not eliminated as numerically insignificant
                oldTag.setTagType(newTag.getTagType());
                if (RuntimeLogger.singleton().isTraceEnabled()) {
                    RuntimeLogger.singleton().traceExit(this, method);
                }
                return oldTag; // for following event
            }
            else {
                // eliminate event from consideration if it adds little to information already on file
                if (RuntimeLogger.singleton().isTraceEnabled()) {
                    RuntimeLogger.singleton().traceExit(this, method);
                }
                return null; 
            }
		}
        else {
            // event not accepted in the first place
            if (RuntimeLogger.singleton().isTraceEnabled()) {
                RuntimeLogger.singleton().traceExit(this, method);
            }
            return null;
        }
	}

	/**
	 * Position smoother.  Use it to refresh current location of tag and current smoothed location of tag.
	 *
	 * @param oldTag Previously recorded location information
	 * @param newTag Latest reading
	 * */
	private void estimatePosition(CurrentTag oldTag, CurrentTag newTag) {
		String method = "estimatePosition";
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		
		try {
			// The smoother keys its history by hub, class and tag. If estimation fails, the raw
			// reading becomes the position.
			PositionEstimate ePos = smoother.estimate(newTag.getHubID(), newTag.getClassId(), newTag.getTagId() , newTag.getX(), newTag.getY(), newTag.getZ());
			oldTag.setX(ePos.getX());
			oldTag.setY(ePos.getY());
			oldTag.setZ(ePos.getZ());
		}
		catch (AtlasException aEx) {
			// Take latest position as position estimate when estimation fails
			oldTag.setX(newTag.getX());
			oldTag.setY(newTag.getY());
			oldTag.setZ(newTag.getZ());
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
	}
	
	/**
	 * Report tag records that cannot be mapped to a Table Item.
	 *
	 * @param tagId Identity of the tag that has failed to be mapped to a Table Item
	 * 
	 */
	private void createUnknownTagAlert(String tagId) throws AtlasAlertException {
		
		String method = "createUnknownTagAlert";		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}		
        
		
		try {
            SensorEvents sensorEvents = SensorEvents.create();

            // The event type and publish topic must stay in step. The topic is the event type with
            // the "ibmse/" prefix.
            sensorEvents.setEventType("report/Asset/observation/location/alert/unknowntag");
            
			SensorEvent sensorEvent = SensorEvent.create();

			Condition condition = Condition.create();
			condition.setField("AlertAction", "DISPLAY"); 
			sensorEvent.setCondition(condition);
			
			Subject subject = Subject.create();
			subject.setId(tagId);

			sensorEvent.add(subject);
			
			sensorEvents.add(sensorEvent);
				
			String sensorEventsXML = sensorEvents.toXML();

            if(RuntimeLogger.singleton().isFinestTraceEnabled()) {
                RuntimeLogger.singleton().trace(this, method, "XML :" + sensorEventsXML);
            }
            
            SIBusPublisher publisher = new SIBusPublisher();
            
            // construct topic
            String topic = "ibmse/report/Asset/observation/location/alert/unknowntag";
            // publish SDO (SensorEvents) to the topic
            publisher.publishSDO("report/Asset/observation/location/alert/unknowntag", topic, sensorEventsXML);

		}		
		catch (SensorEventException e) {
            e.printStackTrace();
        }
		catch (Exception e) {
			e.printStackTrace();
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
	}

	/**
	 * Auxiliary method to determine color for an item based on colors of groups which the
	 * item is assigned to
	 *
	 * @param itemId Identity of the item
	 * @return color
	 */
	private String getGroupColor(int itemId) {
		
		String method = "getGroupColor";
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}

		String color = null;

		// If hierarchical groups are enabled, determine color based on assigned group
		if (spManager.getSystemProperty("HierarchicalGroups", true)) {
			
			try {
				if (dbGroup == null) {
					dbGroup = new DBGroup();
				}
				List groupsOfItem = dbGroup.findByTItemId(itemId);
				// Items in zero or several groups get no colour, and so do groups coloured NONE or
				// INHERITED.
				if (groupsOfItem != null && groupsOfItem.size() == 1) {
					// Use color only if the item is in exactly one group
					Group itemGroup = (Group)groupsOfItem.get(0);
					RGBConstants rgb = itemGroup.getRgb();
					if (rgb != null && rgb != RGBConstants.NONE && rgb != RGBConstants.INHERITED) {
						color = "color=" + rgb.getRgb();
					}
				}
			}
			catch(AtlasDBException e) {
                // do nothing
            }			
		}
        
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		
		return color;
	}
	
	/* flush smoother memory of past sightings */
	private void resetPositions (CurrentTag newTag) {
		String method = "resetPositions";
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}		
		
		try {
			// This is called after the new coordinates were copied in, so the smoother restarts
			// from the latest reading.
			smoother.reset(newTag.getHubID(), newTag.getClassId(), newTag.getTagId(), newTag.getX(), newTag.getY(), newTag.getZ());
		}
		catch(AtlasException e) {
            // do nothing
        }	
		
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}		
	}

	/**
	 * Determine if tag is in one of the logout zones
	 *
	 * @param tagId Identity of the tag
	 * @param hubId Identifier of Hub responding to tag
	 * @param vGrpID Virtual group to which signaled tag is assigned
	 * @return true if the tag is in a logout zone, or if the check fails
	 */
	private boolean isTagInLogoutZone(String tagId, int hubId, String vGrpID) {
		
		String method = "isTagInLogoutZone";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		// The default of true makes a failed check count as inside a logout zone.
		boolean ret = true;
		try {
			DBChokePoint dbChokePoint = new DBChokePoint();
			ret = dbChokePoint.isTagInLogoutZone(tagId, hubId, vGrpID);
		}
		catch(Exception ex) {
			RuntimeLogger.singleton().exception(this, method, ex.getLocalizedMessage());
		}
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return ret;
	}

	// Reduce a tag type to one of the categories handled by updateTag
	private char mapEventQuality(char newQuality) {
		String quality = String.valueOf(newQuality);
		if ("B".equals(quality)) {
			return 'B';
		}
		else if ("A".equals(quality) || "8".equals(quality)) {
			return 'A';
		}
		else if ("7".equals(quality) || "5".equals(quality)) {
			return '7';
		}
		else if (newQuality == 'C' || newQuality == 'U' || newQuality == 'X') {
			return newQuality;
		}
		else {
			return '2';
		}
	}
}
