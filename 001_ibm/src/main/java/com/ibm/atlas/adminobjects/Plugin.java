/*
 * Holds a plugin definition as five nullable strings: type, name, implementation class, parameter
 * template and help message key. Each value is read and written through a plain accessor with no
 * checks. Four public constants give plugin type strings, though nothing in the class compares
 * setType input against them. toString joins all five values into one comma-separated line.
 */
package com.ibm.atlas.adminobjects;

/**
 * This class represents a plugin definition.
 */
public class Plugin extends CommonObject
{
    // Copyright notice
    static final String cpr = 
        "Licensed Materials - Property of Northwind Labs\r\n\r\n(C) Copyright Northwind Labs 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nNorthwind Labs.\r\n"; //$NON-NLS-1$

    /**
     * Plugin type strings. setType accepts any string, so these values are not enforced here.
     */
    public static final String PLUGIN_TYPE_CONNECTION_TYPE = "Connection"; //$NON-NLS-1$
    public static final String PLUGIN_TYPE_EVENT_CONVERTER = "EventConverter";	 //$NON-NLS-1$
    public static final String PLUGIN_TYPE_SMOOTHING_ALGORITHM = "SmoothingAlgorithm"; //$NON-NLS-1$
    public static final String PLUGIN_TYPE_CUSTOMIZED_NOTIFICATION = "CustomizedNotification";	//$NON-NLS-1$

    /**
     * Every field starts as null and no setter rejects null, so any getter may return null.
     */
    private String type = null;
    private String name = null;
    private String implClass = null;
    private String parmTemplate = null;
    private String helpMsgKey = null;
    
    /**
     * Builds one line of text in which a null field is written as the literal text "null" rather
     * than skipped. A newly constructed Plugin therefore begins with "type=null".
     */
    public String toString (){
        StringBuffer buf = new StringBuffer();
        buf.append("type="); //$NON-NLS-1$
        buf.append(type != null ? type : "null");
        buf.append(", name"); //$NON-NLS-1$
        buf.append(name != null ? name : "null"); //$NON-NLS-1$
        buf.append(", implClass");  //$NON-NLS-1$
        buf.append(implClass != null ? implClass : "null"); //$NON-NLS-1$
        buf.append(", parmTemplate"); //$NON-NLS-1$
        buf.append(parmTemplate != null ? parmTemplate : "null"); //$NON-NLS-1$
        buf.append(", helpMsgKey"); //$NON-NLS-1$
        buf.append(helpMsgKey != null ? helpMsgKey : "null"); //$NON-NLS-1$
        return buf.toString();
    }

	public String getHelpMsgKey() {
		return helpMsgKey;
	}

	public void setHelpMsgKey(String helpMsgKey) {
		this.helpMsgKey = helpMsgKey;
	}

	public String getImplClass() {
		return implClass;
	}

	public void setImplClass(String implClass) {
		this.implClass = implClass;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParmTemplate() {
		return parmTemplate;
	}

	public void setParmTemplate(String parmTemplate) {
		this.parmTemplate = parmTemplate;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
