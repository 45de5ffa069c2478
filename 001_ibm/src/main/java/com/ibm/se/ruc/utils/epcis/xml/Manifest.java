/*
 * Models a document manifest as a ComplexType holding one NumberOfItems integer and a repeated
 * ManifestItem element. Every accessor passes an element name to the inherited ComplexType
 * storage. Adding or removing items never changes NumberOfItems, so callers must keep the two in
 * step themselves.
 */
package com.ibm.se.ruc.utils.epcis.xml;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * A listing of the items in a document.
 */
public class Manifest extends ComplexType {
	public static final String COPYRIGHT = 
	    "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The number of manifest items .
	 */
	public void setNumberOfItems(int NumberOfItems) {
		setElementValue("NumberOfItems", NumberOfItems);
	}


	/**
	 * The number of manifest items .
	 */
	public int getNumberOfItems() {
		return getElementIntegerValue("NumberOfItems");
	}


	/**
	 * The number of manifest items .
	 */
	public boolean removeNumberOfItems() {
		return removeElement("NumberOfItems");
	}


	/**
	 * Items are placed by position within the ManifestItem elements only, so NumberOfItems stays
	 * as last set.
	 */
	public void setManifestItem(int arrayXmlPos, ManifestItem ManifestItem) {
		setElementValue(arrayXmlPos, "ManifestItem", ManifestItem);
	}


	public ManifestItem getManifestItem(int arrayXmlPos) {
		return (ManifestItem)( getElementValue("ManifestItem", "ManifestItem", arrayXmlPos));
	}


	/**
	 * The count comes from the stored ManifestItem elements and can differ from getNumberOfItems.
	 */
	public int getManifestItemCount() {
		return sizeOfElement("ManifestItem");
	}


	public boolean removeManifestItem(int posXml) {
		return removeElement(posXml, "ManifestItem");
	}


}
