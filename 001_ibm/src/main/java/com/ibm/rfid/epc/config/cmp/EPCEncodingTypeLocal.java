/*
 * Local EJB view of an encoding type, exposing only its description.
 */
package com.ibm.rfid.epc.config.cmp;

import javax.ejb.EJBLocalObject;

public interface EPCEncodingTypeLocal extends EJBLocalObject {

	public String getDescription();
	public void setDescription(String pDesc);
}
