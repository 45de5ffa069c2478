/*
 * Parses an XML tag-read message with JDOM and turns each rfid-tag-data entry of the first event
 * element into a choke point event. When coordinate lookup is on and the reader is found in the
 * device table, the entry becomes a tag location event with that device's X, Y and Z coordinates
 * instead. setParameters sets the ID prefix, which is applied to tag and reader IDs alike, and the
 * lookup flag. setControllerId supplies the hub ID that, together with the prefixed reader ID,
 * keys the device lookup. Both should be set before convert, which reads these fields on every
 * call and returns null when no event is produced.
 */
package com.ibm.atlas.event.conversion;

import com.ibm.atlas.adminobjects.Devices;
import com.ibm.atlas.dbaccess.DBDevices;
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
 * AtlasTagLocationEvents or in case there is no location data send AtlasChokepointEvents.
 * 
 */
public class WRDIEventConverter extends AbstractEventConverter {

	static final String cpr =
		"Licensed Materials - Property of Acme\r\n\r\n(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Corp.\r\n";


	/**
	 * Becomes the hub and controller ID string and, parsed back as an int, the hub key of the
	 * device lookup; it stays 0 until setControllerId is called.
	 */
	private int controllerId;
	
	// Parameter syntax
	private static final String PARAMETER_PATTERN = "[[IDPrefix=<string>;][addReaderCoordinates=<boolean>]]";
	// Parameter keywords
	private static final String PARAMETER_KEYWORD1 = "IDPrefix";
	private static final String PARAMETER_KEYWORD2 = "addReaderCoordinates";
	
	
	private static final String BOOLEAN_TRUE_STR = "true";
	
	// User-defined Prefix for all event IDs 
	private String idPrefix = null;
	/**
	 * When false, every tag entry becomes a choke point event and the database is never queried.
	 */
	private boolean addReaderCoordinates = false;
	
	// Constants for parsing Passive RFID events
	String PREMISES_UNIFIED_FORMAT_ROOT_ELEMENT = "ibm-premises-unified-format";
	String PREMISES_UNIFIED_FORMAT_EVENT_TAG = "event";
	String PREMISES_UNIFIED_FORMAT_EVENT_TYPE_ATTR = "type";
	String PREMISES_UNIFIED_FORMAT_EVENT_TYPE_ATTR_VAL_TAG_READ = "tag_read"; 
	/**
	 * Accepted alongside plain tag_read; any other type value ends conversion with no events.
	 */
	String PREMISES_UNIFIED_FORMAT_EVENT_TYPE_ATTR_VAL_TAG_READ_EXT = "tag_read_external"; 

	String PREMISES_UNIFIED_FORMAT_RFID_TAG = "rfid-tag-data";
	String PREMISES_UNIFIED_FORMAT_RFID_ATTR_READER = "reader";
	String PREMISES_UNIFIED_FORMAT_RFID_ATTR_TAGID = "tagid";
	/**
	 * Read only for choke point events, where it is parsed as the numeric timestamp.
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
		// External general and parameter entities and external DTD loading are turned off before
		// build, so the parser reads nothing named inside the message.
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		try  { 
			// On a parse error doc stays null; the error is printed, the message is logged as
			// non-XML and null is returned.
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
        		// getName gives the local name, so a namespace-prefixed root still matches.
        		name = root.getName();
        	}

        	// Get "Premises Unified Format" data from event string
        	if (PREMISES_UNIFIED_FORMAT_ROOT_ELEMENT.equals(name)){

        		Element node = null;
        		Attribute attr = null;
        		AtlasEventActions eventActions = null;
        		
        		// get all child elements
                List elements = root.getChildren();
                // Non-event children are skipped; only the first event element is handled, because
                // each branch inside it returns.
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
                			// A missing or unknown type returns the list, which is still null at
                			// this point.
                			if (	!PREMISES_UNIFIED_FORMAT_EVENT_TYPE_ATTR_VAL_TAG_READ.equals(attr.getValue())
                				&&  !PREMISES_UNIFIED_FORMAT_EVENT_TYPE_ATTR_VAL_TAG_READ_EXT.equals(attr.getValue()) ){ 
								System.out.println("Passive RFID: Unknown event type: " + providerEvent);
                				return eventList;
                			}
                		} 
                		else {
							return eventList;
                		}
                		Element subNode = null;
                		Attribute subAttr = null;

                		// get tag read data from event
                		List subElements = node.getChildren(PREMISES_UNIFIED_FORMAT_RFID_TAG);
                		// An event element without rfid-tag-data children yields null.
                		if (subElements != null && subElements.size()>0){                		
                			Iterator iter1 = subElements.iterator();
                			while (iter1.hasNext()){

                				// Reset for each entry, so each tag decides its own event type.
                				boolean coordinatesAdded = false;
                				
                				subNode = (Element) iter1.next();
                			
                				// Create an AtlasTagLocationEvent
                				AtlasEvent atlasEvent = null;
                				// With the flag off this block is skipped and atlasEvent stays
                				// null until the choke point branch below replaces it.
                				if (addReaderCoordinates){
	                				atlasEvent = new AtlasTagLocationEvent();
	                				((AtlasTagLocationEvent)atlasEvent).setHub(String.valueOf(controllerId));
	                				((AtlasTagLocationEvent)atlasEvent).setQuality("P");

	                				// tagid must be present, because getValue is called on it
	                				// directly; e.g. prefix P- and tagid T7 give P-T7.
	                				subAttr = subNode.getAttribute(PREMISES_UNIFIED_FORMAT_RFID_ATTR_TAGID);
	                				((AtlasTagLocationEvent)atlasEvent).setTag(idPrefix==null ? subAttr.getValue() : idPrefix + subAttr.getValue());
	                				((AtlasTagLocationEvent)atlasEvent).setSignalStrength("15");

	                				// set reader
            						subAttr = subNode.getAttribute(PREMISES_UNIFIED_FORMAT_RFID_ATTR_READER);
	                				((AtlasTagLocationEvent)atlasEvent).setReader(idPrefix==null ? subAttr.getValue() : idPrefix + subAttr.getValue());

	                				// Add X-, Y-, and Z-coordinates
	                				coordinatesAdded = addReaderCoordinates((AtlasTagLocationEvent)atlasEvent);
                				}
                				// In this case send AtlasChokepointEvent
                				if (!addReaderCoordinates || !coordinatesAdded){                					
                					// Reached when the flag is off or the lookup found nothing; in
                					// the second case the partly built tag location event is
                					// dropped.
                					atlasEvent = new AtlasChokePointEvent(null);
                	        		((AtlasChokePointEvent)atlasEvent).setControllerId(String.valueOf(controllerId));
                	        		
                	        		// The reader attribute is required here, since its value is
                	        		// read without a null check.
                	        		subAttr = subNode.getAttribute(PREMISES_UNIFIED_FORMAT_RFID_ATTR_READER);
                	        		((AtlasChokePointEvent)atlasEvent).setChokePointId(idPrefix==null ? subAttr.getValue() : idPrefix + subAttr.getValue());
                	        		
                	        		subAttr = subNode.getAttribute(PREMISES_UNIFIED_FORMAT_RFID_ATTR_TAGID);
                	        		((AtlasChokePointEvent)atlasEvent).setTagId(idPrefix==null ? subAttr.getValue() :idPrefix + subAttr.getValue());
                	        		
                	        		// A non-numeric discovered value makes Long.parseLong throw
                	        		// NumberFormatException, which is not caught in convert.
                	        		subAttr = subNode.getAttribute(PREMISES_UNIFIED_FORMAT_RFID_ATTR_TIME);
                	        		((AtlasChokePointEvent)atlasEvent).setTimeStamp(Long.parseLong(subAttr.getValue()));
                	            	
                	        		// A separate action set for each event, holding the store,
                	        		// zone-check and container-check actions.
                	        		eventActions = new AtlasEventActions();
                	        		eventActions.setAction(AtlasEventActions.ACTION_STORE_IN_DB);
                	        		eventActions.setAction(AtlasEventActions.ACTION_PERFORM_ZONE_CHECKING);
                	        		eventActions.setAction(AtlasEventActions.ACTION_PERFORM_CONTAINER_CHECKING);
                	        		atlasEvent.setActions(eventActions);
                				}

                				// Created on first use, so a null result means that nothing was
                				// produced.
                				if (eventList == null){
                	            	eventList = new AtlasEventList();
                	            } 
                	            eventList.addEvent(atlasEvent);
                            }

                			// Ends the call after the first event element.
                			return eventList;
                		}
                		
                		else{
							return eventList;
                		}
                		
                	}
                }
        	}
        	else{
        		// A root with any other name is logged and produces null.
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
		// This overload ignores its argument and always returns null.
		return null;
	}	

	
	
    /**
     * Copies a device's X, Y and Z coordinates into the event and returns true; it returns false
     * when no device matches or the database lookup fails.
     */
    protected boolean addReaderCoordinates(AtlasTagLocationEvent atlasEvent){

    	boolean coordinatesAdded = false;
        	
        try{
        	// get X-, Y-, and Z-coordinates from database table "devices"
        	DBDevices dbDevices = new DBDevices();
        	// From convert the hub text comes from the int controllerId, so parseInt succeeds. The
        	// reader is already prefixed, so with prefix P- the table must hold device P-R1 under
        	// hub 3 to match reader R1 on controller 3.
        	Devices device = dbDevices.findByHubIDDeviceID(Integer.parseInt(atlasEvent.getHub()), atlasEvent.getReader());
        	if (device != null){
        		atlasEvent.setXCoordinate(String.valueOf(device.getXCoord()));
        		atlasEvent.setYCoordinate(String.valueOf(device.getYCoord()));
        		atlasEvent.setZCoordinate(String.valueOf(device.getZCoord()));
        		coordinatesAdded = true;
        	}
        }
        catch(AtlasDBException dbEx){
        	// A database error is printed and counts as no match, so convert sends a choke point
        	// event instead.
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
		 * IDPrefix=&lt;string&gt;;addReaderCoordinates=&lt;boolean&gt;.
		 * 
		 * @throws AtlasException if a keyword is invalid or has no value
		 */
		public void setParameters(String parameters) 
			throws AtlasException {

		    // Initialize variables first
		    idPrefix = null;

		    // Only the prefix is reset; addReaderCoordinates keeps its previous value unless its
		    // keyword is given again.
		    if (parameters != null) {

		      // Parse the user defined parameters        
		      StringTokenizer tok = 
		        new StringTokenizer(parameters, "=;");   //$NON-NLS-1$

		      // The delimiters '=' and ';' are interchangeable and empty tokens vanish, so
		      // IDPrefix=A;addReaderCoordinates=true yields the tokens IDPrefix, A,
		      // addReaderCoordinates and true, read in pairs.
		      String keyword = null;
		      String value = null;

		      do {

		        if (tok.hasMoreTokens() == true) {

		          // Get the keyword
		          keyword = tok.nextToken();
		          // A keyword that ends the string is rejected.
		          if (tok.hasMoreTokens() == false){

		            // Handle missing values to a keyword here
		            throw new AtlasException("Keyword '" + keyword + "' has no value.");
		          }
		        }
		        else {
		          // Exit while loop when no more tokens can be found
		          break;
		        }
		        // Keywords are case-insensitive; a later repeat overwrites an earlier value.
		        if(PARAMETER_KEYWORD1.equalsIgnoreCase(keyword)){

		          // Retrieve the value of keyword
		          idPrefix = tok.nextToken();

		        }
		        else if(PARAMETER_KEYWORD2.equalsIgnoreCase(keyword)) {
			          value = tok.nextToken();
			          // Any value other than true, in any case, turns the lookup off.
			          if (BOOLEAN_TRUE_STR.equalsIgnoreCase(value)){
			        	  addReaderCoordinates = true;
			          }
			          else{
			        	  addReaderCoordinates = false;
			          }
		        }
		        else {

		          // Handle invalid keyword here
			          throw new AtlasException("Invalid keyword '" + keyword + "' found.");
		        }
		      }
		      while(true);

		    }
		    // Prints after every call, even when the argument is null.
		    print();
		  }




		/**
		 * Prints the current parameters to standard output.
		 */
		private void print(){

			// Only the prefix decides which message is printed, so a lookup flag without a prefix
			// is not shown.
			if (idPrefix != null) {
				System.out.println("Parameters:");
				System.out.println("===========");
				System.out.println(PARAMETER_KEYWORD1 + "=" + idPrefix);
				System.out.println(PARAMETER_KEYWORD2 + "=" + String.valueOf(addReaderCoordinates));
			}
			else{
				System.out.println("No parameters specified!");
			}
		}
	
	
	/**
	 * Demonstration entry point: sets a prefix with lookup on, converts one sample message and
	 * prints each event; the device lookup queries the database, so the output depends on its
	 * contents.
	 */
	public static void main(String[] args) {

		try{
			WRDIEventConverter ec = new WRDIEventConverter();
			ec.setParameters("IDPrefix=WRDI-;addReaderCoordinates=true");
			String xml = "<?xml version='1.0' encoding='UTF-8'?><ibmprem:ibm-premises-unified-format dts='2005-09-22T13:45:11' xmlns:ibmprem='http://www.acme.example' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' xsi:schemaLocation='http://www.acme.example IBMPremisesUnifiedMessageFormat.xsd'><event location='P1' type='tag_read'><rfid-tag-data antenna='0' count='1' discovered='1127396259506' reader='R1' tagid='a5a5510114341813'/></event></ibmprem:ibm-premises-unified-format>"; 
			AtlasEventList list = ec.convert(xml);
			// The null check comes first, because convert returns null when nothing is produced.
			for (int i = 0; list != null && i < list.size(); i++) {
				System.out.println(list.get(i));
			}
		}
		catch(AtlasException ex){
           ex.printStackTrace();
		}

	}

}
