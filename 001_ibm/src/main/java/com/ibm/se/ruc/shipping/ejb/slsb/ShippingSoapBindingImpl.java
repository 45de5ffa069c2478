/*
 * Session bean class that keeps the container's SessionContext and declares shipping methods keyed
 * on one shipping ID string, each also declaring RemoteException. Every body is empty or returns
 * null, so no call reads its argument or changes state.
 */
package com.ibm.se.ruc.shipping.ejb.slsb;

public class ShippingSoapBindingImpl implements javax.ejb.SessionBean {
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
       * The shipping ID is not read; the call returns at once.
       */
      public void stopShipping(java.lang.String shippingId) throws java.rmi.RemoteException, com.ibm.se.ruc.utils.exceptions.ReusableComponentException
      {
      }
      /**
       * Returns null for any shipping ID rather than an empty array, so callers must check for
       * null.
       */
      public java.lang.String[] getOngoingShippingIds(java.lang.String shippingId) throws java.rmi.RemoteException, com.ibm.se.ruc.utils.exceptions.ReusableComponentException
      {
            return null;
      }
      public void startShipping(java.lang.String shippingId) throws java.rmi.RemoteException, com.ibm.se.ruc.utils.exceptions.ReusableComponentException
      {
      }
      /**
       * Declared void, so callers receive nothing back; the body is empty.
       */
      public void getShippingResultXml(java.lang.String shippingId) throws java.rmi.RemoteException, com.ibm.se.ruc.utils.exceptions.ReusableComponentException
      {
      }
      public void shipEvent(java.lang.String shippingId) throws java.rmi.RemoteException, com.ibm.se.ruc.utils.exceptions.ReusableComponentException
      {
      }
}
