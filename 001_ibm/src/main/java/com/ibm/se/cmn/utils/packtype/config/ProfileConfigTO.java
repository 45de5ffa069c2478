package com.ibm.se.cmn.utils.packtype.config;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *         The TO (Transfer Object) to hold the packtype profile configuration.
 */
public class ProfileConfigTO implements Serializable {

	public static final String COPYRIGHT = "Licensed Materials - Property of Acme 5724-Y62 " +
			"WebSphere Sensor Events (c) Copyright Acme Inc. 2005, 2009  "+
    		"All rights reserved. US Government Users Restricted Rights " +
    		"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
    		"Contract with Acme Inc.";

	/**
     * The name of the Profile.
     * 
     */
    private String name = null;

    /**
     * The description of the PackType.
     * 
     */
    private String description = null;

    /**
     * The action to be applied.
     * 
     */
    private String actionStr = null;

    /**
     * The company prefix associated with the configuration. Can be <code>null</code>.
     * 
     */
    private String companyPrefix = null;

    /**
     * The packtype names associated with the profile.
     * 
     */
    private ArrayList packagingTypeNamesList = null;

    /**
     * The names of the rest of profiles.
     * 
     */
    private ArrayList profileNameArrayList = new ArrayList();

	/**
	 * This fixed serial version keeps serialized forms compatible, so keep it when the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 2193513845690724074L;

    
    /**
     * Constructor
     * Initialize the class.
     */
    public ProfileConfigTO() {

        // Empty
    }


    /**
     * Constructor with parameters
     * Stores the parameters in private memebers.
     * Leaves company prefix <code>null</code>.
     * @param profileName
     * @param description
     * @param packTypeNamesArrayList
     */
    public ProfileConfigTO(String profileName, String description, ArrayList packTypeNamesArrayList) {

        // The name is assigned directly while the other fields go through their setters, so a
        // subclass override of setName is not called here.
        this.name = profileName;

        setDescription(description);

        // The list is kept by reference, not copied.
        setPackagingTypeNamesList(packTypeNamesArrayList);

    }


    /**
     * Constructor with parameters
     * Stores the parameters in private memebers.
     * @param profileName
     * @param description
     * @param companyPrefix
     * @param packTypeNamesArrayList
     */
    public ProfileConfigTO(String profileName, String description, String companyPrefix,
            ArrayList packTypeNamesArrayList) {

        this.name = profileName;

        setDescription(description);

        // The company prefix may be null, which matches the state left by the three-argument
        // constructor.
        setCompanyPrefix(companyPrefix);

        setPackagingTypeNamesList(packTypeNamesArrayList);
    }


    /**
     * Gets the description of the PackType.
     * 
     * @return the description of the PackType
     */
    public String getDescription() {

        return description;
    }


    /**
     * Sets the description of the PackType.
     * 
     * @param s
     *            The new description of the PackType
     */
    public void setDescription(final String s) {

        this.description = s;
    }


    /**
     * Gets the name of the Profile.
     * 
     * @return the name of the Profile
     */
    public String getName() {

        return name;
    }


    /**
     * Sets the name of the Profile.
     * 
     * @param s
     *            The new name of the Profile
     */
    public void setName(String s) {

        this.name = s;
    }


    /**
     * Gets the form packagingTypeNamesList.
     * 
     * @return the form packagingTypeNamesList
     */
    public ArrayList getPackagingTypeNamesList() {

        return packagingTypeNamesList;
    }


    /**
     * Sets the value of the packagingTypeNamesList.
     * 
     * @param packagingTypeNamesList
     *            packagingTypeNamesList
     */
    public void setPackagingTypeNamesList(ArrayList packagingTypeNamesList) {

        this.packagingTypeNamesList = packagingTypeNamesList;
    }


    /**
     * Gets the profileNameArrayList.
     * 
     * @return the profileNameArrayList
     */
    public ArrayList getProfileNameArrayList() {

        // An empty list is made when the object is built, so this is not null unless it is set to
        // null.
        return profileNameArrayList;
    }


    /**
     * Sets the profileNameArrayList.
     * 
     * @param profileNameArrayList
     *            The new profileNameArrayList
     */
    public void setProfileNameArrayList(ArrayList profileNameArrayList) {

        this.profileNameArrayList = profileNameArrayList;
    }


    /**
     * Gets the actionStr.
     * 
     * @return the actionStr
     */
    public String getActionStr() {

        return actionStr;
    }


    /**
     * Sets the actionStr.
     * 
     * @param actionStr
     *            the actionStr to set
     */
    public void setActionStr(String actionStr) {

        this.actionStr = actionStr;
    }


    /**
     * Gets the form companyPrefix. Can be null.
     * 
     * @return the form companyPrefix
     */
    public String getCompanyPrefix() {

        return companyPrefix;
    }


    /**
     * Sets the value of the companyPrefix.
     * Can be <code>null</code>.
     * 
     * @param s
     *            companyPrefix
     */
    public void setCompanyPrefix(String s) {

        this.companyPrefix = s;
    }
}
