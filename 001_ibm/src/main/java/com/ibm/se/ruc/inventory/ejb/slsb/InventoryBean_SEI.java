/*
 * Declares a java.rmi.Remote endpoint for inventory work driven by event XML strings: start, scan,
 * stop and publish take one string and return nothing, and only getInventoryReports returns data,
 * as an array of maps.
 */
package com.ibm.se.ruc.inventory.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.rmi.Remote;
import java.util.Map;

public interface InventoryBean_SEI extends Remote {
	public Map[] getInventoryReports(String eventXML) throws ReusableComponentException;
	public void publishInventoryReports(String eventXML) throws ReusableComponentException;
	public void scan(String eventXML) throws ReusableComponentException;
	public void startInventory(String eventXML) throws ReusableComponentException;
	public void stopInventory(String eventXML) throws ReusableComponentException;
}
