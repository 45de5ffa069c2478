package com.ibm.se.ruc.assetmgmt.ejb.slsb;

import com.ibm.se.ruc.utils.assets.Asset;
import com.ibm.se.ruc.utils.assets.AssetType;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import javax.ejb.Local;

/**
 * 
 * This is the local interface for the AssetManagementBean on EJB-tier.
 * 
 */

@Local
public interface AssetManagementLocal {

	/** 
	 * This method adds the specified asset type into the persistent 
	 * storage and returns the ID of the asset type. If another asset type 
	 * with the same name already exists, the method will do nothing, but 
	 * throws a DuplicateException.
	 * 
	 * Name,Description in the AssetType object must not be null. AssetType
	 * will also be ignored.
	 * 
	 * @param assetType the asset type
	 * @param parentAssetTypeID ID of the parent asset type (can be null)
	 * @return ID of the new asset type
     * @throws ReusableComponentException
	 */
	public int addAssetType(AssetType assetType, Integer parentAssetTypeID) 
		throws ReusableComponentException;
	
	/**
	 * This method changes the data asset type in the persistent storage.
	 * 
	 * @param assetType AssetType object containing the new data
	 * @param parentAssetTypeID
	 * @return true if successfull, false if no asset type with the ID of 
	 * the new asset type exists.
     * @throws ReusableComponentException
	 */
	public boolean editAssetType(AssetType assetType, Integer parentAssetTypeID) 
		throws ReusableComponentException;
	
	/**
	 * This method removes the asset type with the specified name from the
	 * persistent storage. It also removes all descendants of this asset type
	 * IF the whole subtree was not used for any assets.
	 * 
	 * @return true if at least one asset type was removed, false otherwise.
     * @throws ReusableComponentException
	 */	
	public boolean deleteAssetType(String assetTypeName, Timestamp versionTimestamp) 
		throws ReusableComponentException;
	
	/**
	 * This method returns the asset type with the specified name from the
	 * persistent storage.
	 * 
	 * @param assetTypeName name of the asset type
	 * @return asset type, null if there is no asset type with the specified name.
     * @throws ReusableComponentException
	 */
	public AssetType getAssetType(String assetTypeName) 
		throws ReusableComponentException;

	/**
	 * This method returns the asset type with the specified ID from the
	 * persistent storage.
	 * 
	 * @param assetTypeID ID of of the asset type
	 * @return asset type, null if there is no asset type with the specified ID.
     * @throws ReusableComponentException
	 */
	public AssetType getAssetType(int assetTypeID) 
		throws ReusableComponentException;
	
	/**
	 * This method returns the ID of the asset type with the specified name.
	 * 
	 * @return ID of the asset type, -1 if assetTypeName is null.
     * @throws ReusableComponentException
	 */
	public int getAssetTypeId(String assetTypeName) 
		throws ReusableComponentException;
	
	/**
	 * This method returns the name of the asset type with the specified ID.
	 * 
	 * @return name of the asset type, "" if -1 is passed as id
     * @throws ReusableComponentException
	 */
	public String getAssetTypeName(int assetTypeId) 
		throws ReusableComponentException;
	
		
	/**
	 * This method returns the primary key names for an asset type
	 * @param assetTypeName name of the asset type
	 * @return String containing the primary key names
     * @throws ReusableComponentException
	 */
	public List<String> getPrimaryKeyName(String assetTypeName) 
		throws ReusableComponentException;
	
	/**
	 * This method returns all asset types from the persistent storage.
	 * The root asset type is skipped!
	 * 
	 * @return list of all asset types
     * @throws ReusableComponentException
	 */
	public List<AssetType> getAllAssetTypes()
		throws ReusableComponentException;

	/**
	 * This method returns all asset type names from the persistent storage.
	 * The root asset type is skipped!
	 * 
	 */
	public List<String> getAllAssetTypeNames()
		throws ReusableComponentException;
	
	/**
	 * This method returns all data types.
	 * 
	 * @return map of ID to name. 
     * @throws ReusableComponentException
	 */
	public Map<Integer,String> getAllDataTypes() 
		throws ReusableComponentException;

	/**
	 * This method adds the specified asset into the persistent 
	 * storage and returns the ID of the asset. 
	 * 
	 * Name,Description and AssetType in the Asset object 
	 * must not be null. Asset will also be ignored.
	 * 
	 * @param asset the asset
	 * @return ID of the new asset
     * @throws ReusableComponentException
	 */
	public int addAsset(Asset asset, Integer parentAssetId) 
		throws ReusableComponentException;

	/**
	 * This method tests if an asset with given assetTypeId that is not a 
	 * lifecycle state exists.
     * @throws ReusableComponentException
	 */
	public boolean assetWithPrimaryKeyExists(Asset asset) 
		throws ReusableComponentException;
	
	/**
	 * This method changes the data of the specified asset in the persistent 
	 * storage.
	 * 
	 * @param asset Asset object containing the new data
	 * @return true if successfull, false if no asset with the ID of 
	 * the new asset exists.
     * @throws ReusableComponentException
	 */
	public boolean editAsset(Asset asset, Integer parentAssetId) 
		throws ReusableComponentException;

	/**
	 * This method changes the data of the specified assets in the persistent 
	 * storage.
	 * 
	 * @param assets List of Asset object containing the new data
	 * @return true if successfull, false if any of the assets failed to
	 * be edited.
     * @throws ReusableComponentException
	 */
	public boolean editAssets(List<Asset> assets, Integer parentAssetId) 
		throws ReusableComponentException;

	/**
	 * This method updates the property of the given asset. Once the specified asset is updated,
	 * the AssetManagement Component returns true.
	 * If no asset is found, the AssetManagement Component returns false.
	 * 
	 * @param assetId asset ID
	 * @param propName name of a property
	 * @param propValue updated value of the property
	 * @return success of the operation, false if the asset ID can not be found.
     * @throws ReusableComponentException
	 */
	public boolean updateAssetProperty(int assetId, String propName, Object propValue) 
		throws ReusableComponentException;

	/**
	 * This method removes an asset from the persistent storage if it 
	 * is currently not used.
	 * 
	 * @return true if succesfull, false if the asset does not exist or other assets 
	 * use it.
     * @throws ReusableComponentException
	 */
	public boolean deleteAsset( int assetId , Timestamp versionTimeStamp) 
		throws ReusableComponentException;
	
	/**
	 * This method searches the persistent storage for Asset instances that 
	 * match the specified properties.
	 * 
	 * @param assetTypeName (optional) primary asset type
	 * @param allAssetTypeDescendants (optional/ignored if asset type name was not set) method will search for assets of all 
	 *        the descendant asset types
	 * @param tagIds (optional) list of EPCs    
	 * @param properties (optional) property name to property value map
	 * @param parentAssetId (optional) only assets with a specific parent will be found
	 * @param recursive search all descendants
	 * @return list of assets matching the specified properties
     * @throws ReusableComponentException
	 */
	public List<Asset> findAssets(String assetTypeName, 
			                      boolean allAssetTypeDescendants, 
			                      List<String> tagIds, 
			                      Map<String,Object> properties,
			                      Integer parentAssetId,
			                      boolean recursive)
		throws ReusableComponentException;
	
	/**
	 * This method find the assets with a specific AssetType Name or a descendant of this type.
	 * 
	 * @param assetTypeName the AssetType name.
     * @throws ReusableComponentException
	 */
	public List<Integer> findAssetsByAssetTypeName(String assetTypeName,
                                                   boolean includeDescendants) 
		throws ReusableComponentException;

	/**
	 * This method find the assets associated with a EPC.
	 * 
	 * @param tagId EPCs
     * @throws ReusableComponentException
	 */
	public List<Integer> findAssetsByTagId(List<String> tagId) 
		throws ReusableComponentException;
	    
	/**
	 * This method find the assets with specific property values
	 * 
	 * @param properties map of properties
     * @throws ReusableComponentException
	 */
	public List<Integer> findAssetsByProperties(Map<String,Object> properties) 
		throws ReusableComponentException;

	/**
	 * This method find the assets with specific parent id.
	 * 
	 * @param parentAssetId parent asset ID
     * @throws ReusableComponentException
	 */
	public List<Integer> findAssetsByParentId(Integer parentAssetId)
		throws ReusableComponentException;
	
	
	/**
	 * This method returns the specified asset from the persistent storage.
	 * 
	 * @param assetId ID of the asset
	 * @return the specified asset or null if the id doesn't exist.
     * @throws ReusableComponentException
	 */
	public Asset getAssetById(int assetId)
		throws ReusableComponentException; 
	
	/**
	 * This method assigns the specified EPC to the given asset.
	 * 
	 * @param assetId ID of the asset
	 * @param tagId EPC
	 * @return true if successfull, false if EPC has already been assigned.
     * @throws ReusableComponentException
	 */
	public boolean assignTag(int assetId, String tagId) 
		throws ReusableComponentException;

	/**
	 * This method removes a tag ID from this asset.
	 * 
	 * @param assetId ID of the asset
	 * @param tagId EPC
	 * @return true if successfull, false if the asset doesn't have this EPC.
     * @throws ReusableComponentException
	 */
	public boolean unassignTag(int assetId, String tagId)
		throws ReusableComponentException; 	
	
	/**
	 * Looks up one asset by a single tag ID, unlike findAssetsByTagId, which takes a list and
	 * returns IDs.
	 */
	public Asset getAssetByTagId(String tagID) throws ReusableComponentException;
	/**
	 * Matches by asset type name and returns full Asset objects rather than IDs.
	 */
	public List<Asset> getAssetsByAssetType (String assetType) throws ReusableComponentException;
	/**
	 * Moves the asset carrying this EPC to another asset type, named by the new type's name.
	 */
	public boolean updateAssetTypeByTagId (String epc, String newAssetType) throws ReusableComponentException;
	/**
	 * Finds assets by group name; the group is not part of the findAssets filters.
	 */
	public List<Asset> getAssetsByGroupName (String groupname) throws ReusableComponentException;
	/**
	 * Reassigns the asset carrying this EPC to the named group.
	 */
	public boolean updateGroupByTagId (String epc, String newGroupName) throws ReusableComponentException;
	/**
	 * Takes a numeric type ID, while most other lookups here take the type name, and returns
	 * descendant type IDs.
	 */
	public List<Integer> getAssetTypeDescendants (int assetTypeID) throws ReusableComponentException;
}
