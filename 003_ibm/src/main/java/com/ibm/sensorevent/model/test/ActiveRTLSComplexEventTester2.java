/*
 * Builds an LASLocationEvent with a telemetry, diagnostic and notification event attached, each
 * taken from the matching tester's generateSampleEvent. It then runs the same round trip as the
 * single-event testers: to ISensorEvent and to XML, back to LASLocationEvent from each, then a
 * toString comparison. Results and the toAmitMap output are printed to standard output.
 */
package com.ibm.sensorevent.model.test;

import com.ibm.atlas.event.base.LASDiagnosticEvent;
import com.ibm.atlas.event.base.LASLocationEvent;
import com.ibm.atlas.event.base.LASNotificationEvent;
import com.ibm.atlas.event.base.LASTelemetryEvent;
import com.ibm.sensorevent.model.ISensorEvent;

/**
 * Test an LASLocationEvent plus generated LAS child events packaged as a ComplexSensorEvent
 */
public class ActiveRTLSComplexEventTester2 {
	
	static final String COPYRIGHT = "(C) COPYRIGHT International Business Machines Corp., 2007. All Rights Reserved *" 
        + " Licensed Materials - Property of IBM US Government Users Restricted Rights "
        + "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	public static void main(String[] argv) {
		try {
			String eventType = "";
			LASLocationEvent event = ActiveRTLSLocationEventTester.generateSampleEvent(eventType);
			LASDiagnosticEvent dEvent = ActiveRTLSDiagnosticEventTester.generateSampleEvent(eventType);
			LASNotificationEvent nEvent = ActiveRTLSNotificationEventTester.generateSampleEvent(eventType);
			LASTelemetryEvent tEvent = ActiveRTLSTelemetryEventTester.generateSampleEvent(eventType);
			// The child events are attached before either conversion runs, so both outputs are
			// produced from the full composite event.
			event.setTelemetryEvent(tEvent);
			event.setDiagnosticEvent(dEvent);
			event.setNotificationEvent(nEvent);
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
				  // On a mismatch only the original is printed here, because event2 is printed in
				  // full further down in every case.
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
			// toAmitMap is called on the original event but is given the sensor event built from
			// it.
			System.out.println(event.toAmitMap(ise));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
