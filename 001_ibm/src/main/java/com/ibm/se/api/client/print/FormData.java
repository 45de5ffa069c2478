package com.ibm.se.api.client.print;

/**
 * The Class FormData.
 * 
 */
public class FormData extends AbstractXmlObject {

	/** The form data tag. */
	public static final String FORM_DATA = "SC_FormData";

	/** The default form data tag. */
	public static final String DEFAULT_FORM_DATA = "SC_DefFormData";

	/** The name attribute. */
	private static final String NAME = "name";

	/** The value attribute. */
	private static final String VALUE = "value";

	/** The is default flag. */
	private boolean isDefault_;

	/**
	 * Instantiates a new form data.
	 */
	public FormData() {
		// Plain form data starts with the SC_FormData tag and is not a default entry.
		super(FORM_DATA);
		isDefault_ = false;
	}

	/**
	 * Instantiates a new form data.
	 * 
	 * @param xml
	 *            the xml
	 */
	public FormData(String xml) {
		super(FORM_DATA, xml);
		isDefault_ = false;
	}

	/**
	 * Instantiates a new form data.
	 * 
	 * @param xml
	 *            the xml
	 * @param isDefault
	 *            the is default
	 */
	public FormData(String xml, boolean isDefault) {
		// This constructor always uses the SC_DefFormData tag, even when isDefault is false; only
		// setDefault changes the tag afterwards.
		super(DEFAULT_FORM_DATA, xml);
		isDefault_ = isDefault;
	}

	/**
	 * Sets the name.
	 * 
	 * @param s
	 *            the new name
	 */
	public void setName(String s) {
		attributes_.put(NAME, s);
	}

	/**
	 * Gets the name.
	 * 
	 * @return the name
	 */
	public String getName() {
		return (String) attributes_.get(NAME);
	}

	/**
	 * Sets the value.
	 * 
	 * @param s
	 *            the new value
	 */
	public void setValue(String s) {
		attributes_.put(VALUE, s);
	}

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	public String getValue() {
		return (String) attributes_.get(VALUE);
	}

	/**
	 * Sets the default.
	 * 
	 * @param b
	 *            the new default
	 */
	public void setDefault(boolean b) {
		// Only the tag name is switched here; the isDefault_ field keeps whatever the constructor
		// set.
		if (b == true) {
			tagName_ = DEFAULT_FORM_DATA;
		} else {
			tagName_ = FORM_DATA;
		}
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
		// Form data has no child content, so the output is just the start tag (carrying the name
		// and value attributes) followed by the end tag.
		StringBuffer sb = new StringBuffer();
		if (isTop) {
			sb.append(XML_START);
		}
		sb.append(getStartTag());
		sb.append(getEndTag());
		return sb.toString();
	}

}
