package com.ibm.se.ruc.observation.ejb.slsb;

import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.sensorevent.model.ISensorEvent;

import java.util.Map;

import javax.ejb.Local;

/**
 * Local business view, usable only by callers in the same application. Every method reports
 * failure as ReusableComponentException.
 */
@Local
public interface ObservationLocal {

	/**
	 * Observes the given sensor event
	 * 
	 * @param pISensorEvent - expects Event Model
	 * @throws ReusableComponentException
	 *             Something went wrong during process or in called methods
	 * 
	 */
	public void observeEvent(ISensorEvent pISensorEvent) throws ReusableComponentException;

	/**
	 * Observes the given sensor event
	 * 
	 * @param pEventXML - expects Event Model
	 * @throws ReusableComponentException
	 *             Something went wrong during process or in called methods
	 * 
	 */
	public void observe(String pEventXML) throws ReusableComponentException;

	/**
	 * Observes the given sensor event
	 * 
	 * @param pPayload - the Map payload
	 * @throws ReusableComponentException
	 *             Something went wrong during process or in called methods
	 * 
	 */
	public void observeMap(Map pPayload) throws ReusableComponentException;

	/**
	 * Observes the given sensor event
	 * 
	 * @param pPayload -
	 *            the Map payload
	 * @param pEventType -
	 *            the event type
	 * @param pSourceId -
	 *            the source id
	 * @throws ReusableComponentException
	 *             Something went wrong during process or in called methods
	 * 
	 */
	public void observeMap(Map pPayload, String pEventType, String pSourceId) throws ReusableComponentException;

	/**
	 * Observes the given sensor event
	 * 
	 * @param pEvent -
	 *            the event
	 * @throws ReusableComponentException
	 *             Something went wrong during process or in called methods
	 * 
	 */
	public void observeEvent(SensorEvents pEvent) throws ReusableComponentException;

}
