package com.ibm.se.cmn.utils.packtype.config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Convenience wrapper for the PackType configuration
 * information of a profile.
 */
public class InitPackTypeConfigTO implements Serializable {

	public static final String COPYRIGHT = "Licensed Materials - Property of Acme 5724-Y62 " +
			"WebSphere Sensor Events (c) Copyright Acme Inc. 2005, 2009  "+
    		"All rights reserved. US Government Users Restricted Rights " +
    		"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
    		"Contract with Acme Inc.";

	/**
     * The name of the Profile to which this configuration
     * belongs.
     * 
     */
    private String profileName;

    /**
     * PackType TO objects.
     * 
     * @see com.ibm.se.cmn.utils.packtype.config.InitPackTypeTO
     */
    private ArrayList alPackTypes;

    /**
     * Input Type information.
     * 
     * @see com.ibm.se.cmn.utils.packtype.config.InputCPLenTO
     */
    private ArrayList alInputTypeInfo;

    /**
     * HashMap storing Encoding types, with
     * input type being the key.
     */
    private HashMap hmInputEncodingMap;


    /**
     * HashMap storing the encoding filter values
     * its key being the filter value and its value
     * being the indicator.
     */
    private HashMap encodingfiltervaluesMap;
        
    /**
     * The list of default print templates allowed.
     * 
     */
    private Collection alDefaultPrintTemplates;
    
    /**
     * The parent-most PackType of the configured hierarchy.
     * Sibling PackTypes are contained within the children
     * of each PackType.
     * @see com.ibm.se.cmn.utils.packtype.config.InitPackTypeTO#getChildren()
     */
    private InitPackTypeTO packtype = null;

    /**
     * PackTypes, with IDs as keys, and a collection of
     * child packtypes the corresponding values
     * 
     */
    private HashMap packtypeandchildrenbyID;

    /**
     * Constructor
     * Initialize object.
     */
    public InitPackTypeConfigTO() {

        // The pack type list, input type list and encoding map start empty, so a fresh object can
        // be read and appended to without null checks.
        alPackTypes = new ArrayList();

        alInputTypeInfo = new ArrayList();

        hmInputEncodingMap = new HashMap();

    }


    /**
     * Set the PackTypes ArrayList.
     * @param alPackTypes the ArrayList containing configed
     * PackType representations. Each item in the list is of type
     * InitPackTypeTO
     * 
     * @see com.ibm.se.cmn.utils.packtype.config.InitPackTypeTO
     */
    public void setPackTypes(ArrayList alPackTypes) {

      // The list is stored by reference, not copied, so later changes by the caller show up here,
      // and null is accepted.
      this.alPackTypes = alPackTypes;

    }


    /**
     * Retrieve the PackTypes arrayList.
     * @return alPackTypes - ArrayList of configed PackTypes.
     * Each item in the list is of type
     * InitPackTypeTO
     * 
     * @see com.ibm.se.cmn.utils.packtype.config.InitPackTypeTO
     */
    public ArrayList getPackTypes() {

      // The live list is returned, so callers that add to it change this configuration.
      return this.alPackTypes;

    }


    /**
     * Set the InputTypeInfo ArrayList.
     * @param alInputTypeInfo the ArrayList containing
     * InputTypeInfo details. Each item in the ArrayList is of type
     * InputCPLenTO
     * 
     * @see com.ibm.se.cmn.utils.packtype.config.InputCPLenTO
     */
    public void setInputTypeInfo(ArrayList alInputTypeInfo) {

      this.alInputTypeInfo = alInputTypeInfo;

    }


    /**
     * Retrieve the InputTypeInfo arrayList.
     * @return alInputTypeInfo - ArrayList of InputTypeInfo.
     * Each item in the ArrayList is of type
     * InputCPLenTO
     * 
     * @see com.ibm.se.cmn.utils.packtype.config.InputCPLenTO
     */
    public ArrayList getInputTypeInfo() {

      return this.alInputTypeInfo;

    }


    /**
     * Set the HashMap of encoding types by input type.
     * @param hmInputEncodingMap the HashMap containing
     * the encoding types.
     */
    public void setInputEncodingMap(HashMap hmInputEncodingMap) {

      // Stored by reference; a null map replaces the empty one made by the constructor.
      this.hmInputEncodingMap = hmInputEncodingMap;

    }


    /**
     * @return Returns the hmInputEncodingMap.
     */
    public HashMap getInputEncodingMap() {

        return hmInputEncodingMap;

    }


    /**
     * @return Returns the alDefaultPrintTemplates.
     */
    public Collection getAlDefaultPrintTemplates() {

        // Null until set, since the constructor leaves the default print templates unset.
        return alDefaultPrintTemplates;

    }


    /**
     * @param alDefaultPrintTemplates The alDefaultPrintTemplates to set.
     */
    public void setAlDefaultPrintTemplates(Collection alDefaultPrintTemplates) {

        this.alDefaultPrintTemplates = alDefaultPrintTemplates;

    }


    /**
     * @return Returns the encodingfiltervaluesMap.
     */
    public HashMap getEncodingfiltervaluesMap() {

        // Null until set; the constructor does not create this map.
        return encodingfiltervaluesMap;

    }


    /**
     * @param encodingfiltervaluesMap The encodingfiltervaluesMap to set.
     */
    public void setEncodingfiltervaluesMap(HashMap encodingfiltervaluesMap) {

        this.encodingfiltervaluesMap = encodingfiltervaluesMap;

    }


    /**
     * @return Returns the packtype.
     */
    public InitPackTypeTO getPacktype() {

        // Null until set, meaning no root pack type has been configured.
        return packtype;

    }


    /**
     * @param packtype The packtype to set.
     */
    public void setPacktype(InitPackTypeTO packtype) {

        this.packtype = packtype;

    }


    /**
     * @return Returns the profileName.
     */
    public String getProfileName() {

        return profileName;

    }


    /**
     * @param profileName The profileName to set.
     */
    public void setProfileName(String profileName) {

        this.profileName = profileName;

    }


    @Override
    public String toString() {

        // Every field that may be null prints as "None", so toString never fails on a partly
        // filled object.
        StringBuffer strPacktype = new StringBuffer();

        strPacktype.append("InitPackTypeConfigTO : ");
        strPacktype.append("Profile Name: ");
        strPacktype.append(this.profileName == null ? "None" : this.profileName);
        strPacktype.append(" alPackTypes :");
        strPacktype.append(this.alPackTypes == null ? "None" : this.alPackTypes.toString());
        strPacktype.append(" alInputTypeInfo :");
        strPacktype.append(this.alInputTypeInfo == null ? "None" : this.alInputTypeInfo.toString());
        strPacktype.append(" hmInputEncodingMap :");
        strPacktype.append(this.hmInputEncodingMap == null ? "None" : this.hmInputEncodingMap.toString());
        strPacktype.append(" alDefaultPrintTemplates :");
        strPacktype.append(this.alDefaultPrintTemplates == null ? "None" : this.alDefaultPrintTemplates.toString());
        strPacktype.append(" encodingfiltervaluesMap :");
        strPacktype.append(this.encodingfiltervaluesMap == null ? "None" : this.encodingfiltervaluesMap.toString());
        strPacktype.append(" packtype :");
        // This also prints the root pack type's own toString, which in turn includes its children.
        strPacktype.append(this.packtype == null ? "None" : this.packtype.toString());

        return strPacktype.toString();

    }


    /**
     * Gets the pack types and children by their IDs
     * 
     * @return a hash of the pack types and children
     */
    public HashMap getPacktypeandchildrenbyID() {
        // Null until set; the constructor does not create this map.
        return packtypeandchildrenbyID;
    }


    /**
     * Sets the pack types and children by their IDs
     * 
     * @param packtypeandchildrenbyID pack types and children by their IDs
     */
    public void setPacktypeandchildrenbyID(HashMap packtypeandchildrenbyID) {
        this.packtypeandchildrenbyID = packtypeandchildrenbyID;
    }

}
