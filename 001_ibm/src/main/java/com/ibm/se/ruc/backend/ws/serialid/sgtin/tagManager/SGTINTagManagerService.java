/*
 * Declares the service view that hands out TagManagerService stubs, either at the configured
 * address or at a given URL.
 */
package com.ibm.se.ruc.backend.ws.serialid.sgtin.tagManager;

public interface SGTINTagManagerService extends javax.xml.rpc.Service {
	public String getSGTINTagManagerAddress();

	public TagManagerService getSGTINTagManager()
			throws javax.xml.rpc.ServiceException;

	public TagManagerService getSGTINTagManager(java.net.URL portAddress)
			throws javax.xml.rpc.ServiceException;
}
