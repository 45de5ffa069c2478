package com.ibm.se.api.client.system.access;

import com.ibm.se.api.client.print.sc.SupplyChainProfile;
import com.ibm.se.api.controller.ControllerBase;
import com.ibm.se.api.device.DeviceBase;
import com.ibm.se.api.location.LocationBase;
import com.ibm.se.api.print.sc.BaseSupplyChainProfile;
import com.ibm.se.api.slsb.WSEAPIEJBRemote;
import com.ibm.se.api.zone.ZoneBase;
import com.ibm.se.client.wse.server.object.Controller;
import com.ibm.se.client.wse.server.object.Device;
import com.ibm.se.client.wse.server.object.Location;
import com.ibm.se.client.wse.server.object.LogicalPrinter;
import com.ibm.se.client.wse.server.object.PassiveRFIDReader;
import com.ibm.se.client.wse.server.object.Printer;
import com.ibm.se.client.wse.server.object.RTLSDevice;
import com.ibm.se.client.wse.server.object.Zone;
import com.ibm.se.cmn.utils.logger.ApiLogger;

import java.rmi.RemoteException;

/**
 * WSESystemAccess class provides a collection of methods that allow you to access Device,Controller,
 * Logical Printer, Printer, Location, Zone, Passive RFID Reader, Active RTLS Tag, WSE system 
 * information etc.This is an abstract class or Abstract Base class
 *
 */
public abstract class WSESystemAccess {
    private static final String COPYRIGHT = "(C) COPYRIGHT Sample Vendor Inc., 2009. All Rights Reserved * Licensed Materials - Property of Sample Vendor US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";
    
    /** The URN_PREFIX */
    private static final String URN_PREFIX = "urn:epc:tag:";

    /** The READER_CATEGORY */
    private static final String READER_CATEGORY = "Reader";
    
    /** The RTLS_CATEGORY */
    private static final String RTLS_CATEGORY = "RTLS";
    
    /** The LOGICAL_PRINTER_CATEGORY. */
    private static final String LOGICAL_PRINTER_CATEGORY = "Logical Printer";
    
    /** The PRINTER_CATEGORY. */
    private static final String PRINTER_CATEGORY = "Printer";

	/** The wsehostname. */
	protected String wsehostname; 
	
	
	/** The wseport. */
	protected String wseport;
	
	
	/** Set when getAllDevices is called through the remote access subclass. */
	private boolean remote=false;
	
	/**
	 * Gets the wSEAPIEJBRemote.
	 * 
	 * @return the wSEAPIEJBRemote
	 */
	protected abstract WSEAPIEJBRemote getWSEAPIEJBRemote();
	
	

	 /**
 	 * This method return all device available in WSE.
 	 *
 	 * @return the device[]
 	 * 
 	 * @throws WSESystemAccessException the wSE system access exception
 	 */
    public Device[] getAllDevices()throws WSESystemAccessException{
		final String method = "getAllDevices";
		
		if(ApiLogger.singleton().isTraceEnabled()){
			ApiLogger.singleton().traceEntry(this, "getAllDevices");
		}
    	
		Device[] devices=null;       
        
	    try{
			// The flag is set only for the remote-access subclass, and nothing in this class ever
			// sets it back to false. Once true, it stays true for the life of this instance.
			if(this instanceof WSESystemAccessRemote){
				if(ApiLogger.singleton().isTraceEnabled()){
					ApiLogger.singleton().trace(this, "getAllDevices", "this call is from remoteAccess");
				}
				remote=true;
			}
	    	// If the server returns a null array, reading its length throws. The generic catch
	    	// below then wraps that as a WSESystemAccessException.
	    	DeviceBase[] ars = getWSEAPIEJBRemote().getAllDevices();
	    	if(ApiLogger.singleton().isTraceEnabled()){
	    		ApiLogger.singleton().trace(this, "getAllDevices", "Size of DeviceBase :"+ars.length);
			}
	    	devices  = new Device[ars.length];
	    	for (int i = 0; i < ars.length; i++) {
	    		// Each wrapper gets the same remote handle, so later calls on the Device go
	    		// through this access object's connection. getWSEAPIEJBRemote is called once per
	    		// element rather than cached.
	    		devices[i] = new Device(ars[i]);
	    		devices[i].setWSEAPIEJBRemote( getWSEAPIEJBRemote());
	    	}
	    }catch(RemoteException e){
	    	// The stack trace is printed to standard error in addition to being wrapped. The cause
	    	// stays reachable through the thrown exception.
	    	e.printStackTrace();
	    	throw new WSESystemAccessException(e);
	    	
	    }catch(Exception e){
	    	e.printStackTrace();
	    	throw new WSESystemAccessException(e);
	    }
	    
		if(ApiLogger.singleton().isTraceEnabled()){
			ApiLogger.singleton().traceExit(this, "getAllDevices");
		}
	    
	    return devices;		
    }
    
    
	 /**
 	 * This method return all device which category type is given.
 	 * exp: Logical Printer category device return all logical printer.
 	 *
 	 * @param category the category
 	 * 
 	 * @return the all devices by category name
 	 * 
 	 * @throws WSESystemAccessException the wSE system access exception
 	 */
    public Device[] getAllDevicesByCategoryName(String category) throws WSESystemAccessException{
		final String method = "getAllDevicesByCategoryName";
		
		if(ApiLogger.singleton().isTraceEnabled()){
			ApiLogger.singleton().traceEntry(this, "getAllDevicesByCategoryName");
		}
	    
	    Device[] devices=null;        
        
	    try{
	    	// The category string is passed through unchanged. Matching rules such as case are
	    	// left to the server.
	    	DeviceBase[] ars = getWSEAPIEJBRemote().getAllDevicesByCategoryName(category);	    	
	    	devices  = new Device[ars.length];
	    	for (int i = 0; i < ars.length; i++) {
	    		devices[i] = new Device(ars[i]);
	    		devices[i].setWSEAPIEJBRemote( getWSEAPIEJBRemote());
	    	}
	    }catch(RemoteException e){
	    	throw new WSESystemAccessException(e);
	    	
	    }catch(Exception e){
	    	throw new WSESystemAccessException(e);
	    }
	    
		if(ApiLogger.singleton().isTraceEnabled()){
			ApiLogger.singleton().traceExit(this, "getAllDevicesByCategoryName");
		}
	    
	    return devices;		
    }


    /************************************************************************************************************************* 
    * Find device id of all the devices whose category is same as user's requested category style.
    * @return DeviceID [] array of device identifiers of requested style
    * @throws WSESystemAccessException 
    *************************************************************************************************************************/
    public String[] getDeviceIDByCategoryName(String category) throws WSESystemAccessException {
		final String method = "getDeviceIDByCategoryName";
		
		if(ApiLogger.singleton().isTraceEnabled()){
			ApiLogger.singleton().traceEntry(this, "getDeviceIDByCategoryName");
		}
		
    	String[] deviceid = null;
    	
        try{
        	// The array from the server is returned as is, so it may be null or empty depending on
        	// the server.
        	deviceid = getWSEAPIEJBRemote().getDeviceIDByCategoryName(category);
        	
        }catch(RemoteException e){
        	throw new WSESystemAccessException(e);
        	
        }catch(Exception e){
        	throw new WSESystemAccessException(e);
        }
        if(ApiLogger.singleton().isTraceEnabled()){
			ApiLogger.singleton().traceExit(this, "getDeviceIDByCategoryName");
		}
        return deviceid;
    
    }     
   

	 /**
 	 * This method return device which have deviceid given by user.
 	 *
 	 * @param deviceid the deviceid
 	 * 
 	 * @return the device
 	 * 
 	 * @throws WSESystemAccessException the wSE system access exception
 	 */
    public Device getDevice(String deviceid)throws WSESystemAccessException{  
		final String method = "getDevice";
		
		if(ApiLogger.singleton().isTraceEnabled()){
			ApiLogger.singleton().traceEntry(this, "getDevice");
		}

		Device device = null;
		
	    try{			
	    	// There is no category check here: any device ID the server knows is wrapped as a
	    	// plain Device. Every failure, including a RemoteException, becomes a
	    	// WSESystemAccessException.
	    	device = new Device (getWSEAPIEJBRemote().getDevice(deviceid));
	    	device.setWSEAPIEJBRemote( getWSEAPIEJBRemote());
	    }catch(Exception e){
	    	throw new WSESystemAccessException(e);
	    }
	    
		if(ApiLogger.singleton().isTraceEnabled()){
			ApiLogger.singleton().traceExit(this, "getDevice");
		}
	    
	    return device;		
    } 
        
    
	/**
	 * This method return all controller available in WSE.
	 * 
	 * @return the all controller
	 * 
	 * @throws WSESystemAccessException
	 *             the wSE system access exception
	 */
    public Controller[] getAllController()throws WSESystemAccessException{
		final String method = "getAllController";
		
		if(ApiLogger.singleton().isTraceEnabled()){
			ApiLogger.singleton().traceEntry(this, "getAllController");
		}
    	
		Controller[] controller=null;       
        
	    try{
	    	ControllerBase[] ars = getWSEAPIEJBRemote().getAllController();
	    	controller  = new Controller[ars.length];
	    	for (int i = 0; i < ars.length; i++) {
	    		controller[i] = new Controller(ars[i]);
	    		controller[i].setWSEAPIEJBRemote( getWSEAPIEJBRemote());
	    	}
	    }catch(RemoteException e){
	    	e.printStackTrace();
	    	throw new WSESystemAccessException(e);
	    	
	    }catch(Exception e){
	    	e.printStackTrace();
	    	throw new WSESystemAccessException(e);
	    }
	    
		if(ApiLogger.singleton().isTraceEnabled()){
			ApiLogger.singleton().traceExit(this, "getAllController");
		}
	    
	    return controller;		
    }
    
    
	/**
	 * This method return all passive RFID readers available in WSE.
	 * 
	 * @return the all passive rfid reader
	 * 
	 * @throws WSESystemAccessException
	 *             the wSE system access exception
	 */
	public PassiveRFIDReader[] getAllPassiveRFIDReader()throws WSESystemAccessException{
		final String method = "getAllPassiveRFIDReader";

		if(ApiLogger.singleton().isTraceEnabled()){
			ApiLogger.singleton().traceEntry(this, "getAllPassiveRFIDReader");
		}

		PassiveRFIDReader[] passiveRFIDReader=null;        
		try{

			// Passive readers are the devices in the "Reader" category, and each one is wrapped as
			// a PassiveRFIDReader. An empty category gives an empty array, not null.
			DeviceBase[] ars = getWSEAPIEJBRemote().getAllDevicesByCategoryName(READER_CATEGORY);
			passiveRFIDReader  = new PassiveRFIDReader[ars.length];
			for (int i = 0; i < ars.length; i++) {
				passiveRFIDReader[i] = new PassiveRFIDReader(ars[i]);
				passiveRFIDReader[i].setWSEAPIEJBRemote( getWSEAPIEJBRemote());
			}
		}catch(RemoteException e){
			e.printStackTrace();
			throw new WSESystemAccessException(e);

		}catch(Exception e){
			e.printStackTrace();
			throw new WSESystemAccessException(e);
		}

		if(ApiLogger.singleton().isTraceEnabled()){
			ApiLogger.singleton().traceExit(this, "getAllPassiveRFIDReader");
		}

		return passiveRFIDReader;		

	}

	/**
	 * This method return Passive RFID Reader which have deviceid given by user.
	 * 
	 * @param id
	 *            the device id
	 * 
	 * @return the passive rfid reader
	 * 
	 * @throws WSESystemAccessException
	 *             the wSE system access exception
	 */
	public PassiveRFIDReader getPassiveRFIDReader(String id) throws WSESystemAccessException{
		final String method = "getPassiveRFIDReader";


		if(ApiLogger.singleton().isTraceEnabled()){
			ApiLogger.singleton().traceEntry(this, "getPassiveRFIDReader");
		}

		PassiveRFIDReader  passiveRFIDReader  = null;
		
		try{
			String[] passiveReaderIDs = getWSEAPIEJBRemote().getDeviceIDByCategoryName(READER_CATEGORY);
			// If several reader IDs differ only in case, the loop keeps the last match, because it
			// does not stop at the first one.
			String readerid = null;
			for(int i=0;i<passiveReaderIDs.length;i++){
				if(passiveReaderIDs[i].equalsIgnoreCase(id))
					readerid = passiveReaderIDs[i];
			}

			if(readerid==null){
				ApiLogger.singleton().trace(this, "getPassiveRFIDReader", "Given ID is not PassiveReader");					
				return null;
			}
			// Errors from either remote call are logged and swallowed, leaving passiveRFIDReader
			// null. A caller cannot tell a failed lookup from an ID that is not a passive reader.
			passiveRFIDReader  = new PassiveRFIDReader(getWSEAPIEJBRemote().getDevice(readerid));
			passiveRFIDReader.setWSEAPIEJBRemote( getWSEAPIEJBRemote());
		}catch(RemoteException e){
			ApiLogger.singleton().exception(this, "getPassiveRFIDReader", e);
		} catch (Exception e) {
			ApiLogger.singleton().exception(this, "getPassiveRFIDReader", e);
		}
		
		if(ApiLogger.singleton().isTraceEnabled()){
			ApiLogger.singleton().traceExit(this, "getPassiveRFIDReader");
		}
		
		return passiveRFIDReader;
	}	  	    

	
	  /**
	 * This method return all Logical Printer available in WSE.
	 * 
	 * @return the all logical printer
	 * 
	 * @throws WSESystemAccessException
	 *             the wSE system access exception
	 */
	public LogicalPrinter[] getAllLogicalPrinter()throws WSESystemAccessException{
	    	final String method = "getAllLogicalPrinter";
			
			if(ApiLogger.singleton().isTraceEnabled()){
				ApiLogger.singleton().traceEntry(this, "getAllLogicalPrinter");
			}
		    
		    LogicalPrinter[] printer=null;        
	        
		    try{
		    	// The category name contains a space and must match the server's category exactly
		    	// as "Logical Printer".
		    	DeviceBase[] ars = getWSEAPIEJBRemote().getAllDevicesByCategoryName(LOGICAL_PRINTER_CATEGORY);
		    	printer  = new LogicalPrinter[ars.length];
		    	for (int i = 0; i < ars.length; i++) {
		    		printer[i] = new LogicalPrinter(ars[i]);
		    		printer[i].setWSEAPIEJBRemote(getWSEAPIEJBRemote());
		    	}
		    }catch(RemoteException e){
		    	e.printStackTrace();
		    	throw new WSESystemAccessException(e);
		    
		    }catch(Exception e){
		    	e.printStackTrace();
		    	throw new WSESystemAccessException(e);
		    }
		    
			if(ApiLogger.singleton().isTraceEnabled()){
				ApiLogger.singleton().traceExit(this, "getAllLogicalPrinter");
			}
		    
		    return printer;		
	    }
	    
	    
	  
	    /**
    	 * This method return all  Printers available in WSE.
    	 *
    	 * @return the all app Printer
    	 * 
    	 * @throws WSESystemAccessException the wSE system access exception
    	 */
    	public Printer[] getAllPrinter()throws WSESystemAccessException{
	    	final String method = "getAllPrinter";
			
			if(ApiLogger.singleton().isTraceEnabled()){
				ApiLogger.singleton().traceEntry(this, "getAllPrinter");
			}
		    
		    Printer[] printer=null;        
	        
		    try{
		    	// "Printer" and "Logical Printer" are separate categories, so this list does not
		    	// include logical printers.
		    	DeviceBase[] ars = getWSEAPIEJBRemote().getAllDevicesByCategoryName(PRINTER_CATEGORY);
		    	printer  = new Printer[ars.length];
		    	for (int i = 0; i < ars.length; i++) {
		    		printer[i] = new Printer(ars[i]);
		    		printer[i].setWSEAPIEJBRemote(getWSEAPIEJBRemote());
		    	}
		    	
		    }catch(RemoteException e){
		    	e.printStackTrace();
		    	throw new WSESystemAccessException(e);
		    
		    }catch(Exception e){
		    	e.printStackTrace();
		    	throw new WSESystemAccessException(e);
		    }
		    
			if(ApiLogger.singleton().isTraceEnabled()){
				ApiLogger.singleton().traceExit(this, "getAllPrinter");
			}
		    
		    return printer;		
	    }
	    
	    
	    /**
	  * It returns the Logical Printer which has requested id
	  * @param id the device id
	  * @return the logical printer
	  * @throws WSESystemAccessException the wSE system access exception
	  */
	public LogicalPrinter getLogicalPrinter(String id) throws WSESystemAccessException{
	    	final String method = "getLogicalPrinter";
			
			if(ApiLogger.singleton().isTraceEnabled()){
				ApiLogger.singleton().traceEntry(this, "getLogicalPrinter");
			}
			
			LogicalPrinter  printer  = null;
			try{
				String[] printerIDs = getWSEAPIEJBRemote().getDeviceIDByCategoryName(LOGICAL_PRINTER_CATEGORY);
		    	// The ID is checked against the Logical Printer category first. An existing device
		    	// of another category therefore yields null rather than being wrapped as a
		    	// LogicalPrinter.
		    	String printerid = null;
		    	for(int i=0;i<printerIDs.length;i++){
		    		if(printerIDs[i].equalsIgnoreCase(id))
		    			printerid = printerIDs[i];
		    	}
		    	
		    	
		    	if(printerid==null){
		    		ApiLogger.singleton().trace(this, "getLogicalPrinter", "Given ID is not Printer");					
					return null;
		    	}
		    	// Exceptions here are logged, not rethrown, so the method returns null on failure
		    	// as well as on a category mismatch.
		    	printer  = new LogicalPrinter(getWSEAPIEJBRemote().getDevice(printerid));
				printer.setWSEAPIEJBRemote( getWSEAPIEJBRemote());
		    }catch(RemoteException e){
		    
		    	ApiLogger.singleton().exception(this, "getLogicalPrinter", e);
		    } catch (Exception e) {
				ApiLogger.singleton().exception(this, "getLogicalPrinter", e);
			}
			
			if(ApiLogger.singleton().isTraceEnabled()){
				ApiLogger.singleton().traceExit(this, "getLogicalPrinter");
			}
			
			return printer;
		}
	  
	    
	    /**
    	 * It returns the Printer which has requested id
    	 *
    	 * @param id the device id
    	 * 
    	 * @return the app Printer
    	 * 
    	 * @throws WSESystemAccessException the wSE system access exception
    	 */
	    public Printer getPrinter(String id) throws WSESystemAccessException{
	    	final String method = "getPrinter";
			
			if(ApiLogger.singleton().isTraceEnabled()){
				ApiLogger.singleton().traceEntry(this, "getPrinter");
			}
			
			Printer  printer  = null;
			try{
				String[] printerIDs = getWSEAPIEJBRemote().getDeviceIDByCategoryName(PRINTER_CATEGORY);
				// Only IDs in the Printer category qualify. The comparison ignores case, and the
				// server's own spelling is used for the fetch.
				String printerid = null;
				for(int i=0;i<printerIDs.length;i++){
					if(printerIDs[i].equalsIgnoreCase(id))
						printerid = printerIDs[i];
				}
				
				
				if(printerid==null){
					ApiLogger.singleton().trace(this, "getPrinter", "Given ID is not Printer");					
					return null;
				}
				// As with the other single-device lookups by category, failures are logged and the
				// method returns null instead of throwing.
				printer  = new Printer(getWSEAPIEJBRemote().getDevice(printerid));
				printer.setWSEAPIEJBRemote( getWSEAPIEJBRemote());
			}catch(RemoteException e){
				ApiLogger.singleton().exception(this, "getPrinter", e);
			} catch (Exception e) {
				ApiLogger.singleton().exception(this, "getPrinter", e);
			}
			
			if(ApiLogger.singleton().isTraceEnabled()){
				ApiLogger.singleton().traceExit(this, "getPrinter");
			}
			
			return printer;
		}
	    
	    /**
		 * This method return all active RTLSDevice available in WSE.
		 * 
		 * @return the RTLSDevice[]
		 * 
		 * @throws WSESystemAccessException
		 *             the wSE system access exception
		 */
		public RTLSDevice[] getAllRTLSDevice()throws WSESystemAccessException{
			final String method = "getAllRTLSDevice";

			if(ApiLogger.singleton().isTraceEnabled()){
				ApiLogger.singleton().traceEntry(this, "getAllRTLSDevice");
			}

			RTLSDevice[] rtlsDevice = null ;
			try{
				// Only devices in the "RTLS" category are returned, each wrapped as an RTLSDevice.
				DeviceBase[] ars = getWSEAPIEJBRemote().getAllDevicesByCategoryName(RTLS_CATEGORY);
				rtlsDevice = new RTLSDevice[ars.length] ;
				for (int i = 0; i < ars.length; i++) {
					rtlsDevice[i] = new RTLSDevice(ars[i]);
					rtlsDevice[i].setWSEAPIEJBRemote( getWSEAPIEJBRemote());
				}
			}catch(RemoteException e){
				e.printStackTrace();
				throw new WSESystemAccessException(e);

			}catch(Exception e){
				e.printStackTrace();
				throw new WSESystemAccessException(e);
			}

			if(ApiLogger.singleton().isTraceEnabled()){
				ApiLogger.singleton().traceExit(this, "getAllRTLSDevice");
			}

			return rtlsDevice;		

		}
		
		
		/**
	  * It returns the RTLS Device which has requested id.
	  * 
	  * @param id the device id
	  * 
	  * @return the RTLSDevice
	  * 
	  * @throws WSESystemAccessException the wSE system access exception
	  */
		public RTLSDevice getRTLSDevice(String id) throws WSESystemAccessException{
	    	// The method name carries a leading space, and the same text is used in every trace
	    	// call below. Log filters must match " getRTLSDevice" including that space.
	    	final String method = " getRTLSDevice";


			if(ApiLogger.singleton().isTraceEnabled()){
				ApiLogger.singleton().traceEntry(this, " getRTLSDevice");
			}

			RTLSDevice rtlsDevice = null;

			try{
				String[] rtlsDeviceIDs = getWSEAPIEJBRemote().getDeviceIDByCategoryName(RTLS_CATEGORY);
				// The match is case-insensitive, but the spelling stored in the RTLS category list
				// is what gets passed to getDevice. For example, "tag01" finds "TAG01", and
				// "TAG01" is the ID that is looked up.
				String rtlsDeviceid = null;	        
				for(int i=0;i<rtlsDeviceIDs.length;i++){
					if(rtlsDeviceIDs[i].equalsIgnoreCase(id))
						rtlsDeviceid = rtlsDeviceIDs[i];
				}

				if(rtlsDeviceid==null){
					// A null return from this branch skips the exit trace below, so the entry
					// trace has no matching exit on this path.
					ApiLogger.singleton().trace(this, " getRTLSDevice", "Given ID is not PassiveReader");					
					return null;
				}
				
				// Any RemoteException or other exception from either remote call is logged here
				// and not rethrown, so the caller gets null. A null result can mean an unknown ID
				// or a failed call; the declared WSESystemAccessException is not thrown from this
				// path.
				rtlsDevice  = new RTLSDevice(getWSEAPIEJBRemote().getDevice(rtlsDeviceid));
				rtlsDevice.setWSEAPIEJBRemote( getWSEAPIEJBRemote());

			}catch(RemoteException e){
				ApiLogger.singleton().exception(this, " getRTLSDevice", e);
			} catch (Exception e) {
				ApiLogger.singleton().exception(this, " getRTLSDevice", e);
			}

			if(ApiLogger.singleton().isTraceEnabled()){
				ApiLogger.singleton().traceExit(this, " getRTLSDevice");
			}

			return rtlsDevice;
	    }	
	


	/**
	 * This method return Controller which have controllerid given by user.
	 * 
	 * @param controllerid
	 *            the controller id
	 * 
	 * @return the controller
	 * 
	 * @throws WSESystemAccessException
	 *             the wSE system access exception
	 */
    public Controller getController(String controllerid)throws WSESystemAccessException{
		final String method = "getController";
		
		if(ApiLogger.singleton().isTraceEnabled()){
			ApiLogger.singleton().traceEntry(this, "getController");
		}

		Controller controller = null;
		
	    try{
	    	// Unlike the device lookups, a controller lookup failure is rethrown as a
	    	// WSESystemAccessException rather than returning null.
	    	controller = new Controller (getWSEAPIEJBRemote().getController(controllerid));
	    	controller.setWSEAPIEJBRemote( getWSEAPIEJBRemote());
	    }catch(Exception e){
	    	throw new WSESystemAccessException(e);
	    }
	    
		if(ApiLogger.singleton().isTraceEnabled()){
			ApiLogger.singleton().traceExit(this, "getController");
		}
	    
	    return controller;		
    }
    
    
	/**
	 * This method return all location available in WSE.
	 * 
	 * @return the all location
	 * 
	 * @throws WSESystemAccessException
	 *             the wSE system access exception
	 */
    public Location[] getAllLocation()throws WSESystemAccessException{
		final String method = "getAllLocation";
		
		if(ApiLogger.singleton().isTraceEnabled()){
			ApiLogger.singleton().traceEntry(this, "getAllLocation");
		}
    	

		Location[] location=null;        
	    try{
	    	LocationBase[] ars = getWSEAPIEJBRemote().getAllLocation();
	    	location  = new Location[ars.length];
	    	for (int i = 0; i < ars.length; i++) {

				location[i] = new Location(ars[i]);
				// Locations from the full list get the host name from WSESystemContext. A single
				// Location from getLocation does not get one.
				location[i].setHostname(WSESystemContext.getHostname());
				location[i].setWSEAPIEJBRemote( getWSEAPIEJBRemote());
	    	}
	    }catch(RemoteException e){
	    	throw new WSESystemAccessException(e);
	    	
	    }catch(Exception e){
	    	throw new WSESystemAccessException(e);
	    }
	    
		if(ApiLogger.singleton().isTraceEnabled()){
			ApiLogger.singleton().traceExit(this, "getAllLocation");
		}
	    
	    return location;		
    }
    
    
    /**
     * This method returns the location object  for requested LocationId.
     *
     * @param locationid the location identifier
     * @return the location
     * 
     * @throws WSESystemAccessException the wSE system access exception
     */
     public Location getLocation(String locationid)throws WSESystemAccessException{  
			final String method = "getLocation";
		
			if(ApiLogger.singleton().isTraceEnabled()){
				ApiLogger.singleton().traceEntry(this, "getLocation");
			}
			Location location = null;
		    try{
		    	
		    	 // No host name is set on this path, unlike in getAllLocation.
		    	 location = new Location (getWSEAPIEJBRemote().getLocation(locationid));
		    	 location.setWSEAPIEJBRemote( getWSEAPIEJBRemote());
		    }catch(Exception e){
		    	
		    	throw new WSESystemAccessException(e);
		    }
		    
			if(ApiLogger.singleton().isTraceEnabled()){
				ApiLogger.singleton().traceExit(this, "getLocation");
			}
		    
		    return location;		
	    } 
          
	 	 /**
     * This method return all Zone own by Premises.
     *
     * @return the all zone
     * 
     * @throws WSESystemAccessException the wSE system access exception
     */
     public Zone[] getAllZone()throws WSESystemAccessException{
		final String method = "getAllZone";
		
		if(ApiLogger.singleton().isTraceEnabled()){
			ApiLogger.singleton().traceEntry(this, "getAllZone");
		}

		Zone[] zone=null;        
	        
	    try{	    		    	
	    	ZoneBase[] ars = getWSEAPIEJBRemote().getAllZone();
			zone  = new Zone[ars.length];
			for (int i = 0; i < ars.length; i++) {
				zone[i] = new Zone(ars[i]);
				// Zones in the full list carry the context host name. getZone below does not set
				// it.
				zone[i].setHostname(WSESystemContext.getHostname());
				zone[i].setWSEAPIEJBRemote( getWSEAPIEJBRemote());
			}
			
	    }catch(Exception e){
	    	throw new WSESystemAccessException(e);
	    }
	    
		if(ApiLogger.singleton().isTraceEnabled()){
			ApiLogger.singleton().traceExit(this, "getAllZone");
		}
	    
	    return zone;		
	 } 
    
	 /**
 	 * This method return Zone object which has zoneid given by user which belong to Premises.
 	 *
 	 * @param zoneid the zoneid
 	 * 
 	 * @return the zone
 	 * 
 	 * @throws WSESystemAccessException the wSE system access exception
 	 */
	 public Zone getZone(int zoneid)throws WSESystemAccessException{
    	 final String method = "getZone";
			
    	if(ApiLogger.singleton().isTraceEnabled()){
    		ApiLogger.singleton().traceEntry(this, "getZone");
    	}

		Zone zone = null;
			
    	try {
    		
    		// The zone is addressed by an int ID, unlike the String IDs used for devices and
    		// locations.
    		zone = new Zone (getWSEAPIEJBRemote().getZone(zoneid));	    	
    		zone.setWSEAPIEJBRemote( getWSEAPIEJBRemote());
    		
    	}catch(Exception e){
	    	throw new WSESystemAccessException(e);
    	}
    	
		if(ApiLogger.singleton().isTraceEnabled()){
			ApiLogger.singleton().traceExit(this, "getZone");
		}
	    
	    return zone;		
	 } 			


	  /**
	    * This method return String value  for the properties key.
	 * @param key the key
	 * @return the premises properties key value
	 * @throws WSESystemAccessException the wSE system access exception
	    */
	     public String getSystemAgentValue(String key)throws WSESystemAccessException{
			 // The trace name differs from the public method name. Log searches must use
			 // "getPremisesPropertiesKeyValue".
			 final String method = "getPremisesPropertiesKeyValue";
			 
			 if(ApiLogger.singleton().isTraceEnabled()){
		    		ApiLogger.singleton().traceEntry(this, "getPremisesPropertiesKeyValue");
		     	}
			 
			 String keyvalue=null;        
		     try{	    
		    	 
		    	 // The value is returned exactly as the server gives it. A missing key may give
		    	 // null, depending on the server.
		    	 keyvalue = getWSEAPIEJBRemote().getPropertiesKeyValue(key);

		     }catch(Exception e){
		     	throw new WSESystemAccessException(e);
		     }	
			 
			 if(ApiLogger.singleton().isTraceEnabled()){
		  		ApiLogger.singleton().traceExit(this, "getPremisesPropertiesKeyValue");
		  	}
			
			return keyvalue;		
		 } 
	    
	    /**
	     * Get a list of profiles defined in the WSE.
	     * 
	     * @return profile array, empty if the WSE returns none
	     * @throws WSESystemAccessException the wSE system access exception
	     */
	    public SupplyChainProfile[] getSupplyChainProfiles() throws WSESystemAccessException {
	    	
	 		// Trace entries for this method are logged under "SupplyChainProfile", not the method
	 		// name.
	 		final String method = "SupplyChainProfile";
	 		
	 		if(ApiLogger.singleton().isTraceEnabled()){
	     		ApiLogger.singleton().traceEntry(this, "SupplyChainProfile");
	     	}
			 
	    	BaseSupplyChainProfile[] all = null;
	    
	        try{	    		    	   

	           all= getWSEAPIEJBRemote().getAllProfiles();
	           
	           // A null reply from the server is turned into an empty array, so callers such as
	           // getSupplyChainProfile can loop without a null check. This early return skips the
	           // exit trace.
	           if ( all == null ){
	               return new SupplyChainProfile[0];
	           }
	        }catch(RemoteException e){
	           	throw new WSESystemAccessException(e);
	           
	        }catch (Exception e){    	
	           	throw new WSESystemAccessException(e);
	        }

	        // Conversion happens outside the remote try block, so each profile is converted after
	        // the whole list has arrived. The result keeps the server's order and length.
	        SupplyChainProfile[] results = new SupplyChainProfile[all.length];
	        for (int i=0; i<all.length; i++){
	            SupplyChainProfile p = null;
	            try {
				    p = new SupplyChainProfile( all[i] );
				} catch (Exception e) {
					// a profile that cannot be converted fails the whole call
					throw new WSESystemAccessException(e);
				}
				results[i] = p;
	        }
	        
	 		if(ApiLogger.singleton().isTraceEnabled()){
	     		ApiLogger.singleton().traceExit(this, "SupplyChainProfile");
	     	}
	 		
	        return results; 
	    }	    

   /**
   * This method return SupplyChainProfile object which has id given by user.
 * @param id the profile id
 * @return the supply chain profile, or null if none matches
 * @throws WSESystemAccessException the wSE system access exception
 */
  public SupplyChainProfile getSupplyChainProfile(String id) throws WSESystemAccessException {
	  
 		final String method = "getSupplyChainProfile";
 		
 		if(ApiLogger.singleton().isTraceEnabled()){
     		ApiLogger.singleton().traceEntry(this, "getSupplyChainProfile");
     	}
 		 	
	  // The full profile list is fetched on every call and searched linearly, so each lookup costs
	  // one remote round trip.
	  SupplyChainProfile[] profiles = getSupplyChainProfiles();
	  for (int i=0; i < profiles.length; i++){
		  
		  SupplyChainProfile p = profiles[i];
	 
		  // The match is case-sensitive, unlike the device ID lookups. A null ID never matches and
		  // falls through to return null. A profile whose getProfileId is null would throw a
		  // NullPointerException here.
		  if (( id != null ) && (p.getProfileId().equals(id))){
	 		if(ApiLogger.singleton().isTraceEnabled()){
	     		ApiLogger.singleton().traceExit(this, "getSupplyChainProfile");
	     	}
	 		 
	 		  return p; 
		  }
	  }
	  
	  // When nothing matches, null is returned without an exit trace.
	  return null;
 }
 
  	/**
   	*It returns a reference to WSEEPCManager.
   	*@return the WSEEPCManager
   	*/
  

  	public WSEEPCManager getWSEEPCManagerAccess(){
	  
  		// Each call builds a new manager around the current remote handle. Nothing is cached, so
  		// two calls return two separate instances.
  		WSEEPCManager wseEPCMgmr = new WSEEPCManager(getWSEAPIEJBRemote());
  		
  		return wseEPCMgmr;
  	}
  	
  	
  	/**
	   	*It returns a reference to WSEPrintJobManager.
	   	*@return the WSEPrintJobManager
	   	*/

  	public  WSEPrintJobManager getWSEPrintJobManagerAccess(){
  		
  		// A new print job manager is created per call and shares this object's remote handle.
  		WSEPrintJobManager wsePrintJobManagerAccess = new WSEPrintJobManager(getWSEAPIEJBRemote());
  		
  		return wsePrintJobManagerAccess;
  	}
  	
  
  
  	/**
  	   	*This returns reference to WSESystemCommand .
  	  
  	   	*@return WSESystemCommand
  	   	*/

  		public  WSESystemCommand getWSESystemCommandAccess(){
  		
  	  	// A new command object is created on every call and bound to the same remote handle.
  	  	WSESystemCommand wseSystemCommonAccess = new WSESystemCommand(getWSEAPIEJBRemote());
  	  		
  	  	return wseSystemCommonAccess;
  	  	}


}
