package com.ibm.atlas.soa;

/**
 * Stateless Session Bean Enterprise Bean wrapper for a Session Bean deployed with
 * generated code for IBM WebSphere Application Server.
 */

public class EJSRemoteStatelessLasReport_c03b700d extends com.ibm.ejs.container.EJSWrapper implements LasReport {

	/**
	 * Construct a EJSRemoteStatelessLasReport_c03b700d.
	 */
	public EJSRemoteStatelessLasReport_c03b700d() throws java.rmi.RemoteException {
		// All remote behaviour comes from the container wrapper, since LasReport declares no
		// methods of its own.
		super();
	}
	}
