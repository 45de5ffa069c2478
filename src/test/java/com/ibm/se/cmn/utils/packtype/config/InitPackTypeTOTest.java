/*
 * Builds a pallet pack type with a case as its child and checks that the printed pack type tree
 * lists the case together with its parent's name and an empty child list.
 */
package com.ibm.se.cmn.utils.packtype.config;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A pack type of the pack type configuration, with its children. */
public class InitPackTypeTOTest {

	private static InitPackTypeTO packType(String id, String name) {
		InitPackTypeTO packType = new InitPackTypeTO();
		packType.setPackID(id);
		packType.setPackName(name);
		return packType;
	}

	@Test
	public void treeShowsTheChildWithItsParentsName() {
		InitPackTypeTO pallet = packType("P", "pallet");
		// addChild must report true when it accepts the new child.
		assertTrue(pallet.addChild(packType("C", "case")));
		String tree = pallet.getPackTypeTree();
		assertTrue(tree, tree.contains("Pack Name: case") && tree.contains("parent :pallet children :[]"));
	}
}
