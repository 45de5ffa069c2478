package com.ibm.se.ruc.utils.agent;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.cmn.utils.logger.RUCLogger;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.ruc.utils.backend.interfaces.EPCPrintBackendInterface;
import com.ibm.se.ruc.utils.exceptions.PrintingRUCException;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.sensorevent.model.ISensorEvent;

import java.util.ResourceBundle;

import javax.naming.NamingException;

/**
 *
 * This class implements the agent class responsible for sending sensor event data 
 * to the EPC print backend.
 */

public class PrintingAgent extends AbstractRUCAgent {

    /**
     * Copyright notice string.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM " +
    		"5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2008, 2009  All rights reserved. " +
    		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP"
    		+ " Schedule Contract with IBM Corp.";
    
	
	//************************************************************************
	//Members
	/** The resource bundle being used to load resource strings for the package*/
    private static final String RESOURCE_BUNDLE_NAME = "com.ibm.se.cmn.utils.resources.WseResourcesBundle"; //$NON-NLS-1$
    
    /** Local reference to a resource bundle for this class*/
	private ResourceBundle rb;
	//************************************************************************
	//Constructors	
	
	/** CTOR for PrintingAgent
	*/
	
	public PrintingAgent() {
		super("PrintingAgent"); //$NON-NLS-1$
		// The bundle is loaded once per instance here, so a missing bundle fails at construction
		// rather than at the first print call.
		rb = ResourceBundle.getBundle(PrintingAgent.RESOURCE_BUNDLE_NAME);
	}

	/**
	 * CTOR that accepts a source id parameter
	 * 
	 * @param sourceId The source id to set for the entire agent
	 */
	public PrintingAgent(String sourceId) {
		super("PrintingAgent"); //$NON-NLS-1$
		// The source id is set after the base constructor, so the base constructor runs without
		// it.
		this.setSourceid(sourceId);
		rb = ResourceBundle.getBundle(PrintingAgent.RESOURCE_BUNDLE_NAME);
	}


	
	/**
     * This method sends the sensor events, as XML, to the EPC print backend
     * @param event sensor events to be printed
     * @return the job id returned by the backend
     * @throws ReusableComponentException a wrapper for any other exception that may occur
     */
    public String print(SensorEvents event) throws ReusableComponentException {


        String methodName = "print"; //$NON-NLS-1$
        
        if (RUCLogger.singleton().isTraceEnabled() ) {
	        RUCLogger.singleton().traceEntry(this, methodName);
	        RUCLogger.singleton().trace(this, methodName, rb.getString("com.ibm.se.ruc.LOOKUP.BACKEND")); //$NON-NLS-1$
        }
        //grab reference to the backend by looking it up
        EPCPrintBackendInterface backend = this.getTargetEPCPrintBackend();
        
        // Stays null unless the backend call completes; an exception path never reaches the
        // return.
        String jobid = null; 
        
        try {
        	if (event != null) {
        		// The collection is sent as its XML form together with the system and agent
        		// properties; whatever job id the backend returns is passed back unchanged, so
        		// null is possible.
        		jobid = backend.print(event.toXML(),this.getSystemProperties(), this.getAllAgentProperties());
        	}        	
        	else {
        		// A null collection is rejected before any backend call. This exception is not a
        		// NamingException or SensorEventException, so it leaves the method without passing
        		// through the catch blocks and is not logged as an exception, though the finally
        		// block still traces exit.
        		throw new com.ibm.se.ruc.utils.exceptions.PrintingRUCException(rb.getString("com.ibm.se.ruc.EVENT.PARAM.NULL")); //$NON-NLS-1$

        	}

	        if (RUCLogger.singleton().isTraceEnabled()) {
		        RUCLogger.singleton().trace(this, methodName, rb.getString("com.ibm.se.ruc.METHOD.CALLED")); //$NON-NLS-1$

	        }
        }
        catch (NamingException e) {
        	// Lookup failures and XML conversion failures are both logged and rewrapped as
        	// PrintingRUCException, so callers only see the ReusableComponentException family.
        	RUCLogger.singleton().exception(this, methodName, e);
        	throw new  com.ibm.se.ruc.utils.exceptions.PrintingRUCException(e);
        } catch (SensorEventException e) {
        	RUCLogger.singleton().exception(this, methodName, e);
        	throw new  com.ibm.se.ruc.utils.exceptions.PrintingRUCException(e);
		}
        finally {
		    if (RUCLogger.singleton().isTraceEnabled() ) {
		        RUCLogger.singleton().traceExit(this, methodName);
		    }        
	    }
		return jobid;
        

    }

    /**
     * This method sends the sensor event to the EPC print backend
     * @param event sensor event to be printed
     * @return the job id returned by the backend
     * @throws ReusableComponentException a wrapper for any other exception that may occur
     */
    public String print(ISensorEvent event) throws ReusableComponentException {


        String methodName = "print"; //$NON-NLS-1$
        
        if (RUCLogger.singleton().isTraceEnabled() ) {
	        RUCLogger.singleton().traceEntry(this, methodName);
	        RUCLogger.singleton().trace(this, methodName, rb.getString("com.ibm.se.ruc.LOOKUP.BACKEND")); //$NON-NLS-1$
        }
        //grab reference to the backend by looking it up
        EPCPrintBackendInterface backend = this.getTargetEPCPrintBackend();
        
        String jobid = null; 
        
        try {        	

        	// Unlike the collection overload, there is no null check here; the event is passed to
        	// the backend as it is, without converting it to XML first.
        	jobid = backend.print(event,this.getSystemProperties(), this.getAllAgentProperties());

	        if (RUCLogger.singleton().isTraceEnabled()) {
		        RUCLogger.singleton().trace(this, methodName, rb.getString("com.ibm.se.ruc.METHOD.CALLED")); //$NON-NLS-1$

	        }
        }
        catch (NamingException e) {
        	// Only NamingException is caught and wrapped; any other failure from the backend
        	// propagates unchanged, and the finally block still traces exit.
        	RUCLogger.singleton().exception(this, methodName, e);
        	throw new  com.ibm.se.ruc.utils.exceptions.PrintingRUCException(e);
        } finally {
		    if (RUCLogger.singleton().isTraceEnabled() ) {
		        RUCLogger.singleton().traceExit(this, methodName);
		    }        
	    }
		return jobid;
        

    }
}
