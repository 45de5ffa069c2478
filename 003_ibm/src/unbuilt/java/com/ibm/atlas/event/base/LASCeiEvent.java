/*
 * Location event whose content is a free-form map of CEI values rather than fixed fields. It can
 * be built empty, from an ISensorEvent, or from CBE XML that is first parsed into one; both
 * non-empty routes take the LASCei group out of the payload and let group2lasEvent fill this
 * object and the shared header fields. lasEvent2SensorEvent goes the other way, wrapping this
 * object in a new LASCei group under the fixed type rtls/alert/cei.
 */
package com.ibm.atlas.event.base;

import com.ibm.sensorevent.model.generic.SensorEventException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This class represents a CEI event.
 *
 */
public class LASCeiEvent extends LASBaseEvent {

	private static final long serialVersionUID = -3852304664175499678L;
	
	/**
	 * Raw map of CEI values keyed by name; it stays null until set or filled from a group, and
	 * toString then shows only the header part.
	 */
	private HashMap ceiHash = null;

    public LASCeiEvent() {
        super.eventName = "LASCeiEvent";
    }

    public LASCeiEvent(com.ibm.sensorevent.model.ISensorEvent ise) throws com.ibm.sensorevent.model.generic.SensorEventException {
        super.eventName = "LASCeiEvent";
        sensorEvent2lasEvent(ise);
        
    }

    public LASCeiEvent(String cbeXML) throws com.ibm.sensorevent.model.generic.SensorEventException {
        super.eventName = "LASCeiEvent";
	    com.ibm.sensorevent.model.converter.CBEConverter converter = com.ibm.sensorevent.model.converter.CBEConverter.getInstance();
	    com.ibm.sensorevent.model.ISensorEvent ise = converter.toIBMSensorEvent(cbeXML);
        sensorEvent2lasEvent(ise);
        
    }

    @Override
    public String toString(){
        StringBuffer buf = new StringBuffer(super.toString());
        
        if (ceiHash != null) {
        	// Entries follow HashMap iteration order, so their order in the output is not fixed; a
        	// comma goes only between entries.
        	Iterator it = ceiHash.keySet().iterator();
        	buf.append(eventName);
			buf.append(": [");
			
        	while (it.hasNext()) {
        		String keyHm  = it.next().toString();
        		buf.append(keyHm + "=");
        		Object obj = ceiHash.get(keyHm);
        		if ((obj.getClass().getSimpleName()).equalsIgnoreCase("arraylist")) {
        			buf.append(obj);
        		} else {
        			buf.append(obj);
        		}
        		if (it.hasNext()) buf.append(", ");
        	}
			buf.append("]");
        }
        
        return buf.toString();
    }
    
    /**
     * Converts a iBMSensorEvent (CBE format) to this oject (LASCeiEvent)
     * @param ise iBMSensorEvent
     * @throws SensorEventException
     */
    private void sensorEvent2lasEvent (com.ibm.sensorevent.model.ISensorEvent ise) throws com.ibm.sensorevent.model.generic.SensorEventException {
	    // The cast needs the event to carry an ActiveRTLSCeiPayload; any other payload type raises
	    // ClassCastException here.
	    com.ibm.sensorevent.model.payload.ActiveRTLSCeiPayload trpayload = (com.ibm.sensorevent.model.payload.ActiveRTLSCeiPayload) ise.getPayload();
	    com.ibm.sensorevent.model.Group grp = (com.ibm.sensorevent.model.Group)trpayload.getLASCei();
	    group2lasEvent(ise, grp);
    }
    
	/**
	 * Turns a map value into a string array: null gives null, a value whose class simple name is
	 * ArrayList in any case gives one string per element, and anything else gives a one-element
	 * array. Example: the list [7, x] gives {"7", "x"}; the Integer 5 gives {"5"}.
	 */
	public String[] convertHmValueToArray (Object inObj) {
		
		String[] result = (String[]) null;
		
		if (inObj != null) {
			if ((inObj.getClass().getSimpleName()).equalsIgnoreCase("arraylist")) {
				ArrayList al = (ArrayList) inObj;
				result = new String[al.size()];
				for (int i=0; i < al.size(); i++) {
					result[i] = al.get(i).toString();
				}
				return result;
			} else {
				result = new String[1];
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

	@Override
	public com.ibm.sensorevent.model.ISensorEvent lasEvent2SensorEvent () throws com.ibm.sensorevent.model.generic.SensorEventException  {
		// The event type is fixed here and does not come from getEventType.
		String eventType = "rtls/alert/cei";
	    com.ibm.sensorevent.model.ISensorEvent ise = com.ibm.sensorevent.model.IBMLASSensorEvent.getActiveRTLSCeiInstance(eventType);
        ise.getPayloadMetaData().addStringAttribute("payloadmetadata1", "payloadmetadatavalue1");
        com.ibm.sensorevent.model.payload.ActiveRTLSCeiPayload payload = (com.ibm.sensorevent.model.payload.ActiveRTLSCeiPayload) ise.getPayload();
        com.ibm.sensorevent.model.payload.LASCei lasCei = (com.ibm.sensorevent.model.payload.LASCei) com.ibm.sensorevent.model.payload.LASCei.getInstance(); 
        lasCei.setCei(this);
        
        // A null or empty tag ID is filled from the CEI map, trying the key tagID before TagId;
        // this has to run before setInSensorEventHeaderFields so the asset ID gets the value. In
        // this case the map must be set and the value must be a String.
        if ((this.getTagID() == null) || (this.getTagID().length() == 0)) {
            if (this.getCeiHash().containsKey("tagID")) {
                this.setTagID((String) this.getCeiHash().get("tagID"));
            } else if (this.getCeiHash().containsKey("TagId")) {
                this.setTagID((String) this.getCeiHash().get("TagId"));
            }
        }
        
    	setInSensorEventHeaderFields(eventType, ise);
        payload.addGroup(lasCei);
	    return ise;
	}

    @Override
    public boolean isValid() throws com.ibm.sensorevent.model.generic.SensorEventException {
        // Returns false for every instance; no field is examined.
        boolean valid = false;
                        
        return valid;
    }

    /**
     * This method sets the payload of this class from the generic group, which must be a LASCei.
     * @param grp of type LASCei
     * @return true if values are set, false if grp is null
     */
    public boolean group2lasEvent(com.ibm.sensorevent.model.ISensorEvent ise, com.ibm.sensorevent.model.Group grp) throws com.ibm.sensorevent.model.generic.SensorEventException {
        boolean isSet = false;
        // A null group leaves this object untouched and returns false.
        if (grp != null) {
            isSet = true;
            com.ibm.sensorevent.model.payload.LASCei ceiGroup = (com.ibm.sensorevent.model.payload.LASCei)grp;
            // The group values are copied into this object first, then the header fields from the
            // event.
            com.ibm.sensorevent.model.payload.LASCei.setCei(grp, this);
            super.setFromSensorEventHeaderFields(ise);
        }
        return isSet;
    }

}
