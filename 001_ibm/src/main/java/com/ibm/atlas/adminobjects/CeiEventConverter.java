package com.ibm.atlas.adminobjects;

/**
 * CeiEventConverter represents mapping between alert types and
 * event names, plus an implementation class responsible for
 * converting the messages arriving in the alert type to event data
 */
public class CeiEventConverter extends CommonObject {
	/**
	 * class version
	 */
	private static final long serialVersionUID = 2794244939678809045L;

	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n" +
		"(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\n" + 
		"US Government Users Restricted Rights - Use, duplication or\r\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
		"Example Vendor.\r\n";

	/**
	 * All fields here start as null or 0. toString prints a null field as the text "null".
	 */
	private String alertType       = null;  // alertType
	private String eventName       = null;  // event name
	private String implClass       = null;  // may contain reference to a
	                                        // eventConverter implementation
	private String xmlTemplate     = null;  // XML template
	/**
	 * Defaults to 0 when no sequence is set.
	 */
	private int sequence          = 0;     // sequence

	/**
	 * Current Plugin Types (stored in the "type" field of the record)
	 */
	public static final String PLUGIN_TYPE_CONNECTION_TYPE      = "Connection";
	/**
	 * These type names go in the record's "type" field, so changing a value breaks matching
	 * against records already stored.
	 */
	public static final String PLUGIN_TYPE_EVENT_CONVERTER      = "EventConverter";
	public static final String PLUGIN_TYPE_SMOOTHING_ALGORITHM  = "SmoothingAlgorithm";
	
	/**
	 * @return a string representation of the data
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("alertType="); buf.append(alertType != null ? alertType : "null");
		buf.append(", eventName="); buf.append(eventName != null ? eventName : "null");
		buf.append(", implClass="); buf.append(implClass != null ? implClass : "null");
		// The XML template is printed under the label "parmTemplate", which matches the name of
		// the setter's parameter.
		buf.append(", parmTemplate="); buf.append(xmlTemplate != null ? xmlTemplate : "null");
		buf.append(", sequence="); buf.append(sequence);
		return buf.toString();
	}
	
	/**
	 * @return alert type
	 */
	public String getAlertType() {
		return alertType;
	}
	
	/**
	 * @param type
	 */
	public void setAlertType(String type) {
		alertType = type;
	}

	/**
	 * @return event name
	 */
	public String getEventName() {
		return eventName;
	}
	
	/**
	 * @param name
	 */
	public void setEventName(String name) {
		eventName = name;
	}
	
	/**
	 * @return implementation class
	 */
	public String getImplClass() {
		return implClass;
	}

	/**
	 * @param implClass
	 */
	public void setImplClass(String implClass) {
		this.implClass = implClass;
	}
	
	/**
	 * @return sequence
	 */
	public int getSequence() {
		return sequence;
	}

	/**
	 * @param sequence
	 */
	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	/**
	 * @return parm template
	 */
	public String getXmlTemplate() {
		return xmlTemplate;
	}

	/**
	 * @param parmTemplate
	 */
	public void setXmlTemplate(String parmTemplate) {
		this.xmlTemplate = parmTemplate;
	}
}
