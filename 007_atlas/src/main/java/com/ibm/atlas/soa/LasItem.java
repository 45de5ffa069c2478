/*
 * Flat view of a TItem for the web-service layer: an id, a last-update time string, a class name,
 * key and optional keyword/value pairs and group names. The converting constructor splits the
 * item's properties into key and optional pairs. It then appends reserved optional pairs,
 * formatting numbers for the given locale, and copies the group names. The no-argument constructor
 * and setters fill an instance field by field; className is set only through its setter.
 */
package com.ibm.atlas.soa;

import com.ibm.atlas.adminobjects.Group;
import com.ibm.atlas.adminobjects.KeywordValuePair;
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
   
    static final String cpr = "Licensed Materials - Property of Exemplar\r\n"
        + "\r\n(C) Copyright Exemplar Ltd. 2005, 2007 All Rights Reserved.\r\n"
        + "\r\nUS Government Users Restricted Rights - Use, duplication or"
        + "\r\ndisclosure restricted by GSA ADP Schedule Contract with"
        + "\r\nExemplar Ltd.\r\n";

    /** Constant to signal an undefined data item id */
    public static final int TITEM_UNDEFINED = -1;
	
	/**
	 * Starts at TITEM_UNDEFINED (-1), so an instance built with the no-argument constructor
	 * reports no id until setItemId is called.
	 */
	private int itemId = TITEM_UNDEFINED;
	private String className;
	private String lastUpdateTime;
	private KeywordValuePair[] keyPairs;
	private KeywordValuePair[] optPairs;
	private String[] groups;
	
	public LasItem(){
		
	}

	public void doNothing(){
		
	}
	
	/**
	 * Copies the given TItem into this LasItem, localizing numeric values
	 * with the given locale.
	 * 
	 * @param item -
	 *            a tItem Object that should be cloned to this LasItem instance.
	 */
	public LasItem(TItem item, Locale locale ){
		
		this.itemId = item.getItemId();
		// Text of the value from getCredat, so its format is whatever that type's toString
		// produces.
		this.lastUpdateTime = item.getCredat().toString();
		
		//Key-Pairs and optional pairs
		Iterator iter = item.getItemProperties().iterator();
		List keyPairsList = new ArrayList();
		List optPairsList = new ArrayList();
		while(iter.hasNext()){
			TItemProperty itemProp = (TItemProperty)iter.next();
			String keyword = itemProp.getAttribute();
			String value = itemProp.getValue();
			// Each property goes to exactly one list, chosen by isKeyProp, in the order the item's
			// properties iterate.
			if(itemProp.isKeyProp()){
				keyPairsList.add(new KeywordValuePair(keyword, value));
			}else{
				optPairsList.add(new KeywordValuePair(keyword, value));
			}
		}
		
		//The reserved optPairs
		
		//edgeLength -double
		try {
			// Reserved pairs are appended after the item's own optional properties, always in the
			// order edgeLength, tagID, iconLabel, iconLink, parentItemID.
			AtlasNumeric atNumeric = (AtlasNumeric) AtlasTypeFactory.getInstance("numeric");
			atNumeric.setLocale(locale);
			atNumeric.setNumericValue(item.getEdgeLength());
			String localizedEdgeLength = atNumeric.getStringValue();
			optPairsList.add(new KeywordValuePair("edgeLength", localizedEdgeLength));	
		//If localization was not possible, manage to do language independent conversion.
		} catch (AtlasException e) {
			// Fallback when locale formatting fails: Double's toString ignores locale, so 1.5
			// becomes "1.5" everywhere.
			optPairsList.add(new KeywordValuePair("edgeLength", Double.valueOf(item.getEdgeLength()).toString()));		
		}
		//icon label, icon link, tagID - String
		optPairsList.add(new KeywordValuePair("tagID",item.getTagId()!=null ? item.getTagId() : " "));	
		// As with tagID, a null value becomes a single space rather than dropping the pair, so
		// every reserved keyword is present.
		optPairsList.add(new KeywordValuePair("iconLabel",item.getIconLabel()!=null ? item.getIconLabel() : " "));	
		optPairsList.add(new KeywordValuePair("iconLink",item.getIconLink()!=null ? item.getIconLink() : " "));
		//parentID - integer
		if(item.getParentItemId()!=null){
			try {
				AtlasInteger atInteger = (AtlasInteger)AtlasTypeFactory.getInstance("integer");
				atInteger.setLocale(locale);
				atInteger.setIntegerValue(item.getParentItemId());
				String localizedParentId = atInteger.getStringValue();
				optPairsList.add(new KeywordValuePair("parentItemID",localizedParentId));
			} catch (AtlasException e) {
				// Fallback when locale formatting fails: Integer's text ignores locale.
				optPairsList.add(new KeywordValuePair("parentItemID",item.getParentItemId()!=null ? Integer.valueOf(item.getParentItemId()).toString() : " "));
			}
		}else{
			// An item with no parent still gets a parentItemID pair, holding a single space.
			optPairsList.add(new KeywordValuePair("parentItemID", " "));	
		}
		
		
		// The lists become arrays only after every pair is added; these arrays are what the
		// getters return.
		keyPairs = (KeywordValuePair[]) keyPairsList.toArray(new KeywordValuePair[0]);
		optPairs = (KeywordValuePair[]) optPairsList.toArray(new KeywordValuePair[0]);
		
		//Groups
		Collection<Group> groupsColl = item.getGroups().values();
		List<String> groupList = new ArrayList<String>();
		// Only each group's name is kept, taken from the values of the item's group map.
		for(Group group : groupsColl){
			groupList.add(group.getGroupName());
		}
		
		groups = groupList.toArray(new String[0]);
		
	}
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public String[] getGroups() {
		return groups;
	}
	public void setGroups(String[] groups) {
		this.groups = groups;
	}
	public int getItemId() {
		return itemId;
	}
	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
	public KeywordValuePair[] getKeyPairs() {
		return keyPairs;
	}
	public void setKeyPairs(KeywordValuePair[] keyPairs) {
		this.keyPairs = keyPairs;
	}
	public String getLastUpdateTime() {
		return lastUpdateTime;
	}
	public void setLastUpdateTime(String lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
	public KeywordValuePair[] getOptPairs() {
		return optPairs;
	}
	public void setOptPairs(KeywordValuePair[] optProp) {
		this.optPairs = optProp;
	}

	
}
