/*
 * Local EJB view of receiving: adding and removing orders, looking them up, starting and stopping
 * receiving, recording received items and fetching or publishing a receiving result. Most steps
 * come in three input forms: an ISensorEvent, a SensorEvents object or an event XML string. Adding
 * and removing orders also accept an order id with a Map. Lookups return Map values, so result
 * fields are read by key rather than through typed getters.
 */
package com.ibm.se.ruc.receiving.ejb.slsb;

import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.sensorevent.model.ISensorEvent;

import java.util.Map;

import javax.ejb.Local;

@Local
public interface ReceivingLocal {
	/**
	 * Add an order from the ERP system.
	 * 
	 * @param pISensorEvent Event Data as ISensorEvent
	 * @throws ReusableComponentException Something went wrong during
	 *             process or in called methods 
	 */
	public void addOrderEvent(ISensorEvent pISensorEvent) throws ReusableComponentException;
	public void addOrderEvent(SensorEvents pSensorEvents) throws ReusableComponentException;
	public void addOrder(String pEventXML) throws ReusableComponentException;
	/**
	 * Takes the order id separately from a raw Map of order data, so no event object or XML is
	 * needed.
	 */
	public void addOrderMap(String orderID, Map addOrderMap) throws ReusableComponentException;
		
	
	public Map getOrder(String orderID, String UOM) throws ReusableComponentException;
	
	/**
	 * Takes a single String of order ids yet returns an array of Maps.
	 */
	public Map[] getOrders(String OrderIDs) throws ReusableComponentException;
	
	public Map getReceivingResultEvent(ISensorEvent pISensorEvent) throws ReusableComponentException;
	public Map getReceivingResultEvent(SensorEvents pSensorEvents) throws ReusableComponentException;
	/**
	 * Looks up the result by order id, while the two getReceivingResultEvent overloads take the
	 * whole event instead.
	 */
	public Map getReceivingResult(String orderID) throws ReusableComponentException;
	
	
	public void publishReceivingResultEvent(ISensorEvent pISensorEvent) throws ReusableComponentException;
	public void publishReceivingResultEvent(SensorEvents pSensorEvents) throws ReusableComponentException;
	public void publishReceivingResult(String pEventXML) throws ReusableComponentException;
	
	
	public void removeOrderEvent(ISensorEvent pISensorEvent) throws ReusableComponentException;	
	public void removeOrderEvent(SensorEvents pSensorEvents) throws ReusableComponentException;
	public void removeOrder(String orderXml) throws ReusableComponentException;
	public void removeOrderMap(String orderID, Map map) throws ReusableComponentException;
	
	public void receiveEvent(ISensorEvent pISensorEvent) throws ReusableComponentException;
	public void receiveEvent(SensorEvents pSensorEvents) throws ReusableComponentException;
	public void receive(String orderXml) throws ReusableComponentException;
	
	public void startReceivingEvent(ISensorEvent pISensorEvent) throws ReusableComponentException;
	public void startReceivingEvent(SensorEvents pSensorEvents) throws ReusableComponentException;
	public void startReceiving(String pEventXML) throws ReusableComponentException;
	/**
	 * Takes two String ids, source first and location second; stopReceivingOrder uses the same
	 * order, so a start and its matching stop can share arguments.
	 */
	public void startReceivingOrder(String sourceID,String locationID) throws ReusableComponentException;
	
	public void stopReceivingEvent(ISensorEvent pISensorEvent) throws ReusableComponentException;
	public void stopReceivingEvent(SensorEvents pSensorEvents) throws ReusableComponentException;
	public void stopReceiving(String pEventXML) throws ReusableComponentException;
	public void stopReceivingOrder(String sourceID,String locationID) throws ReusableComponentException;
}
