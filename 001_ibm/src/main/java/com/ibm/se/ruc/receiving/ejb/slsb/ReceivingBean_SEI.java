/*
 * Declares the receiving operations reachable through java.rmi.Remote: adding, looking up and
 * removing orders, starting and stopping receiving, tag arrival and result publishing. Inputs are
 * Strings, mostly XML, and lookups return java.util.Map values.
 */
package com.ibm.se.ruc.receiving.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.rmi.Remote;
import java.util.Map;

public interface ReceivingBean_SEI extends Remote {
	
	public void addOrder(String orderXML) throws ReusableComponentException;
	public Map getOrder(String poNbr, String vendor) throws ReusableComponentException;
	public Map[] getOrders(String vendor) throws ReusableComponentException;
	public Map getReceivingResult(String loc) throws ReusableComponentException;
	public void publishReceivingResult(String receivingResultXml)throws ReusableComponentException;
	public void receive(String tagArrivedXml) throws ReusableComponentException;
	public void removeOrder(String orderXML) throws ReusableComponentException;
	/**
	 * Takes the order text first and an ERP name second; both are Strings, so argument order
	 * matters for callers.
	 */
	public void startReceivingOrder(String receivingOrder, String erpName) throws ReusableComponentException;
	public void startReceiving(String moveEvent) throws ReusableComponentException;
	public void stopReceivingOrder(String receivingOrderXml, String erpName)throws ReusableComponentException;
	public void stopReceiving(String moveEvent) throws ReusableComponentException;
}
