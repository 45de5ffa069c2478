package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.adminobjects.Group;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.event.base.TItemProperty;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;
import com.ibm.se.ruc.assetmgmt.ejb.slsb.AssetManagementRemote;
import com.ibm.se.ruc.utils.assets.Asset;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Database access class which integrates with Asset Management RUC
 * 
 * @see com.ibm.atlas.event.base.TItem
 */

public class DBTItemWithAssetMgmtRUC {

    /**
     * find items by category Id and sort the records returned in with tag id on
     * sortAscendingTagId.
     * 
     * @param sortAscendingTagId
     *            Flag to indicate sort ascending/decending order for the
     *            records returned.
     * @return List List of populated records matching the criteria, sorted by
     *         tag id.
     * @throws AtlasDBException
     */
    public List findByCategoryId(int categoryId, final boolean sortAscendingTagID) throws com.ibm.atlas.exception.dataaccess.AtlasDBException {
        // The name string is final so the local comparator class below can use it in its trace
        // call.
        final String methodName = "findByCategoryId(int categoryId, boolean sortAscendingTagID)";

        if (RuntimeLogger.singleton().isTraceEnabled())
            RuntimeLogger.singleton().traceEntry(this, methodName);

        // Loads the items unsorted; sorting happens in place on this same list, and the same list
        // is returned.
        List tItems = findByCategoryId(categoryId);

        // Local class so it can read the final sortAscendingTagID flag of this call; each call
        // builds its own comparator.
        class TItemComparator implements Comparator<TItem> {

            @Override
            public int compare(TItem item1, TItem item2) {

                if ((item1 == null || item2 == null) && RuntimeLogger.singleton().isTraceEnabled()) {
                    RuntimeLogger.singleton().trace(this, methodName,"Tag Id is null in items " + item1.getItemId() + " or " + item2.getItemId());
                }

                // Reverses order by negating the String comparison. For tag ids "A1" and "B2",
                // compareTo gives -1, so ascending returns -1 and descending returns 1. Equal tags
                // give 0 either way, and Collections.sort is stable, so equal tags keep the order
                // from the lookup. An item without tag sorts as the database sorts a null, high.
                return (sortAscendingTagID ? 1 : -1)* Comparator.nullsLast(Comparator.<String>naturalOrder()).compare(item1.getTagId(), item2.getTagId());
            }
        }

        // Sorts the returned list itself rather than a copy, so callers get the reordered
        // instance.
        if (tItems != null)
            Collections.sort(tItems, new TItemComparator());

        if (RuntimeLogger.singleton().isTraceEnabled())
            RuntimeLogger.singleton().traceExit(this, methodName);
        return tItems;
    }

    /**
     * findByCategoryId().
     * 
     * @return List List of populated records matching the criteria. Null if
     *         the category is not found.
     * @throws AtlasDBException
     * @param categoryId
     *            (int)
     */

    public List findByCategoryId(int categoryId) throws com.ibm.atlas.exception.dataaccess.AtlasDBException {

        final String methodName = "findByCategoryId(int categoryId)";

        if (RuntimeLogger.singleton().isTraceEnabled())
            RuntimeLogger.singleton().traceEntry(this, methodName);
        try {
            // The bean stays null when the lookup throws, and the whole method then falls through
            // to return null.
            AssetManagementRemote assetMgmtBean = null;
            try {
                assetMgmtBean = AssetManagementRUCUtils.getAssetManagementRUCBean();
            } catch (ReusableComponentException ex) {
                StackTraceElement ste[] = ex.getStackTrace();
                AtlasDBException exception = new AtlasDBException(AssetManagementRUCUtils.ASSETMGMTRUCBEAN_NOT_FOUND);
                exception.setStackTrace(ste);
            }
            if (assetMgmtBean != null) {
                // The category id is resolved to an asset type name first, because assets are
                // fetched by type name, not by id.
                String assetTypeName = assetMgmtBean.getAssetTypeName(categoryId);
                // A null type name means no such category, which the method reports as null. An
                // existing category with no assets gives an empty list instead.
                if (assetTypeName != null) {
                    if (RuntimeLogger.singleton().isTraceEnabled())
                        RuntimeLogger.singleton().trace(this, methodName,"Found category name for category id  " + categoryId + " : " + assetTypeName);
                        
                    List<Asset> assets = assetMgmtBean.getAssetsByAssetType(assetTypeName);
                    List<TItem> tItems = new ArrayList<TItem>();
                    // Output order follows the order the bean returns the assets in, one TItem per
                    // asset.
                    for (Asset asset : assets) {
                        TItem item = AssetManagementRUCUtils.convertAssetToTItem(asset);
                        tItems.add(item);
                    }
                    return tItems;
                } else {
                    if (RuntimeLogger.singleton().isTraceEnabled())
                        RuntimeLogger.singleton().trace(this, methodName,"Can't find the category with id " + categoryId);
                        
                    // Returns without the exit trace, so the trace shows an entry with no matching
                    // exit for an unknown category.
                    return null;
                }
            }
        } catch (ReusableComponentException ex) {
            StackTraceElement ste[] = ex.getStackTrace();
            AtlasDBException exception = new AtlasDBException("Error with findByCategoryId");
            exception.setStackTrace(ste);
        } 
        

        if (RuntimeLogger.singleton().isTraceEnabled())
            RuntimeLogger.singleton().traceExit(this, methodName);
        // Reached only when the bean could not be obtained or a bean call failed. The caller then
        // gets null, the same result as an unknown category.
        return null;
    }

    /**
     * findChildrenByParentId().
     * 
     * @return List List of populated records matching the criteria. Empty if
     *         record not found.
     * @throws AtlasDBException
     * @param parentId
     *            (int)
     */

    public List findChildrenByParentId(int parentId) throws com.ibm.atlas.exception.dataaccess.AtlasDBException {

        final String methodName = "findByCategoryId(int parentId)";

        if (RuntimeLogger.singleton().isTraceEnabled())
            RuntimeLogger.singleton().traceEntry(this, methodName);
        try {
            AssetManagementRemote assetMgmtBean = null;
            try {
                assetMgmtBean = AssetManagementRUCUtils.getAssetManagementRUCBean();
            } catch (ReusableComponentException ex) {
                StackTraceElement ste[] = ex.getStackTrace();
                AtlasDBException exception = new AtlasDBException(AssetManagementRUCUtils.ASSETMGMTRUCBEAN_NOT_FOUND);
                exception.setStackTrace(ste);
            }
            if (assetMgmtBean != null) {

                // Only direct children are returned; each id costs one more remote call to fetch
                // the asset.
                List<Integer> assetIds = assetMgmtBean.findAssetsByParentId(parentId);
                List<TItem> tItems = new ArrayList<TItem>();
                for (Integer assetId : assetIds) {
                    Asset asset = assetMgmtBean.getAssetById(assetId);
                    TItem item = AssetManagementRUCUtils.convertAssetToTItem(asset);
                    tItems.add(item);
                }
                // An empty list means the parent has no children. Null means the bean was
                // unavailable or a call failed.
                return tItems;
            }
        } catch (ReusableComponentException ex) {
            StackTraceElement ste[] = ex.getStackTrace();
            AtlasDBException exception = new AtlasDBException("Error with findByContainerId");
            exception.setStackTrace(ste);
        }

        if (RuntimeLogger.singleton().isTraceEnabled())
            RuntimeLogger.singleton().traceEntry(this, methodName);

        return null;
    }

    /**
     * The items that the container can take in, ordered by class: all items but the container,
     * the items in it (at any depth) and the items it is in (its container, theirs, ...).
     */
    public List findContainableItemsByContainerId(int containerId) throws com.ibm.atlas.exception.dataaccess.AtlasDBException {
        final String methodName = "findContainableItemsByContainerId";

        if (RuntimeLogger.singleton().isTraceEnabled())
            RuntimeLogger.singleton().traceEntry(this, methodName);
        List<TItem> tItems = new ArrayList<TItem>();
        try {
            AssetManagementRemote assetMgmtBean = AssetManagementRUCUtils.getAssetManagementRUCBean();
            List<Integer> excludedIds = new ArrayList<Integer>();
            for (Asset asset : assetMgmtBean.findAssets(null, false, null, null, containerId, true)) {
                excludedIds.add(asset.getAssetId());
            }
            for (Integer assetId = containerId; assetId != null; assetId = assetMgmtBean.getAssetById(assetId).getParentAssetId()) {
                excludedIds.add(assetId);
            }
            for (Asset asset : assetMgmtBean.findAssets(null, false, null, null, null, false)) {
                if (!excludedIds.contains(asset.getAssetId()))
                    tItems.add(AssetManagementRUCUtils.convertAssetToTItem(asset));
            }
            Collections.sort(tItems, Comparator.comparingInt(TItem::getClassId));
        } catch (ReusableComponentException ex) {
            StackTraceElement ste[] = ex.getStackTrace();
            AtlasDBException exception = new AtlasDBException("Error with findContainableItemsByContainerId");
            exception.setStackTrace(ste);
            throw exception;
        }

        if (RuntimeLogger.singleton().isTraceEnabled())
            RuntimeLogger.singleton().traceExit(this, methodName);
        return tItems;
    }

    /**
     * find items by group Id returns List of populated records matching the
     * criteria.
     * 
     * @param groupId
     *            (int)
     * @return List List of populated records matching the criteria. Null if
     *         the group is not found.
     * @throws AtlasDBException
     */
    public List findByGroupId(int groupId) throws com.ibm.atlas.exception.dataaccess.AtlasDBException {

        final String methodName = "findByGroupId";

        if (RuntimeLogger.singleton().isTraceEnabled())
            RuntimeLogger.singleton().traceEntry(this, methodName);
        try {
            AssetManagementRemote assetMgmtBean = null;
            try {
                assetMgmtBean = AssetManagementRUCUtils.getAssetManagementRUCBean();
            } catch (ReusableComponentException ex) {
                StackTraceElement ste[] = ex.getStackTrace();
                AtlasDBException exception = new AtlasDBException(AssetManagementRUCUtils.ASSETMGMTRUCBEAN_NOT_FOUND);
                exception.setStackTrace(ste);
            }
            if (assetMgmtBean != null) {
                // The group name, not the group id, is the key stored on the assets, so the group
                // record is read from the database first.
                Group group = new DBGroup().findByGrpID(groupId);
                if (group != null) {
                    String groupName = group.getGroupName();
                    // Hashtable rejects null values, so a group whose name is null makes put throw
                    // NullPointerException.
                    Map groupProperty = new Hashtable();
                    groupProperty.put(AssetManagementRUCUtils.LAS_GROUP_NAME, groupName);
                    // Matches assets whose LAS_GROUP_NAME property equals the group name; two
                    // groups sharing a name would return each other's assets.
                    List<Integer> assetIds = assetMgmtBean.findAssetsByProperties(groupProperty);
                    List<TItem> tItems = new ArrayList<TItem>();

                    for (Integer assetId : assetIds) {
                        Asset asset = assetMgmtBean.getAssetById(assetId);

                        TItem item = AssetManagementRUCUtils.convertAssetToTItem(asset);
                        tItems.add(item);
                    }
                    return tItems;
                } else {
                    if (RuntimeLogger.singleton().isTraceEnabled())
                        RuntimeLogger.singleton().trace(this, methodName, "Fail to find group with id " + groupId);
                    // Null here means the group id is unknown. An existing group with no assets
                    // gives an empty list.
                    return null;
                }

            }
        } catch (ReusableComponentException ex) {
            StackTraceElement ste[] = ex.getStackTrace();
            AtlasDBException exception = new AtlasDBException("Error with creating asset");
            exception.setStackTrace(ste);
        }
        if (RuntimeLogger.singleton().isTraceEnabled())
            RuntimeLogger.singleton().traceEntry(this, methodName);
        if (RuntimeLogger.singleton().isTraceEnabled())
            RuntimeLogger.singleton().traceExit(this, methodName);
        return null;
    }

    /**
     * Create a TItem object in persistent store implemented by Asset mgmt RUC
     * 
     * @param creItem
     *            (TItem) Populated TItem object.
     * @throws AtlasDBException
     */
    public void create(TItem creItem) throws AtlasDBException {
        final String methodName = "create";

        if (RuntimeLogger.singleton().isTraceEnabled())
            RuntimeLogger.singleton().traceEntry(this, methodName);
        try {
            AssetManagementRemote assetMgmtBean = null;
            try {
                assetMgmtBean = AssetManagementRUCUtils.getAssetManagementRUCBean();
            } catch (ReusableComponentException ex) {
                StackTraceElement ste[] = ex.getStackTrace();
                AtlasDBException exception = new AtlasDBException(AssetManagementRUCUtils.ASSETMGMTRUCBEAN_NOT_FOUND);
                exception.setStackTrace(ste);
                throw exception;
            }
            if (assetMgmtBean != null) {
                // An item of a container class is a container.
                Category category = new DBCategoryWithAssetMgmtRUC().findByCategoryId(creItem.getClassId());
                creItem.setContainer(category != null && category.isContainer());
                // The TItem is converted before the remote call, so conversion rules decide which
                // fields reach the store.
                Asset asset = AssetManagementRUCUtils.convertTItemToAsset(creItem);
                // The caller's item gets the new id, as a category does in
                // DBCategoryWithAssetMgmtRUC.create.
                creItem.setItemId(assetMgmtBean.addAsset(asset, 0));
            }
        } catch (ReusableComponentException ex) {
            StackTraceElement ste[] = ex.getStackTrace();
            AtlasDBException exception = new AtlasDBException("Error with creating asset");
            exception.setStackTrace(ste);
            throw exception;
        }
        if (RuntimeLogger.singleton().isTraceEnabled())
            RuntimeLogger.singleton().traceExit(this, methodName);
    }

    /**
     * find by container Id returns List of populated records matching the
     * criteria. Empty if record not found.
     * 
     * @param containerId
     *            (int)
     * @return List List of populated records matching the criteria. Empty if
     *         record not found.
     * @throws AtlasDBException
     */
    public List findByContainerId(int containerId) throws com.ibm.atlas.exception.dataaccess.AtlasDBException {

        final String methodName = "findByContainerId";

        if (RuntimeLogger.singleton().isTraceEnabled())
            RuntimeLogger.singleton().traceEntry(this, methodName);

        // Created up front so the method returns an empty list, never null, even when the bean is
        // missing or a call fails.
        List<TItem> tItems = new ArrayList<TItem>();
        AssetManagementRemote assetMgmtBean = null;
        try {
            assetMgmtBean = AssetManagementRUCUtils.getAssetManagementRUCBean();
        } catch (ReusableComponentException ex) {
            StackTraceElement ste[] = ex.getStackTrace();
            AtlasDBException exception = new AtlasDBException(AssetManagementRUCUtils.ASSETMGMTRUCBEAN_NOT_FOUND);
            exception.setStackTrace(ste);
        }
        if (assetMgmtBean != null) {
            try {

                // Same parent lookup as findChildrenByParentId; a container's contents are its
                // direct child assets.
                List<Integer> assetIds = assetMgmtBean.findAssetsByParentId(containerId);
                for (Integer assetId : assetIds) {
                    Asset asset = assetMgmtBean.getAssetById(assetId);
                    TItem item = AssetManagementRUCUtils.convertAssetToTItem(asset);
                    tItems.add(item);
                }
            } catch (ReusableComponentException ex) {
                StackTraceElement ste[] = ex.getStackTrace();
                AtlasDBException exception = new AtlasDBException("Error with findByContainerId");
                exception.setStackTrace(ste);
            }
        }

        if (RuntimeLogger.singleton().isTraceEnabled())
            RuntimeLogger.singleton().traceEntry(this, methodName);
        return tItems;
    }

    /**
     * Select TItemDB accessor form by TItem id
     * 
     * @return a TItem populated with properties
     * @throws AtlasDBException
     */
    public TItem findByItemID(int itemID) throws com.ibm.atlas.exception.dataaccess.AtlasDBException {
        final String methodName = "findByItemID";

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, methodName);
            RuntimeLogger.singleton().trace(this, methodName, "find item by id: " + itemID);
        }
        AssetManagementRemote assetMgmtBean = null;
        try {
            assetMgmtBean = AssetManagementRUCUtils.getAssetManagementRUCBean();
        } catch (ReusableComponentException ex) {
            StackTraceElement ste[] = ex.getStackTrace();
            AtlasDBException exception = new AtlasDBException(AssetManagementRUCUtils.ASSETMGMTRUCBEAN_NOT_FOUND);
            exception.setStackTrace(ste);
        }
        if (assetMgmtBean != null) {
            try {
                // Any failure in the lookup or conversion falls through to the final return of
                // null, the same value a caller sees for other misses.
                Asset asset = assetMgmtBean.getAssetById(itemID);

                if (RuntimeLogger.singleton().isTraceEnabled())
                    RuntimeLogger.singleton().trace(this, methodName, "Found asset: " + asset);

                TItem item = AssetManagementRUCUtils.convertAssetToTItem(asset);
                if (RuntimeLogger.singleton().isTraceEnabled())
                    RuntimeLogger.singleton().traceExit(this, methodName);
                // The exit trace is written just above because this return skips the one at the
                // end.
                return item;
            } catch (ReusableComponentException ex) {
                StackTraceElement ste[] = ex.getStackTrace();
                AtlasDBException exception = new AtlasDBException("Error with findByItemID");
                exception.setStackTrace(ste);
            }
        }
        if (RuntimeLogger.singleton().isTraceEnabled())
            RuntimeLogger.singleton().traceExit(this, methodName);
        return null;
    }

    /**
     * Select TItemDB accessor form by TItem id.
     * 
     * @return a TItem populated with properties
     * @throws AtlasDBException
     */
    public TItem findByItemIDAll(int itemID) throws com.ibm.atlas.exception.dataaccess.AtlasDBException {
        final String methodName = "findByItemIDAll";

        if (RuntimeLogger.singleton().isTraceEnabled())
            RuntimeLogger.singleton().traceEntry(this, methodName);

        AssetManagementRemote assetMgmtBean = null;
        try {
            assetMgmtBean = AssetManagementRUCUtils.getAssetManagementRUCBean();
        } catch (ReusableComponentException ex) {
            StackTraceElement ste[] = ex.getStackTrace();
            AtlasDBException exception = new AtlasDBException(AssetManagementRUCUtils.ASSETMGMTRUCBEAN_NOT_FOUND);
            exception.setStackTrace(ste);
        }
        if (assetMgmtBean != null) {
            try {
                Asset asset = assetMgmtBean.getAssetById(itemID);

                // Same as findByItemID but without the extra trace lines.
                return AssetManagementRUCUtils.convertAssetToTItem(asset);
            } catch (ReusableComponentException ex) {
                StackTraceElement ste[] = ex.getStackTrace();
                AtlasDBException exception = new AtlasDBException("Error with findByItemIDAll");
                exception.setStackTrace(ste);
            }
        }
        if (RuntimeLogger.singleton().isTraceEnabled())
            RuntimeLogger.singleton().traceEntry(this, methodName);
        return null;
    }

    /**
     * Select TItemDB accessor form by Tag Id
     * 
     * @return a TItem object which is populated with received values.
     * @throws AtlasDBException
     */
    public TItem findByTagId(java.lang.String tagId) throws com.ibm.atlas.exception.dataaccess.AtlasDBException {
        final String methodName = "findByTagId";

        if (RuntimeLogger.singleton().isTraceEnabled())
            RuntimeLogger.singleton().traceEntry(this, methodName);
        AssetManagementRemote assetMgmtBean = null;
        try {
            assetMgmtBean = AssetManagementRUCUtils.getAssetManagementRUCBean();
        } catch (ReusableComponentException ex) {
            RuntimeLogger.singleton().exception(this, methodName, ex);
        }
        if (assetMgmtBean != null) {
            try {
                // Exceptions in this method are logged through RuntimeLogger rather than built
                // into AtlasDBException, and the method then returns null.
                Asset asset = assetMgmtBean.getAssetByTagId(tagId);
                return AssetManagementRUCUtils.convertAssetToTItem(asset);
            } catch (ReusableComponentException ex) {
                RuntimeLogger.singleton().exception(this, methodName, ex);
            }
        }
        if (RuntimeLogger.singleton().isTraceEnabled())
            RuntimeLogger.singleton().traceEntry(this, methodName);
        return null;
    }

    /**
     * findByTagIdAll().
     * 
     * @return TItem Populated TItem object.
     * @throws AtlasDBException
     * @param tagId
     *            (java.lang.String)
     */

    public TItem findByTagIdAll(java.lang.String tagId) throws com.ibm.atlas.exception.dataaccess.AtlasDBException {
        final String methodName = "findByTagIdAll";

        if (RuntimeLogger.singleton().isTraceEnabled())
            RuntimeLogger.singleton().traceEntry(this, methodName);
        AssetManagementRemote assetMgmtBean = null;
        try {
            assetMgmtBean = AssetManagementRUCUtils.getAssetManagementRUCBean();
        } catch (ReusableComponentException ex) {
            RuntimeLogger.singleton().exception(this, methodName, ex);
        }
        if (assetMgmtBean != null) {
            try {
                Asset asset = assetMgmtBean.getAssetByTagId(tagId);
                return AssetManagementRUCUtils.convertAssetToTItem(asset);
            } catch (ReusableComponentException ex) {
                RuntimeLogger.singleton().exception(this, methodName, ex);
            }
        }
        if (RuntimeLogger.singleton().isTraceEnabled())
            RuntimeLogger.singleton().traceEntry(this, methodName);
        return null;
    }

    /**
     * Always returns null; neither argument is used.
     */
    public List findByClassIDKeyValues(int classID, java.util.Map exactKeyValues) throws com.ibm.atlas.exception.dataaccess.AtlasDBException {

        final String methodName = "findByClassIDKeyValues";

        if (RuntimeLogger.singleton().isTraceEnabled())
            RuntimeLogger.singleton().traceEntry(this, methodName);

        if (RuntimeLogger.singleton().isTraceEnabled())
            RuntimeLogger.singleton().traceExit(this, methodName);
        return null;
    }

    /**
     * delete from an item from DB based on properties
     * 
     * @return number of items deleted
     * @throws AtlasDBException
     * @param delTItem
     *            (TItem)
     */
    public int delete(TItem delTItem) throws com.ibm.atlas.exception.dataaccess.AtlasDBException {
        final String methodName = "delete";

        if (RuntimeLogger.singleton().isTraceEnabled())
            RuntimeLogger.singleton().traceEntry(this, methodName);
        AssetManagementRemote assetMgmtBean = null;
        try {
            assetMgmtBean = AssetManagementRUCUtils.getAssetManagementRUCBean();
        } catch (ReusableComponentException ex) {
            StackTraceElement ste[] = ex.getStackTrace();
            AtlasDBException exception = new AtlasDBException(AssetManagementRUCUtils.ASSETMGMTRUCBEAN_NOT_FOUND);
            exception.setStackTrace(ste);
        }
        // Stays false when the bean is missing, so that case reports 0 deleted, the same as a
        // delete that found nothing; a refused delete (a stale item) is thrown.
        boolean result = false;
        if (assetMgmtBean != null) {
            try {
                // Both the item id and its creation date are passed, so the TItem must carry the
                // stored creation date, not only its id. The items in it stay, without container.
                result = assetMgmtBean.deleteAsset(delTItem.getItemId(), delTItem.getCredat());
            } catch (ReusableComponentException ex) {
                StackTraceElement ste[] = ex.getStackTrace();
                AtlasDBException exception = new AtlasDBException("Error delete item.");
                exception.setStackTrace(ste);
                throw exception;
            }
        }
        if (RuntimeLogger.singleton().isTraceEnabled())
            RuntimeLogger.singleton().traceExit(this, methodName);
        // The bean reports a boolean, so at most one item is ever counted as deleted.
        return result ? 1 : 0;
    }

    /**
     * Update items in the DB based on the updated TItem
     * 
     * @return Number of rows affected.
     * @throws AtlasDBException
     * @param updItem
     *            (TItem)
     */
    public int update(TItem updItem) throws com.ibm.atlas.exception.dataaccess.AtlasDBException {
        final String methodName = "update";

        if (RuntimeLogger.singleton().isTraceEnabled())
            RuntimeLogger.singleton().traceEntry(this, methodName);
        AssetManagementRemote assetMgmtBean = null;
        try {
            assetMgmtBean = AssetManagementRUCUtils.getAssetManagementRUCBean();
        } catch (ReusableComponentException ex) {
            StackTraceElement ste[] = ex.getStackTrace();
            AtlasDBException exception = new AtlasDBException(AssetManagementRUCUtils.ASSETMGMTRUCBEAN_NOT_FOUND);
            exception.setStackTrace(ste);
        }
        boolean result = false;
        if (assetMgmtBean != null) {
            try {
                Asset asset = AssetManagementRUCUtils.convertTItemToAsset(updItem);
                // editAsset reports a boolean, so the row count returned below is only ever 1 or
                // 0.
                result = assetMgmtBean.editAsset(asset, new Integer(0));
                if (result) {
                    // the caller's item gets the new update time, as DBTItem.update gives it its new CREDAT
                    Timestamp updated = assetMgmtBean.getAssetById(updItem.getItemId()).getLastUpdateTime();
                    updItem.setCredat(updated);
                    updItem.setLastUpdateTime(updated);
                }
            } catch (ReusableComponentException ex) {
                StackTraceElement ste[] = ex.getStackTrace();
                AtlasDBException exception = new AtlasDBException("Error delete item.");
                exception.setStackTrace(ste);
            }
        }
        if (RuntimeLogger.singleton().isTraceEnabled())
            RuntimeLogger.singleton().traceExit(this, methodName);
        return result ? 1 : 0;
    }

    /**
     * Method to populate grandchildren of the specified parent
     * 
     * @param grandParentId
     *            id of the parent whose grandchildren need to be populated
     * @throws AtlasDBException
     *             Error getting data from Database
     * @return List of grandchildren for this parent. This will never return a
     *         null
     */

    public List findGrandChildrenByParentId(int grandParentId) throws com.ibm.atlas.exception.dataaccess.AtlasDBException {

        final String methodName = "findGrandChildrenByParentId";

        if (RuntimeLogger.singleton().isTraceEnabled())
            RuntimeLogger.singleton().traceEntry(this, methodName);

        // Collects ids from every child before any asset is fetched, so the result is grouped by
        // child in the order the children were returned.
        List<Integer> grandChildIds = new ArrayList<Integer>();
        List<TItem> resultItems = new ArrayList<TItem>();
        AssetManagementRemote assetMgmtBean = null;
        try {
            assetMgmtBean = AssetManagementRUCUtils.getAssetManagementRUCBean();
        } catch (ReusableComponentException ex) {
            StackTraceElement ste[] = ex.getStackTrace();
            AtlasDBException exception = new AtlasDBException(AssetManagementRUCUtils.ASSETMGMTRUCBEAN_NOT_FOUND);
            exception.setStackTrace(ste);
        }
        if (assetMgmtBean != null) {
            try {
                // First level: direct children of the given parent. These children are not part of
                // the result.
                List<Integer> assetChildIds = assetMgmtBean.findAssetsByParentId(new Integer(grandParentId));
                for(Integer assetChildId : assetChildIds){
                    // Second level: each child's own children. An id returned under two children
                    // is kept twice.
                    grandChildIds.addAll(assetMgmtBean.findAssetsByParentId(assetChildId));
                }
                for (Integer grandChildId : grandChildIds) {
                    Asset asset = assetMgmtBean.getAssetById(grandChildId);
                    TItem item = AssetManagementRUCUtils.convertAssetToTItem(asset);
                    resultItems.add(item);
                }

            } catch (ReusableComponentException ex) {
                // Items added before the failure remain, so the caller can get a partial list
                // instead of an exception.
                StackTraceElement ste[] = ex.getStackTrace();
                AtlasDBException exception = new AtlasDBException("Error delete item.");
                exception.setStackTrace(ste);
            }
        }
        if (RuntimeLogger.singleton().isTraceEnabled())
            RuntimeLogger.singleton().traceExit(this, methodName);

        return resultItems;
    }

    /**
     * Method to obtain all items of a category and of its child categories,
     * as the class hierarchy (which holds each class under itself and each
     * of its ancestors) gives them
     * 
     * @param categoryId
     *            Id of the parent category. Its items and those of its child
     *            categories (at any depth) will be returned
     * @return List of TItems belonging to the category and its child categories.
     *         This can be an empty list if no items found
     * @throws AtlasDBException
     *             Process failed down to DB level
     */
    public List findByParentCategoryId(int categoryId) throws com.ibm.atlas.exception.dataaccess.AtlasDBException {
        final String methodName = "findByParentCategoryId";

        if (RuntimeLogger.singleton().isTraceEnabled())
            RuntimeLogger.singleton().traceEntry(this, methodName);

        // The category's own items, then those of each child category and its descendants.
        DBCategory dbCategory = new DBCategory();
        List childCategories = dbCategory.findByParentId(new Integer(categoryId));
        List resultList = findByCategoryId(categoryId);
        if (resultList == null)
            resultList = new ArrayList();
        for (int i = 0; i < childCategories.size(); i++) {
            Category childCategory = (Category) childCategories.get(i);
            // Items of all child categories are concatenated in category order, with no
            // de-duplication.
            resultList.addAll(findByParentCategoryId(childCategory.getCategoryId()));
        }

        if (RuntimeLogger.singleton().isTraceEnabled())
            RuntimeLogger.singleton().traceExit(this, methodName);
        return resultList;
    }

    /**
     * Method to filter the items of a category by the given value
     * 
     * @param categoryId
     *            id of the category whose items need to be filtered. Sub
     *            categories not included in the search.
     * @param aValue
     *            value to match against the tag id, icon label and key
     *            property values of each item
     * @param exactSearch
     *            <code>true</code> to require equal values,
     *            <code>false</code> to match values containing aValue
     * @return List of items matching the filter. Will return an empty list
     *         when no items found.
     * @throws AtlasDBException
     *             Error getting data from DB
     */
    public List findByPropertyValue(int categoryId, String aValue, boolean exactSearch) throws com.ibm.atlas.exception.dataaccess.AtlasDBException {
        final String methodName = "findByPropertyValue";

        if (RuntimeLogger.singleton().isTraceEnabled())
            RuntimeLogger.singleton().traceEntry(this, methodName);

        // Loads every item of the category and filters in memory; sub categories are not included.
        List items = findByCategoryId(categoryId);
        if (items == null)
            items = new ArrayList();
        List matchedItems = new ArrayList();

        if (RuntimeLogger.singleton().isTraceEnabled())
            RuntimeLogger.singleton().trace(this, methodName, "Found items under categoryId " + categoryId + ": " + items.size());

        for (int i = 0; i < items.size(); i++) {
            TItem tItem = (TItem) items.get(i);
            boolean matched = comparedProperties(tItem, aValue, exactSearch);
            // Matching items keep the order of the category lookup.
            if (matched == true)
                matchedItems.add(tItem);
        }

        if (RuntimeLogger.singleton().isTraceEnabled())
            RuntimeLogger.singleton().traceExit(this, methodName);
        return matchedItems;
    }

    /**
     * Create a map from filter
     * 
     * @param filter
     * @return a map which contains key and value of properties defined in
     *         filter
     */
    private Map createFilterPropertiesMap(String filter) {
        Map properties = new Hashtable();
        // split never returns null and drops trailing empty strings, so "a=1;b=2;" yields two
        // entries and the null check never fails.
        String propList[] = filter.split(";");
        if (propList != null && propList.length > 0) {
            for (String propStr : propList) {
                // Only entries with exactly one "=" are kept: "a=1" is stored, "a=1=2" and "a="
                // are skipped, because "a=".split("=") gives one element. A repeated key keeps its
                // last value.
                String prop[] = propStr.split("=");
                if (prop != null && prop.length == 2)
                    properties.put(prop[0], prop[1]);
            }
        }
        return properties;
    }

    /**
     * Method to check whether an item matches the given value
     * 
     * @param tItem
     *            TItem object containing the properties to check
     * @param aValue
     *            value to look for
     * @param exactSearch
     *            <code>true</code> to require equal values,
     *            <code>false</code> to match values containing aValue
     * @return <code>true</code> if the tag id, the icon label or a key
     *         property value of the item matches aValue, <code>false</code>
     *         otherwise.
     */
    private boolean comparedProperties(TItem tItem, String aValue, boolean exactSearch) {
        final String methodName = "comparedProperties";
        if (RuntimeLogger.singleton().isTraceEnabled())
            RuntimeLogger.singleton().traceEntry(this, methodName);
        // The tag id and icon label are checked first; key properties are scanned only when
        // neither matches.
        boolean result = false;
        String tagId = tItem.getTagId();
        String iconLink = tItem.getIconLabel();
        String iconLabel = tItem.getIconLabel();
        List<TItemProperty> itemProperties = tItem.getItemProperties();

        if (exactSearch) {
            // Exact mode uses case sensitive equals, so "abc" does not match "ABC". A null aValue
            // never matches here.
            if ((tagId != null && tagId.equals(aValue)) || (iconLink != null && iconLink.equals(aValue))
                    || (iconLabel != null && iconLabel.equals(aValue)))
                result = true;
            else {
                // Non key properties are ignored, even when their value would match.
                for (TItemProperty itemProperty : itemProperties)
                    if (itemProperty.isKeyProp()) {
                        String propertyValue = itemProperty.getValue();
                        if (propertyValue != null && propertyValue.equals(aValue)) {
                            result = true;
                            // Stops at the first matching key property; one match is enough.
                            break;
                        }
                    }
            }

        } else {

            // Substring mode uses indexOf, so an empty aValue matches any item with a non null tag
            // id or icon label, since indexOf("") is 0. A null aValue makes indexOf throw
            // NullPointerException.
            if ((tagId != null && tagId.indexOf(aValue) != -1) || (iconLink != null && iconLink.indexOf(aValue) != -1)
                    || (iconLabel != null && iconLabel.indexOf(aValue) != -1))
                result = true;
            else
                for (TItemProperty itemProperty : itemProperties) {
                    if (itemProperty.isKeyProp()) {
                        String propertyValue = itemProperty.getValue();
                        // Same key property rule as exact mode, but "12" matches a value such as
                        // "A123".
                        if (propertyValue != null && propertyValue.indexOf(aValue) != -1) {
                            result = true;
                            break;
                        }
                    }
                }

        }
        if (RuntimeLogger.singleton().isTraceEnabled())
            RuntimeLogger.singleton().traceExit(this, methodName);
        return result;
    }
}
