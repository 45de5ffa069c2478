package com.ibm.atlas.adminobjects;

import java.util.Comparator;

/**
 * 
 * This class is a java.util.Comparator implementation that can do the following:
 * 
 * Comparing SurfaceAreas based on the bounding area, from smallest to largest
 */
public class SurfaceAreaComparator implements Comparator
{
	static final String cpr = "Licensed Materials - Property of Example\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

    /** 
	 * Constructs an instance of the comparator.
	 */  
	public SurfaceAreaComparator() 
	{
		super();
	}

    /**
	 * Compares two SurfaceAreas based on their bounding area.  Returns -1 if <emp>o1</emp> has less
     * area than the other surface area, 1 if it has more area, and 0 if the sizes are equal 
     * @throws ClassCastException - if the arguments' types prevent them from being compared by
	 * this Comparator.  That is, o1 or o2 is not a SurfaceArea.
	 */
	public int compare(Object o1, Object o2) 
	{
        double area1;
        double area2;
            
        // A null argument, or one that is not a SurfaceArea, fails here.
        area1 = ((SurfaceArea)o1).getBoundingArea();    
        area2 = ((SurfaceArea)o2).getBoundingArea();    

        // Explicit comparisons avoid casting a double difference to int, which would turn a gap
        // such as 0.4 into 0. A NaN area compares equal to everything. Empty surfaces, with area
        // 0, sort first.
        return area1 < area2 ? -1 : (area1 > area2 ? 1 : 0);
	}
}
