/*
 * Works out which zones a tag is in from one choke-point read, for either a LASLocationEvent or a
 * SensorEvent. Each processEvent sets the shared controllerId field and initializes the inherited
 * tagZoneRelationUpdater. It then applies the reading device's zone associations and runs
 * beamAlgorithms before storing the result. The order matters: deviceBasedAlgorithm filters
 * associations by controllerId, so that field must be set first, and the store call must come last
 * so it writes every tag made before it.
 */
package com.ibm.atlas.location;

import com.ibm.atlas.adminobjects.Device2Zones;
import com.ibm.atlas.adminobjects.Hub;
import com.ibm.atlas.datamanager.DeviceManager;
import com.ibm.atlas.engine.AtlasEngineException;
import com.ibm.atlas.event.base.LASEventList;
import com.ibm.atlas.event.base.LASLocationEvent;
import com.ibm.atlas.event.base.SensorEventList;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.message.ResourceBundleResolver;
import com.ibm.atlas.message.ResourceBundleResolverFactory;
import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.mdl.sdo.SensorEvent;
import com.ibm.se.rt.utils.cache.TopologyUtility;

import java.util.Iterator;
import java.util.List;


public class ChokePointBasedZoneChecking extends ZoneCheckingBaseEngine {

	static final String cpr  =
			"Licensed Materials - Property of Example Vendor\r\n\r\n"
			+"(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\n"
			+"US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Example Vendor.\r\n";
	
	/**
	 * Shared by every instance to build the ATL03008E and ATL03009E error texts thrown below.
	 */
	private static ResourceBundleResolver resolver =  ResourceBundleResolverFactory.createBundleResolver("nls.MessageCodes");
	
	public ChokePointBasedZoneChecking() throws AtlasEngineException {

	}
	
	public LASEventList processEvent(LASLocationEvent chokePointEvent) throws AtlasEngineException {
		try {
			// A non-numeric controller ID throws NumberFormatException here, which this catch does
			// not handle, so it reaches the caller before any zone work starts.
			controllerId = Integer.parseInt(chokePointEvent.getControllerID());
			/*initialize the tagZoneRelationUpdater variables*/ 
			tagZoneRelationUpdater.initialize(chokePointEvent, true);
			/*run the heuristics based on the chokepoint read*/ 
			deviceBasedAlgorithm(chokePointEvent, getDeviceToZoneAssociations());
			/*run the beam algorithm to further adjust the location*/
			beamAlgorithms();
			/*write the updates back to the database*/
			return tagZoneRelationUpdater.store();
		} catch(AtlasDBException dbEx) {
			 // Only database failures are wrapped; other AtlasEngineException cases raised by the
			 // steps above pass through unchanged.
			 throw new AtlasEngineException(MessageCode.ATL03008E.getMessageText(resolver,
					 new Object[]{"location"}), dbEx);
		}
	}
         
    /**
     * Unlike the other variant, the hub is found from the event's source ID through the topology
     * cache and the hub lookup, not parsed from the event.
     */
    public  SensorEventList processEvent (SensorEvent chokePointEvent) throws AtlasEngineException, NumberFormatException, SensorEventException {  
            SensorEventList eventList = null;
            Hub tempHub;
            
            try {
                  DeviceManager deviceManager = DeviceManager.getInstance();

                  // The topology cache maps the source ID to a controller name, which must match a
                  // hub name known to DeviceManager.
                  tempHub = deviceManager.getHubByName(TopologyUtility.singleton().getControllerID(chokePointEvent.getSourceId()));
                    // If no hub has this name, the event is not checked against any zones, so no
                    // zones of an earlier hub are used.
                    if (tempHub!=null)
                    {
                          controllerId = tempHub.getHubId();
                    }
                    else
                    {
                          // eventList is still null at this point, so the caller gets null and
                          // nothing is initialized or stored.
                          return eventList;
                    }
                 tagZoneRelationUpdater.initialize(chokePointEvent, true);
                 deviceBasedAlgorithm(chokePointEvent, getDeviceToZoneAssociations());                
                 beamAlgorithms();              
                 // store_se returns the updates as a SensorEventList, matching this method's
                 // return type.
                 eventList = tagZoneRelationUpdater.store_se();
                             
                 return eventList;
                
             }  
             catch(AtlasDBException dbEx) 
             { throw new AtlasEngineException(MessageCode.ATL03008E.getMessageText(resolver,                    
                          new Object[]{"location"}), dbEx);
             }
            
      }

	
	/**
	 * compute location using device-to-zone relationship.
	 * a. tag all enclosed zones 
	 * b. tag all proximity zones recursively
	 * c. tag the tag as having left exit zones
	 */
	private void deviceBasedAlgorithm(LASLocationEvent chokePointEvent, List deviceToZoneList) throws AtlasEngineException {
		//this devId is not deviceManager's unique ID, is the DeviceID within Hub
		String chokePointId = chokePointEvent.getEventSourceID();
		// Only associations whose hub equals controllerId and whose device ID equals the event
		// source are used. Type 'I' tags the zone directly, 'P' tags it recursively, 'O' marks it
		// as left, and any other type is ignored.
		Iterator iter = deviceToZoneList.iterator();
		int proximityDeviceCount = 0;
		while(iter.hasNext()) {
			Device2Zones d2z = (Device2Zones)iter.next();
				if(d2z.getHubID() == controllerId && d2z.getDeviceID().equals(chokePointId)) {
					switch(d2z.getType()) {
						case 'I' :
							tagZoneRelationUpdater.tagInZone(d2z.getZoneID()); // zoneid
							break;
						case 'P' :
							proximityDeviceCount++;
							// The updater is re-initialized with false only on the first proximity
							// match. For example, with three 'P' rows for one device, the
							// initialize call runs once, before the first tagInZoneRecursive call.
							// The next two rows then add to that same state.
							if(proximityDeviceCount == 1) {
								try {
									tagZoneRelationUpdater.initialize(chokePointEvent, false);
								} catch(Exception ex) {
									// Any failure during that re-initialization, checked or not,
									// is reported as ATL03009E with the cause attached.
									throw new AtlasEngineException(MessageCode.ATL03009E.getMessageText(resolver, null), ex);
								}
							}
							tagZoneRelationUpdater.tagInZoneRecursive(d2z.getZoneID());
							break;
						case 'O' :
							tagZoneRelationUpdater.tagLeftZone(d2z.getZoneID(), true);
							break;
						default :
					}
				} 
		}	
	}

     /**
      * Same rules as the LASLocationEvent version, but the device ID comes from getSourceId. A
      * change to the association rules has to be made in both methods.
      */
     private void deviceBasedAlgorithm(SensorEvent chokePointEvent, List deviceToZoneList) throws AtlasEngineException, SensorEventException {
		//this devId is not deviceManager's unique ID, is the DeviceID within Hub
		String chokePointId = chokePointEvent.getSourceId();
		Iterator iter = deviceToZoneList.iterator();
		int proximityDeviceCount = 0;
		while(iter.hasNext()) {
			Device2Zones d2z = (Device2Zones)iter.next();
				if(d2z.getHubID() == controllerId && d2z.getDeviceID().equals(chokePointId)) {
					switch(d2z.getType()) {
						case 'I' :
                            tagZoneRelationUpdater.tagInZone(d2z.getZoneID()); // zoneid
							break;
						case 'P' :
                            proximityDeviceCount++;
							if(proximityDeviceCount == 1) {
								try {
									// Same one-time re-initialization as above, here built from
									// the SensorEvent.
									tagZoneRelationUpdater.initialize(chokePointEvent, false);
								} catch(Exception ex) {
									throw new AtlasEngineException(MessageCode.ATL03009E.getMessageText(resolver, null), ex);
								}
							}
                            tagZoneRelationUpdater.tagInZoneRecursive(d2z.getZoneID());
							break;
						case 'O' :
							tagZoneRelationUpdater.tagLeftZone(d2z.getZoneID(), true);
							break;
						default :
					}
				} 
		}	
	}    


}
