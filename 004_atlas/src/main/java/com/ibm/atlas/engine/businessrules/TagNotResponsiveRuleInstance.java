package com.ibm.atlas.engine.businessrules;

import com.ibm.atlas.adminobjects.Boundary;
import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.adminobjects.Devices;
import com.ibm.atlas.adminobjects.TagZoneRel;
import com.ibm.atlas.adminobjects.Zone;
import com.ibm.atlas.datamanager.DeviceManager;
import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.datamanager.ZoneManager;
import com.ibm.atlas.dbaccess.DBCurrentTag;
import com.ibm.atlas.dbaccess.DBTag2Zone;
import com.ibm.atlas.engine.AtlasEngineException;
import com.ibm.atlas.event.AtlasAlertEvent;
import com.ibm.atlas.event.AtlasEvent;
import com.ibm.atlas.event.AtlasEventList;
import com.ibm.atlas.event.AtlasTagAlertEvent;
import com.ibm.atlas.event.AtlasTechnicalAlertEvent;
import com.ibm.atlas.event.AtlasZoneAlertEvent;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Business rule for tags that have not been responsive since more than the configured 
 * number of seconds. Alert events are generated for these tags. 
 * 
 */
public class TagNotResponsiveRuleInstance implements BusinessRuleInstance 
{
    final static String cpr = "Licensed Materials - Property of Example Corp.\r\n" +
    "\r\n" +
    "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n" +
    "\r\n" +
    "US Government Users Restricted Rights - Use, duplication or\r\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
    "Example Corp.\r\n";
	
    /** Rule type. */ 
    public static final String type = "TagNotResponsiveRule";

	/** System properties manager. */ 
	private SystemPropertiesManager spManager = null;
	
	/** Device manager. */
	private DeviceManager deviceManager = null;

	/** Zone manager. */ 
	private ZoneManager zoneManager = null;
	
	/** Current tags table. */
	private DBCurrentTag dbCurrentTag = null;
	
	/** Junction table between tags and zones. */
	private DBTag2Zone dbTag2Zone = null;

	/**
	 * Constructor.
	 * @throws AtlasEngineException error encountered during initialization.
	 */
	public TagNotResponsiveRuleInstance() throws AtlasEngineException {
	    try {
	        spManager = SystemPropertiesManager.getInstance();
	        deviceManager = DeviceManager.getInstance();
	        zoneManager = ZoneManager.getInstance();
	        
	        dbCurrentTag = new DBCurrentTag(true);
	        dbTag2Zone = new DBTag2Zone();
		}
	    catch (AtlasDBException dbEx) {
	        throw new AtlasEngineException("TagNotResponsiveRuleInstance initialization failed.", dbEx);
	    }
	}

	/**
	 * Not used in this class, method is defined for interface compatibility.
	 * 
	 * @see com.ibm.atlas.engine.businessrules.BusinessRuleInstance#validate(AtlasEvent)
	 */
	public AtlasEvent validate(AtlasEvent event) throws AtlasEngineException {
	    throw new AtlasEngineException("Method currently not supported.");
	}

	/**
	 * Validates current tags by checking for all tags if they are responsive, 
	 * and, if they are not, establishing the reason and producing alerts.
	 */
	public AtlasEventList validate() throws AtlasEngineException {
	    AtlasEventList eventList = new AtlasEventList();
	    
		List tagList = getNonResponsiveTags();
		AtlasAlertEvent alertEvent = null;
		// A null list, returned after a recovered table error, simply yields an empty event list
		// for this run.
		for (int i = 0; tagList != null && i < tagList.size(); i++) {
		    CurrentTag tag = ((CurrentTag)tagList.get(i));
			alertEvent = checkItem(tag);
			if (null != alertEvent){
				eventList.addEvent(alertEvent);	
			}
		}
		return eventList;
	}
	
	/**
	 * Checks a single tag and generates alert if appropriate.
	 * @param tag tag entry representing the tag in question
	 * @return the generated alert or null
	 * @throws AtlasEngineException error reading database
	 */
	private AtlasAlertEvent checkItem(CurrentTag tag) throws AtlasEngineException {
	    AtlasEvent event = null;
	    boolean done = false;
	    
	    // check if tag last report is 0-D and reader is on a virtual group of barrier zone 
		if ((mapEventQuality(tag.getTagType()) == '2')
			&& (deviceManager.getReadersOfVirtualGroups().containsKey(String.valueOf(tag.getHubID()) + "." + String.valueOf(tag.getVGrpID())))
		) {
		    Zone zone = determineProximityZone(tag.getHubID(), tag.getVGrpID());
		    // check if reader is part of boundary of proximity zone
			if (zone != null) {
			    String tagId = tag.getTagId();
			    
				// this tag is in this proximity zone -> generate proximity alert
			    System.out.println("INFORMATION: Non-responsive tag '" + tag.getTagId() + "' is in barrier zone; proximity alert generated.");
			    AtlasZoneAlertEvent zoneAlertEvent = new AtlasZoneAlertEvent("barrier zone blockage");
				zoneAlertEvent.setTag(tagId);
				zoneAlertEvent.setZoneName(zone.getName());
				zoneAlertEvent.setZoneId(zone.getZoneId());
				zoneAlertEvent.setAction(spManager.getSystemProperty("ProximityAlertAction", "Event"));
				zoneAlertEvent.setMessage("0-D location message received for tag '" + tagId + "'" 
				    + " from reader belonging to a virtual group defining a barrier zone.");
				event = zoneAlertEvent;
				
				done = true;
			}
		}
			
		if (!done) {
		    // Tags in an exit zone give no alert and are removed from every exit zone, so the same
		    // tag is not reported again.
		    if (isInExitZone(tag.getTagId())) {
			    System.out.println("INFORMATION: Non-responsive tag '" + tag.getTagId() + "' is in exit zone; no alert generated.");
				// remove tag list from exit zone
			    try {
				    List t2zList = dbTag2Zone.findByTagIdAndZoneType(tag.getTagId(), "exit");
				    
				    for (int i=0; i<t2zList.size(); i++) {
				        dbTag2Zone.delete(tag.getTagId(), ((TagZoneRel)t2zList.get(i)).getZoneId());
				    }
			    }
			    catch (AtlasDBException dbEx) {
			        throw new AtlasEngineException("Could not remove tag which is in exit zone.", dbEx);
			    }
			}
			else if (isInShadowZone(tag.getTagId())) {
			    System.out.println("INFORMATION: Non-responsive tag '" + tag.getTagId() + "' is in shadow zone; no alert generated.");
			}
			else {
			    List proximityZones = getProximityZonesForTag(tag.getTagId());

			    // Tags in a proximity zone are removed from those zones without any alert in this
			    // run.
			    if ( (proximityZones != null) && (proximityZones.size() > 0) ) {
				    // remove tag list from proximity zones
			        try {
			            removeTagFromZones(tag.getTagId(), proximityZones);
			        }
				    catch (AtlasDBException dbEx) {
				        throw new AtlasEngineException("Could not remove tag from proximity zone.", dbEx);
				    }
			    }
			    else if (tag.getBattery() <= 1) {
					//generate battery exhausted alert
			        AtlasTechnicalAlertEvent talertEvent = new AtlasTechnicalAlertEvent("LasBatteryLow");
					talertEvent.setTag(tag.getTagId());
					talertEvent.setAction(spManager.getSystemProperty("BatteryExhaustedAlertAction", "Event"));
					talertEvent.setMessage("Tag '" + tag.getTagId() + "' not responsive; probable reason: battery exhausted.");
				    event = talertEvent;
			    }
			    else {
				    //generate tag not responsive alert
			        event = new AtlasTagAlertEvent("LasTagNotResponsive");
			        ((AtlasAlertEvent)event).setTag(tag.getTagId());
			        ((AtlasAlertEvent)event).setAction(spManager.getSystemProperty("TagNotResponsiveAlertAction", "Event"));
			        ((AtlasAlertEvent)event).setMessage("Tag '" + tag.getTagId() + "' not responsive; "
											            + "last update was more than " + spManager.getSystemProperty("MissingReadsTolerance", 30) + " seconds ago.");
			    }
			}
		}
		
		// Null when the tag was in an exit, shadow or proximity zone, or when nothing applied.
		return (AtlasAlertEvent)event;
	}
	
	public String getType() {
		return type;
	}
	
	/**
	 * Retrieves all tags with time difference from their last report to the current  
	 * time that is greater than the configured missing reads tolerance (in seconds).
	 * @return a list containing all tags that have not been responsive for a certain time,
	 *         or null if the table access had to be recovered
	 * @throws AtlasEngineException the current tag table could not be read 
	 */
	private List getNonResponsiveTags() throws AtlasEngineException {
		List tagList = null;

		try {
		    // The tolerance is in seconds, 30 by default.
		    tagList = dbCurrentTag.findNonResponsiveTags(spManager.getSystemProperty("MissingReadsTolerance", 30));
		}
		catch (AtlasDBException dbEx1) {
		    System.err.println("Recovery after getting error when trying to retrieve non-responsive tags from database: " + dbEx1.getMessage());
		    try {
		        // recreate the table access after the error
		        dbCurrentTag = new DBCurrentTag(true);
		    }
		    catch (AtlasDBException dbEx2) {
			    throw new AtlasEngineException("Error when trying to retrieve non-responsive tags from database.", dbEx2);
		    }
		}
		
		return tagList;
	}

	/**
	 * Checks if a tag is in a shadow zone. 
	 * @param tagId
	 * @return boolean
	 * @throws AtlasEngineException error reading database
	 */
	private boolean isInShadowZone(String tagId) throws AtlasEngineException {
	    boolean ret = false;
	    
	    try {
		    ret = dbTag2Zone.isTagInZoneType(tagId, "shadow");
	    }
		catch (AtlasDBException dbEx) {
	        throw new AtlasEngineException("Error when looking up zone type in database.", dbEx);
		}
	    
	    return ret;
	}
	
	/**
	 * Checks if a tag is in an exit zone. 
	 * @param tagId
	 * @return boolean
	 * @throws AtlasEngineException error reading database
	 */
	private boolean isInExitZone(String tagId) throws AtlasEngineException {
	    boolean ret = false;
	    
	    try {
		    ret = dbTag2Zone.isTagInZoneType(tagId, "exit");
	    }
		catch (AtlasDBException dbEx) {
	        throw new AtlasEngineException("Error when looking up zone type in database.", dbEx);
		}
	    
	    return ret;
	}
	
	/**
	 * Retrieves all T2Z entries for a given tag that are proximity zones. 
	 * @param tagId
	 * @return List
	 * @throws AtlasEngineException error reading database
	 */
	private List getProximityZonesForTag(String tagId) throws AtlasEngineException {
	    try {
			return dbTag2Zone.findProximityZonesForTag(tagId);
	    }
		catch (AtlasDBException dbEx) {
	        throw new AtlasEngineException("Error when looking up proximity zones in database.", dbEx);
		}
	}

	/**
	 * Removes a tag from a list of zones.
	 * @param tagID
	 * @param proximityZones
	 * @throws AtlasDBException 
	 */
	private void removeTagFromZones(String tagID, List proximityZones) throws AtlasDBException {
		if (proximityZones != null){
			int size = proximityZones.size();

			for (int i=0; i<size; i++){
				TagZoneRel t2z = (TagZoneRel)proximityZones.get(i);
	
				dbTag2Zone.delete(tagID, t2z.getZoneId());
			}
		}

	}
	
	/**
	 * Determines the possible proximity zone for the given partial reader ID.
	 * @param hubId the hub ID
	 * @param readerId the reader ID
	 * @return proximity zone or null if none is found
	 */
	private Zone determineProximityZone(int hubId, String readerId) {
		int zoneId = 0;
	    Zone zone = null;
	    
		try {
		    HashMap virtualGroupsMap = deviceManager.getVirtualReaderGroupsByHubId(hubId);
		    
		    // Returns null early when the hub has no virtual reader groups or no boundaries.
		    if (virtualGroupsMap == null || virtualGroupsMap.size() == 0){
		    	return zone;
		    } 
		    
		    HashMap boundariesMap = zoneManager.getBoundariesByHub(hubId); 
		    
		    if (boundariesMap == null || boundariesMap.size() == 0){
		    	return zone;
		    }
		    
	    	Devices virtualGroup = null;
		    Boundary boundary = null;
		    Collection virtualGroupsCol = virtualGroupsMap.values();
		    Iterator vgIter = virtualGroupsCol.iterator();
		    Collection boundariesCol = boundariesMap.values();
		    Iterator boundIter= boundariesCol.iterator();
		    List boundariesList = null;

			while ( vgIter.hasNext() ) {
				virtualGroup = (Devices)vgIter.next();
				
				// Compares a Devices object with a String; this only matches if Devices.equals
				// accepts reader ID strings.
				if ( virtualGroup.equals(readerId) ) {
					// boundIter is created once outside the loop, so the boundaries are walked for
					// the first matching virtual group only.
					while ( boundIter.hasNext() ) {
						boundariesList = (List)boundIter.next();
	
						if (boundariesList == null || boundariesList.size() == 0){
							continue;
						}
						
						for ( int i=0; i<boundariesList.size(); i++ ) {
							boundary = (Boundary) boundariesList.get(i);
							
							// The boundary must belong to the same hub and refer to the same
							// generic device as the virtual group.
							if ( (boundary.getHubId().intValue() == hubId) && boundary.getGenDevID().equals(virtualGroup.getGenDevID())) {
								zoneId = boundary.getZoneId();
								break;
							}
						}
						// Zone IDs of zero or below are taken as not found.
						if (zoneId > 0) {
							break;
						}
					}
					if (zoneId > 0) {
						break;
					}
				}
			}
			
			if (zoneId > 0) {
				zone = zoneManager.get(zoneId);
			}
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		
		return zone;
	}
	
	/**
	 * Translates the quality of location messages to standard characters. 
	 * @param newQuality event quality
	 * @return standard quality character
	 */
	private char mapEventQuality(char newQuality) {
	    // Same mapping as the String version, but it works on a single character, so no null or
	    // empty case arises.
	    String quality = String.valueOf(newQuality);

	    if ("B".equals(quality)) { return 'B'; }
		else if ("A".equals(quality)) { return 'A'; }
		else if ("8".equals(quality)) { return 'A'; }
		else if ("7".equals(quality)) { return 'A'; }
		else if ("5".equals(quality)) { return 'A'; }
	    
		if ((newQuality != 'C') && (newQuality != 'U') && (newQuality != 'X')) { return '2'; }
		else return newQuality;
	}

}
