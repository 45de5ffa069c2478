/*
 * Models an event envelope holding a header object, a payload metadata string and a payload
 * object, as an EMF data object whose changes raise notifications. Header and payload, feature IDs
 * 0 and 2, are attached as contained children: the public setters detach the old child and attach
 * the new one through eInverseRemove and eInverseAdd with IDs -1 and -3, that is -1 minus the
 * feature ID, then update the field through the basicSet methods and dispatch the collected
 * notifications together. eGet, eSet, eUnset and eIsSet route IDs 0 to 2 to these accessors and
 * hand other IDs to EDataObjectImpl.
 */
package com.ibm.rfid.premises.adapter.report.schema.impl;

import com.ibm.rfid.premises.adapter.report.schema.PayloadSuperType;
import com.ibm.rfid.premises.adapter.report.schema.ReportEventHeader;
import com.ibm.rfid.premises.adapter.report.schema.SchemaPackage;
import com.ibm.rfid.premises.adapter.report.schema.SensorEventEnvelope;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.sdo.impl.EDataObjectImpl;

public class SensorEventEnvelopeImpl extends EDataObjectImpl implements SensorEventEnvelope
{
    static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Vendor\r\n";
    private static final long serialVersionUID = 1L;

    /**
     * Contained header, null until set; eIsSet reports feature 0 as set exactly when this is
     * non-null.
     */
    protected ReportEventHeader header = null;

    /**
     * With a null default, feature 1 counts as set whenever payloadMetadata is non-null, and
     * eUnset writes null back.
     */
    protected static final String PAYLOAD_METADATA_EDEFAULT = null;

    protected String payloadMetadata = PAYLOAD_METADATA_EDEFAULT;

    /**
     * Typed as the payload supertype, so any of its subclasses, such as TelemetryPayloadImpl, can
     * be held here.
     */
    protected PayloadSuperType payload = null;

    protected SensorEventEnvelopeImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return SchemaPackage.Literals.SENSOR_EVENT_ENVELOPE;
    }

    public ReportEventHeader getHeader() {
        return header;
    }

    /**
     * Swaps the field without touching the child's container link and appends a SET notification
     * to msgs, or starts the chain when msgs is null; the caller must dispatch the returned chain.
     */
    public NotificationChain basicSetHeader(ReportEventHeader newHeader, NotificationChain msgs) {
        ReportEventHeader oldHeader = header;
        header = newHeader;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldHeader, newHeader);
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }

    /**
     * The old header is detached before the new one is attached, the field changes last, and one
     * dispatch sends every queued notification. Passing the current header again skips the inverse
     * calls but still fires a SET whose old and new values are equal.
     */
    public void setHeader(ReportEventHeader newHeader) {
        if (newHeader != header) {
            NotificationChain msgs = null;
            if (header != null)
                msgs = ((InternalEObject)header).eInverseRemove(this, -1, null, msgs);
            if (newHeader != null)
                msgs = ((InternalEObject)newHeader).eInverseAdd(this, -1, null, msgs);
            msgs = basicSetHeader(newHeader, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, newHeader, newHeader));
    }

    public String getPayloadMetadata() {
        return payloadMetadata;
    }

    /**
     * A plain attribute with no inverse; the notification fires even when the new text equals the
     * old.
     */
    public void setPayloadMetadata(String newPayloadMetadata) {
        String oldPayloadMetadata = payloadMetadata;
        payloadMetadata = newPayloadMetadata;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldPayloadMetadata, payloadMetadata));
    }

    public PayloadSuperType getPayload() {
        return payload;
    }

    public NotificationChain basicSetPayload(PayloadSuperType newPayload, NotificationChain msgs) {
        PayloadSuperType oldPayload = payload;
        payload = newPayload;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldPayload, newPayload);
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Same steps as setHeader, with -3 being -1 minus feature ID 2.
     */
    public void setPayload(PayloadSuperType newPayload) {
        if (newPayload != payload) {
            NotificationChain msgs = null;
            if (payload != null)
                msgs = ((InternalEObject)payload).eInverseRemove(this, -3, null, msgs);
            if (newPayload != null)
                msgs = ((InternalEObject)newPayload).eInverseAdd(this, -3, null, msgs);
            msgs = basicSetPayload(newPayload, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, newPayload, newPayload));
    }

    /**
     * Runs when the header or payload is detached from this envelope from the child's side; it
     * clears only the local field through basicSet, so no inverse call goes back to the child.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case 0:
                return basicSetHeader(null, msgs);
            case 2:
                return basicSetPayload(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 0:
                return getHeader();
            case 1:
                return getPayloadMetadata();
            case 2:
                return getPayload();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * Casts per feature, so a value of the wrong type throws ClassCastException before any field
     * changes.
     */
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 0:
                setHeader((ReportEventHeader)newValue);
                return;
            case 1:
                setPayloadMetadata((String)newValue);
                return;
            case 2:
                setPayload((PayloadSuperType)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * Unsetting a child uses the normal setter with null, so the old header or payload is detached
     * and listeners get a SET notification.
     */
    public void eUnset(int featureID) {
        switch (featureID) {
            case 0:
                setHeader((ReportEventHeader)null);
                return;
            case 1:
                setPayloadMetadata(PAYLOAD_METADATA_EDEFAULT);
                return;
            case 2:
                setPayload((PayloadSuperType)null);
                return;
        }
        super.eUnset(featureID);
    }

    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 0:
                return header != null;
            case 1:
                return PAYLOAD_METADATA_EDEFAULT == null ? payloadMetadata != null : !PAYLOAD_METADATA_EDEFAULT.equals(payloadMetadata);
            case 2:
                return payload != null;
        }
        return super.eIsSet(featureID);
    }

    /**
     * Only payloadMetadata is appended; the header and payload objects are not printed.
     */
    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (payloadMetadata: ");
        result.append(payloadMetadata);
        result.append(')');
        return result.toString();
    }

}
