/*
 * Declares local operations for event templates, event parameters and output channels, all keyed
 * by string id. Templates are created and updated with a description and a Collection of channel
 * ids. Descriptions, parameters and channels can be read back, and each kind can be deleted. Every
 * method throws Exception, and collections are raw.
 */
package com.ibm.se.rt.admin.ejb.slsb;

import java.util.Collection;

import javax.ejb.Local;

/**
 * EventServiceAdmin Local component.
 */
@Local
public interface EventServiceAdminLocal {
    Collection getAllEventTemplateIds() throws Exception;
    Collection getAllEventParameterIds() throws Exception;
    void createEventTemplate( String id, String description, Collection channelsIds ) throws Exception;
    void createEventParameter( String id, String description ) throws Exception;
    void deleteEventTemplate( String id ) throws Exception;
    void deleteEventParameter( String id ) throws Exception;
    void deleteOutputChannel( String id ) throws Exception;
    void updateEventTemplate( String id, String description, Collection channelsIds ) throws Exception;
    void updateEventParameter( String id, String description ) throws Exception;
    String getEventTemplateDescription( String id ) throws Exception;
    Collection getEventTemplateParameters( String id ) throws Exception;
    String getEventParameterDescription( String id ) throws Exception;
    Collection getEventTemplateChannels( String id ) throws Exception;
    /**
     * Takes a new channel collection for one template without touching its description, unlike
     * updateEventTemplate.
     */
    void setEventTemplateChannels( String id, Collection newChannels ) throws Exception;
    /**
     * Parameter associations are scoped to a template id and channel id pair; the setter below
     * takes the whole parameter collection for that pair.
     */
    Collection getAssociatedParameters( String id, String channelId ) throws Exception;
    void setAssociatedParameters( String id, String channelId, Collection parameters ) throws Exception;
}
