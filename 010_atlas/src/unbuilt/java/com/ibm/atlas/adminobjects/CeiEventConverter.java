package com.ibm.atlas.adminobjects;

/**
 * Holds one converter entry. None of its setters call setChanged, so editing these fields never
 * flags the object as changed.
 */
public class CeiEventConverter extends CommonObject {
	/**
	 * Holds the serialVersionUID
	 */
	private static final long serialVersionUID = 2794244939678809045L;

	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n" + 
							  "\r\n" + 
							  "(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n" + 
							  "\r\n" + 
							  "US Government Users Restricted Rights - Use, duplication or\r\n" +
							  "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
							  "Example Vendor.\r\n";
	
	// Attributes
	private String alertType;
	private String eventName;
	private String implClass;
	private String xmlTemplate;
	private int sequence;
	
	/**
	 * Plugin type names kept as fixed strings; compare against these rather than retyping the
	 * text.
	 */
	public static final String PLUGIN_TYPE_EVENT_CONVERTER = "EventConverter";
	public static final String PLUGIN_TYPE_SMOOTHING_ALGORITHM = "SmoothingAlgorithm";
	public static final String PLUGIN_TYPE_CONNECTION_TYPE = "Connection";
	
	
	/**
	 * Constructor
	 */
	public CeiEventConverter() {
		// Fields start null and the sequence at 0 until the setters fill them.
		super();
		alertType = null;
		eventName = null;
		implClass = null;
		xmlTemplate = null;
		sequence = 0;
	}

	/**
	 * Specific toString method for the CeiEventConverter object
	 */
	public String toString() { 
		// Unlike CRReports, the inherited toString is left out of this text.
		StringBuffer sb = new StringBuffer();
		
		sb.append("alertType=");
		sb.append((null != alertType)? (alertType) : "null");
		sb.append(", eventName=");
		sb.append((null != eventName)? (eventName) : "null");
		sb.append(", implClass=");
		sb.append((null != implClass)? (implClass) : "null");
		// The xmlTemplate value is printed under the label parmTemplate, so search logs for that
		// label.
		sb.append(", parmTemplate=");
		sb.append((null != xmlTemplate)? (xmlTemplate) : "null");
		sb.append(", sequence=");
		sb.append(sequence);
		return sb.toString();
	}

	/**
	 * @return Returns the alertType.
	 */
	public String getAlertType() {
		return alertType;
	}

	/**
	 * @param alertType The alertType to set.
	 */
	public void setAlertType(String alertType) {
		this.alertType = alertType;
	}

	/**
	 * @return Returns the eventName.
	 */
	public String getEventName() {
		return eventName;
	}

	/**
	 * @param eventName The eventName to set.
	 */
	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	/**
	 * @return Returns the implClass.
	 */
	public String getImplClass() {
		return implClass;
	}

	/**
	 * @param implClass The implClass to set.
	 */
	public void setImplClass(String implClass) {
		this.implClass = implClass;
	}

	/**
	 * @return Returns the sequence.
	 */
	public int getSequence() {
		return sequence;
	}

	/**
	 * @param sequence The sequence to set.
	 */
	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	/**
	 * @return Returns the xmlTemplate.
	 */
	public String getXmlTemplate() {
		return xmlTemplate;
	}

	/**
	 * @param xmlTemplate The xmlTemplate to set.
	 */
	public void setXmlTemplate(String xmlTemplate) {
		this.xmlTemplate = xmlTemplate;
	}
	

}
