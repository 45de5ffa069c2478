/*
 * Base for plugin input beans that turns help message keys into text from the
 * LasCustomerMessageCodes bundle, using the locales given to the constructor.
 */
package com.ibm.atlas.portlets.beans;

import com.ibm.atlas.message.ResourceBundleResolver;
import com.ibm.atlas.message.ResourceBundleResolverFactory;

import java.util.Enumeration;

public abstract class AbstractPluginInputBean {

	static final String cpr = "Licensed Materials - Property of IBM\r\n"+
	"\r\n"+
	"(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n"+
	"\r\n"+
	"US Government Users Restricted Rights - Use, duplication or\r\n"+
	"disclosure restricted by GSA ADP Schedule Contract with\r\n"+
	"IBM Corp.\r\n";

	private final ResourceBundleResolver resolver = ResourceBundleResolverFactory.createBundleResolver(
			"LasCustomerMessageCodes");

	public AbstractPluginInputBean(Enumeration locales) {
		resolver.setLocales(locales);
	}
	
	/**
	 * A null key yields an empty string instead of a lookup, so plugins without a help key still
	 * get a list entry.
	 */
	protected final String getLocalizedHelp(String msgKey) {

		if (msgKey == null) {
			return "";
		}
		else {
			return resolver.getLocalizedString(msgKey);
		}
	}
}
