/*
 * Carries one inventory row's ID, TAGID, ISCONTAINER and ISASSORTMENT ints, CONTAINERTAGID, STATUS
 * and ITEMNAME, and folds updates from another Inventory in through merge. Unset values use
 * sentinels: -1 for ID and the two ints, empty string for STATUS and ITEMNAME, and null for the
 * tag fields. merge relies on those sentinels to tell which source fields carry data.
 */
package com.ibm.se.ruc.utils.sw.model.vo;

/**
 * This is the returned Inventory data model
 */
public class Inventory extends VirtualObject {

    private static final long serialVersionUID = 1L;

    public static final String COPYRIGHT = "Licensed Materials - Property of Acme Holdings 5724-Y62 WebSphere Sensor Events (c) Copyright Acme Holdings 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Holdings.";

    private long ID = -1;
    private String TAGID;
    /**
     * -1 means not set; merge copies only values of 0 or more, so a source left at -1 never
     * overwrites a set value here.
     */
    private int ISCONTAINER = -1;
    private int ISASSORTMENT = -1;
    private String CONTAINERTAGID;
    private String STATUS = "";
    private String ITEMNAME = "";

    public long getID() {
        return ID;
    }

    public void setID(long id) {
        ID = id;
    }

    public String getTAGID() {
        return TAGID;
    }

    public void setTAGID(String tagid) {
        TAGID = tagid;
    }

    public int getISCONTAINER() {
        return ISCONTAINER;
    }

    public void setISCONTAINER(int iscontainer) {
        ISCONTAINER = iscontainer;
    }

    public int getISASSORTMENT() {
        return ISASSORTMENT;
    }

    public void setISASSORTMENT(int isassortment) {
        ISASSORTMENT = isassortment;
    }

    public String getCONTAINERTAGID() {
        return CONTAINERTAGID;
    }

    public void setCONTAINERTAGID(String containertagid) {
        CONTAINERTAGID = containertagid;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String status) {
        STATUS = status;
    }

    public boolean merge(VirtualObject vo) {
        /*
         * nothing to merge from, so no merge required return true
         */
        if (vo == null) {
            return true;
        }
        if (vo instanceof Inventory) {
            Inventory inventory = (Inventory) vo;
            // ID is never copied, so the target keeps its own ID whatever the source holds.
            if (inventory.getTAGID() != null) TAGID = inventory.getTAGID();
            if (inventory.getISCONTAINER() >= 0) ISCONTAINER = inventory.getISCONTAINER();
            if (inventory.getISASSORTMENT() >= 0) ISASSORTMENT = inventory.getISASSORTMENT();
            if (inventory.getCONTAINERTAGID() != null) CONTAINERTAGID = inventory.getCONTAINERTAGID();
            // STATUS and ITEMNAME start as empty strings, not null, so a fresh source still
            // overwrites them with ""; only a source value set to null is skipped.
            if (inventory.getSTATUS() != null) STATUS = inventory.getSTATUS();
            if (inventory.getITEMNAME() != null) ITEMNAME = inventory.getITEMNAME();
            return true;
        }
        return false;
    }

    /**
     * @return the ITEMNAME
     */
    public String getITEMNAME() {
        return ITEMNAME;
    }

    /**
     * @param itemname the ITEMNAME to set
     */
    public void setITEMNAME(String itemname) {
        ITEMNAME = itemname;
    }
}
