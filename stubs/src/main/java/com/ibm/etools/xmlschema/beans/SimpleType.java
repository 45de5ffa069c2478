/*
 * Stand-in for the XML-schema bean runtime of the vendor's development tools: the base of the
 * generated beans of simple types (an element or attribute that holds only text, such as an
 * enumeration). The value is read with getElementValue and written with updateElementValue.
 */
package com.ibm.etools.xmlschema.beans;

public class SimpleType extends BaseType {

	private static final long serialVersionUID = 1L;
}
