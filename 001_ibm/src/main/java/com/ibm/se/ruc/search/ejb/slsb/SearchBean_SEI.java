/*
 * Declares the search operations as a java.rmi.Remote endpoint interface. Four take an XML string
 * and return nothing, while getSearchReports maps a search ID to an array of maps. All failures
 * surface as ReusableComponentException.
 */
package com.ibm.se.ruc.search.ejb.slsb;

public interface SearchBean_SEI extends java.rmi.Remote {
      public void publishSearchReports(java.lang.String xml) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
      public void stopSearching(java.lang.String xml) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
      public void search(java.lang.String xml) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
      public java.util.Map[] getSearchReports(java.lang.String searchID) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
      public void startSearching(java.lang.String xml) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
}
