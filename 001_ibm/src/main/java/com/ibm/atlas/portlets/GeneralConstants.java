package com.ibm.atlas.portlets;

/**
 * Defines General Constants
 */
public interface GeneralConstants
{

	/**
	 * Contains the name of the attribute set in the session to or from the
	 * AtlasViewExceptionBeanBuilder
	 */
	public final static String ATLAS_EXCEPTION_BEAN_ATTRIB = "com_ibm_atlas_portlets_AtlasGenericPortlet_AtlasExceptionBean";

	/**
	 * Contains the name of the attribute of the ErrorHighlighter within the
	 * PortletSession
	 */
	public final static String ATLAS_ERROR_HIGHLIGHTER = "com_ibm_atlas_portlets_AtlasGenericPortlet_ErrorHighlighter";

	/**
	 * Session key shared by both handleTimePickerActions variants and initPickerBean.
	 */
	public final static String SESS_ATTRIB_DATEPICKER = "datePicker";

	public static final String FIELD_ID = "datePickerFieldName";
	public static final String CMD_NEXT_MONTH = "nextMonth";
	/**
	 * Pages must send exactly "preMonth", not "prevMonth".
	 */
	public static final String CMD_PREV_MONTH = "preMonth";
	public static final String CMD_CHANGE_DATE = "changeDate";
	public static final String CMD_PICK_DATE = "pickDate";
	public static final String CMD_OPEN_DATE_PICKER = "openDatePicker";
	public static final String CMD_CANCEL_DATE = "cancelDate";

	/**
	 * Year range bounds of the date picker.
	 */
	static public final int START_YEAR = 1900;
	static public final int END_YEAR = 2100;

	public static final String CONTEXTUAL_HELP_COLOR = "#3D67BB";

	/**
	 * For group details view, used to show all items in selected variable
	 * group.
	 */
	public static final Integer ALL_VGRP_ID = new Integer(0);

	/**
	 * Identifier for items (used in html), usually appended by the Item-ID
	 * itself, e.g. _itemid:1234 Is used when building the items-names of
	 * checkboxes of a form
	 */
	public static final String ITEMS_CHECKBOX_PREFIX = "_itemid:";

	/**
	 * Prefix for select-item identifiers.
	 */
	public static final String SELECT_ITEM_PREFIX = "SelectItem:";

	/**
	 * constant denoting a new group in the group datamask
	 */
	public static final Integer NEW_GROUP_ID = new Integer(-1);

	public static final String JSP_GROUPS = "groupsView";
	public static final String JSP_ITEMS = "itemsView";

	/**
	 * This is the default jsp name which the portlet view is redirected to.
	 * 
	 */
	public static final String DEFAULT_JSP_NAME = JSP_ITEMS;

	/**
	 * System property checked by isPerformingISCHelp; when true, help goes to doHelpForISC.
	 */
	public static final String USE_ISC_HELP_PROPERTY = "UseISCHelp";

	public static final String DELETION_MARK = "Mark for Deletion";

	public static final String DELETION_UNMARK = "Unmark for Deletion";

	public static final String RESOURCE_FILENAME_PREFIX = "nls.LASPortalResource";

	public static final String SESS_ATTR_SMOOTHINGINPUTBEAN = "smoothingInputBean";
}
