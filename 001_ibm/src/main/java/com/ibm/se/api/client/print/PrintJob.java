package com.ibm.se.api.client.print;

/**
 * The Class PrintJob.
 * 
 */
public class PrintJob extends AbstractXmlObject {

	/** The print job tag. */
	public static final String PRINT_JOB = "print-job";

	/** The description attribute. */
	private static final String DESCRIPTION = "description";

	/** The id attribute. */
	private static final String ID = "id";

	/** The print details. */
	private PrintDetails printDetails_ = null;

	/**
	 * Instantiates a new print job.
	 * 
	 * @param id
	 *            the id
	 * @param descr
	 *            the descr
	 */
	public PrintJob(String id, String descr) {
		super(PRINT_JOB);
		// Both values go into the attributes as given, without any check.
		attributes_.put(ID, id);
		attributes_.put(DESCRIPTION, descr);
	}

	/**
	 * Instantiates a new print job.
	 * 
	 * @param xml
	 *            the xml
	 */
	public PrintJob(String xml) {
		// Only the XML is passed on; printDetails_ is not filled in and stays null.
		super(PRINT_JOB, xml);
	}

	/**
	 * Gets the print job id.
	 * 
	 * @return the print job id
	 */
	public String getPrintJobId() {
		return (String) attributes_.get(ID);
	}

	/**
	 * Gets the print job description.
	 * 
	 * @return the print job description
	 */
	public String getPrintJobDescription() {
		return (String) attributes_.get(DESCRIPTION);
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
		// A print job is written as an empty element that carries only its attributes.
		sb.append(getStartTag());
		sb.append(getEndTag());
		return sb.toString();
	}

}
