package com.ibm.atlas.transactions;

import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.adminobjects.ClassItemProperties;
import com.ibm.atlas.adminobjects.Group;
import com.ibm.atlas.adminobjects.KeywordValuePair;
import com.ibm.atlas.adminobjects.LasPerformance;
import com.ibm.atlas.constant.Transaction;
import com.ibm.atlas.datamanager.CategoryManager;
import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.dbaccess.DBCategory;
import com.ibm.atlas.dbaccess.DBGroup;
import com.ibm.atlas.dbaccess.DBLasPerformance;
import com.ibm.atlas.dbaccess.DBServerTime;
import com.ibm.atlas.dbaccess.DBSubqTItemProp;
import com.ibm.atlas.dbaccess.DBTItem;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.event.base.TItemProperty;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.exception.dataaccess.AtlasDBTooManyRowsException;
import com.ibm.atlas.exception.dataaccess.AtlasDataException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.types.AtlasInteger;
import com.ibm.atlas.types.AtlasTypeFactory;

import java.io.IOException;
import java.io.StringReader;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * This class contains the transactions to create, view, update and delete
 * TItem objects.
 */
public class TItemUtils extends BaseTransactionHandler {

    final static String cpr = "Licensed Materials - Property of Sample Vendor\r\n" + "\r\n"
        + "(C) Copyright Sample Vendor Ltd. 2005, 2007 All Rights Reserved.\r\n" + "\r\n"
        + "US Government Users Restricted Rights - Use, duplication or\r\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "Sample Vendor Ltd.\r\n";

    private final static List itemPropertiesList = new ArrayList();
    static {
        // Item-level fields that travel with the optional pairs but are stored on the TItem
        // itself, not as item properties. updateTItemProperties skips them.
        itemPropertiesList.add("tagID");
        itemPropertiesList.add("parentTagID");
        itemPropertiesList.add("parentItemID");
        itemPropertiesList.add("HIERARCHICAL");

        itemPropertiesList.add("iconLink");
        itemPropertiesList.add("iconLabel");
        itemPropertiesList.add("groupModel");

        itemPropertiesList.add("edgeLength");

        itemPropertiesList.add("defaultGroup");
    }

    CategoryManager aCategoryManager = null;

    private boolean writePerformanceRecords = false;
    private DBLasPerformance dBLasPerformance = null;
    private LasPerformance aPerfRecord = null;

    private SystemPropertiesManager sPM = null;

    /**
     * Class constructor
     * 
     * @throws AtlasDBException
     */
    public TItemUtils() throws AtlasDBException {
        super();
        aCategoryManager = CategoryManager.getInstance();
        sPM = new SystemPropertiesManager(true);
        // Performance records are only written when the Performance4ImportUtility system property
        // is set; the record objects exist only in that case.
        writePerformanceRecords = sPM.getSystemProperty("Performance4ImportUtility", false);
        if (writePerformanceRecords) {
            dBLasPerformance = new DBLasPerformance();
            aPerfRecord = new LasPerformance();
            aPerfRecord.setComponent(6);
        }
    }

    /**
     * This method deletes a TItem object.
     * 
     * @param categoryName
     *            The name of the class the TItem is a member of.
     * @param keyKwPairs
     *            The key attribute list.
     * @param aLocale
     *            The client's locale file.
     * @return Returns True if the TItem has been deleted.
     * @throws AtlasException
     */
    public boolean deleteTItem(String categoryName, KeywordValuePair[] keyKwPairs, Locale aLocale)
        throws AtlasException {

        Category aCategory = null;
        List propList = null;
        List itemList = null;
        TItem aTItem = null;
        SaveTItems saveTItems = null;

        if (categoryName == null || keyKwPairs == null || keyKwPairs.length <= 0) {
            return false;
        }

        if (writePerformanceRecords) {
            aPerfRecord.setStep(Transaction.TRAN_PERF_START_DEL_IMPORT_UTIL);
            String perfParameters = "Class:" + categoryName + ";keyProps:" + Arrays.asList(keyKwPairs)
                + ";";
            // Parameters are capped for the performance record. The substring starts at index 1,
            // so the kept text is 511 characters long and lacks the first character.
            if (perfParameters.length() > 512) {
                aPerfRecord.setParameters(perfParameters.substring(1, 512));
            } else {
                aPerfRecord.setParameters(perfParameters);
            }
            dBLasPerformance.create(aPerfRecord);
        }

        setupConnection();

        aCategory = aCategoryManager.getCategoryByName(categoryName);
        if (aCategory == null) {
            release();
            throw new AtlasException(MessageCode.ATL04011E, new Object[] { categoryName }, null,
                "Class:" + categoryName + ";keyProps:" + Arrays.toString(keyKwPairs) + ";");
        }

        propList = createListFromKeyWordValuePair(keyKwPairs);
        if (propList == null || propList.size() <= 0) {
            release();
            throw new AtlasException(MessageCode.ATL04009E, new Object[] { categoryName }, null,
                "Class:" + categoryName + ";keyProps:" + Arrays.toString(keyKwPairs) + ";");
        }

        // The supplied keys must form exactly the key property list of the class definition,
        // otherwise the request is rejected.
        if (!aCategoryManager.comparePropertyLists(categoryName, true, propList)) {
            release();
            throw new AtlasException(MessageCode.ATL04009E, new Object[] { categoryName }, null,
                "Class:" + categoryName + ";keyProps:" + Arrays.toString(keyKwPairs) + ";");
        }

        if (writePerformanceRecords) {
            aPerfRecord.setStep(Transaction.TRAN_PERF_DEL_VERF_DONE);
            aPerfRecord.setParameters(null);
            dBLasPerformance.create(aPerfRecord);
        }

        // Key values are normalized into the class's stored form before they are used for the
        // database lookup.
        localizeValues(categoryName, true, propList, aLocale);

        DBSubqTItemProp aSubQTIP = new DBSubqTItemProp();
        // Refreshed before querying so the lookup sees the current item-property data.
        aSubQTIP.refreshTable();
        itemList = aSubQTIP.getTItems(aCategory.getCategoryId(), propList, false);

        if (writePerformanceRecords) {
            aPerfRecord.setStep(Transaction.TRAN_PERF_DEL_SEARCH_ITEM);
            aPerfRecord.setParameters("ItemList:" + String.valueOf(itemList.size()));
            dBLasPerformance.create(aPerfRecord);
        }

        // No matching item is reported as false rather than as an error.
        if (itemList.size() == 0) {
            release();
            return false;
        } else if (itemList.size() == 1) {
            aTItem = (TItem) itemList.get(0);
            // Deletion is done by flagging the item and saving it through SaveTItems with mode 25;
            // updates and creates use 24.
            aTItem.setDeleted(true);

            if (writePerformanceRecords) {
                aPerfRecord.setStep(Transaction.TRAN_PERF_DEL_ITEM);
                aPerfRecord.setParameters(String.valueOf(aTItem.getItemId()));
                dBLasPerformance.create(aPerfRecord);
            }

            saveTItems = new SaveTItems(aTItem, Transaction.TRAN_DELETE_TITEM);
            saveTItems.run();
        } else if (itemList.size() > 1) {
            release();
            throw new AtlasDBTooManyRowsException(MessageCode.ATL08010E, null, "\n Class: "
                + TItemUtils.class + " , Method: viewTItem \n"
                + "Too many DB objects returned. No:" + itemList.size());
        }

        if (writePerformanceRecords) {
            aPerfRecord.setStep(Transaction.TRAN_PERF_END_IMPORT_UTIL);
            String perfParameters = "Class:" + categoryName + ";keyProps:" + Arrays.toString(keyKwPairs)
                + ";";
            if (perfParameters.length() > 512) {
                aPerfRecord.setParameters(perfParameters.substring(1, 512));
            } else {
                aPerfRecord.setParameters(perfParameters);
            }
            dBLasPerformance.create(aPerfRecord);
        }

        release();
        return true;
    }

    /**
     * This method will return a specified TItem object.
     * 
     * @param itemID
     *            The Primary Key id of the item.
     * @param aLocale
     *            The client's locale
     * @param timeStamp
     *            The point in time to query
     * @return The TItem object in question.
     * @throws AtlasException
     */
    public TItem viewTItem(int itemID, Locale aLocale, Timestamp timeStamp) throws AtlasException {
        DBTItem dBTItem = null;
        TItem aTItem = null;

        // Negative ids return null without touching the connection.
        if (itemID < 0) {
            return aTItem;
        }

        setupConnection();

        if (writePerformanceRecords) {
            aPerfRecord.setTime(DBServerTime.getServerTimestamp());
            aPerfRecord.setStep(Transaction.TRAN_PERF_START_IMPORT_UTIL);
            aPerfRecord.setParameters("viewTItem: ItemID:" + String.valueOf(itemID));
            dBLasPerformance.create(aPerfRecord);
        }

        dBTItem = new DBTItem(transactionConnection);

        // Without a timestamp the current state is loaded; with one, the item as it stood at that
        // time.
        if (timeStamp == null) {
            aTItem = dBTItem.findByItemIDAll(itemID);
        } else {
            aTItem = dBTItem.findByItemIDAll(itemID, timeStamp);
        }

        if (aTItem != null) {
            localizedTItem(aTItem, aLocale);
        }

        if (writePerformanceRecords) {
            aPerfRecord.setStep(Transaction.TRAN_PERF_END_IMPORT_UTIL);
            dBLasPerformance.create(aPerfRecord);
        }

        release();
        return aTItem;
    }

    /**
     * This method will return a TItem object by a specified Tag id.
     * 
     * @param tagID
     *            The tag id of the item to return
     * @param aLocale
     *            The client's locale
     * @return The TItem object in question.
     * @throws AtlasException
     */
    public TItem viewTItem(String tagID, Locale aLocale) throws AtlasException {
        DBTItem dBTItem = null;
        TItem aTItem = null;

        if (tagID == null) {
            return aTItem;
        }

        setupConnection();
        // Create a AtlasPerformance object 
        if (writePerformanceRecords) {
            aPerfRecord.setTime(DBServerTime.getServerTimestamp());
            aPerfRecord.setStep(Transaction.TRAN_PERF_START_IMPORT_UTIL);
            aPerfRecord.setParameters("viewTItem: tagID:" + tagID);
            dBLasPerformance.create(aPerfRecord);
        }

        dBTItem = new DBTItem(transactionConnection);

        aTItem = dBTItem.findByTagIdAll(tagID);

        if (aTItem != null) {
            localizedTItem(aTItem, aLocale);
        }

        if (writePerformanceRecords) {
            aPerfRecord.setStep(Transaction.TRAN_PERF_END_IMPORT_UTIL);
            dBLasPerformance.create(aPerfRecord);
        }

        release();
        return aTItem;
    }

    /**
     * This method will return a specified TItem object.
     * 
     * @param categoryName
     *            The name of the class the TItem is a member of.
     * @param keyKwPairs
     *            The key attribute array.
     * @param includeSubClasses
     *            Determines if the search should include any subClasses of the
     *            main class
     * @param aLocale
     *            The client's locale file.
     * @param timestamp
     *            The point in time to query.
     * @return The TItem object in question.
     * @throws AtlasException
     */
    public TItem viewTItem(String categoryName, KeywordValuePair[] keyKwPairs,
        boolean includeSubClasses, Locale aLocale, Timestamp timestamp) throws AtlasException {
        DBCategory dbCat = null;
        Category aCategory = null;
        List propList = null;
        List itemList = null;
        TItem aTItem = null;

        if (categoryName == null || keyKwPairs == null || keyKwPairs.length <= 0) {
            return aTItem;
        }

        if (writePerformanceRecords) {
            aPerfRecord.setTime(DBServerTime.getServerTimestamp());
            aPerfRecord.setStep(Transaction.TRAN_PERF_START_VIEW_IMPORT_UTIL);
            String perfParameters = "Class:" + categoryName + ";keyProps:" + Arrays.toString(keyKwPairs)
                + ";";
            if (perfParameters.length() > 512) {
                aPerfRecord.setParameters(perfParameters.substring(1, 512));
            } else {
                aPerfRecord.setParameters(perfParameters);
            }
            dBLasPerformance.create(aPerfRecord);
        }

        setupConnection();

        // For a historical query the class definition is also read as of the timestamp rather than
        // from the CategoryManager cache.
        if (timestamp == null) {
            aCategory = aCategoryManager.getCategoryByName(categoryName);
        } else {
            dbCat = new DBCategory(transactionConnection);
            aCategory = dbCat.findByClassName(timestamp, categoryName);
        }

        if (aCategory != null) {
            propList = createListFromKeyWordValuePair(keyKwPairs);
            if (propList != null && propList.size() > 0) {

                // Without a timestamp the key properties must match the current class definition
                if (timestamp == null
                    && !aCategoryManager.comparePropertyLists(categoryName, true, propList)) {
                    release();
                    throw new AtlasException(MessageCode.ATL04009E, new Object[] { categoryName }, null,
                        "Class:" + categoryName + ";keyProps:" + Arrays.toString(keyKwPairs) + ";");
                }

                if (writePerformanceRecords) {
                    aPerfRecord.setStep(Transaction.TRAN_PERF_VIEW_VERF_DONE);
                    aPerfRecord.setParameters(null);
                    dBLasPerformance.create(aPerfRecord);
                }

                localizeValues(categoryName, true, propList, aLocale);

                itemList = new ArrayList();

                DBSubqTItemProp aSubQTIP = new DBSubqTItemProp();
                aSubQTIP.refreshTable();

                itemList = aSubQTIP.getTItems(aCategory.getCategoryId(), propList, includeSubClasses);

                if (itemList.size() == 1) {
                    aTItem = (TItem) itemList.get(0);
                    // Reload the item as it was at the given point in time
                    if (timestamp != null) {
                        // The subquery finds the item by its keys; this reloads its state at the
                        // timestamp, and the result can be null if the item did not exist then.
                        aTItem =
                            new DBTItem(transactionConnection).findByItemIDAll(aTItem.getItemId(),
                                timestamp);
                    }
                } else if (itemList.size() > 1) {
                    release();
                    throw new AtlasDBTooManyRowsException(MessageCode.ATL08010E, null, "\n Class: "
                        + TItemUtils.class + " , Method: viewTItem \n"
                        + "Too many DB objects returned. No:" + itemList.size());
                }

                if (writePerformanceRecords) {
                    aPerfRecord.setStep(Transaction.TRAN_PERF_VIEW_LOCAL_ITEM);
                    String perfParameters = String.valueOf(aTItem);
                    if (perfParameters.length() > 512) {
                        aPerfRecord.setParameters(perfParameters.substring(1, 512));
                    } else {
                        aPerfRecord.setParameters(perfParameters);
                    }
                    dBLasPerformance.create(aPerfRecord);
                }

                if (aTItem != null) {
                    localizedTItem(aTItem, aLocale);
                    // Called after localization so the localized values do not count as pending
                    // modifications.
                    aTItem.clearFlagVars();
                }
            }
        }

        if (writePerformanceRecords) {
            aPerfRecord.setStep(Transaction.TRAN_PERF_END_IMPORT_UTIL);
            aPerfRecord.setParameters(null);
            dBLasPerformance.create(aPerfRecord);
        }

        // This path never calls release, unlike the other view methods, so the connection opened
        // by setupConnection stays held. updateTitem and createTItem rely on this, because they
        // keep working on transactionConnection after calling it.
        return aTItem;
    }

    /**
     * This method modifies the TItem identified by the key attributes.
     * 
     * @param categoryName
     *            The name of the class the TItem is a member of.
     * @param keyWordPairs
     *            The key attribute list.
     * @param optKeyWordPairs
     *            The optional attributes for the items.
     * @param groupList
     *            The groups the items will belong to
     * @param clientLocale
     *            client Locale.
     * @return The TItem object in question.
     * @throws AtlasException
     */
    public TItem updateTitem(String categoryName, KeywordValuePair[] keyWordPairs,
        KeywordValuePair[] optKeyWordPairs, List groupList, Locale clientLocale)
        throws AtlasException {
        return updateTitem(categoryName, null, keyWordPairs, optKeyWordPairs, groupList, clientLocale);
    }

    /**
     * This method modifies a TItem identified by its item id, if given, or
     * otherwise by its key attributes.
     * 
     * @param categoryName
     *            The name of the class the TItem is a member of.
     * @param itemID
     *            The Primary Key id of the item.
     * @param keyWordPairs
     *            The key attribute list.
     * @param optKeyWordPairs
     *            The optional attributes for the items.
     * @param groupList
     *            The groups the items will belong to
     * @param clientLocale
     *            client Locale.
     * @return The TItem object in question.
     * @throws AtlasException
     */
    public TItem updateTitem(String categoryName, Integer itemID, KeywordValuePair[] keyWordPairs,
        KeywordValuePair[] optKeyWordPairs, List groupList, Locale clientLocale)
        throws AtlasException {

        DBGroup dBGroup = null;
        DBCategory dBCategory = null;
        DBTItem dBTItem = null;

        TItem updTItem = null;
        Category aCategory = null;

        SaveTItems saveTItems = null;
        String groupName = null;

        // Create a AtlasPerformance object 
        if (writePerformanceRecords) {
            aPerfRecord.setTime(DBServerTime.getServerTimestamp());
            aPerfRecord.setStep(Transaction.TRAN_PERF_START_UPD_IMPORT_UTIL);
            String perfParameters = "Class:" + categoryName
                + ";itemID:" + itemID + ";keyProps:"
                + Arrays.toString(keyWordPairs) + ";optKeyWordParis:" + Arrays.toString(optKeyWordPairs)
                + ";groups:" + groupList + ";";
            if (perfParameters.length() > 512) {
                aPerfRecord.setParameters(perfParameters.substring(1, 512));
            } else {
                aPerfRecord.setParameters(perfParameters);
            }
            dBLasPerformance.create(aPerfRecord);
        }

        setupConnection();

        dBCategory = new DBCategory(transactionConnection);
        dBGroup = new DBGroup(transactionConnection);

        // When an id is given, the item is loaded first, so its class can supply the category when
        // categoryName is null.
        if (itemID != null) {
            dBTItem = new DBTItem(transactionConnection);
            updTItem = dBTItem.findByItemIDAll(itemID.intValue());
        }

        //there was a category specified, make sure the item is from that category when found
        if (categoryName != null) {
            aCategory = dBCategory.findByClassName(categoryName);
        } else if (updTItem != null) {
            aCategory = dBCategory.findByCategoryId(updTItem.getClassId());
            categoryName = aCategory.getCategoryName();
        }

        // Fails when the class is unknown, or when an item found by id belongs to a different
        // class than the one named.
        if (aCategory == null || updTItem != null && updTItem.getClassId() != aCategory.getCategoryId()) {
            release();
            throw new AtlasException(MessageCode.ATL04002E, new Object[] { transActionID,
                categoryName }, null, "Class:" + categoryName
                + ";itemID:" + itemID + ";keyProps:"
                + Arrays.toString(keyWordPairs) + ";optKeyWordParis:" + Arrays.toString(optKeyWordPairs)
                + ";groups:" + groupList + ";");
        }

        if (writePerformanceRecords) {
            aPerfRecord.setStep(Transaction.TRAN_PERF_UPD_FIND_ITEM);
            aPerfRecord.setParameters(null);
            dBLasPerformance.create(aPerfRecord);
        }

        // Every key pair must have a non-blank value, even when the item is located by id.
        for (int i = 0; i < keyWordPairs.length; i++) {
            if (keyWordPairs[i].getValue() == null || keyWordPairs[i].getValue().trim().length() == 0) {
                release();
                throw new AtlasException(MessageCode.ATL04009E, new Object[] { aCategory
                    .getCategoryName() }, null, "Class:"
                    + aCategory.getCategoryName() + ";keyProps:"
                    + Arrays.toString(keyWordPairs) + ";");
            }
        }

        // Without an id the item is located by its key values; null is returned below if nothing
        // matches.
        if (itemID == null) {
            updTItem = viewTItem(categoryName, keyWordPairs, false, clientLocale, null);
        }

        try {
        if (updTItem != null) {
            //find out if item properties are modified
            if (providedProperty(optKeyWordPairs, "iconLabel")) {
                String value = findSOAProperty(optKeyWordPairs, "iconLabel");

                // iconLabel is only changed when the keyword is present; a present keyword with a
                // null value clears the field, and a new value is stored trimmed.
                if ((value == null && updTItem.getIconLabel() != null)
                    || (value != null && updTItem.getIconLabel() == null)
                    || (updTItem.getIconLabel() != null && !updTItem.getIconLabel().equals(value))) {
                    if (value != null) {
                        updTItem.setIconLabel(value.trim());
                    } else {
                        updTItem.setIconLabel(null);
                    }
                }
            }

            if (providedProperty(optKeyWordPairs, "iconLink")) {
                String value = findSOAProperty(optKeyWordPairs, "iconLink");

                if ((value == null && updTItem.getIconLink() != null)
                    || (value != null && updTItem.getIconLink() == null)
                    || (updTItem.getIconLink() != null && !updTItem.getIconLink().equals(value))) {
                    if (value != null) {
                        updTItem.setIconLink(value.trim());
                    } else {
                        updTItem.setIconLink(null);
                    }
                }
            }

            // An absent or blank edgeLength normalizes to empty and leaves the stored length
            // unchanged.
            String edgeLength =
                AtlasTypeFactory.getInstance("numeric",
                    findSOAProperty(optKeyWordPairs, "edgeLength"), clientLocale, true, false)
                    .getNormalizedValueAsString();
            if (edgeLength != null && !edgeLength.trim().equalsIgnoreCase("")) {
                try {
                    if (updTItem.getEdgeLength() != Double.parseDouble(edgeLength)) {
                        updTItem.setEdgeLength(Double.parseDouble(edgeLength));
                    }
                } catch (NumberFormatException e) {
                    throw new AtlasException(MessageCode.ATL04003E, new Object[] { transActionID,
                        edgeLength }, null, "Class:" + categoryName
                        + ";itemID:" + itemID + ";keyProps:"
                        + Arrays.toString(keyWordPairs) + ";optKeyWordParis:" + Arrays.toString(optKeyWordPairs)
                        + ";groups:" + groupList + ";");
                }
                if (!aCategory.isContainer()) {
                    Object[] args = new Object[] { categoryName };
                }
            }

            //set parent
            checkForContainer(updTItem, findSOAProperty(optKeyWordPairs, "parentTagID"),
                findSOAProperty(optKeyWordPairs, "parentItemID"), aCategory.getCategoryName(),
                clientLocale);

            // In the hierarchical model, which is the default when the property is unset, an item
            // belongs to a single group: the first existing one in the list. Missing names are
            // skipped, but if none exists the request fails. In the flat model every group must
            // exist.
            boolean isHierarchicalGroupModel = sPM.getSystemProperty("HierarchicalGroups", true);
            //set groups
            if (groupList != null) {
                Map groupMap = new HashMap();
                Group group = null;
                Iterator iter = groupList.iterator();
                while (iter.hasNext()) {
                    groupName = (String) iter.next();
                    group = dBGroup.findByGroupName(groupName);
                    if (group == null) {
                        if (!isHierarchicalGroupModel) {
                            throw new AtlasException(MessageCode.ATL04006E, new Object[] { groupList },
                                null, "Class:" + categoryName
                                    + ";itemID:" + itemID + ";keyProps:"
                                    + Arrays.toString(keyWordPairs) + ";optKeyWordParis:"
                                    + Arrays.toString(optKeyWordPairs) + ";groups:" + groupList + ";");
                        }
                    } else {
                        groupMap.put(group.getGroupId(), group);
                        if (isHierarchicalGroupModel) {
                            // the hierarchical group model uses only the first existing group
                            break;
                        }
                    }
                }

                if (isHierarchicalGroupModel && groupList.size() > 0 && groupMap.size() == 0) {
                    Iterator iter2 = groupList.iterator();
                    String names = "";
                    while (iter2.hasNext()) {
                        names = names + (String) iter2.next() + " ";
                    }
                    throw new AtlasException(MessageCode.ATL04007E, new Object[] { groupName }, null,
                        "Class:" + categoryName + ";itemID:" + itemID
                            + ";keyProps:" + Arrays.toString(keyWordPairs) + ";optKeyWordParis:"
                            + Arrays.toString(optKeyWordPairs) + ";groups:" + groupList + ";");
                }

                // Determine if the groups have changed.
                if (groupsHaveChanged(updTItem, groupMap)) {
                    updTItem.setGroups(groupMap);
                }
            } else {
                // Determine if the groups have changed.
                if (groupsHaveChanged(updTItem, null)) {
                    updTItem.setGroups(null);
                }
            }

            // Set the new tagID if it has been modified.
            if (providedProperty(optKeyWordPairs, "tagID")) {
                String value = findSOAProperty(optKeyWordPairs, "tagID");
                // A present tagID keyword with a null value clears the tag id; a new value is
                // stored trimmed.
                if ((value == null && updTItem.getTagId() != null)
                    || (value != null && updTItem.getTagId() == null)
                    || (updTItem.getTagId() != null && !updTItem.getTagId().equals(value))) {
                    if (value != null) {
                        updTItem.setTagId(value.trim());
                    } else {
                        updTItem.setTagId(null);
                    }
                }
            }

            if (writePerformanceRecords) {
                aPerfRecord.setStep(Transaction.TRAN_PERF_UPD_BASIC_VAL);
                aPerfRecord.setParameters(null);
                dBLasPerformance.create(aPerfRecord);
            }

            // Key values may only be changed when the item was addressed by id.
            updateTItemProperties(updTItem, keyWordPairs, optKeyWordPairs, aCategory, clientLocale,
                itemID != null);

            if (writePerformanceRecords) {
                aPerfRecord.setStep(Transaction.TRAN_PERF_UPD_UPD_ITEM);
                aPerfRecord.setParameters(null);
                dBLasPerformance.create(aPerfRecord);
            }

            saveTItems = new SaveTItems(updTItem, Transaction.TRAN_SAVE_TITEM);
            saveTItems.run();

            if (writePerformanceRecords) {
                aPerfRecord.setStep(Transaction.TRAN_PERF_END_IMPORT_UTIL);
                String perfParameters = updTItem.toString();
                if (perfParameters.length() > 512) {
                    aPerfRecord.setParameters(perfParameters.substring(1, 512));
                } else {
                    aPerfRecord.setParameters(perfParameters);
                }
                dBLasPerformance.create(aPerfRecord);
            }

            // Returns the item as SaveTItems holds it after saving, not the local updTItem.
            return saveTItems.getTItem();
        } else {
            return null;
        }
        } finally {
            release();
        }
    }

    /**
     * This method returns a True if the current groups are not the same as the
     * updated groups, False otherwise.
     * 
     * @param updTItem
     *            The Tltem being updated
     * @param groupMap
     *            The groups the item is a member of
     * @return Groupshave changed, True or False
     */
    private boolean groupsHaveChanged(TItem updTItem, Map groupMap) {
        if (updTItem == null) {
            return false;
        }

        // Treats a null map and an empty group set as equal, and otherwise compares the two sets
        // of group values in both directions, ignoring order.
        if (!updTItem.getGroups().values().isEmpty() && groupMap == null) {
            return true;
        } else if (updTItem.getGroups().values().isEmpty() && groupMap != null) {
            return true;
        } else if (updTItem.getGroups().values().isEmpty() && groupMap == null) {
            return false;
        } else {
            // groupMap cannot be null here: the null-with-non-empty and null-with-empty cases
            // return above.
            if (!updTItem.getGroups().values().containsAll(groupMap.values())
                || !groupMap.values().containsAll(updTItem.getGroups().values())) {
                return true;
            }
        }

        return false;
    }

    /**
     * This method updates a TItem with the new properties provided.
     * 
     * @param updTItem
     *            The TItem that is being updated.
     * @param keyPairs
     *            The key attribute list.
     * @param optKeyWordPairs
     *            The optional attributes for the items.
     * @param category
     *            The Category of the TItem.
     * @param clientLocale
     *            The client's Locale object.
     * @param allowKeyUpdate
     *            Indicates whether or not the key attribute values can be
     *            updated
     * @throws AtlasException
     */
    private void updateTItemProperties(TItem updTItem, KeywordValuePair[] keyPairs,
        KeywordValuePair[] optKeyWordPairs, Category category, Locale clientLocale,
        boolean allowKeyUpdate) throws AtlasException {

        List allPropOccurences;
        List allKWOccurences;

        if (updTItem == null) {
            return;
        }

        // Key values are only rewritten when the item was addressed by its item id; when it was
        // found by its key values, those keys must stay as they are.
        if (allowKeyUpdate && keyPairs != null) {
            updateKeyTItemProperties(updTItem, keyPairs, clientLocale);
        }

        List visitedKeywords = new ArrayList();
        //we have to walk through the list of key words represented in the opt
        //keyword pairs and determine if they are different from the values
        //in the TItem already. If they are, then we update the TItem accordingly.
        for (int i = 0; optKeyWordPairs != null && i < optKeyWordPairs.length; i++) {
            KeywordValuePair kwPair = optKeyWordPairs[i];

            // Each keyword is handled once even if repeated, because all its occurrences are
            // gathered below. Item-level fields such as tagID and iconLink are not stored as item
            // properties, so they are skipped here.
            if (visitedKeywords.contains(kwPair.getKeyword())
                || itemPropertiesList.contains(kwPair.getKeyword())) {
                continue;
            }
            visitedKeywords.add(kwPair.getKeyword());

            allKWOccurences = new ArrayList();

            for (int j = 0; j < optKeyWordPairs.length; j++) {
                if (optKeyWordPairs[j].getKeyword().equals(kwPair.getKeyword())) {
                    allKWOccurences.add(optKeyWordPairs[j].getValue());
                }
            }

            allPropOccurences = new ArrayList();
            //find out how many properties of this keyword exist in the TItem
            for (Iterator propIter = updTItem.getItemProperties().listIterator(); propIter
                .hasNext();) {
                TItemProperty prop = (TItemProperty) propIter.next();
                // Stored attribute names are matched case-insensitively, while occurrences in the
                // request are grouped with a case-sensitive equals.
                if (prop.getAttribute().equalsIgnoreCase(kwPair.getKeyword())) {
                    allPropOccurences.add(prop);
                }
            }

            // Values are only overwritten or appended, never removed: when the request carries
            // fewer occurrences than the item holds, this keyword is left unchanged.
            if (allKWOccurences.size() >= allPropOccurences.size()) {
                updateTItemProperty(updTItem, kwPair.getKeyword(), allPropOccurences,
                    allKWOccurences, clientLocale, category);
            }
        }

        // Runs after all updates so that mandatory-property checks see the item's final property
        // set.
        CategoryManager.getInstance().mandatoryPropertiesSet(category.getCategoryName(),
            convertTItemPropertiesToClassItemProperties(updTItem.getItemProperties()));
    }

    /**
     * This transforms a list of TItem property objects into a list of class
     * propery objects.
     * 
     * @param itemProperties
     *            The TItem property list
     * @return The converted list
     */
    private List convertTItemPropertiesToClassItemProperties(List itemProperties) {
        List result = new ArrayList();

        for (Iterator iter = itemProperties.listIterator(); iter.hasNext();) {
            ClassItemProperties ciProp = new ClassItemProperties();
            TItemProperty tProp = (TItemProperty) iter.next();
            ciProp.setPropertyName(tProp.getAttribute());
            ciProp.setValue(tProp.getValue());
            ciProp.setKeyProperty(tProp.isKeyProp());
            result.add(ciProp);
        }

        return result;
    }

    /**
     * This method updates the TItem with the properties specified
     * 
     * @param updTItem
     *            The TItem being modified
     * @param attribute
     *            The property name being updated
     * @param allPropOccurences
     *            The occurrances of the atribute in the TItem
     * @param allKWOccurences
     *            The occurrances of the attribute in the SOA request
     * @param clientLocale
     *            The client's locale object
     * @param category
     *            The class the TItem is a member of
     * @throws AtlasException
     */
    private void updateTItemProperty(TItem updTItem, String attribute, List allPropOccurences,
        List allKWOccurences, Locale clientLocale, Category category) throws AtlasException {

        // Pairs the i-th existing occurrence with the i-th supplied value. The caller only gets
        // here when there are at least as many supplied values as stored occurrences, so the
        // get(i) on allKWOccurences stays in range.
        for (int i = 0; allPropOccurences != null && i < allPropOccurences.size(); i++) {
            TItemProperty prop = (TItemProperty) allPropOccurences.get(i);
            String kwPair = (String) allKWOccurences.get(i);

            // The value is replaced only when it differs, null-aware, so a property that already
            // holds the requested value keeps its flag state.
            if ((prop.getValue() != null || kwPair != null)
                && (prop.getValue() == null && kwPair != null
                    || prop.getValue() != null && kwPair == null || !prop.getValue().equals(kwPair))) {
                prop.setValue(kwPair);
            }
        }

        // Surplus supplied values become new properties. For example, 2 stored occurrences and 3
        // supplied values give diff 1, and the third value is appended.
        int diff = allKWOccurences.size() - allPropOccurences.size();

        if (diff > 0) {
            TItemProperty newProp = null;

            for (int i = 0; i < diff; i++) {
                // The position is one past the current property count plus the loop offset. For
                // example, with 5 properties and diff 2 the new positions are 6 and 7.
                newProp =
                    createSOATItemProperty(category, attribute, (String) allKWOccurences.get(i
                        + allPropOccurences.size()), (updTItem.getItemProperties().size() + i + 1),
                        clientLocale);
                // A null return means the attribute is not declared in the class schema, so the
                // value is dropped without an error.
                if (newProp != null) {
                    updTItem.getItemProperties().add(newProp);
                }
            }
        }
    }

    /**
     * This method creates a TITemProperty object from the SOA Request
     * 
     * @param category
     *            The Class the property belongs to
     * @param attribute
     *            The attribute name
     * @param value
     *            The value of the attribute
     * @param position
     *            The position of the attribute
     * @param clientLocale
     *            The client's locale
     * @return The new TItemProperty
     * @throws AtlasException
     */
    private TItemProperty createSOATItemProperty(Category category, String attribute, String value,
        int position, Locale clientLocale) throws AtlasException {

        TItemProperty tItemProperty = new TItemProperty();

        tItemProperty.setAttOrder(position);
        tItemProperty.setAttribute(attribute);
        tItemProperty.setItemPos(position);
        tItemProperty.setKeyProp(false);

        Element xmlElement = findElementForClassAndAttribute(category, attribute);
        if (xmlElement == null) {
            return null;
        }
        tItemProperty.setType(xmlElement.getAttributeValue("type"));
        tItemProperty.setValue(verifyItemPropertyTypeAndValue(attribute, tItemProperty.getType(),
            value, true, clientLocale, null));
        tItemProperty.setUPropID(Integer.parseInt(xmlElement.getAttributeValue("upropid")));

        return tItemProperty;
    }

    /**
     * This method will find the class definition in the catetegory's attribute
     * schema for the specified property.
     * 
     * @param category
     *            The Class definition
     * @param attribute
     *            The property name to look for
     * @throws AtlasException
     * @return Element
     */
    private Element findElementForClassAndAttribute(Category category, String attribute)
        throws AtlasException {

        Element rootNode = null;
        Element propertiesNode = null;
        String attributeName = null;
        Element tempElement = null;
        int numProp;
        List propList = null;

        try {
            String attributeSchema = category.getAttributeSchema();
            SAXBuilder builder = new SAXBuilder();
            // external entities are not resolved
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Document properties = builder.build(new StringReader(attributeSchema));

            rootNode = properties.getRootElement();
            propertiesNode = rootNode.getChild("Properties");
            propList = propertiesNode.getChildren("Property");
            numProp = propList.size();
            for (int idx = 0; idx < numProp; idx++) {
                tempElement = (Element) propList.get(idx);
                attributeName = tempElement.getAttributeValue("name");

                // Property names in the schema are matched case-insensitively; the first match
                // wins.
                if (attribute.equalsIgnoreCase(attributeName))
                    return tempElement;
            }
        } catch (JDOMException exception) {
            throw new AtlasException(MessageCode.ATL08014E, null, exception, "Class:"
                + category.getCategoryName());
        } catch (IOException e) {
            throw new AtlasException(MessageCode.ATL08015E, null, e, "Class:"
                + category.getCategoryName());
        }

        // Reached when no Property element carries the requested name.
        return null;
    }

    /**
     * This method updates the key properties of the TItem.
     * 
     * @param updTItem
     *            The TItem to update
     * @param keyPairs
     *            The Key property list
     * @param clientLocale
     *            The client's locale
     */
    private void updateKeyTItemProperties(TItem updTItem, KeywordValuePair[] keyPairs,
        Locale clientLocale) {

        if (keyPairs == null) {
            return;
        }

        for (Iterator iter = updTItem.getItemProperties().listIterator(); iter.hasNext();) {
            TItemProperty prop = (TItemProperty) iter.next();
            for (int i = 0; i < keyPairs.length; i++) {
                // Only key properties are touched; the keyword match ignores case and so does the
                // value comparison, so a change of case alone in a key value is not applied.
                if (prop.isKeyProp() && keyPairs[i].getKeyword().equalsIgnoreCase(prop.getAttribute())) {
                    if (!keyPairs[i].getValue().equalsIgnoreCase(prop.getValue())) {
                        prop.setValue(keyPairs[i].getValue());
                    }
                }
            }
        }
    }

    /**
     * This method indicates whether a specific property has been provided in
     * the SOA request
     * 
     * @param propPairs
     *            The provided properties
     * @param property
     *            The property of interest
     * @return True if the requested property was sent in the SOA request
     */
    private boolean providedProperty(KeywordValuePair[] propPairs, String property) {
        boolean result = false;
        if (propPairs != null && propPairs.length > 0) {
            int arraySize = propPairs.length;
            for (int idx = 0; idx < arraySize; idx++) {
                // Keyword match ignores case; returns true even when the value is null, which lets
                // callers tell "clear this field" apart from "not sent".
                if (propPairs[idx].getKeyword().equalsIgnoreCase(property))
                    return true;
            }
        } else
            return false;

        return result;
    }

    /**
     * This method localizes all of the values of a TItem.
     * 
     * @param item
     *            The TItem to localize
     * @param aLocale
     *            The client's Locale
     * @throws AtlasException
     */
    private void localizedTItem(TItem item, Locale aLocale) throws AtlasException {

        List propList = null;
        TItemProperty aProperty = null;
        int listSize = -1;

        propList = item.getItemProperties();

        if (propList == null || propList.size() <= 0) {
            return;
        }

        listSize = propList.size();
        for (int idx = 0; idx < listSize; idx++) {
            aProperty = (TItemProperty) propList.get(idx);
            // Each value is rendered in the client's locale for display. Key properties pass false
            // as the fourth factory flag, the others true.
            aProperty.setValue(AtlasTypeFactory.getInstance(aProperty.getType(),
                aProperty.getValue(), aLocale, !aProperty.isKeyProp(), true).getStringValue());
            // Clears the change flags so the localized value is not seen as an edit.
            aProperty.clearFlagVars();
        }

    }

    /**
     * This method localizes all of the values of a list of ClasItemProperties.
     * 
     * @param categoryName
     *            The name of the class
     * @param keyProps
     *            Is the list a list of key properties
     * @param propList
     *            The list of properties to localize
     * @param locale
     *            The client's locale
     * @throws AtlasException
     */
    public void localizeValues(String categoryName, boolean keyProps, List propList, Locale locale)
        throws AtlasException {

        int propSize;
        List currentProps = null;
        int currentListSize;

        if (categoryName == null) {
            return;
        }

        if (keyProps) {
            currentProps = CategoryManager.getInstance().getKeyProperties(categoryName);
        } else {
            currentProps = CategoryManager.getInstance().getOptProperties(categoryName);
        }

        if (currentProps == null || currentProps.size() <= 0) {
            return;
        }

        currentListSize = currentProps.size();
        for (int idx = 0; idx < currentListSize; idx++) {
            propSize = propList.size();
            for (int idx2 = 0; idx2 < propSize; idx2++) {
                // Matches each class-defined property against the supplied list by exact,
                // case-sensitive name; supplied entries whose name matches no class property keep
                // their raw value. Key properties are normalized with the fourth factory flag
                // false and the fifth true, optional ones the other way round.
                if (((ClassItemProperties) propList.get(idx2)).getPropertyName().equals(
                    ((ClassItemProperties) currentProps.get(idx)).getPropertyName())) {
                    ((ClassItemProperties) propList.get(idx2)).setValue(AtlasTypeFactory
                        .getInstance(
                            ((ClassItemProperties) currentProps.get(idx)).getType(),
                            ((ClassItemProperties) propList.get(idx2)).getValue(),
                            locale,
                            ((ClassItemProperties) currentProps.get(idx)).isKeyProperty() == true ? false
                                : true,
                            ((ClassItemProperties) currentProps.get(idx)).isKeyProperty()).getNormalizedValueAsString());
                }
            }
        }

    }

    // Find the specific property value in the Key Value pair list provided 
    // in the SOA Request.
    /**
     * This method finds a SOA property and returns it's value.
     * 
     * @param propPairs
     *            The list of properties
     * @param property
     *            The property name to find
     * @return The requested property value
     */
    private String findSOAProperty(KeywordValuePair[] propPairs, String property) {
        String result = null;
        if (propPairs != null && propPairs.length > 0) {
            int arraySize = propPairs.length;
            for (int idx = 0; idx < arraySize; idx++) {
                // Returns the first match ignoring case; the result is null both when the keyword
                // is absent and when its value is null.
                if (propPairs[idx].getKeyword().equalsIgnoreCase(property))
                    return propPairs[idx].getValue();
            }
        } else
            return null;

        return result;
    }

    /**
     * This method creates a List of ClassItemPropertyObjects from a list of key
     * word pairs.
     * 
     * @param keyKwPairs
     *            The list of KeyWordValuePairs to transform
     * @return A List of ClassItemPropertyObjects
     */
    private List createListFromKeyWordValuePair(KeywordValuePair[] keyKwPairs) {
        ClassItemProperties aCIProp = null;
        List propList = new ArrayList();

        if (keyKwPairs == null) {
            return propList;
        }

        for (int idx = 0; idx < keyKwPairs.length; idx++) {
            aCIProp = new ClassItemProperties();
            aCIProp.setPropertyName(keyKwPairs[idx].getKeyword());
            aCIProp.setValue(keyKwPairs[idx].getValue());
            // All entries are marked as key properties, since this list is only built from key
            // pairs.
            aCIProp.setKeyProperty(true);
            propList.add(aCIProp);
        }

        return propList;
    }

    /**
     * This method creates the key properties for a TItem object.
     * 
     * @param keyProps
     *            The array of properties.
     * @param aCategory
     *            The Category of the TItem.
     * @param clientLocale
     *            The client's locale.
     * @return A TItemProperty list containing all of the to be key attributes.
     * @throws AtlasException
     */
    private List createSOATItemKeyProperties(KeywordValuePair[] keyProps, Category aCategory,
        Locale clientLocale) throws AtlasException {
        Element rootNode;
        Element keyPropertiesNode = null;
        String attributeName = null;
        String attributeValue = null;
        Element tempElement = null;
        int counter = 1;
        List propList = null;
        TItemProperty aProp = null;
        List result = new ArrayList();
        int numProp;

        try {
            String attributeSchema = aCategory.getAttributeSchema();
            SAXBuilder builder = new SAXBuilder();
            // external entities are not resolved
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Document properties = builder.build(new StringReader(attributeSchema));

            rootNode = properties.getRootElement();
            keyPropertiesNode = rootNode.getChild("KeyProperties");

            // A schema with key properties needs at least one supplied key pair, and a schema
            // without them accepts none. Either mismatch is rejected as invalid keys.
            if ((keyPropertiesNode == null && keyProps.length > 0)
                || (keyPropertiesNode != null && keyProps.length <= 0)) {
                throw new AtlasException(MessageCode.ATL04009E, new Object[] { aCategory
                    .getCategoryName() }, null, "Class:" + aCategory.getCategoryName()
                    + ";keyProps:" + Arrays.toString(keyProps) + ";");
            }

            if (keyPropertiesNode != null) {
                propList = keyPropertiesNode.getChildren("KeyProperty");

                numProp = propList.size();
                // The result follows the schema's KeyProperty order, not the request's order, and
                // positions start at 1.
                for (int idx = 0; idx < numProp; idx++) {
                    tempElement = (Element) propList.get(idx);
                    attributeName = tempElement.getAttributeValue("name");
                    attributeValue = null;

                    //get the value
                    for (int idx2 = 0; idx2 < keyProps.length; idx2++) {
                        // Keyword lookup is case-sensitive and takes the first match; extra
                        // supplied pairs that are not in the schema are ignored.
                        if (attributeName.equals(keyProps[idx2].getKeyword())) {
                            attributeValue = keyProps[idx2].getValue();
                            break;
                        }
                    }

                    // Every key declared in the schema must have a non-blank value.
                    if (attributeValue == null || attributeValue.trim().length() == 0) {
                        throw new AtlasException(MessageCode.ATL04009E, new Object[] { aCategory
                            .getCategoryName() }, null, "Class:"
                            + aCategory.getCategoryName() + ";keyProps:"
                            + Arrays.toString(keyProps) + ";");
                    }

                    aProp =
                        createSOATItemProperty(attributeName, attributeValue, tempElement, counter,
                            true, clientLocale, aCategory.getCategoryName());
                    result.add(aProp);
                    counter++;
                }

            }
        } catch (JDOMException exception) {
            throw new AtlasException(MessageCode.ATL08014E, null, exception, "Class:"
                + aCategory.getCategoryName() + ";keyProps:" + Arrays.toString(keyProps));
        } catch (IOException e) {
            throw new AtlasException(MessageCode.ATL08015E, null, e, "Class:"
                + aCategory.getCategoryName() + ";keyProps:" + Arrays.toString(keyProps));
        }

        return result;
    }

    /**
     * This method creates a List of TItemProperty objects for the TItem that is
     * being created.
     * 
     * @param keyWordPairs
     *            The array of keyword pairs
     * @param optKeyWordPairs
     *            The array of optional properties.
     * @param category
     *            The TItem's class
     * @param clientLocale
     *            The clients Locale.
     * @throws AtlasException
     * @return List of TItemProperty objects
     */
    private List createTItemProperties(KeywordValuePair[] keyWordPairs,
        KeywordValuePair[] optKeyWordPairs, Category category, Locale clientLocale)
        throws AtlasException {

        List result = new ArrayList();
        List optProps = null;

        //key properties
        List keyProps = createSOATItemKeyProperties(keyWordPairs, category, clientLocale);
        result.addAll(keyProps);

        checkMinMaxConstraintsAndCreateOptProps(optKeyWordPairs, category);

        //optional properties
        List optPairs =
            optKeyWordPairs == null ? new ArrayList() : Arrays.asList(optKeyWordPairs);
        optProps = createOptionalTItemProperties(optPairs, category, clientLocale);
        result.addAll(optProps);

        return result;
    }

    /**
     * This method creates a List of optional TItemProperty objects for the
     * TItem that is being created.
     * 
     * @param optPairs
     *            The optional properties
     * @param category
     *            The class of the TItem
     * @param clientLocale
     *            The client's Locale
     * @throws AtlasException
     * @return List of TItemProperty objects
     */
    private List createOptionalTItemProperties(List optPairs, Category category, Locale clientLocale)
        throws AtlasException {

        Element rootNode;
        Element propertiesNode;
        String attributeName;
        Element tempElement;
        int counter = 1;
        List propList = null;
        int numProp;
        TItemProperty aTItemProp;
        List result = new ArrayList();

        try {
            String attributeSchema = category.getAttributeSchema();
            SAXBuilder builder = new SAXBuilder();
            // external entities are not resolved
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Document properties = builder.build(new StringReader(attributeSchema));

            rootNode = properties.getRootElement();

            // The schema is parsed before this check, so a malformed schema still raises a parse
            // error even when there are no optional pairs.
            if (optPairs == null || optPairs.size() <= 0) {
                return result;
            }

            propertiesNode = rootNode.getChild("Properties");

            if (propertiesNode == null) {
                return result;
            }

            propList = propertiesNode.getChildren("Property");

            numProp = propList.size();

            // Every schema property produces at least one TItemProperty. A property with no
            // supplied value gets a single-space placeholder, and each repeated keyword produces
            // one property per occurrence.
            for (int idx = 0; idx < numProp; idx++) {
                attributeName = null;
                tempElement = (Element) propList.get(idx);
                attributeName = tempElement.getAttributeValue("name");

                List attrValues = new ArrayList();

                for (int idx2 = 0; idx2 < optPairs.size(); idx2++) {
                    if (attributeName.equals(((KeywordValuePair) optPairs.get(idx2)).getKeyword())) {
                        String value = ((KeywordValuePair) optPairs.get(idx2)).getValue();
                        // A null value is stored as a single space, the same placeholder used for
                        // properties that were not supplied.
                        value = value != null ? value : " ";

                        attrValues.add(value);
                    }
                }

                if (attrValues.size() > 0) {
                    for (Iterator attrIterator = attrValues.listIterator(); attrIterator.hasNext();) {
                        String value = (String) attrIterator.next();
                        aTItemProp =
                            createSOATItemProperty(attributeName, value, tempElement, counter,
                                false, clientLocale, category.getCategoryName());
                        result.add(aTItemProp);
                        // Positions continue across all properties of the class, starting at 1
                        // independently of the key properties' numbering.
                        counter++;
                    }
                } else {
                    aTItemProp =
                        createSOATItemProperty(attributeName, " ", tempElement, counter, false,
                            clientLocale, category.getCategoryName());
                    result.add(aTItemProp);
                    counter++;
                }
            }
        } catch (JDOMException exception) {
            throw new AtlasException(MessageCode.ATL08014E, null, exception, "Class:"
                + category.getCategoryName() + ";optKeyWordParis:" + optPairs + ";");
        } catch (IOException e) {
            throw new AtlasException(MessageCode.ATL08015E, null, e, "Class:"
                + category.getCategoryName() + ";optKeyWordParis:" + optPairs + ";");
        }

        return result;
    }

    /**
     * This method verifies that the provided optional attributes are consistent
     * with the repository schema, that min/max constraints have been set etc.
     * 
     * @param optKeyWordPairs
     *            An array of optional properties.
     * @param category
     *            The class the TItem belongs to.
     * @throws AtlasException
     */
    private void checkMinMaxConstraintsAndCreateOptProps(KeywordValuePair[] optKeyWordPairs,
        Category category) throws AtlasException {

        CategoryManager catMan = CategoryManager.getInstance();

        List ciPropList = convertKWPairsToCIPropsList(optKeyWordPairs);
        catMan.mandatoryPropertiesSet(category.getCategoryName(), ciPropList);
    }

    /**
     * This method converts a list of KeyWord value pairs to a list of class
     * item property objects.
     * 
     * @param optKeyWordPairs
     *            The KeyWordValuePair array.
     * @return The converted list
     */
    private List convertKWPairsToCIPropsList(KeywordValuePair[] optKeyWordPairs) {
        List result = new ArrayList();

        if (optKeyWordPairs == null) {
            return result;
        }

        for (int i = 0; i < optKeyWordPairs.length; i++) {
            ClassItemProperties ciProp = new ClassItemProperties();
            ciProp.setKeyProperty(false);
            ciProp.setPropertyName(optKeyWordPairs[i].getKeyword());
            ciProp.setValue(optKeyWordPairs[i].getValue());
            result.add(ciProp);
        }

        return result;
    }

    /**
     * This method returns one TItemProperty object.
     * 
     * @param attributeName
     *            The property name.
     * @param attributeValue
     *            The property value.
     * @param xmlElement
     *            The Class Property XML definition.
     * @param counter
     *            The property position.
     * @param keyprop
     *            Indicates a key property.
     * @param clientLocale
     *            The client's Locale object.
     * @param categoryName
     *            The TItem's class name.
     * @throws AtlasDataException
     * @return The requested TItemProperty object.
     */
    private TItemProperty createSOATItemProperty(String attributeName, String attributeValue,
        Element xmlElement, int counter, boolean keyprop, Locale clientLocale, String categoryName)
        throws AtlasDataException {

        TItemProperty tItemProperty = new TItemProperty();

        tItemProperty.setAttOrder(counter);
        tItemProperty.setAttribute(attributeName);
        tItemProperty.setItemPos(counter);
        tItemProperty.setKeyProp(keyprop);
        tItemProperty.setType(xmlElement.getAttributeValue("type"));
        // Key properties are passed as not optional (false, false) to the type factory, optional
        // ones as (true, true).
        tItemProperty.setValue(verifyItemPropertyTypeAndValue(attributeName, tItemProperty
            .getType(), attributeValue, !keyprop, clientLocale, categoryName));
        // upropid must be an integer attribute on the schema element, otherwise parseInt throws
        // NumberFormatException.
        tItemProperty.setUPropID(Integer.parseInt(xmlElement.getAttributeValue("upropid")));

        return tItemProperty;
    }

    /**
     * This method verifies that the property value and type are correct.
     * 
     * @param attrName
     *            The property name.
     * @param type
     *            The type.
     * @param attributeValue
     *            The property value.
     * @param keyprop
     *            Indicates a key property.
     * @param clientLocale
     *            The client's Locale object.
     * @param categoryName
     *            The TItem's class name.
     * @throws AtlasDataException
     * @return The verified attribute value.
     */
    private String verifyItemPropertyTypeAndValue(String attrName, String type,
        String attributeValue, boolean keyprop, Locale clientLocale, String categoryName)
        throws AtlasDataException {
        try {
            return AtlasTypeFactory.getInstance(type, attributeValue, clientLocale, keyprop, keyprop)
                .getNormalizedValueAsString();
        } catch (AtlasTypeException atEx) {
            // A type conversion failure is reported with the property name, the raw value, the
            // class and the type.
            throw new AtlasDataException(MessageCode.ATL04010E, new Object[] { attrName,
                attributeValue, categoryName, type }, atEx, "Class:" + categoryName + ";");
        }
    }

    /**
     * This method will create a single TItem object.
     * 
     * @param categoryName
     *            The TItem's class
     * @param keyWordPairs
     *            The array of required properties, used as object keys
     * @param optKeyWordPairs
     *            The array of optionla properties.
     * @param groupList
     *            The list of groups the TItem will belong to.
     * @param clientLocale
     *            The client's Locale
     * @throws AtlasException
     * @return The newly created TItem
     */
    public TItem createTItem(String categoryName, KeywordValuePair[] keyWordPairs,
        KeywordValuePair[] optKeyWordPairs, List groupList, Locale clientLocale)
        throws AtlasException {

        DBGroup dBGroup = null;
        DBCategory dBCategory = null;
        TItem newTItem = new TItem();
        Category aCategory = null;

        SaveTItems saveTItems = null;
        List propList = null;
        List tItemProperties = null;
        String groupName = null;

        // Create a AtlasPerformance object 
        if (writePerformanceRecords) {
            aPerfRecord.setTime(DBServerTime.getServerTimestamp());
            aPerfRecord.setStep(Transaction.TRAN_PERF_START_CRE_IMPORT_UTIL);
            String perfParameters = "Class:" + categoryName + ";keyProps:"
                + Arrays.toString(keyWordPairs) + ";optKeyWordParis:" + Arrays.toString(optKeyWordPairs)
                + ";groups:" + groupList + ";";
            if (perfParameters.length() > 512) {
                aPerfRecord.setParameters(perfParameters.substring(1, 512));
            } else {
                aPerfRecord.setParameters(perfParameters);
            }
            dBLasPerformance.create(aPerfRecord);
        }

        setupConnection();

        dBCategory = new DBCategory(transactionConnection);
        dBGroup = new DBGroup(transactionConnection);

        aCategory = dBCategory.findByClassName(categoryName);
        if (aCategory == null) {
            release();
            throw new AtlasException(MessageCode.ATL04002E, new Object[] { transActionID,
                categoryName }, null, "Class:" + categoryName + ";keyProps:"
                + Arrays.toString(keyWordPairs) + ";optKeyWordParis:" + Arrays.toString(optKeyWordPairs)
                + ";groups:" + groupList + ";");
        }

        propList = createListFromKeyWordValuePair(keyWordPairs);
        if (propList == null || propList.size() <= 0) {
            release();
            throw new AtlasException(MessageCode.ATL04009E, new Object[] { categoryName }, null,
                "Class:" + categoryName + ";keyProps:" + Arrays.toString(keyWordPairs)
                    + ";optKeyWordParis:" + Arrays.toString(optKeyWordPairs) + ";groups:" + groupList
                    + ";");
        }

        // If the item already exists throw an Exception!
        if (viewTItem(categoryName, keyWordPairs, false, clientLocale, null) != null) {
            release();

            throw new AtlasException(MessageCode.ATL04014E, new Object[] { keyWordPairs }, null,
                "Class:" + categoryName + ";keyProps:" + Arrays.toString(keyWordPairs)
                    + ";optKeyWordParis:" + Arrays.toString(optKeyWordPairs) + ";groups:" + groupList
                    + ";");
        }

        try {
        newTItem.setClassId(aCategory.getCategoryId());
        newTItem.setIconLabel(findSOAProperty(optKeyWordPairs, "iconLabel"));

        //verify icon
        newTItem.setIconLink(findSOAProperty(optKeyWordPairs, "iconLink"));
        // A missing or blank icon link falls back to the class's default icon.
        if (newTItem.getIconLink() == null || newTItem.getIconLink().trim().equalsIgnoreCase("")) {
            newTItem.setIconLink(aCategory.getIconLink());
        }

        //verify edge length
        String edgeLength =
            AtlasTypeFactory.getInstance("numeric",
                findSOAProperty(optKeyWordPairs, "edgeLength"), clientLocale, true, false)
                .getNormalizedValueAsString();
        if (edgeLength != null && !edgeLength.trim().equalsIgnoreCase("")) {
            try {
                newTItem.setEdgeLength(Double.parseDouble(edgeLength));
            } catch (NumberFormatException e) {
                throw new AtlasException(MessageCode.ATL04003E, new Object[] { transActionID,
                    edgeLength }, null, "Class:" + categoryName + ";keyProps:"
                    + Arrays.toString(keyWordPairs) + ";optKeyWordParis:"
                    + Arrays.toString(optKeyWordPairs) + ";groups:" + groupList + ";");
            }
            if (!aCategory.isContainer()) {
                Object[] args = new Object[] { categoryName };
            }
        } else if (aCategory.isContainer()) {
            newTItem.setEdgeLength(aCategory.getDefaultEdgeLength().doubleValue());
        }

        //verify parent
        checkForContainer(newTItem, findSOAProperty(optKeyWordPairs, "parentTagID"),
            findSOAProperty(optKeyWordPairs, "parentItemID"), categoryName, clientLocale);

        //verify group
        boolean isHierarchicalGroupModel = sPM.getSystemProperty("HierarchicalGroups", true);
        if (groupList != null) {
            Group group = null;
            Map groupMap = new HashMap();
            Iterator iter = groupList.iterator();

            while (iter.hasNext()) {
                groupName = (String) iter.next();
                group = dBGroup.findByGroupName(groupName);
                if (group == null) {
                    if (!isHierarchicalGroupModel) {
                        throw new AtlasException(MessageCode.ATL04006E, new Object[] { groupName },
                            null, "Class:" + categoryName + ";keyProps:"
                                + Arrays.toString(keyWordPairs) + ";optKeyWordParis:"
                                + Arrays.toString(optKeyWordPairs) + ";groups:" + groupList + ";");
                    }
                } else {
                    groupMap.put(group.getGroupId(), group);
                    if (isHierarchicalGroupModel)
                        break;
                    // don't do muliple groups in the case where there is 
                    // more than one group passen in and the  hierarchical group model is selected
                }
            }

            if (isHierarchicalGroupModel && groupList.size() > 0 && groupMap.size() == 0) {
                Iterator iter2 = groupList.iterator();
                String names = "";
                while (iter2.hasNext()) {
                    names = names + (String) iter2.next() + " ";
                }
                throw new AtlasException(MessageCode.ATL04007E, new Object[] { groupName }, null,"Class:" + categoryName + ";keyProps:"
                    + Arrays.toString(keyWordPairs) + ";optKeyWordParis:"
                    + Arrays.toString(optKeyWordPairs) + ";groups:" + groupList + ";");
            }
            // In the hierarchical model the map holds at most one group.
            newTItem.setGroups(groupMap);
        } else {
            newTItem.setGroups(null);
        }

        //set tagid
        newTItem.setTagId(findSOAProperty(optKeyWordPairs, "tagID"));

        tItemProperties = new ArrayList();
        // Create a AtlasPerformance object 

        if (writePerformanceRecords) {
            aPerfRecord.setStep(Transaction.TRAN_PERF_CRE_BASIC_VAL);
            aPerfRecord.setParameters(null);
            dBLasPerformance.create(aPerfRecord);
        }

        // Key properties come first, then the mandatory-property check, then one or more entries
        // for every optional property in the schema.
        tItemProperties =
            createTItemProperties(keyWordPairs, optKeyWordPairs, aCategory, clientLocale);

        newTItem.setItemProperties(tItemProperties);

        if (writePerformanceRecords) {
            aPerfRecord.setStep(Transaction.TRAN_PERF_CRE_CRE_ITEM);
            aPerfRecord.setParameters(null);
            dBLasPerformance.create(aPerfRecord);
        }

        saveTItems = new SaveTItems(newTItem, Transaction.TRAN_SAVE_TITEM);

        saveTItems.run();

        if (writePerformanceRecords) {
            aPerfRecord.setStep(Transaction.TRAN_PERF_END_IMPORT_UTIL);
            String perfParameters = saveTItems.getTItem().toString();
            if (perfParameters.length() > 512) {
                aPerfRecord.setParameters(perfParameters.substring(1, 512));
            } else {
                aPerfRecord.setParameters(perfParameters);
            }
            dBLasPerformance.create(aPerfRecord);
        }

        return saveTItems.getTItem();
        } finally {
            release();
        }
    }

    /**
     * This method sets a new parent TItem for the specified TItem object.
     * 
     * @param aTItem
     *            The TItem object
     * @param parentTagID
     *            The new parent Tag id
     * @param parentItemID
     *            The new parent ItemID
     * @param categoryName
     *            The parent TItem's class
     * @param clientLocale
     *            The client's Locale object
     * @throws AtlasException
     */
    private void checkForContainer(TItem aTItem, String parentTagID, String parentItemID,
        String categoryName, Locale clientLocale) throws AtlasException {

        DBTItem aDBTItem = new DBTItem(transactionConnection);
        DBCategory dBCategory = new DBCategory(transactionConnection);
        TItem contItem = null;
        Category cat = null;

        // If parentID is null or len 0
        if (parentTagID == null || parentTagID.trim().equalsIgnoreCase("")) {
            // If parentitemID is null or len 0
            if (parentItemID == null || parentItemID.trim().equalsIgnoreCase("")) {
                aTItem.setParentItemId(null);
                return;
            } // If parentitemID is not null and len != 0
            else {
                try {
                    AtlasInteger atInteger = (AtlasInteger) AtlasTypeFactory.getInstance("integer");
                    atInteger.setLocale(clientLocale);
                    atInteger.setStringValue(parentItemID);
                    // The id is parsed with the client's locale.
                    int localizedParentId = atInteger.getIntegerValue();
                    contItem = aDBTItem.findByItemID(localizedParentId);
                    if (contItem == null) {
                        throw new AtlasException(MessageCode.ATL04005E, new Object[] { categoryName,
                            parentTagID, parentItemID }, null, "Class:" + categoryName + ";aTItem:"
                            + aTItem.toString() + ";");
                    }
                } catch (NumberFormatException e) {
                    throw new AtlasException(MessageCode.ATL04016E, new Object[] { parentItemID },
                        null, "Class:" + categoryName + ";aTItem:" + aTItem.toString() + ";");
                }
            }
        } // if parentID is not null and len != 0 
        else {
            // The tag id takes precedence; if a parent id is also given, it must name the same
            // item, or the request is rejected.
            contItem = aDBTItem.findByTagId(parentTagID);

            if (contItem == null) {
                throw new AtlasException(MessageCode.ATL04005E, new Object[] { categoryName,
                    parentTagID, parentItemID }, null, "Class:" + categoryName + ";aTItem:"
                    + aTItem.toString() + ";");
            }

            // If parentitemID is not null and len != 0
            if (parentItemID != null && !parentItemID.trim().equalsIgnoreCase("")) {
                try {
                    AtlasInteger atInteger = (AtlasInteger) AtlasTypeFactory.getInstance("integer");
                    atInteger.setLocale(clientLocale);

                    atInteger.setStringValue(parentItemID);

                    int aItemID = atInteger.getIntegerValue();

                    if (aItemID != contItem.getItemId()) {
                        throw new AtlasException(MessageCode.ATL04015E, new Object[] { parentTagID,
                            parentItemID }, null, "Class:" + categoryName + ";aTItem:"
                            + aTItem.toString() + ";");
                    }
                } catch (NumberFormatException e) {
                    throw new AtlasException(MessageCode.ATL04016E, new Object[] { parentItemID },
                        null, "Class:" + categoryName + ";aTItem:" + aTItem.toString() + ";");
                }
            } // if parentitemID is not null and len != 0
        }

        cat = dBCategory.findByCategoryId(contItem.getClassId());

        // Only items of a container class can act as parents.
        if (cat.isContainer()) {
            aTItem.setParentItemId(contItem.getItemId());
            return;
        } else {
            throw new AtlasException(MessageCode.ATL04005E, new Object[] { categoryName,
                parentTagID, parentItemID }, null, "Class:" + categoryName + ";aTItem:"
                + aTItem.toString() + ";");
        }
    }
}
