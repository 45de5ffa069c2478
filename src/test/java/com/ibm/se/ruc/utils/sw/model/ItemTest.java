package com.ibm.se.ruc.utils.sw.model;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;

/** An item tree and its map form. */
public class ItemTest {

	@Test
	public void mapOfAnItemWithChildrenGivesTheItemBack() {
		Item pallet = new Item("P1", "pallet", "d", "sku", null, new Item[] { new Item("C1", "case", null, null, null) },
				Collections.singletonMap("color", "red"));
		Item copy = Item.newInstance(pallet.toMap());
		assertEquals("C1", copy.getChildren()[0].getId());
		assertEquals(pallet.toMap(), copy.toMap());
	}
}
