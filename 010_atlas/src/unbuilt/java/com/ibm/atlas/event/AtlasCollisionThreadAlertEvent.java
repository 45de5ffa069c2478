package com.ibm.atlas.event;

import com.ibm.atlas.exception.AtlasEventException;
import com.ibm.atlas.message.MessageCode;

/**
 * An alert that pairs a driver tag, kept in the parent tag field, with a collision item tag and
 * the remaining distance.
 */
public class AtlasCollisionThreadAlertEvent extends AtlasAlertEvent {
    final static String cpr = 
              "Licensed Materials - Property of Example Corp"
            + "\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
            + "US Government Users Restricted Rights - Use, duplication or"
            + "\r\ndisclosure restricted by GSA ADP Schedule Contract with"
            + "\r\nExample Corp.\r\n";

    // -------------------------------------------------------------------------
    // Class Attributes
    // -------------------------------------------------------------------------
    private final static String CLASSNAME = AtlasCollisionThreadAlertEvent.class.getName();
    private final static String PACKAGENAME = AtlasCollisionThreadAlertEvent.class.getPackage().getName();
    
    // -------------------------------------------------------------------------
    // Private Members
    // -------------------------------------------------------------------------
    private String collisionItemTag;
    private double remainingDistance;

    public AtlasCollisionThreadAlertEvent(String type) {
        // The type argument is not used, so every instance has the type "item collision thread".
        super("item collision thread");
    }
    
    /**
     * Returns the value selected by the first letter of the given name:
     * 'c' for the collision item tag and 'd' for the remaining distance.
     */
    public Object get(String s) throws Exception {
        String s1 = null;
        
        // Only the first character is matched, without regard to case. get reads the collision
        // item tag with 'c', while set writes it with 'c' or 'e'.
        switch (s.toLowerCase().charAt(0)) {
            case 'c' :
                s1 = collisionItemTag;
                break;
            case 'd':
                // The distance is returned as Double text, so 3 becomes "3.0".
                s1 = String.valueOf(remainingDistance);
                break;
            default :
                throw new AtlasEventException(MessageCode.ATL02021E,
                    new Object[]{s}, null);
        }

        return s1;
    }
    
    /**
     * Sets the value selected by the first letter of the given name:
     * 'c' or 'e' for the collision item tag and 'd' for the remaining distance.
     */
    public void set(String s, Object obj) throws Exception {
        switch (s.toLowerCase().charAt(0)) {
            case 'c' :
            case 'e' :
                collisionItemTag = (String) obj;
                break;
            case 'd' :
                // The value must be a String. parseDouble ignores surrounding whitespace. Text
                // such as "near" throws NumberFormatException and leaves the distance unchanged.
                remainingDistance = Double.parseDouble((String) obj);
                break;
            default:
                throw new AtlasEventException(MessageCode.ATL02021E,
                  new Object[]{s}, null);
        }
    }
    
    /**
     * @see Object#toString()
     */
    public String toString() {
        StringBuffer stringbuffer = new StringBuffer(super.toString());
        // This drops the parent text's last character so the fields go inside it, and the "]" is
        // restored at the end.
        stringbuffer.setLength(stringbuffer.length() - 1);
        stringbuffer.append(", collisionItemTag=" + collisionItemTag);
        stringbuffer.append(", remainingDistance=" + remainingDistance);
        stringbuffer.append("]");
        return stringbuffer.toString();
    }
    
    
    /**
     * @return Returns the driver tag.
     */
    public String getDriverTag() {
        // The driver tag shares the parent tag field, so setTag and setDriverTag change the same
        // value.
        return getTag();
    }

    /**
     * @param escortTag The driver tag to set.
     */
    public void setDriverTag(String escortTag) {
        setTag(escortTag);
    }
    
    /**
     * @return Returns the collisionItemTag.
     */
    public String getCollisionItemTag() {
        return collisionItemTag;
    }

    /**
     * @param collisionItemTag The collisionItemTag to set.
     */
    public void setCollisionItemTag(String collisionItemTag) {
        this.collisionItemTag = collisionItemTag;
    }

    /**
     * @return Returns the remainingDistance.
     */
    public double getRemainingDistance() {
        return remainingDistance;
    }

    /**
     * @param remainingDistance The remainingDistance to set.
     */
    public void setRemainingDistance(double remainingDistance) {
        this.remainingDistance = remainingDistance;
    }
    
    /**
     * This is an overload, not an override of Object.equals, so collections and untyped callers
     * never use it. The type and tag of this event must be non-null.
     */
    public boolean equals(AtlasAlertEvent event) {
        if(getType().equals(event.getType()) && getTag().equals(event.getTag())) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Events match on type, driver tag and collision item tag, and the remaining distance is
     * ignored. All three values on this event must be non-null.
     */
    public boolean equals(AtlasCollisionThreadAlertEvent event) {
        if(getType().equals(event.getType()) && getDriverTag().equals(event.getDriverTag()) && getCollisionItemTag().equals(event.getCollisionItemTag())) {
            return true;
        } else {
            return false;
        }
    }
    
    
    
}
