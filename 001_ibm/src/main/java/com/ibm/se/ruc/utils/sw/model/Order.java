package com.ibm.se.ruc.utils.sw.model;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.ruc.utils.sw.constants.Constants;
import com.ibm.sensorevent.model.generic.GenericAttribute;
import com.ibm.sensorevent.model.generic.GenericGroup;
import com.ibm.sensorevent.model.generic.IGenericAttribute;
import com.ibm.sensorevent.model.generic.IGenericGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * This class models an order object. An order object is a collection of packing
 * list objects and is the parent object in this domain. An order defines what
 * unique packing list objects are expected.
 */
public class Order implements Serializable {

	private static final long serialVersionUID = 1L;
	
	// Map keys and Flow parameter names
	public static final String ID_KEY = "id";
	public static final String NAME_KEY = "name";
	public static final String DESCRIPTION_KEY = "description";
	public static final String STATUS_KEY = "status";
	public static final String UNEXPECTED_TAG_IDS_KEY = "unexpectedTagIds";
	public static final String PACKING_LISTS_KEY = "packingLists";
	public static final String PROPERTIES_KEY = "properties";
	
	private String id;
	private String name;
	private String description;
	private String status;
	private String[] unexpectedTagIds;
	private PackingList[] packs;
	private Map properties;
	
	/**
	 * Static method that returns a new instance of the model.
	 * 
	 * @return Order
	 * 			new instance of the object
	 */
	public static Order newInstance() {
		return new Order();
	}

	/**
	 * Static method that returns a new instance of the model.
	 * 
	 * @param Map
	 * 			with the keys values used for the construction of the 
	 * 			instance
	 */
	public static Order newInstance(Map map) {
		// Returns null rather than throwing when the id is missing or empty, so callers must check
		// the result before use.
		Order instance = null;
		String id = (String)map.get(ID_KEY);
		// check for the required parameters - if missing return null
		if (id != null && id.length() != 0) {
			String name = (String)map.get(NAME_KEY);
			String description = (String)map.get(DESCRIPTION_KEY);
			String status = (String)map.get(STATUS_KEY);
			// for each optional key/object - we will determine if we have a 
			// map and if so convert the objects to proper types and add them 
			// to the object.
			String[] unexpected = null;
			// Only the values of this map are kept; keys are ignored, so a map built by toMap (key
			// equals value) round-trips, and duplicate ids collapse to one.
			Map unexpectedTagIdsMap = (Map)map.get(UNEXPECTED_TAG_IDS_KEY);
			List unexpectedTagIdList = new ArrayList();
			if (unexpectedTagIdsMap != null) {
				String key = null;
				Iterator keys = unexpectedTagIdsMap.keySet().iterator();
				while (keys.hasNext()) {
					key = (String)keys.next();
					String value = (String)unexpectedTagIdsMap.get(key);
					unexpectedTagIdList.add(value);
				}
			}
			// Always a non-null array; an absent or null map yields length 0, never null.
			unexpected = (String[])unexpectedTagIdList.toArray(new String[unexpectedTagIdList.size()]);
			
			// Each value must itself be a packing list map; PackingList.newInstance throws if an
			// entry lacks an id, which aborts the whole order.
			Map packingListMap = (Map)map.get(PACKING_LISTS_KEY);
			PackingList[] packs = null;
			List packingLists = new ArrayList();
			if (packingListMap != null) {
				String key = null;
				Iterator keys = packingListMap.keySet().iterator();
				while (keys.hasNext()) {
					key = (String)keys.next();
					Map tempPackingListMap = (Map)packingListMap.get(key);
					PackingList pack = 
						PackingList.newInstance(tempPackingListMap);
					packingLists.add(pack);
				}
			}
			// Array order follows the source map's iteration order, so it is not guaranteed to
			// match the order the packing lists were written in.
			packs = (PackingList[])packingLists.toArray(new PackingList[packingLists.size()]);
			
			Map propsMap = (Map)map.get(PROPERTIES_KEY);
			// A Properties object is passed where a Map is expected; setProperties copies it into
			// an unmodifiable HashMap, so later changes to props have no effect.
			Properties props = new Properties();
			if (propsMap != null) {
				String key = null;
				Iterator keys = propsMap.keySet().iterator();
				while (keys.hasNext()) {
					key = (String)keys.next();
					String value = (String)propsMap.get(key);
					// Values must be Strings; setProperty throws on a null key or value, so a
					// properties map with a null entry fails construction.
					props.setProperty(key, value);
				}
			}
			instance =
				new Order(id, name, description, status, unexpected, packs, 
					props);
		}
		return instance;
	}
	
	/**
	 * Blank Constructor.
	 */
	public Order() {
	}

	/**
	 * Creates an order instance given the passed in values.
	 * 
	 * @param String
	 * 			given id for the object
	 * @param String
	 * 			given name for the object
	 * @param String
	 * 			given description for the object
	 * @param String
	 * 			given status for the object
	 */
	public Order(String id, String name, String description, String status) {
		// Starts with empty, non-null collections so toGroup and toMap can iterate without null
		// checks.
		this(id, name, description, status, new String[0], new PackingList[0], 
			new HashMap());
	}
	
	/**
	 * Creates an order instance given the passed in values.
	 * 
	 * @param String
	 * 			given id for the object
	 * @param String
	 * 			given name for the object
	 * @param String
	 * 			given description for the object
	 * @param String
	 * 			given status for the object
	 * @param String[]
	 * 			given list of unexpected tag ids
	 * @param PackingList[]
	 * 			given list of unique packing lists
	 * @param Map
	 * 			given map of unique properties 
	 */
	public Order(String id, String name, String description, String status, 
		String[] unexpectedTagIds, PackingList[] packs, Map properties) {
		
		// Goes through setId so a null id throws NullPointerException and an empty id throws
		// IllegalArgumentException; name, description and status accept null.
		this.setId(id);
		this.name = name;
		this.description = description;
		this.status = status;
		this.setUnexpectedTagIds(unexpectedTagIds);
		this.setPackingLists(packs);
		this.setProperties(properties);
	}

	/**
	 * Returns the id for the instance.
	 * 
	 * @return String
	 * 			this instance's id
	 */
	public String getId() {
		// Only the blank constructor leaves id null, so this guard covers that case and returns an
		// empty string instead.
		if (id == null || id.length() == 0) {
			return "";
		}
		return this.id;
	}

	/**
	 * Sets the id for this instance.
	 * 
	 * @param String
	 * 			id for this instance
	 */
	public void setId(String id) {
		if (id == null) {
			throw new NullPointerException(Constants.NULL_PARAMETER_ERROR);
		}
		if (id.length() == 0) {
			throw 
				new IllegalArgumentException(
					Constants.ZERO_LENGTH_PARAMETER_ERROR);	
		}
		this.id = id;
	}

	/**
	 * Returns the name.
	 * 
	 * @return String
	 * 			this instance's name
	 */
	public String getName() {
		if (name == null || name.length() == 0) {
			return "";
		}
		return this.name;
	}

	/**
	 * Sets the name for this instance.
	 * 
	 * @param String
	 * 			name for this instance
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the description.
	 * 
	 * @return String
	 * 			this instance's description
	 */
	public String getDescription() {
		if (description == null || description.length() == 0) {
			return "";
		}
		return this.description;
	}

	/**
	 * Sets the description for this instance.
	 * 
	 * @param String
	 * 			description for this instance
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Returns the status.
	 * 
	 * @return String
	 * 			this instance's status
	 */
	public String getStatus() {
		if (status == null || status.length() == 0) {
			// A null or empty status reads as "PENDING", but toMap and toGroup write the raw
			// field, so they emit null rather than this default.
			return "PENDING";
		}
		return this.status;
	}

	/**
	 * Sets the status for this instance.
	 * 
	 * @param String
	 * 			status for this instance
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Returns the list of unexpected tag ids for this instance.
	 * 
	 * @return String[]
	 * 			this instance's list of unexpectedTagIds
	 */
	public String[] getUnexpectedTagIds() {
		if (unexpectedTagIds == null) {
			return new String[0];
		}
		// Returns the internal array itself; writes into it change this order.
		return this.unexpectedTagIds;
	}

	/**
	 * Sets the list of unexpectedTagIds for this instance.
	 * 
	 * @param String[]
	 * 			unexpectedTagIds for this instance
	 */
	public void setUnexpectedTagIds(String[] unexpectedTagIds) {
		this.unexpectedTagIds = unexpectedTagIds == null ? new String[0] :
			unexpectedTagIds;
	}
	
	/**
	 * Returns the packing list for the passed in packing list id.
	 * 
	 * @param String
	 * 			id of the packing list to retrieve
	 * @return PackingList
	 * 			retrieved packing list or null
	 */
	public PackingList getPackingList(String packId) {
		if (packId == null || packId.length() == 0) {
			return null;
		}
		PackingList item = null;
		PackingList[] packingLists = this.getPackingLists();
		for(PackingList pl : packingLists){
			// Matching ignores case, so "ab" finds a pack with id "AB"; the first match wins when
			// ids differ only by case.
			if(pl.getId().equalsIgnoreCase(packId)){
				item = pl;
				break;
			}
		}
		return item;
	}

	/**
	 * Returns the list of packing lists for this instance.
	 * 
	 * @return PackingList[]
	 * 			this instance's list of packing lists
	 */
	public PackingList[] getPackingLists() {
		if (packs == null) {
			return new PackingList[0];
		}
		return this.packs;
	}

	/**
	 * Sets the list of packing lists for this instance.
	 * 
	 * @param PackingList[]
	 * 			packingLists for this instance
	 */
	public void setPackingLists(PackingList[] packs) {
		this.packs = packs == null ? new PackingList[0] : packs;
	}

	/**
	 * Returns the properties for this instance.
	 * 
	 * @return Map
	 * 			this instance's map of properties
	 */
	public Map getProperties() {
		if (properties == null) {
			// A fresh mutable map is returned only when the field is null; otherwise the
			// unmodifiable stored map is returned and put calls on it throw
			// UnsupportedOperationException.
			return new HashMap();
		}
		return this.properties;
	}

	/**
	 * Sets the properties for this instance.
	 * 
	 * @param Map
	 * 			properties for this instance
	 */
	public void setProperties(Map properties) {
		if(properties == null){
			// Always stores an unmodifiable copy, so edits to the caller's map after this call are
			// not seen, and callers cannot change properties in place.
			this.properties = 
				Collections.unmodifiableMap(new HashMap());
			return;
		}
		this.properties =
			Collections.unmodifiableMap((new HashMap(properties)));
	}
	
	/**
	 * This method will add the passed in item to the unexpected tag ids array.
	 * 
	 * @param String
	 * 			given type to add to the list of tag ids
	 */
	public void addUnexpectedTagId(String id) {
		// Null and empty ids are dropped silently; duplicates are not checked and are appended
		// again.
		if (id == null || id.length() == 0) {
			return;
		}
		
		// if no nested unexpected tag ids - create a new array and add this one
		if (unexpectedTagIds == null || unexpectedTagIds.length == 0) {
			unexpectedTagIds = new String[] { id };
		}
		// else - create a new array and copy data and then set the array
		else {		
			// Grows by copying into an array of length len + 1, so each add costs O(n); with 3 ids
			// the new array has 4 slots and the id goes in index 3.
			int len = unexpectedTagIds.length;	
			String[] newItems = new String[len + 1];
			System.arraycopy(unexpectedTagIds, 0, newItems, 0, len);
			newItems[len] = id;
			setUnexpectedTagIds(newItems);
		}
	}
	
	/**
	 * This method will add the passed in packing list to the packs array.
	 * 
	 * @param PackingList
	 * 			packing list object to add to the packs array
	 */
	public void addPackingList(PackingList pack) {
		// Does not check for an existing pack with the same id, so duplicates can be added and
		// toMap will keep only the last of them.
		if (pack == null) {
			return;
		}
		// if no nested packing lists - create a new array and add this one
		if (packs == null || packs.length == 0) {
			packs = new PackingList[] { pack };
		}
		// else - create a new array and copy data and then set the array
		else {		
			int len = packs.length;	
			PackingList[] newItems = new PackingList[len + 1];
			System.arraycopy(packs, 0, newItems, 0, len);
			newItems[len] = pack;
			setPackingLists(newItems);
		}
	}
	
	/**
	 * This method will remove the packing list object with the passed in id
	 * from the nested array if it exists in the nested array. If no packing
	 * list object existed in the array under the associated id then nothing
	 * will be removed.
	 * 
	 * @param String
	 * 			id of packing list to be removed from the array
	 */
	public void removePackingList(String id) {
		if (id == null || id.equals("")) {
			return;
		}
		List temp = new ArrayList();
		PackingList obj = null;
		for (PackingList item : getPackingLists()) {
			obj = item;
			// Removes every pack whose id matches ignoring case, not just the first.
			if (obj.getId().equalsIgnoreCase(id)) {
				continue;
			}
			temp.add(obj);
		}
		// set the packing lists array to be the new array without the item
		PackingList[] newItems = 
			(PackingList[])temp.toArray(new PackingList[temp.size()]); 
		setPackingLists(newItems);
	}

	/**
	 * This method will return a map representation of this instance.
	 * 
	 * @return Map
	 * 			map of key, value pairs representing the data for this instance
	 */
	public Map toMap() {
		Map map = new HashMap();
		map.put(ID_KEY, id);
		map.put(NAME_KEY, name);
		map.put(DESCRIPTION_KEY, description);
		map.put(STATUS_KEY, status);
		
		Map tempMap = new HashMap();
		if (unexpectedTagIds == null || unexpectedTagIds.length == 0) {
			// An empty map is written instead of null so newInstance can read it back as an empty
			// array.
			map.put(UNEXPECTED_TAG_IDS_KEY, tempMap);
		}
		else {
			for (String item : unexpectedTagIds) {
				// Each tag id is both key and value; duplicate ids merge into one entry, so the
				// map can be smaller than the array.
				tempMap.put(item, item);
 			} 
			map.put(UNEXPECTED_TAG_IDS_KEY, tempMap);
		}
		
		tempMap = new HashMap();
		for (PackingList item : getPackingLists()) {
			PackingList list = item;
			// Keyed by pack id, so packs with equal ids overwrite each other here.
			tempMap.put(list.getId(), list.toMap());
 		}
		map.put(PACKING_LISTS_KEY, tempMap);
		// Stores the field itself, which is the unmodifiable map, not a copy.
		map.put(PROPERTIES_KEY, properties);
		
		return map;
	}
	
	/**
	 * This method will add this instance to the passed in generic group object.
	 * 
	 * @param IGenericGroup
	 * 			generic group object to add to.
	 */
	public void toGroup(IGenericGroup group)
		throws SensorEventException {

		// Writes the raw fields, not the getters, so a null name, description or status passes
		// through as null.
		IGenericAttribute attrId = GenericAttribute.getInstance(ID_KEY);
		attrId.setStringValue(this.id);
		IGenericAttribute attrName = GenericAttribute.getInstance(NAME_KEY);
		attrName.setStringValue(this.name);
		IGenericAttribute attrDesc = 
			GenericAttribute.getInstance(DESCRIPTION_KEY);
		attrDesc.setStringValue(this.description);
		IGenericAttribute attrStatus = GenericAttribute.getInstance(STATUS_KEY);
		attrStatus.setStringValue(this.status);
		group.addAttribute(attrId);
		group.addAttribute(attrName);
		group.addAttribute(attrDesc);
		group.addAttribute(attrStatus);
		
		// create a properties group and add to the current group
		IGenericGroup stateGroup = GenericGroup.getInstance(PROPERTIES_KEY);
		IGenericAttribute attr = null;
		Map map = this.getProperties();
		String attrKey = null;
		String attrKeyVal = null;
		// Reads through the getter, so an order made by the blank constructor writes an empty
		// properties group.
		Iterator attrIt = map.keySet().iterator();
		while (attrIt.hasNext()) {
			// Both keys and values are cast to String; a non-String entry throws
			// ClassCastException.
			attrKey = (String)attrIt.next();
			attr = GenericAttribute.getInstance(attrKey);
			attrKeyVal = (String)map.get(attrKey);
			attr.setStringValue(attrKeyVal);
			stateGroup.addAttribute(attr);
		}
		group.addGroup(stateGroup);
		
		// extract the unexpectedTagIds string array and add it to the group
		group.addStringArrayAttribute(UNEXPECTED_TAG_IDS_KEY, 
			unexpectedTagIds);
		
		// create an packing list array group
		IGenericGroup eventsGroup =
			GenericGroup.getInstance(PACKING_LISTS_KEY);
		// Reads the packs through the getter, so an order built by the blank constructor writes
		// an empty group; each pack is written to a subgroup named by its id.
		PackingList[] packs = this.getPackingLists();
		for(int i=0; i<packs.length; i++){
			IGenericGroup eventGroup =
				GenericGroup.getInstance(packs[i].getId());
			packs[i].toGroup(eventGroup);
			eventsGroup.addGroup(eventGroup);
		}
		// add the packing list array to the order group
		group.addGroup(eventsGroup);
	}
	
	/**
	 * This method will return a string representation of this instance.
	 * 
	 * @return String
	 *			a string representation of this object
	 */
	public String toString() {
		return this.toMap().toString();
	}
}
