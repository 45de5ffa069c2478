package com.ibm.rfid.premises.adapter.report.schema.impl;

import com.ibm.rfid.premises.adapter.report.schema.DiagnosticsPayload;
import com.ibm.rfid.premises.adapter.report.schema.DocumentRoot;
import com.ibm.rfid.premises.adapter.report.schema.EventTypeType;
import com.ibm.rfid.premises.adapter.report.schema.LocationElement;
import com.ibm.rfid.premises.adapter.report.schema.LocationPayload;
import com.ibm.rfid.premises.adapter.report.schema.NotificationPayload;
import com.ibm.rfid.premises.adapter.report.schema.PayloadSuperType;
import com.ibm.rfid.premises.adapter.report.schema.ReportEventHeader;
import com.ibm.rfid.premises.adapter.report.schema.SchemaFactory;
import com.ibm.rfid.premises.adapter.report.schema.SchemaPackage;
import com.ibm.rfid.premises.adapter.report.schema.SensorEventEnvelope;
import com.ibm.rfid.premises.adapter.report.schema.TelemetryPayload;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class SchemaPackageImpl extends EPackageImpl implements SchemaPackage {
	static final String cpr = 

	"Licensed Materials - Property of Northwind Systems\r\n" + 
	"\r\n" + 
	"(C) Copyright Northwind Systems Corp. 2005, 2007 All Rights Reserved.\r\n" + 
	"\r\n" + 
	"US Government Users Restricted Rights - Use, duplication or\r\n" + 
	"disclosure restricted by GSA ADP Schedule Contract with\r\n" + 
	"Northwind Systems Corp.\r\n"; //$NON-NLS-1$

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass diagnosticsPayloadEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass documentRootEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass locationElementEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass locationPayloadEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass notificationPayloadEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass payloadSuperTypeEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass reportEventHeaderEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass sensorEventEnvelopeEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass telemetryPayloadEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EEnum eventTypeTypeEEnum = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EDataType eventTypeTypeObjectEDataType = null;

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private SchemaPackageImpl() {
		super("http://www.ibm.com/rfid/premises/adapter/ReportSchema", SchemaFactory.eINSTANCE); //$NON-NLS-1$
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static boolean isInited = false;

    /**
	 * <!-- begin-user-doc -->
	 * This method is used to initialize {@link SchemaPackage#eINSTANCE} when that field is accessed.
	 * Clients should not invoke it directly. Instead, they should simply access that field to obtain the package.
     * <!-- end-user-doc -->
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static SchemaPackage init() {
		if (isInited) return (SchemaPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/rfid/premises/adapter/ReportSchema"); //$NON-NLS-1$

		// Obtain or create and register package
		SchemaPackageImpl theSchemaPackage = (SchemaPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/rfid/premises/adapter/ReportSchema") instanceof SchemaPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/rfid/premises/adapter/ReportSchema") : new SchemaPackageImpl()); //$NON-NLS-1$ //$NON-NLS-2$

		isInited = true;

		// Initialize simple dependencies
		XMLTypePackage.eINSTANCE.eClass();

			// Create package meta-data objects
			theSchemaPackage.createPackageContents();

			// Initialize created meta-data
			theSchemaPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theSchemaPackage.freeze();

  
		// Return package
		return theSchemaPackage;
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getDiagnosticsPayload() {
		return diagnosticsPayloadEClass;
	}

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EAttribute getDiagnosticsPayload_TagId() {
        return (EAttribute)diagnosticsPayloadEClass.getEStructuralFeatures().get(0);
    }
    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    public EAttribute getDiagnosticsPayload_RtlsBlinktime() {
        return (EAttribute)diagnosticsPayloadEClass.getEStructuralFeatures().get(1);
    }

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    public EAttribute getDiagnosticsPayload_ReaderId() {
		return (EAttribute)diagnosticsPayloadEClass.getEStructuralFeatures().get(2);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    public EAttribute getDiagnosticsPayload_Severity() {
		return (EAttribute)diagnosticsPayloadEClass.getEStructuralFeatures().get(3);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    public EAttribute getDiagnosticsPayload_Component() {
		return (EAttribute)diagnosticsPayloadEClass.getEStructuralFeatures().get(4);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    public EAttribute getDiagnosticsPayload_ErrorId() {
		return (EAttribute)diagnosticsPayloadEClass.getEStructuralFeatures().get(5);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    public EAttribute getDiagnosticsPayload_ErrorDescription() {
		return (EAttribute)diagnosticsPayloadEClass.getEStructuralFeatures().get(6);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    public EAttribute getDiagnosticsPayload_ControllerId() {
		return (EAttribute)diagnosticsPayloadEClass.getEStructuralFeatures().get(7);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    public EAttribute getDiagnosticsPayload_VendorSection() {
		return (EAttribute)diagnosticsPayloadEClass.getEStructuralFeatures().get(8);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(0);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(1);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(2);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_SensorEventEnvelope() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(3);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getLocationElement() {
		return locationElementEClass;
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getLocationElement_TagQualifier() {
		return (EAttribute)locationElementEClass.getEStructuralFeatures().get(0);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getLocationElement_ConfidenceLevel() {
		return (EAttribute)locationElementEClass.getEStructuralFeatures().get(1);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getLocationElement_X() {
		return (EAttribute)locationElementEClass.getEStructuralFeatures().get(2);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getLocationElement_Y() {
		return (EAttribute)locationElementEClass.getEStructuralFeatures().get(3);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getLocationElement_Z() {
		return (EAttribute)locationElementEClass.getEStructuralFeatures().get(4);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getLocationElement_ZoneId() {
		return (EAttribute)locationElementEClass.getEStructuralFeatures().get(5);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getLocationElement_Yaw() {
		return (EAttribute)locationElementEClass.getEStructuralFeatures().get(6);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getLocationElement_Pitch() {
		return (EAttribute)locationElementEClass.getEStructuralFeatures().get(7);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getLocationElement_Roll() {
		return (EAttribute)locationElementEClass.getEStructuralFeatures().get(8);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getLocationElement_Distance() {
		return (EAttribute)locationElementEClass.getEStructuralFeatures().get(9);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getLocationPayload() {
		return locationPayloadEClass;
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getLocationPayload_TagId() {
		return (EAttribute)locationPayloadEClass.getEStructuralFeatures().get(0);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getLocationPayload_CoordRef() {
		return (EAttribute)locationPayloadEClass.getEStructuralFeatures().get(1);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getLocationPayload_Location() {
		return (EReference)locationPayloadEClass.getEStructuralFeatures().get(2);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getLocationPayload_ControllerId() {
		return (EAttribute)locationPayloadEClass.getEStructuralFeatures().get(3);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getLocationPayload_Speed() {
		return (EAttribute)locationPayloadEClass.getEStructuralFeatures().get(4);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getLocationPayload_RtlsBlinktime() {
		return (EAttribute)locationPayloadEClass.getEStructuralFeatures().get(5);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getLocationPayload_LocateTime() {
		return (EAttribute)locationPayloadEClass.getEStructuralFeatures().get(6);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getLocationPayload_TagModel() {
		return (EAttribute)locationPayloadEClass.getEStructuralFeatures().get(7);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getLocationPayload_ResourceType() {
		return (EAttribute)locationPayloadEClass.getEStructuralFeatures().get(8);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getLocationPayload_ReaderId() {
		return (EAttribute)locationPayloadEClass.getEStructuralFeatures().get(9);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getLocationPayload_States() {
		return (EAttribute)locationPayloadEClass.getEStructuralFeatures().get(10);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getLocationPayload_General() {
		return (EAttribute)locationPayloadEClass.getEStructuralFeatures().get(11);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getLocationPayload_Buttons() {
		return (EAttribute)locationPayloadEClass.getEStructuralFeatures().get(12);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getLocationPayload_ExciterId() {
		return (EAttribute)locationPayloadEClass.getEStructuralFeatures().get(13);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getLocationPayload_Motion() {
		return (EAttribute)locationPayloadEClass.getEStructuralFeatures().get(14);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getLocationPayload_BatteryLow() {
		return (EAttribute)locationPayloadEClass.getEStructuralFeatures().get(15);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getLocationPayload_Blinking() {
		return (EAttribute)locationPayloadEClass.getEStructuralFeatures().get(16);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getLocationPayload_Registered() {
		return (EAttribute)locationPayloadEClass.getEStructuralFeatures().get(17);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getLocationPayload_ManipulationAttempt() {
		return (EAttribute)locationPayloadEClass.getEStructuralFeatures().get(18);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getLocationPayload_VendorSection() {
		return (EAttribute)locationPayloadEClass.getEStructuralFeatures().get(19);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getNotificationPayload() {
		return notificationPayloadEClass;
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getNotificationPayload_TagId() {
		return (EAttribute)notificationPayloadEClass.getEStructuralFeatures().get(0);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getNotificationPayload_RtlsBlinktime() {
		return (EAttribute)notificationPayloadEClass.getEStructuralFeatures().get(1);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getNotificationPayload_ControllerId() {
		return (EAttribute)notificationPayloadEClass.getEStructuralFeatures().get(2);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getNotificationPayload_TagModel() {
		return (EAttribute)notificationPayloadEClass.getEStructuralFeatures().get(3);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getNotificationPayload_ReaderId() {
		return (EAttribute)notificationPayloadEClass.getEStructuralFeatures().get(4);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getNotificationPayload_States() {
		return (EAttribute)notificationPayloadEClass.getEStructuralFeatures().get(5);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getNotificationPayload_Buttons() {
		return (EAttribute)notificationPayloadEClass.getEStructuralFeatures().get(6);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getNotificationPayload_Motion() {
		return (EAttribute)notificationPayloadEClass.getEStructuralFeatures().get(7);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getNotificationPayload_ManipulationAttempt() {
		return (EAttribute)notificationPayloadEClass.getEStructuralFeatures().get(8);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getNotificationPayload_VendorSection() {
		return (EAttribute)notificationPayloadEClass.getEStructuralFeatures().get(9);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getPayloadSuperType() {
		return payloadSuperTypeEClass;
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getReportEventHeader() {
		return reportEventHeaderEClass;
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getReportEventHeader_EventId() {
		return (EAttribute)reportEventHeaderEClass.getEStructuralFeatures().get(0);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getReportEventHeader_DateTime() {
		return (EAttribute)reportEventHeaderEClass.getEStructuralFeatures().get(1);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getReportEventHeader_SourceId() {
		return (EAttribute)reportEventHeaderEClass.getEStructuralFeatures().get(2);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getReportEventHeader_SecurityAttribute() {
		return (EAttribute)reportEventHeaderEClass.getEStructuralFeatures().get(3);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getReportEventHeader_EventType() {
		return (EAttribute)reportEventHeaderEClass.getEStructuralFeatures().get(4);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getReportEventHeader_AssetId() {
		return (EAttribute)reportEventHeaderEClass.getEStructuralFeatures().get(5);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getReportEventHeader_ReportType() {
		return (EAttribute)reportEventHeaderEClass.getEStructuralFeatures().get(6);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getSensorEventEnvelope() {
		return sensorEventEnvelopeEClass;
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getSensorEventEnvelope_Header() {
		return (EReference)sensorEventEnvelopeEClass.getEStructuralFeatures().get(0);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getSensorEventEnvelope_PayloadMetadata() {
		return (EAttribute)sensorEventEnvelopeEClass.getEStructuralFeatures().get(1);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getSensorEventEnvelope_Payload() {
		return (EReference)sensorEventEnvelopeEClass.getEStructuralFeatures().get(2);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getTelemetryPayload() {
		return telemetryPayloadEClass;
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getTelemetryPayload_DeviceId() {
		return (EAttribute)telemetryPayloadEClass.getEStructuralFeatures().get(0);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getTelemetryPayload_RtlsBlinktime() {
		return (EAttribute)telemetryPayloadEClass.getEStructuralFeatures().get(1);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getTelemetryPayload_ControllerId() {
		return (EAttribute)telemetryPayloadEClass.getEStructuralFeatures().get(2);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getTelemetryPayload_DeviceModel() {
		return (EAttribute)telemetryPayloadEClass.getEStructuralFeatures().get(3);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getTelemetryPayload_ResourceType() {
		return (EAttribute)telemetryPayloadEClass.getEStructuralFeatures().get(4);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getTelemetryPayload_ReaderId() {
		return (EAttribute)telemetryPayloadEClass.getEStructuralFeatures().get(5);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getTelemetryPayload_General() {
		return (EAttribute)telemetryPayloadEClass.getEStructuralFeatures().get(6);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getTelemetryPayload_States() {
		return (EAttribute)telemetryPayloadEClass.getEStructuralFeatures().get(7);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getTelemetryPayload_VendorSection() {
		return (EAttribute)telemetryPayloadEClass.getEStructuralFeatures().get(8);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EEnum getEventTypeType() {
		return eventTypeTypeEEnum;
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EDataType getEventTypeTypeObject() {
		return eventTypeTypeObjectEDataType;
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public SchemaFactory getSchemaFactory() {
		return (SchemaFactory)getEFactoryInstance();
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    private boolean isCreated = false;

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		diagnosticsPayloadEClass = createEClass(0);
		createEAttribute(diagnosticsPayloadEClass, 0);
		createEAttribute(diagnosticsPayloadEClass, 1);
		createEAttribute(diagnosticsPayloadEClass, 2);
		createEAttribute(diagnosticsPayloadEClass, 3);
		createEAttribute(diagnosticsPayloadEClass, 4);
		createEAttribute(diagnosticsPayloadEClass, 5);
		createEAttribute(diagnosticsPayloadEClass, 6);
		createEAttribute(diagnosticsPayloadEClass, 7);
		createEAttribute(diagnosticsPayloadEClass, 8);

		documentRootEClass = createEClass(1);
		createEAttribute(documentRootEClass, 0);
		createEReference(documentRootEClass, 1);
		createEReference(documentRootEClass, 2);
		createEReference(documentRootEClass, 3);

		locationElementEClass = createEClass(2);
		createEAttribute(locationElementEClass, 0);
		createEAttribute(locationElementEClass, 1);
		createEAttribute(locationElementEClass, 2);
		createEAttribute(locationElementEClass, 3);
		createEAttribute(locationElementEClass, 4);
		createEAttribute(locationElementEClass, 5);
		createEAttribute(locationElementEClass, 6);
		createEAttribute(locationElementEClass, 7);
		createEAttribute(locationElementEClass, 8);
		createEAttribute(locationElementEClass, 9);

		locationPayloadEClass = createEClass(3);
		createEAttribute(locationPayloadEClass, 0);
		createEAttribute(locationPayloadEClass, 1);
		createEReference(locationPayloadEClass, 2);
		createEAttribute(locationPayloadEClass, 3);
		createEAttribute(locationPayloadEClass, 4);
		createEAttribute(locationPayloadEClass, 5);
		createEAttribute(locationPayloadEClass, 6);
		createEAttribute(locationPayloadEClass, 7);
		createEAttribute(locationPayloadEClass, 8);
		createEAttribute(locationPayloadEClass, 9);
		createEAttribute(locationPayloadEClass, 10);
		createEAttribute(locationPayloadEClass, 11);
		createEAttribute(locationPayloadEClass, 12);
		createEAttribute(locationPayloadEClass, 13);
		createEAttribute(locationPayloadEClass, 14);
		createEAttribute(locationPayloadEClass, 15);
		createEAttribute(locationPayloadEClass, 16);
		createEAttribute(locationPayloadEClass, 17);
		createEAttribute(locationPayloadEClass, 18);
		createEAttribute(locationPayloadEClass, 19);

		notificationPayloadEClass = createEClass(4);
		createEAttribute(notificationPayloadEClass, 0);
		createEAttribute(notificationPayloadEClass, 1);
		createEAttribute(notificationPayloadEClass, 2);
		createEAttribute(notificationPayloadEClass, 3);
		createEAttribute(notificationPayloadEClass, 4);
		createEAttribute(notificationPayloadEClass, 5);
		createEAttribute(notificationPayloadEClass, 6);
		createEAttribute(notificationPayloadEClass, 7);
		createEAttribute(notificationPayloadEClass, 8);
		createEAttribute(notificationPayloadEClass, 9);

		payloadSuperTypeEClass = createEClass(5);

		reportEventHeaderEClass = createEClass(6);
		createEAttribute(reportEventHeaderEClass, 0);
		createEAttribute(reportEventHeaderEClass, 1);
		createEAttribute(reportEventHeaderEClass, 2);
		createEAttribute(reportEventHeaderEClass, 3);
		createEAttribute(reportEventHeaderEClass, 4);
		createEAttribute(reportEventHeaderEClass, 5);
		createEAttribute(reportEventHeaderEClass, 6);

		sensorEventEnvelopeEClass = createEClass(7);
		createEReference(sensorEventEnvelopeEClass, 0);
		createEAttribute(sensorEventEnvelopeEClass, 1);
		createEReference(sensorEventEnvelopeEClass, 2);

		telemetryPayloadEClass = createEClass(8);
		createEAttribute(telemetryPayloadEClass, 0);
		createEAttribute(telemetryPayloadEClass, 1);
		createEAttribute(telemetryPayloadEClass, 2);
		createEAttribute(telemetryPayloadEClass, 3);
		createEAttribute(telemetryPayloadEClass, 4);
		createEAttribute(telemetryPayloadEClass, 5);
		createEAttribute(telemetryPayloadEClass, 6);
		createEAttribute(telemetryPayloadEClass, 7);
		createEAttribute(telemetryPayloadEClass, 8);

		// Create enums
		eventTypeTypeEEnum = createEEnum(9);

		// Create data types
		eventTypeTypeObjectEDataType = createEDataType(10);
	}

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    private boolean isInitialized = false;

    /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("schema"); //$NON-NLS-1$
		setNsPrefix("schema"); //$NON-NLS-1$
		setNsURI("http://www.ibm.com/rfid/premises/adapter/ReportSchema"); //$NON-NLS-1$

		// Obtain other dependent packages
		XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

		// Add supertypes to classes
		diagnosticsPayloadEClass.getESuperTypes().add(this.getPayloadSuperType());
		locationPayloadEClass.getESuperTypes().add(this.getPayloadSuperType());
		notificationPayloadEClass.getESuperTypes().add(this.getPayloadSuperType());
		telemetryPayloadEClass.getESuperTypes().add(this.getPayloadSuperType());

		// Initialize classes and features; add operations and parameters
		initEClass(diagnosticsPayloadEClass, DiagnosticsPayload.class, "DiagnosticsPayload", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getDiagnosticsPayload_TagId(), theXMLTypePackage.getString(), "tagId", null, 0, 1, DiagnosticsPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getDiagnosticsPayload_RtlsBlinktime(), theXMLTypePackage.getDateTime(), "rtlsBlinktime", null, 1, 1, DiagnosticsPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getDiagnosticsPayload_ReaderId(), theXMLTypePackage.getString(), "readerId", null, 0, 1, DiagnosticsPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getDiagnosticsPayload_Severity(), theXMLTypePackage.getInt(), "severity", null, 1, 1, DiagnosticsPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getDiagnosticsPayload_Component(), theXMLTypePackage.getString(), "component", null, 1, 1, DiagnosticsPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getDiagnosticsPayload_ErrorId(), theXMLTypePackage.getString(), "errorId", null, 0, 1, DiagnosticsPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getDiagnosticsPayload_ErrorDescription(), theXMLTypePackage.getString(), "errorDescription", null, 0, 1, DiagnosticsPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getDiagnosticsPayload_ControllerId(), theXMLTypePackage.getString(), "controllerId", null, 1, 1, DiagnosticsPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getDiagnosticsPayload_VendorSection(), theXMLTypePackage.getString(), "vendorSection", null, 0, 1, DiagnosticsPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getDocumentRoot_SensorEventEnvelope(), this.getSensorEventEnvelope(), null, "sensorEventEnvelope", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(locationElementEClass, LocationElement.class, "LocationElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getLocationElement_TagQualifier(), theXMLTypePackage.getInt(), "tagQualifier", null, 1, 1, LocationElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLocationElement_ConfidenceLevel(), theXMLTypePackage.getFloat(), "confidenceLevel", null, 1, 1, LocationElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLocationElement_X(), theXMLTypePackage.getDouble(), "x", null, 1, 1, LocationElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLocationElement_Y(), theXMLTypePackage.getDouble(), "y", null, 1, 1, LocationElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLocationElement_Z(), theXMLTypePackage.getDouble(), "z", null, 1, 1, LocationElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLocationElement_ZoneId(), theXMLTypePackage.getString(), "zoneId", null, 0, 1, LocationElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLocationElement_Yaw(), theXMLTypePackage.getFloat(), "yaw", null, 0, 1, LocationElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLocationElement_Pitch(), theXMLTypePackage.getFloat(), "pitch", null, 0, 1, LocationElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLocationElement_Roll(), theXMLTypePackage.getFloat(), "roll", null, 0, 1, LocationElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLocationElement_Distance(), theXMLTypePackage.getFloat(), "distance", null, 0, 1, LocationElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(locationPayloadEClass, LocationPayload.class, "LocationPayload", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getLocationPayload_TagId(), theXMLTypePackage.getString(), "tagId", null, 1, 1, LocationPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLocationPayload_CoordRef(), theXMLTypePackage.getString(), "coordRef", null, 0, 1, LocationPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getLocationPayload_Location(), this.getLocationElement(), null, "location", null, 1, 1, LocationPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLocationPayload_ControllerId(), theXMLTypePackage.getString(), "controllerId", null, 1, 1, LocationPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLocationPayload_Speed(), theXMLTypePackage.getFloat(), "speed", null, 0, 1, LocationPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLocationPayload_RtlsBlinktime(), theXMLTypePackage.getDateTime(), "rtlsBlinktime", null, 1, 1, LocationPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLocationPayload_LocateTime(), theXMLTypePackage.getDateTime(), "locateTime", null, 0, 1, LocationPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLocationPayload_TagModel(), theXMLTypePackage.getString(), "tagModel", null, 0, 1, LocationPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLocationPayload_ResourceType(), theXMLTypePackage.getString(), "resourceType", null, 0, 1, LocationPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLocationPayload_ReaderId(), theXMLTypePackage.getString(), "readerId", null, 0, 1, LocationPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLocationPayload_States(), theXMLTypePackage.getString(), "states", null, 0, 1, LocationPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLocationPayload_General(), theXMLTypePackage.getString(), "general", null, 0, 1, LocationPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLocationPayload_Buttons(), theXMLTypePackage.getString(), "buttons", null, 0, 1, LocationPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLocationPayload_ExciterId(), theXMLTypePackage.getString(), "exciterId", null, 0, 1, LocationPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLocationPayload_Motion(), theXMLTypePackage.getBoolean(), "motion", null, 0, 1, LocationPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLocationPayload_BatteryLow(), theXMLTypePackage.getBoolean(), "batteryLow", null, 0, 1, LocationPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLocationPayload_Blinking(), theXMLTypePackage.getBoolean(), "blinking", null, 0, 1, LocationPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLocationPayload_Registered(), theXMLTypePackage.getBoolean(), "registered", null, 0, 1, LocationPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLocationPayload_ManipulationAttempt(), theXMLTypePackage.getBoolean(), "manipulationAttempt", null, 0, 1, LocationPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLocationPayload_VendorSection(), theXMLTypePackage.getString(), "vendorSection", null, 0, 1, LocationPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(notificationPayloadEClass, NotificationPayload.class, "NotificationPayload", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getNotificationPayload_TagId(), theXMLTypePackage.getString(), "tagId", null, 1, 1, NotificationPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getNotificationPayload_RtlsBlinktime(), theXMLTypePackage.getDateTime(), "rtlsBlinktime", null, 1, 1, NotificationPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getNotificationPayload_ControllerId(), theXMLTypePackage.getString(), "controllerId", null, 1, 1, NotificationPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getNotificationPayload_TagModel(), theXMLTypePackage.getString(), "tagModel", null, 0, 1, NotificationPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getNotificationPayload_ReaderId(), theXMLTypePackage.getString(), "readerId", null, 0, 1, NotificationPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getNotificationPayload_States(), theXMLTypePackage.getString(), "states", null, 0, 1, NotificationPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getNotificationPayload_Buttons(), theXMLTypePackage.getString(), "buttons", null, 0, 1, NotificationPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getNotificationPayload_Motion(), theXMLTypePackage.getBoolean(), "motion", null, 0, 1, NotificationPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getNotificationPayload_ManipulationAttempt(), theXMLTypePackage.getBoolean(), "manipulationAttempt", null, 0, 1, NotificationPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getNotificationPayload_VendorSection(), theXMLTypePackage.getString(), "vendorSection", null, 0, 1, NotificationPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(payloadSuperTypeEClass, PayloadSuperType.class, "PayloadSuperType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(reportEventHeaderEClass, ReportEventHeader.class, "ReportEventHeader", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getReportEventHeader_EventId(), theXMLTypePackage.getString(), "eventId", null, 1, 1, ReportEventHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getReportEventHeader_DateTime(), theXMLTypePackage.getDateTime(), "dateTime", null, 1, 1, ReportEventHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getReportEventHeader_SourceId(), theXMLTypePackage.getString(), "sourceId", null, 0, 1, ReportEventHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getReportEventHeader_SecurityAttribute(), theXMLTypePackage.getString(), "securityAttribute", null, 0, 1, ReportEventHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getReportEventHeader_EventType(), this.getEventTypeType(), "eventType", "report", 1, 1, ReportEventHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getReportEventHeader_AssetId(), theXMLTypePackage.getString(), "assetId", null, 0, 1, ReportEventHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getReportEventHeader_ReportType(), theXMLTypePackage.getString(), "reportType", null, 0, 1, ReportEventHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(sensorEventEnvelopeEClass, SensorEventEnvelope.class, "SensorEventEnvelope", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getSensorEventEnvelope_Header(), this.getReportEventHeader(), null, "header", null, 1, 1, SensorEventEnvelope.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getSensorEventEnvelope_PayloadMetadata(), theXMLTypePackage.getString(), "payloadMetadata", null, 0, 1, SensorEventEnvelope.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getSensorEventEnvelope_Payload(), this.getPayloadSuperType(), null, "payload", null, 1, 1, SensorEventEnvelope.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(telemetryPayloadEClass, TelemetryPayload.class, "TelemetryPayload", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getTelemetryPayload_DeviceId(), theXMLTypePackage.getString(), "deviceId", null, 1, 1, TelemetryPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getTelemetryPayload_RtlsBlinktime(), theXMLTypePackage.getDateTime(), "rtlsBlinktime", null, 1, 1, TelemetryPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getTelemetryPayload_ControllerId(), theXMLTypePackage.getString(), "controllerId", null, 1, 1, TelemetryPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getTelemetryPayload_DeviceModel(), theXMLTypePackage.getString(), "deviceModel", null, 0, 1, TelemetryPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getTelemetryPayload_ResourceType(), theXMLTypePackage.getString(), "resourceType", null, 0, 1, TelemetryPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getTelemetryPayload_ReaderId(), theXMLTypePackage.getString(), "readerId", null, 0, 1, TelemetryPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getTelemetryPayload_General(), theXMLTypePackage.getString(), "general", null, 0, 1, TelemetryPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getTelemetryPayload_States(), theXMLTypePackage.getString(), "states", null, 0, 1, TelemetryPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getTelemetryPayload_VendorSection(), theXMLTypePackage.getString(), "vendorSection", null, 0, 1, TelemetryPayload.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		// Initialize enums and add enum literals
		initEEnum(eventTypeTypeEEnum, EventTypeType.class, "EventTypeType"); //$NON-NLS-1$
		addEEnumLiteral(eventTypeTypeEEnum, EventTypeType.REPORT_LITERAL);

		// Initialize data types
		initEDataType(eventTypeTypeObjectEDataType, EventTypeType.class, "EventTypeTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		// Create resource
		createResource("http://www.ibm.com/rfid/premises/adapter/ReportSchema"); //$NON-NLS-1$

		// Create annotations
		// http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		createExtendedMetaDataAnnotations();
	}

    /**
	 * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    protected void createExtendedMetaDataAnnotations() {
        String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
        addAnnotation
          (diagnosticsPayloadEClass, 
           source, 
           new String[] {
             "name", "DiagnosticsPayload",
             "kind", "elementOnly"
           });	
		addAnnotation
		  (getDiagnosticsPayload_TagId(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "tagId",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getDiagnosticsPayload_RtlsBlinktime(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "rtlsBlinktime",
			 "namespace", "##targetNamespace"
		   });
        addAnnotation
          (getDiagnosticsPayload_ReaderId(), 
           source, 
           new String[] {
             "kind", "element",
             "name", "readerId",
             "namespace", "##targetNamespace"
           });	
        addAnnotation
          (getDiagnosticsPayload_Severity(), 
           source, 
           new String[] {
             "kind", "element",
             "name", "severity",
             "namespace", "##targetNamespace"
           });	
        addAnnotation
          (getDiagnosticsPayload_Component(), 
           source, 
           new String[] {
             "kind", "element",
             "name", "component",
             "namespace", "##targetNamespace"
           });	
        addAnnotation
          (getDiagnosticsPayload_ErrorId(), 
           source, 
           new String[] {
             "kind", "element",
             "name", "errorId",
             "namespace", "##targetNamespace"
           });	
        addAnnotation
          (getDiagnosticsPayload_ErrorDescription(), 
           source, 
           new String[] {
             "kind", "element",
             "name", "errorDescription",
             "namespace", "##targetNamespace"
           });	
        addAnnotation
          (getDiagnosticsPayload_ControllerId(), 
           source, 
           new String[] {
             "kind", "element",
             "name", "controllerId",
             "namespace", "##targetNamespace"
           });	
        addAnnotation
          (getDiagnosticsPayload_VendorSection(), 
           source, 
           new String[] {
             "kind", "element",
             "name", "vendorSection",
             "namespace", "##targetNamespace"
           });	
        addAnnotation
          (documentRootEClass, 
           source, 
           new String[] {
             "name", "",
             "kind", "mixed"
           });	
        addAnnotation
          (getDocumentRoot_Mixed(), 
           source, 
           new String[] {
             "kind", "elementWildcard",
             "name", ":mixed"
           });	
        addAnnotation
          (getDocumentRoot_XMLNSPrefixMap(), 
           source, 
           new String[] {
             "kind", "attribute",
             "name", "xmlns:prefix"
           });	
        addAnnotation
          (getDocumentRoot_XSISchemaLocation(), 
           source, 
           new String[] {
             "kind", "attribute",
             "name", "xsi:schemaLocation"
           });	
		addAnnotation
		  (getDocumentRoot_SensorEventEnvelope(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "SensorEventEnvelope",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (eventTypeTypeEEnum, 
		   source, 
		   new String[] {
			 "name", "eventType_._type"
		   });	
		addAnnotation
		  (eventTypeTypeObjectEDataType, 
		   source, 
		   new String[] {
			 "name", "eventType_._type:Object",
			 "baseType", "eventType_._type"
		   });	
		addAnnotation
		  (locationElementEClass, 
		   source, 
		   new String[] {
			 "name", "LocationElement",
			 "kind", "elementOnly"
		   });	
		addAnnotation
		  (getLocationElement_TagQualifier(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "tagQualifier",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getLocationElement_ConfidenceLevel(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "confidenceLevel",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getLocationElement_X(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "x",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getLocationElement_Y(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "y",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getLocationElement_Z(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "z",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getLocationElement_ZoneId(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "zoneId",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getLocationElement_Yaw(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "yaw",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getLocationElement_Pitch(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "pitch",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getLocationElement_Roll(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "roll",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getLocationElement_Distance(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "distance",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (locationPayloadEClass, 
		   source, 
		   new String[] {
			 "name", "LocationPayload",
			 "kind", "elementOnly"
		   });	
		addAnnotation
		  (getLocationPayload_TagId(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "tagId",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getLocationPayload_CoordRef(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "coordRef",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getLocationPayload_Location(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "location",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getLocationPayload_ControllerId(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "controllerId",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getLocationPayload_Speed(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "speed",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getLocationPayload_RtlsBlinktime(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "rtlsBlinktime",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getLocationPayload_LocateTime(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "locateTime",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getLocationPayload_TagModel(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "tagModel",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getLocationPayload_ResourceType(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "resourceType",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getLocationPayload_ReaderId(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "readerId",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getLocationPayload_States(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "states",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getLocationPayload_General(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "general",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getLocationPayload_Buttons(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "buttons",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getLocationPayload_ExciterId(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "exciterId",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getLocationPayload_Motion(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "motion",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getLocationPayload_BatteryLow(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "batteryLow",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getLocationPayload_Blinking(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "blinking",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getLocationPayload_Registered(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "registered",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getLocationPayload_ManipulationAttempt(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "manipulationAttempt",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getLocationPayload_VendorSection(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "vendorSection",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (notificationPayloadEClass, 
		   source, 
		   new String[] {
			 "name", "NotificationPayload",
			 "kind", "elementOnly"
		   });	
		addAnnotation
		  (getNotificationPayload_TagId(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "tagId",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getNotificationPayload_RtlsBlinktime(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "rtlsBlinktime",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getNotificationPayload_ControllerId(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "controllerId",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getNotificationPayload_TagModel(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "tagModel",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getNotificationPayload_ReaderId(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "readerId",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getNotificationPayload_States(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "states",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getNotificationPayload_Buttons(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "buttons",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getNotificationPayload_Motion(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "motion",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getNotificationPayload_ManipulationAttempt(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "manipulationAttempt",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getNotificationPayload_VendorSection(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "vendorSection",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (payloadSuperTypeEClass, 
		   source, 
		   new String[] {
			 "name", "PayloadSuperType",
			 "kind", "empty"
		   });	
		addAnnotation
		  (reportEventHeaderEClass, 
		   source, 
		   new String[] {
			 "name", "ReportEventHeader",
			 "kind", "elementOnly"
		   });	
		addAnnotation
		  (getReportEventHeader_EventId(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "eventId",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getReportEventHeader_DateTime(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "dateTime",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getReportEventHeader_SourceId(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "sourceId",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getReportEventHeader_SecurityAttribute(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "securityAttribute",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getReportEventHeader_EventType(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "eventType",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getReportEventHeader_AssetId(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "assetId",
			 "namespace", "##targetNamespace"
		   });	
        addAnnotation
          (getReportEventHeader_ReportType(), 
           source, 
           new String[] {
             "kind", "element",
             "name", "reportType",
             "namespace", "##targetNamespace"
           });	
		addAnnotation
		  (sensorEventEnvelopeEClass, 
		   source, 
		   new String[] {
			 "name", "SensorEventEnvelope",
			 "kind", "elementOnly"
		   });	
		addAnnotation
		  (getSensorEventEnvelope_Header(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "header",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getSensorEventEnvelope_PayloadMetadata(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "payloadMetadata",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getSensorEventEnvelope_Payload(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "payload",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (telemetryPayloadEClass, 
		   source, 
		   new String[] {
			 "name", "TelemetryPayload",
			 "kind", "elementOnly"
		   });	
		addAnnotation
		  (getTelemetryPayload_DeviceId(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "deviceId",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getTelemetryPayload_RtlsBlinktime(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "rtlsBlinktime",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getTelemetryPayload_ControllerId(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "controllerId",
			 "namespace", "##targetNamespace"
		   });	
        addAnnotation
          (getTelemetryPayload_DeviceModel(), 
           source, 
           new String[] {
             "kind", "element",
             "name", "deviceModel",
             "namespace", "##targetNamespace"
           });	
        addAnnotation
          (getTelemetryPayload_ResourceType(), 
           source, 
           new String[] {
             "kind", "element",
             "name", "resourceType",
             "namespace", "##targetNamespace"
           });   
        addAnnotation
          (getTelemetryPayload_ReaderId(), 
           source, 
           new String[] {
             "kind", "element",
             "name", "readerId",
             "namespace", "##targetNamespace"
           });	
        addAnnotation
          (getTelemetryPayload_General(), 
           source, 
           new String[] {
             "kind", "element",
             "name", "general",
             "namespace", "##targetNamespace"
           });	
        addAnnotation
          (getTelemetryPayload_States(), 
           source, 
           new String[] {
             "kind", "element",
             "name", "states",
             "namespace", "##targetNamespace"
           });	
		addAnnotation
		  (getTelemetryPayload_VendorSection(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "vendorSection",
			 "namespace", "##targetNamespace"
		   });
	}

} //SchemaPackageImpl
