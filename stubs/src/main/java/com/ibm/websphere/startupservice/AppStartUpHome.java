/*
 * Stand-in for the application server's start-up bean home (the server is not available here):
 * the remote home type under which a start-up bean is looked up.
 */
package com.ibm.websphere.startupservice;

import javax.ejb.EJBHome;

public interface AppStartUpHome extends EJBHome {
}
