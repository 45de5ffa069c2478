/*
 * Describes one agent property by its name, value, value type, description and cardinality, plus
 * the required and included flags, with all seven kept as strings. DCAgentDTO reads these objects
 * from the collections returned by PidDTO.getProperties. There the name and value feed its
 * property maps, and setAgentPropertyValue rewrites the value in place.
 */
package com.ibm.se.cmn.utils.dto;

import java.io.Serializable;

public class AgentPropDTO implements Serializable {

    public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009" +
        "  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with IBM Corp.";

    private String propname;

    private String propvalue;

    /**
     * The value type, required, cardinality and included fields are plain strings, and nothing in
     * this class parses or checks their contents.
     */
    private String propvaluetype;

    private String propisrequired;

    private String propdescription;

    private String propcardinality;

    private String propisincluded;

    /**
     * Leaves every field null, so the object can be filled bean-style through the setters.
     */
    public AgentPropDTO() {
    };

    /**
     * Takes its arguments in this order: name, value, value type, required, description,
     * cardinality, included. All seven are strings, so a swapped pair still compiles and is stored
     * in the wrong field.
     */
    public AgentPropDTO(String propname, String propvalue, String propvaluetype, String propisrequired,
        String propdescription, String propcardinality, String propisincluded) {
        this.propname = propname;
        this.propvalue = propvalue;
        this.propvaluetype = propvaluetype;
        this.propisrequired = propisrequired;
        this.propdescription = propdescription;
        this.propcardinality = propcardinality;
        this.propisincluded = propisincluded;
    }

    /**
     * @return the propcardinality
     */
    public String getPropcardinality() {
        return propcardinality;
    }

    /**
     * @param propcardinality
     *            the propcardinality to set
     */
    public void setPropcardinality(String propcardinality) {
        this.propcardinality = propcardinality;
    }

    /**
     * @return the propdescription
     */
    public String getPropdescription() {
        return propdescription;
    }

    /**
     * @param propdescription
     *            the propdescription to set
     */
    public void setPropdescription(String propdescription) {
        this.propdescription = propdescription;
    }

    /**
     * @return the proprequired
     */
    public String isProprequired() {
        // Returns the required flag as the raw string it was given, not a boolean, so callers must
        // interpret it themselves.
        return propisrequired;
    }

    /**
     * @param propisrequired
     *            the propisrequired to set
     */
    public void setPropisrequired(String propisrequired) {
        this.propisrequired = propisrequired;
    }

    /**
     * @return the propname
     */
    public String getPropname() {
        return propname;
    }

    /**
     * @param propname
     *            the propname to set
     */
    public void setPropname(String propname) {
        this.propname = propname;
    }

    /**
     * @return the propvalue
     */
    public String getPropvalue() {
        return propvalue;
    }

    /**
     * @param propvalue
     *            the propvalue to set
     */
    public void setPropvalue(String propvalue) {
        // DCAgentDTO.setAgentPropertyValue changes values through this setter, acting on the same
        // instance that the PidDTO collection holds.
        this.propvalue = propvalue;
    }

    /**
     * @return the propvaluetype
     */
    public String getPropvaluetype() {
        return propvaluetype;
    }

    /**
     * @param propvaluetype
     *            the propvaluetype to set
     */
    public void setPropvaluetype(String propvaluetype) {
        this.propvaluetype = propvaluetype;
    }

    /**
     * Renders all seven fields in a fixed order, ending with the two flag strings read through
     * their is-prefixed getters.
     */
    public String toString() {
        StringBuffer strbuffr = new StringBuffer();
        strbuffr.append(" Property: ");
        strbuffr.append(" Property Name: " + this.getPropname());
        strbuffr.append(" Property Value: " + this.getPropvalue());
        strbuffr.append(" Property Value Type: " + this.getPropvaluetype());
        strbuffr.append(" Property Description: " + this.getPropdescription());
        strbuffr.append(" Property Cardinality: " + this.getPropcardinality());
        strbuffr.append(" Property IsRequired: " + this.isProprequired());
        strbuffr.append(" Property IsIncluded: " + this.isPropincluded());

        return strbuffr.toString();

    }

    /**
     * @return the propisincluded
     */
    public String isPropincluded() {
        // Like isProprequired, gives back the included flag as its raw string.
        return propisincluded;
    }

    /**
     * @param propisincluded
     *            the propisincluded to set
     */
    public void setPropisincluded(String propisincluded) {
        this.propisincluded = propisincluded;
    }

}
