/*
 * Local EJB view of the inventory operations. Each of the four actions (publish, scan, start,
 * stop) comes in three forms, taking one ISensorEvent, a SensorEvents collection or an event XML
 * string, while getInventoryReports accepts only XML.
 */
package com.ibm.se.ruc.inventory.ejb.slsb;

import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.sensorevent.model.ISensorEvent;

import java.util.Map;

import javax.ejb.Local;

@Local
public interface InventoryLocal {
	public Map[] getInventoryReports(String eventXML) throws ReusableComponentException;
	/**
	 * Names ending in Event take event objects and the plain names take XML. Between the two Event
	 * overloads, the compiler picks one from the static type of the argument, not from the object
	 * passed at run time.
	 */
	public void publishInventoryReportsEvent(ISensorEvent e) throws ReusableComponentException;
	public void publishInventoryReportsEvent(SensorEvents events) throws ReusableComponentException;
	public void publishInventoryReports(String eventXML) throws ReusableComponentException;
	public void scanEvent(ISensorEvent e) throws ReusableComponentException;
	public void scanEvent(SensorEvents events) throws ReusableComponentException;
	public void scan(String eventXML) throws ReusableComponentException;
	public void startInventoryEvent(ISensorEvent e) throws ReusableComponentException;
	public void startInventoryEvent(SensorEvents events) throws ReusableComponentException;
	public void startInventory(String eventXML) throws ReusableComponentException;
	public void stopInventoryEvent(ISensorEvent e) throws ReusableComponentException;
	public void stopInventoryEvent(SensorEvents events) throws ReusableComponentException;
	public void stopInventory(String eventXML) throws ReusableComponentException;
}
