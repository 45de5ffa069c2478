/*
 * Plain serializable bean describing a network printer by device id, location, IP address, port,
 * printer type, channel and user name, all kept as strings. The setters store values unchanged,
 * with no validation. BasePrinter_Deser fills a fresh instance through these setters one XML
 * element at a time, while BasePrinterImpl assigns the fields directly.
 */
package com.ibm.se.api.device.printer;

import java.io.Serializable;

public class BasePrinter  implements Serializable {
	private static final long serialVersionUID = 1L;
	protected String _ipAddress;
	/**
	 * The port is a String rather than a number, so no range check happens anywhere in this class.
	 */
	protected String _ipPort;
	protected String _printerTypeId;
	protected String _channelId;
	protected String _userName;
	protected String _deviceId;
	protected String _locationId;
	
	
	public String getDeviceId(){
		return _deviceId;
	}
	
	public String getLocationId(){
		return _locationId;
	}
	
	public String getUserName(){
		return _userName;
	}
	
	public String getChannelId() {
		return _channelId;
	}

	
	public String getIpAddress() {
		return _ipAddress;
	}

	
	public String getIpPort() {
		return _ipPort;
	}
	
	
	public String getPrinterTypeId() {
		return _printerTypeId;
	}
	
	public void setUserName(String userName){
		_userName =userName;
	}
	
	public void setChannelId(String channelId) {
		this._channelId=channelId;
	}


	public void setIpAddress(String ipAdd) {
		_ipAddress =ipAdd;
	}


	public void setIpPort(String ipPort) {
		_ipPort=ipPort;
	}
	
	
	public void setPrinterTypeId(String printertypeid) {
		this._printerTypeId=printertypeid;
	}
	
	public void setLocationId(String id){
		_locationId =id;
	}
	
	public void setDeviceId(String id){
		_deviceId=id;
	}
	
	
	

}
