/*
 * Builds a display-ready copy of a TItem. The constructor splits the item's properties into key
 * and optional keyword/value pairs, then appends fixed optional entries (edgeLength, tagID,
 * iconLabel, iconLink, parentItemID), formatting the numbers for the given locale. It also
 * collects the names of the item's groups. The results sit in plain fields and arrays with getters
 * and setters. The no-argument constructor leaves itemId at TITEM_UNDEFINED and every other field
 * null.
 */
package com.ibm.atlas.adminobjects;

import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.event.base.TItemProperty;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.types.AtlasInteger;
import com.ibm.atlas.types.AtlasNumeric;
import com.ibm.atlas.types.AtlasTypeFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class LasItem {
	
	static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";
    public static final int TITEM_UNDEFINED = -1;
	private int itemId = TITEM_UNDEFINED;
	private String className;
	private String lastUpdateTime;
	private KeywordValuePair[] keyPairs;
	private KeywordValuePair[] optPairs;
	private String[] groups;
	
	public LasItem() {  		
	}
	
	public void doNothing() {
		
	}
	
	/**
	 * The item, its credat, its property collection and its groups map are dereferenced without
	 * null checks, so each must be present.
	 */
	public LasItem(TItem item, Locale locale) {
		
		itemId = item.getItemId();
		lastUpdateTime = item.getCredat().toString();
		Iterator iter = item.getItemProperties().iterator();
		List keyPairsList = new ArrayList();
		List optPairsList = new ArrayList();
		
		while (iter.hasNext()) {
		   TItemProperty itemProp = (TItemProperty)iter.next();
		   String keyword = itemProp.getAttribute();
		   String value = itemProp.getValue();
		   
		   // Each property lands in exactly one of the two lists, chosen by isKeyProp, in the
		   // iterator's order. The fixed entries added below all go to the optional list.
		   if (itemProp.isKeyProp()) {
		   	 keyPairsList.add(new KeywordValuePair(keyword, value));
		   } else {
		   	 optPairsList.add(new KeywordValuePair(keyword, value));
		   }
		}
		
		// The edge length is formatted through the locale-aware numeric type. If AtlasException is
		// thrown, the catch writes Double.toString instead, so 2.5 becomes "2.5" whatever the
		// locale.
		try {	
		    AtlasNumeric atNumeric = (AtlasNumeric)AtlasTypeFactory.getInstance("numeric");
	        atNumeric.setLocale(locale);
	        atNumeric.setNumericValue((item.getEdgeLength()));
	        String localizedEdgeLength = atNumeric.getStringValue();
		    optPairsList.add(new KeywordValuePair("edgeLength", localizedEdgeLength));
		} catch (AtlasException e) {
			optPairsList.add(new KeywordValuePair("edgeLength", Double.valueOf(item.getEdgeLength()).toString()));
		}
		
		// A missing tag id, icon label or icon link is written as a single space rather than null,
		// so every fixed entry has a non-null value.
		optPairsList.add(new KeywordValuePair("tagID", item.getTagId() != null ? item.getTagId() : " "));
		optPairsList.add(new KeywordValuePair("iconLabel", item.getIconLabel() != null ? item.getIconLabel() : " "));
		optPairsList.add(new KeywordValuePair("iconLink", item.getIconLink() != null ? item.getIconLink() : " "));
	
		// parentItemID is always added. It is a space when there is no parent, and otherwise the
		// id formatted for the locale.
		if (item.getParentItemId() != null) {
			try {	
			    AtlasInteger atInteger = (AtlasInteger)AtlasTypeFactory.getInstance("integer");
		        atInteger.setLocale(locale);
		        atInteger.setIntegerValue((item.getParentItemId()));
		        String localizedParentId = atInteger.getStringValue();
			    optPairsList.add(new KeywordValuePair("parentItemID", localizedParentId));
			} catch (AtlasException e) {
			   	// The fallback prints the parent id with plain Integer formatting, ignoring the
			   	// locale.
			   	optPairsList.add(new KeywordValuePair("parentItemID", item.getParentItemId() != null ? 
			   			Integer.valueOf(item.getParentItemId().intValue()).toString() : " "));				
			}
		} else {
			optPairsList.add(new KeywordValuePair("parentItemID", " "));
		}	
		
		// Passing a zero-length typed array makes toArray return a new array of the exact size. An
		// item with no key properties therefore gets an empty keyPairs array, not null.
		keyPairs = (KeywordValuePair[])keyPairsList.toArray(new KeywordValuePair[0]);
		optPairs = (KeywordValuePair[])optPairsList.toArray(new KeywordValuePair[0]);
		
		// Only the map's values are read. Each must be a Group, and its name is kept in the map's
		// iteration order.
		Collection groupsColl = item.getGroups().values();
		List groupList = new ArrayList();
		
		for (Iterator it = groupsColl.iterator(); it.hasNext(); ) {
			Group group = (Group)it.next();
			groupList.add(group.getGroupName());
		}
		
		groups = (String[])groupList.toArray(new String[0]);		
	}
	/**
	 * @return Returns the className.
	 */
	public String getClassName() {
		return className;
	}
	/**
	 * @param className The className to set.
	 */
	public void setClassName(String className) {
		this.className = className;
	}
	/**
	 * @return Returns the groups.
	 */
	public String[] getGroups() {
		return groups;
	}
	/**
	 * @param groups The groups to set.
	 */
	public void setGroups(String[] groups) {
		this.groups = groups;
	}
	/**
	 * @return Returns the itemId.
	 */
	public int getItemId() {
		return itemId;
	}
	/**
	 * @param itemId The itemId to set.
	 */
	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
	/**
	 * @return Returns the keyPairs.
	 */
	public KeywordValuePair[] getKeyPairs() {
		return keyPairs;
	}
	/**
	 * @param keyPairs The keyPairs to set.
	 */
	public void setKeyPairs(KeywordValuePair[] keyPairs) {
		this.keyPairs = keyPairs;
	}
	/**
	 * @return Returns the lastUpdateTime.
	 */
	public String getLastUpdateTime() {
		return lastUpdateTime;
	}
	/**
	 * @param lastUpdateTime The lastUpdateTime to set.
	 */
	public void setLastUpdateTime(String lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
	/**
	 * @return Returns the optPairs.
	 */
	public KeywordValuePair[] getOptPairs() {
		return optPairs;
	}
	/**
	 * @param optProp The optPairs to set.
	 */
	public void setOptPairs(KeywordValuePair[] optProp) {
		this.optPairs = optProp;
	}
	
	
}
