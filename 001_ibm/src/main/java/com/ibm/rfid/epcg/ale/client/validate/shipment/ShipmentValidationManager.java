package com.ibm.rfid.epcg.ale.client.validate.shipment;

import com.ibm.rfid.epcg.ale.core.ale.ECReports;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Maintains a collection of {@link ShipmentValidator} instances, one for each
 * valid ID registered using {@link #execute(AddShipmentCommand)}. Call
 * {@link #validate(ECReports, boolean)} with appropriate <code>ECReports</code>
 * arguments to allow the associated <code>ShipmentValidator</code> instances
 * to validate contents.<p>
 * Create instances using {@link #newInstance(ShipmentValidatorFactory)} which
 * passes the new manager to the given <code>ShipmentValidatorFactory</code>
 * using its
 * {@link ShipmentValidatorFactory#setShipmentValidationManager(ShipmentValidationManager)}
 * method. The constructor is private.
 */
public class ShipmentValidationManager {
	/** ShipmentValidationListener instances added using addListener(). */
	private Set listeners;

	/**
	 * ShipmentValidator instances added using execute(), stored against the
	 * instances' package ids.
	 */
	private Map validators;

	/** Factory used to create new ShipmentValidator instances. */
	private ShipmentValidatorFactory factory;

	/**
	 * Creates a new <code>ShipmentValidationManager</code> instance using
	 * validators created by the given <code>ShipmentValidatorFactory</code>.
	 * The given factory's
	 * {@link ShipmentValidatorFactory#setShipmentValidationManager(ShipmentValidationManager)}
	 * method is called with the new instance as its argument.
	 * @param factory Validator factory to use for the constructor.
	 * @return The new <code>ShipmentValidationManager</code> instance
	 * created.
	 */
	public static ShipmentValidationManager newInstance(ShipmentValidatorFactory factory) {
		// The manager is fully constructed before the factory sees it, so the factory may keep and
		// use the reference at once.
		ShipmentValidationManager manager = new ShipmentValidationManager(factory);
		factory.setShipmentValidationManager(manager);
		return manager;
	}

	/**
	 * Creates a new <code>ShipmentValidationManager</code> instance using
	 * validators created by the given <code>ShipmentValidatorFactory</code>.
	 * @param factory Validator factory to use for the constructor.
	 */
	private ShipmentValidationManager(ShipmentValidatorFactory factory) {
		this.factory = factory;
		setListeners(new HashSet());
		setValidators(new HashMap());
	}

	/**
	 * Adds the specified listener. Subsequent calls to
	 * {@link #validate(ECReports, boolean)} result in calls to the listener's
	 * {@link ShipmentValidationListener#validated(ShipmentValidationReport)}
	 * method. The listener is ignored if it is currently registered.
	 * @param listener Listener to add.
	 */
	public void addListener(ShipmentValidationListener listener) {
		// Listener and validator sets are guarded by their own monitors, so registering a listener
		// never waits on validator creation.
		synchronized (listeners) {
			if (listeners.contains(listener)) return;
			listeners.add(listener);
		}
	}

	/**
	 * Adds a shipment validator for the data specified in the given
	 * <code>AddShipmentCommand</code> instance. The response carries the
	 * package id of the command's package level. If a validator is already
	 * registered for the id, or the validator cannot be created, that is
	 * reported too.
	 * @param addShipmentCommand Command containing the data for the newly-added
	 * validator.
	 * @return A response carrying the validator's package id, and possibly
	 * error information.
	 */
	public AddShipmentResponse execute(AddShipmentCommand addShipmentCommand) {
		PackageLevel packageLevel = addShipmentCommand.getPackageLevel();
		String id = packageLevel.getId();
		synchronized (validators) {
			// Duplicate ids are refused rather than replaced, so an existing validator is never
			// silently orphaned without terminate().
			if (validators.containsKey(id)) return new AddShipmentResponse(id, Constants.ShipmentAlreadyExistsError);
			ShipmentValidator validator;
			try {
				// Creation runs while holding the validators lock, so a concurrent add for the
				// same id cannot slip in between the check and the put; a slow factory blocks
				// every other lookup meanwhile.
				validator = factory.create(addShipmentCommand);
			} catch (Exception exception) {
				// Any failure from the factory is returned as an error response instead of
				// propagating, and nothing is stored for the id.
				return new AddShipmentResponse(
					id,
					Constants.AleDefinitionOrSubscriptionError,
					exception);
			}
			validators.put(id, validator);
		}
		return new AddShipmentResponse(id);
	}

	/**
	 * Removes a shipment validator registered for a given id.
	 * @param removeShipmentCommand Command containing the given id.
	 * @return A response containing the given id and possible error
	 * information.
	 */
	public RemoveShipmentResponse execute(RemoveShipmentCommand removeShipmentCommand) {
		String id = removeShipmentCommand.getId();
		ShipmentValidator validator;
		synchronized (validators) {
			// Only the map removal is locked; terminate() runs outside the lock so a slow
			// validator does not block validate() or other commands.
			validator = (ShipmentValidator)validators.remove(id);
		}
		// A null result means the id was never registered or was already removed.
		if (validator == null) return new RemoveShipmentResponse(id, Constants.ShipmentDoesNotExistError);
		validator.terminate();
		return new RemoveShipmentResponse(id);
	}

	/**
	 * Removes the specified listener. The listener is ignored if it is not
	 * currently registered.
	 * @param listener Listener to remove.
	 */
	public void removeListener(ShipmentValidationListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	/**
	 * Terminates all the validators. The {@link ShipmentValidator#terminate()}
	 * method is called on each and the validator is removed.
	 */
	public void terminateAll() {
		synchronized (validators) {
			// Removal goes through the iterator because removing through the map during iteration
			// would throw ConcurrentModificationException.
			for (Iterator iterator = validators.values().iterator(); iterator.hasNext();) {
				ShipmentValidator validator = (ShipmentValidator)iterator.next();
				validator.terminate();
				iterator.remove();
			}
		}
	}

	/**
	 * Validates the data in the given ALE reports using the validator
	 * associated with the reports' spec name. The resulting shipment
	 * validation report is passed to each listener's
	 * {@link ShipmentValidationListener#validated(ShipmentValidationReport)}
	 * method.
	 * @param reports Reports containing actual data to validate.
	 * @param unexpectedTagsAreRelevant <code>true</code> if tags not defined
	 * in the package levels are relevant to the validator, <code>false</code>
	 * otherwise.
	 */
	public void validate(ECReports reports, boolean unexpectedTagsAreRelevant) {
		ShipmentValidator validator;
		synchronized (validators) {
			// Reports are routed by spec name, so a validator's ECSpec must be defined under its
			// package id for its reports to reach it.
			validator = (ShipmentValidator)validators.get(reports.getSpecName());
		}
		// Reports for unregistered or already removed ids are dropped without notifying listeners.
		if (validator == null) return;
		// Validation runs outside both locks; the validator may be removed meanwhile and its last
		// report still delivered.
		Collection packageLevelResults = Utility.validate(validator.getPackageLevel(), reports, unexpectedTagsAreRelevant);
		ShipmentValidationReport report = new ShipmentValidationReport((PackageLevelResult[])packageLevelResults.toArray(new PackageLevelResult[packageLevelResults.size()]));
		// Listeners are called while holding the listener lock, so a listener that adds or removes
		// listeners from another thread waits until notification finishes.
		synchronized (listeners) {
			for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
				ShipmentValidationListener listener = (ShipmentValidationListener)iterator.next();
				listener.validated(report);
			}
		}
	}

	/**
	 * Sets the listener collection.
	 * @param listeners Set of ShipmentValidationListener instances to use in
	 * the new <code>ShipmentValidationManager</code> instance.
	 */
	private void setListeners(Set listeners) {
		this.listeners = listeners;
	}

	/**
	 * Sets the validator map to the given value.
	 * @param validators Map of ShipmentValidator instances to use in the new
	 * <code>ShipmentValidationManager</code> instance.
	 */
	private void setValidators(Map validators) {
		this.validators = validators;
	}
}
