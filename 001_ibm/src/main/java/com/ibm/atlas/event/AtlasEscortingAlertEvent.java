/*
 * Represents a missing-escort alert. The visitor's tag is kept in the inherited tag, and this
 * class adds the escort's tag, a zone name and ID, and two tolerance values. Every instance has
 * the type "LasMissingEscort". Fields can be set through typed setters or through the string-keyed
 * get and set, which pick a field by the first letter of the name and carry numbers as strings. Of
 * the two equality overloads, the one taking AtlasAlertEvent compares only type and tag. The one
 * taking AtlasEscortingAlertEvent also compares escort tag and zone ID. Java picks between them by
 * the argument's declared type.
 */
package com.ibm.atlas.event;

import com.ibm.atlas.exception.AtlasEventException;
import com.ibm.atlas.message.MessageCode;

public class AtlasEscortingAlertEvent extends AtlasAlertEvent {

    static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

    private static final String CLASSNAME = AtlasEscortingAlertEvent.class.getName();

    private static final String PACKAGENAME = AtlasEscortingAlertEvent.class.getPackage().getName();

    private String escortTag;

    public AtlasEscortingAlertEvent(String type) {
        // The type argument is ignored; the superclass always receives "LasMissingEscort".
        super("LasMissingEscort");
    }

    private String zoneName = null;

    private int zoneId;

    private double maxToleratedDistance;

    private double maxToleratedRuleViolationTime;

    // selects the attribute by the first letter of its name
    @Override
    public Object get(String name) throws Exception {
        Object res = null;

        // The name is lower-cased first, so "Distance" and "distance" both select 'd'. Only the
        // first letter counts: "zoneId" selects zoneName, and the zone ID is reached only by a
        // name starting with 'i'. An empty name throws StringIndexOutOfBoundsException before the
        // switch is reached.
        char selector = name.toLowerCase().charAt(0);

        switch (selector) {
        case 't':
            // Numbers come back as their String.valueOf text, so callers receive a String for
            // every key. For example, 2.5 becomes "2.5" and zone ID 7 becomes "7".
            res = String.valueOf(maxToleratedRuleViolationTime);
            break;
        case 'd':
            res = String.valueOf(maxToleratedDistance);
            break;
        case 'z':
            res = zoneName;
            break;
        case 'i':
            res = String.valueOf(zoneId);
            break;
        case 'e':
            res = escortTag;
            break;
        default:
            // Any other first letter is rejected, with the full name passed as the message
            // argument.
            throw new AtlasEventException(MessageCode.ATL02021E, new Object[] { name }, null);
        }
        return res;
    }

    // selects the attribute by the first letter of its name
    @Override
    public void set(String name, Object value) throws Exception {

        // Uses the same letter selection as get. The value must be a String, or the cast throws
        // ClassCastException.
        char selector = name.toLowerCase().charAt(0);

        switch (selector) {
        case 't':
            // Parsed with Double.parseDouble, so "2.5" sets 2.5. A non-numeric string throws
            // NumberFormatException and leaves the field unchanged.
            maxToleratedRuleViolationTime = Double.parseDouble((String) value);
            break;
        case 'd':
            maxToleratedDistance = Double.parseDouble((String) value);
            break;
        case 'z':
            zoneName = (String) value;
            break;
        case 'i':
            zoneId = Integer.parseInt((String) value);
            break;
        case 'e':
            escortTag = (String) value;
            break;
        default:
            throw new AtlasEventException(MessageCode.ATL02021E, new Object[] { name }, null);
        }
    }

    @Override
    public String toString() {
        StringBuffer stringbuffer = new StringBuffer(super.toString());

        // Drops the last character of the superclass text and adds ']' back after the escort
        // fields, so the fields appear inside the same brackets.
        stringbuffer.setLength(stringbuffer.length() - 1);
        stringbuffer.append(", " + "escortTag=" + escortTag);
        stringbuffer.append(", " + "zoneName=" + zoneName);
        stringbuffer.append(", " + "zoneId=" + zoneId);
        stringbuffer.append(", " + "maxToleratedDistance=" + maxToleratedDistance);
        stringbuffer.append(", " + "maxToleratedRuleViolationTime=" + maxToleratedRuleViolationTime);
        stringbuffer.append("]");
        return stringbuffer.toString();
    }

    /**
     * The visitor's tag has no field of its own; it is the inherited tag. setTag and setVisitorTag
     * therefore change the same value.
     */
    public String getVisitorTag() {
        return getTag();
    }

    public void setVisitorTag(String escortTag) {
        setTag(escortTag);
    }

    public String getEscortTag() {
        return escortTag;
    }

    public void setEscortTag(String escortTag) {
        this.escortTag = escortTag;
    }

    public int getZoneId() {
        return zoneId;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    /**
     * @return Returns the maxToleratedDistance.
     */
    public double getMaxToleratedDistance() {
        return maxToleratedDistance;
    }

    /**
     * @param maxToleratedDistance
     *            The maxToleratedDistance to set.
     */
    public void setMaxToleratedDistance(double maxToleratedDistance) {
        this.maxToleratedDistance = maxToleratedDistance;
    }

    /**
     * @return Returns the maxToleratedRuleViolationTime.
     */
    public double getMaxToleratedRuleViolationTime() {
        return maxToleratedRuleViolationTime;
    }

    /**
     * @param maxToleratedRuleViolationTime
     *            The maxToleratedRuleViolationTime to set.
     */
    public void setMaxToleratedRuleViolationTime(double maxToleratedRuleViolationTime) {
        this.maxToleratedRuleViolationTime = maxToleratedRuleViolationTime;
    }

    /* (non-Javadoc)
     * @see com.ibm.atlas.event.AtlasAlertEvent#equals(com.ibm.atlas.event.AtlasAlertEvent)
     */
    @Override
    public boolean equals(AtlasAlertEvent event) {
        // Matches on type and tag only; escort tag and zone are not compared. A null type in this
        // event throws NullPointerException; a null tag matches only a null tag.
        if (getType().equals(event.getType())) {
            if (getTag() == null ? event.getTag() == null : getTag().equals(event.getTag())) {
                return true;
            }
            else {
                return false;
            }
        }
        else {
            return false;
        }
    }

    /**
     * This is an overload, not an override. It runs only when the argument's declared type is
     * AtlasEscortingAlertEvent or a subtype. It matches when type, visitor tag, escort tag and
     * zone ID are all equal; zone name and the two tolerances are ignored. A null visitor or
     * escort tag on this event throws NullPointerException.
     */
    public boolean equals(AtlasEscortingAlertEvent event) {
        if (getType().equals(event.getType())) {
            if (getVisitorTag().equals(event.getVisitorTag())) {
                if (getEscortTag().equals(event.getEscortTag())) {
                    if (getZoneId() == (event.getZoneId())) {
                        return true;
                    }
                    else {
                        return false;
                    }
                }
                else {
                    return false;
                }
            }
            else {
                return false;
            }
        }
        else {
            return false;
        }
    }
}
