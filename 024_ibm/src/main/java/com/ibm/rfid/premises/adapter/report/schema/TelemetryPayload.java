package com.ibm.rfid.premises.adapter.report.schema;

import java.io.Serializable;

/**
 * This class represents a wrapper for the payload data that is read from a
 * sensor device.
 * 
 */

public interface TelemetryPayload extends PayloadSuperType, Serializable {

    /**
     * The copyright statement
     */
    String cpr = "Licensed Materials - Property of Sample Vendor\r\n\r\n(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nSample Vendor\r\n";

    /**
     * Returns the value of the '<em><b>Device Id</b></em>' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Device Id</em>' attribute.
     * @see #setDeviceId(String)
     * @generated
     */
    String getDeviceId();

    /**
     * Sets the value of the '
     * {@link com.ibm.rfid.premises.adapter.report.schema.TelemetryPayload#getDeviceId
     * <em>Device Id</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>Device Id</em>' attribute.
     * @see #getDeviceId()
     * @generated
     */
    void setDeviceId(String value);

    /**
     * Returns the value of the '<em><b>Rtls Blinktime</b></em>' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Rtls Blinktime</em>' attribute.
     * @see #setRtlsBlinktime(Object)
     * @generated
     */
    Object getRtlsBlinktime();

    /**
     * Sets the value of the '
     * {@link com.ibm.rfid.premises.adapter.report.schema.TelemetryPayload#getRtlsBlinktime
     * <em>Rtls Blinktime</em>}' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @param value the new value of the '<em>Rtls Blinktime</em>' attribute.
     * @see #getRtlsBlinktime()
     * @generated
     */
    void setRtlsBlinktime(Object value);

    /**
     * Returns the value of the '<em><b>Controller Id</b></em>' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Controller Id</em>' attribute.
     * @see #setControllerId(String)
     * @generated
     */
    String getControllerId();

    /**
     * Sets the value of the '
     * {@link com.ibm.rfid.premises.adapter.report.schema.TelemetryPayload#getControllerId
     * <em>Controller Id</em>}' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @param value the new value of the '<em>Controller Id</em>' attribute.
     * @see #getControllerId()
     * @generated
     */
    void setControllerId(String value);

    /**
     * Returns the value of the '<em><b>Device Model</b></em>' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Device Model</em>' attribute.
     * @see #setDeviceModel(String)
     * @generated
     */
    String getDeviceModel();

    /**
     * Sets the value of the '
     * {@link com.ibm.rfid.premises.adapter.report.schema.TelemetryPayload#getDeviceModel
     * <em>Device Model</em>}' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @param value the new value of the '<em>Device Model</em>' attribute.
     * @see #getDeviceModel()
     * @generated
     */
    void setDeviceModel(String value);

    /**
     * Returns the value of the '<em><b>Resource Type</b></em>' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Resource Type</em>' attribute.
     * @see #setResourceType(String)
     * @generated
     */
    String getResourceType();

    /**
     * Sets the value of the '
     * {@link com.ibm.rfid.premises.adapter.report.schema.TelemetryPayload#getResourceType
     * <em>Resource Type</em>}' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @param value the new value of the '<em>Resource Type</em>' attribute.
     * @see #getResourceType()
     * @generated
     */
    void setResourceType(String value);

    /**
     * Returns the value of the '<em><b>Reader Id</b></em>' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Reader Id</em>' attribute.
     * @see #setReaderId(String)
     * @generated
     */
    String getReaderId();

    /**
     * Sets the value of the '
     * {@link com.ibm.rfid.premises.adapter.report.schema.TelemetryPayload#getReaderId
     * <em>Reader Id</em>}' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @param value the new value of the '<em>Reader Id</em>' attribute.
     * @see #getReaderId()
     * @generated
     */
    void setReaderId(String value);

    /**
     * Returns the value of the '<em><b>General</b></em>' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>General</em>' attribute.
     * @see #setGeneral(String)
     * @generated
     */
    String getGeneral();

    /**
     * Sets the value of the '
     * {@link com.ibm.rfid.premises.adapter.report.schema.TelemetryPayload#getGeneral
     * <em>General</em>}' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @param value the new value of the '<em>General</em>' attribute.
     * @see #getGeneral()
     * @generated
     */
    void setGeneral(String value);

    /**
     * Returns the value of the '<em><b>States</b></em>' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>States</em>' attribute.
     * @see #setStates(String)
     * @generated
     */
    String getStates();

    /**
     * Sets the value of the '
     * {@link com.ibm.rfid.premises.adapter.report.schema.TelemetryPayload#getStates
     * <em>States</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>States</em>' attribute.
     * @see #getStates()
     * @generated
     */
    void setStates(String value);

    /**
     * Returns the value of the '<em><b>Vendor Section</b></em>' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Vendor Section</em>' attribute.
     * @see #setVendorSection(String)
     * @generated
     */
    String getVendorSection();

    /**
     * Sets the value of the '
     * {@link com.ibm.rfid.premises.adapter.report.schema.TelemetryPayload#getVendorSection
     * <em>Vendor Section</em>}' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @param value the new value of the '<em>Vendor Section</em>' attribute.
     * @see #getVendorSection()
     * @generated
     */
    void setVendorSection(String value);

} // TelemetryPayload
