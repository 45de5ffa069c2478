/*
 * Declares, as an EJB local business view, the order validation operations that callers in the
 * same application can invoke: adding an order, removing an item and removing an order. Its six
 * methods match OrderValidationRemote one for one.
 */
package com.ibm.se.ruc.ale.validation.order.slsb;

import com.ibm.rfid.epcg.ale.client.validate.order.AddOrderCommand;
import com.ibm.rfid.epcg.ale.client.validate.order.RemoveItemCommand;
import com.ibm.rfid.epcg.ale.client.validate.order.RemoveOrderCommand;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import javax.ejb.Local;

@Local
public interface OrderValidationLocal {

	void executeAddOrder(AddOrderCommand cmd) throws ReusableComponentException;
	
	/**
	 * Each command has a second overload that takes the same command plus a parsedTestUri string.
	 */
	void executeAddOrder(AddOrderCommand cmd, String parsedTestUri) throws ReusableComponentException;

	void executeRemoveItem(RemoveItemCommand cmd)throws ReusableComponentException;
	
	void executeRemoveItem(RemoveItemCommand cmd, String parsedTestUri)throws ReusableComponentException;
  	
	void executeRemoveOrder(RemoveOrderCommand cmd)throws ReusableComponentException;
	
	void executeRemoveOrder(RemoveOrderCommand cmd, String parsedTestUri)throws ReusableComponentException;
  	
}
