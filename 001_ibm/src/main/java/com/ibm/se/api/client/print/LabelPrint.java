package com.ibm.se.api.client.print;

import com.ibm.se.api.client.exception.XmlConvertException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The Class LabelPrint.
 */
public class LabelPrint extends AbstractXmlObject {

	/** The label print tag. */
	public static final String LABEL_PRINT = "sc_labelprint";

	/** The business ref id attribute. */
	private static final String BUSINESS_REF_ID = "business-ref-id";

	/** The description attribute. */
	private static final String DESCRIPTION = "label-print-job-desc";

	/** The printer name attribute. */
	private static final String PRINTER_NAME = "printername";

	/** The profile name attribute. */
	private static final String PROFILE_NAME = "profilename";

	/** The print mode attribute. */
	private static final String PRINT_MODE = "printmode";

	/** The normal print mode. */
	public static final String PRINT_MODE_NORMAL = "NORMAL";

	/** The reprint print mode. */
	public static final String PRINT_MODE_REPRINT = "REPRINT";

	/** The test print mode. */
	public static final String PRINT_MODE_TEST = "TEST";

	/** The label list. */
	private LabelList labelList_;

	/**
	 * Instantiates a new label print.
	 * 
	 */
	public LabelPrint() {
		super(LABEL_PRINT);
		labelList_ = new LabelList();
	}

	/**
	 * Instantiates a new label print.
	 * 
	 * @param xml
	 *            the xml
	 * 
	 * @throws XmlConvertException
	 *             the xml convert exception
	 */
	public LabelPrint(String xml) throws XmlConvertException {
		super(LABEL_PRINT, xml);
		NodeList nl;
		try {
			// Only the first SC_Labels element is used, and any others are ignored.
			nl = getNodeListFromString(xml, LabelList.LABEL_LIST);
			if (nl.getLength() > 0) {
				Element e = (Element) nl.item(0);
				// A LabelList parse failure is wrapped again here, so the caller receives a nested
				// XmlConvertException.
				LabelList ll = new LabelList(getStringFromElement(e));
				this.setLabelList(ll);
			} else {
				// The label list is never left null, so toXmlString can always write it.
				labelList_ = new LabelList();
			}
		} catch (Exception e) {
			throw new XmlConvertException(e);
		}
	}

	/**
	 * Sets the print mode.
	 * 
	 * @param mode
	 *            the new print mode
	 */
	public void setPrintMode(String mode) {
		// The mode is stored as given and is not checked against the PRINT_MODE constants.
		attributes_.put(PRINT_MODE, mode);
	}

	/**
	 * Gets the print mode.
	 * 
	 * @return the print mode
	 */
	public String getPrintMode() {
		// Reading falls back to NORMAL when no mode was set, but only the stored attribute is
		// written to XML, so an unset mode never appears in the output.
		String mode = (String) attributes_.get(PRINT_MODE);
		if (mode == null) {
			return (PRINT_MODE_NORMAL);
		} else {
			return (mode);
		}
	}

	/**
	 * Sets the business ref id.
	 * 
	 * @param businessRefId
	 *            the new business ref id
	 */
	public void setBusinessRefId(String businessRefId) {
		attributes_.put(BUSINESS_REF_ID, businessRefId);
	}

	/**
	 * Gets the business ref id.
	 * 
	 * @return the business ref id
	 */
	public String getBusinessRefId() {
		return (String) attributes_.get(BUSINESS_REF_ID);
	}

	/**
	 * Sets the description.
	 * 
	 * @param description
	 *            the new description
	 */
	public void setDescription(String description) {
		attributes_.put(DESCRIPTION, description);
	}

	/**
	 * Gets the description.
	 * 
	 * @return the description
	 */
	public String getDescription() {
		return (String) attributes_.get(DESCRIPTION);
	}

	/**
	 * Sets the printer name.
	 * 
	 * @param printerName
	 *            the new printer name
	 */
	public void setPrinterName(String printerName) {
		attributes_.put(PRINTER_NAME, printerName);
	}

	/**
	 * Gets the printer name.
	 * 
	 * @return the printer name
	 */
	public String getPrinterName() {
		return (String) attributes_.get(PRINTER_NAME);
	}

	/**
	 * Sets the profile name.
	 * 
	 * @param profileName
	 *            the new profile name
	 */
	public void setProfileName(String profileName) {
		attributes_.put(PROFILE_NAME, profileName);
	}

	/**
	 * Gets the profile name.
	 * 
	 * @return the profile name
	 */
	public String getProfileName() {
		return (String) attributes_.get(PROFILE_NAME);
	}

	/**
	 * Gets the label list.
	 * 
	 * @return the label list
	 */
	public LabelList getLabelList() {
		return labelList_;
	}

	/**
	 * Sets the label list.
	 * 
	 * @param labelList
	 *            the new label list
	 */
	public void setLabelList(LabelList labelList) {
		labelList_ = labelList;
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
		// The label list is always nested, even when it holds no labels.
		sb.append(labelList_.toXmlString(false));
		sb.append(getEndTag());
		return sb.toString();
	}

}
