/*
 * Converts between LASDiagnosticEvent and a group named "diagnostic" by default. The group holds
 * severity as an int attribute, and componentID, errorID and errorDescription as string
 * attributes. setDiagnostic writes the four event fields as attributes, and getDiagnostic reads
 * them back through the group's map. fromMap builds the group from a nested map stored under the
 * "diagnostic" key.
 */
package com.ibm.sensorevent.model.payload;

import com.ibm.atlas.event.base.LASDiagnosticEvent;
import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMSensorEventException;
import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.util.Map;

public class LASCep extends Group implements IGenericGroup {
    private static final long serialVersionUID = 1838695839821259487L;

    private static final String COPYRIGHT
        = "(C) COPYRIGHT International Business Machines Corp., 2007. All Rights Reserved "
            + "* Licensed Materials - Property of IBM US Government Users Restricted Rights "
            + "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with "
            + "IBM Corp.";
    
    /**
     * Serves both as the default group name and as the key that fromMap looks up in its outer map.
     */
    public static final String DIAGNOSTIC = "diagnostic";
    public static final String SEVERITY = "severity";
    public static final String COMPONENTID = "componentID";
    public static final String ERRORID = "errorID";
    public static final String ERRORDESCRIPTION = "errorDescription";

    protected LASCep() throws SensorEventException {
        super(DIAGNOSTIC);
    }
    
    protected LASCep(String newname ) throws SensorEventException {
        super(newname);
    }
    
    public static IGenericGroup getInstance() throws SensorEventException {
        return new LASCep();
    }
    
    /**
     * Accepts any name starting with "diagnostic", but the copy is always named "diagnostic", with
     * the source group's attributes and child groups.
     */
    public static IGenericGroup getInstance(Group group) throws SensorEventException{
        String grpname = group.getName();
        if (grpname != null && grpname.startsWith(DIAGNOSTIC)) {
            LASCep diag = new LASCep();
            diag.setAttributes(group.getAttributes());
            diag.setGroups(group.getGroups());
            
            return diag;
        }
        else
            throw new IBMSensorEventException("Group Name "+ grpname +
                                              " is not compatible with " + DIAGNOSTIC);
    }
    
    /**
     * Only a name equal to "diagnostic", ignoring case, is accepted here; a name with a suffix,
     * such as "diagnostic_1", throws IBMSensorEventException.
     */
    public static LASDiagnosticEvent getDiagnostic(Group group) throws SensorEventException {
        
        String grpname = group.getName();
        if (grpname != null && grpname.equalsIgnoreCase(DIAGNOSTIC)) {
            
            Map map = group.toMap();
            LASDiagnosticEvent event  = new LASDiagnosticEvent();
            // Severity is expected in the map as a String and is parsed, so "3" gives 3; a missing
            // or non-numeric value makes Integer.valueOf throw NumberFormatException.
            String sev            = (String)map.get(SEVERITY);
            int s            = Integer.valueOf(sev);
            event.setSeverity(s);
            event.setComponentID((String)map.get(COMPONENTID));
            event.setErrorID((String)map.get(ERRORID));
            event.setErrorDescription((String)map.get(ERRORDESCRIPTION));
            return event;
        }
        else
            throw new IBMSensorEventException("Group Name "+ grpname +
                                              " is not compatible with " + DIAGNOSTIC);
    }
    /**
     * Severity is written as an int attribute and the other three fields as strings, under the
     * same keys getDiagnostic reads.
     */
    public void setDiagnostic(LASDiagnosticEvent event) throws SensorEventException {
        addIntAttribute(SEVERITY, event.getSeverity()); 
        addStringAttribute(COMPONENTID, event.getComponentID());
        addStringAttribute(ERRORID, event.getErrorID());
        addStringAttribute(ERRORDESCRIPTION, event.getErrorDescription());        
    }
    
    
    public static IGenericGroup fromMap(Map map, String eventType) 
        throws SensorEventException {
        
        LASCep diagnostic = (LASCep) getInstance(eventType);

        try {
            // The outer map must contain the "diagnostic" key; the field values are read from the
            // nested map stored under it.
            if (!map.containsKey(DIAGNOSTIC)) 
                throw new IBMSensorEventException("missing key "+ DIAGNOSTIC + " in map");

            Map diagnosticMap = (Map) map.get(DIAGNOSTIC);

            // Each field is optional: a missing key, or a null nested map, simply leaves that
            // attribute out. Severity must be an Integer and the other fields Strings.
            if (diagnosticMap != null && diagnosticMap.containsKey(SEVERITY)) 
                diagnostic.addIntAttribute(SEVERITY, 
                                           (Integer)diagnosticMap.get(SEVERITY));
                

            if (diagnosticMap != null && diagnosticMap.containsKey(COMPONENTID)) 
                diagnostic.addStringAttribute(COMPONENTID, 
                                                   (String)diagnosticMap.get(COMPONENTID));

            if (diagnosticMap != null && diagnosticMap.containsKey(ERRORID)) 
                diagnostic.addStringAttribute(ERRORID, 
                                                   (String)diagnosticMap.get(ERRORID));
            if (diagnosticMap != null && diagnosticMap.containsKey(ERRORDESCRIPTION)) 
                diagnostic.addStringAttribute(ERRORDESCRIPTION, 
                                                   (String)diagnosticMap.get(ERRORDESCRIPTION));
            
            return diagnostic;
        }
        catch (ClassCastException e) {
            throw new IBMSensorEventException(e);
        }
    }}
