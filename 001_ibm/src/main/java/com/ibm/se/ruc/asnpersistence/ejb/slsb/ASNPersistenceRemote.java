/*
 * Remote EJB view with the same five signatures as ASNPersistenceLocal, for clients outside the
 * local container.
 */
package com.ibm.se.ruc.asnpersistence.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import javax.ejb.Remote;

@Remote
public interface ASNPersistenceRemote {
	
	public String persistASN(String asnUrl) throws ReusableComponentException;
	
	public void persistProcessedASN(String asnId) throws ReusableComponentException;

	public void addTagStatus(String asnId, String tag, boolean isValidToPersist) throws ReusableComponentException;

	public void stopTagStatus(String asnId, boolean isValidToPersist) throws ReusableComponentException;

	/**
	 * Like persistProcessedASN, handleTimer takes only the ASN id.
	 */
	public void handleTimer(String asnId) throws ReusableComponentException;


}
