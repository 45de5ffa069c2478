/*
 * Splits the items of one item class into a checked and an unchecked set and moves items between
 * them by id. Both sets are TreeSets ordered by IdentifyTItemsComparator, which also decides which
 * items count as duplicates. A dirty flag, set by the methods that change the checked set, lets
 * hasCheckedItems recompute its cached answer only after such a change.
 */
package com.ibm.atlas.portlets.beans;

import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.portlets.GeneralConstants;
import com.ibm.atlas.portlets.IdentifyTItemsComparator;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public final class IdentifyItemsViewBean2 implements GeneralConstants {

	static final String cpr = "Licensed Materials - Property of IBM\r\n"+
	"\r\n"+
	"(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n"+
	"\r\n"+
	"US Government Users Restricted Rights - Use, duplication or\r\n"+
	"disclosure restricted by GSA ADP Schedule Contract with\r\n"+
	"IBM Corp.\r\n";

	private final int classId;

	private final String className;
	private Set checkedItems = new TreeSet(new IdentifyTItemsComparator());
	private Set uncheckedItems = new TreeSet(new IdentifyTItemsComparator());
	private int numOfKeyProps;
	
	private boolean hasCheckedItems = false;
	/**
	 * True when the checked set has changed since hasCheckedItems last recomputed its answer.
	 */
	private boolean checkedItemsDirtyFlag = false;

	
	public IdentifyItemsViewBean2(final int classId, final String className) {
		this.classId = classId;
		this.className = className;
	}
	
	public int getClassId() {
		return classId;
	}
	public String getClassName() {
		return className;
	}

	public Set getCheckedItems() {
		return checkedItems;
	}

	/**
	 * A null list just empties the set; the flag is set either way.
	 */
	public void setCheckedItems(List checkedItems) {
		this.checkedItems.clear();
		if (checkedItems != null) {
			this.checkedItems.addAll(checkedItems);
		}
		checkedItemsDirtyFlag = true;
	}

	public void addCheckedItem(TItem checkedItem) {
		this.checkedItems.add(checkedItem);
		System.out.println("addCheckedItem: "+checkedItem.getItemId()+", size: "+checkedItems.size());
		checkedItemsDirtyFlag = true;
	}
	
	public Set getUncheckedItems() {
		return uncheckedItems;
	}

	public void setUncheckedItems(List uncheckedItems) {
		this.uncheckedItems.clear();
		if (uncheckedItems != null) {
			this.uncheckedItems.addAll(uncheckedItems);
		}
	}
	
	public void addUncheckedItem(TItem uncheckedItem) {
		this.uncheckedItems.add(uncheckedItem);
	}
	

	public int getNumOfKeyProps() {
		return numOfKeyProps;
	}

	public void setNumOfKeyProps(int numOfKeyProps) {
		this.numOfKeyProps = numOfKeyProps;
	}
	
	/**
	 * Searches the unchecked set linearly by id and stops right after removing the match, so the
	 * iterator is not advanced past a removal. Returns false when the id is not in the unchecked
	 * set, including when it is already checked; the dirty flag is then left alone.
	 */
	public boolean checkItem(final int itemId) {
		TItem item = null;
		boolean itemWasChecked = false;
		TItem iterItem = null;
		for (Iterator it = uncheckedItems.iterator(); it.hasNext(); ) {
			iterItem = (TItem)it.next();
			if (iterItem.getItemId()==itemId) {
				item = iterItem;
				uncheckedItems.remove(iterItem);
				break;
			}
		}
		if (item != null) {
			checkedItems.add(item);
			itemWasChecked = true;
		}
		else
			itemWasChecked = false;
		
		if (itemWasChecked) {
			checkedItemsDirtyFlag = true;
		}
		return itemWasChecked;
	}
	
	/**
	 * Mirror of checkItem, moving an item from the checked to the unchecked set; the dirty flag is
	 * set as soon as an item is removed.
	 */
	public boolean uncheckItem(final int itemId) {
		TItem item = null;
		boolean itemWasUnchecked = false;
		TItem iterItem = null;
		for (Iterator it = checkedItems.iterator(); it.hasNext(); ) {
			iterItem = (TItem)it.next();
			if (iterItem.getItemId()==itemId) {
				item = iterItem;
				checkedItems.remove(iterItem);
				checkedItemsDirtyFlag = true;
				break;
			}
		}
		if (item != null) {
			uncheckedItems.add(item);
			itemWasUnchecked = true;
		}
				
		return itemWasUnchecked;
	}
	
	/**
	 * Example: after setCheckedItems with two items, the first call computes true and clears the
	 * flag, and later calls return the cached true until another change.
	 */
	public boolean hasCheckedItems() {
		//update the status only if any checked items have changed
		if(checkedItemsDirtyFlag) {
			checkedItemsDirtyFlag = false;
			if(checkedItems.size()>0) {
				hasCheckedItems = true;
			} else {
				hasCheckedItems = false;
			}
		}
		return hasCheckedItems;
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("className=");
		buf.append(className);
		buf.append(System.getProperty("line.separator"));
		Set items = uncheckedItems;
		buf.append(items.size());
		buf.append(" unchecked items");
		buf.append(System.getProperty("line.separator"));
		items = checkedItems;
		buf.append(items.size());
		buf.append(" checked items");
		buf.append(System.getProperty("line.separator"));
		return buf.toString();		
	}


}
