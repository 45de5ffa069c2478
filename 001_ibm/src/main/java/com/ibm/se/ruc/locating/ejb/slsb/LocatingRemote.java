/*
 * Remote EJB view of the single locate call, with the same signature as LocatingBean_SEI: one
 * string in, a Map with no type arguments out.
 */
package com.ibm.se.ruc.locating.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.util.Map;

import javax.ejb.Remote;

/**
 * LocatingRemote is the remote interface
 *
 */
@Remote
public interface LocatingRemote {
	public Map locate(String myPC) throws ReusableComponentException;
}
