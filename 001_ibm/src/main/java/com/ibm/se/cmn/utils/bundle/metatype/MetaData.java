package com.ibm.se.cmn.utils.bundle.metatype;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Root of the Metatype information document, holding designates and
 * object class definitions.
 */
public class MetaData {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5724-Y62 Example Telemetry Server (c) Copyright Example Corp. 2003, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public static final String XML_PID = "<configuration pid=\"{0}\" name=\"{1}\" config-group-type=\"{2}\"" +
		" bundlename=\"{3}\" bundleversion=\"{4}\">\n{5}" +
		"</configuration>\n";
	//XML pattern to support factorypid
	public static final String XML_FACTORYPID = "<configuration factoryPid=\"{0}\" name=\"{1}\" config-group-type=\"{2}\"" +
		" bundlename=\"{3}\" bundleversion=\"{4}\">\n{5}" +
		"</configuration>\n";

	protected String localization	= null;
	protected List designates		= new ArrayList();
	protected List ocds				= new ArrayList();
	
	/**
	 * Writes one configuration element per designate, in list order. A null bundle name or group
	 * type gives an empty string, and an empty or null designate list also gives an empty string.
	 */
	public String asXML(String bundlename, String bundleGroupType, String bundleVersion){
		if ( (bundlename == null) || (bundleGroupType == null) ){
			return "";
		}
		StringBuffer result = new StringBuffer();

		if ( designates != null ){
			Iterator i = designates.iterator();
			while ( i.hasNext() ){
				Designate designate = (Designate)i.next();
				
				//run through and see if pid or factorypid is used
				String pattern = "";
				String ocdXML = "";
				Object[] obj = new Object[6];
				String pid = designate.getPid();
				String factoryPid = designate.getFactoryPid();
				// A non-empty factoryPid wins over pid; an empty factoryPid falls back to the pid
				// pattern even when pid is empty too.
				if ( (factoryPid != null) && (factoryPid.length() > 0) ){
					pattern = XML_FACTORYPID;
					obj[0] = factoryPid;
				}
				else{
					pattern = XML_PID;
					obj[0] = pid;
				}				
				MetaObject metaObject = designate.getObject();
				if ( metaObject != null ){
					String ocdRef = metaObject.getOcdref();
					if ( (ocds != null) && (ocdRef != null) ){
						ObjectClassDefinition ocd = null;
						Iterator j = ocds.iterator();
						// Every ocd is checked, so when two share the id the last match decides
						// the nested properties.
						while ( j.hasNext() ){
							ocd = (ObjectClassDefinition)j.next();
							if ( ocdRef.equals(ocd.getId()) ){
								ocdXML = ocd.asXML();
							}
						}
					}
				}
				
				
				obj[1] = bundlename;
				obj[2] = bundleGroupType;
				// The bundlename attribute takes the designate's bundle; the bundlename argument
				// goes into the name attribute.
				obj[3] = designate.getBundle();	
				obj[4] = bundleVersion;	
				obj[5] = ocdXML;
				result.append(MessageFormat.format(pattern, obj));
			}
		}	
		return result.toString();
	}	
	
	/**
	 * @return Returns the designates.
	 */
	public List getDesignates() {
		return designates;
	}
	/**
	 * @param designates The designates to set.
	 */
	public void setDesignates(List designates) {
		this.designates = designates;
	}
	/**
	 * @return Returns the localization.
	 */
	public String getLocalization() {
		return localization;
	}
	/**
	 * @param localization The localization to set.
	 */
	public void setLocalization(String localization) {
		this.localization = localization;
	}

	/**
	 * @return Returns the ocds.
	 */
	public List getOcds() {
		return ocds;
	}
	/**
	 * @param ocds The ocds to set.
	 */
	public void setOcds(List ocds) {
		this.ocds = ocds;
	}

	/**
	 * add OCD within MetaData.
	 */
	public void addOcd(ObjectClassDefinition ocd){
		this.ocds.add(ocd);
	};
	
	/**
	 * add Designate within MetaData.
	 */
	public void addDesignate(Designate designate){
		this.designates.add(designate);
	};		
}
