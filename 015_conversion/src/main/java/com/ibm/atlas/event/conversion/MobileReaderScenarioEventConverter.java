/*
 * Parses an XML tag-read message with JDOM and turns each rfid-tag-data entry of the first event
 * element into either a tag location event with X, Y and Z coordinates from the database or, when
 * no coordinates can be found, a choke point event. setParameters sets the ID prefix and the flag
 * that decides where the reader ID comes from, and setControllerId supplies the hub and controller
 * ID. Both should be called before convert, because convert reads these fields on every call. In
 * location mode the event's location attribute is the reader ID, and its position is the current
 * position of the tag with that ID. Otherwise the reader attribute is looked up as a container
 * device, and a tag attached to that device supplies the position. Results are collected in one
 * AtlasEventList, and null is returned whenever no event is produced.
 */
package com.ibm.atlas.event.conversion;

import com.ibm.atlas.adminobjects.ContainerDevice;
import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.dbaccess.DBContainerDevice;
import com.ibm.atlas.dbaccess.DBCurrentTag;
import com.ibm.atlas.event.AtlasChokePointEvent;
import com.ibm.atlas.event.AtlasEvent;
import com.ibm.atlas.event.AtlasEventActions;
import com.ibm.atlas.event.AtlasEventList;
import com.ibm.atlas.event.AtlasTagLocationEvent;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.io.IOException;
import java.io.StringReader;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * This class receives Passive RFID tag read events and converts them to
 * AtlasTagLocationEvents or in case no reader coordinates can be added sends AtlasChokepointEvents.
 * 
 */
public class MobileReaderScenarioEventConverter extends AbstractEventConverter {

	static final String cpr =
		"Licensed Materials - Property of Acme\r\n\r\n(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Corp.\r\n";


	/**
	 * Written as a decimal string into the hub of each tag location event and the controller ID of
	 * each choke point event; it stays 0 until setControllerId is called.
	 */
	private int controllerId;
	
	// Parameter syntax
	private static final String PARAMETER_PATTERN = "[[IDPrefix=<string>;][useTagIDInLocationAttribute=<boolean>]]";
	// Parameter keywords
	private static final String PARAMETER_KEYWORD1 = "IDPrefix";
	private static final String PARAMETER_KEYWORD2 = "useTagIDInLocationAttribute";
	
	
	/**
	 * Compared case-insensitively, so any other value, including a misspelling, turns the flag
	 * off.
	 */
	private static final String BOOLEAN_TRUE_STR = "true";
	
	// User-defined Prefix for all event IDs 
	private String idPrefix = null;
	/**
	 * When true, convert takes the reader ID from the event's location attribute and
	 * addReaderCoordinates looks it up as a tag ID; when false the reader attribute is resolved
	 * through container devices.
	 */
	private boolean useLocation = false;
	
	// Constants for parsing Passive RFID events
	String PREMISES_UNIFIED_FORMAT_ROOT_ELEMENT = "ibm-premises-unified-format";
	String PREMISES_UNIFIED_FORMAT_EVENT_TAG = "event";
	/**
	 * Read only in location mode.
	 */
	String PREMISES_UNIFIED_FORMAT_EVENT_LOCATION_ATTR = "location"; 
	String PREMISES_UNIFIED_FORMAT_EVENT_TYPE_ATTR = "type";
	String PREMISES_UNIFIED_FORMAT_EVENT_TYPE_ATTR_VAL_TAG_READ = "tag_read"; 
	/**
	 * Accepted alongside plain tag_read; any other type value ends conversion.
	 */
	String PREMISES_UNIFIED_FORMAT_EVENT_TYPE_ATTR_VAL_TAG_READ_EXT = "tag_read_external"; 

	String PREMISES_UNIFIED_FORMAT_RFID_TAG = "rfid-tag-data";
	String PREMISES_UNIFIED_FORMAT_RFID_ATTR_READER = "reader";
	String PREMISES_UNIFIED_FORMAT_RFID_ATTR_TAGID = "tagid";
	/**
	 * Parsed with Long.parseLong, and only for choke point events.
	 */
	String PREMISES_UNIFIED_FORMAT_RFID_ATTR_TIME = "discovered";

 
 /* (non-Javadoc)
 * @see com.ibm.atlas.event.conversion.AbstractEventConverter#showParameters()
 */
public String showParameters() {
  return PARAMETER_PATTERN;
 }
 
	/**
	 * 
	 * Converts one incoming Passive RFID event to an AtlasEventList.
	 * 
	 */
	public AtlasEventList convert(String providerEvent){

		AtlasEventList eventList = null;

		// parse input XML string
		Document doc = null; 
		SAXBuilder builder = new SAXBuilder();  
		// Turning off external general and parameter entities and external DTD loading stops the
		// parser from reading resources named inside the message; the features must be set before
		// build is called.
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		try  { 
			// A parse failure is only printed: doc stays null, so the method logs a non-XML event
			// and returns null.
			doc = builder.build(new StringReader(providerEvent));  
		}  
		catch(JDOMException jdomEx)  {  
			jdomEx.printStackTrace(); 
		}  
		catch(IOException ioEx)  
		{  
			ioEx.printStackTrace(); 
		}

        if (doc != null) {
        	
        	Element root = null;
        	root = doc.getRootElement();
        	String name = null;
        	if (root != null){
        		// JDOM's getName returns the local name without a namespace prefix, so a prefixed
        		// root such as the one in main still matches.
        		name = root.getName();
        	}

        	// Get "Premises Unified Format" data from event string
        	if (PREMISES_UNIFIED_FORMAT_ROOT_ELEMENT.equals(name)){

        		Element node = null;
        		Attribute attr = null;
        		AtlasEventActions eventActions = null;
        		String location = null;
        		String reader = null;
        		
        		// get all child elements
                List elements = root.getChildren();
                // Children that are not event elements are skipped, and only the first event
                // element is converted, because every branch inside it returns.
                Iterator iter = elements.iterator();
                
        		// Loop through individual event nodes
                while (iter.hasNext()) {

                	node = (Element) iter.next();            	
                	name = node.getName();
                	
                	// if we have all the individual event data
                	if (PREMISES_UNIFIED_FORMAT_EVENT_TAG.equals(name)){
                	
                		// check whether we have a "tag_read" event and get event type
                		attr = node.getAttribute(PREMISES_UNIFIED_FORMAT_EVENT_TYPE_ATTR);
                		if (attr != null){
                			// A missing type attribute or an unknown type ends the call; the list
                			// is still null here, since any earlier event element would already
                			// have returned.
                			if (	!PREMISES_UNIFIED_FORMAT_EVENT_TYPE_ATTR_VAL_TAG_READ.equals(attr.getValue())
                				&&  !PREMISES_UNIFIED_FORMAT_EVENT_TYPE_ATTR_VAL_TAG_READ_EXT.equals(attr.getValue()) ){ 
								System.out.println("Passive RFID: Unknown event type: " + providerEvent);
                				return eventList;
                			}
                		} 
                		else {
							return eventList;
                		}
                		// get location Id from event
                		Element subNode = null;
                		Attribute subAttr = null;
                		
                		if (useLocation){
                			// Read once per event element and shared by all of its tag entries; a
                			// missing attribute leaves location null.
                			attr = node.getAttribute(PREMISES_UNIFIED_FORMAT_EVENT_LOCATION_ATTR); 
                			location = (attr == null || attr.getValue() == null) ? null : attr.getValue();          		                			
                		}
                		// get tag read data from event
                		List subElements = node.getChildren(PREMISES_UNIFIED_FORMAT_RFID_TAG);
                		// An event element with no rfid-tag-data children produces nothing, so
                		// null is returned.
                		if (subElements != null && subElements.size()>0){                		
                			Iterator iter1 = subElements.iterator();
                			while (iter1.hasNext()){

                				// Reset for each tag entry, so one entry's lookup never decides
                				// another entry's event type.
                				boolean coordinatesAdded = false;
                				
                				subNode = (Element) iter1.next();
                			
                				// Create an AtlasTagLocationEvent
                				AtlasEvent atlasEvent = new AtlasTagLocationEvent();
                				((AtlasTagLocationEvent)atlasEvent).setHub(String.valueOf(controllerId));
                				((AtlasTagLocationEvent)atlasEvent).setQuality("P");

                				// The tagid attribute must be present, because its value is read
                				// without a null check; it is prefixed, e.g. prefix P- and tagid
                				// T7 give the tag P-T7.
                				subAttr = subNode.getAttribute(PREMISES_UNIFIED_FORMAT_RFID_ATTR_TAGID);
                				((AtlasTagLocationEvent)atlasEvent).setTag(idPrefix==null ? subAttr.getValue() : idPrefix + subAttr.getValue());

                				// set reader
                				if (!useLocation){
	                				// In reader mode the reader ID is stored without the prefix
	                				// and may be null, unlike the choke point ID built below,
	                				// which is prefixed.
	                				subAttr = subNode.getAttribute(PREMISES_UNIFIED_FORMAT_RFID_ATTR_READER);
	                				reader = (subAttr==null) ? null : subAttr.getValue();
	                				((AtlasTagLocationEvent)atlasEvent).setReader(reader);
                				}
                				else{
                					((AtlasTagLocationEvent)atlasEvent).setReader(idPrefix==null ? location : idPrefix + location);
                				}
                				// Add X-, Y-, and Z-coordinates
                				coordinatesAdded = addReaderCoordinates((AtlasTagLocationEvent)atlasEvent, useLocation);
                				// Only the lookup result chooses the event type; no actions are
                				// attached to the tag location event here.
                				if (coordinatesAdded){
                					System.out.println("Passive RFID: Mobile reader event got: " + providerEvent);
                				}
                				// In this case send AtlasChokepointEvent
                				else{
                					System.out.println("Passive RFID: Mobile reader coordinates couldn't be added: " + providerEvent);
                					
                					// The tag location event is discarded and none of its fields
                					// carry over; the reader attribute is read again and must
                					// exist here even in location mode.
                					atlasEvent = new AtlasChokePointEvent(null);
                	        		((AtlasChokePointEvent)atlasEvent).setControllerId(String.valueOf(controllerId));
                	        		
                	        		subAttr = subNode.getAttribute(PREMISES_UNIFIED_FORMAT_RFID_ATTR_READER);
                	        		((AtlasChokePointEvent)atlasEvent).setChokePointId(idPrefix==null ? subAttr.getValue() : idPrefix + subAttr.getValue());
                	        		
                	        		subAttr = subNode.getAttribute(PREMISES_UNIFIED_FORMAT_RFID_ATTR_TAGID);
                	        		((AtlasChokePointEvent)atlasEvent).setTagId(idPrefix==null ? subAttr.getValue() :idPrefix + subAttr.getValue());
                	        		
                	        		// discovered must be a decimal long such as 1127396259506;
                	        		// otherwise Long.parseLong throws NumberFormatException, which
                	        		// convert does not catch.
                	        		subAttr = subNode.getAttribute(PREMISES_UNIFIED_FORMAT_RFID_ATTR_TIME);
                	        		((AtlasChokePointEvent)atlasEvent).setTimeStamp(Long.parseLong(subAttr.getValue()));
                	            	
                	        		// A new action set for each event, so events in one list never
                	        		// share one.
                	        		eventActions = new AtlasEventActions();
                	        		eventActions.setAction(AtlasEventActions.ACTION_STORE_IN_DB);
                	        		eventActions.setAction(AtlasEventActions.ACTION_PERFORM_ZONE_CHECKING);
                	        		eventActions.setAction(AtlasEventActions.ACTION_PERFORM_CONTAINER_CHECKING);
                	        		atlasEvent.setActions(eventActions);
                				}

                				// The list is created on first use, so a null result means that no
                				// event was produced.
                				if (eventList == null){
                	            	eventList = new AtlasEventList();
                	            } 
                	            eventList.addEvent(atlasEvent);
                            }

                			// Returns after the first event element even when more event elements
                			// follow.
                			return eventList;
                		}
                		
                		else{
							return eventList;
                		}
                		
                	}
                }
        	}
        	else{
        		// A root with any other name is logged and yields null.
        		System.out.println("Passive RFID: Unknown event: " + providerEvent);
        	}
        }
        else {
        	System.out.println("Passive RFID: Non-XML event: " + providerEvent);
        }
        
		return eventList;

	}


	/* (non-Javadoc)
	 * @see com.ibm.atlas.event.conversion.AbstractEventConverter#convert(java.lang.Object)
	 */
	public AtlasEventList convert(Object providerEvent) {
		// Only String input is converted; this overload returns null for any argument.
		return null;
	}	

	
	
    /**
     * Sets the X, Y and Z coordinates and returns true; it returns false and leaves them unset
     * when no position is found or a database lookup fails.
     */
    protected boolean addReaderCoordinates(AtlasTagLocationEvent atlasEvent, boolean useReaderTagID){

    	boolean coordinatesAdded = false;
        	
        try{
        	// get X-, Y-, and Z-coordinates from database table "CurrentTag"
        	if (useReaderTagID){
    	    	// In location mode the reader field holds the prefixed location, which must equal
    	    	// a tag ID in the CurrentTag table.
    	    	DBCurrentTag dbCurrentTag = new DBCurrentTag();
    			CurrentTag currentTag = dbCurrentTag.findByTagId(atlasEvent.getReader());
    			if (currentTag != null){
    				atlasEvent.setXCoordinate(String.valueOf(currentTag.getX()));
    				atlasEvent.setYCoordinate(String.valueOf(currentTag.getY()));
    				atlasEvent.setZCoordinate(String.valueOf(currentTag.getZ()));
    				coordinatesAdded = true;
    			}
        	}
        	else{
	        	DBContainerDevice dbContainerDevice = new DBContainerDevice();
	        	// One reader may map to several container devices. They are tried in list order
	        	// and the first whose tag has a current position wins, e.g. devices with tags
	        	// null, A and B, where A has no position, take B's coordinates.
	        	List containerDevices = dbContainerDevice.findByDeviceID(atlasEvent.getReader());	        	
	        	if (containerDevices != null){	        
					DBCurrentTag dbCurrentTag = new DBCurrentTag();
					CurrentTag currentTag = null;
					
					int size = containerDevices.size();
	    			for (int i = 0; i < size; i++){	    				
	    				ContainerDevice containerDevice = (ContainerDevice)containerDevices.get(i);
	    				if (containerDevice.getTagId() != null){
	    					currentTag = dbCurrentTag.findByTagId(containerDevice.getTagId());
	    		 			if (currentTag != null){
	    		 				atlasEvent.setXCoordinate(String.valueOf(currentTag.getX()));
	    		 				atlasEvent.setYCoordinate(String.valueOf(currentTag.getY()));
	    		 				atlasEvent.setZCoordinate(String.valueOf(currentTag.getZ()));
	    		 				coordinatesAdded = true;
	    		 				break;
	    		 			}
	    				}
	    			}
	        	}
        	}
        }
        catch(AtlasDBException dbEx){
        	// A database error is printed and treated like a missing position, so convert falls
        	// back to a choke point event.
        	dbEx.printStackTrace();
        }
		
    	return coordinatesAdded;
    }


     /* (non-Javadoc)
 * @see com.ibm.atlas.event.conversion.AbstractEventConverter#setControllerId(int)
 */
public void setControllerId(int controllerId){
		this.controllerId = controllerId;
	}
	
		/**
		 * Sets the conversion parameters in the form
		 * IDPrefix=&lt;string&gt;;useTagIDInLocationAttribute=&lt;boolean&gt;.
		 * 
		 * @throws AtlasException if a keyword is invalid or has no value
		 */
		public void setParameters(String parameters) 
			throws AtlasException {

		    // Initialize variables first
		    idPrefix = null;

		    // Only idPrefix is reset here. useLocation keeps its earlier value unless its keyword
		    // appears again, and a null string leaves just the reset.
		    if (parameters != null) {

		      // Parse the user defined parameters        
		      StringTokenizer tok = 
		        new StringTokenizer(parameters, "=;");   //$NON-NLS-1$

		      // Both '=' and ';' split tokens and empty tokens are skipped, so keywords and values
		      // simply alternate and neither may contain these characters. For example,
		      // IDPrefix=;useTagIDInLocationAttribute=true makes the second keyword the prefix and
		      // then rejects true as a keyword with no value.
		      String keyword = null;
		      String value = null;

		      do {

		        if (tok.hasMoreTokens() == true) {

		          // Get the keyword
		          keyword = tok.nextToken();
		          // A trailing keyword with no token after it is an error.
		          if (tok.hasMoreTokens() == false){

		            // Handle missing values to a keyword here
		            throw new AtlasException("Keyword '" + keyword + "' has no value.");
		          }
		        }
		        else {
		          // Exit while loop when no more tokens can be found
		          break;
		        }
		        // Keywords match case-insensitively, and a repeated keyword overwrites its earlier
		        // value.
		        if(PARAMETER_KEYWORD1.equalsIgnoreCase(keyword)){

		          // Retrieve the value of keyword
		          idPrefix = tok.nextToken();

		        }
		        else if(PARAMETER_KEYWORD2.equalsIgnoreCase(keyword)) {
			          value = tok.nextToken();
			          if (BOOLEAN_TRUE_STR.equalsIgnoreCase(value)){
			        	  useLocation = true;
			          }
			          else{
			        	  useLocation = false;
			          }
		        }
		        else {

		          // Handle invalid keyword here
			          throw new AtlasException("Invalid keyword '" + keyword + "' found.");
		        }
		      }
		      while(true);

		    }
		    // Runs after every call, including one with a null argument.
		    print();
		  }




		/**
		 * Prints the current parameters to standard output.
		 */
		private void print(){

			// The check depends on the prefix alone, so a flag set without a prefix still prints
			// the no-parameters message.
			if (idPrefix != null) {
				System.out.println("Parameters:");
				System.out.println("===========");
				System.out.println(PARAMETER_KEYWORD1 + "=" + idPrefix);
				System.out.println(PARAMETER_KEYWORD2 + "=" + String.valueOf(useLocation));
			}
			else{
				System.out.println("No parameters specified!");
			}
		}
	
	
	/**
	 * Demonstration entry point: configures a prefix in reader mode, converts one sample message
	 * and prints each resulting event; the coordinate lookup queries the database, so the output
	 * depends on its contents.
	 */
	public static void main(String[] args) {

		try{
			MobileReaderScenarioEventConverter ec = new MobileReaderScenarioEventConverter();
			ec.setParameters("IDPrefix=WRDI-;useTagIDInLocationAttribute=false");
			String xml = "<?xml version='1.0' encoding='UTF-8'?><ibmprem:ibm-premises-unified-format dts='2005-09-22T13:45:11' xmlns:ibmprem='http://www.acme.example' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' xsi:schemaLocation='http://www.acme.example IBMPremisesUnifiedMessageFormat.xsd'><event location='P1' type='tag_read'><rfid-tag-data antenna='0' count='1' discovered='1127396259506' reader='R1' tagid='a5a5510114341813'/></event></ibmprem:ibm-premises-unified-format>"; 
			AtlasEventList list = ec.convert(xml);
			// convert may return null, which the condition checks before calling size.
			for (int i = 0; list != null && i < list.size(); i++) {
				System.out.println(list.get(i));
			}
		}
		catch(AtlasException ex){
           ex.printStackTrace();
		}

	}

}
