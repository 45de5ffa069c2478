/*
 * Gives in-process callers the shipping operations. Seven operations come in two forms, one taking
 * a single ISensorEvent and one taking a string: addLoadPlan, getShippingResult,
 * publishShippingResult, removeLoadPlan, ship, startShipping and stopShipping. The map variants
 * addLoadPlanMap and removeLoadPlanMap, the readers getLoadPlan and getLoadPlans, and the per-load
 * calls startShippingLoad and stopShippingLoad have no event form. The per-load calls act on one
 * load within a shipping, keyed by IDs, rather than on an XML message.
 */
package com.ibm.se.ruc.shipping.ejb.slsb;

import com.ibm.sensorevent.model.ISensorEvent;

import javax.ejb.Local;

/**
 * La classe implementa ShippingLocal e' un EJB le cui interfacce sono di tipo Local
 */
@Local
public interface ShippingLocal {
	
	
	/**
	 * Event form of addLoadPlan; the string overload below takes load plans as text.
	 */
	public void addLoadPlanEvent(ISensorEvent event) throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;  
	public void addLoadPlan(
			java.lang.String loadPlans)
	throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
		/**
		 * Pairs a load plan ID with a caller-supplied map; there is no event overload for this.
		 */
		public void addLoadPlanMap(
			java.lang.String loadPlanId,
			java.util.Map map)
	throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
	
	public java.util.Map getLoadPlan(
			java.lang.String shippingId,
			java.lang.String loadPlanId)
	throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
	public java.util.Map[] getLoadPlans(
			java.lang.String shippingId)
	throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
	/**
	 * The only event overload that returns a value: a map, like getShippingResult, but driven by
	 * an event instead of a load plan ID.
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
		 * Its key is named mapId, while addLoadPlanMap names the same position loadPlanId.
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
		 * Starts one load, named by shipping ID and load plan ID, instead of taking an XML
		 * message.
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
		 * The load key here is named loadId, while startShippingLoad calls it loadPlanId.
		 */
		public void stopShippingLoad(
			java.lang.String shippingId,
			java.lang.String loadId)
	throws com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
	
	
	}
