package com.ibm.se.cmn.utils.properties;

import com.ibm.se.cmn.utils.cache.CacheMgr;
import com.ibm.se.cmn.utils.db.DBUtils;
import com.ibm.se.cmn.utils.logger.CommonUtilsLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.NamingException;

/**
 * A singleton providing access to properties defined for WebSphere Sensor Edge.
 *
 */
public class PropertiesUtility extends CacheMgr {

	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public static String PROFILEMAP = "PROFILEMAP";
	public static String AGENTSMAP = "AGENTSMAP";
	public static String AGENTSTOREMAP = "AGENTSTOREMAP";
	public static String AGENTPROPSMAP = "AGENTPROPSMAP";
	public static String LOCATIONPROPSMAP = "LOCATIONPROPSMAP";
	public static String CONFIGGRPPROPSMAP = "CONFIGGRPPROPSMAP";
	public static String CATEGORYPROPSMAP = "CATEGORYPROPSMAP";
	public static String SYSTEMAGENTMAP = "SYSTEMAGENTMAP";

	public static String PIDNAME = "PIDNAME";
	public static String CONFIGGRPNAME = "CONFIGGRPNAME";
	public static String CATEGORYNAME = "CATEGORYNAME";

	private static PropertiesUtility theSingleton = null;

	/**
	 * @return the singleton property manager
	 */
	synchronized public static PropertiesUtility singleton() {
		if (theSingleton == null) {
			theSingleton = new PropertiesUtility();
		}
		return theSingleton;
	}


	private PropertiesUtility() {
		super();
		jndiLocalObjects = new Hashtable<String, Object>();
	}

	/**
	 * Method for looking up a cached agent object by agent name,
	 * keyed by agent name and profile when a profile is given.
	 *
	 * @return the agent object associated with the key, or null
	 */
	public Object getAgent(String profile, String agentname) {
		Object agent = null;
		// The map is cast without a null check, so this throws if the agents cache has not been
		// loaded.
		java.util.Map<String, Object> agentMap = getMap(PropertiesUtility.AGENTSMAP);
		// Agents registered under a profile are keyed "agentname_profile", e.g. "reader" and "P1"
		// give "reader_P1"; a null profile looks up the bare agent name.
		String key = agentname;
		if (profile!=null) {
			key = key + "_" +profile;
		}
		agent = agentMap.get(key);
		return agent;
	}

	/**
	 * Method for storing a "map" that can be used by
	 * agents to store data
	 *
	 *
	 */
	public synchronized java.util.Map<String, Object> getAgentStore(String profile, String agentname) {
		java.util.Map<String, Object> agentStore = null;
		String key = agentname;
		if (profile!=null) {
			key = key + "_" +profile;
		}
		agentStore = getMap(key);
		// getMap answers a new empty map when the key is not cached; a new store is created and
		// cached only then, so every caller shares the same map.
		if (!cacheContainsKey(key)) {
			// Wrapped as synchronized because several agents may share one store through the
			// cache.
			agentStore = Collections.synchronizedMap(new HashMap<String, Object>());
			// Both -1 values are passed to the cache as the time-to-live and inactivity limits for
			// this store.
			this.setPremisesCache(key, agentStore, -1, -1);
		}
		return agentStore;
	}

	/**
	 * Method for storing a "map" that can be used by
	 * agents to store data
	 *
	 *
	 */
	public synchronized java.util.Map<String, Object> getAgentStore(String profile, String agentname, int timetolive, int inactivity) {
		java.util.Map<String, Object> agentStore = null;
		String key = agentname;
		if (profile!=null) {
			key = key + "_" +profile;
		}
		agentStore = getMap(key);
		// As in the two-argument form, a new store is created only when none is cached, using the
		// limits given here.
		if (!cacheContainsKey(key)) {
			agentStore = Collections.synchronizedMap(new HashMap<String, Object>());
			this.setPremisesCache(key, agentStore, timetolive, inactivity);
		}
		return agentStore;
	}

	/**
	 * Method for reseting a "map" that can be used by
	 * agents to store data
	 *
	 *
	 */
	public void resetAgentStore(String profile, String agentname) {
		String key = agentname;
		if (profile!=null) {
			key = key + "_" +profile;
		}
		// Uses the same "agentname_profile" key as getAgentStore, so the next getAgentStore call
		// builds a new map.
		invalidateMap(key);
	}
	/**
	 * Method for getting JVM property value using name/value pair
	 *
	 *
	 * @return JVM System property (serves the value)
	 */
	public String getJVMProperty(String propertyName,String defaultValue) {

		return (System.getProperty(propertyName,defaultValue));
	}

	/**
	 * Method for accessing device agent properties
	 *
	 *
	 * @return the device agent property keyval pairs
	 */
	public Map<String, String> getAgentProperties(String loc_cnt, String agentname, boolean clone) {
		//loc_cnt is a location or controller id
		Map<String, String> agentProps = new HashMap<String, String>();
		String profileID = null;
		Map<String, String> returnProps = new HashMap<String, String>();
		if (loc_cnt != null) {
			// look up the profileID based on the loc_cnt value
			profileID = getProfileId(loc_cnt);
		}

		Map<String, Object> agentPropMap = getMap(PropertiesUtility.AGENTPROPSMAP);

		String key = agentname;
		if (profileID!=null) {
			String AgentProfile_key = key + "_" +profileID;
			// A profile-specific entry takes precedence over the plain agent-name entry.
			if (agentPropMap.containsKey(AgentProfile_key)) {
				agentProps = (Map<String, String>) agentPropMap.get(AgentProfile_key);
			}
		}

		// Falls back to the agent-name entry both when no profile was found and when the profile
		// entry is empty.
		if (agentProps.isEmpty()) {
			//we have not found any agent props keyed by agent_profileID
			//if we did, we have agentProps
			if (agentPropMap.containsKey(key)) {
				agentProps = (Map<String, String>) agentPropMap.get(key);
			}
		}
		// With clone set, a non-empty result is copied into a new map; an empty result is returned
		// as is, which may be the cached empty map itself.
		if (clone) {
			if (agentProps.isEmpty()) {
				returnProps = agentProps;
			} else {
				returnProps.putAll(agentProps);

			}
			//return copy of agent properties
		} else {
			//return actual object from cache
			returnProps = agentProps;
		}
		return returnProps;
	}

	/**
	 * Method for accessing device properties
	 *
	 *
	 * @return the device agent property keyval pairs
	 */
	public Map<String, String> getLocORCntProperties(String loc_cnt, boolean clone) {
		Map<String, String> locationProps = new HashMap<String, String>();
		//create a copy of return so as not to modify the actual object
		Map<String, String> returnProps = new HashMap<String, String>();
		Map<String, Object> locationPropMap = getMap(PropertiesUtility.LOCATIONPROPSMAP);
		if (loc_cnt != null) {
			if (locationPropMap.containsKey(loc_cnt)) {
				locationProps = (Map<String, String>) locationPropMap.get(loc_cnt);
			}
		}
		if (clone) {
			// An empty map is returned without copying, just as in getAgentProperties.
			if (locationProps.isEmpty()) {
				returnProps = locationProps;
			} else {

				returnProps.putAll(locationProps);
			}
			//return copy of location properties
			return returnProps;
		} else {
			//return actual obect from cache
			returnProps = locationProps;
			return returnProps;
		}

	}

	/**
	 * Method for accessing device subproperties
	 *
	 *
	 * @return the device agent property keyval pairs
	 */
	public Map<String, String> getConfigGroupProperties(String loc_cnt, boolean clone) {
		//create a copy of return so as not to modify the actual object
		Map<String, String> returnProps = new HashMap<String, String>();
		Map<String, String> configgrpProps = new HashMap<String, String>();
		if (loc_cnt != null) {
			// The config group name is read from the location's own properties, so a location
			// without CONFIGGRPNAME yields an empty result.
			Map<String, String> locationProps = getLocORCntProperties(loc_cnt, false);
			String configgrp = locationProps.get(PropertiesUtility.CONFIGGRPNAME);
			// Fetched before the null check on configgrp, so the cast runs even when no group name
			// is set.
			Map<String, Object> configGrpPropMap = getMap(PropertiesUtility.CONFIGGRPPROPSMAP);
			if (configgrp != null) {
				if (configGrpPropMap.containsKey(configgrp)) {
					configgrpProps = (Map<String, String>) configGrpPropMap.get(configgrp);
				}
			}
		}
		if (clone) {
			if (configgrpProps.isEmpty()) {
				returnProps = configgrpProps;
			} else {
				returnProps.putAll(configgrpProps);
			}
			//return copy of config group properties
			return returnProps;
		} else {
			//return actual obect from cache
			returnProps = configgrpProps;
			return returnProps;
		}

	}

	/**
	 * Method for accessing device subsubproperties
	 *
	 *
	 * @return the device type property keyval pairs
	 */
	public Map getConfigGroupCategoryProperties(String loc_cnt, boolean clone) {
		Map returnProps = null;
		Map categoryProps = new HashMap();
		if (loc_cnt != null) {
			Map configgrpProps = getConfigGroupProperties(loc_cnt, false);
			// The category name comes from the config group properties, forming the chain
			// location, config group, category.
			String category = (String) configgrpProps.get(PropertiesUtility.CATEGORYNAME);
			Map categoryPropMap = (Map) getMap(PropertiesUtility.CATEGORYPROPSMAP);
			if (category != null) {
				if (categoryPropMap.containsKey(category)) {
					categoryProps = (Map) categoryPropMap.get(category);
				}
			}
		}
		if (clone) {
			if (categoryProps.isEmpty()) {
				returnProps = categoryProps;
			} else
				returnProps = clone(categoryProps);
			return returnProps;
		} else {
			returnProps = categoryProps;
			return returnProps;
		}

	}


	/**
	 * Method for accessing agent system properties
	 *
	 *
	 * @return the agent property keyval pairs
	 */
	public Map getSystemProperties() {
		Map systemProps = (Map) getMap(PropertiesUtility.SYSTEMAGENTMAP);
		// Always returns a copy, so callers cannot change the cached system properties.
		return clone(systemProps);
	}

	/**
	 * Method for accessing system property value by name
	 *
	 *
	 * @return the agent property keyval pair
	 */
	public String getSystemPropertyValue(String name, String def) {
		String returnStr = null;
		Object result = getSystemProperties().get(name);

		if (result != null) {
			returnStr = (String) result;
		}
		// A missing entry, or one stored with a null value, yields def.
		if (returnStr == null) {
			returnStr = def;
		}
		return returnStr;
	}

	/**
	 * Method for accessing system property value by name
	 * for agents
	 *
	 * @return the agent property keyval pair
	 */
	public String getAgentPropertyValue(String agentName, String location, String propname, String def) {
		String returnStr = null;
		Map result = getAgentProperties(location, agentName, false);
		// getAgentProperties never returns null, so a missing property is caught by the null check
		// below.
		if (result != null) {
			returnStr = (String) result.get(propname);
		}
		if (returnStr == null) {
			returnStr = def;
		}

		return returnStr;
	}

	/**
	 * a method that returns the profile id for a given location.
	 * @param loc_cntrllrID the location or controller id
	 * @return the id of the first profile listing it, or null
	 */
	public String getProfileId(String loc_cntrllrID) {
		String result = null;
		Map<String, Object> profileMap = getMap(PropertiesUtility.PROFILEMAP);
		if (profileMap!=null) {
			Set<String> profileMapKeys = profileMap.keySet();
			Iterator<String> itr = profileMapKeys.iterator();
			// Returns the first profile whose list contains the id; with HashMap-style iteration,
			// which of several matching profiles wins is not fixed.
			while (itr.hasNext()) {
				String key = itr.next();
				List<String> locCntrllr_List = (List<String>) profileMap.get(key);
				// Every value in the profile map must be a List of ids; a null value would throw
				// here.
				if (locCntrllr_List.contains(loc_cntrllrID)) {
					result = key;
					break;
				}
			}
		}
		return result;
	}

	private static final String FIND_PROPERTY =
			"SELECT PROP_VALUE FROM SAGE.DCAGENTPROP WHERE AGENT_NAME = ? AND PROP_NAME = ?";


	private static final String FIND_ALL_PROPERTIES =
			"SELECT PROP_NAME, PROP_VALUE FROM SAGE.DCAGENTPROP WHERE AGENT_NAME = ? ";

	private void closeDBResources(ResultSet rs, PreparedStatement ps, Connection connection, String methodName) {
		try {
			if (rs != null) rs.close();
		} catch (SQLException e) {
			CommonUtilsLogger.singleton().exception(this,methodName,e);
		}
		try {
			if (ps != null) ps.close();
		} catch (SQLException e) {
			CommonUtilsLogger.singleton().exception(this,methodName,e);
		}
		try {
			if (connection != null) connection.close();
		} catch (SQLException e) {
			CommonUtilsLogger.singleton().exception(this,methodName,e);
		}
	}

	/**
	 * Reads a single agent property straight from the database, bypassing the cache.
	 */
	public String getPropertyFromDB(final String agentname, final String propertyName) {
		final String methodName = "getPropertyFromDB";
		if (CommonUtilsLogger.singleton().isTraceEnabled()) {
			CommonUtilsLogger.singleton().traceExit(this, methodName);
			CommonUtilsLogger.singleton().trace(this, methodName, "looking for propertyName: "+propertyName + " for agent: " + agentname );
		}

		String result = null;
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			connection = DBUtils.getDataSource().getConnection();

			ps =
					connection.prepareStatement(FIND_PROPERTY);
			ps.setString(1, agentname);
			ps.setString(2, propertyName);

			rs = ps.executeQuery();
			// If several rows match, the value from the last row read is returned.
			while (rs.next()) {
				result = rs.getString(1);
			}

		} catch (SQLException e) {
			CommonUtilsLogger.singleton().exception(this,methodName,e);
		} catch (NamingException e) {
			CommonUtilsLogger.singleton().exception(this,methodName,e);
		} finally {
			closeDBResources(rs, ps, connection, methodName);
		}
		if (CommonUtilsLogger.singleton().isTraceEnabled()) {
			CommonUtilsLogger.singleton().traceExit(this, methodName);
		}
		return result;
	}


	/**
	 * Loads every property of an agent from the database as name-to-value pairs.
	 */
	public Map<String, Object> getPropertiesFromDB(final String agentname) {
		final String methodName = "getPropertiesFromDB";
		if (CommonUtilsLogger.singleton().isTraceEnabled()) {
			CommonUtilsLogger.singleton().traceExit(this, methodName);
			CommonUtilsLogger.singleton().trace(this, methodName,"looking for all properites for agentname: "
					+ agentname);
		}

		Map<String, Object> result = new HashMap<String, Object>();
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			connection = DBUtils.getDataSource().getConnection();

			ps =
					connection.prepareStatement(FIND_ALL_PROPERTIES);
			ps.setString(1, agentname);

			rs = ps.executeQuery();
			while (rs.next()) {
				// A duplicate PROP_NAME keeps only the last value read.
				result.put(rs.getString("PROP_NAME"),rs.getString("PROP_VALUE"));
			}

		} catch (SQLException e) {
			CommonUtilsLogger.singleton().exception(this,methodName,e);
		} catch (NamingException e) {
			CommonUtilsLogger.singleton().exception(this,methodName,e);
		} finally {
			closeDBResources(rs, ps, connection, methodName);
		}
		if (CommonUtilsLogger.singleton().isTraceEnabled()) {
			CommonUtilsLogger.singleton().traceExit(this, methodName);
		}
		return result;
	}



}
