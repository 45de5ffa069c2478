/*
 * Declares a java.rmi.Remote endpoint with two lookups, one returning an array of maps and one
 * returning a single map.
 */
package com.ibm.se.ruc.info.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.rmi.Remote;
import java.util.Map;

public interface InfoBean_SEI extends Remote {
	public Map[] getInfo(String eventXML) throws ReusableComponentException;
	public Map<String, Object> getMasterData(String masterDataFields, String masterDataKey) throws ReusableComponentException;

}
