/*
 * Remote counterpart of the channel-parameter calls: it links parameters to a channel id and event
 * template id pair, lists them and removes one link, one parameter or all links of a pair.
 */
package com.ibm.se.rt.admin.ejb.slsb;

import java.util.Collection;

import javax.ejb.Remote;

/**
 * ChannelParameterAdminRemote component.
 *
 */
@Remote
public interface ChannelParameterAdminRemote {
    Collection findAllParameters( String channelId, String eventTemplateId ) throws Exception;
    void createAssociation( String parameterId, String channelId, String eventTemplateId ) throws Exception;
    void removeAssociation( String parameterId, String channelId, String eventTemplateId ) throws Exception;
    void removeParameter( String parameterId ) throws Exception;
    void removeAllAssociations( String channelId, String eventTemplateId ) throws Exception;
}
