/*
 * Typed view of one request: a Boolean cascade attribute, a String type attribute, and single
 * agent and server configuration child elements. All four are kept in the inherited AnyType store
 * under their registered names and read or written at index 0.
 */
package com.ibm.se.cmn.utils.configschema.beans;

import com.ibm.etools.xsd.bean.runtime.AnyType;

public class Request extends AnyType {
    public Request() {
        super();
        this.addAttribute("cascade", Boolean.class);
        
        this.addAttribute("type", String.class);
        
        this.addElement("agentconfigurations", AgentConfigurations.class);
        
        this.addElement("serverconfigurations", ServerConfigurations.class);
    }
    
    public boolean getCascade() {
        // A missing cascade attribute reads as false, so callers cannot tell an absent flag from
        // an explicit false.
        Boolean retObject = (Boolean)this.basicGet("cascade", 0);
        return (retObject == null) ? false : retObject.booleanValue();
    }
    
    public void setCascade(boolean value) {
        // The primitive is boxed before storing because the attribute was registered with
        // Boolean.class and the getter casts to Boolean.
        this.basicSet("cascade", 0, new Boolean(value));
    }
    
    public String getType() {
        return (String)this.basicGet("type", 0);
    }
    
    public void setType(String value) {
        this.basicSet("type", 0, value);
    }
    
    public AgentConfigurations getAgentconfigurations() {
        // The cast must match the class bound to "agentconfigurations" in the constructor.
        return (AgentConfigurations)this.basicGet("agentconfigurations", 0);
    }
    
    public void setAgentconfigurations(AgentConfigurations value) {
        this.basicSet("agentconfigurations", 0, value);
    }
    
    public ServerConfigurations getServerconfigurations() {
        return (ServerConfigurations)this.basicGet("serverconfigurations", 0);
    }
    
    public void setServerconfigurations(ServerConfigurations value) {
        this.basicSet("serverconfigurations", 0, value);
    }
    
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final long serialVersionUID = 1L;
}
