/*
 * Shared constants for the classes-and-items administration code: view page paths, session
 * attribute keys, confirmation texts, form control names and display limits. ItemActionProcessor
 * implements this interface, so it uses the names without a prefix. Each of its actions ends by
 * storing one VIEW_URL path under SESS_ATTRIB_VIEWURL. The session keys are how one action finds
 * what an earlier action stored.
 */
package com.ibm.atlas.portlets.administration.classesitems;

public interface PortletConstants
{
	static final public String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. All Rights Reserved.\r\n";

	/**
	 * saveItemProps, saveItemContainer and saveItemGroups select VIEW_URL_ITEM, while
	 * reloadItemProps and addItem select VIEW_URL_ITEMPROPS.
	 */
	public static final String VIEW_URL_CLASSDETAILS = "/classesItemsManager/categoryView.jsp";
	public static final String VIEW_URL_ITEM = "/classesItemsManager/itemView.jsp";
	public static final String VIEW_URL_ITEMPROPS = "/classesItemsManager/itemProperties.jsp";
	public static final String VIEW_URL_ITEMGROUPS = "/classesItemsManager/groupsView.jsp";
	public static final String VIEW_URL_ITEMCONTAINER = "/classesItemsManager/itemContainer.jsp";
	public static final String VIEW_URL_PICKDATE = "/classesItemsManager/clickableCalendar.jsp";
	public static final String VIEW_URL_CONFIGURE = "/classesItemsManager/configureView.jsp";
	public static final String VIEW_URL_DEVICEASSIGNMENT_OVERVIEW = "/classesItemsManager/devicesView.jsp";
	public static final String VIEW_URL_DEVICEASSIGNMENT_DETAILS = "/classesItemsManager/devicesDetailView.jsp";


	
	/**
	 * Boxed Integer values 5 and 6, so compare them with equals rather than ==.
	 */
	public static final Integer MOVE_CLASS = new Integer(5);
	public static final Integer MOVE_ITEM = new Integer(6);

	/**
	 * Session keys are plain strings. ItemActionProcessor also uses the literal keys "items",
	 * "groups", "registrationUnits" and "performExactFiltering", so a new key here must not reuse
	 * those texts.
	 */
	public static final String SESS_ATTRIB_CATEGORYTREEHELPER = "categoryTreeHelper";
	public static final String SESS_ATTRIB_PROPSTYLEBUILDER = "propStyleBuilder";
	public static final String SESS_ATTRIB_PROPERTYTRACKER = "propertyTracker";
	public static final String SESS_ATTRIB_ATTRIBUTETRACKER = "attributeTracker";
	public static final String SESS_ATTRIB_TREEVIEWREADYFLAG = "treeViewReady";
	/**
	 * reloadItemProps, editItemGroups and addItem store the item being edited here, and
	 * saveItemProps removes it after a successful save.
	 */
	public static final String SESS_ATTRIB_ITEMTOEDIT = "itemToEdit";
	public static final String SESS_ATTRIB_HASCHILDREN = "hasChildren";
	public static final String SESS_ATTRIB_HIERARCHICALGROUPS = "hierarchicalGroups";
	/*
	 * Determines which view will be dispatched to the client.
	 */	
	public static final String SESS_ATTRIB_VIEWURL = "viewUrl";
	public static final String SESS_ATTRIB_CLASSCHANGEDFLAG = "classChangedFlag";
		
	/*
	 * Config properties:
	 */
	public static final String SESS_ATTRIB_CONFIGUREBEAN = "configureBean";
	public static final String SESS_ATTRIB_ITEMSEXIST = "subItemsExist";
	
	//cached class icon for later use
	public static final String SESS_ATTRIB_CLASSICONLINK = "classIconLink";
	
	public static final String SESS_ATTRIB_ISCONTAINER = "isContainer";
	public static final String SESS_ATTRIB_DEFAULTEDGELENGTH = "defaultEdgeLength";
	
	
	/**
	 * editItemContainer stores the bean here, and saveItemContainer reads the container id from it
	 * without a null check, so a save must follow an edit in the same session.
	 */
	public static final String SESS_ATTRIB_CONTAINERVIEWBEAN = "containerViewBean";
	
	/**
	 * Boolean.toString gives "true" and "false".
	 */
	public static final String FLAG_TRUE = Boolean.TRUE.toString();
	public static final String FLAG_FALSE = Boolean.FALSE.toString();	
	
	public static final String SESS_ATTR_DEVICE_ASSIGNMENTS = "deviceAssignments";

	/**
	 * reloadItemView creates the bean when it is absent. applyFilter and clearFilter call methods
	 * on it without a null check, so reloadItemView must have run first.
	 */
	public static final String SESS_ATTRIB_ITEMSVIEWBEAN = "itemsViewBean";
	public static final String SESS_ATTRIB_READ_ONLY_MODE = "readOnlyMode";
	public static final String SESS_ATTRIB_VIEWSETTINGSBEAN = "viewSettingsBean";

	static public final String CONFIRM_DELETE_CLASS =
		"Do you really want to delete the class? This will delete all related subclasses, items of these classes and also related business rules.";
	static public final String CONFIRM_DELETE_ITEMS =
		"Do you really want to delete the selected items?";
	static public final String CONFIRM_DELETE_DEVICE_ASSIGNMENT =
		"Do you really want to delete the device assignment(s)?";
		
	public static final String COLUMNS_PREFIX = "columns_";
	public static final String INCL_TAG_ID_COLUMN_NAME = "Tag ID";
	
	public static final String CONTROL_ASSGNMTNAME = "deviceAssignmentName";
	public static final String CONTROL_ASSGNMTDESC = "deviceAssignmentDesc";
	public static final String CONTROL_HUB = "hub";	
	public static final String CONTROL_DEVICE = "device";
	public static final String CONTROL_DEVICETYPE = "deviceType";
	public static final String CONTROL_ROLE = "role";
	
	/*
	 * Number of allowable property columns to show by default
	 */
	public static final int NUM_PROPCOLUMNS_SHOWN = 2;	
	public static final int NUM_ITEMS_PER_VIEW = 50;
	
	/*
	 * This controls whether searches are "exact" string matches or 
	 * not:
	 */
	public static final boolean PERFORM_EXACT_FILTERING = false;
}
