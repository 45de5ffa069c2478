package com.ibm.se.ruc.aggregation.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.sensorevent.model.ISensorEvent;

import java.util.Map;

import javax.ejb.Remote;

/**
 * default Aggregation Remote Component Interface
 *
 */
@Remote public interface AggregationRemote  {
	/*
	 * aggregateEvent: Aggregates sensor events - used internally
	 */
	public abstract void aggregateEvent(ISensorEvent sensorEvent)
			throws ReusableComponentException;

	/*
	 * aggregate: Aggregates sensor events
	 */	
	public abstract void aggregate(java.lang.String sensorEventsXML)
			throws ReusableComponentException;
	
	/*
	 * aggregate: Aggregates a Map of sensor tags key is the EPC and value is a Tag
	 */
	public abstract void aggregateMap(Map map)
		throws ReusableComponentException;
	
	/*
	 * aggregate: Aggregates a Map of sensor tags key is the EPC and value is a Tag - used inernally
	 */
	public abstract void aggregateMap(Map map, java.lang.String parentTagId,
			java.lang.String code) throws ReusableComponentException;
	
	/*
	 * start: this should be unique id else the last one will prevail
	 */
	public abstract void start(java.lang.String parentTagId,
			java.lang.String code, java.lang.String typeName, java.lang.String stepId)
			throws ReusableComponentException;	
	
	/*
	 * addToAggregation: this should be unique id else the last one will prevail
	 */
	public abstract void addToAggregationEvent(java.lang.String profileId,
			 ISensorEvent sensorEvent)throws ReusableComponentException;

	/*
	 * addToAggregation: 
	 */
	public abstract void addToAggregation(java.lang.String profileId,
			 java.lang.String sensorEventsXml) throws ReusableComponentException;
	
	/*
	 * addToAggregation: this should be unique id else the last one will prevail
	 */
	public abstract void addToAggregationMap(java.lang.String profileId,
			Map view) throws ReusableComponentException;
	
	/*
	 * addToAggregation: this is used internally
	 */	
	public abstract void addToAggregationMap(java.lang.String profileId,
			Map view, java.lang.String parentTagId, java.lang.String code) 
			throws ReusableComponentException;
	
	/*
	 * stop:  this sends event to subscriber/publisher, should be a valid profileId 
	 */
	public abstract void stop(java.lang.String profileId)
			throws ReusableComponentException;

}
