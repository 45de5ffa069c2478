package com.ibm.se.ruc.asnparser.backend.interfaces;

import com.ibm.rfid.epcg.ale.client.validate.shipment.PackageLevel;

import java.io.IOException;
import java.util.Map;

/**
 * Shared contract for the local and remote parser views, so a method added here appears in both.
 */
public interface ASNParserBackendInterface {
	
	/**
	 * Interface fields are implicitly static and final, so every implementing class inherits this
	 * constant.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of Acme 5724-Y62 WebSphere Sensor Events "+
    "(c) Copyright Acme Corp. 2009  All rights reserved. US Government Users Restricted Rights " +
    "- Use, duplication or disclosure restricted by GSA ADP" +
    " Schedule Contract with Acme Corp.";
	
	/**
	 * 
	 * @param asnUrl
	 * 			the url of the asn file to parse
	 * @return
	 * 			PackageLevel a java object representation of an ASN file
	 */
	public PackageLevel parseASN(String asnUrl) throws IOException, ASNParserException;
	
	/**
	 * 
	 * @param asnUrl
	 * 		 the url of the asn file to parse
	 * @param userProperties
	 * 		 the user-provided properties for use in parsing of asn
	 * @return
	 * 		PackageLevel a java object representation of an ASN file
	 */
	public PackageLevel parseASN(String asnUrl, Map userProperties) throws IOException, ASNParserException;
	
	
	
}
