/*
 * Local EJB view of an input type, with a getter and setter each for description, encoding type
 * and name.
 */
package com.ibm.rfid.epc.config.cmp;

import javax.ejb.EJBLocalObject;

public interface EPCInputTypeLocal extends EJBLocalObject {

	public String getDescription();
	public void setDescription(String pDesc);
	public String getEncodingType();
	public void setEncodingType(String pDesc);
	public String getName();
	public void setName(String pDesc);
}
