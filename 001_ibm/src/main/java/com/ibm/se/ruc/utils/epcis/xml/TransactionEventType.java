/*
 * Holds a transaction event's optional XML child elements (fastEpcList, parentID, epcList and
 * action) and reads, writes and removes each one by element name through the inherited
 * setElementValue, getElementValue and removeElement. Each getter passes the element name and a
 * type name, then casts the result to the matching class. fastEpcList has a setter and getter but
 * no remove method.
 */
package com.ibm.se.ruc.utils.epcis.xml;

public class TransactionEventType extends EPCISEventType {

	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Sets the fastEpcList.
	 */
	public void setFastEpcList(FastEpcListType fastEpcList) {

            setElementValue("fastEpcList", fastEpcList);
	}

	/**
	 * @return Returns the fastEpcList.
	 */
	public FastEpcListType getFastEpcList() {

            // The cast throws ClassCastException if getElementValue returns an object of any other
            // class; the getters for the other elements cast the same way.
            return (FastEpcListType) getElementValue("fastEpcList", "FastEpcListType");
	}

	
	/**
	 * Sets the optional, single-valued parentID.
	 */
    public void setParentID (ParentIDType parentID) {
		setElementValue ("parentID", parentID);
    }

    
	/**
	 * Gets the optional, single-valued parentID.
	 * 
	 * @return parentID 
	 * 
	 */
    public ParentIDType getParentID() {
    	return (ParentIDType)getElementValue("parentID", "ParentIDType");
    }

    public boolean removeParentID() {
    	return (removeElement("parentID"));
    }
	
	/**
	 * Sets the epcList.
	 */
	public void setEpcList(EPCListType epcList) {
		setElementValue("epcList", epcList);
	}
	
	public EPCListType getEpcList() {
		return (EPCListType)getElementValue("epcList", "EPCListType");
	}

	
    public boolean removeEpcList() {
    	return (removeElement("epcList"));
    }
	  
	/**
	 * Set the optional action
	 */
	public void setAction(ActionType action) {
		setElementValue("action", action);
	}
	    
	public ActionType getAction() {
	return (ActionType)getElementValue("action", "ActionType");
	}

	public boolean removeAction() {
		return (removeElement("action"));
	}
	    
}
