/*
 * Creates validators and initial results for orders; the manager registers itself through
 * setOrderValidationManager.
 */
package com.ibm.rfid.epcg.ale.client.validate.order;

public interface OrderValidatorFactory {

	OrderResult createOrderResult(boolean validateQuantities, Order order);

	OrderValidator createValidator(AddOrderCommand addOrderCommand) throws Exception;

	void setOrderValidationManager(OrderValidationManager manager);
}
