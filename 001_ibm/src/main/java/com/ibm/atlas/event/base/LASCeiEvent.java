/*
 * Carries a cei alert as a map from attribute names to values and converts it to and from sensor
 * events. Incoming events, given either as an ISensorEvent or as CBE XML, go through
 * sensorEvent2lasEvent and group2lasEvent to the static setCei. That method flattens the cei group
 * into the map, drops the ItemAttribute entries and AGGCOUNT, and puts the nested item attributes
 * as a list under "attributes". Outgoing, lasEvent2SensorEvent builds an rtls/alert/cei event, and
 * the instance setCei writes each map entry back into an LASCei group according to the value's
 * type. Header fields are read and written through the LASBaseEvent helpers.
 */
package com.ibm.atlas.event.base;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.las.event.model.IBMLASSensorEvent;
import com.ibm.se.las.event.model.payload.ActiveRTLSCeiPayload;
import com.ibm.se.las.event.model.payload.LASAttribute;
import com.ibm.se.las.event.model.payload.LASCei;
import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMSensorEventException;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.converter.XMLConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class LASCeiEvent extends LASBaseEvent {

	private static final long serialVersionUID = -3852304664175499678L;

	static final String cpr = "Licensed Materials - Property of IBM\r\n\r\n(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nIBM Corp.\r\n";
	
	/**
	 * Keys are attribute names; values may be String, Integer, ArrayList or other objects. The
	 * field stays null until a conversion or setCeiHash fills it.
	 */
	private HashMap ceiHash = null;

	public LASCeiEvent () {
		
		this.eventName = "LASCeiEvent";
	}

	public LASCeiEvent (ISensorEvent ise) throws SensorEventException {
		
		this.eventName = "LASCeiEvent";
		sensorEvent2lasEvent(ise);
	}
	
	public LASCeiEvent (String cbeXML) throws SensorEventException {
		
		this.eventName = "LASCeiEvent";
	    XMLConverter converter = XMLConverter.getInstance();
	    // The XML is parsed into a sensor event first, so it then follows the same path as the
	    // ISensorEvent constructor.
	    ISensorEvent ise = converter.toIBMSensorEvent(cbeXML);
		sensorEvent2lasEvent(ise);
	}
	
	public String toString(){
		
		StringBuffer buf = new StringBuffer(super.toString());

		// The output is the base header text followed by the event name and each key=value pair,
		// for example :[controllerID=c1, ...]LASCeiEvent: [a=1, b=2]. Pairs appear in HashMap
		// iteration order, which is not sorted.
		if  (ceiHash != null){

			Iterator it = ceiHash.keySet().iterator();
			buf.append(eventName);
			buf.append(": [");
			while(it.hasNext()){
			    String keyHm = it.next().toString(); //key name
				buf.append(keyHm+"=");
				Object obj = ceiHash.get(keyHm);
				if (obj != null && obj.getClass().getSimpleName().equalsIgnoreCase("arraylist")) {
						buf.append(obj); 
				} else {
					buf.append(obj);
				}
				if  (it.hasNext() ) buf.append(", ");
			}
		    buf.append("]");
		}
		return buf.toString();
	}
	
	/**
	 * This method takes the content of a SenorEvent and builds a LASCeiEvent out of it.
	 * 
	 * @param ise The SensorEvent
	 * @throws SensorEventException
	 */
	private void sensorEvent2lasEvent(ISensorEvent ise) throws SensorEventException {

		// The payload must be an ActiveRTLSCeiPayload or the cast throws. If the payload holds no
		// cei group, group2lasEvent returns false and leaves this event unchanged.
		ActiveRTLSCeiPayload trpayload = (ActiveRTLSCeiPayload) ise.getPayload();

		Group grp = (Group) trpayload.getLASCei();

		group2lasEvent(ise, grp);
	}
	/**
	 * convert hm value to an array of values
	 * @param inObj the value, an ArrayList or a single object
	 * @return Array of String
	 */
	public String[] convertHmValueToArray(Object inObj) {

        String[] result = null;
		if (inObj != null){
			// The type is detected by simple class name, so only a class named ArrayList is split
			// into its elements. Any other object, such as Integer 5, becomes a one-element array
			// like {"5"}, and a null input returns null.
			if (inObj.getClass().getSimpleName().equalsIgnoreCase("arraylist")) {
				ArrayList al = (ArrayList) inObj;
				result =  new String[al.size()];
			    for (int i = 0; i<al.size();i++)
				result[i] = al.get(i).toString(); 
				return result;
			} else {
			    result =  new String[1];
			    result[0] = inObj.toString();
			}
		}
	    return result;
	}

	public HashMap getCeiHash() {
		return ceiHash;
	}

	public void setCeiHash(HashMap ceiHash) {
		this.ceiHash = ceiHash;
	}

	public ISensorEvent lasEvent2SensorEvent() throws SensorEventException {

	    String eventType = "rtls/alert/cei";
	    ISensorEvent ise = IBMLASSensorEvent.getActiveRTLSCeiInstance(eventType);
	    ise.getPayloadMetaData().addStringAttribute("payloadmetadata1", "payloadmetadatavalue1");
	    ActiveRTLSCeiPayload payload = (ActiveRTLSCeiPayload)ise.getPayload();
	    LASCei lasCei = (LASCei)LASCei.getInstance();
	    // The map is written into the LASCei before the tag ID fallback and the header setup. The
	    // filled group is attached to the payload's event group only after the header is set.
	    setCei(lasCei);
	    // take the tag id from the cei hash if none is set
		if ( (this.getTagID() == null || this.getTagID().length() == 0) && this.getCeiHash() != null) {
		 // The tag ID is taken from the map only when none is set. The key tagID wins over TagId,
		 // and its value must be a String or the cast throws.
		 if  ( this.getCeiHash().containsKey("tagID") ) {
 			 this.setTagID((String)this.getCeiHash().get("tagID"));
		   } else { 
			   if  ( this.getCeiHash().containsKey("TagId") ){
		            this.setTagID((String)this.getCeiHash().get("TagId"));
			   }
           }
		}
	    setInSensorEventHeaderFields(eventType, ise);
	    payload.getEventGroup().addGroup(lasCei);

	    return ise;
	}
		
	/**
	 * Validation is not implemented for this event.
	 * 
	 * @return always false
	 * @throws SensorEventException
	 */
	public boolean isValid() throws SensorEventException {
		
		return false;
	}

	/**
	 * Converts the groups of a sensor event to an LASCeiEvent
	 * 
	 * @param ise 
	 * @param grp
	 * @return true if successful
	 * @throws SensorEventException
	 */
	public boolean group2lasEvent(ISensorEvent ise, Group grp) throws SensorEventException {

		boolean isSet = false;

		// A null group returns false and sets nothing. Otherwise the map is filled first, then the
		// controller ID and uid come from the header, and the event time is set to the same header
		// time as the uid.
		if (grp != null) {
			isSet = true;

			setCei(grp, this);

			super.setFromSensorEventHeaderFields(ise);
			setEventTime(ise.getHeader().getDateTime());
		}
		return isSet;
	}

	public  void setCei(LASCei cei) throws SensorEventException {

		// Each value is dispatched by its simple class name. String and Integer become single
		// attributes, and an ArrayList becomes an array attribute chosen by the type of its first
		// element. Null values, empty lists and any other types are skipped without error.
		Map ceiHash   = this.getCeiHash();
		if  (ceiHash != null){
		    Iterator it = ceiHash.keySet().iterator();
			while(it.hasNext()){
			    String keyHm = it.next().toString(); //key name
				Object obj = ceiHash.get(keyHm);
				if (obj != null){
                    if( obj.getClass().getSimpleName().equalsIgnoreCase("string") ) {
    					cei.addStringAttribute( keyHm, obj.toString() );
    				}

                    if( obj.getClass().getSimpleName().equalsIgnoreCase("integer") ) {
    					cei.addIntAttribute( keyHm, Integer.valueOf(obj.toString()) );
    				}

                    if( obj.getClass().getSimpleName().equalsIgnoreCase("arraylist") ) {
    					ArrayList list = (ArrayList) obj;
    					int arraySize = list.size();
    					// Every element is cast to the first element's type, so a list must not
    					// mix types. For example, the list ["a","b"] becomes a two-element string
    					// array attribute under its key.
    					if (arraySize > 0){
    						String elementName  = list.get(0).getClass().getSimpleName();
    						if( elementName.equalsIgnoreCase("string") ) {
    							String[] values = new String[arraySize];
    					           for(int j=0;j<arraySize;j++) {
    					        	   values[j] = (String)list.get(j); 
    					           }
           						cei.addStringArrayAttribute(keyHm, values);
           					}
    						if( elementName.equalsIgnoreCase("integer") ) {
    							int[] values = new int[arraySize];
    					           for(int j=0;j<arraySize;j++) {
    					        	   values[j] =  ((Integer)list.get(j)).intValue() ;
    					           }
           						cei.addIntArrayAttribute(keyHm, values);
           					}
    						// Each item becomes its own LASAttribute group named ItemAttribute,
    						// and the map key, such as attributes, is not written. This reverses
    						// the list built by the static setCei.
    						if( elementName.equalsIgnoreCase("itemattribute") ) {
    					           for(int j=0;j<arraySize;j++) {
    								   LASAttribute attr = (LASAttribute)LASAttribute.getInstance("ItemAttribute");
    								   ItemAttribute item = (ItemAttribute)list.get(j);
    							       attr.setLasAttribute(item.getName(), item.getType(), item.getValue());
    							       cei.addLasAttribute(attr);
    					           }
           					}
    					}
    				}
    			}
    		}
		}
	}


	/**
	 * Builds a LASCeiEvent from a cei Group.
	 * @param group group
	 * @return LASCeiEvent
	 * @throws SensorEventException
	 * @link com.ibm.sensorevent.model.Group
	 */
	public static LASCeiEvent getCei(Group group) throws SensorEventException {	

        String grpname = group.getName();
	
		if (grpname != null) { 
			// Only a group named cei, in any letter case, is accepted. Unlike the static setCei,
			// this stores the full map without removing the ItemAttribute keys or AGGCOUNT.
			if ( grpname.equalsIgnoreCase("cei") ) {
				LASCeiEvent event = new LASCeiEvent();
		        HashMap ceiHash = (HashMap)group.toMap();
		        event.setCeiHash(ceiHash);		
				return event;
			}
		}
		throw new IBMSensorEventException("Group Name " + grpname + " is not compatible with " + "cei");			
	}

	/**
	 * Fills the cei hash of an event from a Group.
	 * @param group
	 * @param event
	 * @throws SensorEventException
	 * @link com.ibm.sensorevent.model.Group
	 */
	public static void setCei(Group group, LASCeiEvent event) throws SensorEventException {	

		// Keys are read from map and removed from filtered, so the loop does not remove from the
		// map it iterates as long as toMap returns a new map on each call.
		HashMap map = (HashMap)group.toMap();
        HashMap filtered = (HashMap)group.toMap();
        
        // filter out item attributes, they are added as a list under "attributes"
        Iterator it = map.keySet().iterator();
        while(it.hasNext()){
        	String key = (String)it.next();
        	
        	// Drops each key starting with ItemAttribute, such as ItemAttribute or ItemAttribute1.
        	// The item attributes come back as a single list under attributes, which is null when
        	// the group has no child groups.
        	if ( key.startsWith("ItemAttribute") ){  
        		filtered.remove(key);
        	}
        }
        
        filtered.remove("AGGCOUNT");
        filtered.put("attributes", ItemAttribute.getLasAttributes(group));
        
        LASCei.checkAlertType(filtered);
        
        // Replaces any existing map on the event rather than merging into it.
        event.setCeiHash(filtered);
	}

	/**
	 * This event has no simulator form, so callers receive null.
	 */
	public String lasEvent2SimulatorEvent() throws SensorEventException {
		return null;
	}

}
