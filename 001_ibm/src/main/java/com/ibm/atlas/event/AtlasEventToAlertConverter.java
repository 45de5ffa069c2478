/*
 * Maps a zone-entry or zone-exit event to the matching zone alert, copying the tag ID into the
 * alert's tag and carrying the zone ID across; any other type gives null.
 */
package com.ibm.atlas.event;

public class AtlasEventToAlertConverter {

    static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

    /**
     * Entering a zone gives a zone-entry alert, and leaving gives a zone-exit alert. Any other
     * type returns null.
     */
    public static AtlasAlertEvent convert(AtlasEvent event) {
        AtlasZoneAlertEvent alertEvent = null;

        // Only the type string decides the branch. An event with one of these two types must be an
        // AtlasZoneEvent, or the cast throws ClassCastException. A null type throws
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
