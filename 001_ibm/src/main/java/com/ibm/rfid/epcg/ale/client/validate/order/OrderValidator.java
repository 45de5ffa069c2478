/*
 * A validator bound to one order that can be stopped with terminate.
 */
package com.ibm.rfid.epcg.ale.client.validate.order;

public interface OrderValidator {

	Order getOrder();

	void terminate();

}
