/*
 * Carries one name, value and description triple, the element type that
 * AbstractObjClassDTO.toString expects in its metadata collection. It only stores the strings as
 * given and renders them in toString.
 */
package com.ibm.se.cmn.utils.dto;

import java.io.Serializable;

public class AbstractObjClassMetaDataDTO implements Serializable {

    public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009" +
        "  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with IBM Corp.";

    private String attributedescription;

    private String attributename;

    private String attributevalue;

    /**
     * @return the attributedescription
     */
    public String getAttributedescription() {
        return attributedescription;
    }

    /**
     * @param attributedescription
     *            the attributedescription to set
     */
    public void setAttributedescription(String attributedescription) {
        this.attributedescription = attributedescription;
    }

    /**
     * @return the attributename
     */
    public String getAttributename() {
        return attributename;
    }

    /**
     * @param attributename
     *            the attributename to set
     */
    public void setAttributename(String attributename) {
        this.attributename = attributename;
    }

    /**
     * @return the attributevalue
     */
    public String getAttributevalue() {
        return attributevalue;
    }

    /**
     * @param attributevalue
     *            the attributevalue to set
     */
    public void setAttributevalue(String attributevalue) {
        // The value is stored exactly as given. Unlike CategoryMetaDataDTO.setAttributevalue, no
        // SQL:: expansion and no database lookup happen here.
        this.attributevalue = attributevalue;
    }

    /**
     * Prints the name, then the value, then the description. Null fields appear as the text null
     * through string concatenation.
     */
    public String toString() {
        StringBuffer strbuffr = new StringBuffer();
        strbuffr.append(" AbstractObjectClassMetaDataDTO: ");
        strbuffr.append(" Attribute Name: " + this.getAttributename());
        strbuffr.append(" Attribute Value: " + this.getAttributevalue());
        strbuffr.append(" Attribute Description: " + this.getAttributedescription());
        return strbuffr.toString();

    }

}
