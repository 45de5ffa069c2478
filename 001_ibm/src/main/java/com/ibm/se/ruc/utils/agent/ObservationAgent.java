package com.ibm.se.ruc.utils.agent;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.cmn.utils.logger.RUCLogger;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.ruc.utils.backend.interfaces.ObservationBackendInterface;
import com.ibm.se.ruc.utils.exceptions.ObservationRUCException;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.sensorevent.model.ISensorEvent;

import java.util.ResourceBundle;

import javax.naming.NamingException;

/**
 * The Observation Agent
 *
 */
public class ObservationAgent extends AbstractRUCAgent {
	
	/**
	 * Copyright statement
	 */
	public static final String COPYRIGHT =
		"Licensed Materials - Property of Acme " +  //$NON-NLS-1$
		"5724-Y62 " +                              //$NON-NLS-1$
		"WebSphere Sensor Events " +              //$NON-NLS-1$
		"(c) Copyright Acme Ltd. 2009  " +         //$NON-NLS-1$
		"All rights reserved. " +                  //$NON-NLS-1$
		"US Government Users Restricted " +        //$NON-NLS-1$
	    "Rights - Use, duplication or disclosure " + //$NON-NLS-1$
	    "restricted by GSA ADP Schedule " +          //$NON-NLS-1$
	    "Contract with Acme Ltd."; //$NON-NLS-1$
	
	
	/** resource bundle name */
	private final static String RESOURCE_BUNDLE_NAME = "com.ibm.se.cmn.utils.resources.WseResourcesBundle"; //$NON-NLS-1$

	private ResourceBundle rb;

	
	/**
	 * Constructor
	 */
	public ObservationAgent() {
		super("ObservationAgent"); //$NON-NLS-1$
 		// The bundle is loaded eagerly, so a missing bundle makes construction fail.
 		rb = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);
	}

	/* (non-Javadoc)
	 * @see com.ibm.se.ruc.utils.agent.AbstractRUCAgent#AbstractRUCAgent(java.lang.String)
	 */
	public ObservationAgent(String sourceId) {
		// The agent name is fixed to "ObservationAgent" whatever sourceId is given; sourceId only
		// sets the source id.
		super("ObservationAgent"); //$NON-NLS-1$
 		setSourceid(sourceId);
		rb = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);
	}
	

	/**
	 * @param event the Sensor Events instance to be observed by the Backend
	 * 
	 * The Observation point where sensor events are passed to the agent.
	 * 
	 * This method looks up the target observation backend and passes the 
	 * XML form of the given sensor events to its observe method.  
	 * 
	 * 	
	 * @throws ObservationRUCException if the event is null, or wraps a 
	 * NamingException or SensorEventException raised during the call
	 */
	public void observe(SensorEvents event) 
			throws ReusableComponentException {
		final String methodName = "observe(SensorEvents event)"; //$NON-NLS-1$
		if(RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this,methodName);		
			RUCLogger.singleton().trace(this,methodName, 
									rb.getString("com.ibm.se.ruc.LOOKUP.BACKEND")); //$NON-NLS-1$
		}
		// The backend is looked up before the null check below, so a lookup failure is reported
		// even when the event is null; the lookup happens outside the try, so anything it throws
		// is not logged or wrapped here.
		ObservationBackendInterface backend = getTargetObservationBackend();
		
		try {
			// The null check sits inside the try so the finally block still writes the trace exit
			// when the event is rejected.
			if (event == null) {
				throw new ObservationRUCException(rb.getString(
											"com.ibm.se.ruc.EVENT.PARAM.NULL")); //$NON-NLS-1$
			}
			backend.observe(event.toXML(), getSystemProperties(), getAllAgentProperties());
			if(RUCLogger.singleton().isTraceEnabled()) {			
				RUCLogger.singleton().trace(this,methodName, 
									rb.getString("com.ibm.se.ruc.METHOD.CALLED")); //$NON-NLS-1$
			}
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this,methodName, e);
			throw new ObservationRUCException(e);
		} catch (SensorEventException  e) {
			RUCLogger.singleton().exception(this,methodName, e);
			throw new ObservationRUCException(e);
		} finally {
			if(RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().traceExit(this,methodName);
			}		
		}
		
	}

	
	/**
	 * (see javadoc for above method)
	 * @param event ISensorEvent instance to be observed 
	 */
	public void observe(ISensorEvent event) 
			throws ReusableComponentException {
		// This method name differs from the one in the other overload, so trace lines tell the two
		// apart.
		final String methodName = "observe"; //$NON-NLS-1$
		if(RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this,methodName);		
			RUCLogger.singleton().trace(this,methodName, 
									rb.getString("com.ibm.se.ruc.LOOKUP.BACKEND")); //$NON-NLS-1$
		}
		ObservationBackendInterface backend = getTargetObservationBackend();
		
		try {
			// Unlike the SensorEvents overload, a null event is not rejected here; it is passed to
			// the backend unchanged, and the event object goes through as is rather than as XML.
			backend.observe(event, getSystemProperties(), getAllAgentProperties());
			if(RUCLogger.singleton().isTraceEnabled()) {			
				RUCLogger.singleton().trace(this,methodName, 
									rb.getString("com.ibm.se.ruc.METHOD.CALLED")); //$NON-NLS-1$
			}
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this,methodName, e);
			throw new ObservationRUCException(e);
		} 
		finally {
			if(RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().traceExit(this,methodName);
			}		
		}
		
	}



	
}
