package com.ibm.atlas.adminobjects;

import java.io.Serializable;

/**
 * Class to hold the position of a receiver at a hub.
 */
public class HubReceiver extends CommonObject implements Serializable {
	/**
	 * Position (x, y, z) of one receiver at one hub. Its setters do not call setChanged, and all
	 * values default to 0.
	 */
	static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

	private static final long serialVersionUID = 1610077399769568989L;
	private int hubId;
	private int receiverId;
	private double x;
	private double y;
	private double z;
	/**
	 * @return Returns the hubId.
	 */
	public int getHubId() {
		return hubId;
	}
	/**
	 * @param hubId The hubId to set.
	 */
	public void setHubId(int hubId) {
		this.hubId = hubId;
	}
	/**
	 * @return Returns the receiverId.
	 */
	public int getReceiverId() {
		return receiverId;
	}
	/**
	 * @param receiverId The receiverId to set.
	 */
	public void setReceiverId(int receiverId) {
		this.receiverId = receiverId;
	}
	/**
	 * @return Returns the x.
	 */
	public double getX() {
		return x;
	}
	/**
	 * @param x The x to set.
	 */
	public void setX(double x) {
		this.x = x;
	}
	/**
	 * @return Returns the y.
	 */
	public double getY() {
		return y;
	}
	/**
	 * @param y The y to set.
	 */
	public void setY(double y) {
		this.y = y;
	}
	/**
	 * @return Returns the z.
	 */
	public double getZ() {
		return z;
	}
	/**
	 * @param z The z to set.
	 */
	public void setZ(double z) {
		this.z = z;
	}

}
