/*
 * Declares, as an EJB remote business view, the same four shipment validation methods as
 * ShipmentValidationLocal, each throwing ReusableComponentException.
 */
package com.ibm.se.ruc.ale.validation.shipment.slsb;

import com.ibm.rfid.epcg.ale.client.validate.shipment.AddShipmentCommand;
import com.ibm.rfid.epcg.ale.client.validate.shipment.RemoveShipmentCommand;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import javax.ejb.Remote;

@Remote
public interface ShipmentValidationRemote {

	void executeAddShipment(AddShipmentCommand cmd) throws ReusableComponentException;
	
	void executeAddShipment(AddShipmentCommand cmd, String parsedTestUri) throws ReusableComponentException;

	/**
	 * The remove-shipment pair follows the same one- and two-argument pattern as add-shipment.
	 */
	void executeRemoveShipment(RemoveShipmentCommand cmd)throws ReusableComponentException;
	
	void executeRemoveShipment(RemoveShipmentCommand cmd, String parsedTestUri)throws ReusableComponentException;
  	
}
