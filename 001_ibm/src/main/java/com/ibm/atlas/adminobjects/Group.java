package com.ibm.atlas.adminobjects;

import com.ibm.atlas.constant.RGBConstants;

import java.io.Serializable;

/**
 * This class represents a group.
 */
public class Group extends CommonObject implements Serializable {

    private static final long serialVersionUID = 924497847525643543L;

    static final String cpr = "Licensed Materials - Property of Sample Vendor\r\n" +
    "\r\n" +
    "(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n" +
    "\r\n" +
    "US Government Users Restricted Rights - Use, duplication or\r\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
    "Sample Vendor.\r\n";

    // Special group id's
    public static final int GROUPID_UNDEFINED = -1;
    
    private String groupName = null; 
    /**
     * Starts at -1, the same value as GROUPID_UNDEFINED, until an id is assigned.
     */
    private int groupId = GROUPID_UNDEFINED; 
    private String description = null; 
    /**
     * A fixed placeholder string is the default, so the schema is never null unless it is set to
     * null.
     */
    private String attributeSchema = "will be filled in future versions";
    /**
     * Each group starts from the shared default colour definition returned by
     * RGBConstants.getDefault().
     */
    private RGBConstants rgb = RGBConstants.getDefault(); 
    private boolean inheritColor = false;
    private String status="A";

    /**
     * Constructor without parameters.
     */
    public Group() {
        super();
    }
    
    /**
     * Constructor with parameters.
     * @param pGroupName The groupName to set 
     * @param pGroupId The groupId to set
     * @param pDescription The description to set
     */
    public Group(String pGroupName, int pGroupId, String pDescription){
        // This constructor leaves rgb, status, inheritColor and attributeSchema at their field
        // defaults.
        super();
        this.groupName = pGroupName;
        this.groupId = pGroupId;
        this.description = pDescription;
    }

    /**
     * @return groupId
     */
    public int getGroupId() {
        return groupId;
    }

    /**
     * @return groupName.
     */
    public String getGroupName() {
        return groupName;
    }

    /**
     * @return description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param pGroupId
     */
    public void setGroupId(int pGroupId) {
        this.groupId = pGroupId;
    }

    /**
     * @param pGroupName
     */
    public void setGroupName(String pGroupName) {
        this.groupName = pGroupName;
    }

    /**
     * @param pDescription
     */
    public void setDescription(String pDescription) {
        this.description = pDescription;
    }

    /**
     * Gets the attribute Schema of the group.
     *
     * @return Returns the attributeSchema.
     */
    public String getAttributeSchema() {
        return attributeSchema;
    }

    /**
     * Sets the attribute Schema.
     *
     * @param pAttributeSchema The attributeSchema to set.
     */
    public void setAttributeSchema(String pAttributeSchema) {
        this.attributeSchema = pAttributeSchema;
    }

    /**
     * Converts the Bean to a readable form.
     * @return The bean as string.
     */
    public String toString(){
        // super.toString() is appended both at the start and at the end, so the common fields show
        // twice.
        StringBuffer buf = new StringBuffer(super.toString());
        buf.append("groupID=");
        buf.append(groupId);
        buf.append(", groupName=");
        buf.append(groupName);
        buf.append(", rgb=");
        buf.append(rgb);
        buf.append(", description=");
        buf.append(description);
        buf.append(", attributeSchema=");
        buf.append(attributeSchema);
        buf.append(", status=");
        buf.append(status);
        buf.append(", ");
        buf.append(super.toString());
        return buf.toString();
    }
    
    /**
     * Getter for rgb colors of group.
     * @return RGBConstants 
     */
    public RGBConstants getRgb() {
        return rgb;
    }

    /**
     * Setter for rgb colors of group.
     * @param pRgb New rgb color definition.
     */
    public void setRgb(RGBConstants pRgb) {
        this.rgb = pRgb;
    }

    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    /**
     * Gets the inherit color.
     * @return The inherit color
     */
    public boolean isInheritColor() {
        return inheritColor;
    }
    /**
     * Set the inherit color.
     * @param pInheritColor True/false for inherit color.
     */
    public void setInheritColor(boolean pInheritColor) {
        this.inheritColor = pInheritColor;
    }
}
