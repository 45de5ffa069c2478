package com.ibm.se.ruc.utils.epcis.xml;

/**
 * Bean for the aggregation event element. Its fields are stored by element name in the inherited
 * element store.
 */
public class AggregationEventType extends EPCISEventType {
	public final static String COPYRIGHT = "Licensed Materials - Property of Examplesoft Ltd. " +
	        "5724-Y62 WebSphere Sensor Events " +
	        "(c) Copyright Examplesoft Ltd. 2005, 2009  All rights reserved. " +
	        "US Government Users Restricted Rights - Use, duplication or " +
	        "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

	/**
	 * Stored under "fastEpcList", a separate name from "childEPCs". The builder sets one or the
	 * other, so only one list form is used.
	 */
	public void setFastEpcList( FastEpcListType value )
	{
		this.setElementValue( "fastEpcList", value );
	}

	public FastEpcListType getFastEpcList()
	{
		// The second argument names the expected bean type for the stored value.
		return (FastEpcListType) getElementValue("fastEpcList", "FastEpcListType");
	}

	/**
	 * Set the value of field 'parentID'.
	 * 
	 * @param value
	 *            the value of field 'parentID'.
	 */
	public void setParentID(ParentIDType value) {
		this.setElementValue("parentID", value);
	}

	/**
	 * Returns the value of field 'parentID'.
	 * 
	 * @return the value of field 'parentID'.
	 */
	public ParentIDType getParentID() {
		return (ParentIDType) getElementValue("parentID", "ParentIDType");
	}

	/**
	 * Method removeParentID.
	 * 
	 * @return true if at least one ParentID has been removed from the content
	 *         of this choice. A false return value indicates that the child
	 *         content didn't contain any occurrence of element ParentID to be
	 *         removed.
	 */
	public boolean removeParentID() {
		// The result is true only when a parentID element was present.
		return this.removeElement("parentID");
	}

	/**
	 * Set the value of field 'childEPCs'.
	 * 
	 * @param value
	 *            the value of field 'childEPCs'.
	 */
	public void setChildEPCs(EPCListType value) {
		this.setElementValue("childEPCs", value);

	}

	/**
	 * Returns the value of field 'childEPCs'.
	 * 
	 * @return the value of field 'childEPCs'.
	 */
	public EPCListType getChildEPCs() {
		// Returns null when no childEPCs element was set, for example when the fast list was used
		// instead.
		return (EPCListType) getElementValue("childEPCs", "EPCListType");
	}

	/**
	 * Method removeChildEPCs.
	 * 
	 * @return true if at least one ChildEPCs has been removed from the content
	 *         of this choice. A false return value indicates that the child
	 *         content didn't contain any occurrence of element ChildEPCs to be
	 *         removed.
	 */
	public boolean removeChildEPCs() {
		return this.removeElement("childEPCs");
	}

	/**
	 * Set the value of field 'action'.
	 * 
	 * @param value
	 *            the value of field 'action'.
	 */
	public void setAction(ActionType value) {
		this.setElementValue("action", value);
	}

	/**
	 * Returns the value of field 'action'.
	 * 
	 * @return the value of field 'action'.
	 */
	public ActionType getAction() {
		return (ActionType) getElementValue("action", "ActionType"); 
	}

	/**
	 * Method removeAction.
	 * 
	 * @return true if at least one Action has been removed from the content of
	 *         this choice. A false return value indicates that the child
	 *         content didn't contain any occurrence of element Action to be
	 *         removed.
	 */
	public boolean removeAction() {
		return this.removeElement("action");
	}
}
