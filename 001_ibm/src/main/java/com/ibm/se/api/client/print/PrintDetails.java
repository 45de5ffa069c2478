package com.ibm.se.api.client.print;

import com.ibm.se.api.client.exception.XmlConvertException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The Class PrintDetails.
 * 
 */
public class PrintDetails extends AbstractXmlObject {

	/** The request type value. */
	public static final String REQUEST_TYPE = "sc_submitprint";

	/** The type attribute. */
	private static final String TYPE = "type";

	/** The request tag. */
	public static final String REQUEST = "request";

	/** The label print. */
	private LabelPrint labelPrint_;

	/** The description. */
	private String description_;

	/**
	 * Instantiates a new print details.
	 */
	public PrintDetails() {
		super(REQUEST);
		// The type attribute is fixed to sc_submitprint for both constructors.
		attributes_.put(TYPE, REQUEST_TYPE);
		labelPrint_ = new LabelPrint();
		description_ = null;
	}

	/**
	 * Instantiates a new print details.
	 * 
	 * @param xml
	 *            the xml
	 * 
	 * @throws XmlConvertException
	 *             the xml convert exception
	 */
	public PrintDetails(String xml) throws XmlConvertException {
		super(REQUEST, xml);
		attributes_.put(TYPE, REQUEST_TYPE);
		// A default LabelPrint is set first so the field is non-null when the XML has no
		// sc_labelprint element.
		labelPrint_ = new LabelPrint();
		description_ = null;
		NodeList nl;
		try {
			// Only the first sc_labelprint element is used.
			nl = getNodeListFromString(xml, LabelPrint.LABEL_PRINT);
			if (nl.getLength() > 0) {
				Element e = (Element) nl.item(0);
				LabelPrint lp = new LabelPrint(getStringFromElement(e));
				this.setLabelPrint(lp);
			}
		} catch (Exception e) {
			throw new XmlConvertException(e);
		}
	}

	/**
	 * Gets the label print.
	 * 
	 * @return the label print
	 */
	public LabelPrint getLabelPrint() {
		return labelPrint_;
	}

	/**
	 * Sets the label print.
	 * 
	 * @param lp
	 *            the new label print
	 */
	public void setLabelPrint(LabelPrint lp) {
		labelPrint_ = lp;
	}

	/**
	 * Sets the description.
	 * 
	 * @param description
	 *            the new description
	 */
	public void setDescription(String description) {
		// The description is kept on the nested LabelPrint, not in description_, so replacing the
		// LabelPrint also drops the description.
		labelPrint_.setDescription(description);
	}

	/**
	 * Gets the description.
	 * 
	 * @return the description
	 */
	public String getDescription() {
		return labelPrint_.getDescription();
	}

	/**
	 * Checks if is valid.
	 * 
	 * @return true, if is valid
	 */
	public boolean isValid() {
		// Always returns true; no field is checked.
		return true;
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
		sb.append(labelPrint_.toXmlString(false));
		sb.append(getEndTag());
		return sb.toString();
	}

}
