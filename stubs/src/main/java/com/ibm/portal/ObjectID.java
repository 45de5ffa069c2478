/*
 * Stand-in for the portal's object identifier (the portal is not available here): names a portal
 * resource such as a portlet definition or a portlet added to a page.
 */
package com.ibm.portal;

import java.io.Serializable;

public class ObjectID implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String oid;

	public ObjectID(String oid) {
		this.oid = oid;
	}

	public String getOID() {
		return oid;
	}

	public String toString() {
		return oid;
	}
}
