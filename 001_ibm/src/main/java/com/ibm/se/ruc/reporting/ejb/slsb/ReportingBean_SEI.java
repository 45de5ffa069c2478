/*
 * Declares the two time-bounded reporting queries as a java.rmi.Remote endpoint interface; each
 * takes an ID plus start and end time strings and returns an array of maps.
 */
package com.ibm.se.ruc.reporting.ejb.slsb;

import java.util.Map;

public interface ReportingBean_SEI extends java.rmi.Remote {
      public Map[] getLocationTagHistory(java.lang.String locationID, java.lang.String startTime, java.lang.String endTime) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
      public Map[] getTagLocationHistory(java.lang.String tagID, java.lang.String startTime, java.lang.String endTime) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
}
