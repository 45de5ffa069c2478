package com.ibm.atlas.portlets.administration.classesitems.util;

import com.ibm.atlas.util.ItemPropertyStyle;

import java.util.Comparator;

/**
 * Orders item property styles by ascending attribute order.
 */
public class ItemPropertyStyleComparator implements Comparator {
    final static String cpr
            = "Licensed Materials - Property of IBM\r\n" + "\r\n"
              + "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n"
              + "\r\n" + "US Government Users Restricted Rights - Use, duplication or\r\n"
              + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
              + "IBM Corp.\r\n";

    /**
     * Singleton instance
     */
    private static ItemPropertyStyleComparator instance;

    /**
     * Return singleton instance of this class.
     * @return  Singleton instance.
     */
    public static ItemPropertyStyleComparator getInstance() {
        if (instance == null) {
            instance = new ItemPropertyStyleComparator();
        }
        return instance;
    }

    /**
     * Compares its two arguments by attribute order. Returns 0 if either
     * argument is not an ItemPropertyStyle.
     * @param o1 the first object to be compared.
     * @param o2 the second object to be compared.
     * @return -1 if first object is less than second one,
     *  0 if equals, +1 if greater than.
     */
    public int compare(Object o1, Object o2) {
        // A non-style argument compares equal to everything, which can leave a sort order
        // undefined when lists mix types.
        if ((o1 instanceof ItemPropertyStyle)
                && (o2 instanceof ItemPropertyStyle))
        {
            // compare the attribute positions
            int o1Pos = ((ItemPropertyStyle) o1).getAttOrder();
            int o2Pos = ((ItemPropertyStyle) o2).getAttOrder();
            // Uses explicit comparisons rather than subtraction, so very large or negative orders
            // cannot overflow.
            if (o1Pos < o2Pos) {
                return -1;
            } else if (o1Pos > o2Pos) {
                return +1;
            }
        }
        return 0;
    }

    /**
     * Checks whether two ItemPropertyStyle objects have the same attribute
     * order.
     * @param o1 the first object to be compared.
     * @param o2 the second object to be compared.
     * @return true only if both are ItemPropertyStyle objects with the same
     *  attribute order.
     */
    public boolean equals(Object o1, Object o2) {
        if ((o1 instanceof ItemPropertyStyle)
                && (o2 instanceof ItemPropertyStyle))
        {
            if (((ItemPropertyStyle) o1).getAttOrder()
                    == ((ItemPropertyStyle) o2).getAttOrder())
            {
                return true;
            }
        }
        return false;
    }
}
