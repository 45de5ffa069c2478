package com.ibm.atlas.adminobjects;

import java.io.Serializable;

/**
 * Tag Information needed for the distributed ECM
 */
public class ExtendedTagInfo implements Serializable{

    /**
     * Does not extend CommonObject, so it has no change flags; it is only a serializable carrier
     * of three strings.
     */
    private static final long serialVersionUID = -2471028590302594208L;

    static final String cpr = "Licensed Materials - Property of Sample Vendor\r\n" +
    "\r\n" +
    "(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n" +
    "\r\n" +
    "US Government Users Restricted Rights - Use, duplication or\r\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
    "Sample Vendor.\r\n";

    /**
     * Id of the tag
     */
    private String tagId = null;

    /**
     * Category of the tag
     */
    private String tagCategory = null;

    /**
     * slot number of user, device ID etc
     */
    private String tagOwnerDetails = null;

    
    
    /**
     * Instantiates a new extended tag info object.
     * 
     * @param tagId
     * @param tagCategory
     * @param tagOwnerDetails
     */
    public ExtendedTagInfo(String tagId, String tagCategory, String tagOwnerDetails){
        // Values are stored as given, with no null checks, so any of the three may be null.
        this.tagId = tagId;
        this.tagCategory = tagCategory;
        this.tagOwnerDetails = tagOwnerDetails;
    }


    /**
     * Gets the category of the tag.
     * 
     * @return tagCategory
     */
    public String getTagCategory() {
        return tagCategory;
    }

    /**
     * Sets the category of the tag.
     * 
     * @param pTagCategory
     */
    public void setTagCategory(String pTagCategory) {
        this.tagCategory = pTagCategory;
    }

    /**
     * Gets the ID of the tag
     * 
     * @return tagId
     */
    public String getTagId() {
        return tagId;
    }

    /**
     * Sets the ID of the tag
     * 
     * @param pTagId 
     */
    public void setTagId(String pTagId) {
        this.tagId = pTagId;
    }

    /**
     * Gets the slot number of user, device ID etc
     * @return tagOwnerDetails
     */
    public String getTagOwnerDetails() {
        return tagOwnerDetails;
    }

    /**
     * Sets the slot number of user, device ID etc
     * @param pTagOwnerDetails 
     */
    public void setTagOwnerDetails(String pTagOwnerDetails) {
        // Free text, stored as given; its format is defined by whoever fills it.
        this.tagOwnerDetails = pTagOwnerDetails;
    }
    
}
