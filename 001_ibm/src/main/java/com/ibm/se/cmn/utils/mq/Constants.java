/*
 * Shared string constants for the MQ utilities: two JMS resource names under the jms/ prefix, a
 * UTF-8 encoding name and three fixed string keys.
 */
package com.ibm.se.cmn.utils.mq;

public class Constants {
	public static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	// Constants
	public static final String QUEUECONFAC = "jms/ibmsensoreventQCF";
	public static final String QUEUENAME = "jms/ale.report.bus.q";
	public static final String SPECNAME = "ECSPECNAME";
	public static final String UTF8ENCODING = "UTF-8";
	public static final String ECREPORTS = "ECReports";
	public static final String ECSPEC = "ECSpec";
}
