package com.ibm.atlas.soa.lasitemregistration;

/**
 * Remote service contract; every call may throw RemoteException for transport failures in addition
 * to AtlasSOAException from the service.
 */
public interface LasItemRegistration extends java.rmi.Remote {
   /**
    * Updates the properties and keywords values of a single item
    * within the Atlas system.
    * Note: The operation alters the attribute modifyDateTime to
    * the current system time.
    *
    * @param className Name of the UDOClass (for example "PictureUDO")
    * @param keywords array containing unordered KeywordValuePairs simillar to ones
    *                  used for querying (name, value)
    * @param opKeywords array containing unordered KeywordValuePairs simillar to ones
    *                  used for querying (name, value) to be used only for update of clasoptional attributes or internal fields
    * @param asset asset name
    * @param localeDesc Descriptor holding locale information
    * @return itemID object of the created or updated item
    * @throws RemoteException
    * @throws AtlasSOAException
    */
    public com.ibm.atlas.soa.lasitemregistration.ItemIDWithTimeStamp updateItem(java.lang.String className, com.ibm.atlas.adminobjects.lasitemregistration.KeywordValuePair[] keywords, com.ibm.atlas.adminobjects.lasitemregistration.KeywordValuePair[] opKeywords, java.lang.String[] asset, com.ibm.atlas.util.soa.lasitemregistration.LocaleDescriptor localeDesc) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.lasitemregistration.AtlasSOAException;
   /**
    * Deletes all Items which meet the conditions indicated through the keywords array
    * from the Atlas System
    *
    * @param className Name of the UDOClass (for example "PictureUDO")
    * @param keywords array containing unordered KeywordValuePairs simillar to ones used for querying (name, value)
    * @param localeDesc Descriptor holding locale information
    * @throws RemoteException
    * @throws AtlasSOAException
    */
    public void deleteItem(java.lang.String className, com.ibm.atlas.adminobjects.lasitemregistration.KeywordValuePair[] keywords, com.ibm.atlas.util.soa.lasitemregistration.LocaleDescriptor localeDesc) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.lasitemregistration.AtlasSOAException;
   /**
    * Creates a new item inside the Atlas system based on the
    * provided data.
    *
    * @param className Name of the UDOClass (for example "PictureUDO")
    * @param keywords array containing unordered KeywordValuePairs simillar to ones
    *                  used for querying (name, value)
    * @param oKeywords array containing unordered KeywordValuePairs simillar to ones
    *                  used for querying (name, value) to be used only for clasoptional attributes or internal fields.
    *                  The keywords passed through this array are applied to the item, but might not be applied to the 
    *                  object returned. The oKeywords array can be null.
    * @param asset asset name
    * @param localeDesc Descriptor holding locale information
    * @return itemID ID of the created or updated item
    * @throws RemoteException
    * @throws AtlasSOAException
    */
    public com.ibm.atlas.soa.lasitemregistration.ItemIDWithTimeStamp createItem(java.lang.String className, com.ibm.atlas.adminobjects.lasitemregistration.KeywordValuePair[] keywords, com.ibm.atlas.adminobjects.lasitemregistration.KeywordValuePair[] oKeywords, java.lang.String[] asset, com.ibm.atlas.util.soa.lasitemregistration.LocaleDescriptor localeDesc) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.lasitemregistration.AtlasSOAException;
   /**
    * Deletes all assets in the OBJECTLIST table which are owned by this item.
    * Afterwards, this method deletes the corresponding item from the database.
    * If the lasiInstance object's atlusedtagid attribute is a non-null value, the operation
    * attempts to delete it as well.
    * If the riInstance object's primary id does not correlate with any known
    * items, the call is ignored.
    *
    * @param itemID ID of the item to delete
    * @param lastUpdateTime last update time for optimistic concurrency
    * @param localeDesc Descriptor holding locale information
    * @throws RemoteException
    * @throws AtlasSOAException
    */
    public void deleteItemById(int itemID, java.lang.String lastUpdateTime, com.ibm.atlas.util.soa.lasitemregistration.LocaleDescriptor localeDesc) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.lasitemregistration.AtlasSOAException;
   /**
    * Creates or updates the properties, asset relation and final tags of an item based on the data provided from the caller. If the value for itemID argument is valid, that item is updated. Otherwise, a new item is created.
    * The item is assigned the tagID and lastUpdateTime, if provided, and the system-compliant data is stored into the database.
    * Historical elements are adjusted for any changed data.
    * The lastUpdateTime of the item is changed with the value of this case's update.
    *
    * @param itemID ID of the created or updated item
    * @param tagID external tag id
    * @param lastUpdateTime last update time for optimistic concurrency
    * @param localeDesc Descriptor holding locale information
    * @return itemID object containing the itemID and the lastUpdateTime
    * @throws RemoteException
    * @throws AtlasSOAException
    */
    public com.ibm.atlas.soa.lasitemregistration.ItemIDWithTimeStamp registerItem(int itemID, java.lang.String tagID, java.lang.String lastUpdateTime, com.ibm.atlas.util.soa.lasitemregistration.LocaleDescriptor localeDesc) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.lasitemregistration.AtlasSOAException;
   /**
    * Updates the properties and keywords values of the item with the given itemID.
    * The lastUpdateTime of the item is changed with the value of this case's update.
    *
    * @param itemID ID of the item to update
    * @param keywords array containing the KeywordValuePairs to be set to the item
    *          The itemprop must be one of the properties of the instance object.
    *          The itemprop argument is case insensitive.
    * @param oKeywords array with the optional/not valid keywords(see above)
    * @param asset asset name
    * @param lastUpdateTime last update time for optimistic concurrency
    * @param localeDesc Descriptor holding locale information
    * @return itemID object containing the itemID and the lastUpdateTime
    * @throws RemoteException
    * @throws AtlasSOAException
    */
    public com.ibm.atlas.soa.lasitemregistration.ItemIDWithTimeStamp updateItemById(int itemID, com.ibm.atlas.adminobjects.lasitemregistration.KeywordValuePair[] keywords, com.ibm.atlas.adminobjects.lasitemregistration.KeywordValuePair[] oKeywords, java.lang.String[] asset, java.lang.String lastUpdateTime, com.ibm.atlas.util.soa.lasitemregistration.LocaleDescriptor localeDesc) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.lasitemregistration.AtlasSOAException;
}
