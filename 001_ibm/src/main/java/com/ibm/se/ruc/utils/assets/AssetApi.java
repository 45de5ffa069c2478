package com.ibm.se.ruc.utils.assets;

import com.ibm.se.ruc.utils.constants.DBConstants;
import com.ibm.se.ruc.utils.exceptions.AssetRUCException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the assets in the SAGE schema over the given connection.
 */
public class AssetApi {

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
		if (assetTypeId == 0) {
			return result;
		}
		List<Integer> assetTypeIds = new ArrayList<Integer>();
		assetTypeIds.add(assetTypeId);
		if (includeSubtypes) {
			assetTypeIds.addAll(assetTypeApi.getAssetTypeDescendants(assetTypeId));
		}

		try {
			PreparedStatement stmt = connection.prepareStatement("SELECT AssetId FROM SAGE.Assets WHERE AssetTypeId=?");
			for (Integer id : assetTypeIds) {
				stmt.setInt(1, id);
				ResultSet rs = stmt.executeQuery();
				while (rs.next()) {
					result.add(rs.getInt(1));
				}
				rs.close();
			}
			DBConstants.closeConnections(null, stmt);
		} catch (SQLException e) {
			DBConstants.logException(this, methodName, e);
			throw new AssetRUCException(e);
		}
		return result;
	}
}
