/*
 * Decides which zones a located tag is in for the hub that reported it, then applies single-beam
 * and two-beam boundary rules to that hub's zones. Each public entry point first sets the
 * inherited controllerId and initializes the inherited tagZoneRelationUpdater with the event. It
 * then picks a test by dimensionality: two or more checks x, y and z against the hub's zones, and
 * exactly one checks x and y against virtual-group zones. The processEvent methods record results
 * through the updater and return what it stores, while augmentEventForZone writes the zone name
 * and class onto the event instead. The beam step runs last because the beam methods here ask the
 * updater for membership.
 */
package com.ibm.atlas.location;

import com.ibm.atlas.adminobjects.Boundary;
import com.ibm.atlas.adminobjects.Devices;
import com.ibm.atlas.adminobjects.Hub;
import com.ibm.atlas.adminobjects.Zone;
import com.ibm.atlas.adminobjects.ZoneClass;
import com.ibm.atlas.datamanager.DeviceManager;
import com.ibm.atlas.dbaccess.DBDevices;
import com.ibm.atlas.dbaccess.DBZone;
import com.ibm.atlas.dbaccess.DBZoneClasses;
import com.ibm.atlas.engine.AtlasEngineException;
import com.ibm.atlas.event.base.LASEventList;
import com.ibm.atlas.event.base.LASLocationEvent;
import com.ibm.atlas.event.base.SensorEventList;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.message.ResourceBundleResolver;
import com.ibm.atlas.message.ResourceBundleResolverFactory;
import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;
import com.ibm.se.mdl.sdo.SensorEvent;
import com.ibm.se.rt.utils.cache.TopologyUtility;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/*
 * This locationbased class checks the zone relationship of the tag
 * based on its location.
 * Also checks the beam boundaries specified for the zones
 * of the hub.
 */
public class LocationBasedZoneChecking extends ZoneCheckingBaseEngine{

    static final String cpr = "Licensed Materials - Property of Examplesoft\r\n\r\n(C) Copyright Examplesoft 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExamplesoft\r\n"; //$NON-NLS-1$
    
    /** Message bundle resolver */
    private static ResourceBundleResolver resolver = ResourceBundleResolverFactory.createBundleResolver("nls.MessageCodes"); //$NON-NLS-1$
    

    
    /**
     * The body is empty, so any setup comes from the implicit superclass constructor; the throws
     * clause lets an AtlasEngineException from it reach the caller.
     */
    public LocationBasedZoneChecking() throws AtlasEngineException{

    }
    
    //This method is used to check the zone relationships
    public  LASEventList  processEvent(LASLocationEvent locationEvent)
    throws AtlasEngineException
{
    LASEventList eventList = null;
    try{
        
        // The controller ID arrives as a string and becomes the hub id used by every zone and
        // boundary lookup below. A non-numeric value makes parseInt throw NumberFormatException,
        // which the AtlasDBException handler does not catch.
        controllerId = Integer.parseInt(locationEvent.getControllerID());
        int dimensionality = locationEvent.getDimensionality();
        
        // The updater must be initialized before any algorithm runs, because the algorithms record
        // their results in it. Example: dimensionality 3 takes the coordinate branch, 1 takes the
        // virtual-group branch, and 0 or less skips zone tests.
        if (dimensionality >= 2) { 
        	tagZoneRelationUpdater.initialize(locationEvent, false);
            coordinatesBasedAlgorithm(locationEvent); 
        } 
        else if (dimensionality >= 1) { 
        	tagZoneRelationUpdater.initialize(locationEvent, true);
            virtualGroupBasedAlgorithm(locationEvent);
        } 
        else {
        	// With no usable coordinates no zone test runs, but the updater is still initialized
        	// so the beam step and store below work on this event rather than on a previous one.
        	tagZoneRelationUpdater.initialize(locationEvent, true);
        }
       
        beamAlgorithms();

        //store the results in database
    	double x = locationEvent.getX();
    	double y = locationEvent.getY();
    	double z = locationEvent.getZ();
        // The raw double coordinates are passed through unchanged, and the list built by the
        // updater becomes the method's result.
        eventList = tagZoneRelationUpdater.store(x,y,z);
   
     } catch (AtlasDBException dbEx) {
         // Only database failures are wrapped, with "location" as the message argument and the
         // original exception kept as the cause.
         throw new AtlasEngineException(MessageCode.ATL03008E.getMessageText(
    			resolver, new Object[] { "location" }), dbEx); //$NON-NLS-1$
     }
    
     return eventList;

    
}

//This method is used to check the zone relationships
public  SensorEventList processEvent(SensorEvent locationEvent)
throws AtlasEngineException, SensorEventException
{
	final String method = "processEvent - SensorEvent";
	if (RuntimeLogger.singleton().isTraceEnabled()) {
	    RuntimeLogger.singleton().traceEntry(this, method); 
	    RuntimeLogger.singleton().trace(this, method, "Event :" + locationEvent.toString()); //$NON-NLS-1$	
	}

    // Stays null on the unknown-controller path, so callers receive null rather than an empty list
    // there.
    SensorEventList eventList = null;
    
    try{
        // Starts as the raw source ID and is replaced only when the device is found by name, so
        // the hub lookup below always works from a device ID when one is known.
        String sourceid = locationEvent.getSourceId();
        
        // When neither lookup finds a device and tracing is on, the trace at the end of this block
        // dereferences a null rtlsDevices. That NullPointerException, like any other raised in
        // this block, is swallowed, and sourceid keeps its raw value.
        try {
	
	        // RTLS Source ID could be device Name or Device ID. This function gets the proper ID
	        DBDevices dbDevices = new DBDevices();
	        // Tries the source ID as a device ID first; a device name is only tried when this
	        // returns null.
	        Devices rtlsDevices = dbDevices.findByDeviceID(locationEvent.getSourceId());
	        
	        if (rtlsDevices == null) {	            
	            
	            if (RuntimeLogger.singleton().isTraceEnabled()) {	                
	                RuntimeLogger.singleton().trace(this, method, "Could not find RTLS Device by Device ID..trying find by Device Name " + locationEvent.getSourceId());	                
		        }
	            
	        	rtlsDevices = dbDevices.findByDeviceName(locationEvent.getSourceId());
	        	
	        	if (rtlsDevices != null) {
	        	    // Swapping in the stored device ID means a source that reports by name
	        	    // resolves to the same controller as one that reports by ID.
	        	    sourceid = rtlsDevices.getDeviceID();
	        	}	            
	        }
	        
	        if (RuntimeLogger.singleton().isTraceEnabled()) {	            
	            RuntimeLogger.singleton().trace(this, method, "RTLS Device ID : " + rtlsDevices.getDeviceID()); //$NON-NLS-1$	            
	        }
        } catch (NullPointerException e) {
            // Ignore it and let us continue
        }
        
        if (RuntimeLogger.singleton().isTraceEnabled()) {	            
            RuntimeLogger.singleton().trace(this, method, "Source id : " + sourceid); //$NON-NLS-1$	            
        }
        
        // controllerId is a field that is only reassigned when a hub is found. If no hub matches,
        // this event is not checked against any zones.
        Hub controller = DeviceManager.getInstance().getHubByName(TopologyUtility.singleton().getControllerID(sourceid));
        
        // An unknown controller ends processing here, so no zones of an earlier hub are used.
        if ( controller != null)
        	controllerId = controller.getHubId();
        else {
        	if (RuntimeLogger.singleton().isTraceEnabled()) {
        	    RuntimeLogger.singleton().traceExit(this, method); 
        	}
        	return eventList;
        }
        	        	        
        // The dimensionality comes from the event's location object rather than the event itself,
        // unlike the LASLocationEvent overload.
        int dimensionality = locationEvent.getLocation().getDimensionality();
        if (RuntimeLogger.singleton().isTraceEnabled()) {	            
            RuntimeLogger.singleton().trace(this, method, "dimensionality :" + dimensionality); //$NON-NLS-1$	            
        }
        
        // The same three-way choice as the LASLocationEvent overload; the updater is initialized
        // on every branch before the beam step reads it.
        if (dimensionality >= 2) { 
    		tagZoneRelationUpdater.initialize(locationEvent, false);
            coordinatesBasedAlgorithm(locationEvent); 
        } 
        else if (dimensionality >= 1) { 
        	tagZoneRelationUpdater.initialize(locationEvent, true);
            virtualGroupBasedAlgorithm(locationEvent);
        } 
        else {
        	tagZoneRelationUpdater.initialize(locationEvent, true);
        }
       
        beamAlgorithms();

	    //store the results in database
    	double x = locationEvent.getLocation().getX().floatValue();
    	double y = locationEvent.getLocation().getY().floatValue();
    	double z = locationEvent.getLocation().getZ().floatValue();
        
        // The SensorEvent variant of store is used here, and its list is the method's result.
        eventList = tagZoneRelationUpdater.store_se(x,y,z);
   
     } catch (AtlasDBException dbEx) {
         // Same wrapping as the other overload: a database failure becomes an AtlasEngineException
         // with the "location" argument and keeps the cause.
         throw new AtlasEngineException(MessageCode.ATL03008E.getMessageText(
    			resolver, new Object[] { "location" }), dbEx); //$NON-NLS-1$
    }
    
	if (RuntimeLogger.singleton().isTraceEnabled()) {
	    RuntimeLogger.singleton().traceExit(this, method); 
	}

    return eventList;
}

//This method is used to check the zone relationships
public  SensorEvent augmentEventForZone(SensorEvent locationEvent)
throws AtlasEngineException, SensorEventException
{
	// Returns the same kind of event it receives, with zone and classification filled in, and
	// stores nothing through the updater.
	final String method = "augmentEventForZone"; //$NON-NLS-1$
	if (RuntimeLogger.singleton().isTraceEnabled()) {
	    RuntimeLogger.singleton().traceEntry(this, method); 
	}

    try{
        // The source ID is used as given, without the device-name fallback that processEvent
        // applies.
        Hub controller = DeviceManager.getInstance().getHubByName(TopologyUtility.singleton().getControllerID(locationEvent.getSourceId()));
        
        // An unknown controller leaves the event as it is, so no zones of an earlier hub are used.
        if ( controller != null)
        	controllerId = controller.getHubId();
        else {
        	if (RuntimeLogger.singleton().isTraceEnabled()) {
        	    RuntimeLogger.singleton().traceExit(this, method); 
        	}
        	return locationEvent;
        }
        	        	        
        int dimensionality = locationEvent.getLocation().getDimensionality();
        if (RuntimeLogger.singleton().isTraceEnabled()) {	            
            RuntimeLogger.singleton().trace(this, method, "dimensionality :" + dimensionality); //$NON-NLS-1$	            
        }
        
        // Unlike processEvent there is no else branch. With dimensionality 0 no zone test and no
        // updater initialize happen, and only the beam step may set a zone.
        if (dimensionality >= 2) { 
    		tagZoneRelationUpdater.initialize(locationEvent, false);
            locationEvent = basedAlgorithm4Zone(locationEvent); 
        } 
        else if (dimensionality >= 1) { 
        	tagZoneRelationUpdater.initialize(locationEvent, true);
            locationEvent = vGroupAlgorithm4Zone(locationEvent);
        }
       
        // Runs after the coordinate or group step, so a zone set by a matching beam overwrites the
        // one set above.
        locationEvent = beamAlgorithms(locationEvent);
   
     } catch (AtlasDBException dbEx) {
         throw new AtlasEngineException(MessageCode.ATL03008E.getMessageText(
    			resolver, new Object[] { "location" }), dbEx); //$NON-NLS-1$
    }
    
	if (RuntimeLogger.singleton().isTraceEnabled()) {
	    RuntimeLogger.singleton().traceExit(this, method); 
	}

    return locationEvent;
}
//method to check the beam Algorithms 
private SensorEvent beamAlgorithms(SensorEvent event)
throws AtlasEngineException, SensorEventException
{
	final String method = "beamAlgorithms"; //$NON-NLS-1$
	if (RuntimeLogger.singleton().isTraceEnabled()) {
	    RuntimeLogger.singleton().traceEntry(this, method); 
	}


		Boundary boundary1, boundary2;
		List boundariesOfZone = null;
        try {
            // Each map value is a list of Boundary objects for one zone. Iteration order over a
            // HashMap is unspecified, so when several beam zones match, which one finally lands on
            // the event is not fixed.
            HashMap boundaryMap = super.getBoundariesByHub(controllerId);
            Iterator iter =  boundaryMap.values().iterator();
            while(iter.hasNext()){
                
                boundariesOfZone = (List) iter.next();
                // The first boundary's type decides how the list is read. An empty list would make
                // get(0) throw IndexOutOfBoundsException.
                boundary1 = (Boundary) boundariesOfZone.get(0);
                if (RuntimeLogger.singleton().isTraceEnabled()) {	            
        			RuntimeLogger.singleton().trace(this, method, "beamAlgorithms: Checking boundary " + boundary1.getBoundaryId()); //$NON-NLS-1$	            
        		}
                char boundaryType;
                boundaryType = boundary1.getBoundaryType();
                // The first boundary of an 'O' list is the outer one and is passed as is. For an
                // 'I' list the first is the inner one, so the pair is swapped to keep the (outer,
                // inner) argument order. 'O' and 'I' lists with a single boundary are skipped, and
                // unknown types are ignored.
                switch(boundaryType){
                    case 'O':
                        if(boundariesOfZone.size() > 1){
                            boundary2 = (Boundary) boundariesOfZone.get(1);
                            event = twoBeamAlgorithm(boundary1,boundary2,event);
                        }
                    break;
                    case 'I':
                        if(boundariesOfZone.size() >  1){
                            boundary2 = (Boundary) boundariesOfZone.get(1);
                            event = twoBeamAlgorithm(boundary2,boundary1,event);
                        }
                    break;
                    case 'S':
                        event = oneBeamAlgorithm(boundary1, event);
                    break;
                    default:
                    	// Do nothing
                }
            }
 		     

        } catch (AtlasDBException dbEx) {
            throw new AtlasEngineException(MessageCode.ATL03008E.getMessageText(
       		    resolver, new Object[] { "beam" }), dbEx); //$NON-NLS-1$
   }
        
	if (RuntimeLogger.singleton().isTraceEnabled()) {
	    RuntimeLogger.singleton().traceExit(this, method);
	    RuntimeLogger.singleton().trace(this, method, "outgoing event:" + event); //$NON-NLS-1$	
	}

	return event;
}
    
    // checks the one-Beam Algorithm
private SensorEvent oneBeamAlgorithm (Boundary singleBoundary, SensorEvent event) throws AtlasEngineException, SensorEventException, AtlasDBException{

	final String method = "oneBeamAlgorithm"; //$NON-NLS-1$
	if (RuntimeLogger.singleton().isTraceEnabled()) {
	    RuntimeLogger.singleton().traceEntry(this, method); 
	}

    // Membership of this boundary's zone is asked of tagZoneRelationUpdater, which the entry
    // methods initialize and feed before calling the beam step.
    int zoneId = singleBoundary.getZoneId();
    
    
    //if the tag is in the zone, set the zone and its class on the event
    if (tagZoneRelationUpdater.isInZone(zoneId)){
        DBZone dbzone = new DBZone();
        Zone myZone = dbzone.findByZoneID(zoneId);
        DBZoneClasses dbZoneClass = new DBZoneClasses();
        // Every class with the zone's class id is walked, and the name of the last one is kept. An
        // empty list leaves zoneClassName null, and null is then set as the classification.
        List zoneClassList = dbZoneClass.findByClassId(myZone.getZoneClassID());
        String zoneClassName = null;
        for(int j=0;j<zoneClassList.size();j++){
            ZoneClass zClass = (ZoneClass) zoneClassList.get(j);
            zoneClassName = zClass.getClassName();
        }
        event.getLocation().setZone(myZone.getName());
    	event.getLocation().setZoneClassification(zoneClassName);
    }
	if (RuntimeLogger.singleton().isTraceEnabled()) {
	    RuntimeLogger.singleton().traceExit(this, method); 
	}
    return event;

}
    
    /*
     * Performs the TwoBeam algorithm
     * if the tag is in the inner zone then the inner zone and its class
     * are set on the event
     */
    private SensorEvent twoBeamAlgorithm(Boundary outerBoundary, Boundary innerBoundary, SensorEvent event)
throws AtlasEngineException, AtlasDBException, SensorEventException{
    
	final String method = "twoBeamAlgorithm"; //$NON-NLS-1$
	if (RuntimeLogger.singleton().isTraceEnabled()) {
	    RuntimeLogger.singleton().traceEntry(this, method); 
	}

    outerBoundary.getZoneId();
    // Only the inner boundary's zone decides the outcome; the event is changed only when the tag
    // is recorded in that inner zone.
    int innerZoneId = innerBoundary.getZoneId();
    innerBoundary.getRelZoneId();
   
    //check if the tag is in the innerZone
    if (tagZoneRelationUpdater.isInZone(innerZoneId)){
        
        DBZone dbzone = new DBZone();
        Zone myZone = dbzone.findByZoneID(innerZoneId);
        DBZoneClasses dbZoneClass = new DBZoneClasses();
        // As in the single-beam case, the last matching class name wins, and an empty list yields
        // a null classification.
        List zoneClassList = dbZoneClass.findByClassId(myZone.getZoneClassID());
        String zoneClassName = null;
        for(int j=0;j<zoneClassList.size();j++){
            ZoneClass zClass = (ZoneClass) zoneClassList.get(j);
            zoneClassName = zClass.getClassName();
        }
        event.getLocation().setZone(myZone.getName());
    	event.getLocation().setZoneClassification(zoneClassName);
    }

	if (RuntimeLogger.singleton().isTraceEnabled()) {
	    RuntimeLogger.singleton().traceExit(this, method); 
	}
    return event;

    }

    /**
     * Every zone of the hub containing the point is recorded through tagInZone, so a tag can be in
     * several zones at once. Zones that do not contain the point are not marked as left here.
     */
    private void coordinatesBasedAlgorithm(LASLocationEvent locationEvent ) throws AtlasEngineException {

        try {
        	double x = locationEvent.getX();
        	double y = locationEvent.getY();
        	double z = locationEvent.getZ();
    	    
	        List zoneList = super.getZonesForHub(controllerId);
	        for (int i=0;i<zoneList.size();i++) {
		        Zone zone = (Zone)zoneList.get(i);
	            if (isInZone(zone, x, y, z)) {
	                tagZoneRelationUpdater.tagInZone(x, y, z, zone);  
               }
	        }           
        } catch (AtlasDBException dbEx) {
            throw new AtlasEngineException(MessageCode.ATL03008E.getMessageText(
           		    resolver, new Object[] { "coordinate" }), dbEx); //$NON-NLS-1$
        }
    }

    /**
     * Unlike the LASLocationEvent overload, this version also sets the updater's current zone for
     * each match.
     */
    private void coordinatesBasedAlgorithm(SensorEvent locationEvent ) throws AtlasEngineException, SensorEventException {

    	final String method = "coordinatesBasedAlgorithm"; //$NON-NLS-1$
    	if (RuntimeLogger.singleton().isTraceEnabled()) {
    	    RuntimeLogger.singleton().traceEntry(this, method); 
    	}

        try {
    	    
        	double x = locationEvent.getLocation().getX().floatValue();
        	double y = locationEvent.getLocation().getY().floatValue();
        	double z = locationEvent.getLocation().getZ().floatValue();
    	    
	        List zoneList = super.getZonesForHub(controllerId);
	        for (int i=0;i<zoneList.size();i++) {
		        Zone zone = (Zone)zoneList.get(i);
		        
    		    if (RuntimeLogger.singleton().isTraceEnabled()) {	            
    		        RuntimeLogger.singleton().trace(this, method, "coordinatesBasedAlgorithm: Checking zone " +  //$NON-NLS-1$
    		        		zone.getName());  		        
    			    RuntimeLogger.singleton().trace(this, method, "zone.getMaxZ " +  //$NON-NLS-1$
    		        		zone.getMaxZ()); 
    			    RuntimeLogger.singleton().trace(this, method, "zone.getMinZ " +  //$NON-NLS-1$
    		        		zone.getMinZ());
    			    RuntimeLogger.singleton().trace(this, method, "x :" + x + "y :" + y + "z:" + z); //$NON-NLS-1$	
    			}

	            
	            if (isInZone(zone, x, y, z)) {
        		    // With several matching zones each call replaces the last, so the current zone
        		    // ends as the last match in list order.
        		    tagZoneRelationUpdater.setCurrentZone(zone);
	                tagZoneRelationUpdater.tagInZone(x, y, z, zone);  
               }
	        }           
        } catch (AtlasDBException dbEx) {
            throw new AtlasEngineException(MessageCode.ATL03008E.getMessageText(
           		    resolver, new Object[] { "coordinate" }), dbEx); //$NON-NLS-1$
        }

    	if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceExit(this, method);
    	}

        
    }


    /**
     * Nothing is recorded in the updater here; each zone containing the point writes its name and
     * class onto the event. When several match, the last one in list order is what the event
     * keeps.
     */
    private SensorEvent basedAlgorithm4Zone(SensorEvent locationEvent ) throws AtlasEngineException, SensorEventException {

	   	final String method = "basedAlgorithm4Zone"; //$NON-NLS-1$
    	if (RuntimeLogger.singleton().isTraceEnabled()) {
    	    RuntimeLogger.singleton().traceEntry(this, method); 
    	}

        try {
        	double x = locationEvent.getLocation().getX().floatValue();
        	double y = locationEvent.getLocation().getY().floatValue();
        	double z = locationEvent.getLocation().getZ().floatValue();
    	    
	        List zoneList = super.getZonesForHub(controllerId);
	        for (int i=0;i<zoneList.size();i++) {
		        Zone zone = (Zone)zoneList.get(i);
	            if (isInZone(zone, x, y, z)) {
	                DBZoneClasses dbZoneClass = new DBZoneClasses();
	                // One class lookup is made per matching zone, and the last class name in the
	                // returned list is used.
	                List zoneClassList = dbZoneClass.findByClassId(zone.getZoneClassID());
	                String zoneClassName = null;
	                for(int j=0;j<zoneClassList.size();j++){
	                    ZoneClass zClass = (ZoneClass) zoneClassList.get(j);
	                    zoneClassName = zClass.getClassName();
	                }
                    locationEvent.getLocation().setZone(zone.getName());
                	locationEvent.getLocation().setZoneClassification(zoneClassName);
               }
	        }           
        } catch (AtlasDBException dbEx) {
            throw new AtlasEngineException(MessageCode.ATL03008E.getMessageText(
           		    resolver, new Object[] { "coordinate" }), dbEx); //$NON-NLS-1$
        }

    	if (RuntimeLogger.singleton().isTraceEnabled()){
            RuntimeLogger.singleton().traceExit(this, method); 
    	}

    	return locationEvent;
        
    }

    /**
     * Uses only x and y, since zone.contains is given no z. The false-flag list is checked first.
     * Example: for zones [A, B] and a point inside A, A is tagged in and B tagged left; then every
     * zone of the true-flag list is tagged left.
     */
    private void virtualGroupBasedAlgorithm(LASLocationEvent locationEvent) throws AtlasEngineException {

        try {
            String device = locationEvent.getEventSourceID();
     
            //first check the zones of the hub and virtual group
            List zoneList = super.getZonesForHubAndVirtualGroup(controllerId, device, false);
            // The true-flag query runs only when the false-flag list is non-empty, so an empty
            // first list records nothing for this event.
            if(zoneList != null && zoneList.size() > 0){
    	    
                double x = locationEvent.getX();
                double y = locationEvent.getY();
    	    
            	for (int i=0;i<zoneList.size();i++) {
        	        Zone zone = (Zone)zoneList.get(i);
        	        if(zone.contains(x, y)) {
                       tagZoneRelationUpdater.tagInZone(zone.getZoneId());
                    } else {
                    	tagZoneRelationUpdater.tagLeftZone(zone.getZoneId(), false); 
                    }
                }
            	
            	zoneList = super.getZonesForHubAndVirtualGroup(controllerId, device, true);
                if(zoneList != null && zoneList.size() > 0){
                	//tag all these zones of the virtual group as left
                    for(int i=0;i<zoneList.size();i++){
                    	Zone zone = (Zone)zoneList.get(i);
                    	tagZoneRelationUpdater.tagLeftZone(zone.getZoneId(), false);
                    }
                }

            }
        } catch (AtlasDBException dbEx) {
            throw new AtlasEngineException(MessageCode.ATL03008E.getMessageText(
            		resolver, new Object[] {"virtual group"}), dbEx); //$NON-NLS-1$
        }
    }
    
    /**
     * Same steps as the LASLocationEvent overload, with the source ID as the device and
     * coordinates rounded through floatValue.
     */
    private void virtualGroupBasedAlgorithm(SensorEvent locationEvent ) throws AtlasEngineException, SensorEventException {

    	final String method = "virtualGroupBasedAlgorithm"; //$NON-NLS-1$
    	if (RuntimeLogger.singleton().isTraceEnabled()) {
    	    RuntimeLogger.singleton().traceEntry(this, method); 
    	}

        try {
            String device = locationEvent.getSourceId();
     
            //first check the zones of the hub and virtual group
            List zoneList = super.getZonesForHubAndVirtualGroup(controllerId, device, false);
            if(zoneList != null && zoneList.size() > 0){
    	    
        	    double x = locationEvent.getLocation().getX().floatValue();
        	    double y = locationEvent.getLocation().getY().floatValue();
    	    
            	for (int i=0;i<zoneList.size();i++) {
        	        Zone zone = (Zone)zoneList.get(i);
        	        if(zone.contains(x, y)) {
                       tagZoneRelationUpdater.tagInZone(zone.getZoneId());
                    } else {
                    	tagZoneRelationUpdater.tagLeftZone(zone.getZoneId(), false); 
                    }
                }
            	
            	zoneList = super.getZonesForHubAndVirtualGroup(controllerId, device, true);
                if(zoneList != null && zoneList.size() > 0){
                	//tag all these zones of the virtual group as left
                    for(int i=0;i<zoneList.size();i++){
                    	Zone zone = (Zone)zoneList.get(i);
                    	tagZoneRelationUpdater.tagLeftZone(zone.getZoneId(), false);
                    }
                }

            }
        } catch (AtlasDBException dbEx) {
            throw new AtlasEngineException(MessageCode.ATL03008E.getMessageText(
            		resolver, new Object[] {"virtual group"}), dbEx); //$NON-NLS-1$
        }

    }
    

/**
 * Only the false-flag list is checked, and zones are not tagged in or left. Each zone containing x
 * and y writes its name and class onto the event, so the last match in list order wins.
 */
private SensorEvent vGroupAlgorithm4Zone(SensorEvent locationEvent ) throws AtlasEngineException, SensorEventException {

	final String method = "vGroupAlgorithm4Zone"; //$NON-NLS-1$
	if (RuntimeLogger.singleton().isTraceEnabled()) {
	    RuntimeLogger.singleton().traceEntry(this, method); 
	}
        try {
            String device = locationEvent.getSourceId();
     
            //first check the zones of the hub and virtual group
            List zoneList = super.getZonesForHubAndVirtualGroup(controllerId, device, false);
            if(zoneList != null && zoneList.size() > 0){
    	    
        	    double x = locationEvent.getLocation().getX().floatValue();
        	    double y = locationEvent.getLocation().getY().floatValue();
    	    
            	for (int i=0;i<zoneList.size();i++) {
        	        Zone zone = (Zone)zoneList.get(i);
        	        if(zone.contains(x, y)) {
        	            DBZoneClasses dbZoneClasses = new DBZoneClasses();
        	        	java.util.List zoneClassList = dbZoneClasses.findByClassId(zone.getZoneClassID());
        	        	String zoneClassName = null;
        	        	for(int j=0;j<zoneClassList.size();j++){
        	        	    ZoneClass zClass = (ZoneClass) zoneClassList.get(j);
        	        	    zoneClassName = zClass.getClassName();
        	            }                
                        locationEvent.getLocation().setZone(zone.getName());
                    	locationEvent.getLocation().setZoneClassification(zoneClassName);
                    } 
                }
            	
            }
        } catch (AtlasDBException dbEx) {
            throw new AtlasEngineException(MessageCode.ATL03008E.getMessageText(
            		resolver, new Object[] {"virtual group"}), dbEx); //$NON-NLS-1$
        }

    	if (RuntimeLogger.singleton().isTraceEnabled()) {
    	    RuntimeLogger.singleton().traceExit(this, method); 
    	}

    	return locationEvent;

}
    /**
     * Height is checked first, with both bounds inclusive. Example: with minZ 0 and maxZ 3, z = 5
     * returns false without calling contains, while z = 3 returns whatever contains(x, y) gives.
     */
    private boolean isInZone(Zone zone, double x, double y, double z) {
    	final String method = "isInZone"; //$NON-NLS-1$
    	if (RuntimeLogger.singleton().isTraceEnabled()) {
    	    RuntimeLogger.singleton().traceEntry(this, method); 
    	}

    	boolean ret = false;

        if (zone.getMinZ() <= z && z <= zone.getMaxZ()) {    		    
	        ret = zone.contains(x,y);
        }
        if (RuntimeLogger.singleton().isTraceEnabled()) {
		    RuntimeLogger.singleton().traceExit(this, method); 
	        RuntimeLogger.singleton().trace(this, method, "ret :" + ret); //$NON-NLS-1$	
    	}	    

       	return ret;
    }

}
