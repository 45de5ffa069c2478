/*
 * Remote endpoint interface declaring the same three operations as LasEventHandlingBean. Each
 * operation takes a LocaleDescriptor, which the bean uses when translating errors, and each may
 * also throw RemoteException.
 */
package com.ibm.atlas.soa;

import com.ibm.atlas.adminobjects.KeywordValuePair;
import com.ibm.atlas.exception.webservices.AtlasSOAException;
import com.ibm.atlas.util.soa.LocaleDescriptor;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface LasEventHandling_SEI extends Remote {
  
	/**
	 * Declares throws Exception, matching LasEventHandlingBean.issueEvent.
	 */
	public void issueEvent(KeywordValuePair keywords[], LocaleDescriptor localDescModel) throws Exception, RemoteException;
  
  public void acknowledgeEvent(String id, String user, LocaleDescriptor localeDesc) throws AtlasSOAException, RemoteException;
  public void acknowledgeEventForTag(java.lang.String tagId, java.lang.String user, LocaleDescriptor localeDesc) throws AtlasSOAException, RemoteException;
}
