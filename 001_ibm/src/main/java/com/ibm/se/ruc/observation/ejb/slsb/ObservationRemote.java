/*
 * Remote EJB view of the observation operations; it matches the local interface except that it
 * lacks the SensorEvents overload, so remote callers pass an ISensorEvent, an XML string or a Map.
 */
package com.ibm.se.ruc.observation.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.sensorevent.model.ISensorEvent;

import java.util.Map;

import javax.ejb.Remote;

@Remote
public interface ObservationRemote {
	public void observeEvent(ISensorEvent pISensorEvent) throws ReusableComponentException;

	public void observe(String pEventXML) throws ReusableComponentException;

	public void observeMap(Map pPayload) throws ReusableComponentException;

	public void observeMap(Map pPayload, String pEventType, String pSourceId) throws ReusableComponentException;
}
