/*
 * Holds an inventory record: id, name, description and status, two arrays of items (expected and
 * actual), and a read-only map of string properties. The constructors route the arrays and map
 * through setters, which swap null for empty, so those fields are never null afterwards. Every
 * constructor except the no-argument one also passes the id through setId, so it is non-empty.
 * newInstance(Map) rebuilds an instance from the nested maps toMap writes. toGroup writes the same
 * data into a generic group tree, and Item does the per-item conversion both ways.
 */
package com.ibm.se.ruc.utils.sw.model;

import com.ibm.se.cmn.utils.exception.SensorEventException;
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
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class Inventory
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  private String id;
  private String name;
  private String description;
  private String status;
  private Item[] expectedItems;
  private Item[] actualItems;
  private Map properties;
  public static final String ID_KEY = "id";
  public static final String NAME_KEY = "name";
  public static final String DESCRIPTION_KEY = "description";
  public static final String STATUS_KEY = "status";
  public static final String EXPECTED_ITEMS_KEY = "expectedItems";
  public static final String ACTUAL_ITEMS_KEY = "actualItems";
  public static final String PROPERTIES_KEY = "properties";

  public static Inventory newInstance()
  {
    return new Inventory();
  }

  /**
   * Only the values of the item maps are read, so their keys are ignored and item order follows
   * map iteration order. The expectedItems entry must be present, while a missing actualItems or
   * properties entry yields empty. A missing or empty id makes setId throw.
   */
  public static Inventory newInstance(Map map)
  {
    String id = (String)map.get("id");
    String name = (String)map.get("name");
    String description = (String)map.get("description");
    String status = (String)map.get("status");
    Map expectedMap = (Map)map.get("expectedItems");
    Collection expected = new ArrayList(expectedMap.size());
    for (Iterator iterator = expectedMap.values().iterator(); iterator.hasNext(); ) { Map item = (Map)iterator.next();
      expected.add(Item.newInstance(item));
    }

    Map actualMap = (Map)map.get("actualItems");
    Collection actual = new ArrayList();
    if (actualMap != null) {
      for (Iterator iterator = actualMap.values().iterator(); iterator.hasNext(); ) { Map item = (Map)iterator.next();
        actual.add(Item.newInstance(item));
      }
    }

    Map propertyMap = (Map)map.get("properties");
    // Properties rejects null values, so a property whose value is null throws
    // NullPointerException here. A non-string value fails the cast.
    Properties properties = new Properties();
    if (propertyMap != null) {
      for (Iterator i = propertyMap.keySet().iterator(); i.hasNext(); ) {
        String key = (String)i.next();
        String value = (String)propertyMap.get(key);
        properties.setProperty(key, value);
      }
    }
    Inventory inventory = new Inventory(
      id, 
      name, 
      description, 
      status, 
      (Item[])expected.toArray(new Item[expected.size()]), 
      (Item[])actual.toArray(new Item[actual.size()]), 
      properties);

    return inventory;
  }

  /**
   * Leaves id null, which setId would reject, but the item arrays and properties still start empty
   * rather than null.
   */
  public Inventory()
  {
    setExpectedItems(null);
    setActualItems(null);
    setProperties(null);
  }

  public Inventory(String id, String name, String description, String status) {
    this(id, name, description, status, null, null, null);
  }

  /**
   * The arrays are stored as given, not copied, so later writes to the caller's array show through
   * the getters. The properties map is copied by setProperties.
   */
  public Inventory(String id, String name, String description, String status, Item[] expected, Item[] actual, Map properties)
  {
    setId(id);
    this.name = name;
    this.description = description;
    this.status = status;
    setExpectedItems(expected);
    setActualItems(actual);
    setProperties(properties);
  }

  public String getId() {
    return this.id; } 
  /**
   * Null throws NullPointerException and an empty string throws IllegalArgumentException; each
   * message is a Constants prefix followed by ID.
   */
  public void setId(String id) { if (id == null) throw new NullPointerException(Constants.NULL_PARAMETER_ERROR + "ID");
    if (id.length() == 0) throw new IllegalArgumentException(Constants.ZERO_LENGTH_PARAMETER_ERROR + "ID");
    this.id = id;
  }

  public String getName() {
    return this.name; } 
  public void setName(String name) { this.name = name; }

  public String getDescription()
  {
    return this.description; } 
  public void setDescription(String description) { this.description = description; }

  public String getStatus()
  {
    return this.status; } 
  public void setStatus(String sku) { this.status = sku; }

  public void addChildItem(Item child)
  {
  }

  public Item[] getExpectedItems() {
    return this.expectedItems; } 
  public void setExpectedItems(Item[] children) {
    // Storing an empty array for null lets toGroup and the remove methods loop over the field
    // without a null check.
    this.expectedItems = (children == null ? new Item[0] : children);
  }
  public Item[] getActualItems() {
    return this.actualItems; } 
  public void setActualItems(Item[] children) {
    this.actualItems = (children == null ? new Item[0] : children);
  }
  public Map getProperties() {
    return this.properties; } 
  public void setProperties(Map properties) {
    // Copies into a new HashMap and wraps it read-only, so neither the caller's map nor
    // getProperties can change it. To add a property, build a new map and set it again.
    if (properties == null) { this.properties = Collections.unmodifiableMap(new HashMap(0)); return; } this.properties = Collections.unmodifiableMap(new HashMap(properties)); } 
  /**
   * Appends by allocating an array one longer and copying, and keeps duplicates. With two items,
   * len is 2, the new array has 3 slots and the child lands at index 2.
   */
  public void addExpectedItem(Item child) { if (child == null) return;
    if ((this.expectedItems == null) || (this.expectedItems.length == 0)) {
      this.expectedItems = new Item[] { child };
    }
    else {
      int len = this.expectedItems.length;
      Item[] newItems = new Item[len + 1];
      System.arraycopy(this.expectedItems, 0, newItems, 0, len);
      newItems[len] = child;
      setExpectedItems(newItems);
    }
  }

  /**
   * Keeps only items whose id differs ignoring case, so removing "abc" also drops "ABC" and every
   * other match. Each item needs a non-null id.
   */
  public void removeExpectedItem(String id) {
    if ((id == null) || (id.equals(""))) return;
    List list = new ArrayList();
    for (Item item : this.expectedItems)
      if (!item.getId().equalsIgnoreCase(id))
        list.add(item);
    Item[] newItems = (Item[])list.toArray(new Item[list.size()]);
    setExpectedItems(newItems);
  }

  /**
   * Same append rule as addExpectedItem, applied to the actual items.
   */
  public void addActualItem(Item child) {
    if (child == null) return;
    if ((this.actualItems == null) || (this.actualItems.length == 0)) {
      this.actualItems = new Item[] { child };
    }
    else {
      int len = this.actualItems.length;
      Item[] newItems = new Item[len + 1];
      System.arraycopy(this.actualItems, 0, newItems, 0, len);
      newItems[len] = child;
      setActualItems(newItems);
    }
  }

  /**
   * Same case-insensitive removal as removeExpectedItem, applied to the actual items.
   */
  public void removeActualItem(String id) {
    if ((id == null) || (id.equals(""))) return;
    List list = new ArrayList();
    for (Item item : this.actualItems)
      if (!item.getId().equalsIgnoreCase(id))
        list.add(item);
    Item[] newItems = (Item[])list.toArray(new Item[list.size()]);
    setActualItems(newItems);
  }

  /**
   * The items go in as maps of their maps, keyed by id, as newInstance(Map) reads them; the
   * properties map is put in as it is.
   */
  public Map toMap() {
    Map result = new HashMap();
    result.put("id", this.id);
    result.put("name", this.name);
    result.put("description", this.description);
    result.put("status", this.status);
    Map expectedMap = new HashMap();
    // Keyed by item id, so two items sharing an id collapse into one entry and newInstance gets
    // fewer back.
    for (int i = 0; this.expectedItems != null && i < this.expectedItems.length; i++) {
      expectedMap.put(this.expectedItems[i].getId(), this.expectedItems[i].toMap());
    }
    result.put("expectedItems", expectedMap);
    Map actualMap = new HashMap();
    for (int i = 0; this.actualItems != null && i < this.actualItems.length; i++) {
      actualMap.put(this.actualItems[i].getId(), this.actualItems[i].toMap());
    }
    result.put("actualItems", actualMap);
    result.put("properties", this.properties);

    return result; } 
  /**
   * Adds the four scalar attributes, then the properties, expectedItems and actualItems subgroups
   * in that order. Each item becomes a subgroup named by its id and filled by Item.toGroup. A
   * SensorEventException leaves earlier additions in group.
   */
  public void toGroup(IGenericGroup group) throws SensorEventException {
    IGenericAttribute attributeId = GenericAttribute.getInstance("id");
    attributeId.setStringValue(this.id);

    IGenericAttribute attributeName = GenericAttribute.getInstance("name");
    attributeName.setStringValue(this.name);

    IGenericAttribute attributeDesc = GenericAttribute.getInstance("description");
    attributeDesc.setStringValue(this.description);

    IGenericAttribute attributeStatus = GenericAttribute.getInstance("status");
    attributeStatus.setStringValue(this.status);

    group.addAttribute(attributeId);
    group.addAttribute(attributeName);
    group.addAttribute(attributeDesc);
    group.addAttribute(attributeStatus);

    IGenericGroup propertiesGroup = GenericGroup.getInstance("properties");
    Map properties = this.properties;
    IGenericAttribute attribute = null;
    for (Iterator iterator = properties.keySet().iterator(); iterator.hasNext(); ) { String name = (String)iterator.next();
      attribute = GenericAttribute.getInstance(name);
      // Property values are cast to String, so a non-string value fails here.
      attribute.setStringValue((String)properties.get(name));
      propertiesGroup.addAttribute(attribute);
    }
    group.addGroup(propertiesGroup);

    IGenericGroup expectedGroup = GenericGroup.getInstance("expectedItems");
    for (int i = 0; i < this.expectedItems.length; i++) {
      IGenericGroup itemGroup = GenericGroup.getInstance(this.expectedItems[i].getId());
      this.expectedItems[i].toGroup(itemGroup);
      expectedGroup.addGroup(itemGroup);
    }
    group.addGroup(expectedGroup);

    IGenericGroup actualGroup = GenericGroup.getInstance("actualItems");
    for (int i = 0; i < this.actualItems.length; i++) {
      IGenericGroup itemGroup = GenericGroup.getInstance(this.actualItems[i].getId());
      this.actualItems[i].toGroup(itemGroup);
      actualGroup.addGroup(itemGroup);
    }
    group.addGroup(actualGroup); } 
  public String toString() {
    return toMap().toString();
  }
}
