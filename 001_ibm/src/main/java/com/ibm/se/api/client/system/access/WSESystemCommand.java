/*
 * Gives client code the operations of the remote EJB interface: publishing a message inbound or
 * outbound, returning a pong payload, reading a configuration value by key, and enriching an RTLS
 * event XML with zone or asset details. Each method follows the same steps: an optional trace
 * entry, one delegated call on the interface supplied at construction, and a trace exit. Because
 * the exception is rethrown inside the catch, the trace exit is written only when the delegated
 * call succeeds.
 */
package com.ibm.se.api.client.system.access;

import com.ibm.se.api.slsb.WSEAPIEJBRemote;
import com.ibm.se.cmn.utils.logger.ApiLogger;

/**
 * Includes commands executing on WSE Platform.  
 */
public class WSESystemCommand {  
	/**
	 * Thin wrapper that forwards each command to the given EJB interface; failures are logged and
	 * thrown as the declared exception.
	 */
	private static final String COPYRIGHT = "(C) COPYRIGHT Sample Vendor Co., 2009. All Rights Reserved "
		+ "* Licensed Materials - Property of Sample Vendor "
		+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Co.";
	/**
	 * Set only in the constructor. The wrapper keeps no other state, so each call depends only on
	 * its arguments and this interface.
	 */
	private WSEAPIEJBRemote wseAPI;

	/**
	 * The interface may be null when a lookup failed; every call then throws its
	 * WSESystemAccessException.
	 */
	public WSESystemCommand(WSEAPIEJBRemote wseAPI) {
		super();
		this.wseAPI = wseAPI;
	}
	public void publish (String message) throws WSESystemAccessException{
		String method = "publish";
		
		if (ApiLogger.singleton().isTraceEnabled())
		{
			ApiLogger.singleton().traceEntry(this,method);
			ApiLogger.singleton().trace(this, method, "Message to publish :"+message);
		}
		try{
			
			// Catching Exception also covers runtime exceptions from the remote call, so callers
			// only ever see the wrapped type.
			wseAPI.publish(message);
		
		}catch (Exception e){
			ApiLogger.singleton().exception(this, method, e);
			throw new WSESystemAccessException(e);
		}
		if (ApiLogger.singleton().isTraceEnabled())
			ApiLogger.singleton().traceExit(this,method);
	}
	public void publishOutBound (String message) throws WSESystemAccessException{
		String method = "publishOutBound";
		
		if (ApiLogger.singleton().isTraceEnabled())
		{
			ApiLogger.singleton().traceEntry(this,method);
			ApiLogger.singleton().trace(this, method, "Message to publish :"+message);
		}
		try{
			
			// Follows the same flow as publish, with only the interface method changed, so a
			// change to logging or error handling should be made in both.
			wseAPI.publishOutBound(message);
		
		}catch (Exception e){
			ApiLogger.singleton().exception(this, method, e);
			throw new WSESystemAccessException(e);
		}
		if (ApiLogger.singleton().isTraceEnabled())
			ApiLogger.singleton().traceExit(this,method);
	}
	
	public void sendApplicationPongPayload(String applicationPingPayload) throws WSESystemAccessException{

		
		String method = "sendApplicationPongPayload";		
		if (ApiLogger.singleton().isTraceEnabled())
		{
			ApiLogger.singleton().traceEntry(this,method);
			ApiLogger.singleton().trace(this, method, "applicationPingPayload :"+applicationPingPayload);
		}
		try{
			// The payload is forwarded as given. Nothing is checked or transformed here.
			wseAPI.sendApplicationPongPayload(applicationPingPayload);		
		}catch (Exception e){
			ApiLogger.singleton().exception(this, method, e);
			throw new WSESystemAccessException(e);
		}
		if (ApiLogger.singleton().isTraceEnabled())
			ApiLogger.singleton().traceExit(this,method);
		
	}
	
	public String getPropertiesKeyValue(String key) throws WSESystemAccessException{
		// Trace and exception entries for this method use the name getPremisesPropertiesKeyValue,
		// so logs must be searched by that name.
		String method = "getPremisesPropertiesKeyValue";		
		if (ApiLogger.singleton().isTraceEnabled())
		{
			ApiLogger.singleton().traceEntry(this,method);			
		}
		String keyvalue= null;
		try{
			keyvalue= wseAPI.getPropertiesKeyValue(key);
		}catch (Exception e){
			// Only the message text goes to the logger, so the stack trace is printed to standard
			// error separately before the exception is wrapped.
			ApiLogger.singleton().exception(this, method, e.getMessage());
			e.printStackTrace();
			throw new WSESystemAccessException(e);
		}
		if (ApiLogger.singleton().isTraceEnabled())
			ApiLogger.singleton().traceExit(this,method);
		// A null from the remote call is returned unchanged and is not treated as an error.
		return keyvalue;
	}
	
		
	public String getRTLSEventWithZoneDetails(String event_xml) throws WSESystemAccessException{
		// Logged under a name that differs from the method.
		String method = "getAugmentedRTLSEventWithZoneDetails";		
		if (ApiLogger.singleton().isTraceEnabled())
		{
			ApiLogger.singleton().traceEntry(this,method);			
		}
		String augmentedEvent = null;
		try{
			// The event XML is passed as given, and the enriched XML from the interface is
			// returned to the caller unchanged.
			augmentedEvent = wseAPI.getAugmentedZoneInfoForRTLSEvent(event_xml);
		}catch (Exception e){
			ApiLogger.singleton().exception(this, method, e.getMessage());
			e.printStackTrace();
			throw new WSESystemAccessException(e);
		}
		if (ApiLogger.singleton().isTraceEnabled())
			ApiLogger.singleton().traceExit(this,method);
		return augmentedEvent;
	}
	
	/**
	 * The refresh interval is passed through unchanged.
	 */
	public String getRTLSEventWithAssetDetails(String event_xml, long refreshInterval) throws WSESystemAccessException{
		String method = "getRTLSEventWithAssetDetails";		
		if (ApiLogger.singleton().isTraceEnabled())
		{
			ApiLogger.singleton().traceEntry(this,method);			
		}
		String augmentedEvent = null;
		try{
			augmentedEvent = wseAPI.getAugmentedAssetInfoForRTLSEvent(event_xml, refreshInterval);
		}catch (Exception e){
			ApiLogger.singleton().exception(this, method, e.getMessage());
			e.printStackTrace();
			throw new WSESystemAccessException(e);
		}
		if (ApiLogger.singleton().isTraceEnabled())
			ApiLogger.singleton().traceExit(this,method);
		return augmentedEvent;
	}
}
