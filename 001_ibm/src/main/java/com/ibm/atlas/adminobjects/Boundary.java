/*
 * Describes one zone boundary: its own ID, the zone it belongs to and a related zone, an optional
 * hub, generic device and reader, a one-letter type and a status that starts as "A". The INNER,
 * OUTER and SINGLE constants supply the letters for the type, though setBoundaryType accepts any
 * char. Accessors store values without checks, and toString lists every field before
 * CommonObject's text.
 */
package com.ibm.atlas.adminobjects;

public class Boundary extends CommonObject

	implements java.io.Serializable, Cloneable {

	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n"
        + "\r\n"
        + "(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n"
        + "\r\n" + "US Government Users Restricted Rights - Use, duplication or\r\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
        + "Example Vendor.\r\n";
	private static final long serialVersionUID = -1184082131229694128L;
        
        public static final char INNER = 'I';
        public static final char OUTER = 'O';
        public static final char SINGLE = 'S';
	
	private int boundaryId;

	private int zoneId;

	private int relZoneId;
	/**
	 * hubId, genDevID and readerId are Integer so each can be left null; toString then prints null
	 * for them.
	 */
	private Integer hubId;

	private Integer genDevID;
        
	private Integer readerId;

	private char boundaryType;

	/**
	 * New boundaries start with status "A"; the setter accepts any string, including null.
	 */
	private String status = "A";

	/**
	 * @return int
	 */
	public int getBoundaryId() {
		return boundaryId;
	}

	public void setBoundaryId(int boundaryId) {
		this.boundaryId = boundaryId;
	}

	/**
	 * @return char
	 */
	public char getBoundaryType() {
		return boundaryType;
	}

	public void setBoundaryType(char boundaryType) {
		this.boundaryType = boundaryType;
	}

	/**
	 * @return int
	 */
	public int getRelZoneId() {
		return relZoneId;
	}

	/**
	 * @return int
	 */
	public int getZoneId() {
		return zoneId;
	}

	public void setRelZoneId(int relZoneId) {
		this.relZoneId = relZoneId;
	}

	public void setZoneId(int zoneId) {
		this.zoneId = zoneId;
	}

	public Integer getHubId() {
		return hubId;
	}

	public void setHubId(Integer hubId) {
		this.hubId = hubId;
	}

	public Integer getGenDevID() {
		return genDevID;
	}

	public void setGenDevID(Integer genDevID) {
		this.genDevID = genDevID;
	}

	public Integer getReaderId() {
		return readerId;
	}

	public void setReaderId(Integer readerId) {
		this.readerId = readerId;
	}

	/**
	 * @see java.lang.Object#clone()
	 */
	protected Object clone() throws CloneNotSupportedException {
		Boundary superClone = (Boundary) super.clone();
		superClone.boundaryId = boundaryId;
		superClone.boundaryType = boundaryType;
		superClone.hubId = hubId != null ? new Integer(hubId.intValue()) : null;
		superClone.readerId = readerId != null ? new Integer(readerId.intValue()) : null;
		superClone.relZoneId = relZoneId;
		superClone.status = status != null ? new String(status) : null;
		superClone.genDevID = genDevID != null ? new Integer(genDevID.intValue()) : null;
		superClone.zoneId = zoneId;
		return super.clone();
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// For boundaryId 3, relZoneId 4, zoneId 1, no devices, type 'I' and status "A" this yields
		// "BoundaryId=3, RelZoneId=4, zoneId=1, hubId=null, genDevID=null, readerId=null,
		// boundaryType=I, status=A, " followed by the superclass text.
		StringBuffer buf = new StringBuffer();

		buf.append("BoundaryId=");
		buf.append(boundaryId);

		buf.append(", RelZoneId=");
		buf.append(relZoneId);

		buf.append(", zoneId=");
		buf.append(zoneId);

		buf.append(", hubId=");
		buf.append(hubId);

		buf.append(", genDevID=");
		buf.append(genDevID);

		buf.append(", readerId=");
		buf.append(readerId);

		buf.append(", boundaryType=");
		buf.append(boundaryType);

		buf.append(", status=");
		buf.append(status);

		buf.append(", ");
		buf.append(super.toString());

		return buf.toString();
	}


	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
