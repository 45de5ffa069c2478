package com.ibm.atlas.adminobjects;

import java.sql.Timestamp;

/**
 * This class represents a slot.
 */
public class Slots extends CommonObject
{
    /**
     * A new slot starts with id -1 and status "FREE".
     */
    private int slotID = -1;
    private String userName = null;
    private Timestamp reqDat = null;
    private Timestamp lastAccess = null;
    private String status = "FREE"; //$NON-NLS-1$
    
	private static final long serialVersionUID = -4872496880227499510L;


    /**
     * Returns Last Access
     * 
     * @return Timestamp - the Timestamp of Last Access
     */
    public Timestamp getLastAccess() {
    	
        return lastAccess;
    }

    /**
     * Returns Request Date
     * 
     * @return Timestamp - the Timestamp of Request
     */
    public Timestamp getReqDat() {
    	
        return reqDat;
    }

    /**
     * Returns Slot ID
     * 
     * @return int - the Slot ID
     */
    public int getSlotID() {
    	
        return slotID;
    }
    
    /**
     * Returns Status
     * 
     * @return String - the Status
     */
    public String getStatus() {
    	
        return status;
    }
 
    /**
     * Returns Username
     * 
     * @return String - the Username
     */
    public String getUserName() {
    	
        return userName;
    }   

    /**
     * Sets Last Access
     * 
     * @param lastAccess - Last Access
     */
    public void setLastAccess(Timestamp lastAccess) {

    	this.lastAccess = lastAccess;
    	// Every field setter except setSlotID marks the object as changed.
    	setChanged(true);
    }

    /**
     * Sets Request Date
     * 
     * @param reqDat - Request Date
     */
    public void setReqDat(Timestamp reqDat) {

    	this.reqDat = reqDat;
    	setChanged(true);
    }
    
    /**
     * Sets Slot ID
     * 
     * @param slotID - Slot ID
     */
    public void setSlotID(int slotID) {

    	this.slotID = slotID;
    	// Assigning an id marks the slot as new, not changed.
    	setNew(true);
    }

    /**
     * Sets Status
     * 
     * @param status - Status
     */
    public void setStatus(String status) {

    	this.status = status;
    	setChanged(true);
    }

    /**
     * Sets Username
     * 
     * @param userName - Username
     */
    public void setUserName(String userName) {

    	this.userName = userName;
    	setChanged(true);
    }

    /**
     * Returns String representation of member variables
     * 
     * @return String
     */
    public String toString() {

        // Includes the state of the superclass after the slot fields.
        StringBuffer buf = new StringBuffer();
        buf.append("slotID="); //$NON-NLS-1$
        buf.append(slotID);
        buf.append(", userName="); //$NON-NLS-1$
        buf.append(userName);
        buf.append(", reqDat="); //$NON-NLS-1$
        buf.append(reqDat);
        buf.append(", lastAccess="); //$NON-NLS-1$
        buf.append(lastAccess);
        buf.append(", status="); //$NON-NLS-1$
        buf.append(status);
        buf.append(", "); //$NON-NLS-1$
        buf.append(super.toString());

        return buf.toString();
    }
}
