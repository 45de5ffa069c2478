/*
 * Holds a picking list record made of an id, a name, a description, a status, two lists of tag ids
 * (expected and actual) and string properties. It converts the record to a plain Map, builds one
 * back from such a Map, and writes one into a sensor-event generic group. newInstance(Map) reads
 * the same keys and nested map shapes that toMap writes, but tag order is not kept and duplicate
 * tag ids collapse into one. The setters replace null arrays with empty ones and copy properties
 * into a read-only map, while the getters substitute defaults. toMap and toString read the raw
 * fields, so they can emit nulls after the no-argument constructor.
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
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The id is the only validated field: each constructor except the no-argument one routes it
 * through setId, which rejects null and empty values.
 */
public class PickingList implements Serializable
{
	private static final long serialVersionUID = 1L;

	public static PickingList newInstance()
	{
		return new PickingList();

	} // newInstance

	/**
	 * Each nested tag map contributes its values, not its keys, so {"k1"="T1"} yields tag "T1", in
	 * the incoming map's iteration order. Non-String keys or values fail the casts with
	 * ClassCastException, and Properties.setProperty throws NullPointerException on a null
	 * property value.
	 */
	public static PickingList newInstance(Map mapData)
	{

		String id = (String) mapData.get(ID_KEY);
		String name = (String) mapData.get(NAME_KEY);
		String description = (String) mapData.get(DESCRIPTION_KEY);
		String status = (String) mapData.get(STATUS_KEY);

		// expected tag map
		Map childTagMap = (Map) mapData.get(EXPECTED_TAG_IDS_KEY);
		List childTagsTmp = new ArrayList();
		if (childTagMap != null)
		{
			Iterator keyIt = childTagMap.keySet().iterator();

			while (keyIt.hasNext())
			{
				String key = (String) keyIt.next();
				String tagId = (String) childTagMap.get(key);
				childTagsTmp.add(tagId);
			}
		}

		// An absent tag map yields a zero-length array rather than null.
		String[] expectedTagIds = (String[]) childTagsTmp.toArray(new String[childTagsTmp.size()]);

		// actual tag map
		Map actualTagMap = (Map) mapData.get(ACTUAL_TAG_IDS_KEY);
		childTagsTmp = new ArrayList();
		if (actualTagMap != null)
		{
			Iterator keyIt = actualTagMap.keySet().iterator();

			while (keyIt.hasNext())
			{
				String key = (String) keyIt.next();
				String tagId = (String) actualTagMap.get(key);
				childTagsTmp.add(tagId);
			}
		}

		String[] actualTagIds = (String[]) childTagsTmp.toArray(new String[childTagsTmp.size()]);

		// properties
		Map propsMap = (Map) mapData.get(PROPERTIES_KEY);
		Properties properties = new Properties();

		if (propsMap != null)
		{
			Iterator keyIt = propsMap.keySet().iterator();

			while (keyIt.hasNext())
			{
				String key = (String) keyIt.next();
				String value = (String) propsMap.get(key);
				properties.setProperty(key, value);
			}
		}

		// Properties is itself a Map, so setProperties copies it into an unmodifiable HashMap; a
		// missing or empty id throws from setId here.
		return new PickingList(id, name, description, status, expectedTagIds, actualTagIds, properties);

	} // newInstance

	/**
	 * Leaves every field null and the id unvalidated; getters then return defaults, but toMap and
	 * toString see the nulls.
	 */
	public PickingList()
	{

	} // PickingList

	public PickingList(String id, String name, String description, String status)
	{
		// Starts with no tags and no properties, but the id must still be non-empty.
		this(id, name, description, status, new String[0], new String[0], new HashMap());
	}

	public PickingList(String id, String name, String description, String status, String[] expectedTagIds, String[] actualTagIds, Map properties)
	{
		// The id is checked first, so a bad id throws before any other field is assigned; name,
		// description and status are stored as given, null included.
		this.setId(id);
		this.name = name;
		this.description = description;
		this.status = status;
		this.setExpectedTagIds(expectedTagIds);
		this.setActualTagIds(actualTagIds);
		this.setProperties(properties);

	} // PickingList

	public String getId()
	{
		// The field can be null only after the no-argument constructor, because setId rejects
		// null.
		return (this.id == null ? "" : this.id);

	} // getId

	public void setId(String id)
	{
		if (id == null)
		{
			throw new NullPointerException(Constants.NULL_PARAMETER_ERROR + "ID");
		}
		else if (id.length() == 0)
		{
			throw new IllegalArgumentException(Constants.ZERO_LENGTH_PARAMETER_ERROR + "ID");
		}

		this.id = id;

	} // setId

	public String getName()
	{
		return (this.name == null ? "" : this.name);

	} // getName

	public void setName(String name)
	{
		this.name = name;

	} // setName

	public String getDescription()
	{
		return (this.description == null ? "" : this.description);

	} // getDescription

	public void setDescription(String description)
	{
		this.description = description;

	} // setDescription

	public String getStatus()
	{
		// A null or empty status reads as PENDING, but toMap and toGroup publish the raw field, so
		// an empty status appears there as an empty string.
		return ((this.status == null || this.status.length() == 0) ? "PENDING" : this.status);

	} // getStatus

	public void setStatus(String status)
	{
		this.status = status;

	} // setStatus

	public void addChildItem(Item childItem)
	{

	} // addChildItem

	public String[] getExpectedTagIds()
	{
		// Returns the stored array itself, so writing to its elements changes this object.
		return (this.expectedTagIds == null ? new String[0] : this.expectedTagIds);

	} // getExpectedTagIds

	public void setExpectedTagIds(String[] expectedTagIds)
	{
		// Keeps the caller's array reference, so later writes to that array show through here.
		this.expectedTagIds = (expectedTagIds == null ? new String[0] : expectedTagIds);

	} // setExpectedTagIds

	public String[] getActualTagIds()
	{
		return (this.actualTagIds == null ? new String[0] : this.actualTagIds);

	} // getActualTagIds

	public void setActualTagIds(String[] actualTagIds)
	{
		this.actualTagIds = (actualTagIds == null ? new String[0] : actualTagIds);

	} // setActualTagIds

	public Map getProperties()
	{
		// The fallback is a fresh mutable map whose changes are not kept, unlike the read-only map
		// setProperties stores.
		return (this.properties == null ? new HashMap() : this.properties);

	} // getProperties

	public void setProperties(Map properties)
	{
		if (properties == null)
		{
			this.properties = Collections.unmodifiableMap(new HashMap(0));
		}
		else
		{
			// Copying before wrapping detaches the stored map from the caller's map, and the
			// wrapper makes put on the result of getProperties throw
			// UnsupportedOperationException.
			this.properties = Collections.unmodifiableMap(new HashMap(properties));
		}

	} // setProperties

	/**
	 * Appends one id by allocating an array one longer each call; duplicates are kept, and null or
	 * empty ids are ignored. With ["T1"], adding "T2" allocates length 2 and copies T1 to index 0.
	 */
	public void addExpectedTagId(String tagId)
	{
		if (tagId == null || tagId.length() == 0)
		{
			return;
		}

		if (this.expectedTagIds == null || this.expectedTagIds.length == 0)
		{
			this.expectedTagIds = new String[] { tagId };
		}
		else
		{
			int len = this.expectedTagIds.length;

			String[] tagIds = new String[len + 1];
			System.arraycopy(this.expectedTagIds, 0, tagIds, 0, len);
			tagIds[len] = tagId;

			setExpectedTagIds(tagIds);
		}

	} // addExpectedTagId

	/**
	 * Drops every id equal to tagId ignoring case: from ["abc","ABC","x"], removing "Abc" leaves
	 * ["x"]. The array is replaced by a new one even when nothing matched.
	 */
	public void removeExpectedTagId(String tagId)
	{

		if (tagId == null || tagId.equals(""))
		{
			return;
		}

		ArrayList list = new ArrayList();

		for (String tagId2 : getExpectedTagIds())
		{
			if (!tagId2.equalsIgnoreCase(tagId))
			{
				list.add(tagId2);
			}
		}

		String[] tagIds = (String[]) list.toArray(new String[list.size()]);

		setExpectedTagIds(tagIds);

	} // removeExpectedTagId

	/**
	 * Appends to the actual tags by the same growth rule as addExpectedTagId.
	 */
	public void addActualTagId(String tagId)
	{
		if (tagId == null || tagId.length() == 0)
		{
			return;
		}

		if (this.actualTagIds == null || this.actualTagIds.length == 0)
		{
			this.actualTagIds = new String[] { tagId };
		}
		else
		{
			int len = this.actualTagIds.length;

			String[] tagIds = new String[len + 1];
			System.arraycopy(this.actualTagIds, 0, tagIds, 0, len);
			tagIds[len] = tagId;

			setActualTagIds(tagIds);
		}

	} // addActualTagId

	/**
	 * Drops all case-insensitive matches from the actual tags, as removeExpectedTagId does for the
	 * expected ones.
	 */
	public void removeActualTagId(String tagId)
	{

		if (tagId == null || tagId.equals(""))
		{
			return;
		}

		ArrayList list = new ArrayList();

		for (String tagId2 : getActualTagIds())
		{
			if (!tagId2.equalsIgnoreCase(tagId))
			{
				list.add(tagId2);
			}
		}

		String[] tagIds = (String[]) list.toArray(new String[list.size()]);

		setActualTagIds(tagIds);

	} // removeActualTagId

	/**
	 * Each tag array becomes a map keyed and valued by the id so that newInstance can read it
	 * back, and ["A","A"] becomes one entry. Both tag keys are always present, with an empty map
	 * when there are no tags. The properties entry is the stored read-only map itself, or null
	 * after the no-argument constructor.
	 */
	public Map toMap()
	{
		Map map = new HashMap();

		map.put(ID_KEY, this.id);
		map.put(NAME_KEY, this.name);
		map.put(DESCRIPTION_KEY, this.description);
		map.put(STATUS_KEY, this.status);

		Map childTagsMap = new HashMap();
		if (this.expectedTagIds != null && this.expectedTagIds.length != 0)
		{
			for (String expectedTagId : this.expectedTagIds)
			{
				childTagsMap.put(expectedTagId, expectedTagId);
			}

			map.put(EXPECTED_TAG_IDS_KEY, childTagsMap);
		}
		else
		{
			map.put(EXPECTED_TAG_IDS_KEY, childTagsMap);
		}

		childTagsMap = new HashMap();
		if (this.actualTagIds != null && this.actualTagIds.length != 0)
		{
			for (String actualTagId : this.actualTagIds)
			{
				childTagsMap.put(actualTagId, actualTagId);
			}

			map.put(ACTUAL_TAG_IDS_KEY, childTagsMap);
		}
		else
		{
			map.put(ACTUAL_TAG_IDS_KEY, childTagsMap);
		}

		map.put(PROPERTIES_KEY, this.properties);

		return map;

	} // toMap

	/**
	 * Writes the four scalar fields as string attributes, then a nested properties group with one
	 * attribute per entry, then both tag arrays as string-array attributes; a SensorEventException
	 * propagates to the caller.
	 */
	public void toGroup(IGenericGroup group) throws SensorEventException
	{
		IGenericAttribute idAttribute = GenericAttribute.getInstance(ID_KEY);
		idAttribute.setStringValue(this.id);

		IGenericAttribute nameAttribute = GenericAttribute.getInstance(NAME_KEY);
		nameAttribute.setStringValue(this.name);

		IGenericAttribute descAttribute = GenericAttribute.getInstance(DESCRIPTION_KEY);
		descAttribute.setStringValue(this.description);

		IGenericAttribute statusAttribute = GenericAttribute.getInstance(STATUS_KEY);
		statusAttribute.setStringValue(this.status);

		group.addAttribute(idAttribute);
		group.addAttribute(nameAttribute);
		group.addAttribute(descAttribute);
		group.addAttribute(statusAttribute);

		IGenericGroup propertiesGroup = GenericGroup.getInstance(PROPERTIES_KEY);
		// Read through getProperties so that a null field after the no-argument constructor
		// iterates as an empty map.
		Map propMap = this.getProperties();
		IGenericAttribute subAttribute = null;
		Iterator keyIt = propMap.keySet().iterator();

		while (keyIt.hasNext())
		{
			String key = (String) keyIt.next();
			subAttribute = GenericAttribute.getInstance(key);
			subAttribute.setStringValue((String) propMap.get(key));
			propertiesGroup.addAttribute(subAttribute);
		}
		group.addGroup(propertiesGroup);

		group.addStringArrayAttribute(EXPECTED_TAG_IDS_KEY, this.expectedTagIds);
		group.addStringArrayAttribute(ACTUAL_TAG_IDS_KEY, this.actualTagIds);

	} // toGroup

	public String toString()
	{
		// Shows the toMap view, so raw field values appear rather than getter defaults such as
		// PENDING.
		return toMap().toString();

	} // toString

	/**
	 * Member variables
	 */
	private String id;
	private String name;
	private String description;
	private String status;
	/**
	 * The setters and add methods never leave these null; they are null only after the no-argument
	 * constructor.
	 */
	private String[] expectedTagIds;
	private String[] actualTagIds;
	private Map properties;

	/**
	 * Key string constants
	 */
	public static final String ID_KEY = "id";
	/**
	 * The same keys name the toMap entries and the toGroup attributes, and newInstance reads them
	 * back.
	 */
	public static final String NAME_KEY = "name";
	public static final String DESCRIPTION_KEY = "description";
	public static final String STATUS_KEY = "status";
	public static final String EXPECTED_TAG_IDS_KEY = "expectedTagIds";
	public static final String ACTUAL_TAG_IDS_KEY = "actualTagIds";
	public static final String PROPERTIES_KEY = "properties";

} // PickingList
