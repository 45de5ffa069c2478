/*
 * Holds a search report made of an id, a name, a description, a status, a criteria map, expected
 * and actual tag id lists, and a property map. It converts the report to a plain Map, rebuilds it
 * from one, and writes it into a sensor-event generic group. Its layout follows PickingList, with
 * the criteria map added. newInstance(Map) expects the nested-map shapes that toMap produces. The
 * setters store criteria and properties as read-only copies and turn null tag arrays into empty
 * ones, while toMap and toString publish the raw fields.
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
 * Only the id is validated, in setId; every other field accepts null.
 */
public class SearchReport implements Serializable
{
	private static final long serialVersionUID = 1L;

	public static SearchReport newInstance()
	{
		return new SearchReport();

	} // newInstance

	/**
	 * Although typed Map<String, Object>, the nested entries are still cast, so criteria, tag and
	 * property entries must be Strings or a ClassCastException follows. Tag ids come from the
	 * nested maps' values, e.g. {"x"="T9"} gives "T9", and Properties.setProperty throws
	 * NullPointerException on a null criteria or property value.
	 */
	public static SearchReport newInstance(Map<String, Object> mapData)
	{
		String id = (String) mapData.get(ID_KEY);
		String name = (String) mapData.get(NAME_KEY);
		String description = (String) mapData.get(DESCRIPTION_KEY);
		String status = (String) mapData.get(STATUS_KEY);

		// criteria
		Map criteriaMap = (Map) mapData.get(CRITERIA_KEY);
		// Criteria are gathered into a Properties object here and copied again by setCriteria into
		// a read-only HashMap.
		Properties criteria = new Properties();

		if (criteriaMap != null)
		{
			Iterator keyIt = criteriaMap.keySet().iterator();

			while (keyIt.hasNext())
			{
				String key = (String) keyIt.next();
				String value = (String) criteriaMap.get(key);
				criteria.setProperty(key, value);
			}
		}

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

		// A missing tag map leaves a zero-length array, never null.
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

		// A missing id makes setId throw NullPointerException, and an empty one throws
		// IllegalArgumentException.
		return new SearchReport(id, name, description, status, criteria, expectedTagIds, actualTagIds, properties);

	} // newInstance

	/**
	 * Leaves all fields null, including the id, which bypasses setId validation.
	 */
	public SearchReport()
	{
	} // SearchReport

	public SearchReport(String id, String name, String description, String status)
	{
		// Defaults criteria and properties to empty maps and both tag lists to empty arrays.
		this(id, name, description, status, new HashMap(), new String[0], new String[0], new HashMap());
	}

	public SearchReport(String id, String name, String description, String status, Map criteria, String[] expectedTagIds,
		String[] actualTagIds, Map properties)
	{
		// setId runs first, so an invalid id stops construction before anything else is assigned.
		this.setId(id);
		this.name = name;
		this.description = description;
		this.status = status;
		this.setCriteria(criteria);
		this.setExpectedTagIds(expectedTagIds);
		this.setActualTagIds(actualTagIds);
		this.setProperties(properties);
	} // SearchReport

	public String getId()
	{
		// Null is possible only after the no-argument constructor, since setId refuses null.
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
		// Empty and null both read as PENDING here, while toMap and toGroup expose the stored
		// value unchanged.
		return ((this.status == null || this.status.length() == 0) ? "PENDING" : this.status);

	} // getStatus

	public void setStatus(String status)
	{
		this.status = status;

	} // setStatus

	public Map<String, String> getCriteria()
	{
		// Returns the stored read-only map, or a fresh empty mutable map when criteria were never
		// set.
		return (this.criteria == null ? new HashMap<String, String>() : this.criteria);

	} // getCriteria

	/**
	 * A raw Map is copied into a HashMap typed String to String without a runtime check, so
	 * non-String entries surface later, for instance as ClassCastException when toGroup casts
	 * criteria keys and values.
	 */
	public void setCriteria(Map criteria)
	{
		if (criteria == null)
		{
			this.criteria = Collections.unmodifiableMap(new HashMap<String, String>());
		}
		else
		{
			// Wrapping the copy means a put on the map from getCriteria throws
			// UnsupportedOperationException, and later changes to the caller's map are not seen.
			this.criteria = Collections.unmodifiableMap(new HashMap<String, String>(criteria));
		}
	} // setCriteria

	public String[] getExpectedTagIds()
	{
		return (this.expectedTagIds == null ? new String[0] : this.expectedTagIds);

	} // getExpectedTagIds

	public void setExpectedTagIds(String[] expectedTagIds)
	{
		// Stores the caller's array reference, not a copy.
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
		// The fallback map is new on each call, so changes to it are discarded.
		return (this.properties == null ? new HashMap() : this.properties);

	} // getProperties

	public void setProperties(Map properties)
	{
		if (properties == null)
		{
			this.properties = Collections.unmodifiableMap(new HashMap());
		}
		else
		{
			// Copied and wrapped like criteria, so callers cannot modify the stored properties.
			this.properties = Collections.unmodifiableMap(new HashMap(properties));
		}

	} // setProperties

	/**
	 * Grows the expected tags by one slot per call, keeping duplicates and skipping null or empty
	 * ids. For example, ["A","B"] plus "C" copies two entries into a length-3 array.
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
	 * Removes every case-insensitive match and always installs a fresh array, e.g.
	 * ["t1","T1","t2"] minus "T1" gives ["t2"].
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
	 * Same append rule as addExpectedTagId, applied to the actual tags.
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
	 * Case-insensitive removal of all matches from the actual tags.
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

	public Map toMap()
	{
		Map map = new HashMap();

		map.put(ID_KEY, this.id);
		map.put(NAME_KEY, this.name);
		map.put(DESCRIPTION_KEY, this.description);
		map.put(STATUS_KEY, this.status);

		// Criteria and properties go in as the stored read-only maps rather than copies, or as
		// null after the no-argument constructor.
		map.put(CRITERIA_KEY, this.criteria);

		Map childTagsMap = new HashMap();
		if (this.expectedTagIds != null && this.expectedTagIds.length != 0)
		{
			for (String expectedTagId : this.expectedTagIds)
			{
				// Keying each id by itself turns ["T1","T2"] into {"T1"="T1","T2"="T2"}, which
				// newInstance reads back by value; duplicate ids merge into one entry.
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

		Map propertiesMap = this.properties;
		map.put(PROPERTIES_KEY, propertiesMap);

		return map;

	} // toMap

	public void toGroup(IGenericGroup group) throws SensorEventException
	{
		// Emits the scalar attributes first, then a criteria group, then a properties group, then
		// both raw tag arrays.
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

		IGenericGroup criteriaGroup = GenericGroup.getInstance(CRITERIA_KEY);
		// Criteria that were never set read as an empty map after the no-argument constructor.
		Map criteriaMap = getCriteria();
		IGenericAttribute subAttribute = null;
		Iterator keyIt = criteriaMap.keySet().iterator();

		while (keyIt.hasNext())
		{
			String key = (String) keyIt.next();
			subAttribute = GenericAttribute.getInstance(key);
			subAttribute.setStringValue((String) criteriaMap.get(key));
			criteriaGroup.addAttribute(subAttribute);
		}
		group.addGroup(criteriaGroup);

		// Unset properties give an empty nested group, because getProperties supplies an empty
		// map.
		IGenericGroup propertiesGroup = GenericGroup.getInstance(PROPERTIES_KEY);
		Map propMap = getProperties();
		keyIt = propMap.keySet().iterator();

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
		// Uses the toMap view, so raw fields appear rather than getter defaults.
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
	 * Holds an unmodifiable copy once setCriteria has run.
	 */
	private Map criteria;
	private String[] expectedTagIds;
	private String[] actualTagIds;
	private Map properties;

	/**
	 * Key string constants
	 */
	public static final String ID_KEY = "id";
	public static final String NAME_KEY = "name";
	public static final String DESCRIPTION_KEY = "description";
	public static final String STATUS_KEY = "status";
	/**
	 * These keys name the toMap entries, the toGroup attributes and groups, and the keys
	 * newInstance reads.
	 */
	public static final String CRITERIA_KEY = "criteria";
	public static final String EXPECTED_TAG_IDS_KEY = "expectedTagIds";
	public static final String ACTUAL_TAG_IDS_KEY = "actualTagIds";
	public static final String PROPERTIES_KEY = "properties";

} // SearchReport
