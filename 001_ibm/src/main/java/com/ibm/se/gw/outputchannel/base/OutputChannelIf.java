/*
 * Declares the contract shared by output channel beans: report the IDs of the channels a bean
 * serves, and send a message to one channel ID with string properties. The message can be a
 * Serializable object or a plain string, and the result comes back as an Object.
 */
package com.ibm.se.gw.outputchannel.base;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

public interface OutputChannelIf extends Serializable
{
	static final String COPYRIGHT=
  	  "Licensed Materials - Property of IBM "
     +"5724-Y62 WebSphere Sensor Events "
     +"(c) Copyright IBM Corp. 2003, 2009 "
     +" All rights reserved. "
     +"US Government Users Restricted Rights - "
     +"Use, duplication or disclosure restricted "
     +"by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Status and content-kind string constants; as interface fields they are implicitly public,
	 * static and final.
	 */
	public static final String SUCCESS="SUCCESS";
	public static final String FAIL="FAIL";
	
	public static final String STRING="STRING";
	public static final String OBJECT="OBJECT";
	
	public Collection<String> getAssociatedChannelIDs();
	public Object send(String channelID, Serializable message, Map<String,String> props) throws Exception ;
	public Object send(String channelID, String message, Map<String,String> props) throws Exception;
}
