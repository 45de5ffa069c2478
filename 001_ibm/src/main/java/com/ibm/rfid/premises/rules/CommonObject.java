package com.ibm.rfid.premises.rules;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * This is the implementation of a base object holding common values we need to store for all other type objects
 * 
 */
public class CommonObject implements Serializable, Cloneable {
    
    static final String cpr = 
    	"Licensed Materials - Property of IBM\r\n" + 
    	"\r\n" + 
    	"(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n" + 
    	"\r\n" + 
    	"US Government Users Restricted Rights - Use, duplication or\r\n" + 
    	"disclosure restricted by GSA ADP Schedule Contract with\r\n" + 
    	"IBM Corp.\r\n";
    
	/**
	 * Marks a string field as not set; because it is null, test it with == rather than equals.
	 */
	public static final String STRING_UNDEFINED = null;
	/**
	 * Marks an int field as not set, so real values for such fields are expected to be zero or
	 * more.
	 */
	public static final int INT_UNDEFINED = -1;
	
	 /**
     * This variable holds the creation date of the DB row
     */
    private Timestamp credat = null;

    
    /**
     * This variable holds status of the object, "A" by default
     */
    private String status = "A";
    
    /**
     * 
     * JavaBean property indicating if instance is newly created 
     * and to be persited (added) to the database.<br>  
     */
    private boolean isNew = false; 
    
    /**
     * JavaBean property indicating if instance data is changed and 
     * to be persited (updated) to the database.<br>  
     */
    private boolean isChanged = false; 
    
    /**
     * JavaBean property indicating if instance data is deleted and 
     * to be persited (deleted) to the database. <br>
     */
    private boolean isDeleted = false; 
    
        
    /**
     * 
     * Default Constructor<br>
     * 
     */
    public CommonObject() {
        // A newly constructed object counts as not yet stored, so it is due to be added to the
        // database; objects loaded from the database should call clearFlagVars or setNew(false).
        this.isNew = true;		
	}
    
    /**
     * set and get methods
	 */
    public Timestamp getCredat() { return credat; }
    /**
     * The timestamp is stored as passed, so a caller that later changes it also changes this
     * object.
     */
    public void setCredat(Timestamp credat) { this.credat = credat; }
  
    public boolean isChanged() { return isChanged; }
    public void setChanged(boolean isChanged) { this.isChanged = isChanged; }
    
    public boolean isDeleted() { return isDeleted; }
    public void setDeleted(boolean isDeleted) { this.isDeleted = isDeleted; }
    
    public boolean isNew() { return isNew; }
    public void setNew(boolean isNew) { this.isNew = isNew; }
    
    public String getStatus() { return this.status; }
    public void setStatus(String status) { this.status = status; }
    
    /**
     * reset boolen flags 
     */
    public void clearFlagVars() { 
        this.isNew= false; 
        this.isChanged = false;
        this.isDeleted = false;
    }
    
    /**
     * implements clone() to do a quick copy, not deep clone
     */
    protected Object clone() throws CloneNotSupportedException {
        CommonObject o = null;
        // super.clone copies every field, including those of subclasses, so later lines only
        // adjust what must differ.
        o = (CommonObject)super.clone();
        // Timestamp can be changed, so the copy gets its own instance and changing one creation
        // date cannot affect the other; null stays null.
        o.credat = credat == null ? null : (Timestamp)credat.clone();
        // Strings cannot be changed, so sharing the same status object is enough.
        o.status = status;
        // The copy keeps the pending add, update and delete flags, so it is handled the same way
        // as the source when it is saved.
        o.isNew = isNew; 
        o.isChanged = isChanged;
        o.isDeleted = isDeleted;
        return o;
    }
    
    public String toString() {
        // The output starts with ", " so that a subclass can append it after its own fields.
        StringBuffer buf = new StringBuffer();
        buf.append(", Credat=");  buf.append(this.credat);
        buf.append(", Status="); buf.append(this.status);
        buf.append(", New=");    buf.append(this.isNew);
        buf.append(", Changed="); buf.append(this.isChanged); 
        buf.append(", Deleted="); buf.append(this.isDeleted);
        return buf.toString();
    }
}
