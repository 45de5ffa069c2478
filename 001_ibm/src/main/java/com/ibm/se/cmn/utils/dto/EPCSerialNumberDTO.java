package com.ibm.se.cmn.utils.dto;

import java.io.Serializable;

public class EPCSerialNumberDTO implements Serializable
{




    private static final long serialVersionUID = 1L;

    public static final String COPYRIGHT = 
	"Licensed Materials - Property of Example Vendor " +
	"5724-Y62 " +
	"WebSphere Sensor Events " +
	"(c) Copyright Example Vendor Ltd. 2009  " +
	"All rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";
    
    private String unserializedIdURI = null;
    private String discriminator = null;
    private long startRange = 0;
    private long endRange = 0;
    private int increment = 0;
    private long current = 0;
    private String description = null;
    /**
     * Starts as an empty string, but the full constructor and the setter may replace it with null.
     */
    private String previousRanges = "";
    
    

    /**
     * Constructs a default EPCSerialNumberDTO.
     * @param unserializedIdURI The unserialized id URI of this object.
     * @param discriminator The discriminator for this object.
     * @param startRange The starting range for this object.
     * @param endRange The ending range for this object.
     * @param increment The increment for this object.
     * @param current The next serial number for this object.
     */
    public EPCSerialNumberDTO(String unserializedIdURI,
			      String discriminator,
			      long startRange,
			      long endRange,
			      int increment,
			      long current,
			      String description,
			      String previousRanges)
    {
	this.unserializedIdURI = unserializedIdURI;
	this.discriminator = discriminator;
	this.startRange = startRange;
	this.endRange = endRange;
	this.increment = increment;
	this.current = current;
	this.description = description;
	this.previousRanges = previousRanges;
    }

    /**
     * Constructs a default EPCSerialNumberDTO.
     * @param unserializedIdURI The unserialized id URI of this object.
     * @param discriminator The discriminator for this object.
     * @param startRange The starting range for this object.
     * @param endRange The ending range for this object.
     * @param increment The increment for this object.
     */
    public EPCSerialNumberDTO(String unserializedIdURI,
			      String discriminator,
			      long startRange,
			      long endRange,
			      int increment,
			      String description)
    {
	this.unserializedIdURI = unserializedIdURI;
	this.discriminator = discriminator;
	this.startRange = startRange;
	this.endRange = endRange;
	this.increment = increment;
	this.description = description;
    }


    /**
     * Constructs a default EPCSerialNumberDTO.
     * @param unserializedIdURI The unserialized id URI of this object.
     * @param discriminator The discriminator for this object.
     */
    public EPCSerialNumberDTO(String unserializedIdURI,
			      String discriminator)
    {
	this.unserializedIdURI = unserializedIdURI;
	this.discriminator = discriminator;
    }

    /**
     * Returns the string representation of this object.
     * @return The string representation of this object.
     */
    public String toString()
    {
	// Create a new string buffer and add the component strings.
	StringBuffer str = new StringBuffer();
	str.append("EPCSerialNumberDTO:");
	str.append(" unserializedIdURI = ");
	str.append(this.unserializedIdURI);
	str.append(", discriminator = ");
	str.append(this.discriminator);
	str.append(", startRange = ");
	str.append(this.startRange);
	str.append(", endRange = ");
	str.append(this.endRange);
	str.append(", increment = ");
	str.append(this.increment);
	str.append(", current = ");
	str.append(this.current);
	str.append(", description = ");
	str.append(this.description);
	str.append(", previousRanges = ");
	str.append(this.previousRanges);
	    
	// Return the string representation of this object.
	return(str.toString());
    }
    

    /**
     * Returns the endRange of this object.
     * @return The endRange of this object.
     */
    public long getEndRange()
    {
	return(this.endRange);
    }

    /**
     * Returns the increment of this object.
     * @return The increment of this object.
     */
    public int getIncrement()
    {
	return(this.increment);
    }

    /**
     * Returns the discriminator of this object.
     * @return The discriminator of this object.
     */
    public String getDiscriminator()
    {
	return(this.discriminator);
    }

    /**
     * Returns the startRange of this object.
     * @return The startRange of this object.
     */
    public long getStartRange()
    {
	return(this.startRange);
    }

    /**
     * Returns the unserializedIdURI of this object.
     * @return The unserializedIdURI of this object.
     */
    public String getUnserializedIdURI()
    {
	return(this.unserializedIdURI);
    }
    
    /**
     * Returns the current of this object.
     * @return The current of this object.
     */
    public long getCurrent()
    {
	return(this.current);
    }

    /**
     * Returns the description of this object.
     * @return The description of this object.
     */
    public String getDescription()
    {
	return(this.description);
    }

    /**
     * Sets the endRange of this object.
     * @param newEndRange The new endRange of this object.
     */
    public void  setEndRange(long newEndRange)
    {
	this.endRange = newEndRange;
    }

    /**
     * Sets the increment of this object.
     * @param newIncrement The new increment of this object.
     */
    public void  setIncrement(int newIncrement)
    {
	this.increment = newIncrement;
    }

    /**
     * Sets the discriminator of this object.
     * @param newDiscriminator The new discriminator of this object.
     */
    public void  setDiscriminator(String newDiscriminator)
    {
	this.discriminator = newDiscriminator;
    }

    /**
     * Sets the startRange of this object.
     * @param newStartRange The new startRange of this object.
     */
    public void  setStartRange(long newStartRange)
    {
	this.startRange = newStartRange;
    }
 
    /**
     * Sets the unserializedIdURI of this object.
     * @param newUnserializedIdURI The unserializedIdURI of this object.
     */
    public void  setUnserializedIdURI(String newUnserializedIdURI)
    {
	this.unserializedIdURI = newUnserializedIdURI;
    }

    /**
     * Sets the current of this object.
     * @param newCurrent The current of this object.
     */
    public void  setCurrent(long newCurrent)
    {
	this.current = newCurrent;
    }

    /**
     * Sets the description of this object.
     * @param newDescription The description of this object.
     */
    public void  setDescription(String newDescription)
    {
	this.description = newDescription;
    }


    /**
     * Gets the previousRanges of this object.
     * @return The previousRanges of this object.
     */
    public String  getPreviousRanges()
    {
	return this.previousRanges;
    }


    /**
     * Sets the previousRanges of this object.
     * @param newPreviousRanges The previousRanges of this object.
     */
    public void  setPreviousRanges(String newPreviousRanges)
    {
	this.previousRanges = newPreviousRanges;
    }
}
