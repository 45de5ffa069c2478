/*
 * Builds the choice list of smoothing algorithms for an input form and tracks which one is
 * selected with which parameters. Four parallel lists hold the name, implementation class,
 * parameter template and localized help of each entry. Entry 0 is always "None" with empty
 * strings, and the plugins of type SmoothingAlgorithm follow in the order the database returns
 * them. The selection is kept as an index into these lists plus a class and a key-value parameter
 * string, and calcIndex maps a class and parameters back to an index.
 */
package com.ibm.atlas.portlets.beans;

import com.ibm.atlas.adminobjects.Plugin;
import com.ibm.atlas.dbaccess.DBPlugin;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.smoothing.ParameterFormatConverter;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.StringTokenizer;

public class SmoothingInputBean extends AbstractPluginInputBean {

	static final String cpr = "Licensed Materials - Property of IBM\r\n"+
	"\r\n"+
	"(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n"+
	"\r\n"+
	"US Government Users Restricted Rights - Use, duplication or\r\n"+
	"disclosure restricted by GSA ADP Schedule Contract with\r\n"+
	"IBM Corp.\r\n";

	/**
	 * All four lists have the same length and order, so one index reads one algorithm.
	 */
	private final List<String> saNames;
	private final List<String> saClasses;
	private final List<String> saParams;
	private final List<String> saHelp;

	private int defaultIndex;
	private String defaultSmoothingParams;

	private int selectedIndex;
	private String selectedSmoothingClass;
	private String selectedSmoothingParams;

	public SmoothingInputBean(final Enumeration locales, final String defaultSmoothingClass, 
			final String defaultSmoothingParams) throws AtlasException {
		
		// Must run first, as it sets the locales that getLocalizedHelp uses in the loop below.
		super(locales);
		
		saNames = new ArrayList();
		saClasses = new ArrayList();
		saParams = new ArrayList();
		saHelp = new ArrayList();

		System.out.println("defaultSmoothingClass is "+(defaultSmoothingClass!=null?defaultSmoothingClass:" NULLL"));
		System.out.println("defaultSmoothingParams is "+(defaultSmoothingParams!=null?defaultSmoothingParams:" NULLL"));
		saNames.add("None");
		saClasses.add("");
		saParams.add("");
		saHelp.add("");
		
		DBPlugin dbPlugin;
		
		try {
			dbPlugin = new DBPlugin();
			List pluginList = dbPlugin.findByType("SmoothingAlgorithm");
			Plugin plugin = null;
			for (int i = 0; i < pluginList.size(); i++) {
				plugin = (Plugin) pluginList.get(i);
				saNames.add(plugin.getName());
				saClasses.add(plugin.getImplClass());
				saParams.add(plugin.getParmTemplate() != null ? plugin
						.getParmTemplate() : "");
						saHelp.add(getLocalizedHelp(plugin.getHelpMsgKey()));
			}
		} catch (AtlasDBException dbEx) {
			dbEx.printStackTrace();
		}
		
		preselectSmoothing(defaultSmoothingClass, defaultSmoothingParams);
	}
	
	/**
	 * The parameters are stored before calcIndex runs, because calcIndex reads
	 * selectedSmoothingParams to tell apart entries with the same class.
	 */
	public void preselectSmoothing(final String defaultSmoothingClass, 
			final String defaultSmoothingParams) throws AtlasException{
		
		if (defaultSmoothingClass != null && defaultSmoothingClass.trim().length() > 0) {
			this.selectedSmoothingClass = defaultSmoothingClass;
			this.selectedSmoothingParams = ParameterFormatConverter.
				xmlToKeyValue(defaultSmoothingParams);
			this.defaultSmoothingParams = selectedSmoothingParams;
		}
		else{
			selectedSmoothingClass = "";
			selectedSmoothingParams = "";
			this.defaultSmoothingParams = "";
		}

		defaultIndex = calcIndex(selectedSmoothingClass);
		selectedIndex = defaultIndex;
	}

	public List getSaNames() {
		return saNames;
	}

	public List getSaClasses() {
		return saClasses;
	}

	public List getSaParams() {
		return saParams;
	}

	public List getSaHelp() {
		return saHelp;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public String getSelectedSmoothingClass() {
		return selectedSmoothingClass;
	}
	
	/**
	 * Converts the stored key-value parameters back to XML, or gives null when none are stored.
	 */
	public String getSelectedSmoothingParamsXML() throws AtlasException{
		
		if (selectedSmoothingParams != null) {
			return ParameterFormatConverter
					.keyValueToXml(selectedSmoothingParams);
		} else {
			return null;
		}
	}
	
	public String getSelectedSmoothingParamsKeyVal() {
		return selectedSmoothingParams;
	}

	/**
	 * The index must lie between 0 and the list size minus one, else the list access throws; the
	 * parameters are replaced by that entry's template.
	 */
	public void setSelectedIndex(int index) {
		selectedIndex = index;
		selectedSmoothingClass = saClasses.get(selectedIndex);
		selectedSmoothingParams = saParams.get(selectedIndex);
	}

	public void setSelectedSmoothingParams(String selectedSmoothingParams) {

		this.selectedSmoothingParams = selectedSmoothingParams;
	}

	/**
	 * Sets selected Smoothing to none, keeping the selected index
	 * consistent with "getSelectedSmoothingClass()".
	 */
	public void selectNoneSmoothing() {

		selectedSmoothingClass = "";
		selectedSmoothingParams = "";
		selectedIndex = calcIndex(selectedSmoothingClass);
	}
	

	/**
	 * Restores the default index and parameters set by the last preselectSmoothing call, reading
	 * the class from the list at that index.
	 */
	void reset() {

		selectedIndex = defaultIndex;
		selectedSmoothingClass = saClasses.get(selectedIndex);
		selectedSmoothingParams = defaultSmoothingParams;
	}

	/**
	 * Returns 0 for a null or empty class and the last index when no entry matches. For a matching
	 * class, the entry is taken when its template or the parameters are empty; otherwise the
	 * parameters must start with the template's text before the first '=', so template "alpha=0.5"
	 * matches parameters "alpha=0.3".
	 */
	private int calcIndex(String smoothingClassName) {
		
		int foundIndex = saClasses.size()-1;
		if (smoothingClassName != null && smoothingClassName.length() != 0) {
			String alClass = null;
			String smoothingParamsPattern;
			String smoothingParams;
			int n = saClasses.size();
			
			for (int i = 0; i<n; i++) {
				alClass = saClasses.get(i);
				if (smoothingClassName.equals(alClass)) {
					smoothingParamsPattern = saParams.get(i);
					smoothingParams = selectedSmoothingParams!=null?
							selectedSmoothingParams:defaultSmoothingParams;
					if (smoothingParamsPattern != null && smoothingParamsPattern.length() > 0) {
						if (smoothingParams == null || smoothingParams.length() <= 0) {
							foundIndex = i;
							break;
						} else {
							StringTokenizer tok = new StringTokenizer(
									smoothingParamsPattern, "=");
							// Parameters given as XML are first turned into key-value form; if
							// that conversion fails, the raw string is compared.
							try{
								if(smoothingParams.startsWith("<?xml")){
									smoothingParams = ParameterFormatConverter.
										xmlToKeyValue(smoothingParams); 
								}
							}catch(Exception e){
								// do nothing - use raw string
							}
							if (smoothingParams.startsWith(tok.nextToken())) {
								foundIndex = i;
								break;
							}
						}
					} else {
						foundIndex = i;
						break;
					}
				}
			}
		} else {
			foundIndex = 0;
		}

		return foundIndex;
	}
}
