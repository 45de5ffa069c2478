/*
 * Runs a round trip for an LASLocationEvent. The sample goes to an ISensorEvent and to XML, each
 * form is parsed back, the toString forms are compared, and the rebuilt event and the toAmitMap
 * output are printed. Its generateSampleEvent also supplies the parent event in
 * ActiveRTLSComplexEventTester2.
 */
package com.ibm.sensorevent.model.test;

import com.ibm.atlas.event.base.LASLocationEvent;
import com.ibm.sensorevent.model.ISensorEvent;

/**
 * Tests Active RTLS packaging of an LASLocationEvent
 */
public class ActiveRTLSLocationEventTester {
	
	static final String COPYRIGHT = "(C) COPYRIGHT International Business Machines Corp., 2007. All Rights Reserved *" 
        + " Licensed Materials - Property of IBM US Government Users Restricted Rights "
        + "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	public static void main(String[] argv) {
		try {
			String eventType = "";
			LASLocationEvent event = generateSampleEvent(eventType);
			// Only a header is printed here; the original's text appears only if the first
			// comparison fails.
			System.out.println("originating LASLocationEvent");
			System.out.println();
			ISensorEvent ise = event.lasEvent2SensorEvent();
			System.out.println(ise);
			System.out.println();
			String xml = event.lasEvent2CBE();
			System.out.println(xml);
			System.out.println();
			
			LASLocationEvent event2 = new LASLocationEvent(ise);
			LASLocationEvent event3 = new LASLocationEvent(xml);
			
			if (event.toString().equals(event2.toString())) {
				  System.out.println("originating and generated event equal");
			} else {
				  System.out.println("something wrong - comparing original to event 2 - original event below ");
				  System.out.println(event);
			}
			System.out.println();
			if (event3.toString().equals(event2.toString())) {
				  System.out.println("gen2 and generated3 event equal");
			} else {
				  System.out.println("something wrong - comparing event 2 to event 3 - event 3 below ");
				  System.out.println(event3);
        	}

			System.out.println();
			System.out.println("las event generated from sensor event ");
			System.out.println(event2);

			System.out.println("Amit map");
			System.out.println(event.toAmitMap(ise));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Position values go in as Double, and orientation, speed and distance as Float, boxed through
	 * their constructors, so both numeric types pass through the conversions.
	 */
	public static LASLocationEvent generateSampleEvent (String eventType) {
		LASLocationEvent event = new LASLocationEvent();
		event.setDistance (new Float(2.123));
		event.setPitch (new Float(3.123));
		event.setRoll (new Float(4.123));
		event.setSpeed (new Float(5.123));
		event.setTagID("tagid 0");
		event.setX(new Double(1.12));
		event.setY(new Double(2.12));
		event.setYaw(new Float(6.123));
		event.setZ(new Double(3.12));
		event.setControllerID("controllerID");
		// The event time is given as a Long parsed from a decimal string; the same value appears
		// in the other testers' samples.
		event.setEventTime(new Long("1212062804687"));
		event.setEventSourceID("EventSource");
		// This call comes after the earlier setTagID with "tagid 0", so this value is the one set
		// last.
		event.setTagID("tagID 0");
	    event.setCoordSysID_Address("hugo");
	    event.setDimensionality(1);
	    event.setReliability(2);
	    event.setDormant(false);
	    event.setEventID("11212");
	    event.setLocationType(2);
	    event.setEventType(eventType);
	    return event;
	}
}
