/*
 * Exposes the shared output channel contract as a remote EJB view.
 */
package com.ibm.se.gw.outputchannel.ejb.slsb;

import com.ibm.se.gw.outputchannel.base.OutputChannelIf;

import javax.ejb.Remote;

@Remote
public interface MQChannelAdminRemote extends OutputChannelIf{}
