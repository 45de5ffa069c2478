package com.ibm.rfid.premises.adapter.core;

import java.io.Serializable;

/**
 * Interface which declares method for sending messages.
 * 
 *
 */
public interface IReportSender {
	static final String cpr = "Licensed Materials - Property of Acme\r\n\r\n(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Corp.\r\n";
	
	/**
	 * Identifiers for the three transport kinds, in lowercase, unlike the uppercase values in the
	 * configuration.
	 */
	public static String IREPORT_SENDER_SOCKET = "socket";
	public static String IREPORT_SENDER_JMS = "jms";
	public static String IREPORT_SENDER_WEBSERVICES = "webservices";
	
	/**
	 * This method may block until the send is done or until it is known
	 * not to have succeeded and no more attempts will be made to perform
	 * the send.
	 * @param destination String naming where the message is to be sent.
	 * @param msg String message which needs to be send to uri/procedure/queue_name.
	 * @throws Exception
	 */
	public void send(String destination, String msg) throws Exception;
	
	/**
	 * Same contract as the String overload, for an object payload.
	 */
	public void send(String destination, Serializable serialMsg) throws Exception;
	
	/**
	 * Closes the sender connection.
	 */
	public void close();		
}
