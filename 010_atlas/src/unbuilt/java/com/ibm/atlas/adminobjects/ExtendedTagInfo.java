/*
 * Serializable holder for a tag's id, category and owner details as three strings, all set at
 * construction and each replaceable through its own setter.
 */
package com.ibm.atlas.adminobjects;

import java.io.Serializable;

public class ExtendedTagInfo implements Serializable {

   final static String cpr =
	 "Licensed Materials - Property of Sample Vendor"
	 + "\r\n"
	 + "\r\n"
	 + "(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved."
	 + "\r\n"
	 + "\r\n"
	 + "US Government Users Restricted Rights - Use, duplication or"
	 + "\r\n"
	 + "disclosure restricted by GSA ADP Schedule Contract with"
	 + "\r\n"
	 + "Sample Vendor."
	 + "\r\n";

   private String tagId=null;
   
   private String tagCategory=null;
    
        
   private String tagOwnerDetails=null;
   
   /**
    * As the only constructor, it requires all three values when the object is created; null
    * arguments are stored as given.
    */
   public ExtendedTagInfo(String tagId,String tagCategory,String tagOwnerDetails){
	
	this.tagId=tagId;
	this.tagCategory=tagCategory;
	this.tagOwnerDetails=tagOwnerDetails;
	
   }
   
   public String getTagCategory() {
		return tagCategory;
	}
	public void setTagCategory(String tagCategory) {
		this.tagCategory = tagCategory;
	}
	public String getTagId() {
		return tagId;
	}
	public void setTagId(String tagId) {
		this.tagId = tagId;
	}
	public String getTagOwnerDetails() {
		return tagOwnerDetails;
	}
	public void setTagOwnerDetails(String tagOwnerDetails) {
		this.tagOwnerDetails = tagOwnerDetails;
	}
	/**
	 * A fixed version id keeps serialized instances readable while the field names and types stay
	 * the same.
	 */
	private static final long serialVersionUID = -2471028590302594208L;
}
