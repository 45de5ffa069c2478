package com.ibm.se.ruc.assetmgmt.ejb.slsb;

import com.ibm.se.cmn.utils.db.DBUtils;
import com.ibm.se.ruc.utils.assets.Asset;
import com.ibm.se.ruc.utils.assets.AssetApi;
import com.ibm.se.ruc.utils.assets.AssetType;
import com.ibm.se.ruc.utils.assets.AssetTypeApi;
import com.ibm.se.ruc.utils.exceptions.AssetRUCException;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.NamingException;

/**
 * Asset management bean (ejb/ruc/AssetManagement, ejblocal:ejb/ruc/AssetManagement): asset types
 * and assets kept in the SAGE tables of the database jdbc/ibmse. Each call is one transaction: it
 * is committed when the call returns and rolled back when it throws. The Integer that the
 * add and edit calls take is recorded as the user that made the change (UpdatedBy); the parents
 * travel in the asset type and asset objects.
 */
public class AssetManagementBean implements SessionBean, AssetManagementRemote, AssetManagementLocal {

	private static final long serialVersionUID = 1L;

	private SessionContext mySessionCtx;

	public SessionContext getSessionContext() {
		return mySessionCtx;
	}

	public void setSessionContext(SessionContext ctx) {
		mySessionCtx = ctx;
	}

	public void ejbCreate() {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}

	/** The work of one call, over the call's connection. */
	private interface Work<T> {
		T run(Connection connection) throws ReusableComponentException;
	}

	/**
	 * Every public method runs its work here, on one connection and in one transaction. Database
	 * and naming (data source lookup) failures come out as AssetRUCException, so callers deal only
	 * with ReusableComponentException.
	 */
	private <T> T inTransaction(Work<T> work) throws ReusableComponentException {
		try {
			return DBUtils.inTransaction(work::run);
		} catch (SQLException e) {
			throw new AssetRUCException(e);
		} catch (NamingException e) {
			throw new AssetRUCException(e);
		}
	}

	/** An asset type of a name that exists already is refused (DuplicateException). */
	public int addAssetType(final AssetType assetType, final Integer userId) throws ReusableComponentException {
		return inTransaction(c -> new AssetTypeApi(c).addAssetType(assetType, userId));
	}

	public boolean editAssetType(final AssetType assetType, final Integer userId) throws ReusableComponentException {
		return inTransaction(c -> {
			AssetTypeApi api = new AssetTypeApi(c);
			// The lookup comes first, and && skips the edit for an unknown id, which then answers
			// false without reaching editAssetType.
			return api.getAssetType(assetType.getAssetTypeId()) != null && api.editAssetType(assetType, userId);
		});
	}

	public boolean deleteAssetType(final String assetTypeName, final Timestamp versionTimeStamp) throws ReusableComponentException {
		return inTransaction(c -> new AssetTypeApi(c).deleteAssetType(assetTypeName, versionTimeStamp));
	}

	public AssetType getAssetType(final int assetTypeId) throws ReusableComponentException {
		return inTransaction(c -> new AssetTypeApi(c).getAssetType(assetTypeId));
	}

	public AssetType getAssetType(final String assetTypeName) throws ReusableComponentException {
		return inTransaction(c -> new AssetTypeApi(c).getAssetType(assetTypeName));
	}

	/** @return -1 for a null name, 0 for an unknown one */
	public int getAssetTypeId(final String assetTypeName) throws ReusableComponentException {
		// Answered without opening a transaction.
		if (assetTypeName == null) {
			return -1;
		}
		return inTransaction(c -> new AssetTypeApi(c).getAssetTypeId(assetTypeName));
	}

	/** @return "" for the id -1, null for an unknown id */
	public String getAssetTypeName(final int assetTypeId) throws ReusableComponentException {
		// -1 is what getAssetTypeId answers for a null name. Here it maps back to the empty name
		// without a database call.
		if (assetTypeId == -1) {
			return "";
		}
		return inTransaction(c -> new AssetTypeApi(c).getAssetTypeName(assetTypeId));
	}

	public List<String> getPrimaryKeyName(final String assetTypeName) throws ReusableComponentException {
		return inTransaction(c -> new AssetTypeApi(c).getPrimaryKeyName(assetTypeName));
	}

	public List<AssetType> getAllAssetTypes() throws ReusableComponentException {
		return inTransaction(c -> new AssetTypeApi(c).getAllAssetTypes());
	}

	public List<String> getAllAssetTypeNames() throws ReusableComponentException {
		return inTransaction(c -> new AssetTypeApi(c).getAllAssetTypeNames());
	}

	public Map<Integer, String> getAllDataTypes() throws ReusableComponentException {
		return inTransaction(c -> new AssetTypeApi(c).getAllDataTypes());
	}

	public List<Integer> getAssetTypeDescendants(final int assetTypeId) throws ReusableComponentException {
		return inTransaction(c -> new AssetTypeApi(c).getAssetTypeDescendants(assetTypeId));
	}

	public int addAsset(final Asset asset, final Integer userId) throws ReusableComponentException {
		return inTransaction(c -> new AssetApi(c).addAsset(asset, userId));
	}

	public boolean assetWithPrimaryKeyExists(final Asset asset) throws ReusableComponentException {
		return inTransaction(c -> new AssetApi(c).assetWithPrimaryKeyExists(asset));
	}

	public boolean editAsset(final Asset asset, final Integer userId) throws ReusableComponentException {
		return inTransaction(c -> new AssetApi(c).editAsset(asset, userId));
	}

	/** Stops at the first asset that does not exist; the ones before it stay changed. */
	public boolean editAssets(final List<Asset> assets, final Integer userId) throws ReusableComponentException {
		return inTransaction(c -> {
			AssetApi api = new AssetApi(c);
			// Example: for three assets where the second is unknown, the first is saved, the third
			// is never tried, and the answer is false.
			for (Asset asset : assets) {
				if (!api.editAsset(asset, userId)) {
					return false;
				}
			}
			return true;
		});
	}

	public boolean updateAssetProperty(final int assetId, final String propName, final Object value) throws ReusableComponentException {
		return inTransaction(c -> new AssetApi(c).updateAssetProperty(assetId, propName, value));
	}

	public boolean deleteAsset(final int assetId, final Timestamp versionTimeStamp) throws ReusableComponentException {
		return inTransaction(c -> new AssetApi(c).deleteAsset(assetId, versionTimeStamp));
	}

	/**
	 * The assets that pass every filter given: of the asset type (or one of its descendants), with
	 * one of the tag ids, with the property values, and children (or with recursive, descendants)
	 * of the parent asset.
	 */
	public List<Asset> findAssets(final String assetTypeName, final boolean allAssetTypeDescendants, final List<String> tagIds,
			final Map<String, Object> properties, final Integer parentAssetId, final boolean recursive) throws ReusableComponentException {
		return inTransaction(c -> {
			AssetApi api = new AssetApi(c);
			// The property search gives the starting list, even without properties, when it gets
			// an empty map. Every other filter given only narrows that list with retainAll, which
			// keeps its order.
			List<Integer> ids = api.findAssetsByProperties(properties != null ? properties : new HashMap<String, Object>());
			if (assetTypeName != null) {
				ids.retainAll(api.findAssetsByAssetTypeName(assetTypeName, allAssetTypeDescendants));
			}
			if (tagIds != null) {
				ids.retainAll(api.findAssetsByTagId(tagIds));
			}
			if (parentAssetId != null) {
				List<Integer> below = api.findAssetsByParentId(parentAssetId);
				// The index loop rereads the size, so ids appended here are expanded in turn:
				// children, then grandchildren, breadth first. Without recursive the loop does not
				// run, and only direct children count.
				for (int i = 0; recursive && i < below.size(); i++) {
					below.addAll(api.findAssetsByParentId(below.get(i)));
				}
				ids.retainAll(below);
			}
			return assets(api, ids);
		});
	}

	public List<Integer> findAssetsByAssetTypeName(final String assetTypeName, final boolean allAssetTypeDescendants)
			throws ReusableComponentException {
		return inTransaction(c -> new AssetApi(c).findAssetsByAssetTypeName(assetTypeName, allAssetTypeDescendants));
	}

	public List<Integer> findAssetsByTagId(final List<String> tagIds) throws ReusableComponentException {
		return inTransaction(c -> new AssetApi(c).findAssetsByTagId(tagIds));
	}

	public List<Integer> findAssetsByProperties(final Map<String, Object> properties) throws ReusableComponentException {
		return inTransaction(c -> new AssetApi(c).findAssetsByProperties(properties));
	}

	public List<Integer> findAssetsByParentId(final Integer parentAssetId) throws ReusableComponentException {
		return inTransaction(c -> new AssetApi(c).findAssetsByParentId(parentAssetId));
	}

	public Asset getAssetById(final int assetId) throws ReusableComponentException {
		return inTransaction(c -> new AssetApi(c).getAssetById(assetId));
	}

	public boolean assignTag(final int assetId, final String tagId) throws ReusableComponentException {
		return inTransaction(c -> new AssetApi(c).assignTag(assetId, tagId));
	}

	public boolean unassignTag(final int assetId, final String tagId) throws ReusableComponentException {
		return inTransaction(c -> new AssetApi(c).unassignTag(assetId, tagId));
	}

	/** @return the asset that carries the tag id, or null */
	public Asset getAssetByTagId(final String tagId) throws ReusableComponentException {
		return inTransaction(c -> {
			AssetApi api = new AssetApi(c);
			List<Asset> found = assets(api, api.findAssetsByTagId(Collections.singletonList(tagId)));
			// If several assets carry the tag, the first id of the tag search wins.
			return found.isEmpty() ? null : found.get(0);
		});
	}

	/** The assets of this asset type, not of its descendants. */
	public List<Asset> getAssetsByAssetType(final String assetTypeName) throws ReusableComponentException {
		return inTransaction(c -> {
			AssetApi api = new AssetApi(c);
			return assets(api, api.findAssetsByAssetTypeName(assetTypeName, false));
		});
	}

	public boolean updateAssetTypeByTagId(final String tagId, final String newAssetType) throws ReusableComponentException {
		return inTransaction(c -> new AssetApi(c).updateAssetTypeByTagId(tagId, newAssetType));
	}

	public List<Asset> getAssetsByGroupName(final String groupName) throws ReusableComponentException {
		return inTransaction(c -> {
			AssetApi api = new AssetApi(c);
			return assets(api, api.findAssetsByGroupName(groupName));
		});
	}

	/** Makes the named group the only group of the asset that carries the tag id. */
	public boolean updateGroupByTagId(final String tagId, final String newGroupName) throws ReusableComponentException {
		return inTransaction(c -> {
			AssetApi api = new AssetApi(c);
			List<Integer> ids = api.findAssetsByTagId(Collections.singletonList(tagId));
			// An unknown tag answers false and updates nothing. The group is written as the
			// asset's GROUP_PROPERTY, and if several assets carry the tag only the first one
			// changes.
			return !ids.isEmpty() && api.updateAssetProperty(ids.get(0), AssetApi.GROUP_PROPERTY, newGroupName);
		});
	}

	/**
	 * There is one getAssetById per id on the caller's connection, so the assets are read in the
	 * same transaction as the search. The list keeps the order of the ids and any repeats.
	 */
	private static List<Asset> assets(AssetApi api, List<Integer> ids) throws ReusableComponentException {
		List<Asset> result = new ArrayList<Asset>();
		for (Integer id : ids) {
			result.add(api.getAssetById(id));
		}
		return result;
	}
}
