package com.ibm.rfid.epcg.ale.client.validate.shipment;

/**
 * Describes a simple interface for validating data received from a reading
 * application and reported by the Application Layer Event (ALE) read tier.
 */
public interface ShipmentValidator {
	/**
	 * Returns the top-level package level expected by the validator.
	 * @return The top-level package level expected by the validator.
	 */
	PackageLevel getPackageLevel();

	/**
	 * Terminates the validator.
	 */
	void terminate();
}
