/*
 * Holds the state of a device assignment view: the devices already assigned, the hubs, devices and
 * device types to choose from, the assignment being edited, the selected device type and the item
 * being worked on. The constructor starts every list empty and marks the item and the selected
 * device type with -1. Setters store the caller's objects as given, so the bean and its callers
 * share them.
 */
package com.ibm.atlas.portlets.administration.classesitems.beans;

import com.ibm.atlas.adminobjects.Device2Item;
import com.ibm.atlas.adminobjects.DeviceType;

import java.util.ArrayList;
import java.util.List;

public class DeviceAssignmentViewBean
{
    static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Vendor\r\n"; 

    List assignedDevices;
    
    Device2Item currentDeviceAssignment = null;
    
    /**
     * Both role labels are fixed for each instance, and getDeviceRoles hands back this same array,
     * so a caller that writes into it changes what later calls return.
     */
    String[] deviceRoles = {"Associate","Disassociate"};
    
    List availableHubs;
    
    List availableDevices;
    
    List availableDeviceTypes;
    
    DeviceType selectedDeviceType;

    /**
     * Starts at -1 from the constructor and keeps that value until setCurrentItemID stores another
     * one.
     */
    int currentItemID;
    
    /**
     * Constructor
     */
    public DeviceAssignmentViewBean()
    {
        assignedDevices = new ArrayList();
        availableHubs = new ArrayList();
        availableDevices = new ArrayList();
        availableDeviceTypes = new ArrayList();
        currentItemID = -1;
        currentDeviceAssignment = null;
        // A placeholder DeviceType with id -1 is used instead of null, so getSelectedDeviceType
        // gives a usable object right after construction.
        selectedDeviceType = new DeviceType();
        selectedDeviceType.setDevTypeId(-1);
    }
    
    public List getAssignedDevices() {
        return assignedDevices;
    }

    /**
     * The list itself is kept, not a copy, so later changes the caller makes to it show through
     * getAssignedDevices; the other list setters behave the same way.
     */
    public void setAssignedDevices(List assignedDevices) {
        this.assignedDevices = assignedDevices;
    }

    public Device2Item getCurrentDeviceAssignment() {
        return currentDeviceAssignment;
    }

    public void setCurrentDeviceAssignment(Device2Item currentDeviceAssignment) {
        this.currentDeviceAssignment = currentDeviceAssignment;
    }


    /**
     * @return Returns the currentItemID.
     */
    public int getCurrentItemID() {
        return currentItemID;
    }
    /**
     * @param currentItemID The currentItemID to set.
     */
    public void setCurrentItemID(int currentItemID) {
        this.currentItemID = currentItemID;
    }
    
    public String[] getDeviceRoles() 
    {
        return deviceRoles;
    }

    public List getAvailableHubs() {
        return availableHubs;
    }


    /**
     * @return Returns the availableDevices.
     */
    public List getAvailableDevices() {
        return availableDevices;
    }
    /**
     * @param availableDevices The availableDevices to set.
     */
    public void setAvailableDevices(List availableDevices) {
        this.availableDevices = availableDevices;
    }
    
    public void setAvailableHubs(List availableHubs) {
        this.availableHubs = availableHubs;
    }

    /**
     * @return Returns the availableDeviceTypes.
     */
    public List getAvailableDeviceTypes() {
        return availableDeviceTypes;
    }
    /**
     * @param availableDeviceTypes The availableDeviceTypes to set.
     */
    public void setAvailableDeviceTypes(List availableDeviceTypes) {
        this.availableDeviceTypes = availableDeviceTypes;
    }
    /**
     * @return Returns the selectedDeviceType.
     */
    public DeviceType getSelectedDeviceType() {
        return selectedDeviceType;
    }
    /**
     * @param selectedDeviceType The selectedDeviceType to set.
     */
    public void setSelectedDeviceType(DeviceType selectedDeviceType) {
        this.selectedDeviceType = selectedDeviceType;
    }
}
