/*
 * Holds the tag, area id and area name of an area event on top of AtlasEvent, and exposes them two
 * ways: typed getters and setters, and a generic get/set pair keyed by the first letter of a field
 * name. The generic pair turns the int area id into text and back, so callers that use names see
 * every value as a String. toString extends the parent's text by cutting its last character and
 * appending these fields.
 */
package com.ibm.atlas.event;

import com.ibm.atlas.exception.AtlasEventException;
import com.ibm.atlas.message.MessageCode;

public class AtlasAreaEvent extends AtlasEvent {
    final static String cpr = 
              "Licensed Materials - Property of Example Corp"
            + "\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
            + "US Government Users Restricted Rights - Use, duplication or"
            + "\r\ndisclosure restricted by GSA ADP Schedule Contract with"
            + "\r\nExample Corp.\r\n";

    // -------------------------------------------------------------------------
    // Class Attributes
    // -------------------------------------------------------------------------
    private final static String CLASSNAME = AtlasAreaEvent.class.getName();
    private final static String PACKAGENAME = AtlasAreaEvent.class.getPackage().getName();
    
    // -------------------------------------------------------------------------
    // Public Static Final Attributes
    // -------------------------------------------------------------------------
    public final static String ENTERED_AREA = "AtlasAreaEntryEvent";
    public final static String LEFT_AREA = "AtlasAreaExitEvent";

    // -------------------------------------------------------------------------
    // Private Members
    // -------------------------------------------------------------------------               
    private String tag;
    /**
     * Stays 0 until set, because the constructor does not assign it, so get("id") on a new event
     * returns "0".
     */
    private int areaId;
    private String areaName;

    /**
     * Only tag and areaName are set to null here, and areaId keeps its default of 0.
     */
    public AtlasAreaEvent(String type) {
        super(type);
        tag = null;
        areaName = null;
    }
    
    
    /**
     * Returns the value selected by the first letter of the given name:
     * 't' for the tag, 'a' for the area name and 'i' for the area id.
     */
    public Object get(String s) throws Exception {
        String s1 = null;
        
        // Only the first character, lowercased, is matched, so "Tag", "t" and "tx" all read the
        // tag. An empty string fails at charAt(0) before any case is tried.
        switch (s.toLowerCase().charAt(0)) {
            case 't' :
                s1 = tag;
                break;
            case 'a' :
                s1 = areaName;
                break;
            case 'i' :
                // Returned as text, so 42 comes back as "42".
                s1 = String.valueOf(areaId);
                break;
            default :
                // A name with any other first letter, such as "name", is reported with the full
                // name it was given.
                throw new AtlasEventException(MessageCode.ATL02021E,
                    new Object[]{s}, null);
        }

        return s1;
    }


    /**
     * Sets the value selected by the first letter of the given name:
     * 't' for the tag, 'i' for the area id and 'a' for the area name.
     */
    public void set(String s, Object obj) throws Exception {
        switch (s.toLowerCase().charAt(0)) {
            case 't':
                tag = (String) obj;
                break;
            case 'i':
                // obj must be a String holding a decimal integer, so "17" becomes 17. Any other
                // value throws, and areaId is left unchanged.
                areaId = Integer.parseInt((String) obj);
                break;
            case 'a':
                areaName = (String) obj;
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
        // Cuts the parent's final character and writes a closing "]" after this class's fields, so
        // a parent text ending in "]" ends as ", tag=T, areaName=N, areaId=3]".
        stringbuffer.setLength(stringbuffer.length() - 1);
        stringbuffer.append(", tag=" + tag);
        stringbuffer.append(", areaName=" + areaName);
        stringbuffer.append(", areaId=" + areaId);
        stringbuffer.append("]");
        return stringbuffer.toString();
    }
    
    
    public String getTag() {
        return tag;
    }
    
    public void setTag(String tag) {
        this.tag = tag;
    }
    
    public int getAreaId() {
        return areaId;
    }
    
    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
    
    
}
