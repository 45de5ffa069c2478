/*
 * Runs a round trip for an LASDiagnosticEvent. The sample goes to an ISensorEvent and to XML, each
 * form is parsed back into a new event, the toString forms are compared, and the toAmitMap output
 * is printed. ActiveRTLSComplexEventTester2 also uses its generateSampleEvent to supply a child
 * event.
 */
package com.ibm.sensorevent.model.test;

import com.ibm.atlas.event.base.ItemAttribute;
import com.ibm.atlas.event.base.LASDiagnosticEvent;
import com.ibm.sensorevent.model.ISensorEvent;

/**
 * Tests Active RTLS packaging of an LASDiagnosticEvent
 */
public class ActiveRTLSDiagnosticEventTester {
	
	static final String COPYRIGHT = "(C) COPYRIGHT International Business Machines Corp., 2007. All Rights Reserved *" 
        + " Licensed Materials - Property of IBM US Government Users Restricted Rights "
        + "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	public static void main(String[] argv) {
		try {
			// An empty event type is passed, so the sample carries an empty string as its type.
			String eventType = "";
			LASDiagnosticEvent event = generateSampleEvent(eventType);
			System.out.println("originating LASDiagnosticEvent");
			System.out.println(event.toString());
			System.out.println();
			ISensorEvent ise = event.lasEvent2SensorEvent();
			System.out.println(ise);
			System.out.println();
			String xml = event.lasEvent2CBE();
			System.out.println(xml);
			System.out.println();
			
			LASDiagnosticEvent event2 = new LASDiagnosticEvent(ise);
			LASDiagnosticEvent event3 = new LASDiagnosticEvent(xml);
			if (event.toString().equals(event2.toString())) {
				  System.out.println("originating and generated event equal");
			} else {
				  System.out.println("something wrong");
				  System.out.println(event);
				  System.out.println(event2);
			}
			System.out.println();
			// The XML-built event is compared with the sensor-built one, so a difference in either
			// conversion shows in one of the two checks.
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
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Besides the diagnostic fields (battery status, severity, error and component IDs), the
	 * sample sets one tagLabel attribute, classes, groups and their names, and rule, zone and zone
	 * type values, so all of them take part in the round trip.
	 */
	public static LASDiagnosticEvent generateSampleEvent (String eventType) {
		LASDiagnosticEvent event = new LASDiagnosticEvent();
		
		event.setControllerID("controllerID");
		event.setEventTime(new Long("1212062804687"));
		event.setEventSourceID("EventSource");
		event.setTagID("tagID 0");
	    event.setEventType(eventType);
	    event.setBatteryStatus(1);
	    event.setErrorDescription("ErrorDescritption");
	    // Severity 70 and the other numbers here are sample inputs; the checks need only that they
	    // survive both conversions unchanged.
	    event.setSeverity(70);
	    event.setErrorID("errorID");
	    event.setComponentID("componentID");
	    ItemAttribute[] itemAttribute = new ItemAttribute[1];
		itemAttribute[0] = new ItemAttribute("tagLabel","String", "Tag 00000007");
		event.setAttributes(itemAttribute);
		int [] classes = {1,2};
		int [] groups = {5,6};
		String [] classN = {"Person"};
		String [] groupN = {"Security"};
		event.setClasses(classes);
		event.setGroups(groups);
		event.setClassNames(classN);
		event.setGroupNames(groupN);
		event.setItemID(1);
		event.setRuleID(106);
		event.setZoneID(4);
		event.setZoneTypeID(2);
		event.setZoneName("myAlarm");
		event.setZoneTypeName("alarm");
	    return event;
	}
}
