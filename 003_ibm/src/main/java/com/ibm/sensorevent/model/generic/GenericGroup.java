/*
 * Keeps attributes and nested groups in two collections that are searched by name one element at a
 * time, where the first match wins. Every add goes through put, which replaces a same-named
 * element in place in a list and otherwise removes it and appends; the typed adders wrap values in
 * a GenericAttribute first. The typed getters fetch through attribute(), whose null result for a
 * missing or null-valued attribute yields the defaults, and otherwise use GenericAttribute's
 * conversions. toMap and fillFromMap turn a group into nested maps and back, the latter building
 * Group instances for nested maps.
 */
package com.ibm.sensorevent.model.generic;

import com.ibm.sensorevent.model.Group;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The group of the sensor event model. Attributes and nested groups are kept in collections that
 * setAttributes and setGroups take over as given, so two groups can share them. A value read
 * under a name that is missing gives null for objects and arrays, false and 0 for the rest.
 */
public class GenericGroup implements IGenericGroup {

	private static final long serialVersionUID = 1L;

	protected String name;
	protected Collection attributes = new ArrayList();
	/**
	 * Both collections are handed out and taken in without copying, may be any Collection, and may
	 * be set to null; put, find, toMap and toString all accept null.
	 */
	protected Collection groups = new ArrayList();

	public GenericGroup() {
	}

	public GenericGroup(String name) {
		this.name = name;
	}

	/** A new, empty group of the event model. */
	public static IGenericGroup getInstance(String name) throws SensorEventException {
		// Builds a Group rather than a plain GenericGroup; fromMap does the same.
		return new Group(name);
	}

	/** A new, unnamed group holding the content of the map (see fillFromMap). */
	public static IGenericGroup fromMap(Map map) throws SensorEventException {
		Group group = new Group();
		group.fillFromMap(map);
		return group;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) throws SensorEventException {
		this.name = name;
	}

	public Collection getAttributes() {
		return attributes;
	}

	public void setAttributes(Collection attributes) throws SensorEventException {
		this.attributes = attributes;
	}

	public Collection getGroups() {
		return groups;
	}

	public void setGroups(Collection groups) throws SensorEventException {
		this.groups = groups;
	}

	public void addAttribute(IGenericAttribute attribute) throws SensorEventException {
		// The result is assigned back because put makes a new list when the field is null.
		attributes = put(attributes, attribute, attribute.getName());
	}

	public IGenericAttribute getAttribute(String name) throws SensorEventException {
		return (IGenericAttribute) find(getAttributes(), name);
	}

	public void addGroup(IGenericGroup group) throws SensorEventException {
		groups = put(groups, group, group.getName());
	}

	public IGenericGroup getGroup(String name) throws SensorEventException {
		return (IGenericGroup) find(getGroups(), name);
	}

	/** Adds the element, replacing the one of the same name in its place. */
	private static Collection put(Collection collection, Object element, String name) {
		if (collection == null) {
			collection = new ArrayList();
		}
		if (collection instanceof List) {
			List list = (List) collection;
			for (int i = 0; i < list.size(); i++) {
				// In a list only the first element with that name is replaced and it keeps its
				// index, so adding a new b to [a, b, c] gives [a, b', c]; any later duplicate
				// stays.
				if (sameName(list.get(i), name)) {
					list.set(i, element);
					return collection;
				}
			}
		} else {
			// Collections without indexes lose the position: every element of that name is removed
			// and the new one is added, so in a LinkedHashSet it moves to the end.
			for (Iterator it = collection.iterator(); it.hasNext();) {
				if (sameName(it.next(), name)) {
					it.remove();
				}
			}
		}
		collection.add(element);
		return collection;
	}

	private static Object find(Collection collection, String name) {
		if (collection != null) {
			for (Iterator it = collection.iterator(); it.hasNext();) {
				Object element = it.next();
				if (sameName(element, name)) {
					return element;
				}
			}
		}
		return null;
	}

	private static boolean sameName(Object element, String name) {
		// Elements that are neither attributes nor groups count as unnamed, so a null name matches
		// them as well as elements whose name is null.
		String elementName = element instanceof IGenericAttribute ? ((IGenericAttribute) element).getName()
				: element instanceof IGenericGroup ? ((IGenericGroup) element).getName() : null;
		return name == null ? elementName == null : name.equals(elementName);
	}

	protected void addValue(String name, int type, Object value) throws SensorEventException {
		// Array values are stored as the caller's own array, not a copy.
		addAttribute(GenericAttribute.getInstance(name, type, value));
	}

	public void addBooleanAttribute(String name, boolean value) throws SensorEventException {
		addValue(name, IGenericAttribute.TYPE_BOOLEAN, Boolean.valueOf(value));
	}

	public void addBooleanArrayAttribute(String name, boolean[] value) throws SensorEventException {
		addValue(name, IGenericAttribute.TYPE_BOOLEAN_ARRAY, value);
	}

	public void addDateAttribute(String name, Date value) throws SensorEventException {
		addValue(name, IGenericAttribute.TYPE_DATE, value);
	}

	public void addDateAttributeAsLong(String name, long value) throws SensorEventException {
		// The long is taken as milliseconds since the epoch.
		addValue(name, IGenericAttribute.TYPE_DATE, new Date(value));
	}

	public void addDoubleAttribute(String name, double value) throws SensorEventException {
		addValue(name, IGenericAttribute.TYPE_DOUBLE, Double.valueOf(value));
	}

	public void addFloatAttribute(String name, float value) throws SensorEventException {
		addValue(name, IGenericAttribute.TYPE_FLOAT, Float.valueOf(value));
	}

	public void addIntAttribute(String name, int value) throws SensorEventException {
		addValue(name, IGenericAttribute.TYPE_INT, Integer.valueOf(value));
	}

	public void addIntArrayAttribute(String name, int[] value) throws SensorEventException {
		addValue(name, IGenericAttribute.TYPE_INT_ARRAY, value);
	}

	public void addLongAttribute(String name, long value) throws SensorEventException {
		addValue(name, IGenericAttribute.TYPE_LONG, Long.valueOf(value));
	}

	public void addStringAttribute(String name, String value) throws SensorEventException {
		addValue(name, IGenericAttribute.TYPE_STRING, value);
	}

	public void addStringArrayAttribute(String name, String[] value) throws SensorEventException {
		addValue(name, IGenericAttribute.TYPE_STRING_ARRAY, value);
	}

	private GenericAttribute attribute(String name) throws SensorEventException {
		IGenericAttribute attribute = getAttribute(name);
		// A missing attribute and one with a null value are treated alike, so the getters return
		// null, false or 0 for both.
		if (attribute == null || attribute.getValue() == null) {
			return null;
		}
		if (attribute instanceof GenericAttribute) {
			return (GenericAttribute) attribute;
		}
		// Other IGenericAttribute implementations are wrapped in a temporary GenericAttribute with
		// their name, type and value, so the same conversions apply to them.
		return GenericAttribute.getInstance(name, attribute.getType(), attribute.getValue());
	}

	public boolean getBooleanAttributeValue(String name) throws SensorEventException {
		GenericAttribute attribute = attribute(name);
		return attribute != null && attribute.getBooleanValue();
	}

	public boolean[] getBooleanAttributeArrayValue(String name) throws SensorEventException {
		GenericAttribute attribute = attribute(name);
		if (attribute == null) {
			return null;
		}
		// A stored boolean[] is returned itself; any other value goes through its text form, so a
		// single "TRUE" gives {true} and "yes" gives {false}.
		if (attribute.getValue() instanceof boolean[]) {
			return (boolean[]) attribute.getValue();
		}
		String[] texts = attribute.getStringArrayValue();
		boolean[] values = new boolean[texts.length];
		for (int i = 0; i < texts.length; i++) {
			values[i] = Boolean.valueOf(texts[i].trim()).booleanValue();
		}
		return values;
	}

	public Date getDateAttributeValue(String name) throws SensorEventException {
		GenericAttribute attribute = attribute(name);
		return attribute == null ? null : attribute.getDateValue();
	}

	public double getDoubleAttributeValue(String name) throws SensorEventException {
		GenericAttribute attribute = attribute(name);
		return attribute == null ? 0 : attribute.getDoubleValue();
	}

	public float getFloatAttributeValue(String name) throws SensorEventException {
		GenericAttribute attribute = attribute(name);
		return attribute == null ? 0 : attribute.getFloatValue();
	}

	public int getIntAttributeValue(String name) throws SensorEventException {
		GenericAttribute attribute = attribute(name);
		return attribute == null ? 0 : attribute.getIntValue();
	}

	public int[] getIntAttributeArrayValue(String name) throws SensorEventException {
		GenericAttribute attribute = attribute(name);
		if (attribute == null) {
			return null;
		}
		if (attribute.getValue() instanceof int[]) {
			return (int[]) attribute.getValue();
		}
		String[] texts = attribute.getStringArrayValue();
		int[] values = new int[texts.length];
		for (int i = 0; i < texts.length; i++) {
			// Each text is parsed as a number through a temporary string attribute, so {"1", " 2
			// ", "3.5"} gives {1, 2, 3} and a non-numeric element raises the exception.
			values[i] = GenericAttribute.getInstance(name, IGenericAttribute.TYPE_STRING, texts[i]).getIntValue();
		}
		return values;
	}

	public long getLongAttributeValue(String name) throws SensorEventException {
		GenericAttribute attribute = attribute(name);
		return attribute == null ? 0 : attribute.getLongValue();
	}

	public String getStringAttributeValue(String name) throws SensorEventException {
		GenericAttribute attribute = attribute(name);
		return attribute == null ? null : attribute.getStringValue();
	}

	public String[] getStringAttributeArrayValue(String name) throws SensorEventException {
		GenericAttribute attribute = attribute(name);
		return attribute == null ? null : attribute.getStringArrayValue();
	}

	public Map toMap() throws SensorEventException {
		// LinkedHashMap keeps the attributes first and then the groups, each in collection order;
		// a group whose name equals an attribute's overwrites that attribute's entry.
		Map map = new LinkedHashMap();
		if (getAttributes() != null) {
			for (Iterator it = getAttributes().iterator(); it.hasNext();) {
				IGenericAttribute attribute = (IGenericAttribute) it.next();
				Object[] elements = attribute.getArrayValue();
				// Array values are copied into new ArrayLists of boxed elements; a
				// GenericAttribute holding hex is not an array, so its byte[] goes in as it is.
				map.put(attribute.getName(), elements != null ? new ArrayList(java.util.Arrays.asList(elements)) : attribute.getValue());
			}
		}
		if (getGroups() != null) {
			for (Iterator it = getGroups().iterator(); it.hasNext();) {
				IGenericGroup group = (IGenericGroup) it.next();
				// Nested groups convert recursively through their own toMap.
				map.put(group.getName(), group.toMap());
			}
		}
		return map;
	}

	/**
	 * Adds the entries of the map: a map becomes a nested group of that name, a list or a Java
	 * array an array attribute typed by its elements (a string array when they differ), any other
	 * value an attribute of its own type; an empty list gives an empty string array, null values
	 * are left out.
	 */
	public void fillFromMap(Map map) throws SensorEventException {
		for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			// A null key becomes the name "null".
			String key = String.valueOf(entry.getKey());
			Object value = entry.getValue();
			if (value instanceof Map) {
				// Nested maps become Group instances filled recursively; addGroup and addAttribute
				// replace any earlier element of the same name.
				Group group = new Group(key);
				group.fillFromMap((Map) value);
				addGroup(group);
			} else if (value != null) {
				// The value's Java type picks the attribute type, so a List of Integers becomes an
				// int[] under the int array type code.
				addAttribute(GenericUtils.toAttribute(key, value));
			}
		}
	}

	public String toString() {
		// A null name prints as "null".
		StringBuffer buf = new StringBuffer(String.valueOf(name)).append("{");
		String separator = "";
		if (getAttributes() != null) {
			// The separator turns into ", " only after the first element is written and is shared
			// by both loops, so the output reads like g{a=1, b=[1, 2]}, with nested groups after
			// the attributes.
			for (Iterator it = getAttributes().iterator(); it.hasNext(); separator = ", ") {
				buf.append(separator).append(it.next());
			}
		}
		if (getGroups() != null) {
			for (Iterator it = getGroups().iterator(); it.hasNext(); separator = ", ") {
				buf.append(separator).append(it.next());
			}
		}
		return buf.append("}").toString();
	}
}
