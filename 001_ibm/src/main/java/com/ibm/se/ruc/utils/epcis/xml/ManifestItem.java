package com.ibm.se.ruc.utils.epcis.xml;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * One entry of a Manifest: a type code, an optional URI, an optional description and an optional
 * language code.
 */
public class ManifestItem extends ComplexType {
	public static final String COPYRIGHT = 
	    "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * A descriptive code indicating the documented item's MIME Type, which may be either a MIME Type string or a well-known short code.
	 */
	public void setMimeTypeQualifierCode(MimeTypeQualifier MimeTypeQualifierCode) {
		// The element names used here must match the schema names exactly, because they are passed
		// as strings.
		setElementValue("MimeTypeQualifierCode", MimeTypeQualifierCode);
	}


	/**
	 * A descriptive code indicating the documented item's MIME Type, which may be either a MIME Type string or a well-known short code.
	 */
	public MimeTypeQualifier getMimeTypeQualifierCode() {
		return (MimeTypeQualifier)( getElementValue("MimeTypeQualifierCode", "MimeTypeQualifier"));
	}


	/**
	 * A descriptive code indicating the documented item's MIME Type, which may be either a MIME Type string or a well-known short code.
	 */
	public boolean removeMimeTypeQualifierCode() {
		return removeElement("MimeTypeQualifierCode");
	}


	/**
	 * A URI (e.g. URL) from which to download the document payload contents.
	 */
	public void setUniformResourceIdentifier(String UniformResourceIdentifier) {
		setElementValue("UniformResourceIdentifier", UniformResourceIdentifier);
	}


	/**
	 * A URI (e.g. URL) from which to download the document payload contents.
	 */
	public String getUniformResourceIdentifier() {
		return getElementValue("UniformResourceIdentifier");
	}


	/**
	 * A URI (e.g. URL) from which to download the document payload contents.
	 */
	public boolean removeUniformResourceIdentifier() {
		return removeElement("UniformResourceIdentifier");
	}


	/**
	 * Optional human-readable text describing this manifest item.
	 */
	public void setDescription(String Description) {
		setElementValue("Description", Description);
	}


	/**
	 * Optional human-readable text describing this manifest item.
	 */
	public String getDescription() {
		return getElementValue("Description");
	}


	/**
	 * Optional human-readable text describing this manifest item.
	 */
	public boolean removeDescription() {
		return removeElement("Description");
	}


	/**
	 * Optional xml:lang code for natural-language text in this manifest item.
	 */
	public void setLanguageCode(Language LanguageCode) {
		setElementValue("LanguageCode", LanguageCode);
	}


	/**
	 * Optional xml:lang code for natural-language text in this manifest item.
	 */
	public Language getLanguageCode() {
		return (Language)( getElementValue("LanguageCode", "Language"));
	}


	/**
	 * Optional xml:lang code for natural-language text in this manifest item.
	 */
	public boolean removeLanguageCode() {
		return removeElement("LanguageCode");
	}


}
