/*
 * Abstract base for system objects that holds identity and connection details in plain protected
 * fields while also being a HashMap. Subclasses convert to and from a Map through getAsMap and
 * fromMap, and this class never stores its fields as map entries. Every getter and setter except
 * the remote-access pair asks the ApiLogger singleton whether tracing is on. When it is, getters
 * log entry, and setters log entry, the new value and exit. The remote flag and the access handle
 * are set independently, so nothing here keeps them in step.
 */
package com.ibm.se.api.system;

import com.ibm.se.api.slsb.WSEAPIEJBRemote;
import com.ibm.se.cmn.utils.logger.ApiLogger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Base class for system objects
 * 
 */
public abstract class WSESystemObject extends HashMap implements Serializable
{
	/**
	 * Fixed at 1 so Java serialization accepts previously written instances as long as the field
	 * layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The identity and connection values live in these fields, not as HashMap entries, so map
	 * methods such as get or size do not see them unless a subclass puts them there.
	 */
	protected String id;
	protected String name;
	protected String description;
	protected String configurationGroup;
	protected String category;
	protected String hostname;
	/**
	 * Port is held as text, so this class does no numeric parsing or range check.
	 */
	protected String port;
	/**
	 * Defaults to false, so getRemote reads false until setRemote(true) is called.
	 */
	protected boolean remote = false;
	/**
	 * Remote EJB handle, null until setRemoteAccess is called; setting it does not change the
	 * remote flag, and setRemote does not require it.
	 */
	protected WSEAPIEJBRemote access;
    /**
     * Subclasses supply both directions of conversion between their state and a Map.
     */
    public abstract Map getAsMap();
    public abstract void fromMap(Map m);
    
    public String getID()
    {
    	final String METHOD_NAME = "getID";
    	// Tracing is checked first so that, when it is off, the call costs only this check;
    	// getters log entry only, since they return straight away.
    	if (ApiLogger.singleton().isTraceEnabled())
    	{
    		ApiLogger.singleton().traceEntry(this, METHOD_NAME);
    	}
    	// Returns the stored id, which stays null until setID runs.
    	return id;
    }

	/**
	 * Retrieve the System Object Name
	 * @return System Object Name
	 */
	public String getName()
	{
		final String METHOD_NAME = "getName";
		if (ApiLogger.singleton().isTraceEnabled())
		{
			ApiLogger.singleton().traceEntry(this, METHOD_NAME);
		}
		return name;
	}
	
	/**
	 * Retrieve the System Object Description
	 * @return System Object Description
	 */
	public String getDescription()
	{
		final String METHOD_NAME = "getDescription";
		if (ApiLogger.singleton().isTraceEnabled())
		{
			ApiLogger.singleton().traceEntry(this, METHOD_NAME);
		}
		return description;
	}
	
	/**
	 * Retrieve the System Object Configuration Group
	 * @return System Object Configuration Group
	 */
	public String getConfigurationGroup()
	{
		final String METHOD_NAME = "getConfigurationGroup";
		if (ApiLogger.singleton().isTraceEnabled())
		{
			ApiLogger.singleton().traceEntry(this, METHOD_NAME);
		}
		return configurationGroup;
	}
	
	/**
	 * Retrieve the System Device Category
	 * @return System Device Category
	 */
	public String getCategory() 
	{
		final String METHOD_NAME = "getCategory";
		if (ApiLogger.singleton().isTraceEnabled())
		{
			ApiLogger.singleton().traceEntry(this, METHOD_NAME);
		}
		return category;
	}
	
	/**
	 * Set the System Object ID
	 * @param systemObjectID System Object ID
	 */
	public void setID(String systemObjectID)
	{
		final String METHOD_NAME = "setID";
		if (ApiLogger.singleton().isTraceEnabled())
		{
			ApiLogger.singleton().traceEntry(this, METHOD_NAME);
			// String concatenation renders a null argument as null in the trace text, so logging
			// never fails on null input; the value is then stored without any null or empty check.
			ApiLogger.singleton().trace(this, METHOD_NAME, "systemObjectID :"+systemObjectID);
		}
		id = systemObjectID;
		if (ApiLogger.singleton().isTraceEnabled())
		{
			ApiLogger.singleton().traceExit(this, METHOD_NAME);
	}
	}
	
	public void setName(String systemObjectName)//system object name here
	{
		final String METHOD_NAME = "setName";
		if (ApiLogger.singleton().isTraceEnabled())
		{
			ApiLogger.singleton().traceEntry(this, METHOD_NAME);
			ApiLogger.singleton().trace(this, METHOD_NAME, "systemObjectName :"+systemObjectName);
		}
		name = systemObjectName;
		if (ApiLogger.singleton().isTraceEnabled())
		{
			ApiLogger.singleton().traceExit(this, METHOD_NAME);
	}
	}
	
	public void setDescription(String systemObjectdescription)//system object description here
	{
		final String METHOD_NAME = "setDescription";
		if (ApiLogger.singleton().isTraceEnabled())
		{
			ApiLogger.singleton().traceEntry(this, METHOD_NAME);
			ApiLogger.singleton().trace(this, METHOD_NAME, "systemObjectdescription :"+systemObjectdescription);
		}
		description = systemObjectdescription;
		if (ApiLogger.singleton().isTraceEnabled())
		{
			ApiLogger.singleton().traceExit(this, METHOD_NAME);
	}
	}
	
	public void setConfigurationGroup(String systemObjectConfigurationGroup)//system object configuration group here
	{
		final String METHOD_NAME = "setConfigurationGroup";
		if (ApiLogger.singleton().isTraceEnabled())
		{
			ApiLogger.singleton().traceEntry(this, METHOD_NAME);
			ApiLogger.singleton().trace(this, METHOD_NAME, "systemObjectConfigurationGroup :"+systemObjectConfigurationGroup);
		}
		configurationGroup = systemObjectConfigurationGroup;
		if (ApiLogger.singleton().isTraceEnabled())
		{
			ApiLogger.singleton().traceExit(this, METHOD_NAME);
	}
	}

	public void setCategory(String systemObjectcategory)//system object category here
	{
		final String METHOD_NAME = "setCategory";
		if (ApiLogger.singleton().isTraceEnabled())
		{
			ApiLogger.singleton().traceEntry(this, METHOD_NAME);
			ApiLogger.singleton().trace(this, METHOD_NAME, "systemObjectcategory :"+systemObjectcategory);
		}
		category = systemObjectcategory;
		if (ApiLogger.singleton().isTraceEnabled())
		{
			ApiLogger.singleton().traceExit(this, METHOD_NAME);
	}
	}
	
	public void setHostname(String systemHostname)//system object hostname 
	{
		final String METHOD_NAME = "setHostname";
		if (ApiLogger.singleton().isTraceEnabled())
		{
			ApiLogger.singleton().traceEntry(this, METHOD_NAME);
			ApiLogger.singleton().trace(this, METHOD_NAME, "systemHostname :"+systemHostname);
		}
		hostname = systemHostname;
		if (ApiLogger.singleton().isTraceEnabled())
		{
			ApiLogger.singleton().traceExit(this, METHOD_NAME);
		}
	}

	public String getHostname()
	{
		final String METHOD_NAME = "getHostname";
		if (ApiLogger.singleton().isTraceEnabled())
		{
			ApiLogger.singleton().traceEntry(this, METHOD_NAME);
		}
		return hostname;
	}
	
	public void setPort(String systemport)//system object port here
	{
		final String METHOD_NAME = "setPort";
		if (ApiLogger.singleton().isTraceEnabled())
		{
			ApiLogger.singleton().traceEntry(this, METHOD_NAME);
			ApiLogger.singleton().trace(this, METHOD_NAME, "systemport :"+systemport);
		}
		port = systemport;
		if (ApiLogger.singleton().isTraceEnabled())
		{
			ApiLogger.singleton().traceExit(this, METHOD_NAME);
	}
	}
	
	public String getPort()
	{
		final String METHOD_NAME = "getPort";
		if (ApiLogger.singleton().isTraceEnabled())
		{
			ApiLogger.singleton().traceEntry(this, METHOD_NAME);
		}
		return port;
	}
	
	
	public void setRemote(boolean systemremote)//system object remote here
	{
		final String METHOD_NAME = "setRemote";
		if (ApiLogger.singleton().isTraceEnabled())
		{
			ApiLogger.singleton().traceEntry(this, METHOD_NAME);
			// The boolean prints as true or false in the trace line.
			ApiLogger.singleton().trace(this, METHOD_NAME, "systemremote :"+systemremote);
		}
		remote = systemremote;
		if (ApiLogger.singleton().isTraceEnabled())
		{
			ApiLogger.singleton().traceExit(this, METHOD_NAME);
	}
	}
	
	public boolean getRemote()
	{
		final String METHOD_NAME = "getRemote";
		if (ApiLogger.singleton().isTraceEnabled())
		{
			ApiLogger.singleton().traceEntry(this, METHOD_NAME);
		}
		return remote;
	}
	
	/**
	 * Unlike the other setters this logs nothing and accepts null, which clears the handle.
	 */
	public void setRemoteAccess(WSEAPIEJBRemote remoteAccess)
	{
		access = remoteAccess;
	}
	
	/**
	 * Returns null if no handle has been set.
	 */
	public WSEAPIEJBRemote getRemoteAccess()
	{
		return access;
	}
}
