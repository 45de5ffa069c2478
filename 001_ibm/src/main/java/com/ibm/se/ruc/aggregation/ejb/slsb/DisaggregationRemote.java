package com.ibm.se.ruc.aggregation.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.sensorevent.model.ISensorEvent;

import java.util.Map;

import javax.ejb.Remote;

/**
 * default Disaggregation Remote Component Interface
 *
 */
@Remote public interface DisaggregationRemote {
	/*
	 * disaggregateEvent: Disaggregates sensor events - used internally
	 */
	public abstract void disaggregateEvent(ISensorEvent sensorEvent)
			throws ReusableComponentException;

	/*
	 * disaggregate: Disaggregates sensor events
	 */	
	public abstract void disaggregate(java.lang.String sensorEventsXML)
			throws ReusableComponentException;
	
	/*
	 * disaggregate: Disaggregates a Map of sensor tags key is the EPC and value is a Tag
	 */
	public abstract void disaggregateMap(Map map)
		throws ReusableComponentException;
	
	/*
	 * disaggregate: Disaggregates a Map of sensor tags key is the EPC and value is a Tag - used inernally
	 */
	public abstract void disaggregateMap(Map map, java.lang.String parentTagId,
			java.lang.String code) throws ReusableComponentException;
	
	/*
	 * start: this should be unique id else the last one will prevail
	 */
	public abstract void start(java.lang.String parentTagId,
			java.lang.String code, java.lang.String typeName, java.lang.String stepId)
			throws ReusableComponentException;	
	
	/*
	 * addToDisaggregation: this should be unique id else the last one will prevail
	 */
	public abstract void addToDisaggregationEvent(java.lang.String profileId,
			 ISensorEvent sensorEvent)throws ReusableComponentException;

	/*
	 * addToDisaggregation: 
	 */
	public abstract void addToDisaggregation(java.lang.String profileId,
			 java.lang.String sensorEventsXml) throws ReusableComponentException;
	
	/*
	 * addToDisaggregation: this should be unique id else the last one will prevail
	 */
	public abstract void addToDisaggregationMap(java.lang.String profileId,
			Map view) throws ReusableComponentException;
	
	/*
	 * addToDisaggregation: this is used internally
	 */	
	public abstract void addToDisaggregationMap(java.lang.String profileId,
			Map view, java.lang.String parentTagId, java.lang.String code) 
			throws ReusableComponentException;
	
	/*
	 * stop:  this sends event to subscriber/publisher, should be a valid profileId 
	 */
	public abstract void stop(java.lang.String profileId)
			throws ReusableComponentException;

}
