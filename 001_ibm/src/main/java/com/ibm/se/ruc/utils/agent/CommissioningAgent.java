/*
 * Passes commissioning requests to a backend obtained from getTargetCommissioningBackend, along
 * with the system and agent properties. A request is either a SensorEvents document serialized to
 * XML or an ISensorEvent object. Trace messages and the null-event error text come from a resource
 * bundle loaded in each constructor.
 */
package com.ibm.se.ruc.utils.agent;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.cmn.utils.logger.RUCLogger;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.ruc.utils.backend.interfaces.CommissioningBackendInterface;
import com.ibm.se.ruc.utils.exceptions.CommissioningRUCException;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.sensorevent.model.ISensorEvent;

import java.util.ResourceBundle;

import javax.naming.NamingException;

/**
 * This class is the agent to perform commissioning of assets. 
 */
public class CommissioningAgent extends AbstractRUCAgent {
	
	/**
	 * copyright
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Resource Bundle name
	 */
	private static final String RESOURCE_BUNDLE_NAME = "com.ibm.se.cmn.utils.resources.WseResourcesBundle";

	/**
	 * Loaded once per instance. ResourceBundle.getBundle throws MissingResourceException if the
	 * bundle cannot be found, so construction fails rather than a later call.
	 */
	private ResourceBundle rb;

	
	
	public CommissioningAgent() {
		super("CommissioningAgent");
		this.rb = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);
	}

	/**
	 * The superclass always receives "CommissioningAgent"; the given sourceId is applied
	 * afterwards through setSourceid.
	 */
	public CommissioningAgent(String sourceId) {
		super("CommissioningAgent");
		this.setSourceid(sourceId);
		this.rb = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);
	}

	
	
	/**
	 * Commissions asset/tag from a given SensorEvents in XML String.
	 * @param sensorEvents
	 * @throws CommissioningRUCException
	 */
	public void commission(SensorEvents sensorEvents) throws ReusableComponentException {
		String methodName = "commission";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this, methodName);
			RUCLogger.singleton().trace(this, methodName, this.rb.getString("com.ibm.se.ruc.LOOKUP.BACKEND"));
		}
		
		// The backend is looked up before the try block and before the null check. A lookup
		// failure therefore propagates without the exception log here, and a null event still
		// triggers a lookup.
		CommissioningBackendInterface backend = getTargetCommissioningBackend();
		
		try {
			if (sensorEvents == null) {
				throw new CommissioningRUCException(this.rb.getString("com.ibm.se.ruc.EVENT.PARAM.NULL")); 
			}
			
			// NamingException and SensorEventException are logged and wrapped in
			// CommissioningRUCException; runtime exceptions pass through unchanged.
			backend.commission(sensorEvents.toXML(), getSystemProperties(), getAllAgentProperties());
			if (RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().trace(this, methodName, this.rb.getString("com.ibm.se.ruc.METHOD.CALLED"));
			}		
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this, methodName, e);
			throw new CommissioningRUCException(e);
		} catch (SensorEventException e) {
			RUCLogger.singleton().exception(this, methodName, e);
			throw new CommissioningRUCException(e);
		} finally {
      	  if (RUCLogger.singleton().isTraceEnabled()) {
      		  RUCLogger.singleton().traceExit(this, methodName);
      	  }
		}
	}
	
	/**
	 * Commissions asset/tag from a given pojo ISensorEvent.
	 * @param sensorEvent
	 * @throws CommissioningRUCException
	 */
	public void commission(ISensorEvent sensorEvent) throws ReusableComponentException {
		String methodName = "commission";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this, methodName);
			RUCLogger.singleton().trace(this, methodName, this.rb.getString("com.ibm.se.ruc.LOOKUP.BACKEND"));
		}
		
		// Unlike the SensorEvents variant, there is no null check and no SensorEventException
		// handling. The exit trace is written only on normal return because it is not in a finally
		// block.
		CommissioningBackendInterface backend = getTargetCommissioningBackend();
		
		try {
			backend.commission(sensorEvent, getSystemProperties(), getAllAgentProperties());
			if (RUCLogger.singleton().isTraceEnabled()) {
				RUCLogger.singleton().trace(this, methodName, this.rb.getString("com.ibm.se.ruc.METHOD.CALLED"));
			}		
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this, methodName, e);
			throw new CommissioningRUCException(e);
		}
		
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceExit(this, methodName);
		}
	}
	
	
}
