/*
 * Declares a java.rmi.Remote endpoint with one call, locate, which takes a single string and
 * returns one untyped Map.
 */
package com.ibm.se.ruc.locating.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.rmi.Remote;
import java.util.Map;

public interface LocatingBean_SEI extends Remote {
	public Map locate(String myPC) throws ReusableComponentException;
}
