package com.ibm.se.ruc.utils.backend.interfaces;

import com.ibm.se.ruc.utils.assets.Asset;
import com.ibm.se.ruc.utils.exceptions.AssetRUCException;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

/**
 * The backend interface for the Asset Management reusable component.
 *
 */
public interface AssetMgmtBackendInterface {

	public static final String COPYRIGHT = "Licensed Materials - Property of Acme " +
	"5724-Y62 WebSphere Sensor Events "
	+ "(c) Copyright Acme Corp. 2009  All rights reserved. US Government " +
	"Users Restricted Rights " +
	"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
	"Contract with Acme Corp.";
	
    // asset

    /**
     * Add a new Asset.
     *
     * @param asset the Asset to be added.
     * @param userId the ID of the user that is making this change (null if not used)
     * @param metadata the additional container data.
     * @param outputs the expected outputs
     * @return the Asset ID of the new Asset.
     * @throws AssetRUCException on error.
     */
    public int addAsset(Asset asset, Integer userId, Map<String,String> metadata, Map<String,String> outputs) throws AssetRUCException;

    /**
     * Checks that an Asset with the same primary key as the supplied Asset exists.
     *
     * @param asset the Asset to check.
     * @param metadata the additional container data.
     * @param outputs the expected outputs
     * @return boolean value set to true if the Asset exists.
     * @throws AssetRUCException on error.
     */
    public boolean assetWithPrimaryKeyExists(Asset asset, Map<String,String> metadata, Map<String,String> outputs) throws AssetRUCException;

    /**
     * Marks an Asset as deleted.
     *
     * @param id the ID of the Asset.
     * @param timestamp the date/time that the Asset should be marked as deleted.
     * @param metadata the additional container data.
     * @param outputs the expected outputs
     * @return boolean value set to true if the Asset was marked as deleted.
     * @throws AssetRUCException on error.
     */
    public boolean deleteAsset(int id, Timestamp timestamp, Map<String,String> metadata, Map<String,String> outputs) throws AssetRUCException;

    /**
     * Edits an Asset.
     *
     * @param asset the Asset to be edited.
     * @param userId the ID of the user that is making this change (null if not used)
     * @param metadata the additional container data.
     * @param outputs the expected outputs
     * @return boolean value set to true if the Asset was edited successfully.
     * @throws AssetRUCException on error.
     */
    public boolean editAsset(Asset asset, Integer userId, Map<String,String> metadata, Map<String,String> outputs) throws AssetRUCException;

    /**
     * Edits multiple Assets.
     *
     * @param assets the Assets to be edited.
     * @param userId the ID of the user that is making this change (null if not used)
     * @param metadata the additional container data.
     * @param outputs the expected outputs
     * @return boolean value set to true if all Assets were edited successfully.
     * @throws AssetRUCException on error.
     */
    public boolean editAssets(List<Asset> assets, Integer userId, Map<String,String> metadata, Map<String,String> outputs) throws AssetRUCException;

    /**
     * Directly updates a single property on an Asset.
     *
     * @param id the ID of the Asset.
     * @param name the name of the property to update.
     * @param value the new value to set on the property.
     * @param metadata the additional container data.
     * @param outputs the expected outputs
     * @return boolean value set to true if the property was updated successfully.
     * @throws AssetRUCException on error.
     */
    public boolean updateAssetProperty(int id, String name, Object value, Map<String,String> metadata, Map<String,String> outputs) throws AssetRUCException;

    /**
     * Search for Assets.
     *
     * @param text the punctuated words to search for across the searchable text.
     * @param exactMatch set to true if exact matches are matched (e.g. the text is not really a string of words to search on). Set to false if the text should be tokenized and an exact match searched on.
     * @param orderBy a {@literal java.util.List} of {@literal java.lang.String} values that specify the order that matched Asset fields must be returned in.
     * @param params a {@literal java.util.Map} of {@literal java.lang.Object} values (which are as yet undetermined and may be {@literal null}). These may include deleted Assets.
     * @param limit the maximum number of Assets to return. Set to null for no limit.
     * @param ascending set to true if the results should be returned in ascending order. Otherwise the results will be in descending order.
     * @param metadata the additional container data.
     * @param outputs the expected outputs
     * @return a {@literal java.util.List} of the matched Assets.
     * @throws AssetRUCException on error.
     */
    public List<Asset> findAssets(String text, boolean exactMatch, List<String> orderBy, Map<String, Object> params, Integer limit, boolean ascending, Map<String,String> metadata, Map<String,String> outputs) throws AssetRUCException;

    /**
     * Find Assets by the name of the Asset Type.
     *
     * @param assetTypeName a {@literal java.lang.String} value containing the name of the Asset Type. May be use SQL wildcards if 'exactMatch' is false.
     * @param exactMatch set to true if exact matches are matched (e.g. the name is not really a string of words to search on). Set to false if the name should be tokenized and an exact match searched on.
     * @param metadata the additional container data.
     * @param outputs the expected outputs
     * @return a {@literal java.util.List} of {@literal java.lang.Integer} values containing the IDs of the matched Assets.
     * @throws AssetRUCException on error.
     */
    public List<Integer> findAssetsByAssetTypeName(String assetTypeName, boolean exactMatch, Map<String,String> metadata, Map<String,String> outputs) throws AssetRUCException;

    /**
     * Find Assets by a list of tag IDs.
     *
     * @param ids a {@literal java.util.List} of {@literal java.lang.String} values containing the tag IDs to match.
     * @param metadata the additional container data.
     * @param outputs the expected outputs
     * @return a {@literal java.util.List} of {@literal java.lang.Integer} values containing the IDs of the matched Assets.
     * @throws AssetRUCException on error.
     */
    public List<Integer> findAssetsByTagId(List<String> ids, Map<String,String> metadata, Map<String,String> outputs) throws AssetRUCException;

    /**
     * Find Assets by properties.
     *
     * @param properties a {@literal java.util.Map} of property names and values. Only exact equality is supported (e.g. no date range matching).
     * @param metadata the additional container data.
     * @param outputs the expected outputs
     * @return a {@literal java.util.List} of {@literal java.lang.Integer} values containing the IDs of the matched Assets.
     * @throws AssetRUCException on error.
     */
    public List<Integer> findAssetsByProperties(Map<String, Object> properties, Map<String,String> metadata, Map<String,String> outputs) throws AssetRUCException;

    /**
     * Find Assets by the Asset ID of their parent.
     *
     * @param parentId the ID of the Asset to return children Assets for.
     * @param metadata the additional container data.
     * @param outputs the expected outputs
     * @return a {@literal java.util.List} of {@literal java.lang.Integer} values containing the IDs of the matched Assets.
     * @throws AssetRUCException on error.
     */
    public List<Integer> findAssetsByParentId(Integer parentId, Map<String,String> metadata, Map<String,String> outputs) throws AssetRUCException;

    /**
     * Finds an Asset by ID.
     *
     * @param id the ID of the Asset.
     * @param metadata the additional container data.
     * @param outputs the expected outputs
     * @return an instance of Asset containing the Asset details.
     * @throws AssetRUCException on error.
     */
    public Asset getAssetById(int id, Map<String,String> metadata, Map<String,String> outputs) throws AssetRUCException;

    /**
     * Finds an Asset by tag ID.
     *
     * @param id the ID of the tag to search by.
     * @param metadata the additional container data.
     * @param outputs the expected outputs
     * @return an instance of Asset containing the Asset details.
     * @throws AssetRUCException on error.
     */
    public Asset getAssetByTagId(String id, Map<String,String> metadata, Map<String,String> outputs) throws AssetRUCException;

    /**
     * Finds Assets by type.
     *
     * @param assetType the name of the Asset Type.
     * @param metadata the additional container data.
     * @param outputs the expected outputs
     * @return a list of Assets containing the Asset details.
     * @throws AssetRUCException on error.
     */
    public List<Asset> getAssetsByAssetType(String assetType, Map<String,String> metadata, Map<String,String> outputs) throws AssetRUCException;

    /**
     * Updates the Asset Type on an Asset.
     *
     * @param tagId the ID of the tag to uniquely reference an Asset.
     * @param assetTypeName the name of the Asset Type to update to the Asset with.
     * @param metadata the additional container data.
     * @param outputs the expected outputs
     * @return boolean value set to true if the Asset was updated successfully.
     * @throws AssetRUCException on error.
     */
    public boolean updateAssetTypeByTagId(String tagId, String assetTypeName, Map<String,String> metadata, Map<String,String> outputs) throws AssetRUCException;

    /**
     * Finds Assets by group.
     *
     * @param groupName the name of the group to search by.
     * @param metadata the additional container data.
     * @param outputs the expected outputs
     * @return a list of Assets containing the Asset details.
     * @throws AssetRUCException on error.
     */
    public List<Asset> getAssetsByGroupName(String groupName, Map<String,String> metadata, Map<String,String> outputs) throws AssetRUCException;

    /**
     * Updates the assigned group on an Asset.
     *
     * @param tagId the ID of the tag to uniquely identify an Asset.
     * @param groupName the name of the group to assign the Asset to.
     * @param metadata the additional container data.
     * @param outputs the expected outputs
     * @return boolean value set to true if the Asset was updated successfully.
     * @throws AssetRUCException on error.
     */
    public boolean updateGroupByTagId(String tagId, String groupName, Map<String,String> metadata, Map<String,String> outputs) throws AssetRUCException;

    /**
     * Assigns a tag to an Asset.
     *
     * @param id the ID of the Asset to assign the tag to.
     * @param tagId the ID of the tag to be assigned.
     * @param metadata the additional container data.
     * @param outputs the expected outputs
     * @return boolean value set to true if the tag was assigned successfully.
     * @throws AssetRUCException on error.
     */
    public boolean assignTag(int id, String tagId, Map<String,String> metadata, Map<String,String> outputs) throws AssetRUCException;

    /**
     * Unassigns a tag from an Asset.
     *
     * @param id the ID of the Asset to unassign the tag from.
     * @param tagId the ID of the tag to be unassigned.
     * @param metadata the additional container data.
     * @param outputs the expected outputs
     * @return boolean value set to true if the tag was unassigned successfully.
     * @throws AssetRUCException on error.
     */
    public boolean unassignTag(int id, String tagId, Map<String,String> metadata, Map<String,String> outputs) throws AssetRUCException;

    /**
     * Find the Asset Type descendants from a specific Asset Type.
     *
     * @param parentId the ID of the Asset Type to return descendants for.
     * @param metadata the additional container data.
     * @param outputs the expected outputs
     * @return a {@literal java.util.List} of {@literal java.lang.Integer} values containing the IDs of the descendant Asset Types.
     * @throws AssetRUCException on error.
     */
    public List<Integer> getAssetTypeDescendants(int parentId, Map<String,String> metadata, Map<String,String> outputs) throws AssetRUCException;
}
