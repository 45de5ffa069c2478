package com.ibm.se.cmn.utils.bundle.metatype;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * AttributeDefinition is an object to represent an attribute definition
 * in the Metatype information document.
 */
 public class AttributeDefinition {    
    protected String name                   =  "";    
    protected String description            =  "";
    protected String id                     =  "";
    /**
     * Defaults to String; name, min, max, options and attributes are held but asXML never writes
     * them.
     */
    protected String type                   =  "String";    
    protected int cardinality		        =  0;    
    protected String min                    =  "";    
    protected String max                    =  "";
    protected String defaultValue           =  "";    
    protected boolean required; 
    /**
     * Option entries added through addOption; setOptions replaces the list, and a null list makes
     * addOption throw.
     */
    protected List options                  =  new ArrayList(); 
    protected List attributes		        =  new ArrayList();
    
    public static final String XML = "<property key=\"{0}\" value=\"{1}\" description=\"{2}\" type=\"{3}\" cardinality=\"{4}\" required=\"{5}\" />\n"; 	
    
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5724-Y62 Example Telemetry Server (c) Copyright Example Corp. 2003, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; 
    
    /**
     * Builds one property element; the key attribute takes the id, not the name, and the value
     * attribute takes the default value. Null id, default, description or type become empty
     * strings so the output never holds the word null.
     */
    public String asXML() {
        String id = (this.id == null) ? "" : this.id;
        String defaultValue = (this.defaultValue == null) ? "" : this.defaultValue;
        String description = (this.description == null) ? "" : this.description;
        String type = (this.type == null) ? "" : this.type;
        // The cardinality is written as a plain decimal with String.valueOf, so MessageFormat does
        // not add grouping; 1000 stays "1000" and does not become "1,000".
        String cardinality = String.valueOf(this.cardinality);
        String required  = new Boolean(this.required).toString();
                
        String pattern = XML;
        Object[] obj = new Object[] {id, defaultValue, description, type, cardinality, required};
        // MessageFormat treats a single quote in the pattern as an escape; the values are inserted
        // as they stand, since MetaDataScraper sets them already XML-encoded.
        return MessageFormat.format(pattern, obj);
    }    
    
    /**
     * @return Returns the attributes.
     */
    public List getAttributes() {
        return this.attributes;
    }

    /**
     * @param attributes The attributes to set.
     */
    public void setAttributes(List attributes) {
        this.attributes = attributes;
    }

    /**
     * @return Returns the cardinality.
     */
    public int getCardinality() {
        return this.cardinality;
    }

    /**
     * @param cardinality The cardinality to set.
     */
    public void setCardinality(int cardinality) {
        this.cardinality = cardinality;
    }

    /**
     * @return Returns the description.
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * @param description The description to set.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return Returns the id.
     */
    public String getId() {
        return this.id;
    }

    /**
     * @param id The id to set.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return Returns the max.
     */
    public String getMax() {
        return this.max;
    }

    /**
     * @param max The max to set.
     */
    public void setMax(String max) {
        this.max = max;
    }

    /**
     * @return Returns the min.
     */
    public String getMin() {
        return this.min;
    }

    /**
     * @param min The min to set.
     */
    public void setMin(String min) {
        this.min = min;
    }

    /**
     * @return Returns the name.
     */
    public String getName() {
        return this.name;
    }

    /**
     * @param name The name to set.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return Returns the options.
     */
    public List getOptions() {
        return this.options;
    }

    /**
     * @param options The options to set.
     */
    public void setOptions(List options) {
        this.options = options;
    }    

    /**
	 * @return Returns the required.
	 */
	public boolean isRequired() {
		return required;
	}
	/**
	 * @param required The required to set.
	 */
	public void setRequired(boolean required) {
		this.required = required;
	}

	/**
     * @return Returns the type.
     */
    public String getType() {
        return this.type;
    }

    /**
     * @param type The type to set.
     */
    public void setType(String type) {
        this.type = type;
    }    
	
	/**
	 * @param defaultValue The defaultValue to set.
	 */
	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}
	
    /**
     * @param option add an Option.
     */
	public void addOption(Option option){
		this.options.add(option);
	}
	
	/**
	 * @return Returns the defaultValue.
	 */
	public String getDefaultValue() {
		return defaultValue;
	}
}
