package com.ibm.atlas.initial.filtering;

import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.util.transform.Distance3D;
import com.ibm.atlas.util.transform.Vector3D;

/**
 * Filter used to determine if the movement of the tag exceeds the device universe parameters.
 */
public class DistanceFilter {
	
	static final String cpr = 
	"Licensed Materials - Property of IBM\r\n\r\n" +
	"(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\n" +
	"US Government Users Restricted Rights - Use, duplication or\r\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\r\n"  +
	"IBM Corp.\r\n";

	private double maxUnrecognizedMovement = Double.NaN;
	private double maxToleratedMovement = Double.NaN;
	
	public DistanceFilter(double maxUnrecognizedMovement, double maxToleratedMovement) {	
		this.maxUnrecognizedMovement = maxUnrecognizedMovement;
		this.maxToleratedMovement = maxToleratedMovement;		
	}
	
	public boolean doesMovementExceedTolerance(double x, double y, double z,
		double x0, double y0, double z0) {
		// The test is strict, so a distance exactly equal to the limit does not count as movement.
		if(Distance3D.distance(x, y, z, x0, y0, z0) > maxToleratedMovement) return true;
		return false;		
	}

	public boolean doesMovementExceedTolerance(Vector3D p1, Vector3D p2) {
		if(Distance3D.distance(p1, p2) > maxToleratedMovement) return true;
		return false;		
	}

	public boolean doesMovementExceedTolerance(CurrentTag last, CurrentTag current) {
		// Tag types rejected by isReliable never report movement, whatever the distance.
		if(!isReliable(current.getTagType())) return false;
		// A stationary value of zero or below selects the unrecognized-movement limit instead of
		// the tolerated one.
		if(current.getStationary() <= 0) {			
			if(Distance3D.distance(last.getX(), last.getY(), last.getZ(),
				current.getX(), current.getY(), current.getZ()) > maxUnrecognizedMovement) return true;
			return false;
		}
		boolean ret = Distance3D.distance(last.getX(), last.getY(), last.getZ(),
			current.getX(), current.getY(), current.getZ()) > maxToleratedMovement;
		// Side effect on the caller's tag: each call that exceeds the limit adds another 1000 to
		// its stationary value.
		if(ret) current.setStationary(current.getStationary() + 1000);
		return ret;
	}

	public static void main(String args[]) {
	
		Vector3D p1 = new Vector3D(0.0, 0.0, 0.0);
		Vector3D p2 = new Vector3D(-1.0, -2.0, -3.0);

		// With limits 1 and 2, the distance from the origin to (-1,-2,-3) is sqrt(14), about 3.74,
		// which exceeds 2, so "moved" is printed.
		DistanceFilter df = new DistanceFilter(1, 2);
		
		System.out.println("Distance between "+p1.toString()+" and "+p2.toString()+
			" is "+Distance3D.distance(p1, p2));
		System.out.println("Item has "+(df.doesMovementExceedTolerance(p1, p2) ? "" : "NOT ")+"moved");
	}
	
	/**
	 * For example, '3' returns false and 'A' returns true; any character not listed counts as
	 * reliable.
	 */
	private boolean isReliable(char currentTagType) {
		boolean result = true;

		switch (currentTagType)
		{
		case '0' :
		case '2' :
		case '3' :
		case '6' :
		case '9' :
		case 'U' :
		result = false;
		}
		return result; 		
	}

}
