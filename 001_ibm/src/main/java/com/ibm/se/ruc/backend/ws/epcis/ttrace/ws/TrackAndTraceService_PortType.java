/*
 * Declares the calls a client makes on the remote track and trace service. Each one returns plain
 * beans or EPC strings, and each can fail with RemoteException from the transport or with
 * ServiceException from the service.
 */
package com.ibm.se.ruc.backend.ws.epcis.ttrace.ws;

import com.ibm.se.ruc.backend.ws.epcis.ItemInfoType;
import com.ibm.se.ruc.backend.ws.epcis.ServiceException;
import com.ibm.se.ruc.backend.ws.epcis.TagInfoType;

import java.net.URI;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Calendar;

/**
 * Remote operations of the track and trace service: master data, aggregation parents and children
 * of EPCs, item and tag information, and the EPCs of business transactions.
 */
public interface TrackAndTraceService_PortType extends Remote {
    /**
     * Takes several EPCs at once and answers with an array of master data beans, while
     * getLocationInfo takes a single location code.
     */
    public CorrelatedMdmType[] getProductInfo(String[] epc) throws RemoteException, ServiceException;

    public CorrelatedMdmType getLocationInfo(String locationCode) throws RemoteException, ServiceException;

    /**
     * The parent calls return a single EPC, while the children calls return arrays.
     */
    public String getImmediateParent(String epc) throws RemoteException, ServiceException;

    public String[] getImmediateChildren(String epc) throws RemoteException, ServiceException;

    public String getRootParent(String epc) throws RemoteException, ServiceException;

    public String[] getLeafChildren(String epc) throws RemoteException, ServiceException;

    public ItemInfoType[] getItemInfo(String[] epc) throws RemoteException, ServiceException;

    public TagInfoType[] getTagInfo(String[] epc) throws RemoteException, ServiceException;

    /**
     * Selects the transactions of one type that fall between initialTime and finalTime.
     */
    public String[] getByTransactionType(URI transactionType, Calendar initialTime, Calendar finalTime)
            throws RemoteException, ServiceException;

    public String[] getByTransaction(URI transactionId) throws RemoteException, ServiceException;

    public String[] getTransactionItems(URI transactionType, URI transactionId) throws RemoteException, ServiceException;
}
