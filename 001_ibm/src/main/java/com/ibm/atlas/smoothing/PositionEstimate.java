package com.ibm.atlas.smoothing;

import java.io.Serializable;

/**
 * The position a smoothing algorithm estimates from a tag's reported positions; extended
 * algorithms adjust single coordinates of it.
 */
public class PositionEstimate implements Serializable {
	private static final long serialVersionUID = 1;

	private double x;
	private double y;
	private double z;

	public PositionEstimate(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	/**
	 * Z has no setter, unlike x and y, so after construction only x and y can be adjusted.
	 */
	public double getZ() {
		return z;
	}

	public String toString() {
		return "(" + x + "," + y + "," + z + ")";
	}
}
