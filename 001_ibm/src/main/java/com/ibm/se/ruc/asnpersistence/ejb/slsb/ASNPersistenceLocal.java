/*
 * Local EJB view of the ASN persistence operations. It persists an ASN from a URL and returns a
 * String, and it offers per-ASN-id calls to persist processed data, add or stop tag status, and
 * handle a timer.
 */
package com.ibm.se.ruc.asnpersistence.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import javax.ejb.Local;

@Local
public interface ASNPersistenceLocal {
	
	public String persistASN(String asnUrl) throws ReusableComponentException;

	public void persistProcessedASN(String asnId) throws ReusableComponentException;

	public void addTagStatus(String asnId, String tag, boolean isValidToPersist) throws ReusableComponentException;

	public void stopTagStatus(String asnId, boolean isValidToPersist) throws ReusableComponentException;

	public void handleTimer(String asnId) throws ReusableComponentException;

}
