/*
 * Runs a round trip for an LASContainerEvent holding a container item and a content item. The
 * sample goes to an ISensorEvent and to XML, each form is parsed back, and the toString forms are
 * compared. Afterwards the event rebuilt from the sensor form is converted again and both results
 * are printed with no comparison, for inspection by eye.
 */
package com.ibm.sensorevent.model.test;

import com.ibm.atlas.event.base.ItemAttribute;
import com.ibm.atlas.event.base.LASContainerEvent;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.generic.SensorEventException;

/**
 * Tests Active RTLS packaging of an LASContainerEvent
 */
public class ActiveRTLSContainerEventTester {
	
	static final String COPYRIGHT = "(C) COPYRIGHT International Business Machines Corp., 2007. All Rights Reserved *" 
        + " Licensed Materials - Property of IBM US Government Users Restricted Rights "
        + "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	public static void main(String[] argv) {
		try {
			// Unlike the other testers, this one uses a non-empty event type, and
			// generateSampleEvent applies it last.
			String eventType = "LASContainerEntryEvent";
			LASContainerEvent event = generateSampleEvent(eventType);
			System.out.println("originating LASContainerEvent");
			System.out.println(event.toString());
			System.out.println();
			ISensorEvent ise = event.lasEvent2SensorEvent();
			System.out.println(ise);
			System.out.println();
			String xml = event.lasEvent2CBE();
			System.out.println(xml);
			System.out.println();
			
			LASContainerEvent event2 = new LASContainerEvent(ise);
			LASContainerEvent event3 = new LASContainerEvent(xml);
			
			// A mismatch prints both events so their texts can be compared by eye.
			if (event.toString().equals(event2.toString())) {
				  System.out.println("originating and generated event equal");
			} else {
				  System.out.println("something wrong");
				  System.out.println(event);
				  System.out.println(event2);
			}
			System.out.println();
			if (event3.toString().equals(event2.toString())) {
				  System.out.println("gen2 and generated3 event equal");
			} else {
				  System.out.println("something wrong");
				  System.out.println(event2);
				  System.out.println(event3);
			}

			System.out.println();
			System.out.println("Amit map");
			System.out.println(event.toAmitMap(ise));
			
			// Second-generation output from event2. The xml variable is reused, so the first XML
			// string is no longer held after this point.
			ISensorEvent ise2 = event2.lasEvent2SensorEvent();
			System.out.println(ise2);
			System.out.println();
			xml = event2.lasEvent2CBE();
			System.out.println(xml);

		} catch (Exception e) {
			// Exceptions are printed, not rethrown, so main returns normally even when a step
			// fails.
			e.printStackTrace();
		}
	}
	
	/**
	 * Fills the container side and the content side with equal values in separate arrays: three
	 * attributes, classes 1 to 3, groups 11 to 13 with single-letter names, and item ID 1. As a
	 * result the two sides differ only in their tag IDs.
	 */
	public static LASContainerEvent generateSampleEvent (String eventType) throws SensorEventException {
		LASContainerEvent event = new LASContainerEvent();
		
		event.setRuleID(3);
		ItemAttribute[] containerAttribute = new ItemAttribute[3];
		containerAttribute[0] = new ItemAttribute("name1", "type1", "value1");
		containerAttribute[1] = new ItemAttribute("name2", "type2", "value2");
		containerAttribute[2] = new ItemAttribute("name3", "type3", "value3");
		event.setContainerAttributes (containerAttribute);
		int [] containerClasses = {1,2,3};
		int [] containerGroups = {11,12,13};
		String [] containerClassN = {"a", "b", "c"};
		String [] containerGroupN = {"k", "l", "m"};
		event.setContainerClasses(containerClasses);
		event.setContainerGroups(containerGroups);
		event.setContainerClassNames(containerClassN);
		event.setContainerGroupNames(containerGroupN);
		event.setContainerItemID(1);
		event.setContainerTagID("Tagid Container");
		
		ItemAttribute[] contentAttribute = new ItemAttribute[3];
		contentAttribute[0] = new ItemAttribute("name1", "type1", "value1");
		contentAttribute[1] = new ItemAttribute("name2", "type2", "value2");
		contentAttribute[2] = new ItemAttribute("name3", "type3", "value3");
		event.setContentAttributes (contentAttribute);
		int [] contentClasses = {1,2,3};
		int [] contentGroups = {11,12,13};
		String [] contentClassN = {"a", "b", "c"};
		String [] contentGroupN = {"k", "l", "m"};
		event.setContentClasses(contentClasses);
		event.setContentGroups(contentGroups);
		event.setContentClassNames(contentClassN);
		event.setContentGroupNames(contentGroupN);
		event.setContentItemID(1);
		event.setContentTagID("Tagid Content");
		// This fixed type is followed by setEventType(eventType) below. With the value main
		// passes, both calls carry the same string.
		event.setEventType("LASContainerEntryEvent");
		event.setEventTime(new Long("1212062804687"));
	    event.setTagID("tagID 0");
	    event.setEventType(eventType);
	    event.setControllerID("controllet");
	    return event;
	}
}
