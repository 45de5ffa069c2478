/*
 * Local EJB view of order processing, covering picking start, single picks, picking stop, box
 * packing, report publishing and box-type lookup. Each event step (start picking, pick, stop
 * picking, publish report) is offered three ways: as an ISensorEvent, as a SensorEvents object or
 * as an event XML string. packBox, getBoxTypes and the pick-list methods take plain String ids
 * instead.
 */
package com.ibm.se.ruc.orderprocessing.ejb.slsb;

import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.sensorevent.model.ISensorEvent;

import javax.ejb.Local;

@Local
public interface OrderProcessingLocal {
	public void startPickingEvent(ISensorEvent pISensorEvent) throws ReusableComponentException;
	public void startPickingEvent(SensorEvents pSensorEvents) throws ReusableComponentException;
	public void startPicking(String pEventXML) throws ReusableComponentException;
	public void startPickingList(String pickListId, String aisleId) throws ReusableComponentException;
	public void pickEvent(ISensorEvent pISensorEvent) throws ReusableComponentException;
	public void pickEvent(SensorEvents pSensorEvents) throws ReusableComponentException;
	public void pick(String pEventXML) throws ReusableComponentException;
	public void stopPickingEvent(ISensorEvent pISensorEvent) throws ReusableComponentException;
	public void stopPickingEvent(SensorEvents pSensorEvents) throws ReusableComponentException;
	public void stopPicking(String pickListId) throws ReusableComponentException;
	/**
	 * Takes the aisle id first, then the pick list id, then the pickup instructions id; all three
	 * are Strings, so swapping them is not caught at compile time.
	 */
	public void stopPickingList(String aisleID, String pickListId, String pickupInstructionsId) throws ReusableComponentException;
	public void packBox(String pickListId, String boxNumber, String weight) throws ReusableComponentException;
	public void publishPickPackReportEvent(ISensorEvent pISensorEvent) throws ReusableComponentException;
	public void publishPickPackReportEvent(SensorEvents pSensorEvents) throws ReusableComponentException;
	public void publishPickPackReport(String pEventXML) throws ReusableComponentException;
	public String[] getBoxTypes(String pickListId) throws ReusableComponentException;
}
