package com.ibm.se.ruc.locating.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.util.Map;

import javax.ejb.Local;

/**
 * LocatingLocal is a local interface for EJB clients (any local client in one VM)
 * Supported protocols: Local
 *
 */
@Local
public interface LocatingLocal {
	/**
	 * Same signature as the remote and SEI views, so callers can switch views without changing
	 * arguments.
	 */
	public Map locate(String myPC) throws ReusableComponentException;
}
