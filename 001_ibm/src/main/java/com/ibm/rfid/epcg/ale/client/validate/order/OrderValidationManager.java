/*
 * Tracks the orders under validation: each order id maps to its validator and to a running total
 * OrderResult, both held in maps guarded by the manager's own lock. Listeners sit in a set guarded
 * by a lock of their own. An order is added by execute(AddOrderCommand), reports arrive through
 * validate and are merged into the totals, and single tags can be removed. Removing an order
 * terminates its validator and sends its final totals to listeners. Create it through newInstance
 * so the factory gets a reference back to the manager.
 */
package com.ibm.rfid.epcg.ale.client.validate.order;

import com.ibm.rfid.epcg.ale.core.ale.ECReports;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class OrderValidationManager {

	/**
	 * The factory receives the manager before newInstance returns it.
	 */
	public static OrderValidationManager newInstance(OrderValidatorFactory factory) {
		OrderValidationManager manager = new OrderValidationManager(factory);
		factory.setOrderValidationManager(manager);
		return manager;
	}

	private final OrderValidatorFactory factory;

	private final Set listeners;
	private final Map orderResults;
	private final Map orderValidators;

	private OrderValidationManager(OrderValidatorFactory factory) {
		this.factory = factory;
		this.orderResults = new HashMap();
		this.orderValidators = new HashMap();
		this.listeners = new HashSet();
	}

	public void addListener(OrderValidationListener listener) {
		synchronized (listeners) {
			if (listeners.contains(listener)) {
				return;
			}
			listeners.add(listener);
		}
	}

	/**
	 * A known id returns an error without calling the factory. If the factory throws, the error
	 * response carries the exception and nothing is stored. A new order's totals start from
	 * createOrderResult with validateQuantities true.
	 */
	public AddOrderResponse execute(AddOrderCommand addOrderCommand) {

		Order order = addOrderCommand.getOrder();

		String orderId = order.getId();
		synchronized (this) {
			if (orderValidators.containsKey(orderId)) {
				return new AddOrderResponse(orderId, Constants.OrderAlreadyExistsError);
			}

			OrderValidator validator;
			try {
				validator = this.factory.createValidator(addOrderCommand);
			} catch (Exception exception) {
				return new AddOrderResponse(orderId, Constants.AleDefinitionOrSubscriptionError, exception);
			}

			orderValidators.put(orderId, validator);
			orderResults.put(orderId, this.factory.createOrderResult(true, order));
		}

		return new AddOrderResponse(orderId);
	}

	/**
	 * Replaces the order's totals with a copy lacking the tag; listeners are not told. An unknown
	 * order and a tag found nowhere each return their own error.
	 */
	public RemoveItemResponse execute(RemoveItemCommand command) {

		String id = command.getId();
		String tag = command.getTag();

		synchronized (this) {
			OrderResult previous = (OrderResult) orderResults.get(id);
			if (previous == null) {
				return new RemoveItemResponse(id, tag, Constants.OrderDoesNotExistError);
			}

			OrderResult current = previous.removeItem(tag);
			if (current == null) {
				return new RemoveItemResponse(id, tag, Constants.ItemDoesNotExistError);
			}

			orderResults.put(id, current);
		}

		return new RemoveItemResponse(id, tag);
	}

	/**
	 * Removing the validator first means an unknown id returns an error before anything is
	 * terminated. Listeners get the final totals while the manager lock is still held.
	 */
	public RemoveOrderResponse execute(RemoveOrderCommand removeOrderCommand) {

		String id = removeOrderCommand.getId();

		synchronized (this) {

			OrderValidator validator = (OrderValidator) orderValidators.remove(id);
			if (validator == null) {
				return new RemoveOrderResponse(id, Constants.OrderDoesNotExistError);
			}

			validator.terminate();

			OrderResult result = (OrderResult) orderResults.remove(id);
			notifyListeners(result);
		}

		return new RemoveOrderResponse(id);
	}

	public void removeListener(OrderValidationListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	/**
	 * Terminates and drops every validator through the iterator, then clears the totals; listeners
	 * are not notified.
	 */
	public void terminateAll() {
		synchronized (this) {
			for (Iterator i = this.orderValidators.values().iterator(); i.hasNext();) {
				OrderValidator orderValidator = (OrderValidator) i.next();
				orderValidator.terminate();
				i.remove();
			}
			orderResults.clear();
		}
	}

	/**
	 * Validators are keyed by order id, so a report is handled only when its spec name equals an
	 * order id; any other report is ignored.
	 */
	public void validate(ECReports reports) {

		synchronized (this) {

			// Find the order validator associated with the update
			OrderValidator validator = (OrderValidator) orderValidators.get(reports.getSpecName());
			if (validator == null) {
				return;
			}

			// Find the previous order result
			String orderId = validator.getOrder().getId();
			OrderResult previous = (OrderResult) orderResults.get(orderId);

			// Get the update result for the most recent update
			OrderResult current = Utility.validate(validator.getOrder(), reports, previous);

			// If there is no update result, return now
			if (current == null) {
				return;
			}

			// Create a totals order result
			previous = previous.merge(current);
			current.setValid(previous.isValid());
			orderResults.put(orderId, previous);

			notifyListeners(current);
		}
	}

	/**
	 * Listeners are called one at a time in set order while the listener lock is held; calls from
	 * validate and from removing an order also hold the manager lock.
	 */
	private void notifyListeners(OrderResult result) {

		OrderValidationReport report = new OrderValidationReport(result);
		synchronized (listeners) {
			for (Iterator i = listeners.iterator(); i.hasNext();) {
				OrderValidationListener listener = (OrderValidationListener) i.next();
				listener.validated(report);
			}
		}
	}

}
