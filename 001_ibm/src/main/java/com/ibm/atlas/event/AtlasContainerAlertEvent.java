package com.ibm.atlas.event;

import com.ibm.atlas.exception.AtlasEventException;
import com.ibm.atlas.message.MessageCode;

/**
 * This class is a sub-class of the AtlasAlertEvent base class.  This class is used
 * to encapsulate alert information that also involves a content tag.
 *
 * @see AtlasAlertEvent  
 */
public class AtlasContainerAlertEvent extends AtlasAlertEvent {
	static final String cpr = "Licensed Materials - Property of Acme Works\r\n\r\n" +
    "(C) Copyright Acme Works 2005, 2007 All Rights Reserved.\r\n\r\n" +
    "US Government Users Restricted Rights - Use, duplication or\r\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
    "Acme Works.\r\n";
    private final static String CLASSNAME = AtlasContainerAlertEvent.class.getName();
    private final static String PACKAGENAME = AtlasContainerAlertEvent.class.getPackage().getName();
    
    
    private String contentTag = null;
    
    public AtlasContainerAlertEvent(String type) {
       super(type);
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
        
        switch (field.toLowerCase().charAt(0)) {
        	// Only names starting with "i" map to the content tag; the parent's tag field is not
        	// reachable through this method.
        	case 'i': value = contentTag;               break;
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
            case 'i': contentTag = (String)value;               break;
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
        // Cuts the parent's closing "]" so contentTag appears inside the same brackets.
        buffer.setLength(buffer.length() - 1);

        buffer.append(", contentTag=" + contentTag);
        buffer.append("]");
        
        return buffer.toString();
    } // toString

    public String getContentTag() {
		return contentTag;
	}

	public void setContentTag(String contentTag) {
		this.contentTag = contentTag;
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
     * if they are the same.  It compares the type, tag and content tag fields.
     *
     * @return boolean indicating true if equals.
     */
    public boolean equals(AtlasContainerAlertEvent alert) {
        if ((this.getType().equals(alert.getType())) && (this.getTag() == null ? alert.getTag() == null : this.getTag().equals(alert.getTag())) && (this.getContentTag().equals(alert.getContentTag()))) {
        	return true;
      	} // if
		return false;
    } // equals
    
} // AtlasContainerAlertEvent
