/*
 * Stand-in for the XML-schema bean runtime of the vendor's development tools (not served by any
 * registry): the base of every generated bean. A bean is a typed view of one DOM node of its
 * factory's document, an element or, for a simple-typed attribute, the attribute itself; the
 * values live in the DOM, so saving the factory's document writes what the beans were given.
 */
package com.ibm.etools.xmlschema.beans;

import java.io.Serializable;

import org.w3c.dom.Node;

public abstract class BaseType implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The DOM node this bean stands for. */
	protected Node node;

	/** The factory whose document holds the node; it builds the beans of child elements. */
	protected Factory factory;

	void init(Node node, Factory factory) {
		this.node = node;
		this.factory = factory;
	}

	public Node getDOMNode() {
		return node;
	}

	public Factory getFactory() {
		return factory;
	}

	/** The element's (or attribute's) name as written, prefix included. */
	public String getElementName() {
		return node.getNodeName();
	}

	/** The text value of the element (or the attribute value); null for an empty element. */
	public String getElementValue() {
		String text = node.getTextContent();
		return text == null || (text.length() == 0 && node.getNodeType() == Node.ELEMENT_NODE) ? null : text;
	}

	/** Replaces the content of the element (or the attribute value) with the given text. */
	public void updateElementValue(String value) {
		node.setTextContent(value);
	}
}
