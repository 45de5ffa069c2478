/*
 * Declares the remote business view for administering event templates, event parameters, the
 * output channels attached to templates, and per-template parameter associations. Every operation
 * declares Exception, so remote callers must catch or rethrow it. The raw Collection types leave
 * the element types to the implementation.
 */
package com.ibm.se.rt.admin.ejb.slsb;

import java.util.Collection;

import javax.ejb.Remote;

/**
 * The Remote interface for the EventServiceAdmin session bean.
 */
@Remote
public interface EventServiceAdminRemote {

    // Event templates
    public Collection getAllEventTemplateIds() throws Exception;
    public Collection getAllEventParameterIds() throws Exception;
    /**
     * Create and update take the same arguments: template content plus the whole collection of
     * parameter ids.
     */
    public void createEventTemplate(String templateId, String content, Collection parameterIds) throws Exception;
    public void createEventParameter(String parameterId, String mapping) throws Exception;
    public void deleteEventTemplate(String templateId) throws Exception;
    public void deleteEventParameter(String parameterId) throws Exception;
    public void deleteOutputChannel(String channelId) throws Exception;
    public void updateEventTemplate(String templateId, String content, Collection parameterIds) throws Exception;
    public void updateEventParameter(String parameterId, String mapping) throws Exception;
    public String getEventTemplateDescription(String templateId) throws Exception;
    public Collection getEventTemplateParameters(String templateId) throws Exception;
    public String getEventParameterDescription(String parameterId) throws Exception;
    public Collection getEventTemplateChannels(String templateId) throws Exception;
    /**
     * Takes a template's full collection of channel ids in one call; getEventTemplateChannels
     * above reads them back.
     */
    public void setEventTemplateChannels(String templateId, Collection channelIds) throws Exception;

    // Parameter associations
    public Collection getAssociatedParameters(String templateId, String parameterId) throws Exception;
    /**
     * Values are addressed by the template id and the parameter id together, the same pair that
     * getAssociatedParameters above takes.
     */
    public void setAssociatedParameters(String templateId, String parameterId, Collection values) throws Exception;
}
