/*
 * Runs a round trip for an LASCeiEvent. A sample event is built, then turned into an ISensorEvent
 * and into an XML string. Each form is parsed back into a new LASCeiEvent, and the toString
 * outputs are compared and reported on standard output. The event rebuilt from the sensor form is
 * the reference for the one rebuilt from XML.
 */
package com.ibm.sensorevent.model.test;

import com.ibm.atlas.event.base.ItemAttribute;
import com.ibm.atlas.event.base.LASCeiEvent;
import com.ibm.sensorevent.model.ISensorEvent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Tests Active RTLS packaging of an LASCeiEvent
 */
public class ActiveRTLSCeiEventTester {
	
	static final String COPYRIGHT = "(C) COPYRIGHT International Business Machines Corp., 2007. All Rights Reserved *" 
        + " Licensed Materials - Property of IBM US Government Users Restricted Rights "
        + "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	public static void main(String[] argv) {
		try {
			String eventType = "";
			LASCeiEvent event = generateSampleEvent(eventType);
			System.out.println("originating LASCeiEvent");
			System.out.println(event.toString());
			System.out.println();
			ISensorEvent ise = event.lasEvent2SensorEvent();
			System.out.println(ise);
			System.out.println();
			String xml = event.lasEvent2CBE();
			System.out.println(xml);
			System.out.println();
			
			LASCeiEvent event2 = new LASCeiEvent(ise);
			LASCeiEvent event3 = new LASCeiEvent(xml);
			
			// Equality is judged only by the text of toString, so two events count as equal
			// whenever their printed forms match.
			if (event.toString().equals(event2.toString())) {
				  System.out.println("originating and generated event equal");
			} else {
				  System.out.println("something wrong");
				  System.out.println(event);
				  System.out.println(event2);
			}
			System.out.println();
			// The XML-built event is checked against the sensor-built one, not the original, so
			// the two checks together link the original, sensor and XML forms.
			if (event3.toString().equals(event2.toString())) {
				  System.out.println("gen2 and generated3 event equal");
			} else {
				  System.out.println("something wrong");
				  System.out.println(event2);
				  System.out.println(event3);
			}


		} catch (Exception e) {
			// A failure in any step ends the run here. The trace is printed and main returns
			// normally, so only the output shows that something failed.
			e.printStackTrace();
		}
	}
	
	/**
	 * Fills the hash passed to setCeiHash with plain strings, lists of strings and Integers, and
	 * two ItemAttribute objects, then sets time, tag, type and controller directly on the event.
	 */
	public static LASCeiEvent generateSampleEvent (String eventType) {
		LASCeiEvent event = new LASCeiEvent();
		HashMap eventElements = new HashMap();
		 
		eventElements.put("AlertType", "LasTagNotResponsive");
		eventElements.put("MessageType", "LasTagNotResponsive");
		eventElements.put("TagId", "tagID");
		eventElements.put("ZoneName", "Zonename");
		eventElements.put("EventTime", "12:12:30");
		eventElements.put("TagLabel", "taglabel");
		eventElements.put("TagClass", "Person");
	    eventElements.put("TagGroup", "Security");
	    ArrayList classes = new ArrayList();
	    classes.add("Person");
	    classes.add("Asset");
	    // HashMap.put replaces the earlier String under this key, so TagClass, and TagGroup below,
	    // end up holding the two-element lists.
	    eventElements.put("TagClass",classes);
	    ArrayList groups = new ArrayList();
	    groups.add("Person");
	    groups.add("Asset");
	    eventElements.put("TagGroup",groups);
	    ArrayList groupsi = new ArrayList();
	    groupsi.add(new Integer(1));
	    groupsi.add(new Integer(2));
	    eventElements.put("Groups",groupsi);
	    ArrayList attributes = new ArrayList();
	    ItemAttribute at1 = new ItemAttribute("Label","String", "mylabel");
	    ItemAttribute at2 = new ItemAttribute("typeaa","String", "mytype");
	    attributes.add(at1);
	    attributes.add(at2);
	    eventElements.put("attributes",attributes);
	    event.setCeiHash(eventElements);
	    event.setEventTime(new Long("1212062804687"));
	    event.setTagID("tagID 0");
	    event.setEventType(eventType);
	    event.setControllerID("controllet");
	    return event;
	}
}
