package com.ibm.se.ruc.utils.backend.interfaces;

import com.ibm.se.ruc.utils.assets.AssetType;
import com.ibm.se.ruc.utils.exceptions.AssetRUCException;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

/**
 * Backend contract for Asset Type management. Asset Types can be looked up by name or by int id;
 * the two getAssetType overloads differ only in that parameter type. Passing an int literal
 * selects the id overload, and passing a String selects the name overload. deleteAssetType
 * identifies the type by name, not by id.
 */
public interface AssetTypeMgmtBackendInterface {

	public static final String COPYRIGHT = "Licensed Materials - Property of Acme " +
	"5724-Y62 WebSphere Sensor Events "
	+ "(c) Copyright Acme Corp. 2009  All rights reserved. US Government " +
	"Users Restricted Rights " +
	"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
	"Contract with Acme Corp.";
	
    /**
     * Adds a new Asset Type.
     *
     * @param assetType the Asset Type to add.
     * @param userId the ID of the user that is making this change (null if not used)
     * @param metadata the additional container data.
     * @param outputs the expected outputs
     * @return the ID of the added Asset Type.
     * @throws AssetRUCException on error.
     */
    public int addAssetType(AssetType assetType, Integer userId, Map<String,String> metadata, Map<String,String> outputs) throws AssetRUCException;

    /**
     * Edits an existing Asset Type.
     *
     * @param assetType the Asset Type to edit.
     * @param userId the ID of the user that is making this change (null if not used)
     * @param metadata the additional container data.
     * @param outputs the expected outputs
     * @return boolean value set to true if the Asset Type was updated successfully.
     * @throws AssetRUCException on error.
     */
    public boolean editAssetType(AssetType assetType, Integer userId, Map<String,String> metadata, Map<String,String> outputs) throws AssetRUCException;

    /**
     * Marks an Asset Type as deleted and the Assets that are part of the Asset Type as deleted.
     *
     * @param name the name of the Asset Type to delete.
     * @param timestamp the date/time to mark the Asset Type as deleted.
     * @param metadata the additional container data.
     * @param outputs the expected outputs
     * @return boolean value set to true if the Asset Type was marked as deleted successfully.
     * @throws AssetRUCException on error.
     */
    public boolean deleteAssetType(String name, Timestamp timestamp, Map<String,String> metadata, Map<String,String> outputs) throws AssetRUCException;

    /**
     * Finds an Asset Type by name.
     *
     * @param name the name of the Asset Type.
     * @param metadata the additional container data.
     * @param outputs the expected outputs
     * @return an Asset Type with the details requested.
     * @throws AssetRUCException on error.
     */
    public AssetType getAssetType(String name, Map<String,String> metadata, Map<String,String> outputs) throws AssetRUCException;

    /**
     * Finds an Asset Type by ID.
     *
     * @param id the ID of the Asset Type.
     * @param metadata the additional container data.
     * @param outputs the expected outputs
     * @return an Asset Type with the details requested.
     * @throws AssetRUCException on error.
     */
    public AssetType getAssetType(int id, Map<String,String> metadata, Map<String,String> outputs) throws AssetRUCException;

    /**
     * Finds an Asset Type ID by name.
     *
     * @param name the name of the Asset Type.
     * @param metadata the additional container data.
     * @param outputs the expected outputs
     * @return the ID of the Asset Type requested.
     * @throws AssetRUCException on error.
     */
    public int getAssetTypeId(String name, Map<String,String> metadata, Map<String,String> outputs) throws AssetRUCException;

    /**
     * Finds an Asset Type name by ID.
     *
     * @param id the ID of the Asset Type.
     * @param metadata the additional container data.
     * @param outputs the expected outputs
     * @return the name of the Asset Type requested.
     * @throws AssetRUCException on error.
     */
    public String getAssetTypeName(int id, Map<String,String> metadata, Map<String,String> outputs) throws AssetRUCException;

    /**
     * Finds all Asset Types.
     * @param metadata the additional container data.
     * @param outputs the expected outputs
     * @return a {@literal java.util.List} of {@literal Assets.AssetType} types containing information about all the Asset Type(s) in the database.
     * @throws AssetRUCException if one or more errors are encountered.
     */
    public List<AssetType> getAllAssetTypes(Map<String,String> metadata, Map<String,String> outputs) throws AssetRUCException;

    /**
     * Finds all Asset Types.
     * @param metadata the additional container data.
     * @param outputs the expected outputs
     * @return a {@literal java.util.List} of {@literal java.lang.String} names.
     * @throws AssetRUCException if one or more errors are encountered.
     */
    public List<String> getAllAssetTypeNames(Map<String,String> metadata, Map<String,String> outputs) throws AssetRUCException;

    /**
     * Finds all data types.
     *
     * @param metadata the additional container data.
     * @param outputs the expected outputs
     * @return a {@literal java.util.Map} of data type IDs to data type names.
     * @throws AssetRUCException on error.
     */
    public Map<Integer, String> getAllDataTypes(Map<String,String> metadata, Map<String,String> outputs) throws AssetRUCException;
    
    /**
     * Finds the primary keys of an asset type.
     * @param assetType - the name of the Asset Type to look up
     * @param metadata the additional container data.
     * @param outputs the expected outputs
     * @return a {@literal java.util.List} of {@literal java.lang.String} names.
     */
    public List<String> getPrimaryKeyName(String assetType, Map<String,String> metadata, Map<String,String> outputs) throws AssetRUCException;
}
