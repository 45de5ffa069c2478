/*
 * Declares four batch queries. Each takes an array of EPC strings plus metadata and outputs maps,
 * returns an array of property maps, and uses ReusableComponentException as its declared failure
 * path.
 */
package com.ibm.se.ruc.utils.backend.interfaces;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.util.Map;

/**
 * <p>This is the pedigree interface for the "epc/pedigree" rulespace type.</p>
 * <p>This interface expects back-end implementations for getting pedigree 
 * information from an information system.</p>
 */
public interface PedigreeBackendInterface {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of Acme " +
	"5724-Y62 WebSphere Sensor Events "
	+ "(c) Copyright Acme Corp. 2009  All rights reserved. US Government " +
	"Users Restricted Rights " +
	"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
	"Contract with Acme Corp.";	

    public Map<String, Object>[] getPedigree(String[] epcs, Map<String, String> metadata, Map<String, String> outputs) throws ReusableComponentException;
    public Map<String, Object>[] getPedigreeWithEnvelope(String[] epcs, Map<String, String> metadata, Map<String, String> outputs) throws ReusableComponentException;
    /**
     * The two status queries add a boolean options array beside the EPCs. The interface leaves the
     * meaning and expected length of that array to the implementation.
     */
    public Map<String, Object>[] getPedigreeStatus(String[] epcs, boolean[] options, Map<String, String> metadata, Map<String, String> outputs) throws ReusableComponentException;
    public Map<String, Object>[] getPedigreeStatusDetail(String[] epcs,boolean[] options, Map<String, String> metadata, Map<String, String> outputs) throws ReusableComponentException;
}
