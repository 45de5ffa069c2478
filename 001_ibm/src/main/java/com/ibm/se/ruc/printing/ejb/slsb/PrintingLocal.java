package com.ibm.se.ruc.printing.ejb.slsb;

import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.sensorevent.model.ISensorEvent;

import java.util.Map;

import javax.ejb.Local;

/**
 * Local printing view. Every form returns the snapshot as an XML string.
 */
@Local
public interface PrintingLocal {

	/**
	 * 
	 * @param pSensorEvents
	 *            - the Event Model
	 * @return a String - the snapshot as XML
	 * @throws ReusableComponentException 
	 *             Something went wrong during process
	 */
	public String printEvent(SensorEvents pSensorEvents) throws ReusableComponentException;
	
	/**
	 * 
	 * @param pISensorEvent
	 *            expects Event Model
	 * @return a String - the snapshot as XML
	 * @exception ReusableComponentException -
	 *                Something went wrong during process
	 */
	public String printEvent(ISensorEvent pISensorEvent) throws ReusableComponentException;

	/**
	 * 
	 * @param pEventXML
	 *            expects Event Model
	 * @return a String - the snapshot as XML
	 * @exception ReusableComponentException -
	 *                Something went wrong during process
	 */
	public String print(String pEventXML) throws ReusableComponentException;

	/**
	 * 
	 * @param pPayload -
	 *            the Map payload
	 * @return a String - the snapshot as XML
	 * @throws ReusableComponentException -
	 *             Something went wrong during process
	 *  
	 */
	public String printMap(Map pPayload) throws ReusableComponentException;

	/**
	 * 
	 * @param pPayload -
	 *            the Map payload
	 * @param pEventType -
	 *            the event type
	 * @param pSourceId -
	 *            the source id
	 * @return a String - the snapshot as XML
	 * @exception ReusableComponentException -
	 *                Something went wrong during process
	 *  
	 */
	public String printMap(Map pPayload, String pEventType, String pSourceId) throws ReusableComponentException;

	
}
