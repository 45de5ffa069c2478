/*
 * Collects the per-class IdentifyItemsViewBean2 beans for a view and derives from them whether any
 * class has checked items, whether anything will be shown, and the widest key property count among
 * the shown classes. The derived values are computed only in setIdBeans, so a change to
 * showPossibleGroupMembers needs a later setIdBeans call before it shows up in them.
 */
package com.ibm.atlas.portlets.beans;

import com.ibm.atlas.portlets.tags.selection.Selectable;
import com.ibm.atlas.portlets.tags.selection.SingleSelection;

import java.util.ArrayList;
import java.util.List;

public class ItemsViewBean {
	
	static final String cpr = "Licensed Materials - Property of IBM\r\n"+
	"\r\n"+
	"(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n"+
	"\r\n"+
	"US Government Users Restricted Rights - Use, duplication or\r\n"+
	"disclosure restricted by GSA ADP Schedule Contract with\r\n"+
	"IBM Corp.\r\n";
	

	private final List idBeans = new ArrayList();
	private final SingleSelection selectableClasses = new SingleSelection("All Classes", "-1");
	private int maxNumOfKeyProps = 0;
	private boolean showPossibleGroupMembers = false;
	private boolean itemsWillBeShown = false;
	
	private boolean hasItemMembers = false;
	
	private String currentFilter = null;
	
	public List getIdBeans() {
		return idBeans;
	}

	/**
	 * A null list leaves the bean list empty and the count at 0, while the other derived flags
	 * keep their old values.
	 */
	public void setIdBeans(List classItems, Integer selectedClassId) {
		idBeans.clear();
		maxNumOfKeyProps = 0;
		if (classItems!=null) {
			reinitializeBean(classItems);
		}
	}
	
	public int getMaxNumOfKeyProps() {
		return maxNumOfKeyProps;
	}
	
	public void setShowPossibleGroupMembers(boolean flag) {
		this.showPossibleGroupMembers = flag;
	}
	
	public void toggleShowPossibleGroupMembers() {
		this.showPossibleGroupMembers = !showPossibleGroupMembers;
	}
	
	public boolean isShowPossibleGroupMembers() {
		return this.showPossibleGroupMembers;
	}
	
	public boolean isItemsWillBeShown() {
		return itemsWillBeShown;
	}
	
	public SingleSelection getSelectableClasses() {
		return selectableClasses;
	}
	
	public Selectable getSelectedClass() {
		return this.selectableClasses.getSelected();
	}
	
	public void setCurrentFilter(String currentFilter) {
	   this.currentFilter = currentFilter;
	}
	
	public String getCurrentFilter() {
	   return this.currentFilter;
	}
	
	public final String getToggleButtonMsgKey() {
		if (showPossibleGroupMembers) {
			return "toggle.hidepossmembers";
		}
		else {
			return "toggle.showpossmembers";
		}
	}
	
	public boolean hasItemMembers() {
		return hasItemMembers;
	}
	
	/**
	 * Every bean is added to idBeans, but only shown beans count toward the maximum. With key
	 * property counts 2 (checked) and 5 (none checked), the result is 2 with the flag off and 5
	 * with it on.
	 */
	private void reinitializeBean(List classItems) {
		itemsWillBeShown = false;
		int maxNum = 0;
		hasItemMembers = false;
			
		IdentifyItemsViewBean2 viewBean;
		int n = classItems.size();
		for (int i = 0; i<n; i++) {
			viewBean = (IdentifyItemsViewBean2)classItems.get(i);
			// Once one bean reports checked items, the later beans are not asked again for this
			// flag.
			if (!hasItemMembers) {
				hasItemMembers = viewBean.hasCheckedItems();
			}
			if (showPossibleGroupMembers || viewBean.hasCheckedItems()) {
				itemsWillBeShown = true;
				if (viewBean.getNumOfKeyProps()>maxNum) {
					maxNum = viewBean.getNumOfKeyProps();
				}
			}
			idBeans.add(viewBean);
		}
		maxNumOfKeyProps = maxNum;
	}
	
}
