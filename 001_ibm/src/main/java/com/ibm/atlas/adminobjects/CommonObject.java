package com.ibm.atlas.adminobjects;

import com.ibm.atlas.message.Localizable;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Objects that subtype this class represent a persistent
 * object
 */
public class CommonObject extends Localizable implements Serializable, Cloneable {
	/**
	 * class version
	 */
	private static final long serialVersionUID = -8662080160987510927L;

	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n" +
		"(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\n" + 
		"US Government Users Restricted Rights - Use, duplication or\r\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
		"Example Vendor.\r\n";

	/**
	 * Stays null until setCredat is called; both clone and toString accept null.
	 */
	private Timestamp credat;
	private boolean isNew = false;
	private boolean changed = false;
	private boolean deleted = false;

	/**
	 * Default constructor
	 */
	public CommonObject() {
		// Every new instance counts as new until clearFlagVars or setNew(false) is called, usually
		// after the object is saved.
		isNew = true;   // default is new
	}
	
	/**
	 * @return credat
	 */
	public Timestamp getCredat() {
		return credat;
	}

	/**
	 * Set credat in instance
	 * @param ts
	 */
	public void setCredat(Timestamp ts) {
		credat = ts;
	}

	/**
	 * @return new flag
	 */
	public boolean isNew() {
		return isNew;
	}
	
	/**
	 * @return changed
	 */
	public boolean isChanged() {
		return changed;
	}
	
	/**
	 * Set the changed flag
	 * @param changed
	 */
	protected void setChanged(boolean changed) {
		this.changed = changed;
	}
	
	/**
	 * @return deleted
	 */
	public boolean isDeleted() {
		return deleted;
	}
	
	/**
	 * set the deleted flag
	 * @param deleted
	 */
	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	/**
	 * set new flag
	 */
	protected void setNew(boolean isNew) {
		this.isNew = isNew;
	}

	/**
	 * Reset new, changed and deleted flags to false
	 */
	public void clearFlagVars() {
		// All three flags are reset together, leaving the object marked as unmodified.
		isNew = false;
		changed = false;
		deleted = false;
	}
	
	/**
	 * Force the instance to be considered NEW
	 */
	public void forceNewFlag() {
		isNew = true;
	}
	
	/**
	 * @return a clone of this object
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		CommonObject superClone = (CommonObject)super.clone();
		superClone.changed = changed;
		superClone.deleted = deleted;
		superClone.isNew = isNew;
		// The Timestamp is copied so that a change to the clone's credat does not reach the
		// original. The flags are primitives and are copied anyway by super.clone.
		superClone.credat = credat != null ? (Timestamp) credat.clone() : null;
		
		return superClone;
	}
	
	/**
	 * @return a string representation of the data
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		// Every entry starts with ", " so the text can be added after a subclass's own fields.
		buf.append(", Credat="); buf.append(credat);
		buf.append(", Changed="); buf.append(changed);
		buf.append(", New="); buf.append(isNew);
		buf.append(", Deleted="); buf.append(deleted);
		return buf.toString();
	}
}
