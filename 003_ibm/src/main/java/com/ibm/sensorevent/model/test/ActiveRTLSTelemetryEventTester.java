package com.ibm.sensorevent.model.test;

import com.ibm.atlas.event.base.LASTelemetryEvent;
import com.ibm.sensorevent.model.ISensorEvent;

/**
 * Test the building of LASTelemetryEvent object
 * 
 */

public class ActiveRTLSTelemetryEventTester {
    static final String COPYRIGHT = "(C) COPYRIGHT International Business Machines Corp., 2007. All Rights Reserved " + //$NON-NLS-1$
            "* Licensed Materials - Property of IBM " + //$NON-NLS-1$
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted " + //$NON-NLS-1$
            "by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Test the convertion between{@link LASTelemetryEvent} and {@link ISensorEvent}.
     * a {@link LASTelemetryEvent} object is converted to a {@link ISensorEvent} object, print in xml format
     */
    public static void main(String[] args) {
        try {
            // An empty event type is used on purpose; the round trip must keep it blank.
            String eventType = "";

            // created LASTLemetryEvent structure
            LASTelemetryEvent event = generateSampleEvent(eventType);

            System.out.println("originating LASTelemetryEvent");
            System.out.println(event.toString());
            System.out.println();

            // convert a LASTelemetryEvent to a SensorEvent
            ISensorEvent ise = event.lasEvent2SensorEvent();
            System.out.println(ise);
            System.out.println();

            // print out the generated SensorEvent
            String xml = event.lasEvent2CBE();
            System.out.println(xml);

            System.out.println();

            // convert a SensorEvent back to LASTelemetryEvent
            LASTelemetryEvent event2 = new LASTelemetryEvent(ise);
            LASTelemetryEvent event3 = new LASTelemetryEvent(xml);

            // Round trip check: the event rebuilt from the ISensorEvent must print the same as the
            // original, because toString is what is compared, not equals.
            if (event.toString().equals(event2.toString())) {
                System.out.println("originating and generated event equal");
            } else {
                System.out.println("something wrong");
                System.out.println(event);
                System.out.println(event2);
            }

            System.out.println();
            // The event parsed from the CBE XML must match the one rebuilt from the ISensorEvent,
            // so both conversion paths are checked against each other.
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
     * Builds a telemetry event with fixed values so runs can be compared; the event type comes
     * last, as given by the caller.
     */
    public static LASTelemetryEvent generateSampleEvent(String eventType) {

        LASTelemetryEvent event = new LASTelemetryEvent();

        // set controllerID
        event.setControllerID("controllerID");

        // set eventTime
        event.setEventTime(new Long("1212062804687"));

        // set eventSourceID
        event.setEventSourceID("EventSource");

        // set tagID
        event.setTagID("tagid 0");

        // Every telemetry field gets a distinct string, so a field swapped or dropped in
        // conversion shows up in the printed comparison.
        event.setTelemetricData("sensorId","sensorType","units","valueType","value");
        
        // set eventType
        event.setEventType(eventType);

        return event;
    }

}
