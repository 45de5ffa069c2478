package com.ibm.atlas.portlets.administration.classesitems.beans;

import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.exception.AtlasInvalidInputException;
import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.types.AtlasNumeric;
import com.ibm.atlas.types.AtlasTypeFactory;

import java.util.Locale;

/*
 * This class is used to keep track of changes made for an atlascategory
 */

public class AttributeTracker 
{
    static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Vendor\r\n"; 

    /*
     * name of the attribute
     */
    private String name;
 	
    private String desc;
    private String iconLink;
    private Integer updateInterval;
    private boolean isStationary;
    private boolean isContainer;
    private AtlasNumeric  defaultEdgeLength;

    /*
     * Constructor
     */
    public AttributeTracker(Category cat, Locale locale)
    {
        name = cat.getCategoryName();
        desc = cat.getDescription();
        updateInterval = cat.getUpdateInterval();
        iconLink = cat.getIconLink();
        isStationary = cat.isStationary();
        isContainer = cat.isContainer();
        // The edge length is read through the category with the given locale, so its string form
        // later comes back localized for that locale.
        defaultEdgeLength = cat.getDefaultEdgdeLength(locale);
    }
    
    /**
     * Create a new category with the key flags set
     * @param isContainer
     */
    public AttributeTracker(boolean isContainer)
    {
        // Only the container flag is set here; name, description and edge length start as null, so
        // validate() fails and the edge length getters and setter must cope with a missing value.
        this.isContainer = isContainer;
    }
    
	/**
	 * @return Returns the desc.
	 */
	public String getDesc() {
		return desc;
	}
	/**
	 * @param desc The desc to set.
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}
	/**
	 * @return Returns the iconLink.
	 */
	public String getIconLink() {
		return iconLink;
	}
	/**
	 * @param iconLink The iconLink to set.
	 */
	public void setIconLink(String iconLink) {
		this.iconLink = iconLink;
	}

	/**
	 * @return Returns the isStationary.
	 */
	public boolean isStationary() {
		return isStationary;
	}

	/**
	 * @param isStationary The isStationary to set.
	 */
	public void setStationary(boolean isStationary) {
		this.isStationary = isStationary;
	}

    /**
     * @return  true if this is a container 
     */
    public boolean isContainer() {
		return isContainer;
	}

	/**
	 * @param isContainer true if this can contain items
	 */
	public void setContainer(boolean isContainer) {
		this.isContainer = isContainer;
	}

	/**
     * Access the name of the item
     * @return the name
     */
    public String getName() 
    {
        return name;
    }
    
    /**
     * Set the name
     * @param name
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Access the update interval 
     * @return the update Interval
     */
    public Integer getUpdateInterval()
    {
        return updateInterval;
    }

    /**
     * Set the update interval value
     * @param updateInterval
     */
    public void setUpdateInterval(Integer updateInterval)
    {
        this.updateInterval = updateInterval;
    }
    
    /**
     * @return The default edge length (assume no units)
     */
	public Double getDefaultEdgeLength() 
	{
		// Returns null when no edge length is held, as after the boolean constructor or after a
		// blank value was set.
		return defaultEdgeLength == null ? null : new Double(defaultEdgeLength.getNumericValue());
	}
	
	/**
	 * @return The default edge length including units that has been localized 
	 */
	public String getLocalizedDefaultEdgeLength() 
	{
	    // Returns an empty string rather than null when no edge length is held, so callers can
	    // print the result directly.
	    if(defaultEdgeLength != null)
	    {
	        return defaultEdgeLength.getStringValue();
	    }
	    else
	    {
	        return "";
	    }
	}
	
	/**
	 * Set the default edge length; a null or blank value clears it
	 * @param defaultEdgeLengthParam containing the edgeLength
	 * @throws AtlasTypeException 
	 */
	public void setDefaultEdgeLength(String defaultEdgeLengthParam) throws AtlasTypeException
	{
	    // Whitespace-only input counts as blank; a non-blank value is trimmed before it is stored.
	    if(null != defaultEdgeLengthParam && defaultEdgeLengthParam.trim().length() != 0)
		{
			// The existing value object is updated in place; when none is held (after the boolean
			// constructor or a blank value) a new one is made.
			if (defaultEdgeLength == null)
			{
				defaultEdgeLength = AtlasTypeFactory.getNumeric(true, true);
			}
			defaultEdgeLength.setStringValue(defaultEdgeLengthParam.trim());
		}
	    else
	    {
	    	defaultEdgeLength = null;
	    }
	}
	
	public String toString()
	{
		StringBuffer buf = new StringBuffer();
        buf.append("name="); buf.append(name);
        buf.append(", desc="); buf.append(desc);
        buf.append(", iconLink="); buf.append(iconLink);
        buf.append(", updateInterval="); buf.append(updateInterval);
        // The two flags are printed only when true, so a false flag leaves no mark in the output.
        buf.append(isStationary ? ", isStationary" : "");
        buf.append(isContainer ? ", isContainer" : "");
		buf.append(", defaultEdgeLength="); buf.append(defaultEdgeLength);
		
		return buf.toString();
	}
	/*
	 * Validate the properties of the tracker item
	 * @throws AtlasInvalidInputException - if validation fails
	 */
	public void validate() throws AtlasInvalidInputException
    {
        // Only the name is checked; an empty string fails just as null does, but a name of spaces
        // passes.
        if(name == null || name.length() == 0)
        {
            throw new AtlasInvalidInputException(MessageCode.ATL09009E, null, null);
        }
    }

}
