package com.ibm.se.ruc.utils.agent;

import com.ibm.se.cmn.utils.logger.RUCLogger;
import com.ibm.se.rt.utils.locator.WSEResourceLocator;
import com.ibm.se.ruc.utils.assets.Asset;
import com.ibm.se.ruc.utils.assets.AssetType;
import com.ibm.se.ruc.utils.backend.interfaces.AssetMgmtBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.AssetTypeMgmtBackendInterface;
import com.ibm.se.ruc.utils.exceptions.AssetRUCException;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.websphere.cache.DistributedObjectCache;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;

/**
 * This AssetManagementAgent provides the central API to access asset management functionality.
 */
public class AssetManagementAgent extends AbstractRUCAgent {

	/*Copyright information for the component*/
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private static final String RESOURCE_BUNDLE_NAME = "com.ibm.se.cmn.utils.resources.WseResourcesBundle";	

	
	/**
	 * Agent built without a source id; the superclass receives the fixed name
	 * "AssetManagementAgent".
	 */
	public AssetManagementAgent(){	
		super("AssetManagementAgent");
	}
	
	/**
	 * Constructor for AssetManagementAgent that allows the client to specify a sourceid.
	 * @param sourceId
	 */
	public AssetManagementAgent(String sourceId) {
		// The agent name matches the no-argument constructor, so both constructors read the same
		// agent properties. The source id is set only after the superclass constructor has run.
		super("AssetManagementAgent");
		this.setSourceid(sourceId);
	}
	
	/**
	 * Helper method to assist in the caching of Asset information
	 * for faster retrieval
	 *  
	 * @return DistributedObjectCache
	 */
	private DistributedObjectCache getAssetCache() {
		// Looks up the shared asset cache on every call, so each read method sees the current
		// binding. A null return means caching is off, and every read method then goes straight to
		// the backend.
		final String methodName="getAssetCache";
		if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceEntry(this,methodName);
		DistributedObjectCache cache = WSEResourceLocator.singleton().getDistributedObjectCache("cache/assets");
		// The TTL is applied only when the cache was found. It is set again on every lookup, so a
		// change to "cache.timeout" takes effect on the next read without a restart.
		if (cache!=null) {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceFine(this, methodName, "Successfully got DistributedObjectCache from InitialContext with binding name: cache/assets");
			// need to change the cache TTL
			String cacheTTLStr = this.getAgentProp("cache.timeout");
			// A missing or empty "cache.timeout" leaves the cache's own TTL untouched.
			if ((cacheTTLStr!=null) && (cacheTTLStr.length()>0)) {
				try {
					// The value is whole seconds, for example "300" gives a five-minute TTL.
					// Surrounding spaces or a decimal such as "1.5" make parseInt fail.
					int cacheTTL = Integer.parseInt(cacheTTLStr);
					if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceFiner(this, methodName, "Setting Assets cache TTL to "+cacheTTL+" seconds");
					// Sets the TTL on the shared cache object, so it applies to entries put by any
					// caller, not just this agent.
					cache.setTimeToLive(cacheTTL);
				}
				catch (NumberFormatException e) {
					if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceFiner(this, methodName, "Failed to parse Agent Property cache.timeout value "+cacheTTLStr+" into Asset cache TTL seconds");
				}
			}
		} else {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceFine(this, methodName, "Lookup of DistributedObjectCache cache/assets from InitialContext returned null");
		}
		if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this,methodName);
		// May be null; every caller must check for null before using the cache.
		return cache;
	}	
	
	/**
	 * Adds an Asset Type.
	 * The System properties and all Agent properties are passed to the backend.
	 * 
	 * @param assetType -- an AssetType object containing properties to use when adding the new Asset type
	 * @param userId -- the user id being used to add the asset type
	 * @return the new asset type id
	 * @throws ReusableComponentException 
	 */
	public int addAssetType(AssetType assetType, Integer userId) throws ReusableComponentException{
		final String methodName="addAssetType";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this,methodName);
		    // The resource bundle is fetched only while tracing is enabled, so untraced calls pay
		    // no lookup cost. The same pattern repeats in every public method.
		    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.LOOKUP.BACKEND"));				
		}
		int result = 0;
		
		// The backend is fetched outside the try block. A NamingException thrown by the lookup
		// itself is therefore not wrapped here and reaches the caller unchanged.
		AssetTypeMgmtBackendInterface backend = this.getTargetAssetTypeMgmtBackend();
		
		try {
			// System properties and every agent property are passed through, so backend behaviour
			// can depend on this agent's configuration.
			result = backend.addAssetType(assetType, userId, getSystemProperties(), getAllAgentProperties());
			if (RUCLogger.singleton().isTraceEnabled()) {
			    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.METHOD.CALLED"));	
			}
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this,methodName,e);
			throw new AssetRUCException(e);
		}
		finally {
			// Runs on success and on the rethrow path, so the trace entry/exit pairs stay
			// balanced.
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this,methodName);
		}					
		
		return result;
	}
	
	/**
	 * Updates the properties defined on the input AssetType object
	 * @param assetType -- AssetType object containing properties to use when updating the given Asset type name
	 * @param userId -- the user id being used to edit the asset type
	 * @return boolean indicating whether or not the operation was successful
	 * @throws ReusableComponentException
	 */
	public boolean editAssetType(AssetType assetType, Integer userId) throws ReusableComponentException{
		final String methodName="editAssetType";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this,methodName);
		    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.LOOKUP.BACKEND"));					
		}		
		boolean result = false;
		
		AssetTypeMgmtBackendInterface backend = this.getTargetAssetTypeMgmtBackend();		
		try {
			// This write does not remove or refresh cached entries. The read methods can keep
			// returning the old AssetType until its cache TTL expires.
			result = backend.editAssetType(assetType, userId, getSystemProperties(), getAllAgentProperties());
			if (RUCLogger.singleton().isTraceEnabled()) {
			    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.METHOD.CALLED"));	
			}
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this,methodName,e);
			throw new AssetRUCException(e);
		}
		finally {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this,methodName);
		}					
		return result;
	}
	
	/**
	 * Delete a given Asset Type
	 * @param assetTypeName -- name of Asset Type to delete
	 * @param updateTime -- time stamp indicating when the add or update took place
	 * @return boolean indicating whether or not the operation was successful
	 * @throws ReusableComponentException
	 */
	public boolean deleteAssetType(String assetTypeName, Timestamp updateTime) throws ReusableComponentException {
		final String methodName="deleteAssetType";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this,methodName);
		    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.LOOKUP.BACKEND"));					
		}		
		boolean result = false;
		
		AssetTypeMgmtBackendInterface backend = this.getTargetAssetTypeMgmtBackend();
		try {
			// Cached entries for this type name are not removed here. A cached read can still
			// return the deleted type until its TTL expires.
			result = backend.deleteAssetType(assetTypeName, updateTime,  getSystemProperties(), getAllAgentProperties());
			if (RUCLogger.singleton().isTraceEnabled()) {
			    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.METHOD.CALLED"));
			}
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this,methodName,e);
			throw new AssetRUCException(e);
		}
		finally {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this,methodName);
		}					
		return result;
	}


	/**
	 * Reads an Asset Type by name from the database.
	 * If a cache is configured and the Asset type name is found in the cache,
	 * this value will be used instead.
	 * 
	 * @param assetTypeName -- name of Asset Type whose properties to return
	 * @return AssetType object containing the values for the given asset type name
	 * @throws ReusableComponentException
	 */
	public AssetType getAssetType(String assetTypeName) throws ReusableComponentException {
		final String methodName="getAssetType";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this,methodName);
		    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.LOOKUP.BACKEND"));		
		}		
		AssetType result = null;
		
        //Are we using the cache?
        DistributedObjectCache cache = this.getAssetCache();
        
        //Try to retrieve from cache
        String myLookupKey = "getAssetType"+"__"+assetTypeName;
        if (cache!=null) {
        	// containsKey is checked before get. An entry that expires between the two calls
        	// yields null, and that null falls through to the backend.
        	if (cache.containsKey(myLookupKey)) {
        		// The cast relies on this key only ever holding an AssetType. Only the put below
        		// writes to it.
        		result = (AssetType) cache.get(myLookupKey);
        		// A null value is treated as a miss, so the backend is queried instead of
        		// returning null from the cache.
        		if (result!=null) {
        			if (RUCLogger.singleton().isTraceEnabled()) {
        				RUCLogger.singleton().traceFine(this, methodName, "Lookup of '"+myLookupKey+"' in DistributedObjectCache returned a valid result");
        				// This early return bypasses the finally block below, so the exit trace is
        				// written here, on the hit path.
        				RUCLogger.singleton().traceExit(this,methodName);
        			}
        			return result;
        		}
        	}
        }
		
        // If we get here, nothing in the cache.
    	if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceFine(this, methodName, "Key '"+myLookupKey+"' not found in DistributedObjectCache");        
		try {			
			// The backend is fetched inside the try here, so a NamingException from the lookup is
			// also wrapped as AssetRUCException.
			AssetTypeMgmtBackendInterface backend = this.getTargetAssetTypeMgmtBackend();
			
			result = backend.getAssetType(assetTypeName, getSystemProperties(), getAllAgentProperties());
			if (RUCLogger.singleton().isTraceEnabled()) {
			    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.METHOD.CALLED"));
			}
	        
	        // If we have a cache and a non-null value, lets insert into k-v store
	        if (cache!=null) {
	        	// Null results are never cached. A type that does not exist is therefore looked up
	        	// in the backend on every call.
	        	if (result!=null) {
	        		// The stored AssetType object is returned to the caller too, so later changes
	        		// to it by the caller are not reflected in the cache.
	        		cache.put(myLookupKey, result);
		        	if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceFine(this, methodName, "Putting result in DistributedObjectCache under key: "+myLookupKey);
	        	}
	        }
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this,methodName,e);
			throw new AssetRUCException(e);
		}
		finally {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this,methodName);
		}					
		return result;
	}
	

	/**
	 * Reads an Asset Type by id from the database.
	 * If a cache is configured and the Asset type id is found in the cache,
	 * this value will be used instead.
	 * 
	 * @param assetTypeId -- id of the Asset Type whose properties to return
	 * @return AssetType object containing the values for the given asset type id
	 * @throws ReusableComponentException
	 */
	public AssetType getAssetType(int assetTypeId) throws ReusableComponentException {
		final String methodName="getAssetType";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this,methodName);
		    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.LOOKUP.BACKEND"));		
		}		
		AssetType result = null;
		
        //Are we using the cache?
        DistributedObjectCache cache = this.getAssetCache();
        
        //Try to retrieve from cache
        String myLookupKey = "getAssetType"+"__"+String.valueOf(assetTypeId);
        if (cache!=null) {
        	if (cache.containsKey(myLookupKey)) {
        		// The cast relies on this key only ever holding an AssetType, written by the put
        		// below.
        		result = (AssetType) cache.get(myLookupKey);
        		if (result!=null) {
        			if (RUCLogger.singleton().isTraceEnabled()) {
        				RUCLogger.singleton().traceFine(this, methodName, "Lookup of '"+myLookupKey+"' in DistributedObjectCache returned a valid result");
        				// The exit trace is written here because this early return skips the
        				// finally block.
        				RUCLogger.singleton().traceExit(this,methodName);
        			}
        			return result;
        		}
        	}
        }
		
        // If we get here, nothing in the cache.
    	if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceFine(this, methodName, "Key '"+myLookupKey+"' not found in DistributedObjectCache");        
		try {			
			AssetTypeMgmtBackendInterface backend = this.getTargetAssetTypeMgmtBackend();
			
			result = backend.getAssetType(assetTypeId, getSystemProperties(), getAllAgentProperties());
			if (RUCLogger.singleton().isTraceEnabled()) {
			    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.METHOD.CALLED"));
			}
	        
	        // If we have a cache and a non-null value, lets insert into k-v store
	        if (cache!=null) {
	        	// A null result from the backend leaves the cache unchanged, so the next call asks
	        	// the backend again.
	        	if (result!=null) {
	        		cache.put(myLookupKey, result);
		        	if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceFine(this, methodName, "Putting result in DistributedObjectCache under key: "+myLookupKey);
	        	}
	        }
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this,methodName,e);
			throw new AssetRUCException(e);
		}
		finally {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this,methodName);
		}					
		return result;
	}

	
	/**
	 * Reads the primary key names of the given Asset Type.
	 * The cache will be used if it is configured.
	 * 
	 * @param assetTypeName
	 * @return a List of String holding the primary key names
	 * @throws ReusableComponentException
	 */
	public List<String> getPrimaryKeyName(String assetTypeName)
			throws ReusableComponentException {
		final String methodName="getPrimaryKeyName";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this,methodName);
		    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.LOOKUP.BACKEND"));						
		}		
		List<String> result = null;
		
        //Are we using the cache?
        DistributedObjectCache cache = this.getAssetCache();
        
        //Try to retrieve from cache
        String myLookupKey = "getPrimaryKeyName"+"__"+assetTypeName;
        if (cache!=null) {
        	if (cache.containsKey(myLookupKey)) {
        		// This cast is unchecked; it relies on this key only ever holding the List put
        		// below.
        		result = (List<String>) cache.get(myLookupKey);
        		if (result!=null) {
        			if (RUCLogger.singleton().isTraceEnabled()) {
        				RUCLogger.singleton().traceFine(this, methodName, "Lookup of '"+myLookupKey+"' in DistributedObjectCache returned a valid result");
        				RUCLogger.singleton().traceExit(this,methodName);
        			}
        			// The cached List instance itself is returned, so a caller that changes it
        			// changes what later callers read.
        			return result;
        		}
        	}
        }
		
        // If we get here, nothing in the cache.
    	if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceFine(this, methodName, "Key '"+myLookupKey+"' not found in DistributedObjectCache");        
		try {
			
			AssetTypeMgmtBackendInterface backend = this
						.getTargetAssetTypeMgmtBackend();
			
			result = backend.getPrimaryKeyName(assetTypeName, getSystemProperties(), getAllAgentProperties());
			if (RUCLogger.singleton().isTraceEnabled()) {
			    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.METHOD.CALLED"));
			}
	        
	        // If we have a cache and a non-null value, lets insert into k-v store
	        if (cache!=null) {
	        	if (result!=null) {
	        		cache.put(myLookupKey, result);
		        	if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceFine(this, methodName, "Putting result in DistributedObjectCache under key: "+myLookupKey);
	        	}
	        }
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this,methodName,e);
			throw new AssetRUCException(e);
		}
		catch (Exception e) {
			RUCLogger.singleton().exception(this,methodName,e);
			throw new AssetRUCException(e);
		}
		finally {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this,methodName);
		}					
		return result;
	}
	
	/**
	 * Reads the Asset Type id for a given Asset Type name.
	 * The cache will be used if it is configured.
	 * 
	 * @param assetTypeName -- asset type name whose id we want to return
	 * @return The Integer representing the asset type ID
	 * @throws ReusableComponentException
	 */
	public int getAssetTypeId(String assetTypeName)
			throws ReusableComponentException {
		final String methodName="getAssetTypeId";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this,methodName);
		    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.LOOKUP.BACKEND"));					
		}		
		// The local variable is boxed so that a cached null can be told apart from a hit.
		Integer result = 0;
		
        //Are we using the cache?
        DistributedObjectCache cache = this.getAssetCache();
        
        //Try to retrieve from cache
        String myLookupKey = "getAssetTypeId"+"__"+assetTypeName;
        if (cache!=null) {
        	if (cache.containsKey(myLookupKey)) {
        		// A cached value that is not an Integer throws ClassCastException, which is not
        		// caught because this code is outside the try.
        		result = (Integer) cache.get(myLookupKey);
        		if (result!=null) {
        			if (RUCLogger.singleton().isTraceEnabled()) {
        				RUCLogger.singleton().traceFine(this, methodName, "Lookup of '"+myLookupKey+"' in DistributedObjectCache returned a valid result");
        				RUCLogger.singleton().traceExit(this,methodName);
        			}
        			// Auto-unboxing is safe here because of the null check above.
        			return result;
        		}
        	}
        }
		
        // If we get here, nothing in the cache.
    	if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceFine(this, methodName, "Key '"+myLookupKey+"' not found in DistributedObjectCache");        
		try {
			
			AssetTypeMgmtBackendInterface backend = this
						.getTargetAssetTypeMgmtBackend();
			
			// The backend returns a primitive int, so the result is never null and every
			// successful lookup is cached, including whatever id the backend returns for an
			// unknown name.
			result = new Integer(backend.getAssetTypeId(assetTypeName, getSystemProperties(), getAllAgentProperties()));
			if (RUCLogger.singleton().isTraceEnabled()) {
			    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.METHOD.CALLED"));
			}
	        
	        // If we have a cache and a non-null value, lets insert into k-v store
	        if (cache!=null) {
	        	// Always true after boxing; the check is kept only for symmetry with the other
	        	// read methods.
	        	if (result!=null) {
	        		cache.put(myLookupKey, result);
		        	if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceFine(this, methodName, "Putting result in DistributedObjectCache under key: "+myLookupKey);
	        	}
	        }
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this,methodName,e);
			throw new AssetRUCException(e);
		}
		catch (Exception e) {
			// A RuntimeException from the backend or from cache.put is wrapped as
			// AssetRUCException rather than escaping unchecked.
			RUCLogger.singleton().exception(this,methodName,e);
			throw new AssetRUCException(e);
		}
		finally {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this,methodName);
		}					
		// Unboxed on return; the value cannot be null at this point.
		return result;
	}	

	/**
	 * Reads the Asset Type name for given the Asset Type id.
	 * The cache will be used if it is configured.
	 * 
	 * @param assetTypeId -- asset type id whose name we want to return
	 * @return The String representing the asset type name
	 * @throws ReusableComponentException
	 */
	public String getAssetTypeName(int assetTypeId)
			throws ReusableComponentException {
		final String methodName="getAssetTypeName";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this,methodName);
		    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.LOOKUP.BACKEND"));				
		}		
		String result = null;
		
        //Are we using the cache?
        DistributedObjectCache cache = this.getAssetCache();
        
        //Try to retrieve from cache
        String myLookupKey = "getAssetTypeName"+"__"+String.valueOf(assetTypeId);
        if (cache!=null) {
        	if (cache.containsKey(myLookupKey)) {
        		// Relies on this key holding only the String put below.
        		result = (String) cache.get(myLookupKey);
        		if (result!=null) {
        			if (RUCLogger.singleton().isTraceEnabled()) {
        				RUCLogger.singleton().traceFine(this, methodName, "Lookup of '"+myLookupKey+"' in DistributedObjectCache returned a valid result");
        				RUCLogger.singleton().traceExit(this,methodName);
        			}
        			return result;
        		}
        	}
        }
		
        // If we get here, nothing in the cache.
    	if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceFine(this, methodName, "Key '"+myLookupKey+"' not found in DistributedObjectCache");        
		try {
			
			AssetTypeMgmtBackendInterface backend = this
						.getTargetAssetTypeMgmtBackend();
			
			result = backend.getAssetTypeName(assetTypeId, getSystemProperties(), getAllAgentProperties());
			if (RUCLogger.singleton().isTraceEnabled()) {
			    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.METHOD.CALLED"));
			}
	        
	        // If we have a cache and a non-null value, lets insert into k-v store
	        if (cache!=null) {
	        	if (result!=null) {
	        		// Only non-null names are cached, so an id with no name is queried in the
	        		// backend each time.
	        		cache.put(myLookupKey, result);
		        	if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceFine(this, methodName, "Putting result in DistributedObjectCache under key: "+myLookupKey);
	        	}
	        }
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this,methodName,e);
			throw new AssetRUCException(e);
		}
		catch (Exception e) {
			RUCLogger.singleton().exception(this,methodName,e);
			throw new AssetRUCException(e);
		}
		finally {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this,methodName);
		}					
		return result;
	}	
	

	/**
	 * Finds all known Asset Types and returns them as AssetType objects.
	 * The cache will be used if it is configured.
	 * 
	 * @return a List of AssetType objects
	 * @throws ReusableComponentException
	 */
	public List<AssetType> getAllAssetTypes() throws ReusableComponentException {
		final String methodName="getAllAssetTypes";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this,methodName);
		    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.LOOKUP.BACKEND"));				
		}		
		
		List<AssetType> result = null;
		
        //Are we using the cache?
        DistributedObjectCache cache = this.getAssetCache();
        
        //Try to retrieve from cache
        String myLookupKey = "getAllAssetTypes";
        if (cache!=null) {
        	if (cache.containsKey(myLookupKey)) {
        		// Unchecked cast; this key only ever receives the List put below.
        		result = (List<AssetType>) cache.get(myLookupKey);
        		if (result!=null) {
        			if (RUCLogger.singleton().isTraceEnabled()) {
        				RUCLogger.singleton().traceFine(this, methodName, "Lookup of '"+myLookupKey+"' in DistributedObjectCache returned a valid result");
        				RUCLogger.singleton().traceExit(this,methodName);
        			}
        			return result;
        		}
        	}
        }
		
        // If we get here, nothing in the cache.
    	if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceFine(this, methodName, "Key '"+myLookupKey+"' not found in DistributedObjectCache");        
		try {
			AssetTypeMgmtBackendInterface backend = this
						.getTargetAssetTypeMgmtBackend();
			
			result = backend.getAllAssetTypes(getSystemProperties(), getAllAgentProperties());
			if (RUCLogger.singleton().isTraceEnabled()) {
			    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.METHOD.CALLED"));
			}
	        
	        // If we have a cache and a non-null value, lets insert into k-v store
	        if (cache!=null) {
	        	// New types added later do not appear in this cached list until it expires,
	        	// because addAssetType does not touch the cache.
	        	if (result!=null) {
	        		cache.put(myLookupKey, result);
		        	if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceFine(this, methodName, "Putting result in DistributedObjectCache under key: "+myLookupKey);
	        	}
	        }
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this,methodName,e);
			throw new AssetRUCException(e);
		}
		catch (Exception e) {
			RUCLogger.singleton().exception(this,methodName,e);
			throw new AssetRUCException(e);
		}
		finally {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this,methodName);
		}					
		return result;
	}	
		
	/**
	 * Returns a List of Asset Type names
	 * The cache will be used if it is configured.
	 * 
	 * @return List of Name Only (String) objects representing Asset Type names
	 * @throws ReusableComponentException
	 */
	public List<String> getAllAssetTypeNames()	throws ReusableComponentException {
		final String methodName="getAllAssetTypeNames";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this,methodName);
		    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.LOOKUP.BACKEND"));				
		}		
		List<String> result = null;
		
        //Are we using the cache?
        DistributedObjectCache cache = this.getAssetCache();
        
        //Try to retrieve from cache
        String myLookupKey = "getAllAssetTypeNames";
        if (cache!=null) {
        	if (cache.containsKey(myLookupKey)) {
        		result = (List<String>) cache.get(myLookupKey);
        		if (result!=null) {
        			if (RUCLogger.singleton().isTraceEnabled()) {
        				RUCLogger.singleton().traceFine(this, methodName, "Lookup of '"+myLookupKey+"' in DistributedObjectCache returned a valid result");
        				RUCLogger.singleton().traceExit(this,methodName);
        			}
        			return result;
        		}
        	}
        }
		
        // If we get here, nothing in the cache.
    	if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceFine(this, methodName, "Key '"+myLookupKey+"' not found in DistributedObjectCache");        
		try {
			AssetTypeMgmtBackendInterface backend = this
						.getTargetAssetTypeMgmtBackend();
			
			result = backend.getAllAssetTypeNames(getSystemProperties(), getAllAgentProperties());
			if (RUCLogger.singleton().isTraceEnabled()) {
			    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.METHOD.CALLED"));
			}
	        
	        // If we have a cache and a non-null value, lets insert into k-v store
	        if (cache!=null) {
	        	if (result!=null) {
	        		cache.put(myLookupKey, result);
		        	if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceFine(this, methodName, "Putting result in DistributedObjectCache under key: "+myLookupKey);
	        	}
	        }
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this,methodName,e);
			throw new AssetRUCException(e);
		}
		catch (Exception e) {
			RUCLogger.singleton().exception(this,methodName,e);
			throw new AssetRUCException(e);
		}
		finally {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this,methodName);
		}					
		return result;
	}	
		
	/**
	 * Returns a Map of data types supported by RUC.
	 * The cache will be used if it is configured.
	 * This method can be used to find out what data types can be used when defining Asset properties.
	 * 
	 * @return Map containing data types
	 * @throws ReusableComponentException
	 */
	public Map<Integer, String> getAllDataTypes() throws ReusableComponentException {
		final String methodName="getAllDataTypes";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this,methodName);
		    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.LOOKUP.BACKEND"));				
		}		
		Map<Integer, String> result = null;
		
        //Are we using the cache?
        DistributedObjectCache cache = this.getAssetCache();
        
        //Try to retrieve from cache
        String myLookupKey = "getAllDataTypes";
        if (cache!=null) {
        	if (cache.containsKey(myLookupKey)) {
        		// Unchecked cast; the map's keys are Integer and its values are String.
        		result = (Map<Integer, String>) cache.get(myLookupKey);
        		if (result!=null) {
        			if (RUCLogger.singleton().isTraceEnabled()) {
        				RUCLogger.singleton().traceFine(this, methodName, "Lookup of '"+myLookupKey+"' in DistributedObjectCache returned a valid result");
        				RUCLogger.singleton().traceExit(this,methodName);
        			}
        			return result;
        		}
        	}
        }
		
        // If we get here, nothing in the cache.
    	if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceFine(this, methodName, "Key '"+myLookupKey+"' not found in DistributedObjectCache");        
		try {
			
			AssetTypeMgmtBackendInterface backend = this
						.getTargetAssetTypeMgmtBackend();
			
			result = backend.getAllDataTypes(getSystemProperties(), getAllAgentProperties());
			if (RUCLogger.singleton().isTraceEnabled()) {
			    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.METHOD.CALLED"));
			}
	        // If we have a cache and a non-null value, lets insert into k-v store
	        if (cache!=null) {
	        	if (result!=null) {
	        		// The cached Map instance is also returned to callers, so a caller's changes
	        		// to it are shared with later reads.
	        		cache.put(myLookupKey, result);
		        	if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceFine(this, methodName, "Putting result in DistributedObjectCache under key: "+myLookupKey);
	        	}
	        }
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this,methodName,e);
			throw new AssetRUCException(e);
		}
		catch (Exception e) {
			RUCLogger.singleton().exception(this,methodName,e);
			throw new AssetRUCException(e);
		}
		finally {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this,methodName);
		}					
		return result;
	}	
	
	/**
	 * Inserts a new asset.
	 *  
	 * @param asset
	 * @param userId -- id of the user adding the asset.
	 * @return asset ID
	 * @throws ReusableComponentException
	 */
	public int addAsset(Asset asset, Integer userId) throws ReusableComponentException{
		final String methodName="addAsset";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this,methodName);
		    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.LOOKUP.BACKEND"));				
		}		
		int result = 0;
		
		// The asset backend is a different interface from the asset type backend used above.
		AssetMgmtBackendInterface backend = this.getTargetAssetMgmtBackend();
		
		try {
			// The cache is not updated, so list reads such as getAssetsByAssetType can miss this
			// asset until their entries expire.
			result = backend.addAsset(asset, userId, getSystemProperties(), getAllAgentProperties());
			if (RUCLogger.singleton().isTraceEnabled()) {
			    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.METHOD.CALLED"));	
			}
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this,methodName,e);
			throw new AssetRUCException(e);
		}
		finally {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this,methodName);
		}					
		
		return result;
	}
	
	/**
	 * Indicates whether or not an asset with the given primary key already exists in the DB
	 * @param asset
	 * @return if the Asset exists
	 * @throws ReusableComponentException
	 */

	public boolean assetWithPrimaryKeyExists(Asset asset) throws ReusableComponentException{
		final String methodName="assetWithPrimaryKeyExists";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this,methodName);
		    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.LOOKUP.BACKEND"));					
		}		
		boolean result = false;
		
		AssetMgmtBackendInterface backend = this.getTargetAssetMgmtBackend();
		
		try {
			// Not cached, so the answer always comes from the backend.
			result = backend.assetWithPrimaryKeyExists(asset, getSystemProperties(), getAllAgentProperties());
			if (RUCLogger.singleton().isTraceEnabled()) {
			    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.METHOD.CALLED"));	
			}
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this,methodName,e);
			throw new AssetRUCException(e);
		}
		finally {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this,methodName);
		}					
		
		return result;
	}

	
	
	/**
	 * Edits the given Asset.
	 * 
	 * @param asset containing information to update
	 * @param userId -- id of the user editing the asset.
	 * @return boolean indicating success/failure of operation
	 * @throws ReusableComponentException
	 */
	public boolean editAsset(Asset asset, Integer userId) throws ReusableComponentException{
		final String methodName="editAsset";
	
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this,methodName);
		    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.LOOKUP.BACKEND"));					
		}		
		boolean result = false;
		
		AssetMgmtBackendInterface backend = this.getTargetAssetMgmtBackend();
		
		try {
			// Cached reads by id or tag id can still return the pre-edit Asset until the TTL
			// expires.
			result = backend.editAsset(asset, userId, getSystemProperties(), getAllAgentProperties());
			if (RUCLogger.singleton().isTraceEnabled()) {
			    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.METHOD.CALLED"));	
			}
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this,methodName,e);
			throw new AssetRUCException(e);
		}
		finally {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this,methodName);
		}					
		
		return result;
	}	
		
	
	/**
	 * Edits the given collection of Assets.
	 * 
	 * @param assets -- Collection of Asset objects to edit
	 * @param userId -- id of the user editing the asset.
	 * @return boolean indicating success of the Asset edit operations
	 * @throws ReusableComponentException
	 */
	public boolean editAssets(List<Asset> assets, Integer userId) throws ReusableComponentException{
		final String methodName="editAssets";
	
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this,methodName);
		    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.LOOKUP.BACKEND"));					
		}		
		boolean result = false;
		
		AssetMgmtBackendInterface backend = this.getTargetAssetMgmtBackend();
		
		try {
			// The list and its elements are handed to the backend unchanged. Whether an empty or
			// null list is accepted is decided there.
			result = backend.editAssets(assets, userId, getSystemProperties(), getAllAgentProperties());
			if (RUCLogger.singleton().isTraceEnabled()) {
			    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.METHOD.CALLED"));	
			}
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this,methodName,e);
			throw new AssetRUCException(e);
		}
		finally {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this,methodName);
		}					
		
		return result;
	}	
	

	/**
	 * Updates the given Asset property with the supplied property name and value.
	 * 
	 * @param assetId -- id of Asset to update
	 * @param propName -- name of property to update
	 * @param propValue -- value of property to update
	 * @return boolean indicating success/failure of operation
	 * @throws ReusableComponentException
	 */
	public boolean updateAssetProperty(int assetId, String propName, Object propValue) throws ReusableComponentException {
		final String methodName="updateAssetProperty";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this,methodName);
		    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.LOOKUP.BACKEND"));							
		}		
		boolean result = false;
		
		AssetMgmtBackendInterface backend = this.getTargetAssetMgmtBackend();
		try {
			// propValue is an untyped Object; the backend decides how to convert it.
			result = backend.updateAssetProperty(assetId, propName, propValue, getSystemProperties(), getAllAgentProperties());
			if (RUCLogger.singleton().isTraceEnabled()) {
			    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.METHOD.CALLED"));
			}
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this,methodName,e);
			throw new AssetRUCException(e);
		}
		finally {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this,methodName);
		}					
		
		return result;
	}	
	
	
	/**
	 * Delete a given Asset given the asset ID.
	 * 
	 * @param assetId -- id of the Asset
	 * @param updateTime -- time stamp indicating when the add or update took place
	 * @return boolean indicating success/failure of operation
	 * @throws ReusableComponentException
	 */
	public boolean deleteAsset(int assetId, Timestamp updateTime) throws ReusableComponentException {
		final String methodName="deleteAsset";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this,methodName);
		    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.LOOKUP.BACKEND"));					
		}		
		boolean result = false;
		
		AssetMgmtBackendInterface backend = this.getTargetAssetMgmtBackend();
		try {
			// Cached entries for this asset under "getAssetById__" or any tag key are left in
			// place.
			result = backend.deleteAsset(assetId, updateTime, getSystemProperties(), getAllAgentProperties());
			if (RUCLogger.singleton().isTraceEnabled()) {
			    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.METHOD.CALLED"));
			}
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this,methodName,e);
			throw new AssetRUCException(e);
		}
		finally {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this,methodName);
		}					
		return result;
	}

	
	
	/**
	 * Fetches a list of assets according the criteria supplied.
	 * 
 	 * @param assetTypeName -- name of asset type to use as a filter
	 * @param allAssetTypeDescendants -- whether to include descendents of the input asset type name
	 * @param tagId -- tags to use as a filter
	 * @param assetProperties -- Properties (in the form of a Map of String name-value pairs) to use as a filter
	 * @param parentAssetId -- Asset ID that parent asset to use as a filter
	 * @param allParentAssetDescendants -- whether to include descendents of the input parentAssetId
	 * @return List of Asset objects returned according to the selection parameters
	 * @throws ReusableComponentException
	 */
	public List<Asset> findAssets(String assetTypeName, boolean allAssetTypeDescendants, List<String> tagId, Map<String,Object> assetProperties, Integer parentAssetId, boolean allParentAssetDescendants ) throws ReusableComponentException{	
		final String methodName="findAssets";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this,methodName);
		    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.LOOKUP.BACKEND"));					
		}		
		List<Asset> resultAssets = null;
		
		AssetMgmtBackendInterface backend = this.getTargetAssetMgmtBackend();
		
		try {
			// Every filter is passed to the backend as given, and the result is never cached, so
			// each call runs a fresh query.
			resultAssets = backend.findAssets(assetTypeName, allAssetTypeDescendants, tagId, assetProperties, parentAssetId, allParentAssetDescendants, getSystemProperties(), getAllAgentProperties());
			if (RUCLogger.singleton().isTraceEnabled()) {
			    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.METHOD.CALLED"));	
			}
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this,methodName,e);
			throw new AssetRUCException(e);
		}		
		catch (Exception e) {
			RUCLogger.singleton().exception(this,methodName,e);
			throw new AssetRUCException(e);
		}
		finally {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this,methodName);
		}								
		return resultAssets;					
	}
		
	
	/**
	 * Find Assets according to a given Asset type and, optionaly, any descendants type(s).
	 *
	 * @param assetTypeName -- name of asset type
	 * @param allAssetTypeDescendants -- boolean whether to return any information on descendent asset types
	 * @return list of asset IDs
	 * @throws ReusableComponentException
	 */
	public List<Integer> findAssetsByAssetTypeName(String assetTypeName, boolean allAssetTypeDescendants)
			throws ReusableComponentException {
		final String methodName="findAssetsByAssetTypeName";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this,methodName);
		    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.LOOKUP.BACKEND"));					
		}		
		List<Integer> resultAssets = null;
		
		AssetMgmtBackendInterface backend = this.getTargetAssetMgmtBackend();
		
		try {
			// Returns ids only, not Asset objects, and is never cached.
			resultAssets = backend.findAssetsByAssetTypeName(assetTypeName, allAssetTypeDescendants, getSystemProperties(), getAllAgentProperties());
			if (RUCLogger.singleton().isTraceEnabled()) {
			    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.METHOD.CALLED"));	
			}
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this,methodName,e);
			throw new AssetRUCException(e);
		}		
		finally {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this,methodName);
		}								
		return resultAssets;		
	}
	
	
	/**
	 *  Find a collection of asset IDs by Tag ID
	 *  
	 * @param tagId -- unique identifier of asset tag
	 * @return list of asset IDs
	 * @throws ReusableComponentException
	 */
	public List<Integer> findAssetsByTagId(List<String>  tagId) throws ReusableComponentException {
		final String methodName="findAssetsByTagId";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this,methodName);
		    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.LOOKUP.BACKEND"));					
		}		
		List<Integer> resultAssets = null;
		
		AssetMgmtBackendInterface backend = this.getTargetAssetMgmtBackend();
		
		try {
			// A list of tag ids; how an empty or null list is handled is decided by the backend.
			resultAssets = backend.findAssetsByTagId(tagId, getSystemProperties(), getAllAgentProperties());
			if (RUCLogger.singleton().isTraceEnabled()) {
			    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.METHOD.CALLED"));	
			}
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this,methodName,e);
			throw new AssetRUCException(e);
		}		
		finally {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this,methodName);
		}													
		return resultAssets;		
	}
	

	/**
	 * Find a collection of asset IDs by searching for a property value
	 *  
	 * @param assetProperties -- Property name-value pairs to search for
	 * @return list of asset IDs
	 * @throws ReusableComponentException
	 */
	public List<Integer> findAssetsByProperties(Map<String, Object> assetProperties) throws ReusableComponentException {
		final String methodName="findAssetsByProperties";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this,methodName);
		    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.LOOKUP.BACKEND"));					
		}		
		List<Integer> resultAssets = null;
		AssetMgmtBackendInterface backend = this.getTargetAssetMgmtBackend();
		
		try {
			resultAssets = backend.findAssetsByProperties(assetProperties, getSystemProperties(), getAllAgentProperties());
			if (RUCLogger.singleton().isTraceEnabled()) {
			    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.METHOD.CALLED"));
			}
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this,methodName,e);
			throw new AssetRUCException(e);
		}		
		finally {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this,methodName);
		}													
		return resultAssets;		
	}
	
	
	/**
	 * Find a collection of asset IDs by searching for a parent ID
	 *  
	 * @param parentAssetId -- unique identifier of parent asset
	 * @return list of asset IDs
	 * @throws ReusableComponentException
	 */
	public List<Integer> findAssetsByParentId(Integer parentAssetId) throws ReusableComponentException {
		final String methodName="findAssetsByParentId";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this,methodName);
		    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.LOOKUP.BACKEND"));					
		}		
		List<Integer> resultAssets = null;
		AssetMgmtBackendInterface backend = this.getTargetAssetMgmtBackend();
		
		try {
			// parentAssetId is boxed, so null can be passed through to the backend.
			resultAssets = backend.findAssetsByParentId(parentAssetId, getSystemProperties(), getAllAgentProperties());
			if (RUCLogger.singleton().isTraceEnabled()) {
			    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.METHOD.CALLED"));	
			}
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this,methodName,e);
			throw new AssetRUCException(e);
		}		
		finally {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this,methodName);
		}													
		return resultAssets;		
	}

	
	/**
	 * Fetch the Asset object corresponding to a given Asset id.
	 * If a cache is configured and the asset ID is found in the cache,
	 * this value will be used instead.
	 * 
	 * @param assetId -- id of Asset to read
	 * @return Asset object corresponding to the asset ID supplied
	 * @throws ReusableComponentException
	 */
	public Asset getAssetById(int assetId) throws ReusableComponentException {
		final String methodName="getAssetById";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this,methodName);
		    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.LOOKUP.BACKEND"));					
		}		
		Asset result = null;
		
        //Are we using the cache?
        DistributedObjectCache cache = this.getAssetCache();
        
        //Try to retrieve from cache
        String myLookupKey = "getAssetById"+"__"+String.valueOf(assetId);
        if (cache!=null) {
        	if (cache.containsKey(myLookupKey)) {
        		// Relies on this key holding only an Asset, written by the put below.
        		result = (Asset) cache.get(myLookupKey);
        		if (result!=null) {
        			if (RUCLogger.singleton().isTraceEnabled()) {
        				RUCLogger.singleton().traceFine(this, methodName, "Lookup of '"+myLookupKey+"' in DistributedObjectCache returned a valid result");
        				// The exit trace is written here because the early return skips the
        				// finally block.
        				RUCLogger.singleton().traceExit(this,methodName);
        			}
        			return result;
        		}
        	}
        }
		
        // If we get here, nothing in the cache.
    	if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceFine(this, methodName, "Key '"+myLookupKey+"' not found in DistributedObjectCache");        
		try {			
			AssetMgmtBackendInterface backend = this.getTargetAssetMgmtBackend();
			
			result = backend.getAssetById(assetId, getSystemProperties(), getAllAgentProperties());
			if (RUCLogger.singleton().isTraceEnabled()) {
			    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.METHOD.CALLED"));
			}
	        
	        // If we have a cache and a non-null value, lets insert into k-v store
	        if (cache!=null) {
	        	if (result!=null) {
	        		// Only found assets are cached; a missing id is queried again on every call.
	        		cache.put(myLookupKey, result);
		        	if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceFine(this, methodName, "Putting result in DistributedObjectCache under key: "+myLookupKey);
	        	}
	        }
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this,methodName,e);
			throw new AssetRUCException(e);
		}
		finally {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this,methodName);
		}					
		return result;
	}
	
	
	/**
	 * Assign a unique identifier to an asset
	 * @param assetId -- asset to assign an ID
	 * @param tagId -- ID to use in association with the asset
	 * @return boolean indicating success/failure of the assign
	 * @throws ReusableComponentException
	 */
	public boolean assignTag(int assetId, String tagId) throws ReusableComponentException {
		final String methodName="assignTag";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this,methodName);
		    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.LOOKUP.BACKEND"));						
		}		
		boolean result = false;
		
		AssetMgmtBackendInterface backend = this.getTargetAssetMgmtBackend();
		try {
			// Cached "getAssetByTagId__" entries are not refreshed, so a newly assigned tag may
			// still resolve to a cached result until expiry.
			result = backend.assignTag(assetId, tagId, getSystemProperties(), getAllAgentProperties());
			if (RUCLogger.singleton().isTraceEnabled()) {
			    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.METHOD.CALLED"));
			}
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this,methodName,e);
			throw new AssetRUCException(e);
		}
		finally {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this,methodName);
		}					
		return result;
	}

	
	/**
	 * Unassign a unique ID
	 * @param assetId -- id of asset
	 * @param tagId -- id of tag to be deleted
	 * @return boolean indicating success/failure of the unassign
	 * @throws ReusableComponentException
	 */

	public boolean unassignTag(int assetId, String tagId) throws ReusableComponentException {
		final String methodName="unassignTag";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this,methodName);
		    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.LOOKUP.BACKEND"));					
		}			
		boolean result = false;
		
		AssetMgmtBackendInterface backend = this.getTargetAssetMgmtBackend();
		try {
			// The cached lookup for this tag can keep returning the asset after unassignment until
			// its TTL expires.
			result = backend.unassignTag(assetId, tagId,  getSystemProperties(), getAllAgentProperties());
			if (RUCLogger.singleton().isTraceEnabled()) {
			    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.METHOD.CALLED"));	
			}
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this,methodName,e);
			throw new AssetRUCException(e);
		}					
		finally {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this,methodName);
		}								
		return result;
	}

	
	/**
	 * Get the asset indicated by a given tag id.
	 * If a cache is configured and the asset tag ID is found in the cache,
	 * this value will be used instead.
	 * 
	 * @param tagId -- id of the asset tag to get
	 * @return Asset object corresponding to tag ID
	 * @throws ReusableComponentException
	 */
	public Asset getAssetByTagId(String tagId) throws ReusableComponentException{
		final String methodName="getAssetByTagId";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this,methodName);
		    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.LOOKUP.BACKEND"));			
		}		
		Asset result = null;
		
        //Are we using the cache?
        DistributedObjectCache cache = this.getAssetCache();
        
        //Try to retrieve from cache
        String myLookupKey = "getAssetByTagId"+"__"+tagId;
        if (cache!=null) {
        	if (cache.containsKey(myLookupKey)) {
        		// Relies on this key holding only an Asset, written by the put below.
        		result = (Asset) cache.get(myLookupKey);
        		if (result!=null) {
        			if (RUCLogger.singleton().isTraceEnabled()) {
        				RUCLogger.singleton().traceFine(this, methodName, "Lookup of '"+myLookupKey+"' in DistributedObjectCache returned a valid result");
        				RUCLogger.singleton().traceExit(this,methodName);
        			}
        			return result;
        		}
        	}
        }
		
        // If we get here, nothing in the cache.
    	if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceFine(this, methodName, "Key '"+myLookupKey+"' not found in DistributedObjectCache");        
		try {			
			AssetMgmtBackendInterface backend = this.getTargetAssetMgmtBackend();
			
			result = backend.getAssetByTagId(tagId, getSystemProperties(), getAllAgentProperties());
			if (RUCLogger.singleton().isTraceEnabled()) {
			    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.METHOD.CALLED"));
			}
	        
	        // If we have a cache and a non-null value, lets insert into k-v store
	        if (cache!=null) {
	        	if (result!=null) {
	        		// Cached per tag id; the same Asset may also be cached separately under its
	        		// "getAssetById__" key.
	        		cache.put(myLookupKey, result);
		        	if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceFine(this, methodName, "Putting result in DistributedObjectCache under key: "+myLookupKey);
	        	}
	        }
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this,methodName,e);
			throw new AssetRUCException(e);
		}
		finally {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this,methodName);
		}					
		return result;
	}


	/**
	 * Get Assets by asset type name.
	 * If a cache is configured and the asset type name is found in the cache,
	 * this value will be used instead.
	 * 
	 * @param assetTypeName -- name of Asset Type to get
	 * @return List of Asset objects of the given Asset Type
	 * @throws ReusableComponentException
	 */
	public List<Asset> getAssetsByAssetType(String assetTypeName) throws ReusableComponentException {
		final String methodName="getAssetsByAssetType";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this,methodName);
		    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.LOOKUP.BACKEND"));						
		}		
		List<Asset> result = null;
		
        //Are we using the cache?
        DistributedObjectCache cache = this.getAssetCache();
        
        //Try to retrieve from cache
        String myLookupKey = "getAssetsByAssetType"+"__"+assetTypeName;
        if (cache!=null) {
        	if (cache.containsKey(myLookupKey)) {
        		// Unchecked cast; this key only receives the List put below.
        		result = (List<Asset>) cache.get(myLookupKey);
        		if (result!=null) {
        			if (RUCLogger.singleton().isTraceEnabled()) {
        				RUCLogger.singleton().traceFine(this, methodName, "Lookup of '"+myLookupKey+"' in DistributedObjectCache returned a valid result");
        				RUCLogger.singleton().traceExit(this,methodName);
        			}
        			return result;
        		}
        	}
        }
		
        // If we get here, nothing in the cache.
    	if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceFine(this, methodName, "Key '"+myLookupKey+"' not found in DistributedObjectCache");        
		try {			
			AssetMgmtBackendInterface backend = this.getTargetAssetMgmtBackend();
			
			result = backend.getAssetsByAssetType(assetTypeName, getSystemProperties(), getAllAgentProperties());
			
			if (RUCLogger.singleton().isTraceEnabled()) {
			    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.METHOD.CALLED"));
			}
	        
	        // If we have a cache and a non-null value, lets insert into k-v store
	        if (cache!=null) {
	        	if (result!=null) {
	        		// The whole list is cached. Assets added or edited later are not reflected in
	        		// it until expiry.
	        		cache.put(myLookupKey, result);
		        	if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceFine(this, methodName, "Putting result in DistributedObjectCache under key: "+myLookupKey);
	        	}
	        }
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this,methodName,e);
			throw new AssetRUCException(e);
		}
		finally {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this,methodName);
		}					
		return result;
	}
	
	
	/**
	 * Update the asset type name on an Asset tag
	 * @param tagId -- id of asset tag
	 * @param assetTypeName -- asset type name to change to
	 * @return boolean indicating success/failure of the operation
	 * @throws ReusableComponentException
	 */

	public boolean updateAssetTypeByTagId(String tagId, String assetTypeName) throws ReusableComponentException {
		final String methodName="updateAssetTypeByTagId";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this,methodName);
		    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.LOOKUP.BACKEND"));					
		}				
		boolean result = false;
	
		AssetMgmtBackendInterface backend = this.getTargetAssetMgmtBackend();
		try {
			// Cached "getAssetsByAssetType__" lists are not updated for either the old type or the
			// new one.
			result = backend.updateAssetTypeByTagId(tagId, assetTypeName,  getSystemProperties(), getAllAgentProperties());
			if (RUCLogger.singleton().isTraceEnabled()) {
			    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.METHOD.CALLED"));
			}
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this,methodName,e);
			throw new AssetRUCException(e);
		}					
		finally {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this,methodName);
		}									
		return result;
	}

	/**
	 * Get Assets belonging to a group using group name.
	 * If a cache is configured and the group name is found in the cache,
	 * this value will be used instead.
	 * 
	 * @param groupName
	 * @return List of Asset objects belonging to groupName
	 * @throws ReusableComponentException
	 */
	public List<Asset> getAssetsByGroupName(String groupName)
			throws ReusableComponentException {
		final String methodName="getAssetsByGroupName";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this,methodName);
		    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.LOOKUP.BACKEND"));						
		}		
		List<Asset> result = null;
		
        //Are we using the cache?
        DistributedObjectCache cache = this.getAssetCache();
        
        //Try to retrieve from cache
        String myLookupKey = "getAssetsByGroupName"+"__"+groupName;
        if (cache!=null) {
        	if (cache.containsKey(myLookupKey)) {
        		// Unchecked cast; this key only receives the List put below.
        		result = (List<Asset>) cache.get(myLookupKey);
        		if (result!=null) {
        			if (RUCLogger.singleton().isTraceEnabled()) {
        				RUCLogger.singleton().traceFine(this, methodName, "Lookup of '"+myLookupKey+"' in DistributedObjectCache returned a valid result");
        				RUCLogger.singleton().traceExit(this,methodName);
        			}
        			return result;
        		}
        	}
        }
		
        // If we get here, nothing in the cache.
    	if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceFine(this, methodName, "Key '"+myLookupKey+"' not found in DistributedObjectCache");        
		try {			
			AssetMgmtBackendInterface backend = this.getTargetAssetMgmtBackend();
			
			result = backend.getAssetsByGroupName(groupName, getSystemProperties(), this.getAllAgentProperties());
			
			if (RUCLogger.singleton().isTraceEnabled()) {
			    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.METHOD.CALLED"));
			}
	        
	        // If we have a cache and a non-null value, lets insert into k-v store
	        if (cache!=null) {
	        	if (result!=null) {
	        		cache.put(myLookupKey, result);
		        	if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceFine(this, methodName, "Putting result in DistributedObjectCache under key: "+myLookupKey);
	        	}
	        }
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this,methodName,e);
			throw new AssetRUCException(e);
		}
		finally {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this,methodName);
		}					
		return result;

	}
	
	
	/**
	 * Update the group name on an Asset tag
	 * @param tagId -- id of asset tag
	 * @param groupName -- group name to change to
	 * @return boolean indicating success/failure of the operation
	 * @throws ReusableComponentException
	 */
	public boolean updateGroupByTagId(String tagId, String groupName)
			throws ReusableComponentException {
		final String methodName="updateGroupByTagId";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this,methodName);
		    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.LOOKUP.BACKEND"));					
		}		
		boolean result = false;
		
		AssetMgmtBackendInterface backend = this.getTargetAssetMgmtBackend();
		try {
			// Cached "getAssetsByGroupName__" lists keep their old membership until they expire.
			result = backend.updateGroupByTagId(tagId, groupName, getSystemProperties(), getAllAgentProperties());
			if (RUCLogger.singleton().isTraceEnabled()) {
			    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.METHOD.CALLED"));
			}
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this,methodName,e);
			throw new AssetRUCException(e);
		}					
		finally {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this,methodName);
		}									
		return result;

	}

		
	/**
	 * Get the Asset Types that are logical childs of the given AssetType.
	 * The cache will be used if it is configured.
	 * 
	 * @param assetTypeId
	 * @return List of asset type ID's
	 * @throws ReusableComponentException
	 */
	public List<Integer> getAssetTypeDescendants(int assetTypeId) throws ReusableComponentException {
		final String methodName="getAssetTypeDescendants";
		if (RUCLogger.singleton().isTraceEnabled()) {
			RUCLogger.singleton().traceEntry(this,methodName);
		    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.LOOKUP.BACKEND"));				
		}		
		List<Integer> result = null;
		
        //Are we using the cache?
        DistributedObjectCache cache = this.getAssetCache();
        
        //Try to retrieve from cache
        String myLookupKey = "getAssetTypeDescendants"+"__"+assetTypeId;
        if (cache!=null) {
        	if (cache.containsKey(myLookupKey)) {
        		// Unchecked cast; this key only receives the List of ids put below.
        		result = (List<Integer>) cache.get(myLookupKey);
        		if (result!=null) {
        			if (RUCLogger.singleton().isTraceEnabled()) {
        				RUCLogger.singleton().traceFine(this, methodName, "Lookup of '"+myLookupKey+"' in DistributedObjectCache returned a valid result");
        				RUCLogger.singleton().traceExit(this,methodName);
        			}
        			return result;
        		}
        	}
        }
		
        // If we get here, nothing in the cache.
    	if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceFine(this, methodName, "Key '"+myLookupKey+"' not found in DistributedObjectCache");        
		try {			
			// This asset type query goes through the asset backend, not the asset type backend
			// used by the other type methods.
			AssetMgmtBackendInterface backend = this.getTargetAssetMgmtBackend();
			
			result = backend.getAssetTypeDescendants(assetTypeId, getSystemProperties(), this.getAllAgentProperties());
			
			if (RUCLogger.singleton().isTraceEnabled()) {
			    RUCLogger.singleton().trace(this,methodName,WSEResourceLocator.singleton().getResourceBundle(RESOURCE_BUNDLE_NAME).getString("com.ibm.se.ruc.METHOD.CALLED"));
			}
	        
	        // If we have a cache and a non-null value, lets insert into k-v store
	        if (cache!=null) {
	        	if (result!=null) {
	        		// Cached per type id, so changes to the type hierarchy are not visible here
	        		// until the entry expires.
	        		cache.put(myLookupKey, result);
		        	if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceFine(this, methodName, "Putting result in DistributedObjectCache under key: "+myLookupKey);
	        	}
	        }
		} catch (NamingException e) {
			RUCLogger.singleton().exception(this,methodName,e);
			throw new AssetRUCException(e);
		}
		finally {
			if (RUCLogger.singleton().isTraceEnabled()) RUCLogger.singleton().traceExit(this,methodName);
		}					
		return result;
	}	

}
