package com.ibm.se.client.wse.server.object;

import com.ibm.se.api.client.print.PrintDetails;
import com.ibm.se.api.client.print.PrintTemplate;
import com.ibm.se.api.client.print.UnifiedFormatXmlGenerator;
import com.ibm.se.api.device.DeviceBase;
import com.ibm.se.api.print.template.BasePrintTemplate;
import com.ibm.se.api.slsb.WSEAPIEJBRemote;
import com.ibm.se.api.util.exception.DeviceException;
import com.ibm.se.cmn.utils.logger.ApiLogger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Wrapper class for device base
 */
public class Printer {

	private static final long serialVersionUID = 1L;
	private String ipAddress;
	private String ipPort;
	private String configGrp;
	private String locationId;
	private String userName;
	private String id;
	private String categoryName;
	private String hostname;
	private HashMap metaData;
	private WSEAPIEJBRemote wseRemote = null;

	/**
	 * Copies the values of the given device.
	 */
	public Printer(DeviceBase device) {
		// The metadata map is stored by reference, not copied, so later changes to the device's
		// map show up here too.
		this.id = device.getID();
		this.locationId = device.getLocationId();
		this.configGrp = device.getConfigurationGroup();
		this.userName = device.getName();
		this.metaData = device.getMetaData();
		this.categoryName = device.getCategory();
		// This repeats the assignment two lines above and has no further effect.
		this.metaData = device.getMetaData();
		this.wseRemote = device.getRemoteAccess();
	}

	
	/**
	 * returns the metadata
	 * 
	 * @return HashMap
	 */
	public HashMap getMetadata() {
		return metaData;
	}

	
	/**
	 * returns the device user friendly name
	 * 
	 * @return String
	 */
	public String getName() {
		return userName;
	}

	/**
	 * returns the device configuration group
	 * 
	 * @return String
	 */
	public String getConfigurationGroup() {
		return configGrp;
	}

	/**
	 * returns the device ID
	 * 
	 * @return String
	 */
	public String getID() {
		return id;
	}

	/**
	 * returns the device category
	 * 
	 * @return String
	 */
	public String getCategory() {
		return categoryName;
	}

	/** 
	 * sets the host name filter for the device
	 * 
	 * @param myhostname 
	 */
	public void setHostname(String myhostname) {
		hostname = myhostname;
	}

	
	/**
	 *returns the filter of the host name 
	 */
	public String getHostname() {
		return hostname;
	}
	
	
	/**
	 * print the printing job to printer device<br>
	 * If failed to print, an exception will be generated
	 * 
	 * @param pd the print details
	 * @return String: the print job ID
	 * @throws DeviceException
	 */
	public String printJob(PrintDetails pd) throws DeviceException {
		String method = "printJob";
		String printJobID = null;
		// Tracing
		if (ApiLogger.singleton().isTraceEnabled())	
			ApiLogger.singleton().traceEntry(this, method );
		
		try {
			// The print details are serialized to the unified XML format before sending.
			printJobID = getWSEAPIEJBRemote().printJob(locationId, id, pd.getDescription(), UnifiedFormatXmlGenerator.getUnifiedFormatXmlString(pd));
		} catch (Exception e) {
			// Any failure, including a null remote facade or a null pd, is rethrown as a
			// DeviceException. Only the message is kept, so the original stack trace is lost.
			throw new DeviceException(e.getMessage());
		}
		
		// Tracing
		if (ApiLogger.singleton().isTraceEnabled())	
			ApiLogger.singleton().traceExit(this, method );
		
		return printJobID;

	}
	
	/**
	 * get the PrintTemplate of the printer of the specified type
	 * @param printerTypeId the printer type id
	 * @return PrintTemplate
	 * @throws DeviceException
	 */
	public PrintTemplate[] getPrintTemplatesOfType(String printerTypeId)
			throws DeviceException {
		String method = "getPrintTemplatesOfType";
		// Tracing
		if (ApiLogger.singleton().isTraceEnabled())	
			ApiLogger.singleton().traceEntry(this, method );
		
		// Get all PrintTemplates
		ArrayList<PrintTemplate> al = new ArrayList<PrintTemplate>();
		// This call is where the DeviceException can come from; the filtering below never throws
		// it.
		PrintTemplate[] templates = getAllPrintTemplates();
		for(int i = 0; i< templates.length;i++) {
			PrintTemplate pt = templates[i];
			// The match ignores case, so "ZEBRA" matches "zebra". A template with a null printer
			// type id throws a NullPointerException here.
			if(pt.getPrinterTypeId().equalsIgnoreCase(printerTypeId) == true) {
				al.add(pt);
			}
		}
		// Convert arraylist to array
		PrintTemplate[] pts = new PrintTemplate[al.size()];
		// This copies the matches into an array, keeping the server's order. If nothing matches,
		// the result is an empty array, not null.
		for(int i= 0;i<pts.length;i++) {
			pts[i] = al.get(i);
		}
		
		// Tracing
		if (ApiLogger.singleton().isTraceEnabled())	
			ApiLogger.singleton().traceExit(this, method );
		
	    return pts;
	    
	}
	
	/**
	 *  Get all printTemplates on the WSE server.<br>
	 *  If no printTemplate exists, return an empty array
	 * @return PrintTemplate[]
	 * @throws DeviceException
	 */
	public PrintTemplate[] getAllPrintTemplates() throws DeviceException {
		String method = "getAllPrintTemplates";
		// Tracing
		if (ApiLogger.singleton().isTraceEnabled())	
			ApiLogger.singleton().traceEntry(this, method );
		
		// invoke EJB API
		BasePrintTemplate[]  all = null;
		try {
			// If no remote facade was supplied, this fails with a NullPointerException, which
			// becomes a DeviceException.
			all =  getWSEAPIEJBRemote().getAllPrintTemplates();
			// Check null
			if(all == null)
				return new PrintTemplate[0];
		} catch (Exception e) {
			throw new DeviceException(e.getMessage());	
		}
		
		// convert to PrintTemplate[]
		PrintTemplate[] templates = new PrintTemplate[all.length];
		// Each server template is wrapped one to one, so the index and order are kept.
		for(int i = 0; i< all.length;i++) {
			PrintTemplate pt = new PrintTemplate(all[i]);
			templates[i] = pt;
		}
		
		// Tracing
		if (ApiLogger.singleton().isTraceEnabled())	
			ApiLogger.singleton().traceExit(this, method );
		// done
	    return templates;
	}
	
	/** 
	 * Sets the RemoteWSE
	 * @param myWSERemote 
	 */
	public void setWSEAPIEJBRemote( WSEAPIEJBRemote myWSERemote){
		// This replaces the facade taken from the device in the constructor. Every later remote
		// call uses the new one.
		wseRemote = myWSERemote;
	}
	
	/**
	 * Get an instance of the WSE EJB facade.
	 * @return The instance of the facade
	 */
	public WSEAPIEJBRemote getWSEAPIEJBRemote() {
		
		return wseRemote;
	}


}
