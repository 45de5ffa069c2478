/*
 * Declares, as an EJB remote business view, the same six order validation methods as
 * OrderValidationLocal, so clients outside the local container can issue add-order, remove-item
 * and remove-order commands.
 */
package com.ibm.se.ruc.ale.validation.order.slsb;

import com.ibm.rfid.epcg.ale.client.validate.order.AddOrderCommand;
import com.ibm.rfid.epcg.ale.client.validate.order.RemoveItemCommand;
import com.ibm.rfid.epcg.ale.client.validate.order.RemoveOrderCommand;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import javax.ejb.Remote;

@Remote
public interface OrderValidationRemote {

	/**
	 * Each method reports failure as ReusableComponentException, the only exception declared in
	 * these signatures.
	 */
	void executeAddOrder(AddOrderCommand cmd) throws ReusableComponentException;
	
	void executeAddOrder(AddOrderCommand cmd, String parsedTestUri) throws ReusableComponentException;

	void executeRemoveItem(RemoveItemCommand cmd)throws ReusableComponentException;
	
	void executeRemoveItem(RemoveItemCommand cmd, String parsedTestUri)throws ReusableComponentException;
  	
	void executeRemoveOrder(RemoveOrderCommand cmd)throws ReusableComponentException;
	
	void executeRemoveOrder(RemoveOrderCommand cmd, String parsedTestUri)throws ReusableComponentException;
  	
}
