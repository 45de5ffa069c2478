package com.ibm.se.ruc.validation.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import javax.ejb.Remote;

/**
 * Remote interface for Enterprise Bean: ValidationBean
 * 
 */
@Remote
public interface ValidationRemote {

	/**
	 * The method accepts a Sensor Event POJO and validates it.
	 * 
	 * @param event
	 * @return
	 */
	public boolean validateEvent(com.ibm.sensorevent.model.ISensorEvent event) throws ReusableComponentException;

	/**
	 * Validates a raw XML message string and returns the result as a boolean; the same contract as
	 * the local view.
	 */
	public boolean validate(java.lang.String xmlmsg)  throws ReusableComponentException;

	/**
	 * The method accepts input as a map and validates it.
	 * 
	 * @param input
	 * @return
	 * @throws ReusableComponentException
	 */
	public boolean validateMap(java.util.Map input) throws ReusableComponentException;

	/**
	 * The method accepts input as a map and validates it.
	 * 
	 * @param map
	 * @param namespace
	 * @param rootName
	 * @return
	 * @throws ReusableComponentException
	 */
	public boolean validateMap(java.util.Map map, java.lang.String namespace, java.lang.String rootName) throws ReusableComponentException;
}
