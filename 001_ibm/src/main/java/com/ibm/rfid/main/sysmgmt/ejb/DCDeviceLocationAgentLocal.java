/*
 * Local view of a container-managed entity that holds one named property of an agent. It stores
 * the property's value, type, description, cardinality and required and included flags, and links
 * to an entity type instance. Callers get it from DCDeviceLocationAgentLocalHome and read or
 * change fields in the same JVM, with no remote exceptions.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import javax.ejb.EJBLocalObject;

public interface DCDeviceLocationAgentLocal extends EJBLocalObject {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public String getAgent_name();

	public void setAgent_name(String agent_name);

	public String getAgent_pid();

	public void setAgent_pid(String agent_pid);

	public String getProp_name();

	public String getProp_value();

	public void setProp_value(String prop_value);

	public String getProp_type();

	public void setProp_type(String prop_type);

	public String getProp_description();

	public void setProp_description(String prop_description);

	/**
	 * This relationship accessor is declared only on the local view, as EJB 2.x allows
	 * relationship types only on local interfaces.
	 */
	public EntityTypeInstanceLocal getEntitytypeinstance();

	public void setEntitytypeinstance(EntityTypeInstanceLocal entitytypeinstance);

	public void setProp_name(String prop_name);

	public String getCardinality();

	public void setCardinality(String cardinality);

	public String getIsRequired();

	public void setIsRequired(String isRequired);

	/**
	 * No setter is declared, so this value is read-only through this view.
	 */
	public String getEntity_type_instance_name();

	public String getIsIncluded();

	public void setIsIncluded(String isIncluded);

}
