package com.ibm.rfid.main.sysmgmt.ejb;

/**
 * Local interface for Enterprise Bean: DCControllerAgent
 */
public interface DCControllerAgentLocal extends javax.ejb.EJBLocalObject
{
	/**
	 * Local view of a controller agent row. It adds the relationship to its
	 * EntityTypeInstanceLocal.
	 */
	public static final String COPYRIGHT = 
		"Licensed Materials - Property of Examplesoft 5724-Y62 WebSphere Sensor Events (c) Copyright Examplesoft Inc. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
	
	/**
	 * Get accessor for persistent attribute: agent_name
	 */
	public String getAgent_name();
	/**
	 * Set accessor for persistent attribute: agent_name
	 */
	public void setAgent_name(String newAgent_name);
	/**
	 * Get accessor for persistent attribute: agent_pid
	 */
	public String getAgent_pid();
	/**
	 * Get accessor for persistent attribute: prop_name
	 */
	public String getProp_name();
	/**
	 * Get accessor for persistent attribute: prop_value
	 */
	public String getProp_value();
	/**
	 * Set accessor for persistent attribute: prop_value
	 */
	public void setProp_value(String newProp_value);
	/**
	 * Get accessor for persistent attribute: prop_type
	 */
	public String getProp_type();
	/**
	 * Set accessor for persistent attribute: prop_type
	 */
	public void setProp_type(String newProp_type);
	/**
	 * Get accessor for persistent attribute: prop_description
	 */
	public String getProp_description();
	/**
	 * Set accessor for persistent attribute: prop_description
	 */
	public void setProp_description(String newProp_description);    
	/**
	 * Get accessor for dependant attribute: entitytypeinstance
	 */
	public EntityTypeInstanceLocal getEntitytypeinstance();
	/**
	 * Set accessor for dependant attribute: entitytypeinstance
	 */
	public void setEntitytypeinstance(EntityTypeInstanceLocal newEntitytypeinstance);
	/**
	 * Set accessor for persistent attribute: agent_pid
	 */
	public void setAgent_pid(String newAgent_pid);
	/**
	 * Set accessor for persistent attribute: prop_name
	 */
	public void setProp_name(String newProp_name);
  
  	/**
  	 * Cardinality is held as a String.
  	 */
  	public String getCardinality();
  
  	public void setCardinality(String newCardinality);
  
  	/**
  	 * The required flag is held as a String.
  	 */
  	public String getIsRequired();

	 /**
  	* Set accessor for persistent attribute: isRequired
  	*/
	public void setIsRequired(String newIsRequired);
	
  /**
     * Get accessor for persistent attribute: Entity_type_instance_name
     */
   public String getEntity_type_instance_name();
   
   /**
    * The included flag is held as a String.
    */
   public String getIsIncluded();

   public void setIsIncluded(String newIsIncluded);
}
