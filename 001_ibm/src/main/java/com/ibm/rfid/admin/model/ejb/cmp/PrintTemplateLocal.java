/*
 * Local entity view of a print template: its name, the location URL of the template, and a link to
 * one PrinterTypeLocal bean.
 */
package com.ibm.rfid.admin.model.ejb.cmp;

import javax.ejb.EJBLocalObject;

public interface PrintTemplateLocal extends EJBLocalObject {

	final public String COPYRIGHT = 
		"Licensed Materials - Property of IBM " +
		"5724-Y62 WebSphere Sensor Events " +
		"(c) Copyright IBM Corp. 2005, 2009  " +
		"All rights reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with IBM Corp.";

	public String getTemplateLocationUrl();

	public void setTemplateLocationUrl(String value);

	public String getPrintTemplateName();

	public void setPrintTemplateName(String value);

	/**
	 * The printer type is set and read as a PrinterTypeLocal bean reference, not as a type id. A
	 * caller therefore needs such a bean first, for example from
	 * PrinterTypeLocalHome.findByPrimaryKey.
	 */
	public void setPrinterType(PrinterTypeLocal printertype);

	public PrinterTypeLocal getPrinterType();

}
