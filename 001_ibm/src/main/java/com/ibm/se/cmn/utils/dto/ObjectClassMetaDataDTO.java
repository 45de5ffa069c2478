/*
 * Serializable name, value and description triple for one metadata attribute of an object class,
 * with plain accessors. ObjectClassDTO keeps a collection of these and prints each one through the
 * toString here.
 */
package com.ibm.se.cmn.utils.dto;

import java.io.Serializable;

/**
 * This class is used as DTO to populate object class meta  data informations
 */
public class ObjectClassMetaDataDTO implements Serializable {

	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor " +
	"5724-Y62 " +
	"WebSphere Sensor Events " +
	"(c) Copyright Example Vendor Ltd. 2009  " +
	"All rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

	/**
	 * All three fields start null and stay so until their setters run. Nothing here validates or
	 * trims the values.
	 */
	private String attributename;
	private String attributevalue;
	private String attributedescription;



	public String getAttributedescription() {
		return attributedescription;
	}

	public void setAttributedescription(String attributedescription) {
		this.attributedescription = attributedescription;
	}

	public String getAttributename() {
		return attributename;
	}

	public void setAttributename(String attributename) {
		this.attributename = attributename;
	}
	public String getAttributevalue() {
		return attributevalue;
	}

	public void setAttributevalue(String attributevalue) {
		this.attributevalue = attributevalue;
	}
	/**
	 * Each field is joined into the text by string concatenation, so an unset field appears as the
	 * word null rather than being skipped.
	 */
	public String toString() {
		StringBuffer strbuffr = new StringBuffer();
		strbuffr.append(" ObjectClassMetaDataDTO: ");		
		strbuffr.append( " Attribute Name: " + this.getAttributename());	
		strbuffr.append( " Attribute Value: " + this.getAttributevalue());	
		strbuffr.append( " Attribute Description: " + this.getAttributedescription());		
		return(strbuffr.toString());
	}

}
