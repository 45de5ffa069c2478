/*
 * Serializable bean that pairs a long EPC item reference with an int category ID, built on
 * CommonObject. Its two fields are set either through one of two constructors or through plain
 * setters, and the getters return them as stored, with no checks in either direction.
 */
package com.ibm.atlas.adminobjects;

import java.io.Serializable;

public class EPC2Category  extends CommonObject implements Serializable {
    private static final long serialVersionUID = -7037116329499368570L;

    static final String cpr = "Licensed Materials - Property of Sample Vendor\r\n" +
        "\r\n" +
        "(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n" +
        "\r\n" +
        "US Government Users Restricted Rights - Use, duplication or\r\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
        "Sample Vendor.\r\n";
    
    /**
     * The no-argument constructor stores -1 in both fields. The two-argument constructor and the
     * setters store whatever they are given, -1 included, so -1 alone does not prove an instance
     * was built empty.
     */
    private long epcItemReference;
    private int categoryID;


    /**
     * Constructor without parameter.
     */
    public EPC2Category() {
        super();
        epcItemReference = -1;
        categoryID = -1;
    }

    /**
     * Constructor with parameter. Both parameters are mandatory.
     *
     * @param epcItemReference
     * @param deviceCategoryId
     */
    public EPC2Category(long epcItemReference, int deviceCategoryId) {
        this.epcItemReference = epcItemReference;
        this.categoryID = deviceCategoryId;
    }


    public int getCategoryID() {
        return this.categoryID;
    }

    public void setCategoryID(int deviceCategoryId) {
        this.categoryID = deviceCategoryId;
    }

    public long getEpcItemReference() {
        return this.epcItemReference;
    }

    public void setEpcItemReference(long epcItemReference) {
        this.epcItemReference = epcItemReference;
    }
}
