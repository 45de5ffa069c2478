package com.ibm.atlas.event;

import com.ibm.atlas.exception.AtlasEventException;
import com.ibm.atlas.message.MessageCode;

/**
 * This class is a sub-class of the AtlasEvent base class.  This class is used
 * to encapsulate all event information for published Atlas area events.
 */
public class AtlasAreaEvent extends AtlasEvent {
	private static final long serialVersionUID = 1L;
	static final String cpr = "Licensed Materials - Property of Acme Works\r\n\r\n" +
    "(C) Copyright Acme Works 2005, 2007 All Rights Reserved.\r\n\r\n" +
    "US Government Users Restricted Rights - Use, duplication or\r\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
    "Acme Works.\r\n";
    private final static String CLASSNAME = AtlasAreaEvent.class.getName();
    private final static String PACKAGENAME = AtlasAreaEvent.class.getPackage().getName();
    
    public static final String ENTERED_AREA = "AtlasAreaEntryEvent";
    public static final String LEFT_AREA = "AtlasAreaExitEvent";
    
    
    private String tag = null;
    private int areaId;
    private String areaName = null;
    
    public AtlasAreaEvent(String type) {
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
        
        // Matched on first letter only: "t..." is the tag, "a..." is the area name and "i..." is
        // the area id, so "areaId" resolves to the name, not the id. An empty name throws
        // StringIndexOutOfBoundsException.
        switch (field.toLowerCase().charAt(0)) {
        	case 't': value = tag;               break;
        	case 'a': value = areaName;          break;
        	// The int id is returned as a String so get stays symmetric with set, which parses
        	// text.
        	case 'i': value = String.valueOf(areaId);        break;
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
            case 't': tag = (String)value;               break;
            case 'a': areaName = (String)value;          break;
            // The id must be a String holding a decimal int; "12" gives 12, and non-numeric text
            // throws NumberFormatException.
            case 'i': areaId = Integer.parseInt((String)value);      break;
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
        // Removes the parent's final "]" so the area fields are added inside the same bracket
        // pair.
        buffer.setLength(buffer.length() - 1);

        buffer.append(", tag=" + tag);
        buffer.append(", areaName=" + areaName);
        buffer.append(", areaId=" + areaId);
        buffer.append("]");
        
        return buffer.toString();
    } // toString
    /**
     * Get the tag that entered or left the area.
     *
     * @return tag.
     */
    public String getTag() {
		return tag;
	}

    /**
     * Set the tag that entered or left the area.
     *
     * @param tag.
     */
	public void setTag(String tag) {
		this.tag = tag;
	}

    /**
     * Get the ID of the area that the tag left or entered.
     *
     * @return areaID.
     */
    public int getAreaId() {
		return areaId;
	}

    /**
     * Set the ID of the area that the tag left or entered.
     *
     * @param areaID.
     */
    public void setAreaId(int areaID) {
		this.areaId = areaID;
	}

    /**
     * Get the name of the area that the tag left or entered.
     *
     * @return areaName.
     */
    public String getAreaName() {
		return areaName;
	}

    /**
     * Set the name of the area that the tag left or entered.
     *
     * @param areaName.
     */
    public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
 
} // AtlasAreaEvent
