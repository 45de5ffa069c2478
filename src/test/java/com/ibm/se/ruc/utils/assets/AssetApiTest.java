package com.ibm.se.ruc.utils.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class AssetApiTest {

	@Test
	public void assetsOfATypeAndOfItsSubtypesAreFound() throws Exception {
		Connection c = DriverManager.getConnection("jdbc:derby:memory:assetapi;create=true");
		Statement s = c.createStatement();
		s.execute("CREATE TABLE SAGE.AssetTypes (AssetTypeId INT, AssetTypeName VARCHAR(64), ParentTypeId INT)");
		s.execute("CREATE TABLE SAGE.Assets (AssetId INT, AssetTypeId INT)");
		s.execute("INSERT INTO SAGE.AssetTypes VALUES (1, 'Vehicle', NULL), (2, 'Truck', 1), (3, 'Tipper', 2), (4, 'Pallet', NULL)");
		s.execute("INSERT INTO SAGE.Assets VALUES (10, 1), (20, 2), (30, 3), (40, 4)");

		AssetApi api = new AssetApi(c);
		assertEquals(Arrays.asList(20), api.findAssetsByAssetTypeName("Truck", false));
		assertEquals(new HashSet<Integer>(Arrays.asList(10, 20, 30)),
				new HashSet<Integer>(api.findAssetsByAssetTypeName("Vehicle", true)));
		assertTrue(api.findAssetsByAssetTypeName("Crane", true).isEmpty());
		c.close();
	}
}
