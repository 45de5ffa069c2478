/*
 * Remote EJB view of order processing. It has the same methods as the local interface minus the
 * SensorEvents overloads, so remote callers send either an ISensorEvent or event XML for the event
 * steps.
 */
package com.ibm.se.ruc.orderprocessing.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.sensorevent.model.ISensorEvent;

import javax.ejb.Remote;

@Remote
public interface OrderProcessingRemote {
	public void startPickingEvent(ISensorEvent pISensorEvent) throws ReusableComponentException;
	public void startPicking(String pEventXML) throws ReusableComponentException;
	/**
	 * Pick list id comes first and aisle id second, whereas the SEI's startPickingList takes a
	 * start time before the pick list id, so the two entry points cannot be called with the same
	 * arguments.
	 */
	public void startPickingList(String pickListId, String aisleId) throws ReusableComponentException;
	public void pickEvent(ISensorEvent pISensorEvent) throws ReusableComponentException;
	public void pick(String pEventXML) throws ReusableComponentException;
	public void stopPickingEvent(ISensorEvent pISensorEvent) throws ReusableComponentException;
	public void stopPicking(String pickListId) throws ReusableComponentException;
	public void stopPickingList(String aisleID, String pickListId, String pickupInstructionsId) throws ReusableComponentException;
	public void packBox(String pickListId, String boxNumber, String weight) throws ReusableComponentException;
	public void publishPickPackReportEvent(ISensorEvent pISensorEvent) throws ReusableComponentException;
	public void publishPickPackReport(String pEventXML) throws ReusableComponentException;
	public String[] getBoxTypes(String pickListId) throws ReusableComponentException;
}
