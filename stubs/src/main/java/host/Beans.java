/*
 * Part of the application-server stand-in (the server is not available here): the EJB container's
 * part. A home or business interface is a proxy over the project's bean class: a home's create
 * makes a bean, hands it its (empty) session context and calls the matching ejbCreate; each call
 * on the component then runs the bean's method of the same name and parameter types.
 */
package host;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

final class Beans {

	private Beans() {
	}

	/** A home interface whose create methods make beans of the given class. */
	static Object home(Class<?> homeType, final Class<?> beanClass) {
		return proxy(homeType, (proxy, method, args) -> {
			String name = method.getName();
			if (name.startsWith("create")) {
				return component(method.getReturnType(), create(beanClass, "ejb" + Character.toUpperCase(name.charAt(0))
						+ name.substring(1), method.getParameterTypes(), args));
			}
			return objectMethod(proxy, method, args);
		});
	}

	/** A business interface (no home) over one bean, made and created at once. */
	static Object business(Class<?> type, Class<?> beanClass) throws Exception {
		return component(type, create(beanClass, "ejbCreate", new Class[0], null));
	}

	static Object create(Class<?> beanClass, String ejbCreate, Class<?>[] types, Object[] args) throws Exception {
		Object bean = beanClass.getConstructor().newInstance();
		for (Method method : beanClass.getMethods()) {
			if (method.getName().equals("setSessionContext") && method.getParameterCount() == 1) {
				// Each bean gets a null session context, where an EJB container passes a live
				// SessionContext.
				method.invoke(bean, new Object[] {null});
			}
		}
		call(bean, ejbCreate, types, args);
		return bean;
	}

	private static Object component(Class<?> type, final Object bean) {
		return proxy(type, (proxy, method, args) -> {
			if (method.getDeclaringClass() == Object.class || method.getName().equals("isIdentical")) {
				return objectMethod(proxy, method, args);
			}
			// remove runs ejbRemove yet the component keeps taking calls, unlike a container's
			// removed object.
			return call(bean, method.getName().equals("remove") ? "ejbRemove" : method.getName(), method.getParameterTypes(), args);
		});
	}

	private static Object call(Object bean, String name, Class<?>[] types, Object[] args) throws Exception {
		Method method;
		try {
			method = bean.getClass().getMethod(name, types);
		} catch (NoSuchMethodException e) {
			throw new UnsupportedOperationException(bean.getClass().getName() + " has no " + name);
		}
		try {
			return method.invoke(bean, args);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof Error) {
				throw (Error) e.getCause();
			}
			throw (Exception) e.getCause();
		}
	}

	private static Object objectMethod(Object proxy, Method method, Object[] args) {
		switch (method.getName()) {
		case "equals":
		case "isIdentical":
			return proxy == args[0];
		case "hashCode":
			return System.identityHashCode(proxy);
		case "toString":
			return proxy.getClass().getInterfaces()[0].getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
		default:
			throw new UnsupportedOperationException(method.getName());
		}
	}

	private static Object proxy(Class<?> type, java.lang.reflect.InvocationHandler handler) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, handler);
	}
}
