package com.ibm.se.ruc.utils.assets;

import com.ibm.se.cmn.utils.db.DBUtils;
import com.ibm.se.ruc.utils.constants.DBConstants;
import com.ibm.se.ruc.utils.exceptions.AssetParentCycleException;
import com.ibm.se.ruc.utils.exceptions.AssetRUCException;
import com.ibm.se.ruc.utils.exceptions.ConcurrentException;
import com.ibm.se.ruc.utils.exceptions.DuplicateTagAssignmentException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes the assets in the SAGE schema over the given connection: an asset row, the
 * values of the instance properties that its asset type defines (inherited ones included) and the
 * RFID tag ids it carries. A tag id belongs to one asset at most.
 */
public class AssetApi {

	/** The property that holds the names of an asset's groups, separated by ";". */
	public static final String GROUP_PROPERTY = "WSEGROUP";

	/**
	 * Owned by the caller. No method here closes or commits it.
	 */
	private Connection connection;

	public AssetApi(Connection connection) {
		this.connection = connection;
	}

	/**
	 * Returns the ids of the assets of the named asset type, and with includeSubtypes also those
	 * of all its descendant types. An unknown type name gives an empty list.
	 */
	public List<Integer> findAssetsByAssetTypeName(String assetTypeName, boolean includeSubtypes)
			throws AssetRUCException {

		final String methodName = "findAssetsByAssetTypeName(String, boolean)";

		List<Integer> result = new ArrayList<Integer>();
		AssetTypeApi assetTypeApi = new AssetTypeApi(connection);
		int assetTypeId = assetTypeApi.getAssetTypeId(assetTypeName);
		// 0 stands for no asset type of that name.
		if (assetTypeId == 0) {
			return result;
		}
		List<Integer> assetTypeIds = new ArrayList<Integer>();
		assetTypeIds.add(assetTypeId);
		if (includeSubtypes) {
			assetTypeIds.addAll(assetTypeApi.getAssetTypeDescendants(assetTypeId));
		}

		try {
			// One statement, rebound for each type id in turn.
			PreparedStatement stmt = connection.prepareStatement("SELECT AssetId FROM SAGE.Assets WHERE AssetTypeId=?");
			for (Integer id : assetTypeIds) {
				stmt.setInt(1, id);
				ResultSet rs = stmt.executeQuery();
				while (rs.next()) {
					result.add(rs.getInt(1));
				}
				// Closed before the next executeQuery on the same statement.
				rs.close();
			}
			DBConstants.closeConnections(null, stmt);
		} catch (SQLException e) {
			DBConstants.logException(this, methodName, e);
			throw new AssetRUCException(e);
		}
		return result;
	}

	/**
	 * Adds the asset with the values of the properties its type defines (others are not kept) and
	 * its tag ids, and returns its new id.
	 */
	public int addAsset(Asset asset, Integer userId) throws AssetRUCException {
		AssetType type = new AssetTypeApi(connection).getAssetType(asset.getAssetTypeId());
		if (type == null) {
			throw new AssetRUCException("Unknown asset type " + asset.getAssetTypeId());
		}
		int assetId;
		try {
			// The id is drawn from the sequence first, because the asset row, its property rows
			// and its tag rows all need it.
			assetId = ids("VALUES " + DBConstants.nextValInSequence(connection, DBConstants.ASSETS_SEQUENCE)).get(0);
		} catch (SQLException e) {
			throw new AssetRUCException(e);
		}
		Timestamp now = new Timestamp(System.currentTimeMillis());
		// The asset row goes in before the property and tag rows that refer to its id.
		update("INSERT INTO SAGE.Assets (AssetId, AssetTypeId, ParentAssetId, Description, UpdatedOn, UpdatedBy) VALUES (?, ?, ?, ?, ?, ?)",
				assetId, asset.getAssetTypeId(), asset.getParentAssetId(), asset.getDescription(), now, userId);
		writeProperties(assetId, type, asset.getAssetProperties(), now);
		writeTags(assetId, asset.getTagIds(), now);
		return assetId;
	}

	/**
	 * Changes the parent, the description, the given property values and (when given) the tag ids
	 * of the asset, which must carry the update time it was read with.
	 *
	 * @return false if there is no asset with its id
	 */
	public boolean editAsset(Asset asset, Integer userId) throws AssetRUCException {
		int assetId = asset.getAssetId();
		Asset stored = getAssetById(assetId);
		if (stored == null) {
			return false;
		}
		// Timestamp.equals compares nanoseconds too, so the time must come back exactly as it was
		// read.
		if (!stored.getLastUpdateTime().equals(asset.getLastUpdateTime())) {
			throw new ConcurrentException(assetId, asset.getLastUpdateTime(), stored.getLastUpdateTime());
		}
		// Walks up from the new parent to the root. Reaching the asset itself means it would
		// become its own ancestor. For example, if A is the parent of B, giving A the parent B
		// reaches A and throws.
		for (Integer parentId = asset.getParentAssetId(); parentId != null; parentId = parentOf(parentId)) {
			if (parentId.intValue() == assetId) {
				throw new AssetParentCycleException();
			}
		}
		Timestamp now = new Timestamp(System.currentTimeMillis());
		// Written only after both checks, so a rejected edit changes nothing.
		update(DBConstants.UPDATE_ASSET, asset.getParentAssetId(), asset.getDescription(), userId, now, assetId);
		// Properties follow the stored asset type; the type id of the given asset is not used.
		writeProperties(assetId, new AssetTypeApi(connection).getAssetType(stored.getAssetTypeId()), asset.getAssetProperties(), now);
		writeTags(assetId, asset.getTagIds(), now);
		return true;
	}

	/**
	 * Sets one property value of the asset.
	 *
	 * @return false if there is no such asset, or its asset type does not define the property
	 */
	public boolean updateAssetProperty(int assetId, String propName, Object value) throws AssetRUCException {
		List<Integer> typeIds = ids("SELECT AssetTypeId FROM SAGE.Assets WHERE AssetId=?", assetId);
		AssetType type = typeIds.isEmpty() ? null : new AssetTypeApi(connection).getAssetType(typeIds.get(0));
		if (type == null || property(type, propName) == null) {
			return false;
		}
		Timestamp now = new Timestamp(System.currentTimeMillis());
		// Touching UpdatedOn makes a holder of the old time get ConcurrentException on edit or
		// delete.
		update("UPDATE SAGE.Assets SET UpdatedOn=? WHERE AssetId=?", now, assetId);
		writeProperties(assetId, type, Collections.singletonMap(propName, value), now);
		return true;
	}

	/**
	 * Removes the asset, its property values and tag ids, as of the given update time; the assets
	 * that have it as their parent stay, without parent.
	 *
	 * @return false if there is no such asset
	 */
	public boolean deleteAsset(int assetId, Timestamp updateTime) throws AssetRUCException {
		Asset stored = getAssetById(assetId);
		if (stored == null) {
			return false;
		}
		if (!stored.getLastUpdateTime().equals(updateTime)) {
			throw new ConcurrentException(assetId, updateTime, stored.getLastUpdateTime());
		}
		// Children are detached before the asset row goes, so no row still names the deleted id as
		// its parent.
		update("UPDATE SAGE.Assets SET ParentAssetId=NULL WHERE ParentAssetId=?", assetId);
		// Dependent rows are removed before the asset row.
		update("DELETE FROM SAGE.AssetProperties WHERE AssetId=?", assetId);
		update("DELETE FROM SAGE.AssetRfidTagIds WHERE AssetId=?", assetId);
		update(DBConstants.DELETE_ASSET, assetId);
		return true;
	}

	/**
	 * Returns the asset, or null if there is none with this id. A property of its asset type that
	 * the asset holds no value for has the type's default value.
	 */
	public Asset getAssetById(int assetId) throws AssetRUCException {
		final String methodName = "getAssetById(int)";
		Asset asset = new Asset();
		Map<Integer, String> values = new HashMap<Integer, String>();
		try {
			PreparedStatement stmt = prepare("SELECT AssetTypeId, ParentAssetId, Description, UpdatedOn FROM SAGE.Assets WHERE AssetId=?", assetId);
			ResultSet rs = stmt.executeQuery();
			boolean found = rs.next();
			if (found) {
				asset.setAssetId(assetId);
				asset.setAssetTypeId(rs.getInt(1));
				// getObject keeps SQL NULL as null, where getInt would give 0.
				asset.setParentAssetId((Integer) rs.getObject(2));
				asset.setDescription(rs.getString(3));
				asset.setLastUpdateTime(rs.getTimestamp(4));
			}
			// Closed before the not-found return as well.
			DBConstants.closeConnections(rs, stmt);
			if (!found) {
				return null;
			}
			stmt = prepare("SELECT AssetTypePropertyId, AssetPropertyValue FROM SAGE.AssetProperties WHERE AssetId=?", assetId);
			rs = stmt.executeQuery();
			while (rs.next()) {
				values.put(rs.getInt(1), rs.getString(2));
			}
			DBConstants.closeConnections(rs, stmt);
		} catch (SQLException e) {
			DBConstants.logException(this, methodName, e);
			throw new AssetRUCException(e);
		}
		// Tags come in the order they were assigned; tags assigned at the same time are ordered by
		// id.
		asset.setTagIds(strings("SELECT RfidTagId FROM SAGE.AssetRfidTagIds WHERE AssetId=? ORDER BY UpdatedOn, RfidTagId", assetId));
		Map<String, Object> properties = new HashMap<String, Object>();
		AssetType type = new AssetTypeApi(connection).getAssetType(asset.getAssetTypeId());
		// An unknown asset type gives an empty property map, not null.
		if (type != null) {
			for (AssetTypeProperty prop : type.getAssetTypeProperties()) {
				Integer id = prop.getPropertyId();
				// containsKey, so a stored NULL stays null and is not replaced by the default.
				properties.put(prop.getPropertyName(), values.containsKey(id) ? values.get(id) : prop.getDefaultValue());
			}
		}
		asset.setAssetProperties(properties);
		return asset;
	}

	/** Returns the ids of the assets that carry any of the tag ids. */
	public List<Integer> findAssetsByTagId(List<String> tagIds) throws AssetRUCException {
		List<Integer> result = new ArrayList<Integer>();
		for (String tagId : tagIds) {
			for (Integer id : ids("SELECT AssetId FROM SAGE.AssetRfidTagIds WHERE RfidTagId=?", tagId)) {
				// Keeps the first-seen order and drops repeats.
				if (!result.contains(id)) {
					result.add(id);
				}
			}
		}
		return result;
	}

	/** Returns the ids of the children of the asset, for null those of the assets without parent. */
	public List<Integer> findAssetsByParentId(Integer parentAssetId) throws AssetRUCException {
		// "ParentAssetId=?" never matches a NULL, so assets without a parent need IS NULL.
		return parentAssetId == null ? ids("SELECT AssetId FROM SAGE.Assets WHERE ParentAssetId IS NULL")
				: ids("SELECT AssetId FROM SAGE.Assets WHERE ParentAssetId=?", parentAssetId);
	}

	/**
	 * Returns the ids of the assets that hold each of the property values (compared as text); an
	 * empty map gives all assets.
	 */
	public List<Integer> findAssetsByProperties(Map<String, Object> properties) throws AssetRUCException {
		// Starts from all assets and narrows with each entry. Only stored values count, so a value
		// an asset has only as its type's default does not match. A null value is matched as the
		// text "null".
		List<Integer> result = ids("SELECT AssetId FROM SAGE.Assets");
		for (Map.Entry<String, Object> entry : properties.entrySet()) {
			result.retainAll(ids("SELECT P.AssetId FROM SAGE.AssetProperties P, SAGE.AssetTypeProperties T WHERE "
					+ "P.AssetTypePropertyId=T.AssetTypePropertyId AND T.AssetTypePropertyName=? AND P.AssetPropertyValue=?",
					entry.getKey(), String.valueOf(entry.getValue())));
		}
		return result;
	}

	/** Returns the ids of the assets whose groups include the named group. */
	public List<Integer> findAssetsByGroupName(String groupName) throws AssetRUCException {
		// Padding with ";" matches whole names only. For the groups "A;B", the text ";A;B;"
		// matches "%;B;%", while the group "A" does not match ";AB;".
		return ids("SELECT P.AssetId FROM SAGE.AssetProperties P, SAGE.AssetTypeProperties T WHERE P.AssetTypePropertyId=T.AssetTypePropertyId "
				+ "AND T.AssetTypePropertyName=? AND ';' || P.AssetPropertyValue || ';' LIKE ?", GROUP_PROPERTY, "%;" + groupName + ";%");
	}

	/**
	 * Tells whether another asset of the asset's type holds the same values of the type's primary
	 * key properties; false for a type without them.
	 */
	public boolean assetWithPrimaryKeyExists(Asset asset) throws AssetRUCException {
		AssetTypeApi assetTypeApi = new AssetTypeApi(connection);
		String typeName = assetTypeApi.getAssetTypeName(asset.getAssetTypeId());
		Map<String, Object> key = new HashMap<String, Object>();
		for (String name : assetTypeApi.getPrimaryKeyName(typeName)) {
			// A key property the asset has no value for is put as null, and so is matched as
			// "null".
			key.put(name, asset.getAssetProperties().get(name));
		}
		if (key.isEmpty()) {
			return false;
		}
		List<Integer> assetIds = findAssetsByProperties(key);
		// Only the asset's own type counts, not its subtypes.
		assetIds.retainAll(findAssetsByAssetTypeName(typeName, false));
		// Drops the asset itself, so an edited asset does not clash with its own row.
		assetIds.remove(Integer.valueOf(asset.getAssetId()));
		return !assetIds.isEmpty();
	}

	/**
	 * Gives the tag id to the asset.
	 *
	 * @return false if there is no such asset or the tag id belongs to an asset already
	 */
	public boolean assignTag(int assetId, String tagId) throws AssetRUCException {
		// A tag id held by any asset, this one included, gives false.
		if (ids("SELECT AssetId FROM SAGE.Assets WHERE AssetId=?", assetId).isEmpty()
				|| !ids("SELECT AssetId FROM SAGE.AssetRfidTagIds WHERE RfidTagId=?", tagId).isEmpty()) {
			return false;
		}
		update(DBConstants.INSERT_ASSET_TAG_ID, assetId, tagId, new Timestamp(System.currentTimeMillis()));
		return true;
	}

	/** @return false if the asset does not carry the tag id */
	public boolean unassignTag(int assetId, String tagId) throws AssetRUCException {
		// The count of deleted rows.
		return update(DBConstants.DELETE_ASSET_TAG_ID, assetId, tagId) > 0;
	}

	/**
	 * Moves the asset that carries the tag id to the named asset type.
	 *
	 * @return false if there is no such asset or asset type
	 */
	public boolean updateAssetTypeByTagId(String tagId, String assetTypeName) throws AssetRUCException {
		int assetTypeId = new AssetTypeApi(connection).getAssetTypeId(assetTypeName);
		List<Integer> assetIds = findAssetsByTagId(Collections.singletonList(tagId));
		if (assetTypeId == 0 || assetIds.isEmpty()) {
			return false;
		}
		// Only the first asset changes; a tag id belongs to one asset at most. The stored values
		// of the old type's properties are left as they are.
		update("UPDATE SAGE.Assets SET AssetTypeId=?, UpdatedOn=? WHERE AssetId=?", assetTypeId, new Timestamp(System.currentTimeMillis()), assetIds.get(0));
		return true;
	}

	/**
	 * Exact, case-sensitive name match; null if the type has no such property.
	 */
	private static AssetTypeProperty property(AssetType type, String name) {
		for (AssetTypeProperty prop : type.getAssetTypeProperties()) {
			if (prop.getPropertyName().equals(name)) {
				return prop;
			}
		}
		return null;
	}

	/** Stores the values that the map holds for properties of the asset type. */
	private void writeProperties(int assetId, AssetType type, Map<String, Object> values, Timestamp now) throws AssetRUCException {
		// A null map writes nothing. Keys that are not properties of the type are skipped.
		if (values == null) {
			return;
		}
		for (AssetTypeProperty prop : type.getAssetTypeProperties()) {
			if (values.containsKey(prop.getPropertyName())) {
				Object value = values.get(prop.getPropertyName());
				// A null value is stored as NULL.
				String text = value == null ? null : value.toString();
				// Update first, and insert only when no row changed, so each asset and property
				// has a single row.
				if (update(DBConstants.UPDATE_ASSET_PROPERTY, text, now, assetId, prop.getPropertyId()) == 0) {
					update(DBConstants.INSERT_ASSET_PROPERTY, assetId, prop.getPropertyId(), text, now);
				}
			}
		}
	}

	/** Makes the tag ids (nulls aside) the asset's tags; a null list keeps the tags it has. */
	private void writeTags(int assetId, List<String> tagIds, Timestamp now) throws AssetRUCException {
		if (tagIds == null) {
			return;
		}
		List<String> current = strings("SELECT RfidTagId FROM SAGE.AssetRfidTagIds WHERE AssetId=?", assetId);
		// Tags not in the new list are removed first, so the list ends up exact.
		for (String tagId : current) {
			if (!tagIds.contains(tagId)) {
				update(DBConstants.DELETE_ASSET_TAG_ID, assetId, tagId);
			}
		}
		for (String tagId : tagIds) {
			if (tagId != null && !current.contains(tagId)) {
				// A tag id held by another asset throws. Tags written before the throw are not
				// undone here.
				if (!ids("SELECT AssetId FROM SAGE.AssetRfidTagIds WHERE RfidTagId=?", tagId).isEmpty()) {
					throw new DuplicateTagAssignmentException(tagId);
				}
				update(DBConstants.INSERT_ASSET_TAG_ID, assetId, tagId, now);
				// Added to current, so a tag repeated in the list is inserted once.
				current.add(tagId);
			}
		}
	}

	private Integer parentOf(int assetId) throws AssetRUCException {
		// IS NOT NULL makes a root and a missing asset both give null, which ends the parent walk.
		List<Integer> parentIds = ids("SELECT ParentAssetId FROM SAGE.Assets WHERE AssetId=? AND ParentAssetId IS NOT NULL", assetId);
		return parentIds.isEmpty() ? null : parentIds.get(0);
	}

	private PreparedStatement prepare(String sql, Object... params) throws SQLException {
		return DBUtils.prepare(connection, sql, params);
	}

	private int update(String sql, Object... params) throws AssetRUCException {
		try {
			PreparedStatement stmt = prepare(sql, params);
			int count = stmt.executeUpdate();
			DBConstants.closeConnections(null, stmt);
			return count;
		} catch (SQLException e) {
			DBConstants.logException(this, "update(String, Object...)", e);
			throw new AssetRUCException(e);
		}
	}

	private List<Integer> ids(String sql, Object... params) throws AssetRUCException {
		List<Integer> result = new ArrayList<Integer>();
		for (String id : strings(sql, params)) {
			result.add(Integer.valueOf(id));
		}
		return result;
	}

	private List<String> strings(String sql, Object... params) throws AssetRUCException {
		List<String> result = new ArrayList<String>();
		try {
			PreparedStatement stmt = prepare(sql, params);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				result.add(rs.getString(1));
			}
			DBConstants.closeConnections(rs, stmt);
		} catch (SQLException e) {
			DBConstants.logException(this, "strings(String, Object...)", e);
			throw new AssetRUCException(e);
		}
		return result;
	}
}
