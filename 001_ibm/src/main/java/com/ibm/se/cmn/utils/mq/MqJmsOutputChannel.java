/*
 * Contract for a channel that sends text messages, optionally with a type and string properties,
 * and receives all waiting messages as a Vector.
 */
package com.ibm.se.cmn.utils.mq;

import java.util.Map;
import java.util.Vector;

import javax.jms.JMSException;

public interface MqJmsOutputChannel {
	  
	public static final String COPYRIGHT =
			"Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	  
	public void send(String text)
		  throws JMSException;

	public void send(String text, String messageType, Map properties)
			  throws JMSException;
	
	public Vector receive() 
		throws JMSException;
	
	
}
