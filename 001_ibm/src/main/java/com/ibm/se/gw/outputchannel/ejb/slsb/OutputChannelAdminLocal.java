/*
 * Declares the local EJB view for administering output channel configurations. It offers queries
 * that return channel IDs, either all of them, per channel kind or by a component type string, and
 * details for a single ID. It also offers create, modify and delete operations that take a raw Map
 * of settings or a channel ID; every method declares Exception.
 */
package com.ibm.se.gw.outputchannel.ejb.slsb;

import java.util.Collection;
import java.util.Map;

import javax.ejb.Local;

@Local
public interface OutputChannelAdminLocal {
	
	/**
	 * Raw Map and Collection types carry no element types, so callers must cast entries
	 * themselves.
	 */
	public Map getChannelIdDetails(String channelId) throws Exception;
	
	public Collection getAllChannelIds() throws Exception;
	
	public Collection getAllMQChannelIds() throws Exception;
	
	public Collection getAllJMSChannelIds() throws Exception;
	
	public Collection getAllJMSTopicIds() throws Exception;
	
	public Collection getAllEmailChannelIds() throws Exception;
	
	public Collection getAllHttpChannelIds() throws Exception;
	
	public Collection getAllWSNChannelIds() throws Exception;
	
	public Collection getAllGWChannelIds() throws Exception;
	
	/**
	 * Filters by a caller-supplied component type string instead of a fixed method per kind.
	 */
	public Collection getAllChannelIDsByType(String componentType) throws Exception;

	public Map getChannelDetailsByID(String channelid) throws Exception;
	
	public void createHttpChannelConfig(Map map) throws Exception;
	
	public void modifyHttpChannelConfig(Map map) throws Exception;

	public void deleteHttpChannelConfig(String channelid) throws Exception;
	
	public void createMQChannelConfig(Map map) throws Exception;
	
	public void modifyMQChannelConfig(Map map) throws Exception;

	public void deleteMQChannelConfig(String channelid) throws Exception;
	
	public void createJmsTopicConfig(Map map) throws Exception;
	
	public void modifyJmsTopicConfig(Map map) throws Exception;
	
	public void deleteJmsTopicConfig(String channelid) throws Exception;
	
	public void createJmsConfig(Map map) throws Exception;
	
	public void modifyJmsConfig(Map map) throws Exception;
	
	public void deleteJmsConfig(String channelid) throws Exception;
	
	public void createEmailConfig(Map map) throws Exception;
	
	public void modifyEmailConfig(Map map) throws Exception;
	
	public void deleteEmailConfig(String channelid) throws Exception;

	/**
	 * Generic counterparts of the kind-specific create, modify and delete methods, taking the same
	 * Map or channel ID argument.
	 */
	public void createChannelConfig(Map map) throws Exception;
	
	public void modifyChannelConfig(Map map) throws Exception;

	public void deleteChannelConfig(String channelid) throws Exception;
}
