/*
 * Declares the shipping operations as a java.rmi.Remote endpoint interface. Load plans are added
 * from a string, attached to or detached from a map, read singly or per shipping ID, and removed
 * by ID. Shipping is driven by XML commands and by start and stop calls keyed on shipping and load
 * IDs. Results are read per load plan ID as a single map.
 */
package com.ibm.se.ruc.shipping.ejb.slsb;

public interface ShippingBean_SEI extends java.rmi.Remote {
      public void addLoadPlan(java.lang.String loadPlans) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
      public void addLoadPlanMap(java.lang.String loadPlanId, java.util.Map map) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
      /**
       * Needs both the shipping ID and the load plan ID to pick one plan as a map. getLoadPlans
       * takes only the shipping ID and returns an array of maps.
       */
      public java.util.Map getLoadPlan(java.lang.String shippingId, java.lang.String loadPlanId) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
      public java.util.Map[] getLoadPlans(java.lang.String shippingId) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
      public java.util.Map getShippingResult(java.lang.String loadPlanId) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
      public void publishShippingResult(java.lang.String xml) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
      public void removeLoadPlan(java.lang.String loadPlanId) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
      /**
       * The key parameter here is named mapId, while addLoadPlanMap names it loadPlanId.
       */
      public void removeLoadPlanMap(java.lang.String mapId, java.util.Map map) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
      public void ship(java.lang.String xml) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
      public void startShipping(java.lang.String xml) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
      /**
       * Works on one load within a shipping, named by two IDs, rather than on an XML message like
       * startShipping.
       */
      public void startShippingLoad(java.lang.String shippingId, java.lang.String loadPlanId) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
      public void stopShipping(java.lang.String xml) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
      /**
       * Its second key is named loadId, while startShippingLoad calls it loadPlanId.
       */
      public void stopShippingLoad(java.lang.String shippingId, java.lang.String loadId) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
}
