/*
 * Alert event that adds one string field, contentTag, to the fields of its parent. The generic get
 * and set pick a field by the first letter of the field id, ignoring case, so only ids starting
 * with 'i' reach contentTag and any other id throws AtlasEventException with ATL02021E. The two
 * equals overloads compare type and tag, and the narrower one also compares contentTag.
 */
package com.ibm.atlas.event;

import com.ibm.atlas.exception.AtlasEventException;
import com.ibm.atlas.message.MessageCode;

public class AtlasContainerAlertEvent extends AtlasAlertEvent
{
	static final String cpr =
                    "Licensed Materials - Property of Examplesoft\r\n"
                  + "\r\n"
                  + "(C) Copyright Examplesoft Inc. 2005, 2007 All Rights Reserved.\r\n"
                  + "\r\n"
                  + "US Government Users Restricted Rights - Use, duplication or\r\n"
                  + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
                  + "Examplesoft Inc.\r\n";

	private static final String CLASSNAME = AtlasContainerAlertEvent.class.getName();
	private static final String PACKAGENAME = AtlasContainerAlertEvent.class.getPackage().getName();

    /**
     * Constructor for AtlasContainerAlertEvent
     * @param l_type
     */
    public AtlasContainerAlertEvent(String l_type)
    {
        super(l_type);
        contentTag = null;
    }

    /* (non-Javadoc)
     * @see com.ibm.atlas.event.AtlasAlertEvent#get(java.lang.String)
     */
    @Override
    public Object get(String fieldId) throws Exception
	{
    	String value=null;
    	// Ids such as "ID" or "item" both resolve to contentTag; an empty id makes charAt(0) throw
    	// StringIndexOutOfBoundsException, and a null id throws NullPointerException.
    	switch (fieldId.toLowerCase().charAt(0))
    	{
    		case 'i':
    			value = this.contentTag;
    			break;
    		default:
    			throw new AtlasEventException(MessageCode.ATL02021E,new Object[] {fieldId},null);
    	}
    	return value;
   	}

	/* (non-Javadoc)
	 * @see com.ibm.atlas.event.AtlasAlertEvent#set(java.lang.String, java.lang.Object)
	 */
    @Override
    public void set(String fieldId, Object fieldData) throws Exception
	{
    	switch (fieldId.toLowerCase().charAt(0))
    	{
	    	case 'i':
	    		// A fieldData that is not a String fails here with ClassCastException; null is
	    		// stored as null.
	    		this.contentTag = (String) fieldData;
    			break;
    		default:
    			throw new AtlasEventException(MessageCode.ATL02021E,new Object[] {fieldId},null);
    	}
	}

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
    	StringBuffer b = new StringBuffer(super.toString());
    	// drop the closing bracket of the parent's output, then re-add it after our field
    	b.setLength(b.length()-1);
    	// A null contentTag prints as "contentTag=null".
    	b.append(", contentTag=" + this.contentTag);
    	b.append("]");
    	return b.toString();
    }

    /**
     * Content tag.
     */
	private String contentTag=null;

	/**
	 * @return Returns the contentTag.
	 */
	public String getContentTag()
	{
		return contentTag;
	}

	/**
	 * @param contentTag The contentTag to set.
	 */
	public void setContentTag(String contentTag)
	{
		this.contentTag = contentTag;
	}

	@Override
	public boolean equals(AtlasAlertEvent event)
	{
		// Overloads pick by declared type, so a container event passed as AtlasAlertEvent is
		// matched here on type and tag only, ignoring contentTag.
		return getType().equals(event.getType())?(getTag().equals(event.getTag())):false;
	}

	public boolean equals(AtlasContainerAlertEvent event)
	{
		// A null contentTag on this object throws NullPointerException once type and tag match.
		return getType().equals(event.getType())?(getTag().equals(event.getTag())?getContentTag().equals(event.getContentTag()):false):false;
	}
}
