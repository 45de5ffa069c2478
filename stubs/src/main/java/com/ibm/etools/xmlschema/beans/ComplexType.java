/*
 * Stand-in for the XML-schema bean runtime of the vendor's development tools: the base of the
 * generated beans of complex types. Child elements are found by local name among the element's
 * children; a value set for a child that is not there yet is appended, so children stand in the
 * order they are first set. Attributes are plain DOM attributes.
 */
package com.ibm.etools.xmlschema.beans;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ComplexType extends BaseType {

	private static final long serialVersionUID = 1L;

	protected Element getElement() {
		return (Element) node;
	}

	static String localName(Node n) {
		String name = n.getLocalName();
		if (name == null) {
			name = n.getNodeName();
			name = name.substring(name.indexOf(':') + 1);
		}
		return name;
	}

	/** The child elements with the given local name, in document order. */
	private List<Element> children(String name) {
		List<Element> list = new ArrayList<Element>();
		for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && localName(n).equals(name)) {
				list.add((Element) n);
			}
		}
		return list;
	}

	private Element child(String name, int pos) {
		List<Element> list = children(name);
		return pos >= 0 && pos < list.size() ? list.get(pos) : null;
	}

	/**
	 * Puts the element in place of the pos-th child of that name, or after the last one, or at the
	 * end; an element of another document is copied in first. Returns the element placed.
	 */
	private Element put(int pos, String name, Element value) {
		if (value.getOwnerDocument() != node.getOwnerDocument()) {
			value = (Element) node.getOwnerDocument().importNode(value, true);
		}
		List<Element> list = children(name);
		if (pos < list.size()) {
			Element old = list.get(pos);
			if (old != value) {
				node.replaceChild(value, old);
			}
		} else if (!list.isEmpty()) {
			node.insertBefore(value, list.get(list.size() - 1).getNextSibling());
		} else {
			node.appendChild(value);
		}
		return value;
	}

	private Element newChild(String name) {
		return node.getOwnerDocument().createElement(name);
	}

	public void setElementValue(String name, BaseType value) {
		setElementValue(0, name, value);
	}

	public void setElementValue(int pos, String name, BaseType value) {
		if (value == null) {
			removeElement(pos, name);
			return;
		}
		Element element = put(pos, name, (Element) value.getDOMNode());
		if (element != value.getDOMNode()) {
			value.init(element, factory);
		}
	}

	public void setElementValue(String name, String value) {
		setElementValue(0, name, value);
	}

	public void setElementValue(int pos, String name, String value) {
		if (value == null) {
			removeElement(pos, name);
			return;
		}
		Element element = child(name, pos);
		if (element == null) {
			element = newChild(name);
			put(pos, name, element);
		}
		element.setTextContent(value);
	}

	public void setElementValue(String name, int value) {
		setElementValue(name, String.valueOf(value));
	}

	public void setElementValue(String name, boolean value) {
		setElementValue(name, String.valueOf(value));
	}

	/** The text of the first child element of that name; null when there is none. */
	public String getElementValue(String name) {
		return getElementValue(name, 0);
	}

	public String getElementValue(String name, int pos) {
		Element element = child(name, pos);
		return element == null ? null : element.getTextContent();
	}

	/** The bean of the given schema type over the first child element of that name; null when there is none. */
	public BaseType getElementValue(String name, String typeName) {
		return getElementValue(name, typeName, 0);
	}

	public BaseType getElementValue(String name, String typeName, int pos) {
		Element element = child(name, pos);
		return element == null ? null : factory.newInstance(element, typeName);
	}

	/** The child's text as an int; 0 when the child is missing. */
	public int getElementIntegerValue(String name) {
		String value = getElementValue(name);
		return value == null ? 0 : Integer.parseInt(value.trim());
	}

	public boolean getElementBooleanValue(String name) {
		String value = getElementValue(name);
		return value != null && (value.trim().equals("true") || value.trim().equals("1"));
	}

	public int sizeOfElement(String name) {
		return children(name).size();
	}

	public boolean removeElement(String name) {
		return removeElement(0, name);
	}

	public boolean removeElement(int pos, String name) {
		Element element = child(name, pos);
		if (element == null) {
			return false;
		}
		node.removeChild(element);
		return true;
	}

	public void setAttributeValue(String name, String value) {
		if (value == null) {
			removeAttribute(name);
		} else {
			getElement().setAttribute(name, value);
		}
	}

	/** Sets the attribute to the text of a simple-typed bean. */
	public void setAttributeValue(String name, BaseType value) {
		setAttributeValue(name, value == null ? null : value.getElementValue());
	}

	/** The attribute's value; null when it is not there. */
	public String getAttributeValue(String name) {
		Attr attr = getElement().getAttributeNode(name);
		return attr == null ? null : attr.getValue();
	}

	/** The bean of the given simple type over the attribute; null when it is not there. */
	public BaseType getAttributeValue(String name, String typeName) {
		Attr attr = getElement().getAttributeNode(name);
		return attr == null ? null : factory.newInstance(attr, typeName);
	}

	public boolean removeAttribute(String name) {
		if (!getElement().hasAttribute(name)) {
			return false;
		}
		getElement().removeAttribute(name);
		return true;
	}
}
