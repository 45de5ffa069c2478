package com.ibm.se.ruc.utils.sw.constants;

import com.ibm.se.ruc.utils.sw.model.nls.Messages;

/**
 * Application constants. These are for use by the reusable components.
 */
public class Constants {

	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	// Constants used by the state objects
	/**
	 * This is the key name for the actual container in a Map.
	 */
	public static final String ACTUAL_CONTAINER_KEY = "actualContainer"; //$NON-NLS-1$
	/**
	 * This is the key name for the actual single item count in a Map.
	 */
	public static final String ACTUAL_COUNT_KEY = "actualCount"; //$NON-NLS-1$
	/**
	 * This is the key name for the actual tags in a Map.
	 */
	public static final String ACTUAL_TAGS_KEY = "actualTags"; //$NON-NLS-1$
	/**
	 * This is the key constant for the profile property identifying checkable category.
	 */
	public static final String AGENT_KEY_CHECKABLE_ACCEPTED_LOCATION_CATEGORY = "checkable.accepted.location.category"; //$NON-NLS-1$
	/**
	 * This is the key name for the related item in a Map.
	 */
	public static final String CONTAINER_RELATED_ITEM_KEY = "itemId"; //$NON-NLS-1$
	/**
	 * This is the value for a packed container.
	 */
	public static final String CONTAINER_STATUS_PACKED = "packed"; //$NON-NLS-1$
	/**
	 * This is the value for an unpacked container.
	 */
	public static final String CONTAINER_STATUS_UNPACKED = "unpacked"; //$NON-NLS-1$
	/**
	 * This is the key name for container type in a Map.
	 */
	public static final String CONTAINER_TYPE_KEY = "type"; //$NON-NLS-1$
	/**
	 * This is the default action name of the reusable components.
	 */
	public static final String DEFAULT_ACTION_NAME = "inventory"; //$NON-NLS-1$
    /**
     * This is the key constant used to indicate a default empty string.
     */
    public static final String DEFAULT_EMPTY_STRING = ""; //$NON-NLS-1$
	/**
	 * The default event type for these RUCs
	 */
	public static final String DEFAULT_EVENT_TYPE = "rucaction/receiving/receive"; //$NON-NLS-1$
	/**
	 * The default abort event type for these RUCs
	 */
	public static final String DEFAULT_EVENT_TYPE_ABORT = "rucaction/receiving/abort"; //$NON-NLS-1$
    /**
     * This is the key name for the default profile name to be used.
     */
	public static final String DEFAULT_PROFILE_NAME_KEY = "default.profile.name"; //$NON-NLS-1$
	/**
	 * This is the key constant used to create the lines of a multiline string using a String.
	 */
	public static final String DEFAULT_STRING_LINE_SEPARATOR = ";"; //$NON-NLS-1$
	/**
	 * This is the key constant used to create a List parsing a comma separated multiline string.
	 */
	public static final String DEFAULT_STRING_LIST_SEPARATOR = ","; //$NON-NLS-1$
	/**
	 * This is the value name for an empty string in a Map.
	 */
	public static final String EMPTY_STRING = "emptyString"; //$NON-NLS-1$
	/**
	 * This is the key name for the tagged item in a Map.
	 */
	public static final String EPC_TAG_KEY = "tag"; //$NON-NLS-1$
	/**
	 * This is the key name for the indicator if a tagged item is a container in a Map.
	 */
	public static final String IS_CONTAINER_KEY = "isContainer"; //$NON-NLS-1$
	/**
	 * This is the key name for the order valid indicator in a Map.
	 */
	public static final String ORDER_STATUS_KEY = "isComplete"; //$NON-NLS-1$
	/**
	 * This is the value for the order valid indicator if the order is valid.
	 */
	public static final String ORDER_STATUS_VALID = "valid"; //$NON-NLS-1$

	// Constants used by the Searching RUCs
	public static final String SEARCH_ACTION_ADD_KEY = "search.add"; //$NON-NLS-1$
	/**
	 * Keys and values for the search actions; the _KEY constants name actions and the _VALUE
	 * constants give the value used for each, except the report value, which is an event type.
	 */
	public static final String SEARCH_ACTION_REMOVE_KEY = "search.remove"; //$NON-NLS-1$
	public static final String SEARCH_ACTION_START_KEY = "search.start"; //$NON-NLS-1$
	public static final String SEARCH_ACTION_SEARCH_KEY = "search.search"; //$NON-NLS-1$
	public static final String SEARCH_ACTION_STOP_KEY = "search.stop"; //$NON-NLS-1$
	public static final String SEARCH_ACTION_QUERY_KEY = "search.query"; //$NON-NLS-1$
	public static final String SEARCH_ACTION_REPORT_KEY = "search.report"; //$NON-NLS-1$
	public static final String SEARCH_ACTION_ADD_VALUE = "add"; //$NON-NLS-1$
	public static final String SEARCH_ACTION_REMOVE_VALUE = "remove"; //$NON-NLS-1$
	public static final String SEARCH_ACTION_START_VALUE = "start"; //$NON-NLS-1$
	public static final String SEARCH_ACTION_SEARCH_VALUE = "search"; //$NON-NLS-1$
	public static final String SEARCH_ACTION_STOP_VALUE = "stop"; //$NON-NLS-1$
	public static final String SEARCH_ACTION_QUERY_VALUE = "query"; //$NON-NLS-1$
	public static final String SEARCH_ACTION_REPORT_VALUE = "rucaction/search/report"; //$NON-NLS-1$
	public static final String SEARCH_REPORT_PREFIX = "SEARCH-REPORT-"; //$NON-NLS-1$
	public static final String SEARCH_REPORT_ID_KEY = "SearchReport"; //$NON-NLS-1$
	public static final String SEARCH_CRITERIA_KEY = "SearchKey";
	public static final String SEARCH_CRITERIA_VALUE = "SearchValue";

	// Constants used by the Inventory RUCs
	public static final String INVENTORY_ACTION_START_KEY = "inventory.start"; //$NON-NLS-1$
	/**
	 * Keys and values for the inventory actions, with the report event type, the prefix for report
	 * IDs and the key for the report ID.
	 */
	public static final String INVENTORY_ACTION_SCAN_KEY = "inventory.scan"; //$NON-NLS-1$
	public static final String INVENTORY_ACTION_STOP_KEY = "inventory.stop"; //$NON-NLS-1$
	public static final String INVENTORY_ACTION_QUERY_KEY = "inventory.query"; //$NON-NLS-1$
	public static final String INVENTORY_ACTION_REPORT_KEY = "inventory.report"; //$NON-NLS-1$
	public static final String INVENTORY_ACTION_START_VALUE = "start"; //$NON-NLS-1$
	public static final String INVENTORY_ACTION_SCAN_VALUE = "scan"; //$NON-NLS-1$
	public static final String INVENTORY_ACTION_STOP_VALUE = "stop"; //$NON-NLS-1$
	public static final String INVENTORY_ACTION_QUERY_VALUE = "query"; //$NON-NLS-1$
	public static final String INVENTORY_ACTION_REPORT_VALUE = "rucaction/inventory/report"; //$NON-NLS-1$
	public static final String INVENTORY_REPORT_PREFIX = "INVENTORY-REPORT-"; //$NON-NLS-1$
	public static final String INVENTORY_REPORT_ID_KEY = "InventoryReport"; //$NON-NLS-1$

	// Constants used by the Shipping RUCs
	public static final String SHIPPING_ACTION_START_KEY = "shipping.start"; //$NON-NLS-1$
	/**
	 * Keys and values for the shipping actions. SHIPPING_PACKINGLIST_ID_KEY has the same text as
	 * the receiving and picking packing-list keys, so these keys cannot tell the three apart in
	 * one map.
	 */
	public static final String SHIPPING_ACTION_ADD_KEY = "shipping.add"; //$NON-NLS-1$
	public static final String SHIPPING_ACTION_REMOVE_KEY = "shipping.remove"; //$NON-NLS-1$
	public static final String SHIPPING_ACTION_SHIP_KEY = "shipping.ship"; //$NON-NLS-1$
	public static final String SHIPPING_ACTION_STOP_KEY = "shipping.stop"; //$NON-NLS-1$
	public static final String SHIPPING_ACTION_QUERY_KEY = "shipping.query"; //$NON-NLS-1$
	public static final String SHIPPING_ACTION_REPORT_KEY = "shipping.report"; //$NON-NLS-1$
	public static final String SHIPPING_ACTION_START_VALUE = "start"; //$NON-NLS-1$
	public static final String SHIPPING_ACTION_ADD_VALUE = "add"; //$NON-NLS-1$
	public static final String SHIPPING_ACTION_REMOVE_VALUE = "remove"; //$NON-NLS-1$
	public static final String SHIPPING_ACTION_SHIP_VALUE = "ship"; //$NON-NLS-1$
	public static final String SHIPPING_ACTION_STOP_VALUE = "stop"; //$NON-NLS-1$
	public static final String SHIPPING_ACTION_QUERY_VALUE = "query"; //$NON-NLS-1$
	public static final String SHIPPING_ACTION_REPORT_VALUE = "rucaction/shipping/report"; //$NON-NLS-1$
	public static final String SHIPPING_LOADPLAN_PREFIX = "SHIPPING-LOADPLAN-"; //$NON-NLS-1$
	public static final String SHIPPING_LOADPLAN_ID_KEY = "LoadPlan"; //$NON-NLS-1$
	public static final String SHIPPING_PACKINGLIST_ID_KEY = "PackingList"; //$NON-NLS-1$

	// Constants used by the Receiving RUCs
	public static final String RECEIVING_ACTION_START_KEY = "receiving.start"; //$NON-NLS-1$
	/**
	 * Keys and values for the receiving actions, with the report event type and the prefixes and
	 * keys for order and packing-list IDs.
	 */
	public static final String RECEIVING_ACTION_ADD_KEY = "receiving.add"; //$NON-NLS-1$
	public static final String RECEIVING_ACTION_REMOVE_KEY = "receiving.remove"; //$NON-NLS-1$
	public static final String RECEIVING_ACTION_RECEIVE_KEY = "receiving.receive"; //$NON-NLS-1$
	public static final String RECEIVING_ACTION_STOP_KEY = "receiving.stop"; //$NON-NLS-1$
	public static final String RECEIVING_ACTION_QUERY_KEY = "receiving.query"; //$NON-NLS-1$
	public static final String RECEIVING_ACTION_REPORT_KEY = "receiving.report"; //$NON-NLS-1$
	public static final String RECEIVING_ACTION_START_VALUE = "start"; //$NON-NLS-1$
	public static final String RECEIVING_ACTION_ADD_VALUE = "add"; //$NON-NLS-1$
	public static final String RECEIVING_ACTION_REMOVE_VALUE = "remove"; //$NON-NLS-1$
	public static final String RECEIVING_ACTION_RECEIVE_VALUE = "receive"; //$NON-NLS-1$
	public static final String RECEIVING_ACTION_STOP_VALUE = "stop"; //$NON-NLS-1$
	public static final String RECEIVING_ACTION_QUERY_VALUE = "query"; //$NON-NLS-1$
	public static final String RECEIVING_ACTION_REPORT_VALUE = "rucaction/receiving/report"; //$NON-NLS-1$
	public static final String RECEIVING_ORDER_PREFIX = "RECEIVING-ORDER-"; //$NON-NLS-1$
	public static final String RECEIVING_ORDER_ID_KEY = "Order"; //$NON-NLS-1$
	public static final String RECEIVING_PACKINGLIST_ID_KEY = "PackingList"; //$NON-NLS-1$

	// Constants used by the Order Processing (Picking and Packing) RUCs
	public static final String PICKING_ACTION_START_KEY = "orderprocessing.start"; //$NON-NLS-1$
	/**
	 * Picking and packing share the "orderprocessing" prefix for their keys; the PICKING_
	 * constants start, pick and stop, while the PACKING_ constants query and report.
	 */
	public static final String PICKING_ACTION_PICK_KEY = "orderprocessing.pick"; //$NON-NLS-1$
	public static final String PICKING_ACTION_STOP_KEY = "orderprocessing.stop"; //$NON-NLS-1$
	public static final String PACKING_ACTION_QUERY_KEY = "orderprocessing.query"; //$NON-NLS-1$
	public static final String PACKING_ACTION_REPORT_KEY = "orderprocessing.report"; //$NON-NLS-1$
	public static final String PICKING_ACTION_START_VALUE = "start"; //$NON-NLS-1$
	public static final String PICKING_ACTION_PICK_VALUE = "pick"; //$NON-NLS-1$
	public static final String PICKING_ACTION_STOP_VALUE = "stop"; //$NON-NLS-1$
	public static final String PACKING_ACTION_QUERY_VALUE = "query"; //$NON-NLS-1$
	public static final String PACKING_ACTION_REPORT_VALUE = "rucaction/orderprocessing/report"; //$NON-NLS-1$
	public static final String PICKING_PACKING_PREFIX = "PICK-PACK-"; //$NON-NLS-1$
	public static final String PACKINGLIST_ID_KEY = "PackingList"; //$NON-NLS-1$
	public static final String BOX_EPC_KEY = "BoxEPC"; //$NON-NLS-1$

	// Constants used by the RUCs
	public static final String STATUS_FOUND = "FOUND"; //$NON-NLS-1$
	/**
	 * Status values used across the components.
	 */
	public static final String STATUS_PENDING = "PENDING"; //$NON-NLS-1$
	public static final String STATUS_STARTED = "STARTED"; //$NON-NLS-1$
	public static final String STATUS_STOPPED = "STOPPED"; //$NON-NLS-1$
	public static final String STATUS_COMPLETED = "COMPLETED"; //$NON-NLS-1$
	
	/**
	 * Both error messages load the same message key, so they hold the same text; they are read
	 * once when the class loads.
	 */
	public static final String NULL_PARAMETER_ERROR = Messages.getString("Constants.43"); //$NON-NLS-1$
	public static final String ID_PARAMETER = "ID"; //$NON-NLS-1$
	/**
	 * Reads the same message as NULL_PARAMETER_ERROR.
	 */
	public static final String ZERO_LENGTH_PARAMETER_ERROR = Messages.getString("Constants.43"); //$NON-NLS-1$
	
}
