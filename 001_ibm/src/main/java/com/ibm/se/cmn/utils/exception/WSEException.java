/*
 * Base exception that turns a message argument into localized text by using it as a key into the
 * named resource bundle, which is loaded on first use. The localized text is kept privately and
 * returned by toString, while getMessage still returns the key passed to Throwable.
 */
package com.ibm.se.cmn.utils.exception;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This wrapper class is mainly for i18N
 *
 */
public class WSEException extends Exception {
	private static final long serialVersionUID = 1L;
	
	public static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM " 
	    +"5724-Y62 WebSphere Sensor Events "
	    +"(c) Copyright IBM Corp. 2009  All rights reserved. " 
	    +"US Government Users Restricted Rights - Use, duplication or " 
	    +"disclosure restricted by GSA ADP Schedule Contract with " 
	    +"IBM Corp.";
	public static final String RESOURCES_BUNDLE_NAME =
	"com.ibm.se.cmn.utils.resources.WseResourcesBundle";
	
	/**
	 * WSEException message
	 */
	private String message;
	private ResourceBundle resources;
	
	/**
	 * WSEException constructor
	 */
	public WSEException() {
	}
	
	/**
	 * WSEException constructor with message
	 */
	public WSEException(String message) {
		super(message);
		// ResourceBundle.getString throws MissingResourceException when the key is absent, so the
		// message must be a key in the bundle.
		this.message = getResourceBundle().getString(message);
	}
	/**
	 * WSEException constructor
	 */
	public WSEException(String message,Exception e) {
	    super(message,e);
	    this.message = getResourceBundle().getString(message);
	}
	
	public WSEException(Exception e) {
	    super(e);
	}
	
	/**
	 * Creates String object from WSEException
	 * @return String object
	 */
	public String toString() {
		return this.message;
	}
	private ResourceBundle getResourceBundle(){
		// Loads the bundle once per instance; if loading fails, the stack trace is printed and
		// null is returned.
		if(resources == null){
			try {
				resources = ResourceBundle.getBundle(RESOURCES_BUNDLE_NAME);
			} catch (MissingResourceException mre) {
				mre.printStackTrace();
				return null;	
			}
		}
		return resources;
	}

}
