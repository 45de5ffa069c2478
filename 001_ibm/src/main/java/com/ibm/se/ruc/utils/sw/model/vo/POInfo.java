package com.ibm.se.ruc.utils.sw.model.vo;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The PO return object 
 */
public class POInfo extends VirtualObject {

    private static final long serialVersionUID = 6300283383051303001L;

    public static final String COPYRIGHT = "Licensed Materials - Property of Acme Holdings 5724-Y62 WebSphere Sensor Events (c) Copyright Acme Holdings 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Holdings.";

    private String PONumber;
    private boolean isAssortmentPO;
    private ArrayList<PrintData> tags;

    /**
     * Get the exported tags in when used in standard list (i.e. HashSet)
     */
    public HashSet<String> exportTagsSet() {
        HashSet<String> hs = new HashSet<String>();
        if (tags != null) {
            for (int i = 0; i < tags.size(); i++) {
                // A null entry in the tag list throws NullPointerException here.
                hs.add(tags.get(i).getEPCTAGDATA());
            }
            return hs;
        } else {
            return hs;
        }
    }

    /**
     * @param pONumber
     *            the pONumber to set
     */
    public void setPONumber(String pONumber) {
        PONumber = pONumber;
    }

    /**
     * @return the pONumber
     */
    public String getPONumber() {
        return PONumber;
    }

    /**
     * @param isAssortmentPO
     *            the isAssortmentPO to set
     */
    public void setAssortmentPO(boolean isAssortmentPO) {
        this.isAssortmentPO = isAssortmentPO;
    }

    /**
     * @return the isAssortmentPO
     */
    public boolean isAssortmentPO() {
        return isAssortmentPO;
    }

    /**
     * @param tags
     *            the tags to set
     */
    public void setTags(ArrayList<PrintData> tags) {
        // Keeps the caller's list itself, so later changes to it show up in this object.
        this.tags = tags;
    }

    /**
     * @return the tags
     */
    public ArrayList<PrintData> getTags() {
        return tags;
    }

}
