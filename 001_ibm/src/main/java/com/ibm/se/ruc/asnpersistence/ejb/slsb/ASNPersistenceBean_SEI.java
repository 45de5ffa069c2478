/*
 * A service endpoint interface that extends java.rmi.Remote. It declares the same five ASN
 * persistence methods, with the same signatures, as ASNPersistenceLocal and ASNPersistenceRemote.
 */
package com.ibm.se.ruc.asnpersistence.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.rmi.Remote;

public interface ASNPersistenceBean_SEI extends Remote{

	/**
	 * Only this method returns a value; the other four return void.
	 */
	public String persistASN(String asnUrl) throws ReusableComponentException;

	public void persistProcessedASN(String asnId) throws ReusableComponentException;

	public void addTagStatus(String asnId, String tag, boolean isValidToPersist) throws ReusableComponentException;

	public void stopTagStatus(String asnId, boolean isValidToPersist) throws ReusableComponentException;
	
	public void handleTimer(String asnId) throws ReusableComponentException;
	
}
