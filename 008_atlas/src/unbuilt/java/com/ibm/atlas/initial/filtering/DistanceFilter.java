/*
 * Decides whether a tag has moved far enough between two readings to count as movement, using two
 * thresholds set at construction. The coordinate and vector overloads compare the distance against
 * maxToleratedMovement only. The CurrentTag overload first skips tag types that isReliable
 * rejects, then picks the threshold from the current tag's stationary value and may raise that
 * value.
 */
package com.ibm.atlas.initial.filtering;

import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.logging.AtlasLogger;
import com.ibm.atlas.util.transform.Distance3D;
import com.ibm.atlas.util.transform.Vector3D;

public class DistanceFilter
{
	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Vendor\r\n";

	private static final AtlasLogger logger = AtlasLogger
			.getLogger(DistanceFilter.class);

	/**
	 * Threshold used by the CurrentTag overload when the current tag's stationary value is zero or
	 * negative.
	 */
	private double maxUnrecognizedMovement = Double.NaN;

	private double maxToleratedMovement = Double.NaN;

	public DistanceFilter(double maxUnrecognizedMovement,
			double maxToleratedMovement)
	{
		this.maxUnrecognizedMovement = maxUnrecognizedMovement;
		this.maxToleratedMovement = maxToleratedMovement;
	}

	public boolean doesMovementExceedTolerance(double x1, double y1, double z1,
			double x2, double y2, double z2)
	{
		// Strictly greater: a distance equal to the tolerance does not count as movement.
		if (Distance3D.distance(x1, y1, z1, x2, y2, z2) > maxToleratedMovement)
		{
			return true;
		}
		return false;
	}

	public boolean doesMovementExceedTolerance(Vector3D p1, Vector3D p2)
	{
		if (Distance3D.distance(p1, p2) > maxToleratedMovement)
		{
			return true;
		}
		return false;
	}

	public boolean doesMovementExceedTolerance(CurrentTag last,
			CurrentTag current)
	{
		char currentTagType = current.getTagType();
		if (!isReliable(currentTagType))
		{
			return false;
		}

		// A stationary value of zero or below selects the maxUnrecognizedMovement threshold and
		// leaves the tag unchanged.
		if (current.getStationary() <= 0)
		{
			if (Distance3D.distance(last.getX(), last.getY(), last.getZ(),
					current.getX(), current.getY(), current.getZ()) > maxUnrecognizedMovement)
			{
				return true;
			}
			return false;
		}

		boolean ret = Distance3D.distance(last.getX(), last.getY(), last
				.getZ(), current.getX(), current.getY(), current.getZ()) > maxToleratedMovement;
		if (ret)
		{
			// Mutates the caller's tag: a stationary value of 5 becomes 1005 when movement beyond
			// maxToleratedMovement is found.
			current.setStationary(current.getStationary() + 1000);
		}
		return ret;
	}

	public static void main(String[] args)
	{
		Vector3D p1 = new Vector3D(0.0, 0.0, 0.0);
		Vector3D p2 = new Vector3D(-1.0, -2.0, -3.0);
		// With tolerance 2.0, "moved" is printed only if the distance from the origin to (-1, -2,
		// -3) is above 2.0.
		DistanceFilter df = new DistanceFilter(1.0, 2.0);
		System.out.println("Distance between " + p1.toString() + " and "
				+ p2.toString() + " is " + Distance3D.distance(p1, p2));
		System.out.println("Item has "
				+ (df.doesMovementExceedTolerance(p1, p2) ? "" : "NOT ")
				+ "moved");
	}

	// Tags of these types are not trusted for movement detection
	private boolean isReliable(char currentTagType)
	{
		boolean result = true;
		switch (currentTagType)
		{
		case '0':
			result = false;
			break;
		case '3':
			result = false;
			break;
		case '6':
			result = false;
			break;
		case '9':
			result = false;
			break;
		case '2':
			result = false;
			break;
		case 'U':
			result = false;
			break;
		default:
			result = true;
			break;
		}
		return result;
	}
}
