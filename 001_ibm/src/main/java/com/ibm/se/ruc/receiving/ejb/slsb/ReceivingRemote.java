/*
 * Remote EJB view of receiving. It declares the same operations as the local interface except
 * every SensorEvents overload, so remote callers use an ISensorEvent, event XML, or an id plus a
 * Map.
 */
package com.ibm.se.ruc.receiving.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.sensorevent.model.ISensorEvent;

import java.util.Map;

import javax.ejb.Remote;

@Remote
public interface ReceivingRemote {
	/**
	 * Add an order from the ERP system.
	 * 
	 * @param pISensorEvent Event Data as ISensorEvent
	 * @throws ReusableComponentException Something went wrong during process or in
	 *             called methods
	 */
	public void addOrderEvent(ISensorEvent pISensorEvent) throws ReusableComponentException;
	public void addOrder(String pEventXML) throws ReusableComponentException;
	/**
	 * The order id and the Map are separate parameters; the Map and its contents must be
	 * serializable to cross the remote interface.
	 */
	public void addOrderMap(String orderID, Map addOrderMap) throws ReusableComponentException;
	
    
	public Map getOrder(String orderID, String UOM) throws ReusableComponentException;
	public Map[] getOrders(String OrderIDs) throws ReusableComponentException;
	
	public Map getReceivingResultEvent(ISensorEvent pISensorEvent) throws ReusableComponentException;
	/**
	 * Keyed by order id; getReceivingResultEvent takes the whole ISensorEvent instead.
	 */
	public Map getReceivingResult(String orderID) throws ReusableComponentException;
	
	public void publishReceivingResultEvent(ISensorEvent pISensorEvent) throws ReusableComponentException;
	public void publishReceivingResult(String pEventXML) throws ReusableComponentException;
	
	public void removeOrderEvent(ISensorEvent pISensorEvent) throws ReusableComponentException;	
	public void removeOrder(String orderXml) throws ReusableComponentException;
	public void removeOrderMap(String orderID, Map map) throws ReusableComponentException;
	
	public void receiveEvent(ISensorEvent pISensorEvent) throws ReusableComponentException;
	public void receive(String orderXml) throws ReusableComponentException;
	
	public void startReceivingEvent(ISensorEvent pISensorEvent) throws ReusableComponentException;
	public void startReceiving(String pEventXML) throws ReusableComponentException;
	/**
	 * Takes the source id and then the location id, the same order used by stopReceivingOrder, so
	 * a start and its matching stop can pass identical arguments.
	 */
	public void startReceivingOrder(String sourceID,String locationID) throws ReusableComponentException;
	
	public void stopReceivingEvent(ISensorEvent pISensorEvent) throws ReusableComponentException;
	public void stopReceiving(String pEventXML) throws ReusableComponentException;
	public void stopReceivingOrder(String sourceID,String locationID) throws ReusableComponentException;
}
