/*
 * Declares the order-processing operations reachable through java.rmi.Remote. They take only
 * Strings and return at most a String array, so every argument, including reports and per-aisle
 * item counts, travels as text.
 */
package com.ibm.se.ruc.orderprocessing.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.rmi.Remote;

public interface OrderProcessingBean_SEI extends Remote {
	
	public void startPickingList(String startTime, String pickListId) throws ReusableComponentException;
	public void startPicking(String itemsPerAisle) throws ReusableComponentException;
	public void pick(String item) throws ReusableComponentException;
	public void stopPickingList(String pickListId, String stopTime, String pickListReport) throws ReusableComponentException;
	public void stopPicking(String itemsPerAisle) throws ReusableComponentException;
	public String[] getBoxTypes(String pickListId) throws ReusableComponentException;
	/**
	 * All three arguments are Strings matched only by position, so the box number must come before
	 * the type.
	 */
	public void packBox(String pickListId, String boxNumber, String type) throws ReusableComponentException;
	public void publishPickPackReport(String report) throws ReusableComponentException;
}
