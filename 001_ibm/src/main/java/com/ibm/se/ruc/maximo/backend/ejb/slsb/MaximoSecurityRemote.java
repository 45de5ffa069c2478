/*
 * Remote EJB view declaring the same three operations for clients outside the local container.
 */
package com.ibm.se.ruc.maximo.backend.ejb.slsb;

import javax.ejb.Remote;

@Remote
public interface MaximoSecurityRemote {

	public boolean connect(String maximoConnection);
	
	public String getUserName();
	
	public String getPassword();

}
