package com.ibm.se.ruc.utils.assets;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

/**
 * This class represents an asset: an instance of an asset type, with its property values and the
 * RFID tag ids it is known by.
 */
public class Asset implements Serializable {

	private static final long serialVersionUID = 1L;

	private int assetId;

	/**
	 * An Integer rather than an int so that an asset without a parent is null, not 0. AssetApi
	 * stores it as NULL.
	 */
	private Integer parentAssetId;

	private int assetTypeId;

	private String description;

	/**
	 * AssetApi compares this with the stored time on edit and delete, so it must be the time the
	 * asset was read with.
	 */
	private Timestamp lastUpdateTime;

	/**
	 * On an edit, null keeps the stored tags and an empty list removes them all.
	 */
	private List<String> tagIds;

	/** Property name to value. */
	private Map<String, Object> assetProperties;

	public int getAssetId() {
		return assetId;
	}

	public void setAssetId(int assetId) {
		this.assetId = assetId;
	}

	/**
	 * @return the id of the parent asset, or null for an asset that has none
	 */
	public Integer getParentAssetId() {
		return parentAssetId;
	}

	public void setParentAssetId(Integer parentAssetId) {
		this.parentAssetId = parentAssetId;
	}

	public int getAssetTypeId() {
		return assetTypeId;
	}

	public void setAssetTypeId(int assetTypeId) {
		this.assetTypeId = assetTypeId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Timestamp getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(Timestamp lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public List<String> getTagIds() {
		return tagIds;
	}

	public void setTagIds(List<String> tagIds) {
		this.tagIds = tagIds;
	}

	public Map<String, Object> getAssetProperties() {
		return assetProperties;
	}

	public void setAssetProperties(Map<String, Object> assetProperties) {
		this.assetProperties = assetProperties;
	}
}
