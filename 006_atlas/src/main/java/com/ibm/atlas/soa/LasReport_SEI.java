package com.ibm.atlas.soa;

import com.ibm.atlas.adminobjects.KeywordValuePair;
import com.ibm.atlas.exception.webservices.AtlasSOAException;
import com.ibm.atlas.util.soa.LocaleDescriptor;

public interface LasReport_SEI extends java.rmi.Remote
{
	/**
	 * Web service view of LasReportBean; both operations return nothing and report failure
	 * through AtlasSOAException, or RemoteException for the transport, as every remote method must.
	 */
	public void getTimeReportByTagId(String tagID, String zoneName, String startTime, String endTime, int maxHits, LocaleDescriptor localeDescriptor) throws AtlasSOAException, java.rmi.RemoteException;
    public void getTimeReportByZone(String zoneName, String className, KeywordValuePair[] classAtributes, String startTime, String endTime, LocaleDescriptor localeDescriptor) throws AtlasSOAException, java.rmi.RemoteException;
    
}
