package com.ibm.se.ruc.assetmgmt.ejb.slsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.atlas.testdb.TestDatabase;
import com.ibm.se.ruc.utils.assets.Asset;
import com.ibm.se.ruc.utils.assets.AssetType;
import com.ibm.se.ruc.utils.assets.AssetTypeProperty;
import com.ibm.se.ruc.utils.exceptions.AssetParentCycleException;
import com.ibm.se.ruc.utils.exceptions.ConcurrentException;
import com.ibm.se.ruc.utils.exceptions.DuplicateException;
import com.ibm.se.ruc.utils.exceptions.DuplicateTagAssignmentException;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules of the asset management bean, over the shipped SAGE tables. */
public class AssetManagementBeanTest {

	/**
	 * One bean over one database serves every test, so each test uses type names of its own. A
	 * known type name is refused.
	 */
	private static final AssetManagementBean bean = new AssetManagementBean();

	@BeforeClass
	public static void createSchema() throws Exception {
		TestDatabase.start();
	}

	/** An asset type with instance properties given as name, default value, name, ... */
	private static int type(String name, Integer parentId, String... properties) throws Exception {
		// The properties come in pairs, so an odd count throws. ("size", "M") gives one property,
		// size, with default M.
		List<AssetTypeProperty> props = new ArrayList<AssetTypeProperty>();
		for (int i = 0; i < properties.length; i += 2) {
			AssetTypeProperty prop = new AssetTypeProperty(properties[i], "String", properties[i + 1], null, null, false, false);
			prop.setPropertyDataTypeId(1);
			props.add(prop);
		}
		return bean.addAssetType(new AssetType(name, parentId, name, new ArrayList<AssetTypeProperty>(), props), 0);
	}

	/** An asset with property values given as name, value, name, ... */
	private static int asset(int typeId, Integer parentId, String tagId, String... properties) throws Exception {
		Asset asset = new Asset();
		asset.setAssetTypeId(typeId);
		asset.setParentAssetId(parentId);
		// A null tag gives a list that holds one null, not an empty list.
		asset.setTagIds(Collections.singletonList(tagId));
		Map<String, Object> values = new HashMap<String, Object>();
		for (int i = 0; i < properties.length; i += 2) {
			values.put(properties[i], properties[i + 1]);
		}
		asset.setAssetProperties(values);
		return bean.addAsset(asset, 0);
	}

	/**
	 * A set, because the checks do not depend on the order of the found assets.
	 */
	private static HashSet<Integer> ids(List<Asset> assets) {
		HashSet<Integer> ids = new HashSet<Integer>();
		for (Asset asset : assets) {
			ids.add(asset.getAssetId());
		}
		return ids;
	}

	@Test
	public void anAssetTypeOfAKnownNameIsRefused() throws Exception {
		int id = type("Crate", null, "size", "M");
		try {
			type("Crate", null);
			fail("a second asset type Crate");
		} catch (DuplicateException expected) {
		}
		// The refused second Crate left the first with its one property.
		assertEquals(1, bean.getAssetType(id).getAssetTypeProperties().size());
	}

	@Test
	public void aPropertyIsRenamedWithoutAUserId() throws Exception {
		AssetType tub = bean.getAssetType(type("Tub", null, "size", "M"));
		tub.getAssetTypeProperties().get(0).setPropertyName("volume");
		// A null user id is accepted.
		assertTrue(bean.editAssetType(tub, null));
		assertEquals("volume", bean.getAssetType("Tub").getAssetTypeProperties().get(0).getPropertyName());
	}

	@Test
	public void aTagBelongsToOneAssetAndAFailedCallLeavesNothingBehind() throws Exception {
		int box = type("Box", null);
		int first = asset(box, null, "urn:epc:box:1");
		try {
			asset(box, null, "urn:epc:box:1");
			fail("tag given twice");
		} catch (DuplicateTagAssignmentException expected) {
		}
		// The refused second asset was not stored: Box has only the first.
		assertEquals(Arrays.asList(first), bean.findAssetsByAssetTypeName("Box", false));
		int second = asset(box, null, null);
		// Both calls return false, because the tag is still the first asset's and the second does
		// not hold it.
		assertFalse(bean.assignTag(second, "urn:epc:box:1"));
		assertFalse(bean.unassignTag(second, "urn:epc:box:1"));
		assertTrue(bean.unassignTag(first, "urn:epc:box:1"));
		assertTrue(bean.assignTag(second, "urn:epc:box:1"));
		assertEquals(second, bean.getAssetByTagId("urn:epc:box:1").getAssetId());
	}

	@Test
	public void staleAndCyclicChangesAreRefused() throws Exception {
		int rack = type("Rack", null);
		int parent = asset(rack, null, "urn:epc:rack:1");
		int child = asset(rack, parent, "urn:epc:rack:2");
		Asset top = bean.getAssetById(parent);
		// This puts the parent below its own child, which closes a cycle.
		top.setParentAssetId(child);
		try {
			bean.editAsset(top, 0);
			fail("an asset below itself");
		} catch (AssetParentCycleException expected) {
		}

		Asset read = bean.getAssetById(child);
		read.setDescription("moved");
		assertTrue(bean.editAsset(read, 0));
		try {
			// The edit above changed the last update time, so the same read is now stale.
			bean.editAsset(read, 0);
			fail("stale edit");
		} catch (ConcurrentException expected) {
		}
		try {
			// The read's time is from before that edit.
			bean.deleteAsset(child, read.getLastUpdateTime());
			fail("stale delete");
		} catch (ConcurrentException expected) {
		}
		// a deleted parent lets go of its child, which keeps its version
		Timestamp childVersion = bean.getAssetById(child).getLastUpdateTime();
		// The refused cycle edit changed nothing, so top's time is still current.
		assertTrue(bean.deleteAsset(parent, top.getLastUpdateTime()));
		assertNull(bean.getAssetById(parent));
		assertNull(bean.getAssetById(child).getParentAssetId());
		assertTrue(bean.deleteAsset(child, childVersion));
		// Editing a deleted asset returns false rather than throwing.
		assertFalse(bean.editAsset(top, 0));
	}

	@Test
	public void aPropertySetMakesAnEarlierReadStale() throws Exception {
		int id = asset(type("Hamper", null, "colour", "red"), null, "urn:epc:hamper:1");
		Asset read = bean.getAssetById(id);
		// The pause keeps the property update from carrying the same timestamp as the read.
		Thread.sleep(2);
		assertTrue(bean.updateAssetProperty(id, "colour", "blue"));
		try {
			bean.editAsset(read, 0);
			fail("an edit over the new colour");
		} catch (ConcurrentException expected) {
		}
		assertEquals("blue", bean.getAssetById(id).getAssetProperties().get("colour"));
	}

	@Test
	public void anAssetHasTheValuesItsTypesDefineAndDefaultsForTheOthers() throws Exception {
		int vehicle = type("Vehicle", null, "colour", "red");
		// Truck inherits colour, default red, from Vehicle. Its own load has no default.
		int truck = type("Truck", vehicle, "load", null);
		// No type defines wheels, so its value is dropped.
		int id = asset(truck, null, "urn:epc:truck:1", "load", "5", "wheels", "6");
		Map<String, Object> values = bean.getAssetById(id).getAssetProperties();
		assertEquals("red", values.get("colour"));
		assertEquals("5", values.get("load"));
		assertFalse(values.containsKey("wheels"));

		// Setting a property no type of the asset defines returns false.
		assertFalse(bean.updateAssetProperty(id, "wheels", 6));
		assertTrue(bean.updateAssetProperty(id, "colour", "blue"));
		assertEquals("blue", bean.getAssetById(id).getAssetProperties().get("colour"));
		// As a Vehicle the asset loses load, which only Truck defines.
		assertTrue(bean.updateAssetTypeByTagId("urn:epc:truck:1", "Vehicle"));
		assertFalse(bean.getAssetById(id).getAssetProperties().containsKey("load"));
	}

	@Test
	public void findAssetsAppliesEveryFilterGiven() throws Exception {
		// A group value holds groups separated by ";". "north;south" counts for both, as the group
		// search below shows.
		int cart = type("Cart", null, "WSEGROUP", "");
		int trolley = type("Trolley", cart);
		int a = asset(cart, null, "urn:epc:cart:1", "WSEGROUP", "north;south");
		int b = asset(trolley, a, "urn:epc:cart:2", "WSEGROUP", "south");
		int c = asset(trolley, b, "urn:epc:cart:3");

		// With true, assets of subtypes count too: the Trolleys b and c.
		assertEquals(new HashSet<Integer>(Arrays.asList(a, b, c)), ids(bean.findAssets("Cart", true, null, null, null, false)));
		assertEquals(new HashSet<Integer>(Arrays.asList(a)), ids(bean.findAssets("Cart", false, null, null, null, false)));
		Map<String, Object> south = new HashMap<String, Object>();
		south.put("WSEGROUP", "south");
		// The property filter matches the whole value, so a, whose value is "north;south", is not
		// found. The group search below does find it.
		assertEquals(new HashSet<Integer>(Arrays.asList(b)), ids(bean.findAssets(null, false, null, south, null, false)));
		// cart:1 is a Cart, not a Trolley, so of the two tags only cart:3 passes both filters.
		assertEquals(new HashSet<Integer>(Arrays.asList(c)),
				ids(bean.findAssets("Trolley", false, Arrays.asList("urn:epc:cart:1", "urn:epc:cart:3"), null, null, false)));
		// With false, only direct children of a (b); with true, all below a (b and c).
		assertEquals(new HashSet<Integer>(Arrays.asList(b)), ids(bean.findAssets(null, false, null, null, a, false)));
		assertEquals(new HashSet<Integer>(Arrays.asList(b, c)), ids(bean.findAssets(null, false, null, null, a, true)));

		assertEquals(new HashSet<Integer>(Arrays.asList(a, b)), ids(bean.getAssetsByGroupName("south")));
		// c had no group before this.
		assertTrue(bean.updateGroupByTagId("urn:epc:cart:3", "north"));
		assertEquals(new HashSet<Integer>(Arrays.asList(a, c)), ids(bean.getAssetsByGroupName("north")));
	}
}
