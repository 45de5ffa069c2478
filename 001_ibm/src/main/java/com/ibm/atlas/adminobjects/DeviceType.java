package com.ibm.atlas.adminobjects;

/**
 * This class represents a device type.
 */
public class DeviceType extends CommonObject {

    /**
     * Fixed serial version so serialized instances stay compatible while the field layout is
     * unchanged.
     */
    private static final long serialVersionUID = 207130108965037103L;

    static final String cpr = "Licensed Materials - Property of Sample Vendor\r\n" +
    "\r\n" +
    "(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n" +
    "\r\n" +
    "US Government Users Restricted Rights - Use, duplication or\r\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
    "Sample Vendor.\r\n";
    /**
     * Constant to determine the category of a simple device type. Simple device types
     * represents individual devices.
     *  */
    public static final int DEVICE_CATEGORY_SIMPLE = 0;
    /**
     * Constant to determine the category of a collective device type. Collective device types
     * represents container devices which can be assigned to child devices.
     *  */
    public static final int DEVICE_CATEGORY_COLLECTIVE = 1;

    /** The generated key */
    private int devTypeId;
    private String name = null;
    private String labelTemplate = null;
    private String description = null;
    private String attributeSchema = null;
    private String iconLink = null;
    /**
     * Defaults to "N", so a new device type is not collective until setAssignDevices is called
     * with another value.
     */
    private String assignDevices = "N";
    /**
     * Category and assignDevices are stored independently; setting one never updates the other,
     * and isCollectiveDevice reads only assignDevices.
     */
    private int category = DEVICE_CATEGORY_SIMPLE;

    /**
     * Gets the attributeSchema. The attributeSchema is a customizable part of a DeviceType.
     *
     * @return The attributeSchema.
     */
    public String getAttributeSchema() {
        return this.attributeSchema;
    }

    /**
     * Sets the attributeSchema.
     *
     * @param pAttributeSchema The attributeSchema to set.
     */
    public void setAttributeSchema(String pAttributeSchema) {
        this.attributeSchema = pAttributeSchema;
    }

    /**
     * Gets the devTypeId. The devTypeId is the database generated primary key.
     *
     * @return Returns the devTypeId.
     */
    public int getDevTypeId() {
        return devTypeId;
    }

    /**
     * Sets the devTypeId. The devTypeId is the database generated primary key.
     *
     * @param pDevTypeId The devTypeId to set.
     */
    public void setDevTypeId(int pDevTypeId) {
        // Plain assignment that leaves the change flag alone, unlike the tracked setters in
        // Devices.
        this.devTypeId = pDevTypeId;
    }

    /**
     * Gets the name. The name identifies the device type.
     *
     * @return Returns the name.
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the name. The name identifies the device type.
     *
     * @param pName The name to set.
     */
    public void setName(String pName) {
        this.name = pName;
    }

    /**
     * Gets the description. The description can store a longer description other than the template.
     *
     * @return The description
     */
    public String getDescription() {
    	return description;
    }
    
    /**
     * Sets the description. The description can store a longer description other than the template.
     *
     * @param pDescription The description to set.
     */
    public void setDescription(String pDescription) {
    	this.description = pDescription;
    }
    
    /**
     * Gets the label template. The label template is a template containing attribute names of a device type.
     * When displaying on a GUI the label will be dynamically generated based on the label template.
     *
     * @return Returns the labelTemplate.
     */
    public String getLabelTemplate() {
        return labelTemplate;
    }

    /**
     * Sets the label template. The label template is a template containing attribute names of a device type.
     * When displaying on a GUI the label will be dynamically generated based on the label template.
     *
     * @param pLabelTemplate The labelTemplate to set.
     */
    public void setLabelTemplate(String pLabelTemplate) {
        this.labelTemplate = pLabelTemplate;
    }

    /**
     * Gets the iconLink. Should link to an icon, which can be displayed in the
     * GUI to represent this device type .
     * @return The iconLink.
     */
    public String getIconLink() {
        return iconLink;
    }

    /**
     * Sets the iconLink. Should link to an icon, which can be displayed in the
     * GUI to represent this device type .
     * @param pIconLink The iconLink to set.
     */
    public void setIconLink(String pIconLink) {
        this.iconLink = pIconLink;
    }

    /**
     * The category of the device type. For valid values see the constants
     * <code>DEVICE_CATEGORY_...</code>.
     * @return Returns the category.
     * @see #DEVICE_CATEGORY_COLLECTIVE
     * @see #DEVICE_CATEGORY_SIMPLE
     */
    public int getCategory() {
        return category;
    }

    /**
     * Sets the category. For valid values see the constants <code>DEVICE_CATEGORY_...</code>.
     * @param pCategory The category to set.
     * @see #DEVICE_CATEGORY_COLLECTIVE
     * @see #DEVICE_CATEGORY_SIMPLE
     */
    public void setCategory(int pCategory) {
        // No range check is made, so values other than DEVICE_CATEGORY_SIMPLE and
        // DEVICE_CATEGORY_COLLECTIVE are stored as given.
        this.category = pCategory;
    }

    /**
     * Gets the assignDevices.
     *
     * @return Returns the assignDevices.
     */
    public String getAssignDevices() {
        return assignDevices;
    }

    /**
     * Sets the assignDevices. "Y" means Yes, "N" means No
     *
     * @param pAssignDevices whether collective devices are allowed
     */
    public void setAssignDevices(String pAssignDevices) {
        this.assignDevices = pAssignDevices;
    }

    /**
     * Checks if the current device type is a collective one or not.
     * @return <code>true</code> if the current device type is a collective one.
     *         <code>false</code> if not.
     */
    public boolean isCollectiveDevice() {
        // Any value other than exactly "N" counts as collective, including "Y", lower case "n" or
        // an empty string. A null assignDevices throws NullPointerException here, so
        // setAssignDevices(null) breaks this check.
        if (assignDevices.equals("N")) return false;
        else return true;
    }
}
