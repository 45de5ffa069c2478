package com.ibm.se.gw.eventservice.ejb.slsb;

import java.io.Serializable;
import java.util.Map;

import javax.ejb.Remote;

/**
 * The EventService can be used by EJBs to publish notifications to channels.
 */

@Remote
public interface EventServiceRemote 
{
    /**
     * Publishes an event to the channels identified by the given identifier.
     * 
     * @param eventChannelIdentifier - identifies the channels to publish to
     * @param event - the event to publish
     * @param attributes - attribute name/value pairs sent along with the event
     * @throws Exception when unable to successfully publish the event
     */
	public void publishToChannels(
    		String eventChannelIdentifier, 
    		Serializable event,
            Map<String,String> attributes
		) 	throws Exception;
    
    /**
     * Same publish as the three-argument form, plus a content format for the event. Any change
     * here must be mirrored in the local interface so both views stay in step.
     */
    public void publishToChannels(
			String eventChannelIdentifier, 
			Serializable event, 
			Map<String, String> attributes, 
			String contentFormat) throws Exception;
}
