package com.ibm.se.ruc.utils.sw.model;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.mdl.sdo.Subject;
import com.ibm.se.ruc.utils.sw.constants.Constants;
import com.ibm.sensorevent.model.generic.GenericAttribute;
import com.ibm.sensorevent.model.generic.GenericGroup;
import com.ibm.sensorevent.model.generic.IGenericAttribute;
import com.ibm.sensorevent.model.generic.IGenericGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * A node in an item tree identified by a non-empty id; children and properties are never null once
 * a constructor that takes them has run, but the no-argument constructor leaves both null.
 */
public class Item implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String description;
	private String sku;
	private String tagId;
	private String tagEPCUri;
	private String status;
	private Map properties;
	private Item[] children;
	
	// Keys to the java Object Map
	public final static String ID_KEY = "id";
	public final static String NAME_KEY = "name";
	public final static String DESCRIPTION_KEY = "description";
	public final static String SKU_KEY = "sku";
	public final static String TAG_ID_KEY = "tagId";
	public final static String TAG_EPC_URI_KEY = "tagEPCUri";
	public final static String STATUS_KEY = "status";
	public final static String CHILDREN_KEY = "children";
	public final static String PROPERTIES_KEY = "properties";
	
	/*
	 * <p>This is a static factory method for instantiating the Item object</p>
	 * @return Item object
	 */
	public static Item newInstance() {
		return new Item();
	}
	
	/*
	 * <p>This is a static factory method for instantiating an Item object from the Item Map</p>
	 * @param ItemMap
	 * @return Item object
	 */
	public static Item newInstance(Map map) {
		// A missing or empty id makes the constructor below throw, so an incomplete map fails here
		// rather than yielding a partial Item.
		String id = (String)map.get(Item.ID_KEY);
		String name = (String)map.get(Item.NAME_KEY);
		String description = (String)map.get(Item.DESCRIPTION_KEY);
		String sku = (String)map.get(Item.SKU_KEY);
		String tagId = (String)map.get(Item.TAG_ID_KEY);
		String tagEPCUri = (String)map.get(Item.TAG_EPC_URI_KEY);
		Map propertyMap = (Map)map.get(Item.PROPERTIES_KEY);
		Item[] children = null;
		Collection col = null;

		Properties properties = new Properties();
		if (propertyMap != null){
			for(Iterator itr = propertyMap.keySet().iterator(); itr.hasNext();){
				String key = (String)itr.next();
				// Every property value must be a String; any other type fails with a
				// ClassCastException.
				String value = (String)propertyMap.get(key);
				properties.setProperty(key, value);
			}
		}
		
		// Children are read from a map of maps and only the values are used, so their order
		// follows the map's iteration order, not insertion order.
		Map itemsMap = (Map)map.get(Item.CHILDREN_KEY);
		col = new ArrayList(itemsMap == null ? 0 : itemsMap.size());
		if (itemsMap != null){
			for(Iterator itr = itemsMap.values().iterator(); itr.hasNext();){
				Map child = (Map)itr.next();
				// Recursion per child, so a deeply nested map means a correspondingly deep call
				// stack.
				col.add(newInstance(child));
			}
		}
		children = (Item[])col.toArray(new Item[col.size()]);
		
		// The derived tag EPC URI is not read from the map; setTagId recomputes it from tagId.
		return new Item(id, name, description, sku, tagId, children, properties);
	}
	
	/**
	 * Constructs a new empty Item.
	 */
	public Item() {
		
	}
	
	/**
	 * Constructs a new Item.
	 * @param id unique id of the item.
	 * @param name name of the item.
	 * @param description description of the item. 
	 * @param sku sku of the item. 
	 * @param tagId tagId of the item. 
	 */
	public Item(String id, String name, String description, String sku, String tagId) {
		this(id, name, description, sku, tagId, (Item[])null, null);
	}
	
	/**
	 * Constructs a new Item.
	 * @param id unique id of the item.
	 * @param name name of the item. 
	 * @param description description of the item. 
	 * @param sku sku of the item.
	 * @param tagId tagId of the item.
	 * @param children child items of the item.
	 * @param properties properties of the item.
	 */
	public Item(String id, String name, String description, String sku, String tagId, Item[] children, Map properties) {
		this.setId(id);
		this.name = name;
		this.description = description;
		this.sku = sku;
		this.setTagId(tagId);
		this.setChildren(children);
		this.setProperties(properties);
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		if(id == null) {
			throw new NullPointerException(Constants.NULL_PARAMETER_ERROR+"ID");
		} else if(id.length() == 0) {
			throw new IllegalArgumentException(Constants.ZERO_LENGTH_PARAMETER_ERROR+"ID");
		} else {
			this.id = id;
		}
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @return the sku
	 */
	public String getSku() {
		return sku;
	}
	/**
	 * @param sku the sku to set
	 */
	public void setSku(String sku) {
		this.sku = sku;
	}
	/**
	 * @return the tagId
	 */
	public String getTagId() {
		return tagId;
	}
	/**
	 * @param tagId the tagId to set
	 */
	public void setTagId(String tagId) {
		this.tagId = tagId;
		
		// The EPC URI is derived from the tag id; when the conversion throws, the URI becomes an
		// empty string rather than keeping a stale value.
		try {
			Subject subject = Subject.create();
			subject.setId(tagId);
			this.tagEPCUri = subject.getEpcTagUri();
		} catch (SensorEventException se) {
			this.tagEPCUri = "";
		}
	}
	/**
	 * @return the tagEPCUri
	 */
	public String getTagEPCUri() {
		return tagEPCUri;
	}
	/**
	 * @param tagUri the tagEPCUri to set
	 */
	public void setTagEPCUri(String tagUri) {
		this.tagEPCUri = tagUri;
	}
	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	/** 
	 * Add a child item to this item
	 * @param item Item to add
	 */
	public void addChildItem(Item item) {
		if(item == null){
			return;
		}
		// A null or empty array is replaced outright; otherwise the array is copied one slot
		// larger, so each add costs time proportional to the current child count.
		if ((this.children == null) || (this.children.length == 0)) {
			this.children = new Item[] { item };
		} else {
			int len = this.children.length;
			Item[] newItems = new Item[len + 1];
			System.arraycopy(this.children, 0, newItems, 0, len);
			newItems[len] = item;
			this.setChildren(newItems);
		}
		
	}
	
	public void removeChildItem(String id) {
		if(id == null || id.equals("") || this.children == null){
			return;
		}
		// Matching ignores case, and every child with that id is removed, not just the first.
		ArrayList<Item> list = new ArrayList<Item>();
		
		// Keep every child whose id does not match.
		for (Item item : this.children) {
			if(!item.getId().equalsIgnoreCase(id)) {
				list.add(item);
			}
		}
		
		Item[] newItems = list.toArray(new Item[list.size()]);
		this.setChildren(newItems);
	}
	
	/**
	 * @return the children
	 */
	public Item[] getChildren() {
		return children;
	}
	
	/**
	 * @param items the children to set
	 */
	public void setChildren(Item[] items) {
		// A null argument is stored as an empty array so iteration in toGroup and removeChildItem
		// needs no null check; a non-null array is stored as given, not copied.
		this.children = (items == null ? new Item[0] : items);
	}
	
	/**
	 * @return the properties
	 */
	public Map getProperties() {
		return properties;
	}
	
	/**
	 * @param map the properties to set
	 */
	public void setProperties(Map map) {
		if (map == null) {
			// The stored map is an unmodifiable copy, so later changes to the caller's map are not
			// seen and getProperties cannot be used to edit it.
			this.properties = Collections.unmodifiableMap(new HashMap(0));
		} else {
			this.properties = Collections.unmodifiableMap(new HashMap(map));
		}
	}
	
	/**
	 * @return this Item as a Java Map
	 */
	public Map toMap() {
		Map anItemMap = new HashMap();
		anItemMap.put(Item.ID_KEY, this.id);
		anItemMap.put(Item.NAME_KEY, this.name);
		anItemMap.put(Item.DESCRIPTION_KEY, this.description);
		anItemMap.put(Item.SKU_KEY, this.sku);
		anItemMap.put(Item.TAG_ID_KEY, this.tagId);
		anItemMap.put(Item.TAG_EPC_URI_KEY, this.tagEPCUri);
		// Children go in as a map of their maps, keyed by id, as newInstance(Map) reads them.
		Map childrenMap = new HashMap();
		for (int i = 0; this.children != null && i < this.children.length; i++) {
			childrenMap.put(this.children[i].getId(), this.children[i].toMap());
		}
		anItemMap.put(Item.CHILDREN_KEY, childrenMap);
		anItemMap.put(Item.PROPERTIES_KEY, this.properties);
		return anItemMap;
	}

	/*
	 * <p>Views this object as an IGenericGroup consisting of GenericAttributes</p>
	 * @param group A IGenericGroup
	 */
	public void toGroup(IGenericGroup group) throws SensorEventException {

		IGenericAttribute abtId = GenericAttribute.getInstance(ID_KEY);
		abtId.setStringValue(id);
		IGenericAttribute abtName = GenericAttribute.getInstance(NAME_KEY);
		abtName.setStringValue(name);
		IGenericAttribute abtDesc = GenericAttribute.getInstance(DESCRIPTION_KEY);
		abtDesc.setStringValue(description);
		IGenericAttribute abtSKU = GenericAttribute.getInstance(SKU_KEY);
		abtSKU.setStringValue(sku);
		IGenericAttribute abtTagId = GenericAttribute.getInstance(TAG_ID_KEY);
		abtTagId.setStringValue(tagId);
		IGenericAttribute abtTagEPCUri = GenericAttribute.getInstance(TAG_EPC_URI_KEY);
		abtTagEPCUri.setStringValue(tagEPCUri);

		group.addAttribute(abtId);
		group.addAttribute(abtName);
		group.addAttribute(abtDesc);
		group.addAttribute(abtSKU);
		group.addAttribute(abtTagId);
		group.addAttribute(abtTagEPCUri);

		IGenericGroup pGroup = GenericGroup.getInstance(PROPERTIES_KEY);
		IGenericAttribute pAttribute = null;
		// Properties and children are dereferenced without null checks, so this needs an Item
		// built with the full constructor or with both setters called.
		for (Iterator itr = properties.keySet().iterator(); itr.hasNext();) {
			String pKey = (String) itr.next();
			pAttribute = GenericAttribute.getInstance(pKey);
			pAttribute.setStringValue((String) properties.get(pKey));
			pGroup.addAttribute(pAttribute);
		}

		group.addGroup(pGroup);
		
		IGenericGroup itemsGroup = GenericGroup.getInstance(CHILDREN_KEY);
		for (int i=0; i< children.length; i++) {
			// Each child's group is named by its id, so two children with the same id give two
			// groups under one name.
			IGenericGroup itemGroup = GenericGroup.getInstance(children[i].getId());
			children[i].toGroup(itemGroup);
			itemsGroup.addGroup(itemGroup);
		}
		group.addGroup(itemsGroup);
	}

	@Override
	public String toString() {
		return this.toMap().toString();
	}
}
