package com.ibm.se.api.client.system.access;

import com.ibm.se.cmn.utils.logger.ApiLogger;

/**
 * Provides access to the concrete WSE system access.
 */
public class WSESystemContext {
private static final String COPYRIGHT = "(C) COPYRIGHT Sample Vendor Co., 2009. All Rights Reserved "
	+ "* Licensed Materials - Property of Sample Vendor "
	+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Co.";
	
	/**
	 * Static helper only; not meant to be instantiated.
	 */
	private WSESystemContext () {}
	
	/**
	 * Independent of the host set on the remote access; getWSESystemAccess(host, port) does not
	 * update it.
	 */
	private static String hostname_ = "";

	/**
	 * Sets the remote host name
	 * @param hostname the remote host name
	 */
	public static void setHostname(String hostname) {
		hostname_ = hostname;
	}

	/**
	 * Gets the remote host name
	 * @return the remote host name
	 */
	public static String getHostname() {
		return hostname_;
	}

	/**
	 * Gets the concrete WSE system access
	 * @param hostname the server hostname
	 * @param port  the server port 
	 */

	public static WSESystemAccess getWSESystemAccess(String hostname,String port) {
		String method ="getWSESystemAccess(String hostname, String port)";
		// Entry and exit are traced only when message logging is on, not trace logging.
		if(ApiLogger.singleton().isMessageEnabled())
			ApiLogger.singleton().traceEntry(WSESystemAccess.class, method);
		WSESystemAccessRemote remote =WSESystemAccessRemote.singleton() ;
		remote.setHostname(hostname);
		remote.setPort(port);
		// Also sets the inherited fields, which the host and port setters do not touch.
		remote.wsehostname = hostname;
		remote.wseport = port;
		if(ApiLogger.singleton().isMessageEnabled())
			ApiLogger.singleton().traceExit(WSESystemAccess.class, method);
		return remote;
	}
	

	/**
	 * Returns the in-server access, which looks up the EJB through the resource locator instead of
	 * a host and port.
	 */
	public static WSESystemAccess getWSESystemAccess() {
		String method ="getWSESystemAccess()";
		if(ApiLogger.singleton().isMessageEnabled())
			ApiLogger.singleton().traceEntry(WSESystemAccess.class, method);
		WSESystemAccessLocal local =WSESystemAccessLocal.singleton() ;
		if(ApiLogger.singleton().isMessageEnabled())
			ApiLogger.singleton().traceExit(WSESystemAccess.class, method);
		return local;
	}

}
