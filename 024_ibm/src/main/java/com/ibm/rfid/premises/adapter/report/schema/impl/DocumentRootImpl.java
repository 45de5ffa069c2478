package com.ibm.rfid.premises.adapter.report.schema.impl;

import com.ibm.rfid.premises.adapter.report.schema.DocumentRoot;
import com.ibm.rfid.premises.adapter.report.schema.SchemaPackage;
import com.ibm.rfid.premises.adapter.report.schema.SensorEventEnvelope;

import commonj.sdo.Sequence;

import java.util.Map;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl;
import org.eclipse.emf.ecore.sdo.impl.EDataObjectImpl;
import org.eclipse.emf.ecore.sdo.util.BasicESequence;
import org.eclipse.emf.ecore.sdo.util.ESequence;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * This class represents the root element of the schema
 * 
 * <!-- begin-user-doc --> <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.DocumentRootImpl#getMixed
 * <em>Mixed</em>}</li>
 * <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.DocumentRootImpl#getXMLNSPrefixMap
 * <em>XMLNS Prefix Map</em>}</li>
 * <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.DocumentRootImpl#getXSISchemaLocation
 * <em>XSI Schema Location</em>}</li>
 * <li>{@link com.ibm.rfid.premises.adapter.report.schema.impl.DocumentRootImpl#getSensorEventEnvelope
 * <em>Sensor Event Envelope</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class DocumentRootImpl extends EDataObjectImpl implements DocumentRoot {
    /**
	 * The copyright statement
	 */
	static final String cpr = "Licensed Materials - Property of Sample Vendor\r\n\r\n(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nSample Vendor\r\n";

	private static final long serialVersionUID = 1L;
    /**
     * The cached value of the '{@link #getMixed() <em>Mixed</em>}' attribute
     * list. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getMixed()
     * @generated
     * @ordered
     */
    protected ESequence mixed = null;

    /**
     * The cached value of the
     * '{@link #getXMLNSPrefixMap() <em>XMLNS Prefix Map</em>}' map. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getXMLNSPrefixMap()
     * @generated
     * @ordered
     */
    protected EMap xMLNSPrefixMap = null;

    /**
     * The cached value of the '{@link #getXSISchemaLocation()
     * <em>XSI Schema Location</em>}' map. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @see #getXSISchemaLocation()
     * @generated
     * @ordered
     */
    protected EMap xSISchemaLocation = null;

    protected DocumentRootImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return SchemaPackage.Literals.DOCUMENT_ROOT;
    }

    // Feature IDs: 0 mixed, 1 XMLNS prefix map, 2 XSI schema location,
    // 3 sensor event envelope.
    public Sequence getMixed() {
        if (mixed == null) {
            mixed = new BasicESequence(new BasicFeatureMap(this,
                    0));
        }
        return mixed;
    }

    public Map getXMLNSPrefixMap() {
        if (xMLNSPrefixMap == null) {
            xMLNSPrefixMap = new EcoreEMap(
                    EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY,
                    EStringToStringMapEntryImpl.class, this,
                    1);
        }
        return xMLNSPrefixMap.map();
    }

    public Map getXSISchemaLocation() {
        if (xSISchemaLocation == null) {
            xSISchemaLocation = new EcoreEMap(
                    EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY,
                    EStringToStringMapEntryImpl.class, this,
                    2);
        }
        return xSISchemaLocation.map();
    }

    public SensorEventEnvelope getSensorEventEnvelope() {
        return (SensorEventEnvelope) ((FeatureMap.Internal.Wrapper) getMixed())
                .featureMap()
                .get(
                     SchemaPackage.Literals.DOCUMENT_ROOT__SENSOR_EVENT_ENVELOPE,
                     true);
    }

    public NotificationChain basicSetSensorEventEnvelope(
            SensorEventEnvelope newSensorEventEnvelope, NotificationChain msgs) {
        return ((FeatureMap.Internal) ((FeatureMap.Internal.Wrapper) getMixed())
                .featureMap())
                .basicAdd(
                          SchemaPackage.Literals.DOCUMENT_ROOT__SENSOR_EVENT_ENVELOPE,
                          newSensorEventEnvelope, msgs);
    }

    public void setSensorEventEnvelope(SensorEventEnvelope newSensorEventEnvelope) {
        ((FeatureMap.Internal) ((FeatureMap.Internal.Wrapper) getMixed())
                .featureMap())
                .set(
                     SchemaPackage.Literals.DOCUMENT_ROOT__SENSOR_EVENT_ENVELOPE,
                     newSensorEventEnvelope);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd,
            int featureID, NotificationChain msgs) {
        switch (featureID) {
        case 0:
            return ((InternalEList) ((FeatureMap.Internal.Wrapper) getMixed())
                    .featureMap()).basicRemove(otherEnd, msgs);
        case 1:
            return ((InternalEList) ((EMap.InternalMapView) getXMLNSPrefixMap())
                    .eMap()).basicRemove(otherEnd, msgs);
        case 2:
            return ((InternalEList) ((EMap.InternalMapView) getXSISchemaLocation())
                    .eMap()).basicRemove(otherEnd, msgs);
        case 3:
            return basicSetSensorEventEnvelope(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 0:
            if (coreType)
                return ((FeatureMap.Internal.Wrapper) getMixed()).featureMap();
            return getMixed();
        case 1:
            if (coreType)
                return ((EMap.InternalMapView) getXMLNSPrefixMap()).eMap();
            else
                return getXMLNSPrefixMap();
        case 2:
            if (coreType)
                return ((EMap.InternalMapView) getXSISchemaLocation()).eMap();
            else
                return getXSISchemaLocation();
        case 3:
            return getSensorEventEnvelope();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 0:
            ((FeatureMap.Internal) ((FeatureMap.Internal.Wrapper) getMixed())
                    .featureMap()).set(newValue);
            return;
        case 1:
            ((EStructuralFeature.Setting) ((EMap.InternalMapView) getXMLNSPrefixMap())
                    .eMap()).set(newValue);
            return;
        case 2:
            ((EStructuralFeature.Setting) ((EMap.InternalMapView) getXSISchemaLocation())
                    .eMap()).set(newValue);
            return;
        case 3:
            setSensorEventEnvelope((SensorEventEnvelope) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 0:
            ((FeatureMap.Internal.Wrapper) getMixed()).featureMap().clear();
            return;
        case 1:
            getXMLNSPrefixMap().clear();
            return;
        case 2:
            getXSISchemaLocation().clear();
            return;
        case 3:
            setSensorEventEnvelope((SensorEventEnvelope) null);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 0:
            return mixed != null && !mixed.featureMap().isEmpty();
        case 1:
            return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
        case 2:
            return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
        case 3:
            return getSensorEventEnvelope() != null;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (mixed: ");
        result.append(mixed);
        result.append(')');
        return result.toString();
    }

} // DocumentRootImpl
