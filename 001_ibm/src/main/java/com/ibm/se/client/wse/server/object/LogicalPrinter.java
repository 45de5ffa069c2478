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
 * Client-side wrapper for one printer device. Its print and template calls go through the remote
 * bean.
 */
public class LogicalPrinter {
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
	
	/**
	 * Constructor
	 * @param device a DeviceBase object
	 */
	public LogicalPrinter(DeviceBase device){
		this.id = device.getID();
		this.configGrp =  device.getConfigurationGroup();
		this.userName = device.getName();
		this.metaData = device.getMetaData();
		this.categoryName =  device.getCategory();
		this.metaData = device.getMetaData();
		this.locationId = device.getLocationId();
		this.wseRemote = device.getRemoteAccess();
	}// constructor
	
	/**
	 * Returns the the device's metadata
	 * @return metadata HashMap
	 */
	public HashMap getMetadata(){
		return this.metaData;
	}

	public String getName() {
		return userName;
	}

	public String getConfigurationGroup() {
		return configGrp;
	}
	
	/**
	 * Gets the device ID.
	 * @return
	 */
	public String getID() {
		return id;
	}

	/**
	 * Gets the device associated category.
	 * @return
	 */
	public String getCategory() {
		return categoryName;
	}

	/**
	 * Sets the host name.
	 * @param myhostname
	 */
	public void setHostname(String myhostname){
		this.hostname = myhostname;
	}
	
	/**
	 * Gets the host name.
	 * @return
	 */
	public String getHostname(){
		return this.hostname;
	}
	
	/**
	 * Submits a print job.
	 * @param PrintDetails pd - A print details object.
	 * @return jobId of the printing job.
	 * @throws DeviceException
	 */
	public String printJob(PrintDetails pd) throws DeviceException {
		final String method = "printJob";
	    String printJobID=null;
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceEntry(this, "printJob");
		}
		try {
			// The print details are turned into a unified-format XML string before being sent. The
			// return value is the job ID produced by the remote call.
			printJobID=getWSEAPIEJBRemote().printJob(locationId,id, pd.getDescription(), UnifiedFormatXmlGenerator.getUnifiedFormatXmlString(pd));
		} catch (Exception e) {
			e.printStackTrace();
			throw new DeviceException(e.getMessage());
		} 
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceExit(this, "printJob");
		}
		return printJobID;
	}

	/**
	 * Gets the print templates for the given printer type.
	 * @param printerTypeId the printer type to match, ignoring case.
	 * @return array of templates.
	 * @throws DeviceException
	 */
	public PrintTemplate[] getPrintTemplatesOfType(String printerTypeId) throws DeviceException {
		final String method = "getPrintTemplatesOfType";
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceEntry(this, "getPrintTemplatesOfType");
		}
		ArrayList<PrintTemplate> al=new ArrayList<PrintTemplate>();
		PrintTemplate[] templates = getAllPrintTemplates();

		for (int i=0;i<templates.length;i++){
			PrintTemplate pt = templates[i];
			// Compares printer types ignoring case. A template with a null printer type makes this
			// throw NullPointerException.
			if (pt.getPrinterTypeId().equalsIgnoreCase(printerTypeId)){
				al.add(pt);
			}
		}

		PrintTemplate[] pts=new PrintTemplate[al.size()];

		for (int i=0;i<pts.length;i++){
			pts[i]=al.get(i);
		}

		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceExit(this, "getPrintTemplatesOfType");
		}
		return pts;
	}

	/**
	 * Gets all print templates.
	 * @return array of templates.
	 * @throws DeviceException
	 */
	public PrintTemplate[] getAllPrintTemplates() throws DeviceException {
		final String method = "getAllPrintTemplates";
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceEntry(this, "getAllPrintTemplates");
		}
		BasePrintTemplate[] all=null;
		try {
			// A remote failure is only printed and not thrown. The method then falls through to
			// the null check below and returns an empty array.
			all = getWSEAPIEJBRemote().getAllPrintTemplates();
			if (all==null){
				return new PrintTemplate[0];
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		if (all==null){
			return new PrintTemplate[0];
		}
		// Each server template is wrapped one-to-one, so the result has the same length and order
		// as the server's list.
		PrintTemplate[] templates = new PrintTemplate[all.length];
		for (int i=0;i<all.length;i++){
			PrintTemplate pt = new PrintTemplate(all[i]);
			templates[i]=pt;
		}
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceExit(this, "getAllPrintTemplates");
		}
		return templates;
	}

    public void setWSEAPIEJBRemote(WSEAPIEJBRemote  myWSERemote){
    	wseRemote = myWSERemote;
    }
    public WSEAPIEJBRemote  getWSEAPIEJBRemote(){
    	return wseRemote;
    }
    private WSEAPIEJBRemote wseRemote = null;

}
