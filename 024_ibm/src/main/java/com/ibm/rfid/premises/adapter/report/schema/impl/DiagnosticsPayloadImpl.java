package com.ibm.rfid.premises.adapter.report.schema.impl;

import com.ibm.rfid.premises.adapter.report.schema.DiagnosticsPayload;
import com.ibm.rfid.premises.adapter.report.schema.SchemaPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * This class represents a wrapper for the payload data that is read from a
 * sensor device.
 * <!-- begin-user-doc --> <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.DiagnosticsPayloadImpl#getTagId
 * <em>Tag Id</em>}</li>
 * <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.DiagnosticsPayloadImpl#getRtlsBlinktime
 * <em>Rtls Blinktime</em>}</li>
 * <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.DiagnosticsPayloadImpl#getReaderId
 * <em>Reader Id</em>}</li>
 * <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.DiagnosticsPayloadImpl#getSeverity
 * <em>Severity</em>}</li>
 * <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.DiagnosticsPayloadImpl#getComponent
 * <em>Component</em>}</li>
 * <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.DiagnosticsPayloadImpl#getErrorId
 * <em>Error Id</em>}</li>
 * <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.DiagnosticsPayloadImpl#getErrorDescription
 * <em>Error Description</em>}</li>
 * <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.DiagnosticsPayloadImpl#getControllerId
 * <em>Controller Id</em>}</li>
 * <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.DiagnosticsPayloadImpl#getVendorSection
 * <em>Vendor Section</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class DiagnosticsPayloadImpl extends PayloadSuperTypeImpl implements
        DiagnosticsPayload {

    /**
	 * The copyright statement
	 */
	static final String cpr = "Licensed Materials - Property of Sample Vendor\r\n\r\n(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nSample Vendor\r\n";

	private static final long serialVersionUID = 1L;
    /**
     * The default value of the '{@link #getTagId() <em>Tag Id</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getTagId()
     * @generated
     * @ordered
     */
    protected static final String TAG_ID_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getTagId() <em>Tag Id</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getTagId()
     * @generated
     * @ordered
     */
    protected String tagId = TAG_ID_EDEFAULT;

    /**
     * The default value of the '{@link #getRtlsBlinktime()
     * <em>Rtls Blinktime</em>}' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @see #getRtlsBlinktime()
     * @generated
     * @ordered
     */
    protected static final Object RTLS_BLINKTIME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getRtlsBlinktime()
     * <em>Rtls Blinktime</em>}' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @see #getRtlsBlinktime()
     * @generated
     * @ordered
     */
    protected Object rtlsBlinktime = RTLS_BLINKTIME_EDEFAULT;

    /**
     * The default value of the '{@link #getReaderId() <em>Reader Id</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getReaderId()
     * @generated
     * @ordered
     */
    protected static final String READER_ID_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getReaderId() <em>Reader Id</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getReaderId()
     * @generated
     * @ordered
     */
    protected String readerId = READER_ID_EDEFAULT;

    /**
     * The default value of the '{@link #getSeverity() <em>Severity</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getSeverity()
     * @generated
     * @ordered
     */
    protected static final int SEVERITY_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getSeverity() <em>Severity</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getSeverity()
     * @generated
     * @ordered
     */
    protected int severity = SEVERITY_EDEFAULT;

    /**
     * This is true if the Severity attribute has been set. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    protected boolean severityESet = false;

    /**
     * The default value of the '{@link #getComponent() <em>Component</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getComponent()
     * @generated
     * @ordered
     */
    protected static final String COMPONENT_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getComponent() <em>Component</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getComponent()
     * @generated
     * @ordered
     */
    protected String component = COMPONENT_EDEFAULT;

    /**
     * The default value of the '{@link #getErrorId() <em>Error Id</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getErrorId()
     * @generated
     * @ordered
     */
    protected static final String ERROR_ID_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getErrorId() <em>Error Id</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getErrorId()
     * @generated
     * @ordered
     */
    protected String errorId = ERROR_ID_EDEFAULT;

    /**
     * The default value of the '{@link #getErrorDescription()
     * <em>Error Description</em>}' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @see #getErrorDescription()
     * @generated
     * @ordered
     */
    protected static final String ERROR_DESCRIPTION_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getErrorDescription()
     * <em>Error Description</em>}' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @see #getErrorDescription()
     * @generated
     * @ordered
     */
    protected String errorDescription = ERROR_DESCRIPTION_EDEFAULT;

    /**
     * The default value of the '{@link #getControllerId()
     * <em>Controller Id</em>}' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @see #getControllerId()
     * @generated
     * @ordered
     */
    protected static final String CONTROLLER_ID_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getControllerId()
     * <em>Controller Id</em>}' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @see #getControllerId()
     * @generated
     * @ordered
     */
    protected String controllerId = CONTROLLER_ID_EDEFAULT;

    /**
     * The default value of the '{@link #getVendorSection()
     * <em>Vendor Section</em>}' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @see #getVendorSection()
     * @generated
     * @ordered
     */
    protected static final String VENDOR_SECTION_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getVendorSection()
     * <em>Vendor Section</em>}' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @see #getVendorSection()
     * @generated
     * @ordered
     */
    protected String vendorSection = VENDOR_SECTION_EDEFAULT;

    protected DiagnosticsPayloadImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return SchemaPackage.Literals.DIAGNOSTICS_PAYLOAD;
    }

    public String getTagId() {
        return tagId;
    }

    // Feature IDs 0-8 follow the declaration order of the attributes above.
    public void setTagId(String newTagId) {
        String oldTagId = tagId;
        tagId = newTagId;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    0, oldTagId,
                    tagId));
    }

    public Object getRtlsBlinktime() {
        return rtlsBlinktime;
    }

    public void setRtlsBlinktime(Object newRtlsBlinktime) {
        Object oldRtlsBlinktime = rtlsBlinktime;
        rtlsBlinktime = newRtlsBlinktime;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    1,
                    oldRtlsBlinktime, rtlsBlinktime));
    }

    public String getReaderId() {
        return readerId;
    }

    public void setReaderId(String newReaderId) {
        String oldReaderId = readerId;
        readerId = newReaderId;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    2, oldReaderId,
                    readerId));
    }

    public int getSeverity() {
        return severity;
    }

    public void setSeverity(int newSeverity) {
        int oldSeverity = severity;
        severity = newSeverity;
        boolean oldSeverityESet = severityESet;
        severityESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    3, oldSeverity,
                    severity, !oldSeverityESet));
    }

    public void unsetSeverity() {
        int oldSeverity = severity;
        boolean oldSeverityESet = severityESet;
        severity = SEVERITY_EDEFAULT;
        severityESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET,
                    3, oldSeverity,
                    SEVERITY_EDEFAULT, oldSeverityESet));
    }

    public boolean isSetSeverity() {
        return severityESet;
    }

    public String getComponent() {
        return component;
    }

    public void setComponent(String newComponent) {
        String oldComponent = component;
        component = newComponent;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    4, oldComponent,
                    component));
    }

    public String getErrorId() {
        return errorId;
    }

    public void setErrorId(String newErrorId) {
        String oldErrorId = errorId;
        errorId = newErrorId;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    5, oldErrorId,
                    errorId));
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String newErrorDescription) {
        String oldErrorDescription = errorDescription;
        errorDescription = newErrorDescription;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(
                    this,
                    Notification.SET,
                    6,
                    oldErrorDescription, errorDescription));
    }

    public String getControllerId() {
        return controllerId;
    }

    public void setControllerId(String newControllerId) {
        String oldControllerId = controllerId;
        controllerId = newControllerId;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    7,
                    oldControllerId, controllerId));
    }

    public String getVendorSection() {
        return vendorSection;
    }

    public void setVendorSection(String newVendorSection) {
        String oldVendorSection = vendorSection;
        vendorSection = newVendorSection;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    8,
                    oldVendorSection, vendorSection));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 0:
            return getTagId();
        case 1:
            return getRtlsBlinktime();
        case 2:
            return getReaderId();
        case 3:
            return new Integer(getSeverity());
        case 4:
            return getComponent();
        case 5:
            return getErrorId();
        case 6:
            return getErrorDescription();
        case 7:
            return getControllerId();
        case 8:
            return getVendorSection();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 0:
            setTagId((String) newValue);
            return;
        case 1:
            setRtlsBlinktime(newValue);
            return;
        case 2:
            setReaderId((String) newValue);
            return;
        case 3:
            setSeverity(((Integer) newValue).intValue());
            return;
        case 4:
            setComponent((String) newValue);
            return;
        case 5:
            setErrorId((String) newValue);
            return;
        case 6:
            setErrorDescription((String) newValue);
            return;
        case 7:
            setControllerId((String) newValue);
            return;
        case 8:
            setVendorSection((String) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 0:
            setTagId(TAG_ID_EDEFAULT);
            return;
        case 1:
            setRtlsBlinktime(RTLS_BLINKTIME_EDEFAULT);
            return;
        case 2:
            setReaderId(READER_ID_EDEFAULT);
            return;
        case 3:
            unsetSeverity();
            return;
        case 4:
            setComponent(COMPONENT_EDEFAULT);
            return;
        case 5:
            setErrorId(ERROR_ID_EDEFAULT);
            return;
        case 6:
            setErrorDescription(ERROR_DESCRIPTION_EDEFAULT);
            return;
        case 7:
            setControllerId(CONTROLLER_ID_EDEFAULT);
            return;
        case 8:
            setVendorSection(VENDOR_SECTION_EDEFAULT);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 0:
            return TAG_ID_EDEFAULT == null ? tagId != null : !TAG_ID_EDEFAULT
                    .equals(tagId);
        case 1:
            return RTLS_BLINKTIME_EDEFAULT == null ? rtlsBlinktime != null
                    : !RTLS_BLINKTIME_EDEFAULT.equals(rtlsBlinktime);
        case 2:
            return READER_ID_EDEFAULT == null ? readerId != null
                    : !READER_ID_EDEFAULT.equals(readerId);
        case 3:
            return isSetSeverity();
        case 4:
            return COMPONENT_EDEFAULT == null ? component != null
                    : !COMPONENT_EDEFAULT.equals(component);
        case 5:
            return ERROR_ID_EDEFAULT == null ? errorId != null
                    : !ERROR_ID_EDEFAULT.equals(errorId);
        case 6:
            return ERROR_DESCRIPTION_EDEFAULT == null ? errorDescription != null
                    : !ERROR_DESCRIPTION_EDEFAULT.equals(errorDescription);
        case 7:
            return CONTROLLER_ID_EDEFAULT == null ? controllerId != null
                    : !CONTROLLER_ID_EDEFAULT.equals(controllerId);
        case 8:
            return VENDOR_SECTION_EDEFAULT == null ? vendorSection != null
                    : !VENDOR_SECTION_EDEFAULT.equals(vendorSection);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (tagId: ");
        result.append(tagId);
        result.append(", rtlsBlinktime: ");
        result.append(rtlsBlinktime);
        result.append(", readerId: ");
        result.append(readerId);
        result.append(", severity: ");
        if (severityESet)
            result.append(severity);
        else
            result.append("<unset>");
        result.append(", component: ");
        result.append(component);
        result.append(", errorId: ");
        result.append(errorId);
        result.append(", errorDescription: ");
        result.append(errorDescription);
        result.append(", controllerId: ");
        result.append(controllerId);
        result.append(", vendorSection: ");
        result.append(vendorSection);
        result.append(')');
        return result.toString();
    }

} // DiagnosticsPayloadImpl
