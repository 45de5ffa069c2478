package com.ibm.se.cmn.utils.bundle.metatype;

/**
 * An icon entry of an object class definition.
 */
public class Icon {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5724-Y62 Example Telemetry Server (c) Copyright Example Corp. 2003, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Both values are stored as given; nothing here checks that size is numeric.
	 */
	protected String resource 	= "";
	protected String size 	= "";
	
	/**
	 * @param size The size to set.
	 */
	public void setSize(String size) {
		this.size = size;
	}
	/**
	 * @return Returns the size.
	 */
	public String getSize() {
		return size;
	}
	/**
	 * @return Returns the resource.
	 */
	public String getResource() {
		return resource;
	}
	/**
	 * @param resource The resource to set.
	 */
	public void setResource(String resource) {
		this.resource = resource;
	}
		
}
