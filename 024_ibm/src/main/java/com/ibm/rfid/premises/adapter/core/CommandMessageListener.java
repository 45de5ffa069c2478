/*
 * Callback through which a command server passes each received message text and gets back a
 * CommandInvocationResult wrapping the reply.
 */
package com.ibm.rfid.premises.adapter.core;

public interface CommandMessageListener {
	static final String cpr = 
		"Licensed Materials - Property of Acme\r\n\r\n(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Corp.\r\n";
	public CommandInvocationResult deliverMessage(String msg);
}
