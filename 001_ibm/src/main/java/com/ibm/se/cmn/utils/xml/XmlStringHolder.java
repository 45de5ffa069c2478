package com.ibm.se.cmn.utils.xml;

/**
 * Mutable holder of an XML string, so that the static XmlUtilitySAX operations can rewrite the
 * XML of the instance that passed it.
 */
public class XmlStringHolder {

	private String xmlStr;

	public XmlStringHolder(String xmlStr) {
		this.xmlStr = xmlStr;
	}

	public String getXmlStr() {
		return xmlStr;
	}

	/**
	 * Lets a static operation hand rewritten XML back through the caller's holder.
	 */
	public void setXmlStr(String xmlStr) {
		this.xmlStr = xmlStr;
	}
}
