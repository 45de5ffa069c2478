/*
 * Part of the application-server stand-in (the server is not available here): the EJB container's
 * web-service router, as an Apache Axis provider. A call to a published session bean runs on a bean
 * made and created as the container makes it (see Beans); the service's class is the bean class.
 */
package host;

import org.apache.axis.MessageContext;
import org.apache.axis.providers.java.RPCProvider;
import org.apache.axis.utils.ClassUtils;

public class SessionBeanProvider extends RPCProvider {

	private static final long serialVersionUID = 1L;

	protected Object makeNewServiceObject(MessageContext context, String className) throws Exception {
		return Beans.create(ClassUtils.forName(className), "ejbCreate", new Class[0], null);
	}
}
