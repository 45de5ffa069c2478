/*
 * Gives in-process callers the search operations. Each of the four commands (publish reports,
 * search, start, stop) comes in three input forms: a single ISensorEvent, a SensorEvents
 * collection, or an XML string. getSearchReports is the only query, returning an array of maps for
 * one search ID. All variants share one checked exception type, so callers handle failures the
 * same way whatever form they send.
 */
package com.ibm.se.ruc.search.ejb.slsb;

import com.ibm.sensorevent.model.ISensorEvent;

import java.util.Map;

import javax.ejb.Local;

/**
 * La classe implementa SearchLocal e' un EJB le cui interfacce sono di tipo Local
 */
@Local
public interface SearchLocal {
	
	
	/**
	 * Reads reports by search ID, returning an array of maps.
	 */
	public Map[] getSearchReports(
			java.lang.String searchID)
	throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
		/**
		 * The ISensorEvent and SensorEvents overloads take events as objects instead of an XML
		 * string.
		 */
		public void publishSearchReportsEvent(ISensorEvent event) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;  
	/**
	 * Takes a whole SensorEvents collection in one call, where the ISensorEvent overload takes one
	 * event.
	 */
	public void publishSearchReportsEvent(com.ibm.se.mdl.sdo.SensorEvents sensorEvents) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;  
	public void publishSearchReports(
			java.lang.String xml)
	throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
		public void searchEvent(ISensorEvent event) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;  
	public void searchEvent(com.ibm.se.mdl.sdo.SensorEvents sensorEvents) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;  
	public void search(
			java.lang.String xml)
	throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
		public void startSearchingEvent(ISensorEvent event) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;  
	public void startSearchingEvent(com.ibm.se.mdl.sdo.SensorEvents sensorEvents) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;  
	public void startSearching(
			java.lang.String xml)
	throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
		public void stopSearchingEvent(ISensorEvent event) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;  
	public void stopSearchingEvent(com.ibm.se.mdl.sdo.SensorEvents sensorEvents) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;  
	public void stopSearching(
			java.lang.String xml)
	throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
	
	
	}
