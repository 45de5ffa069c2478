/*
 * Stand-in for the application server's naming service (the server is not available here): the
 * initial context factory of the server stand-in (package host). Every context it gives reads one
 * name space of this JVM, where the launcher binds the data sources, work manager, caches, JMS
 * objects and beans. A "java:comp/env/" name is resolved as the name after that prefix, as the
 * server's reference bindings do; a provider URL in the environment is not needed.
 */
package com.ibm.websphere.naming;

import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

public class WsnInitialContextFactory implements InitialContextFactory {

	private static final String COMPONENT_ENV = "java:comp/env/";

	private static final Map<String, Object> NAMES = new ConcurrentHashMap<String, Object>();

	/** Binds (or, with a null object, unbinds) a name for every context of this JVM. */
	public static void bind(String name, Object object) {
		if (object == null) {
			NAMES.remove(name);
		} else {
			NAMES.put(name, object);
		}
	}

	public static Object lookup(String name) throws NamingException {
		Object object = NAMES.get(name);
		if (object == null && name.startsWith(COMPONENT_ENV)) {
			object = NAMES.get(name.substring(COMPONENT_ENV.length()));
		}
		if (object == null) {
			throw new NameNotFoundException(name);
		}
		return object;
	}

	public Context getInitialContext(final Hashtable<?, ?> environment) {
		return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class[] {Context.class},
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "lookup":
					case "lookupLink":
						return lookup(String.valueOf(args[0]));
					case "bind":
					case "rebind":
						bind(String.valueOf(args[0]), args[1]);
						return null;
					case "unbind":
						bind(String.valueOf(args[0]), null);
						return null;
					case "getEnvironment":
						return environment == null ? new Hashtable<Object, Object>() : environment;
					case "close":
						return null;
					case "hashCode":
						return System.identityHashCode(proxy);
					case "equals":
						return proxy == args[0];
					case "toString":
						return "naming of the server stand-in";
					// Listing, renaming and subcontexts throw here, whereas the server's naming
					// supports them.
					default:
						throw new OperationNotSupportedException(method.getName());
					}
				});
	}
}
