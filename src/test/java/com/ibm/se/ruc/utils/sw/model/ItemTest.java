/*
 * Turns an item with a child and attributes, and an inventory with one expected item, into maps
 * and back through newInstance. It compares the children and then the whole maps, so a field
 * written by toMap but lost by newInstance fails the equality.
 */
package com.ibm.se.ruc.utils.sw.model;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;

/** An item tree, an inventory of items, and their map form. */
public class ItemTest {

	@Test
	public void mapOfAnItemWithChildrenGivesTheItemBack() {
		Item pallet = new Item("P1", "pallet", "d", "sku", null, new Item[] { new Item("C1", "case", null, null, null) },
				Collections.singletonMap("color", "red"));
		Item copy = Item.newInstance(pallet.toMap());
		assertEquals("C1", copy.getChildren()[0].getId());
		assertEquals(pallet.toMap(), copy.toMap());
	}

	@Test
	public void mapOfAnInventoryGivesTheInventoryBack() {
		Inventory shelf = new Inventory("I1", "shelf", null, null, new Item[] { new Item("C1", "case", null, null, null) },
				new Item[0], Collections.emptyMap());
		Inventory copy = Inventory.newInstance(shelf.toMap());
		assertEquals("C1", copy.getExpectedItems()[0].getId());
		assertEquals(shelf.toMap(), copy.toMap());
	}
}
