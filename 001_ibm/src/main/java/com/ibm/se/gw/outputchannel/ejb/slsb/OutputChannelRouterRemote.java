/*
 * Declares the remote EJB view for sending a Serializable or string message with string properties
 * to a channel ID.
 */
package com.ibm.se.gw.outputchannel.ejb.slsb;

import java.io.Serializable;
import java.util.Map;

import javax.ejb.Remote;

@Remote
public interface OutputChannelRouterRemote 
{
	public Object send(String channelID, Serializable message, Map<String,String> props) throws Exception ;
	public Object send(String channelID, String message, Map<String,String> props) throws Exception;
}
