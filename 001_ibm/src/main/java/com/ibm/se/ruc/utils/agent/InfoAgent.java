/*
 * Looks up item information for the EPCs carried in a sensor event and adds the master data for
 * each item's category. Each input EPC is first resolved to its single leaf descendant through the
 * aggregation backend. All resolved EPCs then go to the EPC detailed query backend in one batch.
 * Each returned item map is merged with the master data found under the category value it holds.
 * Two property keys, read at construction, name the item field holding the category and the master
 * data field to search; if either is missing, getInfo returns an empty array. Checked backend and
 * naming failures are logged and rethrown as InfoRUCException, while a failed master data lookup
 * for one category only drops the items of that category.
 */
package com.ibm.se.ruc.utils.agent;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.cmn.utils.logger.RUCLogger;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.ruc.utils.backend.interfaces.AggregationInferenceBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.EPCDetailedQueryBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.MasterDataBackendInterface;
import com.ibm.se.ruc.utils.exceptions.InfoRUCException;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.sensorevent.model.ISensorEvent;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;

/**
 * Holds the two property-derived keys used by every category lookup; they are set once in a
 * constructor and only read afterwards.
 */
public class InfoAgent extends AbstractRUCAgent {

	public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 

	/**
	 * Name of the item info field whose value is the category; null when info.key.itemInfo is not
	 * configured, which makes getInfo return no results.
	 */
	private String categoryKey;
	/**
	 * Master data field searched with each category value; null makes getInfo return no results in
	 * the same way.
	 */
	private String masterKey;

	//--------------------------------------------------------------------------
	// public API
	//--------------------------------------------------------------------------
	public InfoAgent() {
		super("InfoAgent");
		// Both keys are read only here, so a property change after construction is not seen by
		// this instance.
		categoryKey = getAgentProp("info.key.itemInfo");
		masterKey = getAgentProp("info.key.masterData");
		if(RUCLogger.singleton().isTraceEnabled()) {
            RUCLogger.singleton().trace(this, "Constructor", "info.key.itemInfo = " + categoryKey);
            RUCLogger.singleton().trace(this, "Constructor", "info.key.masterData = " + masterKey);
   		}
	}

	public InfoAgent(String sourceId) {
		super("InfoAgent");
		// Apart from setting the source id first, this builds the agent the same way as the
		// no-argument constructor.
		setSourceid(sourceId);
		categoryKey = getAgentProp("info.key.itemInfo");
		masterKey = getAgentProp("info.key.masterData");
		if(RUCLogger.singleton().isTraceEnabled()) {
            RUCLogger.singleton().trace(this, "Constructor", "info.key.itemInfo = " + categoryKey);
            RUCLogger.singleton().trace(this, "Constructor", "info.key.masterData = " + masterKey);
   		}
	}

	/**
	 * Returns one map per item found for the event's EPCs, each holding the item's fields merged
	 * with its category's master data; items without master data are left out. A missing key, an
	 * event with no EPCs or a null batch result all give an empty array rather than null.
	 */
	public Map<String, Object>[] getInfo(SensorEvents event) throws ReusableComponentException {

		final String methodName = "getInfo(SensorEvents)";

		if(RUCLogger.singleton().isTraceEnabled())
			RUCLogger.singleton().traceEntry(this, methodName);

		List<Map<String, Object>> result = null;

		// A missing key is only traced, not thrown, so the caller just sees an empty result.
		if (categoryKey == null) {
			RUCLogger.singleton().trace(this, methodName, "Required property not set: info.key.itemInfo");
		} else if (masterKey == null) {
			RUCLogger.singleton().trace(this, methodName, "Required property not set: info.key.masterData");
		} else {

			try {
	
				// Now process the EPCs and get then process item info and master data for them
				List<String> epcs = getAllEPCsFromPayload(event);
				RUCLogger.singleton().trace(this, methodName, "Input epcs: " + epcs);
				if (epcs != null && epcs.size() > 0) {
					
					// replace each epc with its single leaf child epc
					String[] itemEpcs = new String[epcs.size()];
					// Order is kept, so itemEpcs[i] is the resolved form of epcs.get(i); an EPC
					// whose hierarchy branches into several children stays as it is.
					for(int i=0; i<epcs.size(); i++) {
						String epc = epcs.get(i);
						String itemEpc = getItemEpc(epc);
						itemEpcs[i] = itemEpc;
					}
					
					// All resolved EPCs are queried in one backend call rather than one call each.
					result = processEpcItems(itemEpcs);

				}
			} catch (SensorEventException se) {
				// Each checked failure is logged before being wrapped, so the cause reaches both
				// the log and the caller.
				RUCLogger.singleton().exception(this, methodName, se);
				throw new InfoRUCException(se);
			} catch (RemoteException re) {
				RUCLogger.singleton().exception(this, methodName, re);
				throw new InfoRUCException(re);
			} catch (NamingException ne) {
				RUCLogger.singleton().exception(this, methodName, ne);
				throw new InfoRUCException(ne);
			} finally {
				if(RUCLogger.singleton().isTraceEnabled())
					RUCLogger.singleton().traceExit(this, methodName);
			}
		}

		Map<String, Object>[] resultArray;
		if (result != null) {
			// Java cannot create a generic array, so a raw Map array of the list's size is built
			// and filled from it.
			resultArray = new Map[result.size()];
			result.toArray(resultArray);
		} else
			resultArray = new Map[0];
		return resultArray;
	}

	/**
	 * Same flow as getInfo(SensorEvents); only the event type passed to getAllEPCsFromPayload
	 * differs.
	 */
	public Map<String, Object>[] getInfo(ISensorEvent event) throws ReusableComponentException {

		final String methodName = "getInfo(ISensorEvent)";

		if(RUCLogger.singleton().isTraceEnabled())
			RUCLogger.singleton().traceEntry(this, methodName);

		List<Map<String, Object>> result = null;

		if (categoryKey == null) {
			RUCLogger.singleton().trace(this, methodName, "Required property not set: info.key.itemInfo");
		} else if (masterKey == null) {
			RUCLogger.singleton().trace(this, methodName, "Required property not set: info.key.masterData");
		} else {

			try {

				// Now process the EPCs and get then process item info and master data for them
				List<String> epcs = getAllEPCsFromPayload(event);
				RUCLogger.singleton().trace(this, methodName, "Input epcs: " + epcs);
				if (epcs != null && epcs.size() > 0) {
					
					String[] itemEpcs = new String[epcs.size()];
					for(int i=0; i<epcs.size(); i++) {
						String epc = epcs.get(i);
						String itemEpc = getItemEpc(epc);
						itemEpcs[i] = itemEpc;
					}
					result = processEpcItems(itemEpcs);
				}

			} catch (SensorEventException se) {
				RUCLogger.singleton().exception(this, methodName, se);
				throw new InfoRUCException(se);
			} catch (RemoteException re) {
				RUCLogger.singleton().exception(this, methodName, re);
				throw new InfoRUCException(re);
			} catch (NamingException ne) {
				RUCLogger.singleton().exception(this, methodName, ne);
				throw new InfoRUCException(ne);
			} finally {
				if(RUCLogger.singleton().isTraceEnabled())
					RUCLogger.singleton().traceExit(this, methodName);
			}
		}
		Map<String, Object>[] resultArray;
		if (result != null) {
			resultArray = new Map[result.size()];
			result.toArray(resultArray);
		} else
			resultArray = new Map[0];
		return resultArray;
	}

	/**
	 * Looks up master data directly by the given field and key, without using the configured keys.
	 * It returns whatever the backend gives, which may be null, and wraps only NamingException.
	 */
	public Map<String, Object> getMasterData(String masterDataField, String masterDataKey) throws ReusableComponentException {

		final String methodName = "getMasterData";

		if(RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this, methodName);
			RUCLogger.singleton().traceFine(this, methodName, "Finding master data for field '" + masterDataField + "' and key '" + masterDataKey
				+ "'");
		}
		Map<String, Object> masterInfo = null;

		try {
			// Next get the master data
			MasterDataBackendInterface backend = getTargetMasterDataBackend();
			masterInfo = backend.getMasterData(masterDataField, masterDataKey, getSystemProperties(), getAllAgentProperties());
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this, methodName, e);
			throw new InfoRUCException(e);
		} finally {
			if(RUCLogger.singleton().isTraceEnabled())
				RUCLogger.singleton().traceExit(this, methodName);
		}

		return masterInfo;
	}

	//--------------------------------------------------------------------------
	// implementation methods
	//--------------------------------------------------------------------------
	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> processEpcItem(String epc) throws RemoteException, NamingException, ReusableComponentException {
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		EPCDetailedQueryBackendInterface backend = getTargetEPCDetailedQueryBackend();
		final Map<String, Object>[] itemInfos = backend.getItemInfo(new String[] {epc}, getSystemProperties(), getAllAgentProperties());
		if (itemInfos != null) {
			for (Map<String, Object> itemInfo : itemInfos) {
				if (itemInfo != null) {
					Map<String, Object> categoryInfo = processCategory(itemInfo);
					result.add(categoryInfo);
				}
			}
			return result;
		} else {
			return result;
		}
	}

	/**
	 * Fetches item info for all EPCs in one backend query and hands the maps to processCategories.
	 * It returns null when the backend returns null, and getInfo turns that into an empty array.
	 */
	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> processEpcItems(String[] itemEpcs) throws ReusableComponentException, NamingException {

		final String methodName = "processEpcItems(String[])";

		if(RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this, methodName);
			RUCLogger.singleton().trace(this, methodName, "Method received itemEpcs array with size: " + itemEpcs.length);
		}

		List<Map<String, Object>> result = null;
		EPCDetailedQueryBackendInterface backend = getTargetEPCDetailedQueryBackend();
		final Map<String, Object>[] itemInfos = backend.getItemInfo(itemEpcs, getSystemProperties(), getAllAgentProperties());
		if (itemInfos != null) {
			if(RUCLogger.singleton().isTraceEnabled())
				RUCLogger.singleton().trace(this, methodName, "Query to getItemInfo returned array of results with size: " + itemInfos.length);

			result = processCategories(itemInfos);
		} else {
			if(RUCLogger.singleton().isTraceEnabled())
				RUCLogger.singleton().trace(this, methodName, "Query to getItemInfo returned null array of results");
		}

		if(RUCLogger.singleton().isTraceEnabled())
			RUCLogger.singleton().traceExit(this, methodName);

		return result;
	}

	private Map<String, Object> processCategory(Map<String, Object> itemInfo) throws ReusableComponentException, RemoteException, NamingException {

		Map<String, Object> categoryInfo = new HashMap<String, Object>();

		final Object categoryValue = itemInfo.get(categoryKey);
		final String category = categoryValue == null ? null : categoryValue.toString();
		if (category == null) {
			return categoryInfo;
		}

		categoryInfo.putAll(itemInfo);

		// Next get the master data
		MasterDataBackendInterface backend = getTargetMasterDataBackend();
		Map<String, Object> masterInfo = backend.getMasterData(masterKey, category, getSystemProperties(), getAllAgentProperties());
		if (masterInfo != null) {
			categoryInfo.putAll(masterInfo);
		}

		return categoryInfo;
	}

	/**
	 * Merges master data into each item map in place and returns the items that received some.
	 * Items that are null, lack the category field or have an empty category are dropped. Lookups
	 * are cached per category for this call only, so items with categories A, A and B cost two
	 * backend queries.
	 */
	private List<Map<String, Object>> processCategories(Map<String, Object>[] itemInfos) throws ReusableComponentException {

		final String methodName = "processCategories(Map<String, Object>[])";

		if(RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this, methodName);
			RUCLogger.singleton().trace(this, methodName, "Method received itemInfos array with size: " + itemInfos.length);
		}

		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>(itemInfos.length);

		// create a boolean that is hard-coded that you can update the source code to
		// change whether or not to include a category in the result set if there
		// isn't master data for that category
		boolean includeInfoOnlyIfCategoryMDExists = true;
		
		// The backend is fetched once and reused for every category lookup in the loop.
		MasterDataBackendInterface backend = getTargetMasterDataBackend();
		// Maps each category to its lookup result, null included, so a category with no master
		// data or a failed query is not queried again within this call.
		Map<String, Map<String, Object>> uniqueCategoryDataMap = new HashMap<String,Map<String,Object>>();

		// Next get the master data
		for (Map<String, Object> itemInfo : itemInfos) {
			
			Map<String, Object> mdqueryResult = null;

			if (itemInfo != null && itemInfo.containsKey(categoryKey)) {

				// We got some data from EPCIS, so continue processing
				String category = String.valueOf(itemInfo.get(categoryKey));

				// An empty category skips the lookup, leaving mdqueryResult null so the item is
				// dropped below.
				if (category != null && category.length() > 0) {

					if(uniqueCategoryDataMap.containsKey(category)) {

						// If we already found the data, re-use it!
						mdqueryResult = uniqueCategoryDataMap.get(category);
						if(RUCLogger.singleton().isTraceEnabled()) {
							RUCLogger.singleton().trace(this, methodName, "Found stored category data for '" + category + "' in uniqueCategoryDataMap");
						}

					} else {

						// Otherwise, perform the query and store the result in the uniqueCategoryDataMap for later use!
						if(RUCLogger.singleton().isTraceEnabled()) {
							RUCLogger.singleton().trace(this, methodName, "Did not find stored category data for '" + category + "' in uniqueCategoryDataMap, performing query...");
						}

						// Any exception, runtime ones included, is logged and treated as no master
						// data, so one bad category does not fail the whole batch.
						try {
							mdqueryResult = backend.getMasterData(masterKey, category, getSystemProperties(), getAllAgentProperties());
						} catch (Exception e) {
							mdqueryResult = null;
							RUCLogger.singleton().exception(this, methodName, e);
						}

						uniqueCategoryDataMap.put(category, mdqueryResult);

					}

				}
				
				// Items whose category gave no master data, whether from the cache or a fresh
				// query, are skipped here.
				if(mdqueryResult == null) {

					if(includeInfoOnlyIfCategoryMDExists) {

						// don't add this to the result set as we didn't find any category data
						if(RUCLogger.singleton().isTraceEnabled()) {
							RUCLogger.singleton().trace(this, methodName, "Not including this item in result because no category data found and includeInfoOnlyIfCategoryMDExists == true");
						}
						continue;

					}
					
				} else {

					// Add MD to result
					if (mdqueryResult != null && mdqueryResult.size() > 0) {
						// Master data keys overwrite item keys of the same name, and the backend's
						// item map is changed in place rather than copied. An empty master data
						// map still lets the item through unmerged.
						itemInfo.putAll(mdqueryResult);
					}
					result.add(itemInfo);

					if(RUCLogger.singleton().isTraceEnabled()) {
						RUCLogger.singleton().trace(this, methodName, "Item info map added to result list!");
					}
				}
			}
		}

		if(RUCLogger.singleton().isTraceEnabled())
			RUCLogger.singleton().traceExit(this, methodName);
		
		return result;
	}

	/**
	 * Resolves an EPC to its single leaf descendant; a null EPC is passed through unchanged
	 * without a backend call.
	 */
	private String getItemEpc(String epc) throws ReusableComponentException, RemoteException, NamingException {

		// get the single child leaf of the epc
		// if there isn't a single leaf child, return the epc itself
		String result = epc;
		if(epc != null) {
			String leafEpc = getSingleLeafChild(epc);
			if(leafEpc != null)
				result = leafEpc;
		}
		return result;
		
	}

	/**
	 * Each level costs one backend query. Example: when A has child B and B has children C and D,
	 * the loop stops at B and the multi-child check resets the result to A. When A has child B and
	 * B has no children, B is returned.
	 */
	private String getSingleLeafChild(String epc) throws ReusableComponentException, RemoteException, NamingException {
		String result = epc;
		
		AggregationInferenceBackendInterface backend = getTargetAggregationInferenceBackend();
		
		Map[] children = backend.getImmediateChildren(result, getSystemProperties(), getAllAgentProperties());
		// Descends one level at a time while each node has exactly one child. If a node has
		// several children there is no single leaf, so the EPC itself is returned. It stops
		// when a level returns null, empty or a null first entry. A cycle in the hierarchy
		// would keep this loop running.
		while(children != null && children.length == 1 && children[0] != null) {
			// Each child map carries its EPC under the "tag" key, which becomes the next node to
			// expand.
			result = children[0].get("tag").toString();
			children = backend.getImmediateChildren(result, getSystemProperties(), getAllAgentProperties());
		}
		if(children != null && children.length > 1)
			result = epc;
		
		return result;
	}

}
