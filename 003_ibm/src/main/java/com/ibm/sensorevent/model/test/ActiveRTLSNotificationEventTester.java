package com.ibm.sensorevent.model.test;

import com.ibm.atlas.event.base.LASNotificationEvent;
import com.ibm.sensorevent.model.ISensorEvent;

/**
 * Test the building of RTLSNotificationEvent
 * 
 */
public class ActiveRTLSNotificationEventTester {

    static final String COPYRIGHT = "(C) COPYRIGHT International Business Machines Corp., 2007. All Rights Reserved " + //$NON-NLS-1$
            "* Licensed Materials - Property of IBM " + //$NON-NLS-1$
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted " + //$NON-NLS-1$
            "by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Test the convertion between{@link LASNotificationEvent} and {@link ISensorEvent}.
     * a {@link LASNotificationEvent} object is converted to a {@link ISensorEvent} object, print in xml format
     */
    public static void main(String[] args) {
        // Any failure in conversion or parsing is printed as a stack trace and ends the run
        // without a result line.
        try {
            // An empty event type is passed on purpose; the round trip checks below must then hold
            // with a blank type as well.
            String eventType ="";

            //create a LASNotificationEvent structure
            LASNotificationEvent event = generateSampleEvent(eventType);

            System.out.println("originating LASNotificationEvent");
            System.out.println(event.toString());
            System.out.println();

            // convert a LASNotificationEvent to a SensorEvent
            ISensorEvent ise = event.lasEvent2SensorEvent();
            System.out.println(ise);
            System.out.println();

            // print out the generated SensorEvent
            String xml = event.lasEvent2CBE();
            System.out.println(xml);

            System.out.println();

            //convert a SensorEvent back to LASNotifcationEvent
            LASNotificationEvent event2 = new LASNotificationEvent(ise);
            LASNotificationEvent event3 = new LASNotificationEvent(xml);

            // Round trip check: the event rebuilt from the ISensorEvent must print the same as the
            // original, so toString is the measure of equality here rather than equals.
            if (event.toString().equals(event2.toString())) {
                System.out.println("originating and generated event equal");
            } else {
                System.out.println("something wrong");
                System.out.println(event);
                System.out.println(event2);
            }

            System.out.println();
            // Second check compares the event rebuilt from the CBE XML with the one rebuilt from
            // the ISensorEvent, so both conversion paths must agree field for field.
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
     * Builds a notification event with fixed values so every run yields the same output to
     * compare; the given event type is set as is, so an empty string stays empty.
     */
    public static LASNotificationEvent generateSampleEvent(String eventType) {

        LASNotificationEvent event = new LASNotificationEvent();

        // set controllerID
        event.setControllerID("controllerID");

        // set eventTime
        event.setEventTime(new Long("1212062804687"));

        // set eventSourceID
        event.setEventSourceID("EventSource");

        // set tagID
        event.setTagID("tagID 0");

        // set eventType
        event.setEventType(eventType);

        // create button data
        boolean[] buttons = { true, false, true };
        // Three buttons, pressed, not pressed, pressed, so both states take part in the round
        // trip.
        event.setButtons(buttons);

        return event;

    }
}
