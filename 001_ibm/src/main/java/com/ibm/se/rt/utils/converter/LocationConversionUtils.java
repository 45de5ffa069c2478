package com.ibm.se.rt.utils.converter;

import com.ibm.se.cmn.utils.constants.RemoteServiceConstants;
import com.ibm.se.cmn.utils.properties.PropertiesUtility;
import com.ibm.se.rt.admin.ejb.slsb.LocationAdminRemote;
import com.ibm.se.rt.utils.locator.WSEResourceLocator;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.ejb.EJB;


/**
 * This class provides location format conversion utility.  
 */
public class LocationConversionUtils {
    
    /** COPYRIGHT Constant */
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM " +
                                              "5724-Y62 WebSphere Sensor Events " +
                                              "(c) Copyright IBM Corp. 2003, 2009  All " +
                                              "rights reserved. US Government Users Restricted Rights - "+
                                              "Use, duplication or disclosure restricted by " +
                                              "GSA ADP Schedule Contract with IBM Corp.";

	private String format;
	private String delimiter;

	private static Hashtable<String,String> internal_to_external_alias;
	private static Hashtable<String,String> internal_to_external_full;
	private static Hashtable<String,String> external_to_internal_alias;
	private static Hashtable<String,String> external_to_internal_full;
    
    private static LocationConversionUtils utils = null;
    public static LocationConversionUtils singleton(){
        if(utils==null) utils=new LocationConversionUtils();
        return utils;
    }
    
    @EJB private LocationAdminRemote locationAdmin;
    
	/**
	 * The location admin bean, looked up by its remote name on first use, as the singleton is not
	 * made by the container.
	 */
	private LocationAdminRemote getLocationAdmin() throws Exception {
		if (locationAdmin == null)
			locationAdmin = (LocationAdminRemote) WSEResourceLocator.singleton().getEJBRemoteInterface(RemoteServiceConstants.LocationAdmin_Remote_Jndi_Name, LocationAdminRemote.class);
		return locationAdmin;
	}
	
	/**
	 * Initializes class.
	 *
	 */
	private LocationConversionUtils() { 
		// Read the external location delimiter and format from the system properties, falling back to defaults.
		try {
	        this.delimiter = PropertiesUtility.singleton().getSystemPropertyValue("com.ibm.rfid.location.external.format.delimiter", ":");
		}
		catch (Exception e) {
			// TODO - Log Error
			this.delimiter = ":";
		}
		try {
	        this.format = PropertiesUtility.singleton().getSystemPropertyValue("com.ibm.rfid.location.external.format", "alias");			
		}
		catch (Exception e) {
			// TODO - Log Error
			this.format = "alias";
		}
	}
	
	public String convertFullyQualifiedToLocalScope(String fullyQualdLoc) throws Exception {
		String location = fullyQualdLoc;
		// location could be the parent or ultimate; so we parse on the configured delimiter and keep the last token
		StringTokenizer tokenizer = new StringTokenizer(location, this.delimiter);
		while(tokenizer.hasMoreTokens())
			location = tokenizer.nextToken();

		return location;
	}
	
	public String convertAliasToLocalScope(String alias) throws Exception {
		return getLocationAdmin().getLocIdGivenAlias(alias);
	}
	
	public String convertExternalFormatToInternalFormat(String locId) throws Exception {
		String retval = locId;
		
		if (this.format.equals("alias")) {
			// check cache
			// If it is not in cache, invoke EJB to get info, then put in cache
			if (external_to_internal_alias == null) 
				external_to_internal_alias = new Hashtable<String,String>();

			if (external_to_internal_alias.get(locId) != null)
				retval = external_to_internal_alias.get(locId);
			else {
				retval = convertAliasToLocalScope(locId);
				external_to_internal_alias.put(locId, retval);
			}
		}
		else if (this.format.equals("fully_qualified")) {
			// check cache
			// If it is not in cache, parse the fully qualified location, then put in cache
			if (external_to_internal_full == null) 
				external_to_internal_full = new Hashtable<String,String>();

			if (external_to_internal_full.get(locId) != null)
				retval = external_to_internal_full.get(locId);
			else {
				retval = convertFullyQualifiedToLocalScope(locId);
				external_to_internal_full.put(locId, retval);
			}
		}

		return retval;
		
	}

	public String convertLocalScopeToFullyQualified(String locId) throws Exception {

		ArrayList<String> list = getLocationAdmin().getParentLocationIds(locId);
		String locationId = null;

		for (int i=list.size()-1; i > -1; i--) {	
			if (locationId == null)
				locationId = list.get(i);
			else
				locationId += list.get(i);
			if (i > 0)
				locationId += this.delimiter;
		}
		return locationId;
	}

	public String convertLocalScopeToAlias(String locId) throws Exception {
		return getLocationAdmin().getAliasGivenLocId(locId);
	}

	
	public String convertInternalFormatToExternalFormat(String locId) throws Exception {
		
		String retval = locId;
		
		if (this.format.equals("alias")) {
			// check cache
			// If it is not in cache, invoke EJB to get info, then put in cache
			if (internal_to_external_alias == null) 
				internal_to_external_alias = new Hashtable<String,String>();

			if (internal_to_external_alias.get(locId) != null)
				retval = internal_to_external_alias.get(locId);
			else {
				retval = convertLocalScopeToAlias(locId);
				internal_to_external_alias.put(locId, retval);
			}
		}
		else if (this.format.equals("fully_qualified")) {
			// check cache
			// If it is not in cache, invoke EJB to get info, then put in cache
			if (internal_to_external_full == null) 
				internal_to_external_full = new Hashtable<String,String>();

			if (internal_to_external_full.get(locId) != null)
				retval = internal_to_external_full.get(locId);
			else {
				retval = convertLocalScopeToFullyQualified(locId);
				internal_to_external_full.put(locId, retval);
			}
		}
		
		return retval;
		
	}

}
