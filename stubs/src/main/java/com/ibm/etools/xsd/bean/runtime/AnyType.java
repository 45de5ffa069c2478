/*
 * Stand-in for the XSD bean runtime of the vendor's development tools (not served by any
 * registry): the base of the generated beans that hold an element's attributes and child
 * elements as typed Java values. A bean declares its attributes and elements with their Java
 * classes; populateFrom fills it from a DOM element, converting attribute and text values to
 * the declared class and building a bean of the declared class for each child element.
 */
package com.ibm.etools.xsd.bean.runtime;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.datatype.DatatypeFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AnyType implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Declared attributes and elements, by XML name, with the Java class of their values. */
	private final Map<String, Class<?>> attributes = new LinkedHashMap<String, Class<?>>();
	private final Map<String, Class<?>> elements = new LinkedHashMap<String, Class<?>>();

	/** The values, by XML name; an attribute has at most one. */
	private final Map<String, List<Object>> values = new HashMap<String, List<Object>>();

	protected void addAttribute(String name, Class<?> type) {
		attributes.put(name, type);
	}

	protected void addElement(String name, Class<?> type) {
		elements.put(name, type);
	}

	/** All values of the attribute or element, in order; a live list. */
	protected List basicGet(String name) {
		List<Object> list = values.get(name);
		if (list == null) {
			list = new ArrayList<Object>();
			values.put(name, list);
		}
		return list;
	}

	/** The value at index; null when there are fewer values. */
	protected Object basicGet(String name, int index) {
		List list = basicGet(name);
		return index < list.size() ? list.get(index) : null;
	}

	protected void basicSet(String name, int index, Object value) {
		List<Object> list = basicGet(name);
		while (list.size() <= index) {
			list.add(null);
		}
		list.set(index, value);
	}

	/** Replaces all values of the element. */
	protected void basicSet(String name, List list) {
		List<Object> values = basicGet(name);
		values.clear();
		if (list != null) {
			values.addAll(list);
		}
	}

	protected Object[] basicToArray(List list, Object[] array) {
		return list.toArray(array);
	}

	protected List basicToList(Object[] array) {
		return array == null ? new ArrayList<Object>() : new ArrayList<Object>(Arrays.asList(array));
	}

	/** Fills this bean from the element's declared attributes and child elements; others are skipped. */
	public void populateFrom(Element element) {
		for (Map.Entry<String, Class<?>> attribute : attributes.entrySet()) {
			if (element.hasAttribute(attribute.getKey())) {
				basicSet(attribute.getKey(), 0, convert(element.getAttribute(attribute.getKey()), attribute.getValue()));
			}
		}
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			String name = n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
			Class<?> type = elements.get(name);
			if (type == null) {
				continue;
			}
			Object value;
			if (AnyType.class.isAssignableFrom(type)) {
				try {
					AnyType child = (AnyType) type.getDeclaredConstructor().newInstance();
					child.populateFrom((Element) n);
					value = child;
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			} else {
				value = convert(n.getTextContent(), type);
			}
			basicGet(name).add(value);
		}
	}

	private static Object convert(String text, Class<?> type) {
		if (type != String.class) {
			text = text.trim();
		}
		if (type == Boolean.class) {
			return Boolean.valueOf(text.equals("true") || text.equals("1"));
		} else if (type == Integer.class) {
			return Integer.valueOf(text);
		} else if (type == java.util.Date.class) {
			try {
				return DatatypeFactory.newInstance().newXMLGregorianCalendar(text).toGregorianCalendar().getTime();
			} catch (Exception e) {
				throw new IllegalArgumentException("not a date: " + text, e);
			}
		}
		return text;
	}
}
