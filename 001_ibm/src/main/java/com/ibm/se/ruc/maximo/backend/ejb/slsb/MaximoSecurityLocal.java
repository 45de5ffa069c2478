/*
 * In-container EJB view offering a boolean connect call plus user name and password getters.
 */
package com.ibm.se.ruc.maximo.backend.ejb.slsb;

import javax.ejb.Local;

@Local
public interface MaximoSecurityLocal {
	public boolean connect(String maximoConnection);
	public String getUserName();
	public String getPassword();
	
}
