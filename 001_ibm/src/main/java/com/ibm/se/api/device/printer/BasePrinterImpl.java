/*
 * Builds a printer in one constructor call by writing the inherited fields directly.
 */
package com.ibm.se.api.device.printer;

public class BasePrinterImpl extends BasePrinter {
	
	private static final long serialVersionUID = 1L;
	
	public BasePrinterImpl ( String id , String locationId ,String ip, String port, String printerTypeId, String channelId, String userName){
		_deviceId=id;
		_locationId=locationId;
		_ipAddress=ip;
		// Only the IP address, port and channel are changed from null to ""; the device id,
		// location, printer type and user name are stored as given, null included.
		if( _ipAddress == null) _ipAddress ="";
		_ipPort = port;
		if( _ipPort == null) _ipPort ="";
		_printerTypeId =printerTypeId;
		_channelId=channelId;
		if( _channelId ==null) _channelId ="";
		_userName = userName;
	}

}
