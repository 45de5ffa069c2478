/*
 * Remote endpoint contract with four aggregation operations that all take strings: start with
 * profile, event XML, parent tag and code; aggregate XML; add a view to a profile; and stop. Each
 * operation may throw ReusableComponentException.
 */
package com.ibm.se.ruc.aggregation.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.rmi.Remote;

/**
 * default Aggregation remote Service Endpoint Interface
 *
 */

public interface AggregationBean_SEI extends Remote {
	public void start(java.lang.String profileId, java.lang.String eventXml, java.lang.String parentTagId, java.lang.String code) throws ReusableComponentException;
	public void aggregate(java.lang.String sensorEventsXML) throws ReusableComponentException;
	public void stop(java.lang.String profileId) throws ReusableComponentException;
	public void addToAggregation(java.lang.String profileId, java.lang.String view) throws ReusableComponentException;
}
