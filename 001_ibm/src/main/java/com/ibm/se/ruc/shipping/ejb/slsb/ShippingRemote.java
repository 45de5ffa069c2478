/*
 * Exposes the shipping operations through @Remote to callers outside the container. It declares
 * the same methods as the local view, including the ISensorEvent overloads, which the endpoint
 * interface lacks. Load plans are added, attached to maps, read and removed. Shipping is started,
 * run and stopped either from an event or string, or per load by shipping and load IDs. Results
 * come back as one map per load plan.
 */
package com.ibm.se.ruc.shipping.ejb.slsb;

import com.ibm.sensorevent.model.ISensorEvent;

import javax.ejb.Remote;

/**
 * Remote interface for ShippingBean
 */
@Remote
public interface ShippingRemote {

	/**
	 * Lets remote callers send an event object instead of the string form below.
	 */
	public void addLoadPlanEvent(ISensorEvent event) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;  
	public void addLoadPlan(
			java.lang.String loadPlans)
	throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
		/**
		 * Pairs a load plan ID with a map; the map is serialized for the remote call, so it and
		 * its entries must be serializable.
		 */
		public void addLoadPlanMap(
			java.lang.String loadPlanId,
			java.util.Map map)
	throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
	
	/**
	 * Selects one plan by shipping ID and load plan ID and returns it as a map.
	 */
	public java.util.Map getLoadPlan(
			java.lang.String shippingId,
			java.lang.String loadPlanId)
	throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
	/**
	 * Returns every plan of a shipping ID as an array of maps.
	 */
	public java.util.Map[] getLoadPlans(
			java.lang.String shippingId)
	throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
	/**
	 * Returns a map like getShippingResult, but takes an event instead of a load plan ID.
	 */
	public java.util.Map getShippingResultEvent(ISensorEvent event) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;  
	public java.util.Map getShippingResult(
			java.lang.String loadPlanId)
	throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
		public void publishShippingResultEvent(ISensorEvent event) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;  
	public void publishShippingResult(
			java.lang.String xml)
	throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
		public void removeLoadPlanEvent(ISensorEvent event) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;  
	public void removeLoadPlan(
			java.lang.String loadPlanId)
	throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
		/**
		 * Its key is named mapId, while addLoadPlanMap calls the same position loadPlanId.
		 */
		public void removeLoadPlanMap(
			java.lang.String mapId,
			java.util.Map map)
	throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
		public void shipEvent(ISensorEvent event) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;  
	public void ship(
			java.lang.String xml)
	throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
		public void startShippingEvent(ISensorEvent event) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;  
	public void startShipping(
			java.lang.String xml)
	throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
		/**
		 * Acts on one load of one shipping, named by two IDs, rather than on an XML message.
		 */
		public void startShippingLoad(
			java.lang.String shippingId,
			java.lang.String loadPlanId)
	throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
		public void stopShippingEvent(ISensorEvent event) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;  
	public void stopShipping(
			java.lang.String xml)
	throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
		/**
		 * Its second key is named loadId, while startShippingLoad names it loadPlanId.
		 */
		public void stopShippingLoad(
			java.lang.String shippingId,
			java.lang.String loadId)
	throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
	}
