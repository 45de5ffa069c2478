/*
 * Local EJB component interface for a reader entity. It holds connection settings as strings (IP
 * address, IP port, serial port, protocol), plus channel id and user name. It links to one
 * location, reader type and controller, and to a collection of antennas.
 */
package com.ibm.rfid.main.model.ejb.cmp;

import java.util.Collection;

import javax.ejb.EJBLocalObject;

public interface ReaderLocal extends EJBLocalObject {
 
  
	public static final String COPYRIGHT = 
    	"Licensed Materials - Property of Northwind 5724-Y62 " +
    	"WebSphere Sensor Events " +
    	"(c) Copyright Northwind Ltd. 2003, 2009 " +
    	" All rights reserved. US Government Users Restricted Rights " +
    	"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
    	"Contract with Northwind Ltd.";

  public LocationLocal getLocation();
  public void setLocation(LocationLocal location);
  /**
   * Many readers share one type, through ReaderTypeLocal.getReader.
   */
  public ReaderTypeLocal getReadertype();
  public void setReadertype(ReaderTypeLocal readertype);
  public String getChannelid();
  public void setChannelid(String channelId);
  /**
   * Each antenna in this collection points back to this reader.
   */
  public Collection getRfidantenna();
  public void setRfidantenna(Collection antennas);
  public ControllerLocal getController();
  public void setController(ControllerLocal controller);
  public String getIpAddress();
  public void setIpAddress(String value);
  /**
   * Kept as a String, so the interface neither parses the port nor checks its range. Callers must
   * convert it and validate it.
   */
  public String getIpPort();
  public void setIpPort(String value);
  /**
   * Also a String, with no format enforced by this interface.
   */
  public String getSerialPort();
  public void setSerialPort(String value);
  public String getCommProtocol();
  public void setCommProtocol(String value);
  public String getUserName();
  public void setUserName(String p_userName);
  
}
