/*
 * Holds one telemetry payload as nine flat attributes, eight strings plus a blink time typed as a
 * plain Object, on top of the common payload superclass. Each setter stores the value and, when
 * eNotificationRequired reports listeners, fires a SET notification carrying its feature ID, 0 to
 * 8. eGet, eSet, eUnset and eIsSet switch on those same IDs and pass any other ID to
 * PayloadSuperTypeImpl, so a feature's ID must agree between its setter and all four switches.
 */
package com.ibm.rfid.premises.adapter.report.schema.impl;

import com.ibm.rfid.premises.adapter.report.schema.SchemaPackage;
import com.ibm.rfid.premises.adapter.report.schema.TelemetryPayload;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class TelemetryPayloadImpl extends PayloadSuperTypeImpl implements TelemetryPayload
{
    static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Vendor\r\n";
    private static final long serialVersionUID = 1L;

    /**
     * Every default in this class is null, so each attribute counts as set exactly when its field
     * is non-null, and eUnset returns it to null.
     */
    protected static final String DEVICE_ID_EDEFAULT = null;

    protected String deviceId = DEVICE_ID_EDEFAULT;

    /**
     * The blink time is an untyped Object: eSet stores whatever it receives without a cast, and
     * toString prints it through its own toString, or as null.
     */
    protected static final Object RTLS_BLINKTIME_EDEFAULT = null;

    protected Object rtlsBlinktime = RTLS_BLINKTIME_EDEFAULT;

    protected static final String CONTROLLER_ID_EDEFAULT = null;

    protected String controllerId = CONTROLLER_ID_EDEFAULT;

    protected static final String DEVICE_MODEL_EDEFAULT = null;

    protected String deviceModel = DEVICE_MODEL_EDEFAULT;

    protected static final String RESOURCE_TYPE_EDEFAULT = null;

    protected String resourceType = RESOURCE_TYPE_EDEFAULT;

    protected static final String READER_ID_EDEFAULT = null;

    protected String readerId = READER_ID_EDEFAULT;

    protected static final String GENERAL_EDEFAULT = null;

    protected String general = GENERAL_EDEFAULT;

    protected static final String STATES_EDEFAULT = null;

    protected String states = STATES_EDEFAULT;

    protected static final String VENDOR_SECTION_EDEFAULT = null;

    protected String vendorSection = VENDOR_SECTION_EDEFAULT;

    /**
     * Protected, so instances come from SchemaFactoryImpl.createTelemetryPayload or from
     * subclasses.
     */
    protected TelemetryPayloadImpl() {
        super();
    }

    /**
     * Names TELEMETRY_PAYLOAD as the metaclass the reflective machinery uses for this object.
     */
    protected EClass eStaticClass() {
        return SchemaPackage.Literals.TELEMETRY_PAYLOAD;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * No equality check: a notification goes out even when the new ID equals the old one, and its
     * feature ID 0 must match case 0 in the reflective switches.
     */
    public void setDeviceId(String newDeviceId) {
        String oldDeviceId = deviceId;
        deviceId = newDeviceId;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDeviceId, deviceId));
    }

    public Object getRtlsBlinktime() {
        return rtlsBlinktime;
    }

    /**
     * Keeps the caller's object reference itself, so later changes inside a mutable object raise
     * no notification; feature ID 1.
     */
    public void setRtlsBlinktime(Object newRtlsBlinktime) {
        Object oldRtlsBlinktime = rtlsBlinktime;
        rtlsBlinktime = newRtlsBlinktime;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldRtlsBlinktime, rtlsBlinktime));
    }

    public String getControllerId() {
        return controllerId;
    }

    /**
     * Feature ID 2, matching case 2 of eGet, eSet, eUnset and eIsSet.
     */
    public void setControllerId(String newControllerId) {
        String oldControllerId = controllerId;
        controllerId = newControllerId;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldControllerId, controllerId));
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String newDeviceModel) {
        String oldDeviceModel = deviceModel;
        deviceModel = newDeviceModel;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldDeviceModel, deviceModel));
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String newResourceType) {
        String oldResourceType = resourceType;
        resourceType = newResourceType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldResourceType, resourceType));
    }

    public String getReaderId() {
        return readerId;
    }

    /**
     * Feature ID 5; setting null is allowed and makes eIsSet(5) false.
     */
    public void setReaderId(String newReaderId) {
        String oldReaderId = readerId;
        readerId = newReaderId;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldReaderId, readerId));
    }

    public String getGeneral() {
        return general;
    }

    public void setGeneral(String newGeneral) {
        String oldGeneral = general;
        general = newGeneral;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldGeneral, general));
    }

    public String getStates() {
        return states;
    }

    /**
     * Feature ID 7; like the other string attributes, the text is stored as given with no parsing
     * or check.
     */
    public void setStates(String newStates) {
        String oldStates = states;
        states = newStates;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldStates, states));
    }

    public String getVendorSection() {
        return vendorSection;
    }

    /**
     * Feature ID 8 is the last handled here; an attribute added to this class needs its own ID and
     * a case in each reflective switch and in toString.
     */
    public void setVendorSection(String newVendorSection) {
        String oldVendorSection = vendorSection;
        vendorSection = newVendorSection;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 8, oldVendorSection, vendorSection));
    }

    /**
     * The resolve and coreType flags play no part for these nine IDs, since all are plain
     * attributes with nothing to resolve; for example eGet(5, true, false) returns readerId.
     */
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 0:
                return getDeviceId();
            case 1:
                return getRtlsBlinktime();
            case 2:
                return getControllerId();
            case 3:
                return getDeviceModel();
            case 4:
                return getResourceType();
            case 5:
                return getReaderId();
            case 6:
                return getGeneral();
            case 7:
                return getStates();
            case 8:
                return getVendorSection();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * String features are cast, so a non-String value throws ClassCastException before the field
     * changes; case 1 takes any object uncast.
     */
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 0:
                setDeviceId((String)newValue);
                return;
            case 1:
                setRtlsBlinktime(newValue);
                return;
            case 2:
                setControllerId((String)newValue);
                return;
            case 3:
                setDeviceModel((String)newValue);
                return;
            case 4:
                setResourceType((String)newValue);
                return;
            case 5:
                setReaderId((String)newValue);
                return;
            case 6:
                setGeneral((String)newValue);
                return;
            case 7:
                setStates((String)newValue);
                return;
            case 8:
                setVendorSection((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * Unsetting goes through the regular setters with the null defaults, so listeners see a SET
     * notification, not a separate unset event.
     */
    public void eUnset(int featureID) {
        switch (featureID) {
            case 0:
                setDeviceId(DEVICE_ID_EDEFAULT);
                return;
            case 1:
                setRtlsBlinktime(RTLS_BLINKTIME_EDEFAULT);
                return;
            case 2:
                setControllerId(CONTROLLER_ID_EDEFAULT);
                return;
            case 3:
                setDeviceModel(DEVICE_MODEL_EDEFAULT);
                return;
            case 4:
                setResourceType(RESOURCE_TYPE_EDEFAULT);
                return;
            case 5:
                setReaderId(READER_ID_EDEFAULT);
                return;
            case 6:
                setGeneral(GENERAL_EDEFAULT);
                return;
            case 7:
                setStates(STATES_EDEFAULT);
                return;
            case 8:
                setVendorSection(VENDOR_SECTION_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    /**
     * Each case uses the general default comparison; with all defaults null it reduces to a
     * non-null check. For example, after setReaderId("R1"), eIsSet(5) is true, and after eUnset(5)
     * it is false again.
     */
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 0:
                return DEVICE_ID_EDEFAULT == null ? deviceId != null : !DEVICE_ID_EDEFAULT.equals(deviceId);
            case 1:
                return RTLS_BLINKTIME_EDEFAULT == null ? rtlsBlinktime != null : !RTLS_BLINKTIME_EDEFAULT.equals(rtlsBlinktime);
            case 2:
                return CONTROLLER_ID_EDEFAULT == null ? controllerId != null : !CONTROLLER_ID_EDEFAULT.equals(controllerId);
            case 3:
                return DEVICE_MODEL_EDEFAULT == null ? deviceModel != null : !DEVICE_MODEL_EDEFAULT.equals(deviceModel);
            case 4:
                return RESOURCE_TYPE_EDEFAULT == null ? resourceType != null : !RESOURCE_TYPE_EDEFAULT.equals(resourceType);
            case 5:
                return READER_ID_EDEFAULT == null ? readerId != null : !READER_ID_EDEFAULT.equals(readerId);
            case 6:
                return GENERAL_EDEFAULT == null ? general != null : !GENERAL_EDEFAULT.equals(general);
            case 7:
                return STATES_EDEFAULT == null ? states != null : !STATES_EDEFAULT.equals(states);
            case 8:
                return VENDOR_SECTION_EDEFAULT == null ? vendorSection != null : !VENDOR_SECTION_EDEFAULT.equals(vendorSection);
        }
        return super.eIsSet(featureID);
    }

    /**
     * Proxies print only the superclass form. Otherwise the superclass text is followed by all
     * nine fields in declaration order, with a null field shown as the word null.
     */
    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (deviceId: ");
        result.append(deviceId);
        result.append(", rtlsBlinktime: ");
        result.append(rtlsBlinktime);
        result.append(", controllerId: ");
        result.append(controllerId);
        result.append(", deviceModel: ");
        result.append(deviceModel);
        result.append(", resourceType: ");
        result.append(resourceType);
        result.append(", readerId: ");
        result.append(readerId);
        result.append(", general: ");
        result.append(general);
        result.append(", states: ");
        result.append(states);
        result.append(", vendorSection: ");
        result.append(vendorSection);
        result.append(')');
        return result.toString();
    }

}
