/*
 * Looks up asset ids by asset type name against an in-memory database opened with the shipped
 * schema. The type tree is Vehicle ← Truck ← Tipper, with Pallet standing alone. The boolean
 * decides whether assets of descendant types are included.
 */
package com.ibm.se.ruc.utils.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import host.Database;

import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class AssetApiTest {

	@Test
	public void assetsOfATypeAndOfItsSubtypesAreFound() throws Exception {
		// the schema the program ships
		Connection c = Database.open("memory:assetapi").getConnection();
		Statement s = c.createStatement();
		s.execute("INSERT INTO SAGE.AssetTypes (AssetTypeId, AssetTypeName, ParentTypeId) VALUES (1, 'Vehicle', NULL), (2, 'Truck', 1), (3, 'Tipper', 2), (4, 'Pallet', NULL)");
		s.execute("INSERT INTO SAGE.Assets (AssetId, AssetTypeId) VALUES (10, 1), (20, 2), (30, 3), (40, 4)");

		AssetApi api = new AssetApi(c);
		// Without subtypes, Truck yields only asset 20 and not Tipper's 30.
		assertEquals(Arrays.asList(20), api.findAssetsByAssetTypeName("Truck", false));
		// Compared as sets, because the assertion does not fix an order for the three ids.
		assertEquals(new HashSet<Integer>(Arrays.asList(10, 20, 30)),
				new HashSet<Integer>(api.findAssetsByAssetTypeName("Vehicle", true)));
		// An unknown type name gives an empty list, not an exception.
		assertTrue(api.findAssetsByAssetTypeName("Crane", true).isEmpty());
		c.close();
	}
}
