/*
 * Declares local lookups and edits for the link between channels and event templates. The link can
 * be queried from either side by id, and each side may map to many of the other.
 */
package com.ibm.se.rt.admin.ejb.slsb;

import java.util.Collection;

import javax.ejb.Local;

/**
 * ChannelTemplateAdminLocal component.
 *
 */
@Local
public interface ChannelTemplateAdminLocal {
    Collection findAllTemplates( String channelId ) throws Exception;
    Collection findAllChannelIds( String templateId ) throws Exception;
    void createAssociation( String channelId, String templateId ) throws Exception;
    void removeAssociation( String channelId, String templateId ) throws Exception;
}
