/*
 * Offers the same four history lookups as the local view through @Remote, for callers outside the
 * container. Compared with the endpoint interface, it adds the two ID-only overloads.
 */
package com.ibm.se.ruc.reporting.ejb.slsb;

import java.util.Map;

import javax.ejb.Remote;

@Remote
public interface ReportingRemote {
      public Map[] getTagLocationHistory(java.lang.String tagID) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
      /**
       * Time bounds are passed as strings, so remote callers must send them in whatever form the
       * bean parses.
       */
      public Map[] getTagLocationHistory(java.lang.String tagID, java.lang.String startTime, java.lang.String endTime) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
      public Map[] getLocationTagHistory(java.lang.String locationID) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
      public Map[] getLocationTagHistory(java.lang.String locationID, java.lang.String startTime, java.lang.String endTime) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
}
