package com.ibm.se.ruc.validation.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import javax.ejb.Local;

/**
 * Component Interface for Enterprise Bean: ValidationBean
 * 
 */
@Local
public interface ValidationLocal {

	/**
	 * The method accepts Sensor Events and validates them.
	 * 
	 * @param sensorEvents
	 * @return
	 */
	public boolean validateEvent(com.ibm.se.mdl.sdo.SensorEvents sensorEvents)  throws ReusableComponentException;

	/**
	 * The method accepts a Sensor Event POJO and validates it.
	 * 
	 * @param event
	 * @return
	 */
	public boolean validateEvent(com.ibm.sensorevent.model.ISensorEvent event)  throws ReusableComponentException;



	/**
	 * Validates a raw XML message string and returns the result as a boolean.
	 */
	public boolean validate(String xmlmsg) throws ReusableComponentException;

	/**
	 * The method accepts input as a map and validates it.
	 * 
	 * @param input
	 * @return
	 * @throws ReusableComponentException
	 */
	public boolean validateMap(java.util.Map input)  throws ReusableComponentException;

	/**
	 * The method accepts input as a map and validates it.
	 * 
	 * @param input
	 * @param namespace
	 * @param rootName
	 * @return
	 * @throws ReusableComponentException
	 */
	public boolean validateMap(java.util.Map input, java.lang.String namespace, java.lang.String rootName)  throws ReusableComponentException;
}
