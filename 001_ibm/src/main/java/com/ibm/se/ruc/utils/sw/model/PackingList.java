package com.ibm.se.ruc.utils.sw.model;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.ruc.utils.sw.constants.Constants;
import com.ibm.sensorevent.model.generic.GenericAttribute;
import com.ibm.sensorevent.model.generic.GenericGroup;
import com.ibm.sensorevent.model.generic.IGenericAttribute;
import com.ibm.sensorevent.model.generic.IGenericGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * This class models a packing list object. A packing list object holds the
 * expected and actual tag ids of a pack and is a child of an order.
 */
public class PackingList implements Serializable {

	private static final long serialVersionUID = 1L;
	
	// Map keys and Flow parameter names
	public static final String ID_KEY = "id";
	public static final String NAME_KEY = "name";
	public static final String DESCRIPTION_KEY = "description";
	public static final String STATUS_KEY = "status";
	public static final String EXPECTED_TAG_IDS_KEY = "expectedTagIds";
	public static final String ACTUAL_TAG_IDS_KEY = "actualTagIds";
	public static final String PROPERTIES_KEY = "properties";
	
	private String id;
	private String name;
	private String description;
	private String status;
	private String[] expectedTagIds;
	private String[] actualTagIds;
	private Properties properties;
	
	/**
	 * Static method that returns a new instance of the model.
	 * 
	 * @return PackingList
	 * 			new instance of the object
	 */
	public static PackingList newInstance() {
		return new PackingList();
	} 

	/**
	 * Static method that returns a new instance of the model.
	 * 
	 * @param Map
	 * 			with the keys values used for the construction of the 
	 * 			instance
	 */
	public static PackingList newInstance(Map map) {
		
		// get the required values needed to create an instance
		String id = (String)map.get(ID_KEY);
		String name = (String)map.get(NAME_KEY);
		String description = (String)map.get(DESCRIPTION_KEY);
		String status = (String)map.get(STATUS_KEY);
		
		// for each optional key/object - we will determine if we have a map 
		// and if so convert the objects to proper types and add them to the 
		// instance constructor.
		
		Map expectedTagIdsMap = (Map)map.get(EXPECTED_TAG_IDS_KEY);
		List expectedTagIdList = new ArrayList();
		String[] expected = null;
		if (expectedTagIdsMap != null) {
			String key = null;
			Iterator keys = expectedTagIdsMap.keySet().iterator();
			while (keys.hasNext()) {
				key = (String)keys.next();
				String value = (String)expectedTagIdsMap.get(key);
				expectedTagIdList.add(value);
			}
		}
		// Always a non-null array; a missing map gives length 0. Element order follows the map's
		// iteration order.
		expected = (String[])expectedTagIdList.toArray(new String[expectedTagIdList.size()]);
		
		Map actualTagIdsMap = (Map)map.get(ACTUAL_TAG_IDS_KEY);
		List actualTagIdList = new ArrayList();
		String[] actual = null;	
		if (actualTagIdsMap != null) {
			String key = null;
			Iterator keys = actualTagIdsMap.keySet().iterator();
			while (keys.hasNext()) {
				key = (String)keys.next();
				String value = (String)actualTagIdsMap.get(key);
				actualTagIdList.add(value);
			}
		}
		actual = (String[])actualTagIdList.toArray(new String[actualTagIdList.size()]);
		
		Map propsMap = (Map)map.get(PROPERTIES_KEY);
		// setProperty throws on a null key or value, so a null entry in the properties map fails
		// construction.
		Properties props = new Properties();
		if (propsMap != null) {
			String key = null;
			Iterator keys = propsMap.keySet().iterator();
			while (keys.hasNext()) {
				key = (String)keys.next();
				String value = (String)propsMap.get(key);
				props.setProperty(key, value);
			}
		}
		
		// using the retrieved and converted values - create an instance
		return new PackingList(id, name, description, status, expected, actual,
			props);
	}

	/**
	 * Blank Constructor.
	 */
	public PackingList() {
	}

	/**
	 * Creates an packing list instance given the passed in values.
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
	public PackingList(String id, String name, String description, 
		String status) {
		
		// Starts with empty, non-null arrays and properties so toGroup can iterate without null
		// checks.
		this(id, name, description, status, new String[0], new String[0], 
			new Properties());
	}
	
	/**
	 * Creates an packing list instance given the passed in values.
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
	 * 			given list of expected packing list tag ids
	 * @param String[]
	 * 			given list of actual packing list tag ids
	 * @param Properties
	 * 			given map of unique properties 
	 */
	public PackingList(String id, String name, String description, 
		String status, String[] expectedTagIds, String[] actualTagIds,
		Properties props) {
		
		// Throws NullPointerException for null and IllegalArgumentException for empty; both
		// messages end with "ID".
		this.setId(id);
		this.name = name;
		this.description = description;
		this.status = status;
		this.setExpectedTagIds(expectedTagIds);
		this.setActualTagIds(actualTagIds);
		this.setProperties(props);
	}

	/**
	 * Returns the id for the instance.
	 * 
	 * @return String
	 * 			this instance's id
	 */
	public String getId() {
		// Unlike Order, an empty id is not mapped here; only the blank constructor can leave id
		// null.
		if (id == null) {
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
			throw 
				new NullPointerException(Constants.NULL_PARAMETER_ERROR+"ID");
		}
		if (id.length() == 0) {
			throw 
				new IllegalArgumentException(
					Constants.ZERO_LENGTH_PARAMETER_ERROR+"ID");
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
		// Null becomes an empty string, but an empty name is returned as is.
		if (name == null) {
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
		if (description == null) {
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
			// Null or empty reads as "PENDING", while toMap and toGroup write the raw field.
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
	 * Accepts a child item for this object; currently does nothing.
	 * 
	 * @param Item
	 * 			item object to add to the parent object
	 */
	public void addChildItem(Item item) {
		// NOP
	}
	
	/**
	 * This method will return the list of expected tag ids for this packing 
	 * list.
	 * 
	 * @return String[]
	 * 			list of expected tag ids for this instance
	 */
	public String[] getExpectedTagIds() {
		if (expectedTagIds == null) {
			return new String[0];
		}
		// Returns the internal array itself, so writes into it change this packing list.
		return this.expectedTagIds;
	}

	/**
	 * This method will set the list of expectedTagIds for this instance.
	 * 
	 * @param String[]
	 * 			list of expected tag ids
	 */
	public void setExpectedTagIds(String[] expectedTagIds) {
		this.expectedTagIds = expectedTagIds == null ? new String[0] : 
			expectedTagIds;
	}
	
	/**
	 * Returns the list of actual tag ids for this instance.
	 * 
	 * @return String[]
	 * 			this instance's list of actual tag ids
	 */
	public String[] getActualTagIds() {
		if (actualTagIds == null) {
			return new String[0];
		}
		return this.actualTagIds;
	}

	/**
	 * Sets the list of actual tag ids for this instance.
	 * 
	 * @param String[]
	 * 			actual tag ids for this instance
	 */
	public void setActualTagIds(String[] actualTagIds) {
		this.actualTagIds = actualTagIds == null ? new String[0] : 
			actualTagIds;
	}

	/**
	 * Returns the properties for this instance.
	 * 
	 * @return Properties
	 * 			this instance's map of properties
	 */
	public Properties getProperties() {
		if (properties == null) {
			return new Properties();
		}
		// Returns the stored Properties itself, which stays mutable; changes made through it are
		// seen by toMap and toGroup.
		return this.properties;
	}

	/**
	 * Sets the properties for this instance.
	 * 
	 * @param Properties
	 * 			properties for this instance
	 */
	public void setProperties(Properties properties) {
		if (properties == null) {
			this.properties = new Properties();
			return;
		}
		// Keeps the caller's object as is, with no copy, unlike Order, which copies into an
		// unmodifiable map.
		this.properties = properties;
	}
	
	/**
	 * This method will add the passed in item to the expected tag ids array.
	 * 
	 * @param String
	 * 			given type to add to the list of tag ids
	 */
	public void addExpectedTagId(String id) {
		// Null and empty ids are ignored; duplicates are appended, not rejected.
		if (id == null || id.length() == 0) {
			return;
		}
		
		// if no nested expected tag ids - create a new array and add this one
		if (expectedTagIds == null || expectedTagIds.length == 0) {
			expectedTagIds = new String[] { id };
		}
		// else - create a new array and copy data and then set the array
		else {		
			// Copies into a new array one longer; with 2 ids the new id lands at index 2.
			int len = expectedTagIds.length;	
			String[] newItems = new String[len + 1];
			System.arraycopy(expectedTagIds, 0, newItems, 0, len);
			newItems[len] = id;
			setExpectedTagIds(newItems);
		}
	}	
	
	/**
	 * This method will remove the expected tag id associated to the passed in
	 * id if no tag id with the passed in id exists in the nested array then
	 * nothing will be removed.
	 * 
	 * @param String
	 * 			id of tag to be removed from the array
	 */
	public void removeExpectedTagId(String id) {
		if (id == null || id.equals("")) {
			return;
		}
		List temp = new ArrayList();
		String obj = null;
		for (String item : getExpectedTagIds()) {
			obj = item;
			// Removes every id equal ignoring case, so removing "ab" also drops "AB".
			if (obj.equalsIgnoreCase(id)) {
				continue;
			}
			temp.add(obj);
		}
		// set the expected tag ids array to be the new array without the item
		String[] newItems = 
			(String[])temp.toArray(new String[temp.size()]); 
		setExpectedTagIds(newItems);
	}	
	
	/**
	 * This method will add the passed in item to the actual tag ids array.
	 * 
	 * @param String
	 * 			given type to add to the list of tag ids
	 */
	public void addActualTagId(String id) {
		if (id == null || id.length() == 0) {
			return;
		}
		
		// if no nested actual tag ids - create a new array and add this one
		if (actualTagIds == null || actualTagIds.length == 0) {
			actualTagIds = new String[] { id };
		}
		// else - create a new array and copy data and then set the array
		else {		
			int len = actualTagIds.length;	
			String[] newItems = new String[len + 1];
			System.arraycopy(actualTagIds, 0, newItems, 0, len);
			newItems[len] = id;
			setActualTagIds(newItems);
		}
	}	
	
	/**
	 * This method will remove the actual tag id associated to the passed in
	 * id if no tag id with the passed in id exists in the nested array then
	 * nothing will be removed.
	 * 
	 * @param String
	 * 			id of tag to be removed from the array
	 */
	public void removeActualTagId(String id) {
		if (id == null || id.equals("")) {
			return;
		}
		List temp = new ArrayList();
		String obj = null;
		for (String item : getActualTagIds()) {
			obj = item;
			// All case-insensitive matches are removed, not just the first occurrence.
			if (obj.equalsIgnoreCase(id)) {
				continue;
			}
			temp.add(obj);
		}
		// set the actual tag ids array to be the new array without the item
		String[] newItems = 
			(String[])temp.toArray(new String[temp.size()]); 
		setActualTagIds(newItems);
	}	
	
	/**
	 * This method will return a map representation of this instance.
	 * 
	 * @return Map
	 * 			map of key, value pairs representing the data for this instance
	 */
	public Map<String, Object> toMap() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(ID_KEY, id);
		map.put(NAME_KEY, name);
		map.put(DESCRIPTION_KEY, description);
		map.put(STATUS_KEY, status);
		Map<String, String> tempMap = new HashMap<String, String>();
		// An empty map is stored rather than null, so newInstance reads back an empty array.
		if (expectedTagIds == null || expectedTagIds.length == 0) {
			map.put(EXPECTED_TAG_IDS_KEY, tempMap);
		}
		else {
			for (String item : expectedTagIds) {
				// Duplicate tag ids merge into one key, so a round trip through newInstance loses
				// repeats.
				tempMap.put(item, item);
 			} 
			map.put(EXPECTED_TAG_IDS_KEY, tempMap);
		}
		tempMap = new HashMap<String, String>();
		if (actualTagIds == null || actualTagIds.length == 0) {
			map.put(ACTUAL_TAG_IDS_KEY, tempMap);
		}
		else {
			for (String item : actualTagIds) {
				tempMap.put(item, item);
 			} 
			map.put(ACTUAL_TAG_IDS_KEY, tempMap);
		}
		// Stores the live Properties object, not a copy.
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
		IGenericAttribute attrId = GenericAttribute.getInstance(ID_KEY);
		// Raw fields are written, so a null name, description or status is passed as null, and no
		// "PENDING" default is applied.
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
		// A null properties field, as after the blank constructor, is read as empty.
		Iterator attrIt = map.keySet().iterator();
		while (attrIt.hasNext()) {
			attrKey = (String)attrIt.next();
			attr = GenericAttribute.getInstance(attrKey);
			// Values are cast to String; a non-String value put directly into the Properties
			// throws ClassCastException.
			attrKeyVal = (String)map.get(attrKey);
			attr.setStringValue(attrKeyVal);
			stateGroup.addAttribute(attr);
		}
		group.addGroup(stateGroup);
		
		// extract the expectedTagIds string array and add it to the group
		group.addStringArrayAttribute(EXPECTED_TAG_IDS_KEY, expectedTagIds);
		
		// extract the actualTagIds string array and add it to the group
		group.addStringArrayAttribute(ACTUAL_TAG_IDS_KEY, actualTagIds);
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
