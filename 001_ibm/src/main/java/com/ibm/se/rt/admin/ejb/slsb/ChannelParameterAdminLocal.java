/*
 * Declares local operations that link event parameters to a pair of channel id and event template
 * id. They list a pair's parameters, add or remove one link, remove a parameter, or clear all
 * links of a pair.
 */
package com.ibm.se.rt.admin.ejb.slsb;

import java.util.Collection;

import javax.ejb.Local;

/**
 * ChannelParameterAdminLocal component.
 *
 */
@Local
public interface ChannelParameterAdminLocal {
    Collection findAllParameters( String channelId, String eventTemplateId ) throws Exception;
    void createAssociation( String parameterId, String channelId, String eventTemplateId ) throws Exception;
    void removeAssociation( String parameterId, String channelId, String eventTemplateId ) throws Exception;
    void removeParameter( String parameterId ) throws Exception;
    void removeAllAssociations( String channelId, String eventTemplateId ) throws Exception;
}
