package com.ibm.atlas.portlets.tags.support;

import com.ibm.atlas.message.ResourceBundleResolver;
import com.ibm.atlas.message.ResourceBundleResolverFactory;
import com.ibm.atlas.portlets.GeneralConstants;

import java.util.Enumeration;

/**
 * <p>Abstract class that supports localizing a tag. Inherits general tag functionality
 * from the AtlasGeneralTagSupport class.<br />
 * ResourceBundle lookups should be done with the getLocalizedString methods
 */
public abstract class AtlasLocalizedTagSupport extends AtlasGeneralTagSupport implements GeneralConstants
{
	private static final long serialVersionUID = 1L;
	static final String cpr = "Licensed Materials - Property of Sample Vendor\r\n\r\n(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nSample Vendor.\r\n";
       
	private final ResourceBundleResolver bundleResolver;
	
	/**
	 * Constructor that provides the 'global' resource bundle prefix, which is nls.LASPortalResource.
	 * Any other resource bundle prefix will be used on a case by case basis.
	 */
	public AtlasLocalizedTagSupport()
	{
		// Each tag instance gets its own resolver for this bundle, so locales set on one tag do
		// not affect another.
		bundleResolver = ResourceBundleResolverFactory.createBundleResolver("nls.LASPortalResource");
	}
	
	/**
	 * Passes any Enumeration of Locale objects to the bundle resolver.  
	 * The bundle resolver will use any of these Locales before the default one it already has.
	 * @param locales
	 */
	public void setLocales(Enumeration locales)
	{
		this.bundleResolver.setLocales(locales);
	}
	
	/**
	 * <p>Returns the localized string that corresponds to the msgKey. If no localized string is found,
	 * the key is returned instead. Only returns strings that are in the main resource bundle.
	 * 
	 * @param msgKey the key for string you want localized
	 * @return the localized string
	 */
	protected final String getLocalizedString(String msgKey)
	{
		String localizedString = this.bundleResolver.getLocalizedString(msgKey);
		// A missing entry falls back to the key itself, so callers never receive null here unless
		// the key was null.
		if (localizedString==null)
		{
			localizedString = msgKey;
		}
		return localizedString;
	}
	
	/**
	 * <p>Returns the localized string that corresponds to the msgKey. If no localized string is found,
	 * the key is returned instead. Only returns strings that are in the specified resource bundle.
	 * 
	 * @param resourceFileNamePrefix the prefix of the resource bundle to use
	 * @param msgKey the key for string you want localized
	 * @return the localized string
	 */
	protected final String getLocalizedString(String resourceFileNamePrefix, String msgKey)
	{
		// The local prefix is set and cleared around the lookup so later single-bundle lookups use
		// only the main bundle again.
		this.bundleResolver.setLocalBundlePrefix(resourceFileNamePrefix);
		String localizedString = this.bundleResolver.getLocalizedString(msgKey);
		this.bundleResolver.clearLocalBundlePrefix();
		if (localizedString==null)
		{
			localizedString = msgKey;
		}
		return localizedString;
	}
}
