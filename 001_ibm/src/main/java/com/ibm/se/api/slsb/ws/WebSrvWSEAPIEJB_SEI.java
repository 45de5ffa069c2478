/*
 * Declares a remote service interface with twelve lookup operations, each returning an untyped
 * ArrayList of zones, printers, locations, devices, controllers or print templates. All but
 * getZone and getAllZone declare a checked Exception.
 */
package com.ibm.se.api.slsb.ws;

import java.rmi.Remote;
import java.util.ArrayList;

/**
 * This class is for the Ejb routine
 * 
 */
public interface WebSrvWSEAPIEJB_SEI  extends Remote
{ 
	ArrayList getZone(int rack) ;
	ArrayList getPrinter(String commonPass) throws Exception;
	ArrayList getAllLocation() throws Exception;
	ArrayList getAllPrinters() throws Exception;
	ArrayList getLocation(String commonPass) throws Exception;
	ArrayList getDevice(String commonPass) throws Exception;
	ArrayList getAllController() throws Exception;
	ArrayList getAllDevicesByCategoryName(String commonPass) throws Exception;
	ArrayList getController(String rack) throws Exception;
	ArrayList getAllDevices() throws Exception;
	ArrayList getAllZone();
	ArrayList getAllPrintTemplates() throws Exception;

}
