package com.ibm.se.api.client.print;

/**
 * The SC_EPCData element of a label: the company prefix and EPC encoding the label's tag is
 * written with.
 */
public class EpcData extends AbstractXmlObject {

	public static final String EPC_DATA = "SC_EPCData";

	private static final String COMPANY_PREFIX = "companyprefix";

	private static final String EPC_ENCODING = "epcencoding";

	public EpcData() {
		super(EPC_DATA);
	}

	public EpcData(String xml) {
		super(EPC_DATA, xml);
	}

	public String getCompanyPrefix() {
		return (String) attributes_.get(COMPANY_PREFIX);
	}

	public String getEpcEncoding() {
		return (String) attributes_.get(EPC_ENCODING);
	}

	/**
	 * Writes the element's start tag and end tag with nothing between them. With isTop, XML_START
	 * goes in front of the element.
	 */
	public String toXmlString(boolean isTop) {
		StringBuffer sb = new StringBuffer();
		if (isTop) {
			sb.append(XML_START);
		}
		sb.append(getStartTag());
		sb.append(getEndTag());
		return sb.toString();
	}
}
