package com.ibm.se.ruc.utils.backend.interfaces;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.sensorevent.model.ISensorEvent;

import java.util.Map;

/**
 * <p>This is the Backend interface for the Observation Reusable Component.</p>
 *    <p>This interface expects back-end implementations for the functionality of observing
 *    physical items so that information regarding those physical items
 *    can be saved by someone else in an encyclopedia.  This functionality
 *    ties the activities of movement with the particular objects so that 
 *    the information is no longer tied to the devices, but rather tied 
 *    directly to the physical object.</p>
 *    
 * <p>This is the backend interface for the observation reusable component, which 
 *    is tasked with observe, locate, getLocationTagHistory and getTagLocationHistory functionality
 *    as provided by the Reusable Components Specification.  These are things 
 *    called by rules to perform actions on the back-end system.  This provides a layer 
 *    of separation between the function and the implementation so the same component can 
 *    be used to connect to multiple back-end systems.</p>
 * 
 * <p>Back-end implementations can be selected based on some kind of selection 
 *    mechanism.</p>
 */
public interface ObservationBackendInterface {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of Acme " +
	"5724-Y62 WebSphere Sensor Events "
	+ "(c) Copyright Acme Corp. 2009  All rights reserved. US Government " +
	"Users Restricted Rights " +
	"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
	"Contract with Acme Corp.";	

    /**
     * Records an observation for a bare EPC and returns nothing. Results, if any, can only travel
     * through outputs or the declared exception.
     */
    public void observe(String epc, Map<String, String> metadata, Map<String, String> outputs) throws ReusableComponentException;
    /**
     * The event overload declares no checked exception, so failures cannot surface as
     * ReusableComponentException here.
     */
    public void observe(ISensorEvent event, Map<String, String> metadata, Map<String, String> outputs);
    /**
     * Returns a single map describing the EPC's location.
     */
    public Map<String, Object> locate(String epc, Map<String, String> metadata, Map<String, String> outputs) throws ReusableComponentException;
    /**
     * Dates are passed as Strings, so the format is whatever the implementation parses. maxObjects
     * is a plain int, so the caller must supply a bound; the signature has no null for no limit.
     */
    public Map<String, Object>[] getLocationTagHistory(String GLN, String startDate, String endDate, int maxObjects, Map<String, String> metadata, Map<String, String> outputs) throws ReusableComponentException;
    /**
     * The EPC-keyed counterpart of getLocationTagHistory, with the same String date and int
     * maxObjects conventions.
     */
    public Map<String, Object>[] getTagLocationHistory(String epc, String startDate, String endDate, int maxObjects, Map<String, String> metadata, Map<String, String> outputs) throws ReusableComponentException;
}
