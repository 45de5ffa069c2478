/*
 * Exposes the search operations through @Remote to callers outside the container. Each of the four
 * commands has a single-ISensorEvent overload and an XML-string overload. Unlike the local view
 * there is no SensorEvents collection form, so remote callers send events one at a time or as XML.
 */
package com.ibm.se.ruc.search.ejb.slsb;

import com.ibm.sensorevent.model.ISensorEvent;

import java.util.Map;

import javax.ejb.Remote;

/**
 * Remote interface for SearchBean
 */
@Remote
public interface SearchRemote{
	
	/**
	 * Looks up reports by search ID and returns them as an array of maps.
	 */
	public Map[] getSearchReports(
			java.lang.String searchID)
	throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
		/**
		 * Takes one event object; the XML overload below carries the same command as text.
		 */
		public void publishSearchReportsEvent(ISensorEvent event) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;  
	public void publishSearchReports(
			java.lang.String xml)
	throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
		public void searchEvent(ISensorEvent event) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;  
	public void search(
			java.lang.String xml)
	throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
		public void startSearchingEvent(ISensorEvent event) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;  
	public void startSearching(
			java.lang.String xml)
	throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
		public void stopSearchingEvent(ISensorEvent event) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;  
	public void stopSearching(
			java.lang.String xml)
	throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
	}
