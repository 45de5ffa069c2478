package com.ibm.atlas.event;

import com.ibm.atlas.exception.AtlasEventException;
import com.ibm.atlas.message.MessageCode;

public class AtlasCollisionThreadAlertEvent extends AtlasAlertEvent {
	static final String cpr = "Licensed Materials - Property of Acme Works\r\n\r\n" +
    "(C) Copyright Acme Works 2005, 2007 All Rights Reserved.\r\n\r\n" +
    "US Government Users Restricted Rights - Use, duplication or\r\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
    "Acme Works.\r\n";
    private final static String CLASSNAME = AtlasCollisionThreadAlertEvent.class.getName();
    private final static String PACKAGENAME = AtlasCollisionThreadAlertEvent.class.getPackage().getName();
    
    
    private String collisionItemTag;
    private double remainingDistance;
    
    public AtlasCollisionThreadAlertEvent(String type) {
       // The type argument is ignored, so the type is always COLLISION_THREAD.
       super(COLLISION_THREAD);
    }

    /**
     * This method is used to retrieve the value of a given field.
     *
     * @param  field  the name of a field.
     * @return The value of the given field name.
     * @exception Exception thrown if field does not exist.
     */
    public Object get(String field) throws Exception {
        Object value = null;
        
        // get and set only handle this class's fields and do not fall back to the parent, so the
        // inherited tag is not reachable by name. Note that get reads the item tag with "c" and
        // set writes it with "c" or "e".
        switch (field.toLowerCase().charAt(0)) {
        	case 'c': value = collisionItemTag;               break;
        	// The distance is returned as text produced by String.valueOf, so 2.5 gives "2.5".
        	case 'd': value = String.valueOf(remainingDistance);   break;
            default:
                throw new AtlasEventException(MessageCode.ATL02021E,
                                               new Object[] {field}, null);
        } // switch
        
        return value;
    } // get
    
    /**
     * This method is used to set a field value.
     *
     * @param  field  the name of a field.
     * @param  value  an object containing the value of the field, this must be a String.
     * @exception Exception thrown if field does not exist.
     */
    public void set(String field, Object value) throws Exception {
        switch (field.toLowerCase().charAt(0)) {
            case 'c':
            case 'e': collisionItemTag = (String)value;               break;
            // The value must be decimal text; for example "3.75" gives 3.75, and bad text throws
            // NumberFormatException.
            case 'd': remainingDistance = Double.parseDouble((String)value);    break;
            default:
                throw new AtlasEventException(MessageCode.ATL02021E,
                                               new Object[] {field}, null);
        } // switch
    } // set
    
    /**
     * This method is used to return a string representation of the object - used for logging.
     *
     * @return String representation of the object.
     */
    public String toString() {
        // Removing the closing "]", adding our fields and putting back closing "]"
        StringBuffer buffer = new StringBuffer(super.toString());
        buffer.setLength(buffer.length() - 1);

        buffer.append(", collisionItemTag=" + collisionItemTag);
        buffer.append(", remainingDistance=" + remainingDistance);
        buffer.append("]");
        
        return buffer.toString();
    } // toString
    
	/**
	 * The driver tag is stored in the inherited tag field, so getTag and getDriverTag return the
	 * same value.
	 */
	public String getDriverTag() {
		return getTag();
	}

	public void setDriverTag(String escortTag) {
		setTag(escortTag);
	}

	public String getCollisionItemTag() {
		return collisionItemTag;
	}

	public void setCollisionItemTag(String collisionItemTag) {
		this.collisionItemTag = collisionItemTag;
	}

	/**
	 * @return the remainingDistance
	 */
	public double getRemainingDistance() {
		return remainingDistance;
	}

	/**
	 * @param remainingDistance the remainingDistance to set
	 */
	public void setRemainingDistance(double remainingDistance) {
		this.remainingDistance = remainingDistance;
	}

	/**
     * This method is used to compare this alert with the alert passed in to determine
     * if they are the same.  It compares the type and tag fields.
     *
     * @return boolean indicating true if equals.
     */
    public boolean equals(AtlasAlertEvent alert) {
        if ((this.getType().equals(alert.getType())) && (this.getTag() == null ? alert.getTag() == null : this.getTag().equals(alert.getTag()))) {
        	return true;
      	} // if
		return false;
    } // equals
    
    /**
     * This method is used to compare this alert with the alert passed in to determine
     * if they are the same.  It compares the type, driver tag and collision item tag fields.
     *
     * @return boolean indicating true if equals.
     */
    public boolean equals(AtlasCollisionThreadAlertEvent alert) {
        if ((this.getType().equals(alert.getType())) && (this.getDriverTag() == null ? alert.getDriverTag() == null : this.getDriverTag().equals(alert.getDriverTag())) && (this.getCollisionItemTag().equals(alert.getCollisionItemTag()))) {
        	return true;
      	} // if
		return false;
    } // equals
    
} // AtlasCollisionThreadAlertEvent
