/*
 * Holds a telemetry event's sensor readings in two forms kept in step: a list of SensoryData and
 * an XML string of TelemetricData/Sensors/Sensor elements. The list setters regenerate the XML
 * through stringifyList, and setTelemetricDataXML rebuilds the list through createList, so after a
 * successful setter call both forms describe the same readings. Reading from a sensor event or
 * group turns each child group into one SensoryData. lasEvent2SensorEvent writes each reading back
 * as a LASSensor with the same five attribute names. isValid checks event time, event source,
 * controller ID and each reading before the event is used.
 */
package com.ibm.atlas.event.base;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.las.event.model.IBMLASSensorEvent;
import com.ibm.se.las.event.model.payload.ActiveRTLSTelemetryPayload;
import com.ibm.se.las.event.model.payload.LASSensor;
import com.ibm.se.las.event.model.payload.LASTelemetry;
import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.converter.XMLConverter;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * This class represents a telemetry event carrying sensor readings. 
 */
public class LASTelemetryEvent extends LASBaseEvent {

	static final String cpr = 
	  "Licensed Materials - Property of IBM\r\n" +
	  "\r\n" +
	  "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n" +
	  "\r\n" +
	  "US Government Users Restricted Rights - Use, duplication or\r\n" +
	  "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
	  "IBM Corp.\r\n";

	/**
	 * XML form of telemetricData; setting a null list makes it null.
	 */
	private String telemetricDataXML = null;
	/**
	 * Readings in order. setTelemetricData(List) and createList replace the list as a whole, and
	 * the five-argument setTelemetricData extends it.
	 */
	private List<SensoryData> telemetricData = null;
	
	/**
	 * Default Public Constructor
	 */ 
	public LASTelemetryEvent() {
		eventName = "LASTelemetryEvent";
	}
	
	/**
	 * Constructor using ISensorEvent.
     * @param ise
     * @throws SensorEventException
     */
	public LASTelemetryEvent(ISensorEvent ise) throws SensorEventException {
	    
	    eventName = "LASTelemetryEvent";
	    // The payload is cast to ActiveRTLSTelemetryPayload, so another payload type fails with
	    // ClassCastException.
	    sensorEvent2lasEvent( ise );        
	}

	/**
	 * 
	 * @param cbeXML
	 *  INPUT XML passed in
	 */    
	public LASTelemetryEvent(String cbeXML) throws SensorEventException {
		
		eventName = "LASTelemetryEvent";
        XMLConverter converter = XMLConverter.getInstance();
        ISensorEvent ise = converter.toIBMSensorEvent( cbeXML );

        sensorEvent2lasEvent( ise );
	}
	
	/**
	 * 
	 * @param group
	 *  INPUT group passed in
	 */    
	public LASTelemetryEvent(Group group) throws SensorEventException {
		
		eventName = "LASTelemetryEvent";
        // Each child group becomes one SensoryData, in order, and the group's name is not checked.
        // Event time and controller ID are left as they were, so isValid may still reject the
        // event.
        Collection coll = group.getGroups();
        ArrayList<SensoryData> list=new ArrayList<SensoryData>();
        Iterator i = coll.iterator();
        while ( i.hasNext()) {
        	 list.add( new SensoryData((Group)i.next()) );
        }
		setEventSourceID( group.getStringAttributeValue("EventSourceID"));
        setTelemetricData( list );
	}	

	/**
	 * Returns the stored list itself, so adding to it directly leaves telemetricDataXML stale; the
	 * five-argument setTelemetricData keeps both forms in step.
	 */
	public List getTelemetricData() {
		return telemetricData;
	}
	
	/**
	 * 
	 * @param telemetricData
	 *  INPUT telemetricData passed in
	 */
	public void setTelemetricData(List<SensoryData> telemetricData) {
		this.telemetricData = telemetricData;
		// The list is kept by reference and serialized now; a null list gives null XML.
		telemetricDataXML = stringifyList();
	}
	
	/**
	 * Get the value for Telemetric Data XML
	 * 
	 * @return telemetricDataXML.
	 */
	public String getTelemetricDataXML() {
		return telemetricDataXML;
	} 
	
	/**
	 * Set the value for Telemetric Data XML 
	 * 
	 * @param telemetricDataXML
	 *  INPUT telemetricDataXML passed in
	 * @throws IllegalArgumentException if the XML does not parse
	 */
	public void setTelemetricDataXML(String telemetricDataXML) {
		this.telemetricDataXML = telemetricDataXML;
		// The text is stored before parsing, so if createList throws, this field holds the given
		// text while the list is the empty one createList started. A null argument leaves an empty
		// list and null XML.
		createList(telemetricDataXML);
	}
	
	/**
	 * Appends one sensor reading to the telemetric data.
	 */
	public void setTelemetricData(String sensorID, String sensorType, String units, String valueType, String value) {
		SensoryData sensoryData = new SensoryData();
		sensoryData.setDeviceID(sensorID);
		sensoryData.setDeviceType(sensorType);
		sensoryData.setUnits(units);		
		sensoryData.setValueType(valueType);		
		sensoryData.setValue(value);
		// The list is created on first use, and the whole list is serialized again after each
		// reading is added.
		if (telemetricData==null) {
			telemetricData = new ArrayList<SensoryData>();
		}
		telemetricData.add(sensoryData);
		telemetricDataXML = stringifyList();
	}	
	
	
	/**
	 * Rebuilds the telemetric data list from its XML form.
	 */
	private void createList(String telemetricDataXML) {
		
		// The list is replaced before parsing; XML that does not parse throws
		// IllegalArgumentException, so the event is not taken with an empty list.
		telemetricData = new ArrayList<SensoryData>();
	
		// Null XML leaves the list empty rather than null.
		if (telemetricDataXML!=null ) {
			Document doc = null; 
			SAXBuilder builder = new SAXBuilder();
			// keep the parser from resolving external entities and DTDs
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			try {
				// create a JDOM Document based on the client XML data
				doc =  builder.build( new StringReader(telemetricDataXML) );
				Element root = doc.getRootElement();
				if (root != null) {
					// Only the first Sensors child of the root is read, and the root's name is not
					// checked; with no Sensors element the list stays empty. A missing attribute
					// is read as null, so <Sensor ID="s1"/> gives a reading with only the device
					// ID set.
					Element sensors = root.getChild("Sensors");
					if (sensors != null) {
						List children = sensors.getChildren("Sensor");
						if (children != null) {							
							int size = children.size();
							for (int j=0; j < size; j++) {
								
								Element sensor = (Element) children.get(j);

								SensoryData sensoryData = new SensoryData();
								sensoryData.setDeviceID(sensor.getAttributeValue("ID"));
								sensoryData.setDeviceType(sensor.getAttributeValue("type"));
								sensoryData.setUnits(sensor.getAttributeValue("units"));		
								sensoryData.setValueType(sensor.getAttributeValue("valueType"));		
								sensoryData.setValue(sensor.getAttributeValue("value"));

								telemetricData.add(sensoryData);
							}
						}
					}
				}
			} catch (Exception  ex) {
				// Parse errors and any other failure while reading are wrapped together with the
				// given text.
				throw new IllegalArgumentException("Erroneous telemetric data XML: " + telemetricDataXML, ex);
			}
		}
	}
	
	/**
	 * 
	 * @return String
	 *  the telemetric data as XML, or null if there is none
	 */	
	public String  stringifyList() {		
        // A null list gives null, while an empty list still gives a TelemetricData root with an
        // empty Sensors element.
        if (telemetricData!=null) {
		   
        	// The element and attribute names match those createList reads, so this output parses
        	// back into the same readings.
        	Element root      = new Element("TelemetricData"); 
            Element sensors   = new Element("Sensors");
			int size = telemetricData.size();
			for (int j=0; j < size; j++) {		
				SensoryData sensoryData = telemetricData.get(j);
            	Element sensor = new Element("Sensor"); 

        		sensor.setAttribute("ID", sensoryData.getDeviceID() ); 
        		sensor.setAttribute("type", sensoryData.getDeviceType() ); 
        		sensor.setAttribute("units", sensoryData.getUnits() ); 
        		sensor.setAttribute("valueType", sensoryData.getValueType() ); 
        		sensor.setAttribute("value", sensoryData.getValue() ); 
				sensors.addContent( sensor );
			}
        	root.addContent(sensors);
            
            Document document = new Document( root );
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            XMLOutputter outputter = new XMLOutputter(  );      
    		outputter.setFormat( Format.getPrettyFormat() );
   
    		String output = null;
    		// The pretty-printed output is decoded from the buffer with the platform default
    		// charset. If writing fails, the stack trace is printed and null is returned.
    		try {
    			outputter.output(document, buffer);
    			output = buffer.toString();
    		} catch ( Exception ex ) {
    			ex.printStackTrace();
    		}
    		return output;
		}
		return null;
	}
	
	/**
	 * 
	 * @return String
	 *  the telemetric data as XML, or "null" if there is none
	 */
	private String  printList() {
		// toString calls this only when telemetricDataXML is null. A non-null list, such as the
		// empty one left by setTelemetricDataXML(null), is then serialized here.
		String output = stringifyList();
		if (output!=null) {
			return output;
		} else {
			return "null";
		}
	}
	
	public HashMap<String, Object> getHashMap() {
		HashMap<String, Object> hm = super.getHashMap();
		// Puts the stored list itself, or a new empty list when there is none, so the entry is
		// never null.
		if (telemetricData!=null) {
			hm.put("telemetricData", telemetricData);
		} else {
			hm.put("telemetricData",new ArrayList<SensoryData>());			
		}
		return hm;
	}	
	
	/**
	 * Generate a string representing the instance.
	 */
	public String toString() {
		StringBuffer buf;
		
		buf = new StringBuffer( super.toString() );
		buf.append( eventName );
		buf.append(":");
		buf.append( "[telemetricData=" );
		// Uses the cached XML when present; otherwise printList serializes the list or yields
		// "null".
		buf.append( (telemetricDataXML!=null) ? telemetricDataXML : printList() );       
		buf.append("]");
		
		return buf.toString();
	}
	public ISensorEvent lasEvent2SensorEvent() throws SensorEventException
	{
	    final String eventType = "rtls/report/telemetry";
	    ISensorEvent ise = IBMLASSensorEvent.getActiveRTLSTelemetryInstance( eventType );    
	        
	    ise.getPayloadMetaData().addStringAttribute("payloadmetadata1","payloadmetadatavalue1");
	    
	    ActiveRTLSTelemetryPayload payload = (ActiveRTLSTelemetryPayload) ise.getPayload();
	    // setTelemetry needs a non-null list because it calls size() on it, so with no readings
	    // this method ends in NullPointerException.
	    LASTelemetry tel= (LASTelemetry)LASTelemetry.getInstance();
	    setTelemetry(tel);
	    setInSensorEventHeaderFields( eventType, ise );
	    payload.getEventGroup().addGroup(tel);
	    
	    return ise;
	
	}
	
	private void sensorEvent2lasEvent( ISensorEvent ise ) throws SensorEventException
	{
		ActiveRTLSTelemetryPayload trpayload = (ActiveRTLSTelemetryPayload)ise.getPayload();        
	    // A null telemetry group makes group2lasEvent return false and leaves the event unchanged.
	    Group grp = (Group)trpayload.getLASTelemetry();  
	     
	    group2lasEvent(ise, grp);
	}
	
	public boolean group2lasEvent( ISensorEvent ise, Group group ) throws SensorEventException
	{
		 boolean isSet = false;
	     if (group != null) {
	            isSet = true;
	            
        
			// Returns true only when a group was given. Its child groups become the readings, in
			// order, replacing any earlier ones.
			Collection coll = group.getGroups();
			ArrayList<SensoryData> list=new ArrayList<SensoryData>();
			Iterator i = coll.iterator();
			
			while ( i.hasNext()) {
				 list.add( new SensoryData((Group)i.next()) );
			}
			setEventSourceID( group.getStringAttributeValue("EventSourceID"));
			setTelemetricData( list );

            setFromSensorEventHeaderFields(ise);
            // This runs after the base header read, so the header's date-time is the event time
            // this event keeps.
            setEventTime(ise.getHeader().getDateTime());
            
            
	     }
	    return isSet;
	}	
	
	public Map toAmitMap( ISensorEvent ise ) throws SensorEventException
	{
	   	ActiveRTLSTelemetryPayload trpayload = (ActiveRTLSTelemetryPayload)ise.getPayload();        
		
	    // The map is built from the given sensor event only, not from this instance's fields.
	    Map map = trpayload.toAmitMap();
		super.setAmitMapFromHeaderFields(map, ise);
	    return map;
	
	}
	
	public boolean isValid() throws SensorEventException {

		boolean valid = true;
		
		// Each failing check throws; false is returned only when a sensor reading is
		// invalid.
		if (getEventTime()==0) {
			valid = false;
			throw new com.ibm.se.cmn.utils.exception.SensorEventException("event time not set");
		}
	
		if (getEventSourceID()==null) {
			valid = false;
			throw new com.ibm.se.cmn.utils.exception.SensorEventException("EventSourceID is not filled");
		}
		
		
		if (getControllerID()==null) {
			valid = false;
			throw new com.ibm.se.cmn.utils.exception.SensorEventException("ControllerID is not filled");
		}
	
		List list = getTelemetricData();
		if (list==null || list.size()==0) {
 			valid = false;
			throw new com.ibm.se.cmn.utils.exception.SensorEventException("TelemetricData  not set");
	    } else {
		    // Every reading is validated.
		    for (int j=0; j < list.size(); j++) {
			    // Each element must be a SensoryData, or the cast fails with ClassCastException.
			    SensoryData sensoryData = (SensoryData) list.get(j);
			    if (!sensoryData.isValid() ) {
		 			valid = false;
			    }
		    }
		}

		return valid;
	}
	
	
	/**
     * Adds the sensor readings and the event source ID to the given telemetry group.
	 * @throws SensorEventException
     */
    public void setTelemetry( LASTelemetry telemetry ) throws SensorEventException {
		List sensorList = getTelemetricData();		
		// Each SensoryData becomes one LASSensor carrying the same five attribute names as the XML
		// form, in list order. The event source ID is added once, after all sensors.
		int size = sensorList.size();
		for (int i=0; i < size; i++) {		
			SensoryData sensoryData = (SensoryData)sensorList.get(i);
        	LASSensor lasSensor = (LASSensor)LASSensor.getInstance();
        	
        	lasSensor.addStringAttribute("ID", sensoryData.getDeviceID() ); 
        	lasSensor.addStringAttribute("type", sensoryData.getDeviceType() ); 
        	lasSensor.addStringAttribute("units", sensoryData.getUnits() ); 
        	lasSensor.addStringAttribute("valueType", sensoryData.getValueType() ); 
        	lasSensor.addStringAttribute("value", sensoryData.getValue() );
        	
        	telemetry.addSensorData(lasSensor);
		}
		telemetry.addStringAttribute("EventSourceID", getEventSourceID());
    }
	
	public String lasEvent2SimulatorEvent() throws SensorEventException{
		
		final StringBuffer buf = new StringBuffer();

		// Builds "T;<current millis>;<event time>;<event source ID>;<XML>". The pretty-printed XML
		// spans several lines and is "null" when there are no readings, and the current time
		// differs on every call.
		buf.append("T");
		buf.append(";");
		buf.append(System.currentTimeMillis());
		
		buf.append(";");
		buf.append(getEventTime());
		buf.append(";");       
		buf.append(getEventSourceID());

		buf.append(";");

		buf.append(getTelemetricDataXML());
		
		return buf.toString();
		
	
	}

}
