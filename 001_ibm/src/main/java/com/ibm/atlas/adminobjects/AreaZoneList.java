/*
 * Records one stay of a tagged item in a zone: the tag and item IDs, zone ID and name, entry and
 * leave timestamps, and a person's first name, last name and company name. Fields are filled
 * through setters and read through getters with no checks, and toString summarises only the
 * identifiers and the two timestamps before appending CommonObject's own text.
 */
package com.ibm.atlas.adminobjects;

public class AreaZoneList implements java.io.Serializable {

	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n"
        + "\r\n"
        + "(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n"
        + "\r\n" + "US Government Users Restricted Rights - Use, duplication or\r\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
        + "Example Vendor.\r\n";
	private static final long serialVersionUID = -8666829197979070598L;

	private java.sql.Timestamp enterDate;

	private java.sql.Timestamp leaveDate;

	private Integer zoneID = null;
        
        /**
         * This field's accessors are getItemId and setItemId, spelled with a lower-case d, unlike
         * the field itself and getZoneID.
         */
        private Integer itemID = null;
        
        private String tagID = null;
	
	private String zoneName = null;
	
        private String firstname = null;
        
        private String lastname = null;
        
        private String companyName = null;

	public String getTagID() {
		return tagID;
	}

	public void setTagID(String tagID) {
		this.tagID = tagID;
	}

	public java.sql.Timestamp getEnterDate() {
		return enterDate;
	}

	public void setEnterDate(java.sql.Timestamp enterDate) {
		this.enterDate = enterDate;
	}

	public java.sql.Timestamp getLeaveDate() {
		return leaveDate;
	}

	public void setLeaveDate(java.sql.Timestamp leaveDate) {
		this.leaveDate = leaveDate;
	}

	public Integer getZoneID() {
		return zoneID;
	}
        
        public Integer getItemId() {
		return itemID;
	}

        public void setItemId(Integer itemID) {
		this.itemID = itemID;
	}
	
	public void setZoneID(Integer zoneID) {
		this.zoneID = zoneID;
	}	
	
	public String getZoneName() {
		return zoneName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}		
        
	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String company_name) {
		companyName = company_name;
	}	
        
	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String first_name) {
		firstname = first_name;
	}		
        
	public String getLastname() {
		return lastname;
	}

	public void setLastname(String last_name) {
		lastname = last_name;
	}		
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Appends tagID, itemId, zoneID, enterDate and leaveDate, then ", " and the superclass
		// text; zoneName and the three name fields are not printed, and null values appear as
		// "null".
		StringBuffer buf = new StringBuffer();
		
		buf.append("tagID=");
		buf.append(tagID);

		buf.append(", itemId=");
		buf.append(itemID);

		buf.append(", zoneID=");
		buf.append(zoneID);

		buf.append(", enterDate=");
		buf.append(enterDate);

		buf.append(", leaveDate=");
		buf.append(leaveDate);

		buf.append(", ");
		buf.append(super.toString());
		
		return buf.toString();
	}
}
