package com.ibm.atlas.adminobjects;

public class ExtensibleTypes
    extends CommonObject
{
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

	private static final long serialVersionUID = 5446034526535509805L;

	/** Devices EXTENSIBLE_TYPE=Device  **/
	public static final String EXTENSIBLE_TYPE_DEVICES = "Device";

	// Data members
	private String type;
	private String name;
	private char acronym;
	
	/**
	 * Default constructor
	 */
	public ExtensibleTypes()
	{
		super();
		type = null;
		name = null;
	}
	
	/**
	 * toString representation
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		StringBuffer buf = new StringBuffer();

		buf.append("type=");
		// Null fields print as the text "null", so an instance fresh from the default constructor
		// still renders without error.
		buf.append((type != null) ? type : "null");
		buf.append(", name=");
		buf.append((name != null) ? name : "null");
		// Unlike type and name, acronym has no "null" placeholder. An unset value appends the NUL
		// character rather than readable text.
		buf.append(", acronym=");
		buf.append(acronym);

		return buf.toString();
	}
	
	/**
	 * @return the name
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * @return the type
	 */
	public String getType()
	{
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(String type)
	{
		this.type = type;
	}
	/**
	 * @return the acronym
	 */
	public char getAcronym() {
		return acronym;
	}
	/**
	 * @param acronym the acronym to set
	 */
	public void setAcronym(char acronym) {
		this.acronym = acronym;
	}
}
