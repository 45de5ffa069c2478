package com.ibm.se.ruc.utils.agent;

import com.ibm.se.cmn.utils.logger.RUCLogger;
import com.ibm.se.rt.utils.locator.WSEResourceLocator;
import com.ibm.se.ruc.utils.backend.interfaces.ObservationBackendInterface;
import com.ibm.se.ruc.utils.exceptions.ReportingRUCException;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.util.Map;

import javax.naming.NamingException;

/**
 *  
 * This class implements the agent class responsible for retrieving stored sensor event data
 * and returning it to the user according to the provided query parameters.
 */

public class ReportingAgent extends AbstractRUCAgent {

	
	/**
     * Copyright notice string.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM " +
    		"5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009  All rights reserved. " +
    		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP"
    		+ " Schedule Contract with IBM Corp.";
    
	
	//************************************************************************
	//Members
	/** The resource bundle being used to load resource strings for the package*/
    private static final String RESOURCE_BUNDLE_NAME = "com.ibm.se.cmn.utils.resources.WseResourcesBundle"; //$NON-NLS-1$
    
    
	//************************************************************************
	//Constructors	
	
	/** CTOR for ReportingAgent
	 * 
	 */
	public ReportingAgent() {
		super("ReportingAgent"); //$NON-NLS-1$
	}

	/**
	 * CTOR that accepts a source id parameter
	 * 
	 * @param sourceId The source id to set for the entire agent
	 */
	public ReportingAgent(String sourceId) {
		super("ReportingAgent"); //$NON-NLS-1$
		this.setSourceid(sourceId);
	}

	
    /**
     * This method retrieves a location/time vector for a tag in a given time span
     * @param tag tag of interest
     * @param startTime beginning of the reporting range
     * @param endTime end of the reporting range
     * @throws ReusableComponentException a wrapper for any other exception that may occur
     */
    public Map<String,Object>[] getTagLocationHistory(String tag, String startTime, String endTime) throws ReusableComponentException {


        String methodName = "getTagLocationHistory"; //$NON-NLS-1$
        
        if (RUCLogger.singleton().isTraceEnabled() ) {
	        RUCLogger.singleton().traceEntry(this, methodName);
	        // The resource bundle is fetched through the locator on every trace call instead of
	        // being cached in a field, and only when tracing is on.
	        RUCLogger.singleton().trace(this, methodName, WSEResourceLocator.singleton().getResourceBundle(ReportingAgent.RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.LOOKUP.BACKEND")); //$NON-NLS-1$
        }
        //grab reference to the backend by looking it up
        ObservationBackendInterface backend = this.getTargetObservationBackend();
        
        // Stays null unless the backend returns a result; it is returned as the backend gave it,
        // with no copying or filtering.
        Map<String,Object>[] resultMapArray = null;
        
        try {
        	// The event count limit is read on every call, so changes to the eventCountLimit agent
        	// property take effect on the next query. A malformed value makes this call throw a
        	// ReportingRUCException before the backend is reached, and that exception is not
        	// caught by the handler below.
        	resultMapArray =  backend.getTagLocationHistory(tag, startTime, endTime,this.getEventCountLimit(), this.getSystemProperties(), this.getAllAgentProperties());

	        if (RUCLogger.singleton().isTraceEnabled()) {
		        RUCLogger.singleton().trace(this, methodName, WSEResourceLocator.singleton().getResourceBundle(ReportingAgent.RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.METHOD.CALLED")); //$NON-NLS-1$

	        }
        }
        catch (NamingException e) {
        	// Lookup failures are logged and rewrapped as ReportingRUCException so the caller only
        	// sees the ReusableComponentException family.
        	RUCLogger.singleton().exception(this, methodName, e);
        	throw new  com.ibm.se.ruc.utils.exceptions.ReportingRUCException(e);
        } finally {
		    if (RUCLogger.singleton().isTraceEnabled() ) {
		        RUCLogger.singleton().traceExit(this, methodName);
		    }        
	    }
		return resultMapArray;
        

    }
    
    /**
     * This method retrieves a tag/time vector for a location in a given time span
     * @param location location of interest
     * @param startTime beginning of the reporting range
     * @param endTime end of the reporting range
     * @throws ReusableComponentException a wrapper for any other exception that may occur
     */
    public Map<String,Object>[] getLocationTagHistory(String location, String startTime, String endTime) throws ReusableComponentException {


        String methodName = "getLocationTagHistory"; //$NON-NLS-1$
        
        if (RUCLogger.singleton().isTraceEnabled() ) {
	        RUCLogger.singleton().traceEntry(this, methodName);
	        RUCLogger.singleton().trace(this, methodName, WSEResourceLocator.singleton().getResourceBundle(ReportingAgent.RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.LOOKUP.BACKEND")); //$NON-NLS-1$
        }
        //grab reference to the backend by looking it up
        ObservationBackendInterface backend = this.getTargetObservationBackend();
        
        Map<String,Object>[] resultMapArray = null;
        
        try {
        	// Mirrors getTagLocationHistory with the location as the key; the same event count
        	// limit and properties are applied.
        	resultMapArray =  backend.getLocationTagHistory(location, startTime, endTime,this.getEventCountLimit(), this.getSystemProperties(), this.getAllAgentProperties());

	        if (RUCLogger.singleton().isTraceEnabled()) {
		        RUCLogger.singleton().trace(this, methodName, WSEResourceLocator.singleton().getResourceBundle(ReportingAgent.RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.METHOD.CALLED")); //$NON-NLS-1$

	        }
        }
        catch (NamingException e) {
        	// Same wrapping rule as the tag query: only NamingException is converted, anything
        	// else propagates as thrown.
        	RUCLogger.singleton().exception(this, methodName, e);
        	throw new  com.ibm.se.ruc.utils.exceptions.ReportingRUCException(e);
        } finally {
		    if (RUCLogger.singleton().isTraceEnabled() ) {
		        RUCLogger.singleton().traceExit(this, methodName);
		    }        
	    }
		return resultMapArray;
        

    }    
    
    /**
     * This method retrieves the event count limit that has been set for this agent.
     * @return the event count limit
     * @throws ReportingRUCException wrapper for any exception that may have occurred
     */
    private int getEventCountLimit() throws ReportingRUCException{

    	final String methodName = "getEventCountLimit"; //$NON-NLS-1$

    	int limit = 0;
    	
    	try {

    		//getting the eventCountLimit property from the agentProperties, "0" if not set
    		String limitProp = this.getAgentProperty("eventCountLimit","0"); //$NON-NLS-1$ //$NON-NLS-2$

    		// The value must be a plain decimal int. For example "500" gives 500, while "500 " or
    		// "5e2" throws NumberFormatException and is wrapped below.
    		limit = Integer.parseInt(limitProp);

    	} catch (Exception e) {
    		RUCLogger.singleton().exception(this, methodName, e);
    		// Because the method throws right after this, the reset only affects the value
    		// reported by the trace in the finally block, which then shows 0 for a failed parse.
    		limit = 0;
    		throw new ReportingRUCException(e);
    	} finally {
    		// The finally block traces on both paths, so a failed parse is still traced with the
    		// limit value that was in effect.
    		if(RUCLogger.singleton().isTraceEnabled()){
    			RUCLogger.singleton().trace(this, methodName, "Returning this value for event count limit from Agent property: " + limit); //$NON-NLS-1$
    		}
    	}

    	return limit;

    }   
}
