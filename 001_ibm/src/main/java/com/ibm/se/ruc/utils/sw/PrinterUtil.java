package com.ibm.se.ruc.utils.sw;

import com.ibm.se.api.client.print.PrintTemplate;
import com.ibm.se.api.client.print.sc.PackType;
import com.ibm.se.api.client.print.sc.SupplyChainProfile;
import com.ibm.se.api.client.system.access.WSESystemAccess;
import com.ibm.se.api.client.system.access.WSESystemAccessException;
import com.ibm.se.api.client.system.access.WSESystemContext;
import com.ibm.se.client.wse.server.object.Device;
import com.ibm.se.client.wse.server.object.LogicalPrinter;
import com.ibm.se.client.wse.server.object.Printer;
import com.ibm.se.cmn.utils.properties.PropertiesUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.naming.NamingException;
import javax.servlet.http.HttpServletResponse;

/**
 * Printer Utility class.  Helper methods for printers, print templates and supply chain profiles.
 * 
 */
public class PrinterUtil {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM " +
			"5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009  All rights reserved." +
			" US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
			"GSA ADP Schedule Contract with IBM Corp.";
	
    private PrinterUtil() {		
	}
	
    /**
     * Utility method to post a status for a printing job.
     * 
     * @param envelope System access envelope.
     * @param jobid ID of the printing job.
     * @param response Servlet response object to respond back to client. 
     * 
     * @throws Exception If the printing job operation failed.
     */
    public static void responsePrintJobStatus(WSESystemAccess envelope, String jobid, HttpServletResponse response) throws Exception {

		// Null or empty job IDs get an empty body instead of a lookup.
		if (jobid!=null && jobid.length()>0) {
		
			// Result is not used; the call fails with an exception if the job cannot be fetched,
			// before any header is set.
			envelope.getWSEPrintJobManagerAccess().getPrintJob(jobid);
			
			response.setContentType("text/html");
			// Status changes between polls, so the response must not be cached.
			response.setHeader("Cache-Control", "no-cache");
			response.getWriter().write(envelope.getWSEPrintJobManagerAccess().getPrintJobStatus(jobid));	
			
		} else {

			response.setContentType("text/html");
			response.setHeader("Cache-Control", "no-cache");
			response.getWriter().write("");			
			
		}
		
	}
    
    /**
     * Get the names of all print templates, preceded by an empty entry.
     * 
     * @param envelope System access envelope.
     * @return Names of the print templates.
     * 
     * @throws WSESystemAccessException If the operation failed.
     */
	public static ArrayList<String> getLabelofTemplates(WSESystemAccess envelope) throws WSESystemAccessException {
		
		ArrayList<String> list = new ArrayList<String>();
		
		PrintTemplate[] tds = envelope.getWSEPrintJobManagerAccess().getAllPrintTemplates();

		// Leading empty entry is always present, even when no templates exist.
		list.add("");
		
		if (tds!=null) {
			for (int i=0;i<tds.length;i++) list.add(tds[i].getName());
		}
		
		return list;
		
	}
    
	/**
     * Get the device IDs of all logical printers, preceded by an empty entry.
     * 
     * @param envelope System access envelope.
     * @return Device IDs of the logical printers.
     * 
     * @throws WSESystemAccessException If the operation failed.
     */
	public static ArrayList<String> getLabelofPrinters(WSESystemAccess envelope) throws WSESystemAccessException {
		
		ArrayList<String> list = new ArrayList<String>();
		
		Device[] ds = envelope.getAllDevices();
		
		// Leading empty entry is always present, even when no devices match.
		list.add("");
		
		if (ds!=null) {
			
			for (int i=0;i<ds.length;i++) {
				
				// Only devices whose category is exactly "Logical Printer" are listed,
				// case-sensitive.
				if (ds[i].getCategory().equals("Logical Printer")) 
					list.add(ds[i].getDeviceId());
				
			}
			
		}
		
		return list;
		
	}
	
    /**
     * Get a printer by its ID.
     * 
     * @param envelope System access envelope.
     * @param key ID of the printer.
     * @return The printer, or null if not found.
     * 
     * @throws WSESystemAccessException If the operation failed.
     */
    public static Printer getPrinterByName(WSESystemAccess envelope, String key) throws WSESystemAccessException {
		
		Printer[] ps = envelope.getAllPrinter();
		Printer p = null;
		
		if (ps!=null) {
			for (int i=0;i<ps.length;i++) {
				// First match wins; a null key never matches because it is the argument of equals.
				if (ps[i].getID().equals(key)) {
					p = ps[i];
					break;
				}
			}
		}
		
		return p;
	
	}

    /**
     * Get a logical printer by its ID.
     * 
     * @param envelope System access envelope.
     * @param key ID of the logical printer.
     * @return The logical printer, or null if not found.
     * 
     * @throws WSESystemAccessException If the operation failed.
     */
	public static LogicalPrinter getLogicalPrinterByName(WSESystemAccess envelope, String key) throws WSESystemAccessException {
		
		LogicalPrinter[] ps = envelope.getAllLogicalPrinter();
		LogicalPrinter p = null;
		
		if (ps!=null) {
			for (int i=0;i<ps.length;i++) {
				if (ps[i].getID().equals(key)) {
					p = ps[i];
					break;
				}
			}
		}
		
		return p;
	
	}
	
    /**
     * Get a printer by its ID.
     * 
     * @param envelope System access envelope.
     * @param key ID of the printer.
     * @return The printer, or null if not found.
     * 
     * @throws WSESystemAccessException If the operation failed.
     */
	public static Printer getPrintProfilePrinterByName(WSESystemAccess envelope, String key) throws WSESystemAccessException {
		
		Printer[] ps = envelope.getAllPrinter();
		Printer p = null;
		
		if (ps!=null) {
			for (int i=0;i<ps.length;i++) {
				if (ps[i].getID().equals(key)) {
					p = ps[i];
					break;
				}
			}
		}
		
		return p;
	
	}
	
    /**
     * Get the IDs of all supply chain profiles, preceded by an empty entry.
     * 
     * @param envelope System access envelope.
     * @return IDs of the supply chain profiles.
     * 
     * @throws WSESystemAccessException If the operation failed.
     */
    public static ArrayList<String> getLabelofProfiles(WSESystemAccess envelope) throws WSESystemAccessException {
		
		ArrayList<String> list = new ArrayList<String>();
		
		SupplyChainProfile[] tds = envelope.getSupplyChainProfiles();

		// Leading empty entry is always present, even when no profiles exist.
		list.add("");
		
		if (tds!=null) {
			for (int i=0;i<tds.length;i++) list.add(tds[i].getProfileId());
		}
		
		return list;
		
	}
    
    /**
     * Get the names of all pack types of a supply chain profile.
     * 
     * @param envelope System access envelope.
     * @param scp Supply chain profile.
     * @return Names of the pack types.
     * 
     * @throws WSESystemAccessException If the operation failed.
     */
	public static ArrayList<String> getLabelofPacktypes(WSESystemAccess envelope, SupplyChainProfile scp) throws WSESystemAccessException {
		
		ArrayList<String> list = new ArrayList<String>();
		
		// Null profile or no pack types yields an empty list with no leading empty entry.
		if (scp!=null) {
			
			HashMap hm = scp.getPackTypes();
			Iterator it;
			Map.Entry pairs;
			
			if (hm!=null) {
				
				it = hm.entrySet().iterator();
				
			    while (it.hasNext()) {
			    	
			        pairs = (Map.Entry)it.next();
			        // Order follows HashMap iteration and is not stable.
			        list.add(((PackType)pairs.getValue()).getName());
			        
			    }				
				
			}
			
		}
		
		return list;		
		
	}
	
    /**
     * Get a pack type of a supply chain profile by name.
     * 
     * @param envelope System access envelope.
     * @param scp Supply chain profile.
     * @param name Name of the pack type.
     * @return The pack type, or null if the profile or name is missing.
     * 
     * @throws WSESystemAccessException If the operation failed.
     */
	public static PackType getPacktypeByName(WSESystemAccess envelope, SupplyChainProfile scp, String name) throws WSESystemAccessException {
		
		// A null envelope is replaced but not used afterwards.
		if (envelope==null) {
			envelope = WSESystemContext.getWSESystemAccess();
		}
		
		// Null profile or empty name returns null without a lookup.
		if (scp==null) return null;		
		
		if (name==null || name.length()==0) return null;		
		
		// Pack type keys are the profile ID followed by the pack type name
		return scp.getPackType(scp.getProfileId() + name);
		
	}
	
    /**
     * Get the default supply chain profile.
     * 
     * @return Default supply chain profile.
     * 
     * @throws WSESystemAccessException If the operation failed.
     * @throws NamingException If the operation failed.
     */
	public static SupplyChainProfile getDefaultProfile() throws WSESystemAccessException, NamingException {
		
		WSESystemAccess sa = WSESystemContext.getWSESystemAccess();
		
		Map systemProperty = PropertiesUtility.singleton().getSystemProperties();
		// A missing property gives a null profile name, passed on to the lookup as is.
		String profilename = (String)systemProperty.get("default.profile.name");
		return sa.getSupplyChainProfile(profilename);		
		
	}    
	
    /**
     * Get the pack type of the default profile whose name is stored in the system
     * properties under the given key.
     * 
     * @param key System property key holding the pack type name.
     * @return Package type, or null if there is no default profile.
     * 
     * @throws WSESystemAccessException If the operation failed.
     * @throws NamingException If the operation failed.
     */
	public static PackType getPacktype(String key) throws WSESystemAccessException, NamingException {
		
		SupplyChainProfile scp = getDefaultProfile();
		
		if (scp==null) return null;
		
		Map systemProperty = PropertiesUtility.singleton().getSystemProperties();
		String packageTypeName = (String)systemProperty.get(key);
		// Key is profile ID plus name, e.g. profile "P1" and name "CASE" give "P1CASE"; a missing
		// property makes the key end in "null".
		return scp.getPackType(scp.getProfileId() + packageTypeName);
		
	}
	
	
}
