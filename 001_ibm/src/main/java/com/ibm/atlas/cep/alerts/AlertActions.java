/*
 * Holds three alert-action switches (log, display, customize) and converts them to and from one
 * integer bit mask, stored as a decimal string under the alertActions key. The map constructor
 * decodes the mask, and toString re-encodes it for toHashMap and toList.
 */
package com.ibm.atlas.cep.alerts;

import com.ibm.rfid.premises.rules.RuleParameter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * Object representation of rule alerts actions in RFID Atlas.
 * 
 *
 */
public class AlertActions {

    /**
     * The bit values are distinct powers of two, so a mask of 5 means log plus customize.
     */
    final public static int LOG_ALERT = 0x1;

    final public static int DISPLAY_ALERT = 0x2;

    final public static int CUSTOMIZE_ALERT = 0x4;

    final public static String ALERT_ACTIONS_KEY = "alertActions"; //$NON-NLS-1$

    /**
     * Logging is on by default; only a present mask without bit 1 turns it off.
     */
    private boolean logAlert = true;

    private boolean displayAlert = false;
    
    private boolean customizeAlert = false;

    public AlertActions() {

    }

    /**
     * Construct an alert object from a mapped alert representation.
     * 
     * @param parameters
     */
    public AlertActions(HashMap parameters) {
        // A missing key leaves the defaults untouched; a non-numeric value makes parseInt throw
        // NumberFormatException.
        String alerts = (String) parameters.get(ALERT_ACTIONS_KEY);

        if (alerts != null) {
            int iAlerts = Integer.parseInt(alerts);

            // Only the log flag is cleared when its bit is absent; the other two start false, so
            // "2" gives log false, display true, customize false.
            if ((iAlerts & LOG_ALERT) != 0) {
                logAlert = true;
            } else {
                logAlert = false;
            }
            if ((iAlerts & DISPLAY_ALERT) != 0) {
                displayAlert = true;
            }
            if ((iAlerts & CUSTOMIZE_ALERT) != 0) {
                customizeAlert = true;
            }
        }

    }

    public boolean isDisplayAlert() {
        return displayAlert;
    }

    public void setDisplayAlert(boolean displayAlert) {
        this.displayAlert = displayAlert;
    }

    public boolean isLogAlert() {
        return logAlert;
    }

    public void setLogAlert(boolean logAlert) {
        this.logAlert = logAlert;
    }

    public boolean isCustomizeAlert() {
        return customizeAlert;
    }

    public void setCustomizeAlert(boolean customizeAlert) {
        this.customizeAlert = customizeAlert;
    }

    @Override
    public String toString() {
        int alerts = 0;

        // Adding distinct bits equals OR-ing them: log plus display gives 1 + 2 = 3.
        if (logAlert)
            alerts += LOG_ALERT;
        if (displayAlert)
            alerts += DISPLAY_ALERT;
        if (customizeAlert)
            alerts += CUSTOMIZE_ALERT;

        return String.valueOf(alerts);
    }

    public HashMap toHashMap() {
        HashMap alerts = new HashMap();

        alerts.put(ALERT_ACTIONS_KEY, toString());

        return alerts;
    }

    public ArrayList toList() {
        ArrayList alerts = new ArrayList();
        RuleParameter ruleParameter = new RuleParameter();

        // Adding the alert actions bit mask
        ruleParameter.setName(ALERT_ACTIONS_KEY);
        ruleParameter.setType("Integer"); //$NON-NLS-1$
        ruleParameter.setValue(toString());
        alerts.add(ruleParameter);

        return alerts;
    }

}
