/*
 * Remote endpoint contract for disaggregation. It has start with profile, XML, parent ID and
 * parent type; disaggregate with sensor events XML; addToDisaggregation with a profile view; and
 * stop. Each operation may throw ReusableComponentException.
 */
package com.ibm.se.ruc.aggregation.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.rmi.Remote;

/**
 * default Disaggregation remote Service Endpoint Interface
 *
 */
public interface DisaggregationBean_SEI extends Remote {
	public void addToDisaggregation(java.lang.String profileId, java.lang.String view) throws ReusableComponentException;
	public void disaggregate(java.lang.String sensorEventsXML) throws ReusableComponentException;
	public void stop(java.lang.String profileId) throws ReusableComponentException;
	public void start(java.lang.String profileId, java.lang.String xasXml, java.lang.String parentId, java.lang.String parentType) throws ReusableComponentException;
}
