package com.ibm.atlas.adminobjects;

/**
 * Membership of one item in one group; status starts as "A". Its setters do not call setChanged.
 */
public class Item2Group extends CommonObject {

	static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";
	
    private static final long serialVersionUID = 7780783672731366416L;

	private int tItemID;
	private String status = "A";
	private int groupID;

	/**
	 * @return Returns the groupID.
	 */
	public int getGroupID() {
		return groupID;
	}

	/**
	 * @param groupID The groupID to set.
	 */
	public void setGroupID(int groupID) {
		this.groupID = groupID;
	}

	/**
	 * @return Returns the tItemID.
	 */
	public int getTItemID() {
		return tItemID;
	}

	/**
	 * @param itemID The tItemID to set.
	 */
	public void setTItemID(int itemID) {
		tItemID = itemID;
	}

	/**
	 * @return Returns the status.
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param status The status to set.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();

		// Comma-separated "key=value" fields, followed by the CommonObject text.
		buf.append("tItemID=")
		.append(tItemID).append(", ")
				.append("groupID=").append(groupID).append(", ")
				.append("status=").append(status).append(", ").append(
						super.toString());
		return buf.toString();
	}
}
