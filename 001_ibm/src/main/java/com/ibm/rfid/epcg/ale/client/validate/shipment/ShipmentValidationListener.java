package com.ibm.rfid.epcg.ale.client.validate.shipment;

/**
 * Interested parties implement this interface to be notified of shipment validation.
 */
public interface ShipmentValidationListener {

    // Public Methods.
    /**
     * Notifies this listener the specified report is available.
     * @param validationReport The new shipment validation report.
     */
    public void validated(ShipmentValidationReport validationReport);
}
