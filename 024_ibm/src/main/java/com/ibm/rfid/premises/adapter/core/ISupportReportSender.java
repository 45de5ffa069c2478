/*
 * Marks a component that can be given an IReportSender and can report which one it holds, as a
 * setter and getter pair.
 */
package com.ibm.rfid.premises.adapter.core;

/**
 * Interface which declares method for integrating IReportSender implementations.
 * 
 *
 */
public interface ISupportReportSender {
	static final String cpr = "Licensed Materials - Property of Acme\r\n\r\n(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Corp.\r\n";
	
	void setReportSender(IReportSender reportSender);
	IReportSender getReportSender();
}
