package com.ibm.atlas.soa;

import com.ibm.atlas.adminobjects.KeywordValuePair;
import com.ibm.atlas.exception.webservices.AtlasSOAException;
import com.ibm.atlas.util.soa.LocaleDescriptor;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Service endpoint interface of the LasItemRegistration Web service. It
 * declares the Java methods of the LasItemRegistration portType.
 * 
 */
public interface LasItemRegistration_SEI extends Remote {
	/**
	 * Implementation of the createItem operation on the LasItemRegistration
	 * portType.
	 * 
	 * @param className
	 * @param keyPairs
	 * @param optionalPairs
	 * @param groups
	 * @param localeDescr
	 * @return
	 * @throws AtlasSOAException
	 * @throws java.rmi.RemoteException
	 */
	ItemIDWithTimeStamp createItem(String className, KeywordValuePair[] keyPairs, KeywordValuePair[] optionalPairs, java.lang.String[] groups, LocaleDescriptor localeDescr)
			throws AtlasSOAException, RemoteException;

	/**
	 * Implementation of the deleteItem operation on the LasItemRegistration
	 * portType.
	 * 
	 * @param className
	 * @param keyPairs
	 * @param localeDescr
	 * @throws AtlasSOAException
	 * @throws java.rmi.RemoteException
	 */
	void deleteItem(String className, KeywordValuePair[] keyPairs, LocaleDescriptor localeDescr) throws AtlasSOAException, RemoteException;

	/**
	 * Implementation of the deleteItemById operation on the
	 * LasItemRegistration portType.
	 * 
	 * @param itemID
	 * @param lastUpdateTime
	 * @param localeDescr
	 * @throws AtlasSOAException
	 * @throws java.rmi.RemoteException
	 */
	void deleteItemById(int itemID, java.lang.String lastUpdateTime, LocaleDescriptor localeDescr) throws AtlasSOAException, RemoteException;

	/**
	 * Implementation of the registerItem operation on the
	 * LasItemRegistration portType.
	 * 
	 * @param itemID
	 * @param tagID
	 * @param lastUpdateTime
	 * @param localeDescr
	 * @return
	 * @throws AtlasSOAException
	 * @throws java.rmi.RemoteException
	 */
	ItemIDWithTimeStamp registerItem(int itemID, java.lang.String tagID, java.lang.String lastUpdateTime, LocaleDescriptor localeDescr)
			throws AtlasSOAException, RemoteException;

	/**
	 * Implementation of the updateItem operation on the LasItemRegistration
	 * portType.
	 * 
	 * @param className
	 * @param keyPairs
	 * @param optionalPairs
	 * @param groups
	 * @param localeDescr
	 * @return
	 * @throws AtlasSOAException
	 * @throws java.rmi.RemoteException
	 */
	ItemIDWithTimeStamp updateItem(String className, KeywordValuePair[] keyPairs, KeywordValuePair[] optionalPairs, java.lang.String[] groups, LocaleDescriptor localeDescr)
			throws AtlasSOAException, RemoteException;

	/**
	 * Implementation of the updateItemById operation on the
	 * LasItemRegistration portType.
	 * 
	 * @param itemID
	 * @param keyPairs
	 * @param optPairs
	 * @param groups
	 * @param lastUpdateTime
	 * @param localeDescr
	 * @return
	 * @throws AtlasSOAException
	 * @throws java.rmi.RemoteException
	 */
	ItemIDWithTimeStamp updateItemById(int itemID, KeywordValuePair[] keyPairs, KeywordValuePair[] optPairs, java.lang.String[] groups, java.lang.String lastUpdateTime, LocaleDescriptor localeDescr)
			throws AtlasSOAException, RemoteException;
}
