package com.ibm.atlas.portlets;

import com.ibm.atlas.exception.AtlasException;

import java.util.List;

import javax.portlet.ActionRequest;

/**
 * Item helpers for the processors of the portlets, over the methods of AtlasGenericPortlet.
 */
public class AtlasPortletHelper implements GeneralConstants {

	/**
	 * @see AbstractPortletHelper#splitIntoItemsViewBeans(List, boolean)
	 */
	public static List splitIntoItemsViewBeans(List items, boolean checkAll, AtlasGenericPortlet portlet)
			throws AtlasException {
		// Only delegates; a null portlet throws NullPointerException.
		return portlet.splitIntoItemsViewBeans(items, checkAll);
	}

	/**
	 * @return the IDs (Integer) of the items checked in the request's item check boxes
	 */
	public static List findCheckedItemIds(ActionRequest req) {
		// The item prefix from GeneralConstants decides which check boxes of the request count.
		return AtlasGenericPortlet.findCheckedItemIds(req, ITEMS_CHECKBOX_PREFIX);
	}
}
