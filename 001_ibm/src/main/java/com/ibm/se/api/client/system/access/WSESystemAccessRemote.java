/*
 * Reaches the EJB interface on a remote server over IIOP. The host and port set on the shared
 * instance form the provider URL, a WebSphere naming context is opened, and ejb/WSEAPIEJB is
 * looked up and narrowed to the remote interface. Host and port must be set before
 * getWSEAPIEJBRemote is called, since the URL is built from them at that moment. One ORB lasts for
 * the life of the instance, while each call creates and closes its own naming context.
 */
package com.ibm.se.api.client.system.access;

import com.ibm.se.api.slsb.WSEAPIEJBRemote;
import com.ibm.se.cmn.utils.logger.ApiLogger;

import java.util.Properties;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import org.omg.CORBA.ORB;

/**
 * Concrete Remote WSESystemAccess.  
 */
public class WSESystemAccessRemote extends WSESystemAccess {
	private static final String COPYRIGHT = "(C) COPYRIGHT Sample Vendor Co., 2009. All Rights Reserved "
		+ "* Licensed Materials - Property of Sample Vendor "
		+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Co.";
	private static volatile WSESystemAccessRemote wsesystem = null;
	private volatile String hostname_ = null;
	private volatile String port_ ;
	private volatile WSEAPIEJBRemote    wseAPI=null;
	private ORB orb_ = null;

	public static WSESystemAccessRemote singleton() {
		WSESystemAccessRemote wse = wsesystem;
		if (wse == null) {
			wse = new WSESystemAccessRemote();
			wsesystem = wse;
		}
		return wse;
	}


	private WSESystemAccessRemote(){}

	private synchronized ORB getOrb() {
		// Synchronized so that threads looking up the interface at the same time initialize the
		// ORB at most once per instance. Empty arguments and null properties give it default
		// settings.
		if (orb_ == null) {
			orb_ = ORB.init(new String[0], null);
		}
		return orb_;
	}

	@Override
	protected  WSEAPIEJBRemote getWSEAPIEJBRemote() {
		String method = "getWSEAPIEJBRemote";
		InitialContext ctx = null;
		if (ApiLogger.singleton().isTraceEnabled())
		{
			ApiLogger.singleton().traceEntry(this,method);
			ApiLogger.singleton().trace(this, method, "Hostname:"+getHostname());
			ApiLogger.singleton().trace(this, method, "port :"+getPort());
		}
		
		try {
		

			final Properties properties = new Properties();
			properties.put("java.naming.factory.initial",
					"com.ibm.websphere.naming.WsnInitialContextFactory"); 
			
			properties.put("java.naming.provider.url",
					"iiop://" + getHostname() + ":" + getPort());
			// One ORB is initialized once and handed to each naming context.
			properties.put("java.naming.corba.orb", getOrb());	
			
			ctx = new InitialContext(properties);
			// Unlike the local variant, no earlier result is reused: every call repeats the lookup
			// and overwrites wseAPI.
			Object obj = ctx.lookup("ejb/WSEAPIEJB");
			wseAPI = (WSEAPIEJBRemote) PortableRemoteObject.narrow(obj,
					WSEAPIEJBRemote.class);	
			
		} catch (Exception e) {	
			e.printStackTrace();
			// Any failure, such as an unreachable host or a wrong port, gives a null return
			// instead of an exception.
			wseAPI = null;	
		} finally {
			// The context is closed even after a failed lookup. A failure to close is only printed
			// and does not change the returned value.
			if (ctx != null) {
				try {
					ctx.close();
				} catch (NamingException ne) {
					ne.printStackTrace();
				}
			}
		}
		if (ApiLogger.singleton().isTraceEnabled())
			ApiLogger.singleton().traceExit(this,method);
		return wseAPI;	
	}

	public String getHostname() {
		return hostname_;
	}

	public void setHostname(String valhostname) {
		this.hostname_ = valhostname;
	}

	public String getPort() {
		return port_;
	}


	public void setPort(String valport) {
		this.port_ = valport;
	}
}
