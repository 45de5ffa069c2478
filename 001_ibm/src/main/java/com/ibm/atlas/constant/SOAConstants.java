/*
 * Key names for SOA option properties, such as icon link and label, tag id, edge length and parent
 * tag and item ids. It also holds the group-model key with its default group name and the
 * HIERARCHICAL value.
 */
package com.ibm.atlas.constant;

public class SOAConstants 
{
	static final String cpr = "Licensed Materials - Property of Example\r\n\r\n"
			+ "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Example Corp.\r\n";

	// SOA option properties
	public static final String SOA_OPT_PROP_ICONLINK = "iconLink";
	/**
	 * The constant name is spelled ICONLABLE, but the key it holds is "iconLabel".
	 */
	public static final String SOA_OPT_PROP_ICONLABLE = "iconLabel";
	public static final String SOA_OPT_PROP_TAGID = "tagID";
	public static final String SOA_OPT_PROP_EDGELENGTH = "edgeLength";
	public static final String SOA_OPT_PROP_PARENTTAGID = "parentTagID";
	public static final String SOA_OPT_PROP_PARENTITEMID = "parentItemID";
	public static final String SOA_OPT_PROP_GROUP_MODEL = "groupModel";
	public static final String SOA_OPT_DEFAULT_GROUP_NAME = "defaultGroup";
	/**
	 * A value for the groupModel property, not a key, written in upper case.
	 */
	public static final String SOA_PROP_VALUE_HIERARCHICAL = "HIERARCHICAL";
	}
