package com.ibm.se.rt.utils.locator;

import com.ibm.se.cmn.utils.properties.PropertiesUtility;
import com.ibm.sensorevent.model.converter.IConverter;
import com.ibm.sensorevent.model.converter.XMLConverter;
import com.ibm.websphere.cache.DistributedObjectCache;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.jms.Queue;
import javax.jms.QueueConnectionFactory;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;
import javax.sql.DataSource;
import javax.xml.rpc.Service;

/**
 * This utility class locates WSE Resources in J2EE environment(For example: locate DataSources,
 * EJBHomes etc.). This class is implemented as singleton class.
 */
public class WSEResourceLocator {

	public static final String COPYRIGHT = "Licensed Materials - Property of IBM "
		+ "5724-Y62 "
		+ "WebSphere Sensor Events "
		+ "(c) Copyright IBM Corp. 2008, 2009 " + " All rights reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Created lazily under the class lock in singleton(). The cache map itself is a synchronized map
	 * shared by all callers.
	 */
	private static WSEResourceLocator mySingleton = null;

	private Map <String, Object> cache;
	private InitialContext ic = null;

	/**
	 * The constructor, creates the cache and the initial naming context
	 */
	protected WSEResourceLocator() {
		try {
			cache = Collections.synchronizedMap(new HashMap <String, Object> ());
			// If the naming context cannot be created, ic stays null. Every JNDI getter then hits
			// a NullPointerException, which is printed, and returns null.
			ic = new InitialContext();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the one and only instance
	 * @return Instance of type WSEResourceLocator
	 */	
	public static synchronized WSEResourceLocator singleton() {

		if (mySingleton == null) {
			mySingleton = new WSEResourceLocator();
		}
		return (mySingleton);
	}

	public DataSource getDataSource(String name) {

		DataSource ds = (DataSource) cache.get(name);

		try {
			if (ds == null) {
				ds = (DataSource) ic.lookup(name);
				// Only successful lookups are cached, so a failed name is looked up again on the
				// next call.
				cache.put(name, ds);
			}
		} catch (Exception e) {
		  e.printStackTrace();
		}

		return ds;
	}

	public Service getService(String name) {

		Service svc = (Service) cache.get(name);

		try {
			if (svc == null) {
				svc = (Service) ic.lookup(name);
				cache.put(name, svc);
			}
		} catch (Exception e) {
		  e.printStackTrace();
		}

		return svc;
	}

	public ResourceBundle getResourceBundle(String name) {

		ResourceBundle rb = (ResourceBundle) cache.get(name);

		if (rb == null) {
			// Unlike the JNDI getters, a missing bundle throws MissingResourceException to the
			// caller.
			rb = ResourceBundle.getBundle(name);
			cache.put(name, rb);
		}

		return rb;	
	}

	public Object getRemoteObject(String ejbRef) {

		Object obj = null;
		try {
			// Read and write are in two separate blocks, so two threads can both miss the cache
			// and both look the name up; the last put wins.
			synchronized (cache) {
				if (cache.containsKey(ejbRef)) {
					return cache.get(ejbRef);
				}
			}
			synchronized (cache) {
				try {
					// The component's environment name is tried first, then the raw name. If both
					// fail, null is cached under ejbRef and returned on every later call.
					obj = ic.lookup("java:comp/env/" + ejbRef);
				} catch (Exception e) {
					obj = ic.lookup(ejbRef);
				}
				cache.put(ejbRef, obj);
			}
		} catch (Exception e) {
		  e.printStackTrace();
		}

		return obj;
	}

	public Object getObject(String jndiName) {

		Object obj = cache.get(jndiName);

		try {
			if (obj == null) {
				obj = ic.lookup(jndiName);
				cache.put(jndiName, obj);
			}
		} catch (Exception e) {
		  e.printStackTrace();
		}

		return obj;
	}

	public EJBHome getEJBHome(String name, Class c) {

		EJBHome home = (EJBHome) cache.get(name);
		try {
			if (home == null) {
				Object o = ic.lookup(name);
				// Narrowing is needed because a remote home looked up through JNDI may be an IIOP
				// stub rather than the interface type.
				home = (EJBHome) PortableRemoteObject.narrow(o, c);
				cache.put(name, home);
			}

		} catch (Exception e) {
		  e.printStackTrace();
		}		

		return home;
	}

	public EJBLocalHome getEJBLocalHome(String name) {
	  
	  EJBLocalHome home = (EJBLocalHome) cache.get(name);
		try {
			if (home == null) {
				home = (EJBLocalHome) ic.lookup(name);
				cache.put(name, home);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return home;
	}

	public Object getEJBRemoteInterface(String name, Class c)
	throws Exception {
		// Lookup and narrowing failures propagate to the caller instead of being printed.
		Object home = cache.get(name);
		if (home == null) {
			Object o = ic.lookup(name);
			home = PortableRemoteObject.narrow(o, c); 
			cache.put(name, home);
		}
		return home;
	}

	public Object getEJBLocalInterface(String name)
	throws Exception {
		Object home = cache.get(name);
		if (home == null) {
			home = ic.lookup(name);
			cache.put(name, home);
		}
		return home;
	}

	/**
	 * Returns the Event Converter instance to use	
	 * Looks up the converter class name from the DB properties 
	 * If name is not found there, then the default event converter name will be used
	 * Creates converter instance and return it. If the exception occurs due to class reflection, 
	 * a default XMLConverter instance will be returned
	 * @return Returns the Converter instance to use
	 */
	public IConverter getEventConverter() {
		
		IConverter converter = null;
		String converterClassName = null;
		
		try {
			// Any failure reading the property is treated the same as the property being absent.
			converterClassName = PropertiesUtility.singleton().getPropertyFromDB("SystemAgent","com.ibm.sensorevent.converter");
		} catch (Exception e) {
			converterClassName = null;
		}

		if (converterClassName == null) {
			converterClassName = "com.ibm.se.mdl.converter.XMLConverter";
		}

		try {
			// A new converter is created on every call and is not cached. An unknown class, a
			// missing no-arg constructor, or a type that is not an IConverter all fall back to
			// XMLConverter.
			converter = (IConverter) Class.forName(converterClassName).newInstance();
		} catch (Exception e) {
			converter = new XMLConverter();
		}

		return converter;
	}
	
	public QueueConnectionFactory getQueueConnectionFactory(String name) {

		QueueConnectionFactory qcf = (QueueConnectionFactory) cache.get(name);

		try {
			if (qcf == null) {
				qcf = (QueueConnectionFactory) ic.lookup(name);
				cache.put(name, qcf);
			}
		} catch (Exception e) {
		  e.printStackTrace();
		}
		
		return qcf;
	}

	public Queue getQueue(String name) {
	
	Queue q = (Queue) cache.get(name);

		try {
			if (q == null) {
				q = (Queue) ic.lookup(name);
				cache.put(name, q);
			}
		} catch (Exception e) {
		  e.printStackTrace();
		}
		
		return q;
	}

  public DistributedObjectCache getDistributedObjectCache(String name) {

    DistributedObjectCache doc = (DistributedObjectCache) cache.get(name);

    try {
      if (doc == null) {
        doc = (DistributedObjectCache) ic.lookup(name);
        cache.put(name, doc);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    
    return doc;
  }
}
