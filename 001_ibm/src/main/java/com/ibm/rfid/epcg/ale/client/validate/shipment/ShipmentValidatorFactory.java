package com.ibm.rfid.epcg.ale.client.validate.shipment;

/**
 * A simple interface for validator factories. Instances returned by
 * {@link #create(AddShipmentCommand)} are used by a
 * {@link ShipmentValidationManager}.
 */
public interface ShipmentValidatorFactory {
	/**
	 * Creates a <code>ShipmentValidator</code> instance for the shipment
	 * contents specified by {@link AddShipmentCommand#getPackageLevel()} in the
	 * given command instance.
	 * @param command Command carrying information for the new
	 * <code>ShipmentValidator</code> instance.
	 * @return <code>ShipmentValidator</code> instance.
	 * @throws Exception Failed to create the new validator.
	 */
	ShipmentValidator create(AddShipmentCommand command) throws Exception;

	/**
	 * Called by {@link ShipmentValidationManager#newInstance(ShipmentValidatorFactory)}
	 * when a <code>ShipmentValidationManager</code> instance is created with
	 * this instance as its validator factory.
	 * @param manager New manager using the validators.
	 */
	void setShipmentValidationManager(ShipmentValidationManager manager);
}
