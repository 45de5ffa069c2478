package com.ibm.atlas.engine.businessrules;

import com.ibm.atlas.adminobjects.Devices;
import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.dbaccess.DBDevices;
import com.ibm.atlas.engine.AtlasEngineException;
import com.ibm.atlas.event.AtlasEvent;
import com.ibm.atlas.event.AtlasTagLocationEvent;
import com.ibm.atlas.event.AtlasZoneAlertEvent;
import com.ibm.atlas.event.AtlasZoneEvent;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.util.HashMap;
import java.util.List;

public class ProximityRuleInstance implements BusinessRuleInstance 
{
    final static String cpr = "Licensed Materials - Property of Example Corp.\r\n" +
        "\r\n" +
        "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n" +
        "\r\n" +
        "US Government Users Restricted Rights - Use, duplication or\r\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
        "Example Corp.\r\n";
	
    /** Rule type. */ 
    public static final String type = "ProximityRule";
		
	/** Readers of the hub, keyed by device ID. */
	private HashMap readersOfVirtualGroups = null;
	
	/** System properties manager. */ 
	private SystemPropertiesManager spManager = null;
	
	/**
	 * Constructor
	 * @param hubId the hub whose readers are loaded
	 * @throws AtlasEngineException error encountered during initialization.
	 */
	public ProximityRuleInstance(int hubId) throws AtlasEngineException {
	    try {
	        spManager = SystemPropertiesManager.getInstance();
	    }
	    catch (AtlasDBException dbEx) {
	        throw new AtlasEngineException("ProximityRuleInstance initialization failed.", dbEx);
	    }
	    
		// A database error while the readers are loaded fails the initialization.
		loadReadersFromDatabase(hubId);
	}

	/**
	 * Validates an event by checking if it contains 0-D info and is 
	 * received from a reader installed on a virtual group.
	 * Precondition: the event is of type 'AtlasTagLocationEvent'.
	 * 
	 * @see com.ibm.atlas.engine.businessrules.BusinessRuleInstance#validate(AtlasEvent)
	 */
	public AtlasEvent validate(AtlasEvent event) {
	    AtlasZoneAlertEvent alertEvent = null;

		String reader = ((AtlasTagLocationEvent)event).getReader();
		String quality = ((AtlasTagLocationEvent)event).getQuality();

		// Only qualities mapped to '2' count: everything except B, A, 5, 7, 8, C, U, X, and also
		// null or empty input.
		if ((mapEventQuality(quality) == '2')
		    && readersOfVirtualGroups.containsKey(reader)) {
		    
			String tagId = ((AtlasZoneEvent)event).getTagID();
		    
		    alertEvent = new AtlasZoneAlertEvent("barrier zone blockage");
			alertEvent.setTag(tagId);
			// The reader ID stands in for the zone name because the event carries no zone.
			alertEvent.setZoneName(reader);
			// event does not contain a zone ID, thus, we set it to 0
			alertEvent.setZoneId(0);
			// Default action "Event,Display" differs from the "Event" default used by the
			// non-responsive rule.
			alertEvent.setAction(spManager.getSystemProperty("ProximityAlertAction", "Event,Display"));
			alertEvent.setMessage("0-D location message received for tag '" + tagId + "'" 
			    + " from reader belonging to a virtual group defining a barrier zone.");
		}	
			
		return alertEvent;
	}

	public String getType() {
		return type;
	}
	
	/**
	 * Loads the readers of the given hub from the database.
	 */
	private void loadReadersFromDatabase(int hubId) throws AtlasEngineException {
	    try {
	        DBDevices dBDevices = new DBDevices();
	        
	        List deviceGroups = dBDevices.findByHubAndDeviceType(hubId, "Reader");
	    	        
	        readersOfVirtualGroups = new HashMap();
	        int listSize = deviceGroups.size();
	        for(int idx = 0; idx < listSize; idx++) {
	            Devices aDevice = (Devices)deviceGroups.get(idx);
	            // Only the keys are used, as a set of reader device IDs; every reader of the hub
	            // is added, whatever group it belongs to.
	            readersOfVirtualGroups.put(aDevice.getDeviceID(), null);
	        }
        }
	    catch (AtlasDBException dbEx) {
	        throw new AtlasEngineException("ProximityRuleInstance initialization failed.", dbEx);
	    }
	}
	
	/**
	 * Translates the quality of location messages to standard characters. 
	 * @param quality event quality
	 * @return standard quality character
	 */
	private char mapEventQuality(String quality) {
	    char newQuality;
	    
	    // B and A pass through; 5, 7 and 8 are folded into A.
	    if ("B".equals(quality)) { return 'B'; }
		else if ("A".equals(quality)) { return 'A'; }
		else if ("8".equals(quality)) { return 'A'; }
		else if ("7".equals(quality)) { return 'A'; }
		else if ("5".equals(quality)) { return 'A'; }
		else if ((quality != null) && (quality.length() > 0)) { newQuality = quality.charAt(0); }
		else { newQuality = ' '; }
		
		// Only C, U and X keep their first character; e.g. "C1" gives 'C', while "Z" or "" give
		// '2'.
		if ((newQuality != 'C') && (newQuality != 'U') && (newQuality != 'X')) { newQuality = '2'; }
		
	    return newQuality;
	}
}
