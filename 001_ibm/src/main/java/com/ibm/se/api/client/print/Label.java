package com.ibm.se.api.client.print;

import com.ibm.se.api.client.exception.XmlConvertException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The Class Label.
 * 
 */
public class Label extends AbstractXmlObject {

	/** The label tag. */
	public static final String LABEL = "SC_Label";

	/** The quantity attribute. */
	private static final String QUANTITY = "quantity";

	/** The template epc key attribute. */
	private static final String TEMPLATE_EPC_KEY = "template-epckey";

	/** The template barcode key attribute. */
	private static final String TEMPLATE_BARCODE_KEY = "template-barcodekey";

	/** The template name attribute. */
	private static final String TEMPLATE_NAME = "templatename";

	/** The unit type attribute. */
	private static final String UNIT_TYPE = "unit-type";

	/** The form datas. */
	private Hashtable formDatas_;

	/** The epc data. */
	private EpcData epcData_;

	/**
	 * Instantiates a new label.
	 * 
	 */
	public Label() {
		super(LABEL);
		formDatas_ = new Hashtable();
		epcData_ = new EpcData();
	}

	/**
	 * Instantiates a new label.
	 * 
	 * @param xml
	 *            the xml
	 * 
	 * @throws XmlConvertException
	 *             the xml convert exception
	 */
	public Label(String xml) throws XmlConvertException {
		super(LABEL, xml);
		formDatas_ = new Hashtable();
		epcData_ = new EpcData();
		NodeList nl;
		try {
			// Looks up SC_FormData elements anywhere in the given XML, so matching elements nested
			// at any depth are collected.
			nl = getNodeListFromString(xml, FormData.FORM_DATA);
			for (int i = 0; i < nl.getLength(); i++) {
				Element e = (Element) nl.item(i);
				FormData fd = new FormData(getStringFromElement(e));
				// Entries are keyed by name, so a later element with the same name replaces an
				// earlier one.
				this.addFormData(fd);
			}

			// Every SC_EPCData element found replaces the previous one, so only the last one is
			// kept.
			nl = getNodeListFromString(xml, "SC_EPCData");
			for (int i = 0; i < nl.getLength(); i++) {
				Element e = (Element) nl.item(i);
				EpcData ed = new EpcData(getStringFromElement(e));
				this.setEpcData(ed);
			}
		} catch (Exception e) {
			throw new XmlConvertException(e);
		}
	}

	/**
	 * Sets the quantity.
	 * 
	 * @param i
	 *            the new quantity
	 */
	public void setQuantity(int i) {
		// The quantity is stored as its decimal text, so setQuantity(3) makes getQuantity return
		// "3".
		String s = String.valueOf(i);
		attributes_.put(QUANTITY, s);
	}

	/**
	 * Adds the properties.
	 * 
	 * @param p
	 *            the p
	 */
	public void addProperties(Properties p) {
		Enumeration keys = p.keys();
		while (keys.hasMoreElements()) {
			// Properties keys and values are cast to String, so a Properties object holding a
			// non-String key or value throws ClassCastException.
			String key = (String) keys.nextElement();
			String value = (String) p.get(key);
			this.addFormData(key, value);
		}
	}

	/**
	 * Gets the quantity.
	 * 
	 * @return the quantity
	 */
	public String getQuantity() {
		return (String) attributes_.get(QUANTITY);
	}

	/**
	 * Sets the template barcode key.
	 * 
	 * @param templateBarcodeKey
	 *            the new template barcode key
	 */
	public void setTemplateBarcodeKey(String templateBarcodeKey) {
		attributes_.put(TEMPLATE_BARCODE_KEY, templateBarcodeKey);
	}

	/**
	 * Gets the template barcode key.
	 * 
	 * @return the template barcode key
	 */
	public String getTemplateBarcodeKey() {
		return (String) attributes_.get(TEMPLATE_BARCODE_KEY);
	}

	/**
	 * Sets the template epc key.
	 * 
	 * @param templateEpcKey
	 *            the new template epc key
	 */
	public void setTemplateEpcKey(String templateEpcKey) {
		attributes_.put(TEMPLATE_EPC_KEY, templateEpcKey);
	}

	/**
	 * Gets the template epc key.
	 * 
	 * @return the template epc key
	 */
	public String getTemplateEpcKey() {
		return (String) attributes_.get(TEMPLATE_EPC_KEY);
	}

	/**
	 * Sets the template name.
	 * 
	 * @param templateName
	 *            the new template name
	 */
	public void setTemplateName(String templateName) {
		attributes_.put(TEMPLATE_NAME, templateName);
	}

	/**
	 * Gets the template name.
	 * 
	 * @return the template name
	 */
	public String getTemplateName() {
		return (String) attributes_.get(TEMPLATE_NAME);
	}

	/**
	 * Sets the unit type.
	 * 
	 * @param unitType
	 *            the new unit type
	 */
	public void setUnitType(String unitType) {
		attributes_.put(UNIT_TYPE, unitType);
	}

	/**
	 * Gets the unit type.
	 * 
	 * @return the unit type
	 */
	public String getUnitType() {
		return (String) attributes_.get(UNIT_TYPE);
	}

	/**
	 * Adds the form data.
	 * 
	 * @param name
	 *            the name
	 * @param value
	 *            the value
	 */
	public void addFormData(String name, String value) {
		FormData fd = new FormData();
		fd.setName(name);
		fd.setValue(value);
		// The form data is keyed by name; adding the same name again replaces the earlier entry.
		formDatas_.put(name, fd);
	}

	/**
	 * Adds the form data.
	 * 
	 * @param fd
	 *            the fd
	 */
	public void addFormData(FormData fd) {
		// The entry is keyed by fd.getName(); Hashtable throws NullPointerException if that name
		// is null.
		formDatas_.put(fd.getName(), fd);
	}

	/**
	 * Gets the form data.
	 * 
	 * @param name
	 *            the name
	 * @return the form data
	 */
	public FormData getFormData(String name) {
		return (FormData) formDatas_.get(name);
	}

	/**
	 * Gets the form datas.
	 * 
	 * @return the form datas
	 */
	public Enumeration getFormDatas() {
		// Hashtable enumeration order is unspecified, so form data may come out in a different
		// order than it was added.
		return formDatas_.elements();
	}

	/**
	 * Gets the company prefix.
	 * 
	 * @return the company prefix
	 */
	public String getCompanyPrefix() {
		return epcData_.getCompanyPrefix();
	}

	/**
	 * Gets the epc encoding.
	 * 
	 * @return the epc encoding
	 */
	public String getEpcEncoding() {
		return epcData_.getEpcEncoding();
	}

	/**
	 * Gets the epc data.
	 * 
	 * @return the epc data
	 */
	public EpcData getEpcData() {
		return epcData_;
	}

	/**
	 * Sets the epc data.
	 * 
	 * @param ed
	 *            the new epc data
	 */
	public void setEpcData(EpcData ed) {
		// A null value here makes toXmlString throw NullPointerException, because the EPC data is
		// always written.
		epcData_ = ed;
	}

	/**
	 * Returns the object as an xml string.
	 * 
	 * @param isTop
	 *            boolean
	 * @return String
	 * 
	 * @see com.ibm.se.api.client.print.AbstractXmlObject#toXmlString(boolean)
	 */
	public String toXmlString(boolean isTop) {
		StringBuffer sb = new StringBuffer();
		if (isTop) {
			sb.append(XML_START);
		}
		sb.append(getStartTag());
		// EPC data is written before the form data, inside the label element.
		sb.append(epcData_.toXmlString(false));
		Enumeration e = getFormDatas();
		while (e.hasMoreElements()) {
			FormData fd = (FormData) e.nextElement();
			sb.append(fd.toXmlString(false));
		}
		sb.append(getEndTag());
		return sb.toString();
	}

}
