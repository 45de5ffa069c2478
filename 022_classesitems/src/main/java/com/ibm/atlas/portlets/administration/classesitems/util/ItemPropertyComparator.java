package com.ibm.atlas.portlets.administration.classesitems.util;

import com.ibm.atlas.event.base.TItemProperty;

import java.util.Comparator;

/**
 * Class ItemPropertyComparator implements the interface Comparator to enable
 * sorting of a list of TItemProperty objects by their attribute order.
 */
public class ItemPropertyComparator implements Comparator {
    final static String cpr
            = "Licensed Materials - Property of IBM\r\n" + "\r\n"
              + "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n"
              + "\r\n" + "US Government Users Restricted Rights - Use, duplication or\r\n"
              + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
              + "IBM Corp.\r\n";

    /**
     * Singleton instance
     */
    private static ItemPropertyComparator instance;

    /**
     * Lazily created without synchronization, so two threads may each create an instance; both
     * behave the same.
     */
    public static ItemPropertyComparator getInstance() {
        if (instance == null) {
            instance = new ItemPropertyComparator();
        }
        return instance;
    }

    /**
     * Compares its two arguments for order. Returns a negative integer, zero,
     * or a positive integer as the first argument is less than, equal to, or
     * greater than the second. Undefined positions are sorted last.
     * @param o1 The first object to be compared.
     * @param o2 The second object to be compared.
     * @return a negative integer, zero, or a positive integer as the first
     *         argument is less than, equal to, or greater than the second.
     * @throws ClassCastException - if an argument is not a TItemProperty.
     */
    public int compare(Object o1, Object o2) {
        // let the Integer objects be compared for natural order
        TItemProperty prop1 = (TItemProperty) o1;
        TItemProperty prop2 = (TItemProperty) o2;
        // Properties without an order are sorted after all with one, and two without an order
        // compare equal.
        Integer attOrder1 = prop1.getAttOrder();
        Integer attOrder2 = prop2.getAttOrder();
        // take care of possibly undefined positions
        if (attOrder1 == null && attOrder2 == null) {
            return 0;
        } else if (attOrder1 == null) {
            return 1;
        } else if (attOrder2 == null) {
            return -1;
        }
        // Compares numeric values, so 2 sorts before 10.
        return attOrder1.compareTo(attOrder2);
    }

    /**
     * Checks whether two TItemProperty objects have equal attributes.
     * @param o1 The first object to be compared.
     * @param o2 The second object to be compared.
     * @return true, if both are instances of type TItemProperty and their
     *         attributes are equal. False in any other case
     */
    public boolean equals(Object o1, Object o2) {
        if ((o1 instanceof TItemProperty) && (o2 instanceof TItemProperty)) {
            TItemProperty prop1 = (TItemProperty) o1;
            TItemProperty prop2 = (TItemProperty) o2;
            return prop1.getAttribute().equals(prop2.getAttribute());
        } else {
            return false;
        }
    }
}
