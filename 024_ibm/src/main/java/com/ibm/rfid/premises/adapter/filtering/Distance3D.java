package com.ibm.rfid.premises.adapter.filtering;

/**
 * This class encapsulates computations of distances in 3 dimensional space.
 * Metric: distance = sqrt (x^2 + y^2 + z^2)
 */
public class Distance3D {
	/**
	 * The copyright string for this library.
	 */
	static final String cpr = "Licensed Materials - Property of Acme\r\n\r\n" + 
	"(C) Copyright Acme Ltd. 2005, 2007 All Rights Reserved.\r\n\r\n" +
	"US Government Users Restricted Rights - Use, duplication or\r\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
	"Acme Ltd.\r\n";

	/**
	 * Calculates distance between 2 objects based on their coordinates.
	 * 
	 * @param x1 coordinate x1
	 * @param y1 coordinate y1
	 * @param z1 coordinate z1
	 * @param x2 coordinate x2
	 * @param y2 coordinate y2
	 * @param z2 coordinate z2
	 * 
	 * @return The distance between two points in 3-D space, represented by a coordinates (x1, y1, z1), and (x2, y2, z2). 
	 * All measurements are expected to be in meters.
	 */
	static public double distance(double x1, double y1, double z1, double x2, double y2, double z2) {
		// Each axis difference is squared below, so its sign does not matter. For example, (0,0,0)
		// and (1,2,2) give sqrt(1+4+4) = 3.
		double distX = java.lang.Math.abs(x1 - x2);
		double distY = java.lang.Math.abs(y1 - y2);
		double distZ = java.lang.Math.abs(z1 - z2);
		// The result is never negative. It is zero only when all three coordinates match, and it
		// is in the same unit as the inputs.
		return java.lang.Math.sqrt(distX * distX + distY * distY + distZ * distZ);
	}
}
