package com.ibm.se.api.client.system.access;

import com.ibm.se.api.client.exception.XmlConvertException;
import com.ibm.se.api.client.print.PrintDetails;
import com.ibm.se.api.client.print.PrintJob;
import com.ibm.se.api.client.print.PrintTemplate;
import com.ibm.se.api.client.print.UnifiedFormatXmlGenerator;
import com.ibm.se.api.print.template.BasePrintTemplate;
import com.ibm.se.api.slsb.WSEAPIEJBRemote;
import com.ibm.se.cmn.utils.logger.ApiLogger;

import java.rmi.RemoteException;
import java.util.ArrayList;

/**
 * @exclude
 *
 */
public class WSEPrintJobManager {

	private static final String COPYRIGHT = "(C) COPYRIGHT International Business Machines Corp., 2009. All Rights Reserved * Licensed Materials - Property of IBM US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private WSEAPIEJBRemote wseAPI;
	
	private static final String URN_PREFIX = "urn:epc:tag:";

	/**
	 * @exclude
	 *
	 */
	public WSEPrintJobManager(WSEAPIEJBRemote wse){
		this.wseAPI = wse;
	}
	
	
	/**
	 * Returns the printJobID corresponding to a urn.
	 * @param urn
	 * @return printJobID
	 * @throws WSESystemAccessException
	 */
	public String getPrintJobIdByUrn(String urn) throws WSESystemAccessException{
		final String method = "getPrintJobIdByUrn";
		if(ApiLogger.singleton().isTraceEnabled())
			ApiLogger.singleton().traceEntry(this, method);

		String tagURN = null;
		
		try {
			if(urn.startsWith(URN_PREFIX))
				tagURN =  wseAPI.getPrintJobIdByUrn(urn);
			else
				tagURN =  wseAPI.getPrintJobIdByUrn(URN_PREFIX + urn);
		} 
		
		catch (Exception e) {
			throw new WSESystemAccessException(e.toString());
		}

		if(ApiLogger.singleton().isTraceEnabled())
			ApiLogger.singleton().traceExit(this, method);

		return tagURN;
	}

	/**
	 * Start a new print job for the printer with the given identifier. The given PrintDetail
	 * object specifies the data to create. The printed template is that one which was assigned
	 * to the PrintDetail object.
	 * @param locationid
	 * @param printerid
	 * @param pd
	 * @return a String parameter which represent the print job Id.
	 * @throws WSESystemAccessException 
	 */
	public String printJob(String locationid, String printerid, PrintDetails pd) throws WSESystemAccessException{
		final String method = "printJob";

		String printJobID = null;
		
		if(ApiLogger.singleton().isTraceEnabled()){
			ApiLogger.singleton().traceEntry(this, method);
		}
		
		try {
			printJobID = wseAPI.printJob(locationid, printerid, pd.getDescription(), UnifiedFormatXmlGenerator.getUnifiedFormatXmlString(pd));
		} catch (Exception e) {
			throw new WSESystemAccessException(e.toString());
		}
		if(ApiLogger.singleton().isTraceEnabled()){
			ApiLogger.singleton().traceExit(this, method);
		}
		
		return printJobID;
	}

	/**
	 * Return the status of the printjob with the given identifier.
	 * @param printJobId
	 * @return String representing the state of the print job
	 * @throws WSESystemAccessException An exception caused by a system error
	 */
	public String getPrintJobStatus(String printJobId) throws WSESystemAccessException {

		final String method = "getPrintJobStatus";
		if(ApiLogger.singleton().isTraceEnabled())
			ApiLogger.singleton().traceEntry(this, method);

		String status = null;
		try {
			status = wseAPI.getPrintJobStatus(printJobId);
		} catch (RemoteException e) {
			throw new WSESystemAccessException(e.toString());
		} catch (Exception e) {
			throw new WSESystemAccessException(e.toString());
		}

		if(ApiLogger.singleton().isTraceEnabled())
			ApiLogger.singleton().traceExit(this, method);

		return status;
	}

	/**
	 * Return a new PrintJob object, specified by the given print job identifier.
	 * See PrintJob for further constructor description.
	 * @param printJobId
	 * @return printJob
	 * @throws WSESystemAccessException An exception caused by a system error
	 */
	public PrintJob getPrintJob(String printJobId) throws WSESystemAccessException{

		final String method = "getPrintJob";
		if(ApiLogger.singleton().isTraceEnabled())
			ApiLogger.singleton().traceEntry(this, method);

		PrintJob pj = null;

		try {
			String description = wseAPI.getPrintJobDescription(printJobId);
			pj = new PrintJob(printJobId, description);
		} catch (RemoteException e) {
			throw new WSESystemAccessException(e.toString());
		} catch (Exception e) {
			throw new WSESystemAccessException(e.toString());
		}

		if(ApiLogger.singleton().isTraceEnabled())
			ApiLogger.singleton().traceExit(this, method);

		return pj;
	}

	/**
	 * Return all PrintJob objects stored in the system
	 * @return a list of printJobs
	 * @throws WSESystemAccessException An exception caused by a system error
	 */
	public PrintJob[] getPrintJobs() throws WSESystemAccessException {

		final String method = "getPrintJobs";
		if(ApiLogger.singleton().isTraceEnabled())
			ApiLogger.singleton().traceEntry(this, method);

		String[] all = null;
		try {
			all = wseAPI.getPrintJobs();
			if(all == null)
				return new PrintJob[0];
		} catch (RemoteException e) {
			throw new WSESystemAccessException(e.toString());
		} catch (Exception e) {
			throw new WSESystemAccessException(e.toString());
		}
		if(all == null)
			return new PrintJob[0];


		PrintJob[] results = new PrintJob[all.length];

		for(int i = 0; i < all.length; i++){
			PrintJob pj = new PrintJob(all[i]);
			results[i] = pj;
		}

		if(ApiLogger.singleton().isTraceEnabled())
			ApiLogger.singleton().traceExit(this, method);

		return results;
	}

	/**
	 * Return PrintDetails corresponding to the given business reference identifier.
	 * @param businessRefId
	 * @return a list of PrintDetails
	 * @throws WSESystemAccessException An exception caused by a system error
	 */
	public PrintDetails[] getPrintDetailsByBusinessRef(String businessRefId) throws WSESystemAccessException {
		final String method = "getPrintDetailsByBusinessRef";

		if(ApiLogger.singleton().isTraceEnabled())
			ApiLogger.singleton().traceEntry(this, method);

		String[] xml = null;

		try {
			xml = wseAPI.getPrintJobDetailsByBusinessRef(businessRefId);
			if(xml == null) return new PrintDetails[0];
		} catch (RemoteException e) {
			throw new WSESystemAccessException(e.toString());
		} catch (Exception e) {
			throw new WSESystemAccessException(e.toString());
		}


		PrintDetails[] results = new PrintDetails[xml.length];

		for(int i = 0; i < xml.length; i++){
			try {
				PrintDetails pd = new PrintDetails(xml[i]);
				results[i] = pd;
			} catch (XmlConvertException e) {
				throw new WSESystemAccessException(e.toString());
			}
		}

		if(ApiLogger.singleton().isTraceEnabled())
			ApiLogger.singleton().traceExit(this, method);

		return results;
	}

	/**
	 * Return a PrintDetails object corresponding to the given print job identifier.
	 * @param printJobId
	 * @return a PrintDetails
	 * @throws WSESystemAccessException
	 */
	public PrintDetails getPrintDetails(String printJobId) throws WSESystemAccessException{
		String xml;
		try {
			xml = wseAPI.getPrintJobDetails(printJobId);
			if(xml != null)
				return new PrintDetails(xml);

			return new PrintDetails();
		} catch (Exception e) {
			throw new WSESystemAccessException(e.toString());
		}
	}

	/**
	 * Return PrintTemplate objects of the given printer type. Returns an empty array in all other cases.
	 * @param printerTypeId
	 * @return a list of PrintTemplates
	 * @throws WSESystemAccessException
	 */
	public PrintTemplate[] getPrintTemplatesOfType(String printerTypeId) throws WSESystemAccessException{

		final String method = "getPrintTemplatesOfType";
		if(ApiLogger.singleton().isTraceEnabled())
			ApiLogger.singleton().traceEntry(this, method);

		ArrayList<PrintTemplate> al = new ArrayList<PrintTemplate>();

		PrintTemplate[] templates = getAllPrintTemplates();
		for(int i = 0; i < templates.length; i++){
			PrintTemplate pt = templates[i];
			if(pt.getPrinterTypeId().equalsIgnoreCase(printerTypeId)){
				al.add(pt);
			}
		}

		// Copied by index so the templates keep the order returned by getAllPrintTemplates.
		PrintTemplate[] pts = new PrintTemplate[al.size()];
		for(int i = 0; i < pts.length; i++){
			pts[i] = al.get(i);
		}
		if(ApiLogger.singleton().isTraceEnabled())
			ApiLogger.singleton().traceExit(this, method);

		return pts;
	}

	/**
	 * Return a list of PrintTemplate objects where each of them specifies a print form data model supported by the API.
	 * @return a list of PrintTemplate
	 * @throws WSESystemAccessException: An exception caused by a system error
	 */
	public PrintTemplate[] getAllPrintTemplates() throws WSESystemAccessException {
		final String method = "getAllPrintTemplates";
		if(ApiLogger.singleton().isTraceEnabled())
			ApiLogger.singleton().traceEntry(this, method);

		BasePrintTemplate[] all = null;

		try {
			all = wseAPI.getAllPrintTemplates();
			if(all == null)
				return new PrintTemplate[0];
		} catch (RemoteException e) {
			ApiLogger.singleton().exception(this, method, e.getMessage());
			throw new WSESystemAccessException(e.toString());
		} catch (Exception e) {
			ApiLogger.singleton().exception(this, method, e.getMessage());
			throw new WSESystemAccessException(e.toString());
		}

		PrintTemplate[] templates = new PrintTemplate[all.length];

		for(int i = 0; i < all.length; i++){
			// Each server-side BasePrintTemplate is wrapped in a client PrintTemplate, one for one
			// and in the same order.
			PrintTemplate pt = new PrintTemplate(all[i]);
			templates[i] = pt;
		}

		if(ApiLogger.singleton().isTraceEnabled())
			ApiLogger.singleton().traceExit(this, method);

		return templates;
	}

}
