package com.ibm.atlas.event.base;

import com.ibm.atlas.event.LASBaseEvent;
import com.ibm.atlas.event.LASExtendedEvent;

import java.util.HashMap;

/**
 * extended LASBaseEvent class that implements extend() and getHashMap()
 * 
 */
public class LASDiagnosticEvent extends LASBaseEvent {

    // parameters for this class
    private String tagID = null;
    /**
     * Zero is the value reported when severity was never set, so it cannot be told apart from a
     * severity explicitly set to 0.
     */
    private int severity = 0;
    private String componentID = null;
    private String errorID = null;
    private String errorDescription = null;

    /**
     * Constructor
     */
    public LASDiagnosticEvent() {
        eventName = "LASDiagnosticEvent";
    }

    /**
     * @return Returns the componentID.
     */
    public String getComponentID() {
        return componentID;
    }

    /**
     * @param componentID
     *            The componentID to set.
     */
    public void setComponentID(String componentID) {
        this.componentID = componentID;
    }

    /**
     * @return Returns the errorDescription.
     */
    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * @param errorDescription
     *            The errorDescription to set.
     */
    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    /**
     * @return Returns the errorID.
     */
    public String getErrorID() {
        return errorID;
    }

    /**
     * @param errorID
     *            The errorID to set.
     */
    public void setErrorID(String errorID) {
        this.errorID = errorID;
    }

    /**
     * @return Returns the severity.
     */
    public int getSeverity() {
        return severity;
    }

    /**
     * @param severity
     *            The severity to set.
     */
    public void setSeverity(int severity) {
        this.severity = severity;
    }

    /**
     * @return Returns the tagID.
     */
    public String getTagID() {
        return tagID;
    }

    /**
     * @param tagID
     *            The tagID to set.
     */
    public void setTagID(String tagID) {
        this.tagID = tagID;
    }

    /* *******END OF GETTERS AND SETTERS********** */

    /**
     * Invoked for the implementation of extend.
     * 
     * @see com.ibm.atlas.event.LASEvent#extend()
     */
    public LASExtendedEvent extend() {
        LASExtendedEvent exEvent = null;

        return exEvent;
    }

    /**
     * Invoked for the implementation of getHashMap.
     * 
     * @see com.ibm.atlas.event.LASEvent#getHashMap()
     */
    public HashMap getHashMap() {
        // Entries are added on top of the parent map, so these keys replace any parent entries
        // with the same names.
        HashMap hm = super.getHashMap();
        hm.put("tagID", tagID);
        // The int severity is autoboxed to an Integer in the map.
        hm.put("severity", severity);
        hm.put("componentID", componentID);
        hm.put("errorID", errorID);
        hm.put("errorDescription", errorDescription);

        return hm;
    }

    public String toString() {
      // The parent's text comes first, directly followed by the event name with no separator
      // between them.
      StringBuffer buf = new StringBuffer(super.toString());
      
      buf.append(eventName).append(":");

      buf.append("[");
      
      // tagID
      buf.append("tagID=");
      // Unset string fields print as "null".
      buf.append(tagID);
      buf.append(", ");
      
      // severity
      buf.append("severity=");
      buf.append(severity);
      buf.append(", ");

      // componentID
      buf.append("componentID=");
      buf.append(componentID);
      buf.append(", ");
      
      // errorID
      buf.append("errorID=");
      buf.append(errorID);
      buf.append(", ");

      // errorDescription
      buf.append("errorDescription=");
      buf.append(errorDescription);
          
      buf.append("]");
      
      return buf.toString();

    }
}
