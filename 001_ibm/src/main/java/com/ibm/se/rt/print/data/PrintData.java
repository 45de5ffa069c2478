/*
 * Serializable holder for one print request entry: an item reference, how many to print and a
 * collection of EPC tag data. A new instance starts with an empty reference, zero quantity and an
 * empty ArrayList.
 */
package com.ibm.se.rt.print.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/*
 * Class to hold data and its quantity to be printed
 */
public class PrintData implements Serializable
{
	private static final long serialVersionUID = 1;
	
	/** Copyright notice */
	public static final String COPYRIGHT =
		"Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events "
			+ "(c) Copyright IBM Corp. 2009  All rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.";
	private String itemReference;
	private int quantity;
	private Collection epcTagData;
	
	public PrintData()
	{
		itemReference = "";
		quantity = 0;
		epcTagData = new ArrayList();
	}
	
	public Collection getEpcTagData()
	{
		// Returns the held collection itself, so changes by the caller show up in this object.
		return epcTagData;
	}
	public void setEpcTagData(Collection epcTagData)
	{
		// Stores the given collection as is, and null is accepted.
		this.epcTagData = epcTagData;
	}
	public int getQuantity()
	{
		return quantity;
	}
	public void setQuantity(int quantity)
	{
		this.quantity = quantity;
	}
	public String getItemReference()
	{
		return itemReference;
	}

	public void setItemReference(String itemReference)
	{
		this.itemReference = itemReference;
	}

}
