package com.ibm.atlas.adminobjects;

import java.util.Comparator;

/**
 * Orders SurfaceArea objects by bounding-box area, smallest first.
 */
public class SurfaceAreaComparator implements Comparator {
	
	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n" +
	"(C) Copyright Example Vendor Inc. 2005, 2007 All Rights Reserved.\r\n\r\n" +
	"US Government Users Restricted Rights - Use, duplication or\r\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
	"Example Vendor Inc.\r\n";

	/**
	 * Compares two SurfaceArea objects by their bounding area.
	 * @throws ClassCastException if an argument is not a SurfaceArea object
	 * @param o1 first SurfaceArea object to compare 
	 * @param o2 second SurfaceArea object to compare 
	 * @return -1 if 1st area < 2nd area, 1 if 1st area > 2nd area, 0 if 1st area
	 * == 2nd area 
	 */
	@Override
	public int compare(Object o1, Object o2)
	{
		// Any other type throws ClassCastException; null throws NullPointerException.
		double area1 = ( (SurfaceArea) o1).getBoundingArea();
		double area2 = ( (SurfaceArea) o2).getBoundingArea();

		if (area1 < area2) {
			return -1;
		}
		if (area1 > area2) {
			return 1;
		}
		// Equal areas and NaN against anything both compare as 0, so NaN breaks the ordering
		// contract in sorts.
		return 0;
	}

}
