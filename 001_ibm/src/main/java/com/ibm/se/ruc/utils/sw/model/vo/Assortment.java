/*
 * Holds an assortment's TAGID and ASSORTMENTTYPE as a VirtualObject value, with a merge that takes
 * only the type from another Assortment.
 */
package com.ibm.se.ruc.utils.sw.model.vo;

public class Assortment extends VirtualObject {
    private static final long serialVersionUID = 1L;

    public static final String COPYRIGHT = "Licensed Materials - Property of Acme Holdings 5724-Y62 WebSphere Sensor Events (c) Copyright Acme Holdings 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Holdings.";

    private String TAGID;
    private String ASSORTMENTTYPE;

    public String getTAGID() {
        return this.TAGID;
    }

    public void setTAGID(String tagid) {
        this.TAGID = tagid;
    }

    public String getASSORTMENTTYPE() {
        return this.ASSORTMENTTYPE;
    }

    public void setASSORTMENTTYPE(String assortmenttype) {
        this.ASSORTMENTTYPE = assortmenttype;
    }

    public boolean merge(VirtualObject vo) {
        /*
         * nothing to merge from, so no merge required return true
         */
        if (vo == null) {
            return true;
        }
        if (vo instanceof Assortment) {
            Assortment assortment = (Assortment) vo;
            // Only a non-null ASSORTMENTTYPE overwrites this one; TAGID is never read from the
            // source, so merging keeps this object's own tag.
            if (assortment.getASSORTMENTTYPE() != null) ASSORTMENTTYPE = assortment.getASSORTMENTTYPE();
            return true;
        }
        // Any other VirtualObject subtype is refused with false and leaves this object unchanged.
        return false;
    }

}
