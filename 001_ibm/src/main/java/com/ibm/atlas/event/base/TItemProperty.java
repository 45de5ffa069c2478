package com.ibm.atlas.event.base;

import com.ibm.atlas.adminobjects.CommonObject;

/**
 * An Item Property
 */
public class TItemProperty extends CommonObject
{
	private static final long serialVersionUID = -7180517431990022275L;

	static final String cpr = "Licensed Materials - Property of Northwind Systems\r\n" +
			"\r\n" +
			"(C) Copyright Northwind Systems 2005, 2007 All Rights Reserved.\r\n" +
			"\r\n" +
			"US Government Users Restricted Rights - Use, duplication or\r\n" +
			"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
			"Northwind Systems.\r\n";

	private int itemId = -1;
	private int uPropID = -1;
	private String attribute = null;
	private String value = null;
	private String oldValue = null;
	private int itemPos = -1;
	private Integer attOrder = null;
	private String type = null;
    private boolean isKeyProp;

	public TItemProperty()
	{

	}

	/**
	 * Compares the values when both properties have the same propID,
	 * otherwise treats them as equal.
	 */
	public int compareTo(Object o)
	{
		// Throws ClassCastException for any other type. Different uPropIDs compare as equal, so
		// this is not a total order. A null value on this side throws NullPointerException.
		if (uPropID == ((TItemProperty) o).getUPropID())
		{
			return value.compareTo(((TItemProperty) o).getValue());
		}
		else
		{
			return 0;
		}
	}

	/**
	 * @return Returns the attribute.
	 */
	public String getAttribute()
	{
		return attribute;
	}

	/**
	 * @param attribute
	 *            The attribute to set.
	 */
	public void setAttribute(String attribute)
	{
		this.attribute = attribute;
		setChanged(true);
	}

	/**
	 * @return Returns the itemId.
	 */
	public int getItemId()
	{
		return itemId;
	}

	/**
	 * @param itemPropId
	 *            The itemId to set.
	 */
	public void setItemId(int itemPropId)
	{
		this.itemId = itemPropId;
		setChanged(true);
	}

	/**
	 * @return Returns the value.
	 */
	public String getValue()
	{
		return value;
	}

	
	/**
	 * @return Returns the value, with spaces converted to HTML
	 * non-breaking spaces so it can be cleanly displayed inline.
	 */
	public String getEscapedValue()
	{
		if(value != null)
		{
			// Every space becomes the numeric entity for a non-breaking space, so "a b" becomes
			// "a&#160;b". A null value is returned as null.
			return value.replaceAll(" ","&#160;");
		}
		else
		{
			return value;
		}
	}
	
	/**
	 * @param value
	 *            The value to set.
	 */
	public void setValue(String value)
	{
		// This branch runs only when both fields are null, so it stores null into oldValue. The
		// previous value is set by clearFlagVars.
		if (this.value == null && oldValue == null)
		{
			this.oldValue = this.value;
		}

		this.value = value;
		setChanged(true);
	}

	/**
	 * @return Returns the itemPos.
	 */
	public int getItemPos()
	{
		return itemPos;
	}

	/**
	 * @return Returns the uPropID.
	 */
	public int getUPropID()
	{
		return uPropID;
	}

	/**
	 * @param itemPropPos
	 *            The itemPos to set.
	 */
	public void setItemPos(int itemPropPos)
	{
		this.itemPos = itemPropPos;
		setChanged(true);
	}

	/**
	 * A Human readable version of this
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer();

		buf.append("ITEMID=");
		buf.append(itemId);
		buf.append("; UPROPID=");
		buf.append(uPropID);
		buf.append("; ITEMPOS=");
		buf.append(itemPos);
		buf.append("; ATTRIBUTE=");
		buf.append(attribute);
		buf.append("; VALUE=");
		buf.append(value);
		buf.append("; OLDVALUE=");
		buf.append(oldValue);
		buf.append("; ATTR_ORDER=");
		buf.append(attOrder != null ? attOrder.toString() : "NULL!");
		buf.append("; ");
		buf.append("\n"); 
		return buf.toString();
	}

	/**
	 * @return Returns the type.
	 */
	public String getType()
	{
		return type;
	}

	/**
	 * @param type
	 *            The type to set.
	 */
	public void setType(String type)
	{
		this.type = type;
		setChanged(true);
	}

	/**
	 * @return Returns the attOrder.
	 */
	public Integer getAttOrder()
	{
		return attOrder;
	}

	/**
	 * @param attOrder
	 *            The attOrder to set.
	 */
	public void setAttOrder(Integer attOrder)
	{
		this.attOrder = attOrder;
		setChanged(true);
	}

	/**
	 * @param propID
	 *            The uPropID to set.
	 */
	public void setUPropID(int propID)
	{
		this.uPropID = propID;
		setChanged(true);
	}

	/**
	 * @return true if this is a keyProp
	 */
	public boolean isKeyProp()
	{
		return isKeyProp;
	}

	/**
	 * Determines if this property is part of the identification code for the item.
	 * @param isKeyProp
	 */
	public void setKeyProp(boolean isKeyProp)
	{
		this.isKeyProp = isKeyProp;
		this.setChanged(true);
	}

	public void clearFlagVars()
	{
		// The current value becomes the baseline for detecting later changes.
		oldValue = value;
		super.clearFlagVars();
	}

	/**
	 * @return Returns the oldValue.
	 */
	public String getOldValue()
	{
		return oldValue;
	}

	/*
	 * Convenience method to convert our properties format into the attribute format.
	 */
	public ItemAttribute convertToSensory() throws Exception
	{
		ItemAttribute attr = new ItemAttribute(this.getAttribute(),
				this.getType(), this.getValue());
		return attr;
	}

	/*
	 * Convenience method to convert our properties format into the attribute format.
	 */
	public static ItemAttribute[] convertToSensory(TItemProperty[] properties)
	{
		ItemAttribute[] itemAttributes = null;
		// An empty input array gives null, not an empty array. A null input throws
		// NullPointerException.
		if (properties.length > 0)
		{
			itemAttributes = new ItemAttribute[properties.length];
			for (int i = 0; i < properties.length; i++)
			{
				itemAttributes[i] = new ItemAttribute(properties[i]
						.getAttribute(), properties[i].getType(),
						properties[i].getValue());
			}
		}
		return itemAttributes;
	}

	/*
	 * Convenience constructor to create a TItemProperty from the ItemAttribute format.
	 */
	public TItemProperty(ItemAttribute itemAtt) {
		// Goes through the setters, so a property built this way is already marked as changed.
		this.setAttribute(itemAtt.getName());
		this.setType(itemAtt.getType());
		this.setValue(itemAtt.getValue());
	}
	
	/*
	 * Convenience method to convert the attribute format into our properties format.
	 */
	public static TItemProperty[] convertfromSensory(ItemAttribute[] itemAtts) {
		TItemProperty[] properties = null;
		
		// An empty input gives null, not an empty array.
		if (itemAtts.length > 0) {
			properties = new TItemProperty[itemAtts.length];
			
			for (int i = 0; i < itemAtts.length; i++) {
				properties[i] = new TItemProperty(itemAtts[i]);
			}
		}
		
		return properties;
	}
}
