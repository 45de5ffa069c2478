/*
 * Computes the straight-line Euclidean distance between two 3D points, given as six coordinates or
 * as two Vector3D objects that the second overload unpacks into the first.
 */
package com.ibm.atlas.util.transform;

public class Distance3D
{
	static final String cpr = "Licensed Materials - Property of Example Corp\r\n" + "\r\n" + 
		"(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n" + 
		"\r\n" + 
		"US Government Users Restricted Rights - Use, duplication or\r\n" + 
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" + 
		"Example Corp.\r\n";
	
	public Distance3D()
	{
	}

	public static double distance(double x1, double y1, double z1, double x2, double y2, double z2)
	{
		double dx = Math.abs(x1 - x2);
		double dy = Math.abs(y1 - y2);
		double dz = Math.abs(z1 - z2);
		// For example, (0,0,0) and (1,2,2) give 1+4+4=9, whose square root is 3.
		return Math.sqrt((dx * dx + dy * dy + dz * dz));
	}

	public static double distance(Vector3D p1, Vector3D p2)
	{
		return distance(p1.getX(), p1.getY(), p1.getZ(), p2.getX(), p2.getY(), p2.getZ());
	}
}
