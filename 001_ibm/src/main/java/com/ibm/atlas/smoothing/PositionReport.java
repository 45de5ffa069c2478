package com.ibm.atlas.smoothing;

import java.io.Serializable;

/**
 * One reported position of a tag, as kept in a tag's history for the smoothing algorithms.
 */
public class PositionReport implements Serializable {
	private static final long serialVersionUID = 1;

	private double x;
	private double y;
	private double z;

	/**
	 * Leaves all coordinates at 0.0, and with no setters such a report stays at the origin.
	 */
	public PositionReport() {
	}

	public PositionReport(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public String toString() {
		return "(" + x + "," + y + "," + z + ")";
	}
}
