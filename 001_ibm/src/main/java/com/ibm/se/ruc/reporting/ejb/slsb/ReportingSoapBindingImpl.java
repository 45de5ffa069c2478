/*
 * Session bean class whose two history methods share the endpoint interface's names and parameters
 * but also declare RemoteException. The container hands it a SessionContext through
 * setSessionContext, which getSessionContext then returns.
 */
package com.ibm.se.ruc.reporting.ejb.slsb;

public class ReportingSoapBindingImpl implements javax.ejb.SessionBean {
      /**
       * Stays null until the container calls setSessionContext, so getSessionContext returns null
       * before that.
       */
      private javax.ejb.SessionContext sessionContext = null;

      public void ejbActivate() {}
      public void ejbCreate() {}
      public void ejbPassivate() {}
      public void ejbRemove() {}
      public javax.ejb.SessionContext getSessionContext() { return sessionContext; }
      public void setSessionContext(javax.ejb.SessionContext sc) { this.sessionContext = sc; }


      /**
       * Returns null for any location and time range rather than an empty array, so callers must
       * check for null before reading entries.
       */
      public java.util.Map[] getLocationTagHistory(java.lang.String locationID, java.lang.String startTime, java.lang.String endTime) throws java.rmi.RemoteException, com.ibm.se.ruc.utils.exceptions.ReusableComponentException
      {
            return null;
      }
      public java.util.Map[] getTagLocationHistory(java.lang.String tagID, java.lang.String startTime, java.lang.String endTime) throws java.rmi.RemoteException, com.ibm.se.ruc.utils.exceptions.ReusableComponentException
      {
            return null;
      }
}
