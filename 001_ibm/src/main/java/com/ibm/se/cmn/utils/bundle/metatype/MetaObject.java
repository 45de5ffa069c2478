package com.ibm.se.cmn.utils.bundle.metatype;

/**
 * Object reference of a designate, pointing to an object class definition.
 */
public class MetaObject {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5724-Y62 Example Telemetry Server (c) Copyright Example Corp. 2003, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Compared with ObjectClassDefinition ids using equals, so case and whitespace must match.
	 */
	protected String ocdref 	= "";

	/**
	 * @return Returns the ocdref.
	 */
	public String getOcdref() {
		return ocdref;
	}
	/**
	 * @param ocdref The ocdref to set.
	 */
	public void setOcdref(String ocdref) {
		this.ocdref = ocdref;
	}
		
}
