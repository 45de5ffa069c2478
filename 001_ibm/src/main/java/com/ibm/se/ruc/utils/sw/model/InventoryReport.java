/*
 * Holds an inventory report: id, name, description and status, a Properties set of criteria, three
 * string arrays (expected tag ids, actual tag ids and asset ids) and a Properties set of further
 * properties. Getters fill in defaults for unset fields: an empty string, an empty array, a new
 * empty Properties, or PENDING for status. toMap turns each array into a map from id to itself,
 * and newInstance reads those maps back. Through that form the arrays therefore act as sets.
 */
package com.ibm.se.ruc.utils.sw.model;

import com.ibm.se.ruc.utils.sw.constants.Constants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class InventoryReport
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  private String id;
  private String name;
  private String description;
  private String status;
  private Properties criteria;
  private String[] expectedTagIds;
  private String[] actualTagIds;
  private String[] assetIds;
  private Properties properties;
  public static final String ID_KEY = "id";
  public static final String NAME_KEY = "name";
  public static final String DESCRIPTION_KEY = "description";
  public static final String STATUS_KEY = "status";
  public static final String CRITERIA_KEY = "criteria";
  public static final String EXPECTED_TAG_IDS_KEY = "expectedTagIds";
  public static final String ACTUAL_TAG_IDS_KEY = "actualTagIds";
  public static final String ASSET_IDS_KEY = "assetIds";
  public static final String PROPERTIES_KEY = "properties";

  public static InventoryReport newInstance()
  {
    return new InventoryReport();
  }

  /**
   * Reads the layout toMap writes. The criteria entry must be a Properties object, not a plain
   * map, or the cast fails. Criteria and properties are copied entry by entry into new Properties.
   * For the three id maps only values are kept, which with toMap's id-to-id maps equal the keys. A
   * missing or empty id makes setId throw.
   */
  public static InventoryReport newInstance(Map<String, Object> map) {
    String id = (String)map.get("id");
    String name = (String)map.get("name");
    String description = (String)map.get("description");
    String status = (String)map.get("status");

    Properties criteriaMap = (Properties)map.get("criteria");
    Properties criteria = new Properties();
    if (criteriaMap != null) {
      for (Iterator i = criteriaMap.keySet().iterator(); i.hasNext(); ) {
        String key = (String)i.next();
        // Each criteria value must be a String or the cast fails.
        String value = (String)criteriaMap.get(key);
        criteria.setProperty(key, value);
      }
    }

    Map expectedMap = (Map)map.get("expectedTagIds");
    List list = new ArrayList();
    String value;
    if (expectedMap != null) {
      for (Iterator i = expectedMap.keySet().iterator(); i.hasNext(); ) {
        String key = (String)i.next();
        value = (String)expectedMap.get(key);
        list.add(value);
      }
    }
    String[] expected = (String[])list.toArray(new String[list.size()]);

    Map actualMap = (Map)map.get("actualTagIds");
    list = new ArrayList();
    if (actualMap != null) {
      for (Iterator i = actualMap.keySet().iterator(); i.hasNext(); ) {
        String key = (String)i.next();
        value = (String)actualMap.get(key);
        list.add(value);
      }
    }
    String[] actual = (String[])list.toArray(new String[list.size()]);

    Map assetsMap = (Map)map.get("assetIds");
    list = new ArrayList();
    if (assetsMap != null) {
      for (Iterator i = assetsMap.keySet().iterator(); i.hasNext(); ) {
        String key = (String)i.next();
        value = (String)assetsMap.get(key);
        list.add(value);
      }
    }
    String[] assetIds = (String[])list.toArray(new String[list.size()]);

    Map propertyMap = (Map)map.get("properties");
    Properties properties = new Properties();
    if (propertyMap != null) {
      for (Iterator i = propertyMap.keySet().iterator(); i.hasNext(); ) {
        String key = (String)i.next();
        String propertyValue = (String)propertyMap.get(key);
        properties.setProperty(key, propertyValue);
      }
    }
    InventoryReport inventory = new InventoryReport(
      id, 
      name, 
      description, 
      status, 
      criteria, 
      expected, 
      actual, 
      assetIds, 
      properties);

    return inventory;
  }

  /**
   * Leaves every field null. The getters return defaults for that, but toMap writes the raw nulls.
   */
  public InventoryReport()
  {
  }

  public InventoryReport(String id, String name, String description, String status) {
    // Starts with empty criteria, arrays and properties rather than null.
    this(id, name, description, status, new Properties(), new String[0], new String[0], new String[0], new Properties());
  }

  /**
   * The criteria, arrays and properties are stored as given, not copied, so the caller's objects
   * stay shared with this report.
   */
  public InventoryReport(String id, String name, String description, String status, Properties criteria, String[] expected, String[] actual, String[] assetsIds, Properties properties)
  {
    setId(id);
    this.name = name;
    this.description = description;
    this.status = status;
    setCriteria(criteria);
    setExpectedTagIds(expected);
    setActualTagIds(actual);
    setAssetIds(assetsIds);
    setProperties(properties);
  }

  public String getId() {
    return this.id == null ? "" : this.id; } 
  /**
   * Null throws NullPointerException and an empty string throws IllegalArgumentException, so
   * newInstance and both argument constructors need a non-empty id.
   */
  public void setId(String id) { if (id == null) throw new NullPointerException(Constants.NULL_PARAMETER_ERROR + "ID");
    if (id.length() == 0) throw new IllegalArgumentException(Constants.ZERO_LENGTH_PARAMETER_ERROR + "ID");
    this.id = id;
  }

  public String getName() {
    return this.name == null ? "" : this.name; } 
  public void setName(String name) { this.name = name; }

  public String getDescription()
  {
    return this.description == null ? "" : this.description; } 
  public void setDescription(String description) { this.description = description; }

  public String getStatus()
  {
    // A null or empty status reads as PENDING, but the field keeps its value, so toMap still
    // writes null or empty.
    if ((this.status == null) || (this.status.length() == 0)) return "PENDING"; return this.status; } 
  public void setStatus(String sku) {
    this.status = sku;
  }
  /**
   * When the field is null this returns a new Properties on each call, so entries put into it are
   * lost; use setCriteria to keep them.
   */
  public Properties getCriteria() {
    return this.criteria == null ? new Properties() : this.criteria;
  }
  public void setCriteria(Properties criteria) {
    if (criteria == null) { this.criteria = new Properties(); return; } this.criteria = criteria;
  }

  public String[] getExpectedTagIds() {
    return this.expectedTagIds == null ? new String[0] : this.expectedTagIds; } 
  public void setExpectedTagIds(String[] tags) {
    this.expectedTagIds = (tags == null ? new String[0] : tags);
  }

  public String[] getActualTagIds() {
    return this.actualTagIds == null ? new String[0] : this.actualTagIds; } 
  public void setActualTagIds(String[] tags) {
    this.actualTagIds = (tags == null ? new String[0] : tags);
  }

  public String[] getAssetIds() {
    return this.assetIds == null ? new String[0] : this.assetIds; } 
  public void setAssetIds(String[] assetIds) {
    this.assetIds = (assetIds == null ? new String[0] : assetIds);
  }
  /**
   * Converts each Integer with toString, so {7, 42} becomes {"7", "42"}, and null gives an empty
   * array. A bare null argument must be cast, since both overloads accept it.
   */
  public void setAssetIds(Integer[] assetIds) {
    if (assetIds != null) {
      List list = new ArrayList();
      for (Integer id : assetIds)
        list.add(id.toString());
      this.assetIds = ((String[])list.toArray(new String[list.size()]));
    } else {
      this.assetIds = new String[0];
    }
  }
  /**
   * Ignores null or empty ids and appends by copying into an array one longer, keeping duplicates.
   * newItems is a String[], so the String[] overload of setAssetIds is chosen.
   */
  public void addAssetId(String id) {
    if ((id == null) || (id.length() == 0)) return;
    if ((this.assetIds == null) || (this.assetIds.length == 0)) {
      this.assetIds = new String[] { id };
    }
    else {
      int len = this.assetIds.length;
      String[] newItems = new String[len + 1];
      System.arraycopy(this.assetIds, 0, newItems, 0, len);
      newItems[len] = id;
      setAssetIds(newItems);
    }
  }

  /**
   * Drops every entry equal to id ignoring case, so removing "a1" also drops "A1". Reading through
   * getAssetIds lets this work while the field is null.
   */
  public void removeAssetId(String id) {
    if ((id == null) || (id.equals(""))) return;
    List list = new ArrayList();
    for (String item : getAssetIds())
      if (!item.equalsIgnoreCase(id))
        list.add(item);
    String[] newItems = (String[])list.toArray(new String[list.size()]);
    setAssetIds(newItems);
  }
  /**
   * Like getCriteria, a null field yields a new Properties on each call.
   */
  public Properties getProperties() {
    return this.properties == null ? new Properties() : this.properties; } 
  public void setProperties(Properties properties) {
    if (properties == null) { this.properties = new Properties(); return; } this.properties = properties;
  }

  /**
   * An id added twice is stored twice here, though toMap later keeps it once.
   */
  public void addExpectedTagId(String id)
  {
    if ((id == null) || (id.length() == 0)) return;
    if ((this.expectedTagIds == null) || (this.expectedTagIds.length == 0)) {
      this.expectedTagIds = new String[] { id };
    }
    else {
      int len = this.expectedTagIds.length;
      String[] newItems = new String[len + 1];
      System.arraycopy(this.expectedTagIds, 0, newItems, 0, len);
      newItems[len] = id;
      setExpectedTagIds(newItems);
    }
  }

  public void removeExpectedTagId(String id) {
    if ((id == null) || (id.equals(""))) return;
    List list = new ArrayList();
    for (String item : getExpectedTagIds())
      if (!item.equalsIgnoreCase(id))
        list.add(item);
    String[] newItems = (String[])list.toArray(new String[list.size()]);
    setExpectedTagIds(newItems);
  }

  /**
   * Same append rule as addExpectedTagId, applied to the actual tag ids.
   */
  public void addActualTagId(String id) {
    if ((id == null) || (id.length() == 0)) return;
    if ((this.actualTagIds == null) || (this.actualTagIds.length == 0)) {
      this.actualTagIds = new String[] { id };
    }
    else {
      int len = this.actualTagIds.length;
      String[] newItems = new String[len + 1];
      System.arraycopy(this.actualTagIds, 0, newItems, 0, len);
      newItems[len] = id;
      setActualTagIds(newItems);
    }
  }

  /**
   * Removes all case-insensitive matches; a null or empty id leaves the array unchanged.
   */
  public void removeActualTagId(String id) {
    if ((id == null) || (id.equals(""))) return;
    List list = new ArrayList();
    for (String item : getActualTagIds())
      if (!item.equalsIgnoreCase(id))
        list.add(item);
    String[] newItems = (String[])list.toArray(new String[list.size()]);
    setActualTagIds(newItems);
  }

  /**
   * Writes the raw fields, so unset scalars stay null and status is not replaced by PENDING.
   * Criteria and properties go in by reference. Each array becomes a HashMap from id to itself:
   * expectedTagIds {"t1", "t1", "t2"} becomes {t1=t1, t2=t2}, so duplicates collapse and order is
   * lost.
   */
  public Map<String, Object> toMap() {
    Map result = new HashMap();
    result.put("id", this.id);
    result.put("name", this.name);
    result.put("description", this.description);
    result.put("status", this.status);
    result.put("criteria", this.criteria);
    Map expectedMap = new HashMap();
    // Both branches store a map, so each of the three id keys is always present, empty when the
    // array is null or empty.
    if ((this.expectedTagIds == null) || (this.expectedTagIds.length == 0)) {
      result.put("expectedTagIds", expectedMap);
    } else {
      for (String id : this.expectedTagIds) expectedMap.put(id, id);
      result.put("expectedTagIds", expectedMap);
    }
    Map actualMap = new HashMap();
    if ((this.actualTagIds == null) || (this.actualTagIds.length == 0)) {
      result.put("actualTagIds", actualMap);
    } else {
      for (String id : this.actualTagIds) actualMap.put(id, id);
      result.put("actualTagIds", actualMap);
    }
    Map assetsMap = new HashMap();
    if ((this.assetIds == null) || (this.assetIds.length == 0)) {
      result.put("assetIds", assetsMap);
    } else {
      for (String id : this.assetIds)
        assetsMap.put(id, id);
      result.put("assetIds", assetsMap);
    }

    result.put("properties", this.properties);

    return result; } 
  public String toString() {
    return toMap().toString();
  }
}
