/*
 * Declares the remote contract for event handling that the proxy and the SOAP stubs implement:
 * acknowledging, archiving, deleting, restoring and issuing events, and reading event XML or
 * messages. Events are picked in three ways: by a global id, by a filter given as keyword-value
 * pairs, or by an event passed as an XML string. One acknowledge variant takes a tag id instead.
 * Every method can fail with RemoteException for transport errors, and all except issueEvent also
 * declare AtlasSOAException.
 */
package com.ibm.atlas.soa.laseventhandling;

/**
 * Extends java.rmi.Remote so JAX-RPC can hand it out as a port through Service.getPort, which is
 * also why every method must declare RemoteException.
 */
public interface LasEventHandling extends java.rmi.Remote {
    public void acknowledgeEvent(java.lang.String globalId, java.lang.String user, com.ibm.atlas.util.soa.laseventhandling.LocaleDescriptor localeDescr) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException;
    
    /**
     * Takes a filter as keyword-value pairs and returns its result in the same array type, so
     * request and reply share one shape.
     */
    public com.ibm.atlas.adminobjects.laseventhandling.KeywordValuePair[] getEventXMLForFilter(com.ibm.atlas.adminobjects.laseventhandling.KeywordValuePair[] kwPairs, com.ibm.atlas.util.soa.laseventhandling.LocaleDescriptor localeDescr) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException;

    public void deleteEventForFilter(com.ibm.atlas.adminobjects.laseventhandling.KeywordValuePair[] kwPairs, com.ibm.atlas.util.soa.laseventhandling.LocaleDescriptor localeDescr) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException;
    
    public void archiveEventForFilter(com.ibm.atlas.adminobjects.laseventhandling.KeywordValuePair[] kwPairs, java.lang.String target, com.ibm.atlas.util.soa.laseventhandling.LocaleDescriptor localeDescr) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException;
    
    /**
     * The three Cbe variants take only the XML string, and unlike the id and filter variants they
     * take no LocaleDescriptor.
     */
    public void deleteEventCbe(java.lang.String xmlCbe) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException;
    
    public void acknowledgeEventForTag(java.lang.String tagID, java.lang.String user, com.ibm.atlas.util.soa.laseventhandling.LocaleDescriptor localeDescr) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException;
    
    public void acknowledgeEventForFilter(com.ibm.atlas.adminobjects.laseventhandling.KeywordValuePair[] kwPairs, java.lang.String user, com.ibm.atlas.util.soa.laseventhandling.LocaleDescriptor localeDescr) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException;

    public void archiveEventCbe(java.lang.String xmlCbe) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException;

    /**
     * Declares only RemoteException, so callers of issueEvent never receive AtlasSOAException as a
     * checked exception.
     */
    public void issueEvent(com.ibm.atlas.adminobjects.laseventhandling.KeywordValuePair[] kwPairs, com.ibm.atlas.util.soa.laseventhandling.LocaleDescriptor localeDescr) throws java.rmi.RemoteException;

    public void archiveEvent(java.lang.String globalId, java.lang.String targ, com.ibm.atlas.util.soa.laseventhandling.LocaleDescriptor localeDescr) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException;
    
    public void acknowledgeEventCbe(java.lang.String xmlCbe) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException;
   
    public void deleteEvent(java.lang.String globalId, com.ibm.atlas.util.soa.laseventhandling.LocaleDescriptor localeDescr) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException;

    public com.ibm.atlas.adminobjects.laseventhandling.KeywordValuePair[] getEventMsgForFilter(com.ibm.atlas.adminobjects.laseventhandling.KeywordValuePair[] kwPairs, com.ibm.atlas.util.soa.laseventhandling.LocaleDescriptor localeDescr) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException;
    
    public void restoreEvent(java.lang.String targ, com.ibm.atlas.util.soa.laseventhandling.LocaleDescriptor localeDescr) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException;
}
