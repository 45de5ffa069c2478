/*
 * Builds a zone alert from a zone entry or exit event, copying the tag id and zone id across. Any
 * other event type yields null rather than an alert.
 */
package com.ibm.atlas.event;

public class AtlasEventToAlertConverter {

    /** CPR notice */
    static final String cpr = "" + "Licensed Materials - Property of Northwind Systems\r\n" + "\r\n"
            + "(C) Copyright Northwind Systems 2005, 2007 All Rights Reserved.\r\n" + "\r\n"
            + "US Government Users Restricted Rights - Use, duplication or\r\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "Northwind Systems.\r\n";

    /** Constructor */
    public AtlasEventToAlertConverter() {
    }

    /**
     * Converts the LASZoneEntry or the LASZoneExit event to a ZoneAlert
     * 
     * @param event
     *            AtlasEvent
     * @return AtlasAlertEvent
     */
    public static AtlasAlertEvent convert(AtlasEvent event) {
        // Stays null unless one of the two types below matches, so callers must be ready for a
        // null return.
        AtlasZoneAlertEvent alertEvent = null;

        // The cast to AtlasZoneEvent relies on these two type strings only being used by zone
        // events, otherwise a ClassCastException is thrown; a null event or type throws a
        // NullPointerException.
        if (event.getType().equals("LASZoneEntryEvent")) {
            alertEvent = new AtlasZoneAlertEvent("LasZoneEntry");
            alertEvent.setTag(((AtlasZoneEvent) event).getTagID());
            alertEvent.setZoneId(((AtlasZoneEvent) event).getZoneID());
        }
        else if (event.getType().equals("LASZoneExitEvent")) {
            alertEvent = new AtlasZoneAlertEvent("LasZoneExit");
            alertEvent.setTag(((AtlasZoneEvent) event).getTagID());
            alertEvent.setZoneId(((AtlasZoneEvent) event).getZoneID());
        }

        return alertEvent;
    }
}
