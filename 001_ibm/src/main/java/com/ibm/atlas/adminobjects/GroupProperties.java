/*
 * Serializable bean for one property of a group, extending CommonObject. It holds the group id it
 * belongs to plus four strings: an attribute, its type, a value and a comperator. Every field is
 * read and written through a plain getter or setter, and none of them validates, converts or
 * compares the strings.
 */
package com.ibm.atlas.adminobjects;

import java.io.Serializable;

/** This class defines the behaviour of GroupProperties Bean.
 *
 */
public class GroupProperties extends CommonObject implements Serializable {

    private static final long serialVersionUID = -1150257016843229394L;

    static final String cpr = "Licensed Materials - Property of Sample Vendor\r\n" +
    "\r\n" +
    "(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n" +
    "\r\n" +
    "US Government Users Restricted Rights - Use, duplication or\r\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
    "Sample Vendor.\r\n";

    /**
     * grpId starts at 0 and the four strings at null. An instance that is never filled therefore
     * reports group 0 and null for each of attribute, type, value and comperator.
     */
    private int grpId = 0;
    private String attribute = null;
    private String type = null;
    private String value = null;
    /**
     * Stored exactly as passed to setComperator; nothing here checks it against the value or type.
     */
    private String comperator = null;


    /**
     * @return attribute
     */
    public String getAttribute() {
        return attribute;
    }

    /**
     * @return comperator
     */
    public String getComperator() {
        return comperator;
    }

    /**
     * @return grpId
     */
    public int getGrpId() {
        return grpId;
    }

    /**
     * @return type
     */
    public String getType() {
        return type;
    }

    /**
     * @return value
     */
    public String getValue() {
        return value;
    }


    /**
     * @param pAttribute
     */
    public void setAttribute(String pAttribute) {
        this.attribute = pAttribute;
    }

    /**
     * @param pComperator
     */
    public void setComperator(String pComperator) {
        this.comperator = pComperator;
    }

    /**
     * @param pGrpId
     */
    public void setGrpId(int pGrpId) {
        this.grpId = pGrpId;
    }

    /**
     * @param pType
     */
    public void setType(String pType) {
        this.type = pType;
    }

    /**
     * @param pValue
     */
    public void setValue(String pValue) {
        this.value = pValue;
    }
}
