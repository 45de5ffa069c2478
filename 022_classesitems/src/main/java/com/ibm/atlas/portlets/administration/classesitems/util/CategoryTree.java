/*
 * Owns one root CategoryTreeNode with no parent and no category. Clearing empties the root's child
 * list but keeps the same root object.
 */
package com.ibm.atlas.portlets.administration.classesitems.util;

public class CategoryTree
{
	final static String cpr =
			"Licensed Materials - Property of IBM\r\n" +
			"\r\n" +
			"(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n" +
			"\r\n" +
			"US Government Users Restricted Rights - Use, duplication or\r\n" +
			"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
			"IBM Corp.\r\n";

	private CategoryTreeNode root;

	CategoryTree()
	{
		this.root = new CategoryTreeNode(null, null);
	}

	CategoryTreeNode getRoot()
	{
		return this.root;
	}

	void clear()
	{
		// The root instance survives, so references taken from getRoot stay valid after a clear.
		this.root.removeChildren();
	}
}
