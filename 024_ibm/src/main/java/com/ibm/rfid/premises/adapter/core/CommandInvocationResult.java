/*
 * Holds the XML reply text a command listener returns; getResult hands back exactly the string
 * given to the constructor.
 */
package com.ibm.rfid.premises.adapter.core;

public class CommandInvocationResult {
	static final String cpr = 
		"Licensed Materials - Property of Acme\r\n\r\n(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Corp.\r\n";
	private String message;
	public CommandInvocationResult(String msg) {
		message = msg;
	}
	public String getResult() {
		return message;
	}
}
