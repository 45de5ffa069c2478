/*
 * Callback that receives each OrderValidationReport the manager sends out.
 */
package com.ibm.rfid.epcg.ale.client.validate.order;

public interface OrderValidationListener {
	void validated(OrderValidationReport orderValidationReport);
}
