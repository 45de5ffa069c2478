/*
 * Session bean class that keeps the container's SessionContext and declares three search methods
 * taking an XML string. Their bodies are empty, so each call returns without reading the XML or
 * throwing.
 */
package com.ibm.se.ruc.search.ejb.slsb;

public class SearchSoapBindingImpl implements javax.ejb.SessionBean {
      /**
       * Stays null until the container calls setSessionContext.
       */
      private javax.ejb.SessionContext sessionContext = null;

      public void ejbActivate() {}
      public void ejbCreate() {}
      public void ejbPassivate() {}
      public void ejbRemove() {}
      public javax.ejb.SessionContext getSessionContext() { return sessionContext; }
      public void setSessionContext(javax.ejb.SessionContext sc) { this.sessionContext = sc; }


      /**
       * The xml argument is not read; the method returns at once.
       */
      public void stopSearchByEvent(java.lang.String xml) throws java.rmi.RemoteException, com.ibm.se.ruc.utils.exceptions.ReusableComponentException
      {
      }
      public void searchingByEvent(java.lang.String xml) throws java.rmi.RemoteException, com.ibm.se.ruc.utils.exceptions.ReusableComponentException
      {
      }
      public void startSearchByEvent(java.lang.String xml) throws java.rmi.RemoteException, com.ibm.se.ruc.utils.exceptions.ReusableComponentException
      {
      }
}
