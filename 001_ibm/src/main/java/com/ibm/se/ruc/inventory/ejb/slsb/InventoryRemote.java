/*
 * Remote EJB view of the inventory operations. It offers each action in the ISensorEvent and
 * XML-string forms but, unlike InventoryLocal, has no SensorEvents overloads.
 */
package com.ibm.se.ruc.inventory.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.sensorevent.model.ISensorEvent;

import java.util.Map;

import javax.ejb.Remote;

@Remote
public interface InventoryRemote {
	public Map[] getInventoryReports(String eventXML) throws ReusableComponentException;
	/**
	 * Remote calls pass the event by value, so the ISensorEvent passed in must be serializable for
	 * the container to send it to the bean.
	 */
	public void publishInventoryReportsEvent(ISensorEvent e) throws ReusableComponentException;
	public void publishInventoryReports(String eventXML) throws ReusableComponentException;
	public void scanEvent(ISensorEvent e) throws ReusableComponentException;
	public void scan(String eventXML) throws ReusableComponentException;
	public void startInventoryEvent(ISensorEvent e) throws ReusableComponentException;
	public void startInventory(String eventXML) throws ReusableComponentException;
	public void stopInventoryEvent(ISensorEvent e) throws ReusableComponentException;
	public void stopInventory(String eventXML) throws ReusableComponentException;
}
