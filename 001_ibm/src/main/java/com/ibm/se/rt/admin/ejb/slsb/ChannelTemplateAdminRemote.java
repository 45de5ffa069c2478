/*
 * Remote counterpart of the channel-template link calls, queried from the channel side or the
 * template side by id and edited one pair at a time.
 */
package com.ibm.se.rt.admin.ejb.slsb;

import java.util.Collection;

import javax.ejb.Remote;

/**
 * ChannelTemplateAdminRemote component.
 *
 */
@Remote
public interface ChannelTemplateAdminRemote {
    Collection findAllTemplates( String channelId ) throws Exception;
    Collection findAllChannelIds( String templateId ) throws Exception;
    void createAssociation( String channelId, String templateId ) throws Exception;
    void removeAssociation( String channelId, String templateId ) throws Exception;
}
