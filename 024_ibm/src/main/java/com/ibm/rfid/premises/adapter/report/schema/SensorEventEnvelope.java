package com.ibm.rfid.premises.adapter.report.schema;

import java.io.Serializable;

/**
 * This class represents a wrapper for the payload data that is read from a
 * sensor device.
 * 
 */

public interface SensorEventEnvelope extends Serializable {

    /**
     * The copyright statement
     */
    String cpr = "Licensed Materials - Property of Sample Vendor\r\n\r\n(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nSample Vendor\r\n";

    /**
     * Returns the value of the '<em><b>Header</b></em>' reference.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Header</em>' reference.
     * @see #setHeader(ReportEventHeader)
     * @generated
     */
    ReportEventHeader getHeader();

    /**
     * Sets the value of the '
     * {@link com.ibm.rfid.premises.adapter.report.schema.SensorEventEnvelope#getHeader
     * <em>Header</em>}' reference. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @param value the new value of the '<em>Header</em>' reference.
     * @see #getHeader()
     * @generated
     */
    void setHeader(ReportEventHeader value);

    /**
     * Returns the value of the '<em><b>Payload Metadata</b></em>' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Payload Metadata</em>' attribute.
     * @see #setPayloadMetadata(String)
     * @generated
     */
    String getPayloadMetadata();

    /**
     * Sets the value of the '
     * {@link com.ibm.rfid.premises.adapter.report.schema.SensorEventEnvelope#getPayloadMetadata
     * <em>Payload Metadata</em>}' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @param value the new value of the '<em>Payload Metadata</em>' attribute.
     * @see #getPayloadMetadata()
     * @generated
     */
    void setPayloadMetadata(String value);

    /**
     * Returns the value of the '<em><b>Payload</b></em>' reference.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Payload</em>' reference.
     * @see #setPayload(PayloadSuperType)
     * @generated
     */
    PayloadSuperType getPayload();

    /**
     * Sets the value of the '
     * {@link com.ibm.rfid.premises.adapter.report.schema.SensorEventEnvelope#getPayload
     * <em>Payload</em>}' reference. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @param value the new value of the '<em>Payload</em>' reference.
     * @see #getPayload()
     * @generated
     */
    void setPayload(PayloadSuperType value);

} // SensorEventEnvelope
