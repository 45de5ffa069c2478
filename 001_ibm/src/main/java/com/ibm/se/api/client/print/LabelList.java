package com.ibm.se.api.client.print;

import com.ibm.se.api.client.exception.XmlConvertException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The Class LabelList.
 * 
 */
public class LabelList extends AbstractXmlObject {

	/** The label list tag. */
	public static final String LABEL_LIST = "SC_Labels";

	/** The default template barcode key attribute. */
	private static final String DEFAULT_TEMPLATE_BARCODE_KEY = "def-template-barcodekey";

	/** The default template epc key attribute. */
	private static final String DEFAULT_TEMPLATE_EPC_KEY = "def-template-epckey";

	/** The default template name attribute. */
	private static final String DEFAULT_TEMPLATE_NAME = "def-templatename";

	/** The labels. */
	private Vector labels_;

	/** The default form datas. */
	private Hashtable defFormDatas_;

	/**
	 * Instantiates a new label list.
	 * 
	 */
	public LabelList() {
		super(LABEL_LIST);
		labels_ = new Vector();
		defFormDatas_ = new Hashtable();
	}

	/**
	 * Instantiates a new label list.
	 * 
	 * @param xml
	 *            the xml
	 * 
	 * @throws XmlConvertException
	 *             the xml convert exception
	 */
	public LabelList(String xml) throws XmlConvertException {
		super(LABEL_LIST, xml);
		labels_ = new Vector();
		defFormDatas_ = new Hashtable();
		NodeList nl;
		try {
			// Finds SC_Label elements and parses each one into a Label, which in turn reads its
			// own form data and EPC data.
			nl = getNodeListFromString(xml, Label.LABEL);
			for (int i = 0; i < nl.getLength(); i++) {
				Element e = (Element) nl.item(i);
				Label l = new Label(getStringFromElement(e));
				this.addLabel(l);
			}

			// Only SC_DefFormData elements are read as defaults; plain SC_FormData belongs to the
			// labels and is picked up there.
			nl = getNodeListFromString(xml, FormData.DEFAULT_FORM_DATA);
			for (int i = 0; i < nl.getLength(); i++) {
				Element e = (Element) nl.item(i);
				// The true flag selects the default tag, so this entry is written back as
				// SC_DefFormData.
				FormData fd = new FormData(getStringFromElement(e), true);
				this.addDefaultFormData(fd);
			}
		} catch (Exception e) {
			throw new XmlConvertException(e);
		}
	}

	/**
	 * Sets the default template epc key.
	 * 
	 * @param defaultTemplateEpcKey
	 *            the new default template epc key
	 */
	public void setDefaultTemplateEpcKey(String defaultTemplateEpcKey) {
		attributes_.put(DEFAULT_TEMPLATE_EPC_KEY, defaultTemplateEpcKey);
	}

	/**
	 * Gets the default template epc key.
	 * 
	 * @return the default template epc key
	 */
	public String getDefaultTemplateEpcKey() {
		return (String) attributes_.get(DEFAULT_TEMPLATE_EPC_KEY);
	}

	/**
	 * Sets the default template barcode key.
	 * 
	 * @param defaultTemplateBarcodeKey
	 *            the new default template barcode key
	 */
	public void setDefaultTemplateBarcodeKey(String defaultTemplateBarcodeKey) {
		attributes_.put(DEFAULT_TEMPLATE_BARCODE_KEY,
				defaultTemplateBarcodeKey);
	}

	/**
	 * Gets the default template barcode key.
	 * 
	 * @return the default template barcode key
	 */
	public String getDefaultTemplateBarcodeKey() {
		return (String) attributes_.get(DEFAULT_TEMPLATE_BARCODE_KEY);
	}

	/**
	 * Sets the default template name.
	 * 
	 * @param defaultTemplateName
	 *            the new default template name
	 */
	public void setDefaultTemplateName(String defaultTemplateName) {
		attributes_.put(DEFAULT_TEMPLATE_NAME, defaultTemplateName);
	}

	/**
	 * Gets the default template name.
	 * 
	 * @return the default template name
	 */
	public String getDefaultTemplateName() {
		return (String) attributes_.get(DEFAULT_TEMPLATE_NAME);
	}

	/**
	 * Adds the label.
	 * 
	 * @param l
	 *            the l
	 */
	public void addLabel(Label l) {
		// Labels keep their insertion order, and duplicates are allowed.
		labels_.add(l);
	}

	/**
	 * Gets the label.
	 * 
	 * @param index
	 *            the index
	 * @return the label
	 */
	public Label getLabel(int index) {
		// An index outside 0 to getLabelListSize()-1 throws ArrayIndexOutOfBoundsException.
		return (Label) labels_.get(index);
	}

	/**
	 * Gets the label list size.
	 * 
	 * @return the label list size
	 */
	public int getLabelListSize() {
		return labels_.size();
	}

	/**
	 * Adds the default form data.
	 * 
	 * @param fd
	 *            the fd
	 */
	public void addDefaultFormData(FormData fd) {
		// Default form data is keyed by name; a repeated name replaces the earlier entry, and a
		// null name throws NullPointerException.
		defFormDatas_.put(fd.getName(), fd);
	}

	/**
	 * Adds the default form data.
	 * 
	 * @param name
	 *            the name
	 * @param value
	 *            the value
	 */
	public void addDefaultFormData(String name, String value) {
		FormData fd = new FormData();
		fd.setName(name);
		fd.setValue(value);
		// Switches the tag so this entry is written as SC_DefFormData rather than SC_FormData.
		fd.setDefault(true);
		defFormDatas_.put(name, fd);
	}

	/**
	 * Gets the default form data.
	 * 
	 * @param name
	 *            the name
	 * @return the default form data
	 */
	public FormData getDefaultFormData(String name) {
		return (FormData) defFormDatas_.get(name);
	}

	/**
	 * Gets the default form datas.
	 * 
	 * @return the default form datas
	 */
	public Enumeration getDefaultFormDatas() {
		return defFormDatas_.elements();
	}

	/**
	 * Method toXmlString.
	 * 
	 * @param isTop
	 *            boolean
	 * @return String
	 * @see com.ibm.se.api.client.print.AbstractXmlObject#toXmlString(boolean)
	 */
	public String toXmlString(boolean isTop) {
		StringBuffer sb = new StringBuffer();
		if (isTop) {
			sb.append(XML_START);
		}
		sb.append(getStartTag());
		// Default form data is written before the labels; default entries come out in unspecified
		// Hashtable order, while labels keep list order.
		Enumeration e = getDefaultFormDatas();
		while (e.hasMoreElements()) {
			FormData fd = (FormData) e.nextElement();
			sb.append(fd.toXmlString(false));
		}
		for (int i = 0; i < labels_.size(); i++) {
			Label l = (Label) labels_.get(i);
			sb.append(l.toXmlString(false));
		}

		sb.append(getEndTag());

		return sb.toString();
	}

}
