/*
 * Gives in-process callers two history lookups: tag to locations and location to tags. Each comes
 * in two forms, one taking only the ID and one that also takes start and end time strings. Every
 * call returns an array of maps or throws ReusableComponentException.
 */
package com.ibm.se.ruc.reporting.ejb.slsb;

import java.util.Map;

import javax.ejb.Local;

/**
 * La classe implementa ReportingLocal e' un EJB le cui interfacce sono di tipo Local
 */
@Local
public interface ReportingLocal {
	
	
	
	public Map[] getTagLocationHistory(
			java.lang.String tagID)
	throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
	/**
	 * Both time bounds are plain strings, so their format is set by the implementing bean, not
	 * checked here.
	 */
	public Map[] getTagLocationHistory(
			java.lang.String tagID,
			java.lang.String startTime,
			java.lang.String endTime)
	throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
	public Map[] getLocationTagHistory(
			java.lang.String locationID)
	throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
	public Map[] getLocationTagHistory(
			java.lang.String locationID,
			java.lang.String startTime,
			java.lang.String endTime)
	throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
}
