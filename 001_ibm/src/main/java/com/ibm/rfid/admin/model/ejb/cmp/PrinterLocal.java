/*
 * Local entity view of one printer. It holds the IP address and port, serial port, communication
 * protocol, user name, location and controller ids, and logical name. It also links to the
 * PrinterTypeLocal bean it belongs to and to a collection of its properties. The printer type is
 * read and written as a bean reference, not as a key.
 */
package com.ibm.rfid.admin.model.ejb.cmp;

import java.util.Collection;

import javax.ejb.EJBLocalObject;

public interface PrinterLocal extends EJBLocalObject {

	final public String COPYRIGHT = 
		"Licensed Materials - Property of IBM " +
		"5724-Y62 WebSphere Sensor Events " +
		"(c) Copyright IBM Corp. 2005, 2009  " +
		"All rights reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The port is held as a String, so this interface does no numeric parsing or range check on
	 * it.
	 */
	public String getIpAddress();

	public void setIpAddress(String ipAddress);

	public String getIpPort();

	public void setIpPort(String port);
	
	public String getPrinter_id();

	public void setPrinter_id(String value);

	/**
	 * The accessor here is spelled getPrintertype with a lower-case t, while PrintTemplateLocal
	 * uses getPrinterType. Both return a PrinterTypeLocal.
	 */
	public PrinterTypeLocal getPrintertype();

	public void setPrintertype(PrinterTypeLocal printertype);

	public String getLocationid();
	
	public void setLocationid(String locationid);
	
	public String getControllerid();

	public void setControllerid(String newControllerid);
	
	public String getPrinter_logical_name();

	public void setPrinter_logical_name(String newPrinter_logical_name);
	

	/**
	 * The property collection is raw and is replaced whole by the setter below. Callers cast its
	 * elements themselves.
	 */
	public Collection getLogicalprinterproperty();

	public void setLogicalprinterproperty(Collection newLogicalprinterproperty);
	
	public String getSerialPort();
	
	public void setSerialPort(String serialPort);
	
	public String getCommProtocol();
	
	public void setCommProtocol(String commProtocol);
	
	public String getUserName();
	
	public void setUserName(String userName);
	
	/**
	 * A flag to indicate whether an attribute name already exists for the printer or not
	 * @param name
	 * @return
	 */
	public boolean propertyExists(String name);

}
