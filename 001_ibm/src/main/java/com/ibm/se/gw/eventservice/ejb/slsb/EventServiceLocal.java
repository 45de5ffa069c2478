package com.ibm.se.gw.eventservice.ejb.slsb;

import java.io.Serializable;
import java.util.Map;

import javax.ejb.Local;

/**
 * The EventService can be used by EJBs to publish notifications to channels.
 */

@Local
public interface EventServiceLocal 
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
     * Publishes an event to the channels identified by the given identifier.
     * 
     * @param eventChannelIdentifier - identifies the channels to publish to
     * @param event - the event to publish
     * @param attributes - attribute name/value pairs sent along with the event
     * @param contentFormat - format of the event content
     * @throws Exception when unable to successfully publish the event
     */
	public void publishToChannels(
			String eventChannelIdentifier, 
			Serializable event, 
			Map<String, String> attributes, 
			String contentFormat) throws Exception;
}
