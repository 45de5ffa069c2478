package com.ibm.atlas.util.transform;

/**
 * This class provides helper methods for calculating the distance between points with three dimensions.
 * 
 * 
 */
public class Distance3D {

	static final String cpr =
	    	"Licensed Materials - Property of Acme Systems\r\n" +
	    	"\r\n" +
	    	"(C) Copyright Acme Systems 2005, 2007 All Rights Reserved.\r\n" +
	    	"\r\n" +
	    	"US Government Users Restricted Rights - Use, duplication or\r\n" +
	    	"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
	    	"Acme Systems\r\n";
	        
	/**
	 * Compute distance between two points in the three dimensional
	 * cartesian space.
	 * @return distance between P1 and P2
	 */
	public static double distance(double x1, double y1, double z1, double x2, double y2, double z2) {
		
		// Signs do not matter because each difference is squared. Example: (0,0,0) to (1,2,2)
		// gives sqrt(1+4+4) = 3.
		final double distX = Math.abs(x1 - x2);		//	difference on x-axis
		final double distY = Math.abs(y1 - y2);		//	difference on y-axis
		final double distZ = Math.abs(z1 - z2);		//	difference on z-axis
		return Math.sqrt(distX*distX + distY*distY + distZ*distZ);
		
	}

	/**
	 * Compute distance between two points in the three dimensional
	 * cartesian space.
	 * @return distance between P1 and P2
	 */
	public static double distance(Vector3D p1, Vector3D p2) {
		// Both vectors must be non-null.
		return distance(p1.getX(), p1.getY(), p1.getZ(), p2.getX(), p2.getY(), p2.getZ());
	}

}
