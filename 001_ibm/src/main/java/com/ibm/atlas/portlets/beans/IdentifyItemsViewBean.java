/*
 * Holds the items of one item class for display, along with the ids a user checked and an
 * all-checked flag. Beans are made only through createBean, which gives each one a prefix that no
 * earlier bean has received since the class was loaded; the prefix ends in "_itemid:".
 */
package com.ibm.atlas.portlets.beans;

import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.portlets.GeneralConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Identify items view bean
 */
public final class IdentifyItemsViewBean implements GeneralConstants {

	static final String cpr = "Licensed Materials - Property of IBM\r\n"+
	"\r\n"+
	"(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n"+
	"\r\n"+
	"US Government Users Restricted Rights - Use, duplication or\r\n"+
	"disclosure restricted by GSA ADP Schedule Contract with\r\n"+
	"IBM Corp.\r\n";

	private final int classId;
	private String className;
	private List items = new ArrayList();
	private int numOfKeyProps;
	
	private Set checkedItemsIds = new HashSet();
	
	private boolean allItemsChecked;
	
	private final String prefix;
	/**
	 * Shared by all beans and only ever added to, so a prefix handed out once is never reused.
	 */
	private static final Set usedPrefixes = Collections.synchronizedSet(new HashSet());
	
	/**
	 * Get new instance of IdentifyItemsViewBean with a prefix not used by any earlier bean.
	 * 
	 * @param classId item class id 
	 * @return new instance of IdentifyItemsViewBean
	 */
	public static IdentifyItemsViewBean createBean(final int classId) {
		// Beans with the same classId get different prefixes by appending a counter to the classId
		String prePrefix = (new StringBuilder(String.valueOf(classId))).toString();
		String prefix = prePrefix;
		int counter=0;
		// Worked example: for classId 7 the first bean gets "7", the second "70" and the third
		// "71", because the counter restarts at 0 and skips values already taken.
		while (usedPrefixes.contains(prefix)) {
			prefix = (new StringBuilder(String.valueOf(prePrefix))).append(counter++).toString();
		}
		usedPrefixes.add(prefix);
		return new IdentifyItemsViewBean((new StringBuilder(String.valueOf(prefix))).append("_itemid:").toString(), classId);
	}
	
	private IdentifyItemsViewBean(String prefix, final int classId) {
		this.prefix = prefix;
		this.classId = classId;
	}
	
	public int getClassId() {
		return classId;
	}
	public String getClassName() {
		return className;
	}

	/**
	 * @param className	item class name.
	 */
	public void setClassName(String className) {
		this.className = className;
	}
	public List getItems() {
		return items;
	}
	public void setItems(List items) {
		// Copies into the existing list, so a list obtained earlier from getItems sees the new
		// content.
		this.items.clear();
		this.items.addAll(items);
	}
	public void addItem(TItem item) {
		this.items.add(item);
	}

	public int getNumOfKeyProps() {
		return numOfKeyProps;
	}

	public void setNumOfKeyProps(int numOfKeyProps) {
		this.numOfKeyProps = numOfKeyProps;
	}
	
	public String getPrefix() {
		return prefix;
	}
	
	public Set getCheckedItemsIds() {
		return checkedItemsIds;
	}

	public void setCheckedItemsIds(Set checkedItemIds) {
		// Same copying as setItems, keeping the set returned by getCheckedItems current.
		this.checkedItemsIds.clear();
		this.checkedItemsIds.addAll(checkedItemIds);
	}

	public boolean isAllItemsChecked() {
		return allItemsChecked;
	}

	public void setAllItemsChecked(boolean allItemsChecked) {
		this.allItemsChecked = allItemsChecked;
	}

	/**
	 * Reports only the class name and the item count, each followed by the platform line
	 * separator.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("className=");
		buf.append(className);
		buf.append(System.getProperty("line.separator"));
		buf.append(items.size());
		buf.append(" items");
		buf.append(System.getProperty("line.separator"));
		return buf.toString();		
	}

}
