/*
 * Exposes the shared output channel contract as a local EJB view.
 */
package com.ibm.se.gw.outputchannel.ejb.slsb;

import com.ibm.se.gw.outputchannel.base.OutputChannelIf;

import javax.ejb.Local;

@Local
public interface MQChannelAdminLocal extends OutputChannelIf{}
