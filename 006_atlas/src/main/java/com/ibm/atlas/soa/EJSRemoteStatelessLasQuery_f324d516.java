package com.ibm.atlas.soa;

/**
 * Stateless Session Bean Enterprise Bean wrapper for a Session Bean deployed with
 * generated code for IBM WebSphere Application Server.
 */

public class EJSRemoteStatelessLasQuery_f324d516 extends com.ibm.ejs.container.EJSWrapper implements LasQuery {

	/**
	 * Construct a EJSRemoteStatelessLasQuery_f324d516.
	 */
	public EJSRemoteStatelessLasQuery_f324d516() throws java.rmi.RemoteException {
		// All remote behaviour comes from the container wrapper, since LasQuery declares no
		// methods of its own.
		super();
	}
	}
