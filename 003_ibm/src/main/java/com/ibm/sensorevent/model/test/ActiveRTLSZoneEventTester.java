/*
 * Builds a sample zone-entry event, converts it to an ISensorEvent and to an XML string, and
 * rebuilds one event from each form. It then compares the events' toString text and prints every
 * form, so the result is judged by reading the console. The rebuilt event2 is finally converted to
 * both forms once more to show a second pass through the conversions.
 */
package com.ibm.sensorevent.model.test;

import com.ibm.atlas.event.base.ItemAttribute;
import com.ibm.atlas.event.base.LASZoneEvent;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.generic.SensorEventException;

/**
 * Test {@link LASZoneEvent}
 * 
 */
public class ActiveRTLSZoneEventTester {

    static final String COPYRIGHT = "(C) COPYRIGHT International Business Machines Corp., 2007. All Rights Reserved " + //$NON-NLS-1$
            "* Licensed Materials - Property of IBM " + //$NON-NLS-1$
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted " + //$NON-NLS-1$
            "by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Test the convertion between{@link LASZoneEvent} and {@link ISensorEvent}.
     * a {@link LASZoneEvent} object is converted to a {@link ISensorEvent} object, print in xml format
     */
    public static void main(String[] args) {
        // Any exception from building, converting or rebuilding is caught here and its stack trace
        // printed, so main still returns normally.
        try {

            // generateSampleEvent makes this value its final event-type call, after its own fixed
            // "LASZoneEntryEvent" call.
            String eventType = "LASZoneEntryEvent";

            LASZoneEvent event = generateSampleEvent(eventType);

            System.out.println("originating LASZoneEvent");
            System.out.println(event.toString());
            System.out.println();

            // This same ise is used twice later: to build event2 and as the argument to toAmitMap.
            ISensorEvent ise = event.lasEvent2SensorEvent();
            System.out.println(ise);
            System.out.println();

            // The XML string is kept so that event3 can be rebuilt from it independently of ise.
            String xml = event.lasEvent2CBE(); 
            System.out.println(xml);

            System.out.println();

            // event2 comes from the sensor-event form and event3 from the XML form, so the two
            // conversion paths can be checked separately.
            LASZoneEvent event2 = new LASZoneEvent(ise);
            LASZoneEvent event3 = new LASZoneEvent(xml);

            // The comparison uses toString text rather than equals, and a mismatch prints both
            // events for side-by-side inspection.
            if (event.toString().equals(event2.toString())) {
                System.out.println("originating and generated event equal");
            } else {
                System.out.println("something wrong");
                System.out.println(event);
                System.out.println(event2);
            }

            System.out.println();
            // event3 is compared with event2, not with the original, which checks the XML path
            // against the sensor-event path.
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

            // The rebuilt event2 is converted again and printed without any comparison.
            ISensorEvent ise2 = event2.lasEvent2SensorEvent();
            System.out.println(ise2);
            System.out.println();

            xml = event2.lasEvent2CBE();
            System.out.println(xml);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Declares SensorEventException, which main's catch block handles along with any other
     * exception.
     */
    public static LASZoneEvent generateSampleEvent(String eventType) throws SensorEventException {

        LASZoneEvent event = new LASZoneEvent();

        // set Item attribute
        ItemAttribute[] itemAttribute = new ItemAttribute[3];
        // Three name/type/value attributes, all with distinct values.
        itemAttribute[0] = new ItemAttribute("name1", "type1", "value1");
        itemAttribute[1] = new ItemAttribute("name2", "type2", "value2");
        itemAttribute[2] = new ItemAttribute("name3", "type3", "value3");
        event.setAttributes(itemAttribute);

        // set classes
        int[] classes = { 1, 2, 3 };
        // The four arrays each hold three entries and go through four separate setters.
        int[] groups = { 11, 12, 13 };
        String[] classN = { "a", "b", "c" };
        String[] groupN = { "k", "l", "m" };
        event.setClasses(classes);
        event.setGroups(groups);
        event.setClassNames(classN);
        event.setGroupNames(groupN);

        // set item id
        event.setItemID(1);

        // set rule id
        event.setRuleID(3);

        // set tagID
        event.setTagID("Tagid 0");

        // set zone iD
        event.setZoneID(1);

        // set zone type ID
        event.setZoneTypeID(11);

        //set zone name
        event.setZoneName("zone a");

        //set zone type name
        event.setZoneTypeName("zonetype a");

        // set eventType
        event.setEventType("LASZoneEntryEvent");

        // set eventTime
        event.setEventTime(new Long("1212062804687"));

        // set tagID
        event.setTagID("tagID 0");

        // set eventType
        event.setEventType(eventType);

        // set controllerID
        event.setControllerID("controllet");

        // Tag ID and event type are each set twice above; the second calls use "tagID 0" and the
        // eventType argument.
        return event;
    }
}
