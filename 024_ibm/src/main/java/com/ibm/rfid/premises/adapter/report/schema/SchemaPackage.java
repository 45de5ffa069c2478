package com.ibm.rfid.premises.adapter.report.schema;

import com.ibm.rfid.premises.adapter.report.schema.impl.SchemaPackageImpl;

import java.io.Serializable;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Package interface for the report schema model, holding two kinds of members: int IDs that are
 * compile-time constants, and metadata objects reached through eINSTANCE. The Java compiler
 * inlines the int constants into every class that reads them. Reading one therefore neither loads
 * SchemaPackageImpl nor runs its init(), and changing a value means recompiling every class that
 * uses it. eINSTANCE, by contrast, is assigned by SchemaPackageImpl.init() when this interface is
 * first initialized. Every field of the nested Literals interface reads eINSTANCE, so the first
 * use of any Literals field forces the package to be built before the literal is returned.
 * Literals caches the values these getters returned on eINSTANCE at that moment.
 */
public interface SchemaPackage extends EPackage, Serializable
{
	/**
	 * The package copyright
	 */
    public static final String cpr = "Licensed Materials - Property of Acme\r\n" +
    		"\r\n" +
    		"(C) Copyright Acme Ltd. 2005, 2007 All Rights Reserved.\r\n" +
    		"\r\n" +
    		"US Government Users Restricted Rights - Use, duplication or\r\n" +
    		"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
    		"Acme Ltd.\r\n";

	/**
	 * The package name
	 */
	String eNAME = "schema";

	/**
	 * The package namespace URI
	 */
	String eNS_URI = "http://www.ibm.com/rfid/premises/adapter/ReportSchema";

	/**
	 * The package namespace prefix
	 */
	String eNS_PREFIX = "schema";

	/**
	 * The singleton instance for this package
	 */
	SchemaPackage eINSTANCE = SchemaPackageImpl.init();

	/**
	 * Constants
	 */
	int PAYLOAD_SUPER_TYPE = 5;
	/**
	 * PAYLOAD_SUPER_TYPE has classifier ID 5 although it is declared first. The classifier IDs run
	 * 0 to 10 by the value of each constant, not by where it is declared here. It declares no
	 * features of its own, hence a count of 0. A class numbering its own features after these
	 * would start at 0 + 0.
	 */
	int PAYLOAD_SUPER_TYPE_FEATURE_COUNT = 0;
	/**
	 * Classifier ID of 'Diagnostics Payload'. EMF reports a classifier's position in its package's
	 * classifier list as its classifier ID. Each class, enum and data type constant here must
	 * therefore equal that position. The IDs used run 0 to 10 with no gaps and no duplicates.
	 * Renumbering one without reordering the package contents makes any lookup from an ID back to
	 * a type pick the wrong one.
	 */
	int DIAGNOSTICS_PAYLOAD = 0;
	/**
	 * Feature IDs restart at 0 inside every class and mean something only together with their
	 * class. The same named feature has different numbers in different classes. 'Rtls Blinktime'
	 * is 1 here, 5 in LOCATION_PAYLOAD and 1 in TELEMETRY_PAYLOAD, so an ID taken from one class
	 * must never be applied to another.
	 */
	int DIAGNOSTICS_PAYLOAD__TAG_ID = 0;
	int DIAGNOSTICS_PAYLOAD__RTLS_BLINKTIME = 1;
	int DIAGNOSTICS_PAYLOAD__READER_ID = 2;
	int DIAGNOSTICS_PAYLOAD__SEVERITY = 3;
	int DIAGNOSTICS_PAYLOAD__COMPONENT = 4;
	int DIAGNOSTICS_PAYLOAD__ERROR_ID = 5;
	int DIAGNOSTICS_PAYLOAD__ERROR_DESCRIPTION = 6;
	int DIAGNOSTICS_PAYLOAD__CONTROLLER_ID = 7;
	int DIAGNOSTICS_PAYLOAD__VENDOR_SECTION = 8;
	/**
	 * Each FEATURE_COUNT is one more than the highest feature ID of its class: 'Vendor Section' is
	 * 8, so the count is 9. Adding a feature means giving it the next ID and raising the count in
	 * the same change.
	 */
	int DIAGNOSTICS_PAYLOAD_FEATURE_COUNT = 9;
	/**
	 * Document root of the XML mapping, classifier ID 1.
	 */
	int DOCUMENT_ROOT = 1;
	/**
	 * The first three document-root features are mixed content, the namespace prefix map and the
	 * schema location. The top-level element comes after them.
	 */
	int DOCUMENT_ROOT__MIXED = 0;
	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;
	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;
	/**
	 * 'Sensor Event Envelope' is the only element slot, at ID 3, and it is a reference. The count
	 * of 4 is 3 + 1.
	 */
	int DOCUMENT_ROOT__SENSOR_EVENT_ENVELOPE = 3;
	int DOCUMENT_ROOT_FEATURE_COUNT = 4;
	/**
	 * 'Location Element', classifier ID 2, holds ten attributes with IDs 0 to 9, so its count is
	 * 10. X, Y, Z sit at 2 to 4 and Yaw, Pitch, Roll at 6 to 8, with 'Zone Id' between them at 5.
	 * Code addressing these by ID must use the exact numbers rather than assume the axes and
	 * angles are adjacent.
	 */
	int LOCATION_ELEMENT = 2;
	int LOCATION_ELEMENT__TAG_QUALIFIER = 0;
	int LOCATION_ELEMENT__CONFIDENCE_LEVEL = 1;
	int LOCATION_ELEMENT__X = 2;
	int LOCATION_ELEMENT__Y = 3;
	int LOCATION_ELEMENT__Z = 4;
	int LOCATION_ELEMENT__ZONE_ID = 5;
	int LOCATION_ELEMENT__YAW = 6;
	int LOCATION_ELEMENT__PITCH = 7;
	int LOCATION_ELEMENT__ROLL = 8;
	int LOCATION_ELEMENT__DISTANCE = 9;
	int LOCATION_ELEMENT_FEATURE_COUNT = 10;
	/**
	 * 'Location Payload', classifier ID 3, has the most features of any class here, with IDs 0 to
	 * 19 and a count of 20.
	 */
	int LOCATION_PAYLOAD = 3;
	int LOCATION_PAYLOAD__TAG_ID = 0;
	int LOCATION_PAYLOAD__COORD_REF = 1;
	/**
	 * Attributes and references share one ID sequence within a class. 'Location' is a reference,
	 * since getLocationPayload_Location returns an EReference, yet it takes ID 2. It sits between
	 * the attributes 'Coord Ref' at 1 and 'Controller Id' at 3.
	 */
	int LOCATION_PAYLOAD__LOCATION = 2;
	int LOCATION_PAYLOAD__CONTROLLER_ID = 3;
	int LOCATION_PAYLOAD__SPEED = 4;
	int LOCATION_PAYLOAD__RTLS_BLINKTIME = 5;
	int LOCATION_PAYLOAD__LOCATE_TIME = 6;
	int LOCATION_PAYLOAD__TAG_MODEL = 7;
	int LOCATION_PAYLOAD__RESOURCE_TYPE = 8;
	int LOCATION_PAYLOAD__READER_ID = 9;
	/**
	 * 'States' is 10 and 'General' is 11 here, while TELEMETRY_PAYLOAD puts 'General' at 6 and
	 * 'States' at 7. Features shared by name do not keep the same relative order from class to
	 * class.
	 */
	int LOCATION_PAYLOAD__STATES = 10;
	int LOCATION_PAYLOAD__GENERAL = 11;
	int LOCATION_PAYLOAD__BUTTONS = 12;
	int LOCATION_PAYLOAD__EXCITER_ID = 13;
	int LOCATION_PAYLOAD__MOTION = 14;
	int LOCATION_PAYLOAD__BATTERY_LOW = 15;
	int LOCATION_PAYLOAD__BLINKING = 16;
	int LOCATION_PAYLOAD__REGISTERED = 17;
	int LOCATION_PAYLOAD__MANIPULATION_ATTEMPT = 18;
	int LOCATION_PAYLOAD__VENDOR_SECTION = 19;
	int LOCATION_PAYLOAD_FEATURE_COUNT = 20;
	/**
	 * 'Notification Payload', classifier ID 4, has ten features with IDs 0 to 9, so its count is
	 * 10.
	 */
	int NOTIFICATION_PAYLOAD = 4;
	int NOTIFICATION_PAYLOAD__TAG_ID = 0;
	int NOTIFICATION_PAYLOAD__RTLS_BLINKTIME = 1;
	int NOTIFICATION_PAYLOAD__CONTROLLER_ID = 2;
	int NOTIFICATION_PAYLOAD__TAG_MODEL = 3;
	int NOTIFICATION_PAYLOAD__READER_ID = 4;
	int NOTIFICATION_PAYLOAD__STATES = 5;
	int NOTIFICATION_PAYLOAD__BUTTONS = 6;
	int NOTIFICATION_PAYLOAD__MOTION = 7;
	int NOTIFICATION_PAYLOAD__MANIPULATION_ATTEMPT = 8;
	int NOTIFICATION_PAYLOAD__VENDOR_SECTION = 9;
	int NOTIFICATION_PAYLOAD_FEATURE_COUNT = 10;
	/**
	 * 'Report Event Header', classifier ID 6, has seven attributes with IDs 0 to 6, so its count
	 * is 7.
	 */
	int REPORT_EVENT_HEADER = 6;
	int REPORT_EVENT_HEADER__EVENT_ID = 0;
	int REPORT_EVENT_HEADER__DATE_TIME = 1;
	int REPORT_EVENT_HEADER__SOURCE_ID = 2;
	int REPORT_EVENT_HEADER__SECURITY_ATTRIBUTE = 3;
	int REPORT_EVENT_HEADER__EVENT_TYPE = 4;
	int REPORT_EVENT_HEADER__ASSET_ID = 5;
	int REPORT_EVENT_HEADER__REPORT_TYPE = 6;
	int REPORT_EVENT_HEADER_FEATURE_COUNT = 7;
	/**
	 * 'Sensor Event Envelope', classifier ID 7, mixes feature kinds. 'Header' at 0 and 'Payload'
	 * at 2 are references, while 'Payload Metadata' at 1 is an attribute. Its count is 3.
	 */
	int SENSOR_EVENT_ENVELOPE = 7;
	int SENSOR_EVENT_ENVELOPE__HEADER = 0;
	int SENSOR_EVENT_ENVELOPE__PAYLOAD_METADATA = 1;
	int SENSOR_EVENT_ENVELOPE__PAYLOAD = 2;
	int SENSOR_EVENT_ENVELOPE_FEATURE_COUNT = 3;
	/**
	 * 'Telemetry Payload', classifier ID 8, puts 'Device Id' at 0 where the other payload classes
	 * put 'Tag Id'. It has nine features, so its count is 9.
	 */
	int TELEMETRY_PAYLOAD = 8;
	int TELEMETRY_PAYLOAD__DEVICE_ID = 0;
	int TELEMETRY_PAYLOAD__RTLS_BLINKTIME = 1;
	int TELEMETRY_PAYLOAD__CONTROLLER_ID = 2;
	int TELEMETRY_PAYLOAD__DEVICE_MODEL = 3;
	int TELEMETRY_PAYLOAD__RESOURCE_TYPE = 4;
	int TELEMETRY_PAYLOAD__READER_ID = 5;
	int TELEMETRY_PAYLOAD__GENERAL = 6;
	int TELEMETRY_PAYLOAD__STATES = 7;
	int TELEMETRY_PAYLOAD__VENDOR_SECTION = 8;
	int TELEMETRY_PAYLOAD_FEATURE_COUNT = 9;
	/**
	 * EVENT_TYPE_TYPE is an enum, since getEventTypeType returns an EEnum. Enums and data types
	 * have no features, so no FEATURE_COUNT follows it or the data type below.
	 */
	int EVENT_TYPE_TYPE = 9;
	/**
	 * Data type paired with the enum above, ID 10, the highest classifier ID in this package. Any
	 * classifier added or removed must keep these IDs matching the positions in the package's
	 * classifier list.
	 */
	int EVENT_TYPE_TYPE_OBJECT = 10;

	/**
	 * Return the meta object for class 'Diagnostics Payload'.
	 */
	EClass getDiagnosticsPayload();

	/**
	 * Return the meta object for the attribute 'Tag Id'.
	 */
	EAttribute getDiagnosticsPayload_TagId();

	/**
	 * Return the meta object for the attribute 'Rtls Blinktime'.
	 */
	EAttribute getDiagnosticsPayload_RtlsBlinktime();

	/**
	 * Return the meta object for the attribute 'Reader Id'.
	 */
	EAttribute getDiagnosticsPayload_ReaderId();

	/**
	 * Return the meta object for the attribute 'Severity'.
	 */
	EAttribute getDiagnosticsPayload_Severity();

	/**
	 * Return the meta object for the attribute 'Component'.
	 */
	EAttribute getDiagnosticsPayload_Component();

	/**
	 * Return the meta object for the attribute 'Error Id'.
	 */
	EAttribute getDiagnosticsPayload_ErrorId();

	/**
	 * Return the meta object for the attribute 'Error Description'.
	 */
	EAttribute getDiagnosticsPayload_ErrorDescription();

	/**
	 * Return the meta object for the attribute 'Controller Id'.
	 */
	EAttribute getDiagnosticsPayload_ControllerId();

	/**
	 * Return the meta object for the attribute 'Vendor Section'.
	 */
	EAttribute getDiagnosticsPayload_VendorSection();

	/**
	 * Return the meta object for class 'Document Root'.
	 */
	EClass getDocumentRoot();

	/**
	 * Return the meta object for the attribute 'Mixed'.
	 */
	EAttribute getDocumentRoot_Mixed();

	/**
	 * Return the meta object for the reference 'Xmlns Prefix Map'.
	 */
	EReference getDocumentRoot_XMLNSPrefixMap();

	/**
	 * Return the meta object for the reference 'Xsi Schema Location'.
	 */
	EReference getDocumentRoot_XSISchemaLocation();

	/**
	 * Return the meta object for the reference 'Sensor Event Envelope'.
	 */
	EReference getDocumentRoot_SensorEventEnvelope();

	/**
	 * Return the meta object for class 'Location Element'.
	 */
	EClass getLocationElement();

	/**
	 * Return the meta object for the attribute 'Tag Qualifier'.
	 */
	EAttribute getLocationElement_TagQualifier();

	/**
	 * Return the meta object for the attribute 'Confidence Level'.
	 */
	EAttribute getLocationElement_ConfidenceLevel();

	/**
	 * Return the meta object for the attribute 'X'.
	 */
	EAttribute getLocationElement_X();

	/**
	 * Return the meta object for the attribute 'Y'.
	 */
	EAttribute getLocationElement_Y();

	/**
	 * Return the meta object for the attribute 'Z'.
	 */
	EAttribute getLocationElement_Z();

	/**
	 * Return the meta object for the attribute 'Zone Id'.
	 */
	EAttribute getLocationElement_ZoneId();

	/**
	 * Return the meta object for the attribute 'Yaw'.
	 */
	EAttribute getLocationElement_Yaw();

	/**
	 * Return the meta object for the attribute 'Pitch'.
	 */
	EAttribute getLocationElement_Pitch();

	/**
	 * Return the meta object for the attribute 'Roll'.
	 */
	EAttribute getLocationElement_Roll();

	/**
	 * Return the meta object for the attribute 'Distance'.
	 */
	EAttribute getLocationElement_Distance();

	/**
	 * Return the meta object for class 'Location Payload'.
	 */
	EClass getLocationPayload();

	/**
	 * Return the meta object for the attribute 'Tag Id'.
	 */
	EAttribute getLocationPayload_TagId();

	/**
	 * Return the meta object for the attribute 'Coord Ref'.
	 */
	EAttribute getLocationPayload_CoordRef();

	/**
	 * Return the meta object for the reference 'Location'.
	 */
	EReference getLocationPayload_Location();

	/**
	 * Return the meta object for the attribute 'Controller Id'.
	 */
	EAttribute getLocationPayload_ControllerId();

	/**
	 * Return the meta object for the attribute 'Speed'.
	 */
	EAttribute getLocationPayload_Speed();

	/**
	 * Return the meta object for the attribute 'Rtls Blinktime'.
	 */
	EAttribute getLocationPayload_RtlsBlinktime();

	/**
	 * Return the meta object for the attribute 'Locate Time'.
	 */
	EAttribute getLocationPayload_LocateTime();

	/**
	 * Return the meta object for the attribute 'Tag Model'.
	 */
	EAttribute getLocationPayload_TagModel();

	/**
	 * Return the meta object for the attribute 'Resource Type'.
	 */
	EAttribute getLocationPayload_ResourceType();

	/**
	 * Return the meta object for the attribute 'Reader Id'.
	 */
	EAttribute getLocationPayload_ReaderId();

	/**
	 * Return the meta object for the attribute 'States'.
	 */
	EAttribute getLocationPayload_States();

	/**
	 * Return the meta object for the attribute 'General'.
	 */
	EAttribute getLocationPayload_General();

	/**
	 * Return the meta object for the attribute 'Buttons'.
	 */
	EAttribute getLocationPayload_Buttons();

	/**
	 * Return the meta object for the attribute 'Exciter Id'.
	 */
	EAttribute getLocationPayload_ExciterId();

	/**
	 * Return the meta object for the attribute 'Motion'.
	 */
	EAttribute getLocationPayload_Motion();

	/**
	 * Return the meta object for the attribute 'Battery Low'.
	 */
	EAttribute getLocationPayload_BatteryLow();

	/**
	 * Return the meta object for the attribute 'Blinking'.
	 */
	EAttribute getLocationPayload_Blinking();

	/**
	 * Return the meta object for the attribute 'Registered'.
	 */
	EAttribute getLocationPayload_Registered();

	/**
	 * Return the meta object for the attribute 'Manipulation Attempt'.
	 */
	EAttribute getLocationPayload_ManipulationAttempt();

	/**
	 * Return the meta object for the attribute 'Vendor Section'.
	 */
	EAttribute getLocationPayload_VendorSection();

	/**
	 * Return the meta object for class 'Notification Payload'.
	 */
	EClass getNotificationPayload();

	/**
	 * Return the meta object for the attribute 'Tag Id'.
	 */
	EAttribute getNotificationPayload_TagId();

	/**
	 * Return the meta object for the attribute 'Rtls Blinktime'.
	 */
	EAttribute getNotificationPayload_RtlsBlinktime();

	/**
	 * Return the meta object for the attribute 'Controller Id'.
	 */
	EAttribute getNotificationPayload_ControllerId();

	/**
	 * Return the meta object for the attribute 'Tag Model'.
	 */
	EAttribute getNotificationPayload_TagModel();

	/**
	 * Return the meta object for the attribute 'Reader Id'.
	 */
	EAttribute getNotificationPayload_ReaderId();

	/**
	 * Return the meta object for the attribute 'States'.
	 */
	EAttribute getNotificationPayload_States();

	/**
	 * Return the meta object for the attribute 'Buttons'.
	 */
	EAttribute getNotificationPayload_Buttons();

	/**
	 * Return the meta object for the attribute 'Motion'.
	 */
	EAttribute getNotificationPayload_Motion();

	/**
	 * Return the meta object for the attribute 'Manipulation Attempt'.
	 */
	EAttribute getNotificationPayload_ManipulationAttempt();

	/**
	 * Return the meta object for the attribute 'Vendor Section'.
	 */
	EAttribute getNotificationPayload_VendorSection();

	/**
	 * Return the meta object for class 'Payload Super Type'.
	 */
	EClass getPayloadSuperType();

	/**
	 * Return the meta object for class 'Report Event Header'.
	 */
	EClass getReportEventHeader();

	/**
	 * Return the meta object for the attribute 'Event Id'.
	 */
	EAttribute getReportEventHeader_EventId();

	/**
	 * Return the meta object for the attribute 'Date Time'.
	 */
	EAttribute getReportEventHeader_DateTime();

	/**
	 * Return the meta object for the attribute 'Source Id'.
	 */
	EAttribute getReportEventHeader_SourceId();

	/**
	 * Return the meta object for the attribute 'Security Attribute'.
	 */
	EAttribute getReportEventHeader_SecurityAttribute();

	/**
	 * Return the meta object for the attribute 'Event Type'.
	 */
	EAttribute getReportEventHeader_EventType();

	/**
	 * Return the meta object for the attribute 'Asset Id'.
	 */
	EAttribute getReportEventHeader_AssetId();

	/**
	 * Return the meta object for the attribute 'Report Type'.
	 */
	EAttribute getReportEventHeader_ReportType();

	/**
	 * Return the meta object for class 'Sensor Event Envelope'.
	 */
	EClass getSensorEventEnvelope();

	/**
	 * Return the meta object for the reference 'Header'.
	 */
	EReference getSensorEventEnvelope_Header();

	/**
	 * Return the meta object for the attribute 'Payload Metadata'.
	 */
	EAttribute getSensorEventEnvelope_PayloadMetadata();

	/**
	 * Return the meta object for the reference 'Payload'.
	 */
	EReference getSensorEventEnvelope_Payload();

	/**
	 * Return the meta object for class 'Telemetry Payload'.
	 */
	EClass getTelemetryPayload();

	/**
	 * Return the meta object for the attribute 'Device Id'.
	 */
	EAttribute getTelemetryPayload_DeviceId();

	/**
	 * Return the meta object for the attribute 'Rtls Blinktime'.
	 */
	EAttribute getTelemetryPayload_RtlsBlinktime();

	/**
	 * Return the meta object for the attribute 'Controller Id'.
	 */
	EAttribute getTelemetryPayload_ControllerId();

	/**
	 * Return the meta object for the attribute 'Device Model'.
	 */
	EAttribute getTelemetryPayload_DeviceModel();

	/**
	 * Return the meta object for the attribute 'Resource Type'.
	 */
	EAttribute getTelemetryPayload_ResourceType();

	/**
	 * Return the meta object for the attribute 'Reader Id'.
	 */
	EAttribute getTelemetryPayload_ReaderId();

	/**
	 * Return the meta object for the attribute 'General'.
	 */
	EAttribute getTelemetryPayload_General();

	/**
	 * Return the meta object for the attribute 'States'.
	 */
	EAttribute getTelemetryPayload_States();

	/**
	 * Return the meta object for the attribute 'Vendor Section'.
	 */
	EAttribute getTelemetryPayload_VendorSection();

	/**
	 * Return the meta object for enum 'Event Type Type'.
	 */
	EEnum getEventTypeType();

	/**
	 * Return the meta object for data type 'Event Type Type Object'.
	 */
	EDataType getEventTypeTypeObject();

	/**
	 * Return the factory for this package.
	 */
	SchemaFactory getSchemaFactory();

	/**
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 */
	public interface Literals
	{
		/**
		 * The meta object literal for the 'Diagnostics Payload' class.
		 */
		EClass DIAGNOSTICS_PAYLOAD = eINSTANCE.getDiagnosticsPayload();

        /**
		 * The meta object literal for the 'Tag Id' attribute feature.
		 */
        EAttribute DIAGNOSTICS_PAYLOAD__TAG_ID = eINSTANCE.getDiagnosticsPayload_TagId();

        /**
		 * The meta object literal for the 'Rtls Blinktime' attribute feature.
		 */
        EAttribute DIAGNOSTICS_PAYLOAD__RTLS_BLINKTIME = eINSTANCE.getDiagnosticsPayload_RtlsBlinktime();

        /**
		 * The meta object literal for the 'Reader Id' attribute feature.
		 */
        EAttribute DIAGNOSTICS_PAYLOAD__READER_ID = eINSTANCE.getDiagnosticsPayload_ReaderId();

        /**
		 * The meta object literal for the 'Severity' attribute feature.
		 */
        EAttribute DIAGNOSTICS_PAYLOAD__SEVERITY = eINSTANCE.getDiagnosticsPayload_Severity();

        /**
		 * The meta object literal for the 'Component' attribute feature.
		 */
        EAttribute DIAGNOSTICS_PAYLOAD__COMPONENT = eINSTANCE.getDiagnosticsPayload_Component();

        /**
		 * The meta object literal for the 'Error Id' attribute feature.
		 */
        EAttribute DIAGNOSTICS_PAYLOAD__ERROR_ID = eINSTANCE.getDiagnosticsPayload_ErrorId();

        /**
		 * The meta object literal for the 'Error Description' attribute feature.
		 */
        EAttribute DIAGNOSTICS_PAYLOAD__ERROR_DESCRIPTION = eINSTANCE.getDiagnosticsPayload_ErrorDescription();

        /**
		 * The meta object literal for the 'Controller Id' attribute feature.
		 */
        EAttribute DIAGNOSTICS_PAYLOAD__CONTROLLER_ID = eINSTANCE.getDiagnosticsPayload_ControllerId();

        /**
		 * The meta object literal for the 'Vendor Section' attribute feature.
		 */
        EAttribute DIAGNOSTICS_PAYLOAD__VENDOR_SECTION = eINSTANCE.getDiagnosticsPayload_VendorSection();

        /**
		 * The meta object literal for the 'Document Root' class.
		 */
        EClass DOCUMENT_ROOT = eINSTANCE.getDocumentRoot();

        /**
		 * The meta object literal for the 'Mixed' attribute feature.
		 */
        EAttribute DOCUMENT_ROOT__MIXED = eINSTANCE.getDocumentRoot_Mixed();

        /**
		 * The meta object literal for the 'Xmlns Prefix Map' reference feature.
		 */
        EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = eINSTANCE.getDocumentRoot_XMLNSPrefixMap();

        /**
		 * The meta object literal for the 'Xsi Schema Location' reference feature.
		 */
        EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = eINSTANCE.getDocumentRoot_XSISchemaLocation();

        /**
		 * The meta object literal for the 'Sensor Event Envelope' reference feature.
		 */
        EReference DOCUMENT_ROOT__SENSOR_EVENT_ENVELOPE = eINSTANCE.getDocumentRoot_SensorEventEnvelope();

        /**
		 * The meta object literal for the 'Location Element' class.
		 */
        EClass LOCATION_ELEMENT = eINSTANCE.getLocationElement();

        /**
		 * The meta object literal for the 'Tag Qualifier' attribute feature.
		 */
        EAttribute LOCATION_ELEMENT__TAG_QUALIFIER = eINSTANCE.getLocationElement_TagQualifier();

        /**
		 * The meta object literal for the 'Confidence Level' attribute feature.
		 */
        EAttribute LOCATION_ELEMENT__CONFIDENCE_LEVEL = eINSTANCE.getLocationElement_ConfidenceLevel();

        /**
		 * The meta object literal for the 'X' attribute feature.
		 */
        EAttribute LOCATION_ELEMENT__X = eINSTANCE.getLocationElement_X();

        /**
		 * The meta object literal for the 'Y' attribute feature.
		 */
        EAttribute LOCATION_ELEMENT__Y = eINSTANCE.getLocationElement_Y();

        /**
		 * The meta object literal for the 'Z' attribute feature.
		 */
        EAttribute LOCATION_ELEMENT__Z = eINSTANCE.getLocationElement_Z();

        /**
		 * The meta object literal for the 'Zone Id' attribute feature.
		 */
        EAttribute LOCATION_ELEMENT__ZONE_ID = eINSTANCE.getLocationElement_ZoneId();

        /**
		 * The meta object literal for the 'Yaw' attribute feature.
		 */
        EAttribute LOCATION_ELEMENT__YAW = eINSTANCE.getLocationElement_Yaw();

        /**
		 * The meta object literal for the 'Pitch' attribute feature.
		 */
        EAttribute LOCATION_ELEMENT__PITCH = eINSTANCE.getLocationElement_Pitch();

        /**
		 * The meta object literal for the 'Roll' attribute feature.
		 */
        EAttribute LOCATION_ELEMENT__ROLL = eINSTANCE.getLocationElement_Roll();

        /**
		 * The meta object literal for the 'Distance' attribute feature.
		 */
        EAttribute LOCATION_ELEMENT__DISTANCE = eINSTANCE.getLocationElement_Distance();

        /**
		 * The meta object literal for the 'Location Payload' class.
		 */
        EClass LOCATION_PAYLOAD = eINSTANCE.getLocationPayload();

        /**
		 * The meta object literal for the 'Tag Id' attribute feature.
		 */
        EAttribute LOCATION_PAYLOAD__TAG_ID = eINSTANCE.getLocationPayload_TagId();

        /**
		 * The meta object literal for the 'Coord Ref' attribute feature.
		 */
        EAttribute LOCATION_PAYLOAD__COORD_REF = eINSTANCE.getLocationPayload_CoordRef();

        /**
		 * The meta object literal for the 'Location' reference feature.
		 */
        EReference LOCATION_PAYLOAD__LOCATION = eINSTANCE.getLocationPayload_Location();

        /**
		 * The meta object literal for the 'Controller Id' attribute feature.
		 */
        EAttribute LOCATION_PAYLOAD__CONTROLLER_ID = eINSTANCE.getLocationPayload_ControllerId();

        /**
		 * The meta object literal for the 'Speed' attribute feature.
		 */
        EAttribute LOCATION_PAYLOAD__SPEED = eINSTANCE.getLocationPayload_Speed();

        /**
		 * The meta object literal for the 'Rtls Blinktime' attribute feature.
		 */
        EAttribute LOCATION_PAYLOAD__RTLS_BLINKTIME = eINSTANCE.getLocationPayload_RtlsBlinktime();

        /**
		 * The meta object literal for the 'Locate Time' attribute feature.
		 */
        EAttribute LOCATION_PAYLOAD__LOCATE_TIME = eINSTANCE.getLocationPayload_LocateTime();

        /**
		 * The meta object literal for the 'Tag Model' attribute feature.
		 */
        EAttribute LOCATION_PAYLOAD__TAG_MODEL = eINSTANCE.getLocationPayload_TagModel();

        /**
		 * The meta object literal for the 'Resource Type' attribute feature.
		 */
        EAttribute LOCATION_PAYLOAD__RESOURCE_TYPE = eINSTANCE.getLocationPayload_ResourceType();

        /**
		 * The meta object literal for the 'Reader Id' attribute feature.
		 */
        EAttribute LOCATION_PAYLOAD__READER_ID = eINSTANCE.getLocationPayload_ReaderId();

        /**
		 * The meta object literal for the 'States' attribute feature.
		 */
        EAttribute LOCATION_PAYLOAD__STATES = eINSTANCE.getLocationPayload_States();

        /**
		 * The meta object literal for the 'General' attribute feature.
		 */
        EAttribute LOCATION_PAYLOAD__GENERAL = eINSTANCE.getLocationPayload_General();

        /**
		 * The meta object literal for the 'Buttons' attribute feature.
		 */
        EAttribute LOCATION_PAYLOAD__BUTTONS = eINSTANCE.getLocationPayload_Buttons();

        /**
		 * The meta object literal for the 'Exciter Id' attribute feature.
		 */
        EAttribute LOCATION_PAYLOAD__EXCITER_ID = eINSTANCE.getLocationPayload_ExciterId();

        /**
		 * The meta object literal for the 'Motion' attribute feature.
		 */
        EAttribute LOCATION_PAYLOAD__MOTION = eINSTANCE.getLocationPayload_Motion();

        /**
		 * The meta object literal for the 'Battery Low' attribute feature.
		 */
        EAttribute LOCATION_PAYLOAD__BATTERY_LOW = eINSTANCE.getLocationPayload_BatteryLow();

        /**
		 * The meta object literal for the 'Blinking' attribute feature.
		 */
        EAttribute LOCATION_PAYLOAD__BLINKING = eINSTANCE.getLocationPayload_Blinking();

        /**
		 * The meta object literal for the 'Registered' attribute feature.
		 */
        EAttribute LOCATION_PAYLOAD__REGISTERED = eINSTANCE.getLocationPayload_Registered();

        /**
		 * The meta object literal for the 'Manipulation Attempt' attribute feature.
		 */
        EAttribute LOCATION_PAYLOAD__MANIPULATION_ATTEMPT = eINSTANCE.getLocationPayload_ManipulationAttempt();

        /**
		 * The meta object literal for the 'Vendor Section' attribute feature.
		 */
        EAttribute LOCATION_PAYLOAD__VENDOR_SECTION = eINSTANCE.getLocationPayload_VendorSection();

        /**
		 * The meta object literal for the 'Notification Payload' class.
		 */
        EClass NOTIFICATION_PAYLOAD = eINSTANCE.getNotificationPayload();

        /**
		 * The meta object literal for the 'Tag Id' attribute feature.
		 */
        EAttribute NOTIFICATION_PAYLOAD__TAG_ID = eINSTANCE.getNotificationPayload_TagId();

        /**
		 * The meta object literal for the 'Rtls Blinktime' attribute feature.
		 */
        EAttribute NOTIFICATION_PAYLOAD__RTLS_BLINKTIME = eINSTANCE.getNotificationPayload_RtlsBlinktime();

        /**
		 * The meta object literal for the 'Controller Id' attribute feature.
		 */
        EAttribute NOTIFICATION_PAYLOAD__CONTROLLER_ID = eINSTANCE.getNotificationPayload_ControllerId();

        /**
		 * The meta object literal for the 'Tag Model' attribute feature.
		 */
        EAttribute NOTIFICATION_PAYLOAD__TAG_MODEL = eINSTANCE.getNotificationPayload_TagModel();

        /**
		 * The meta object literal for the 'Reader Id' attribute feature.
		 */
        EAttribute NOTIFICATION_PAYLOAD__READER_ID = eINSTANCE.getNotificationPayload_ReaderId();

        /**
		 * The meta object literal for the 'States' attribute feature.
		 */
        EAttribute NOTIFICATION_PAYLOAD__STATES = eINSTANCE.getNotificationPayload_States();

        /**
		 * The meta object literal for the 'Buttons' attribute feature.
		 */
        EAttribute NOTIFICATION_PAYLOAD__BUTTONS = eINSTANCE.getNotificationPayload_Buttons();

        /**
		 * The meta object literal for the 'Motion' attribute feature.
		 */
        EAttribute NOTIFICATION_PAYLOAD__MOTION = eINSTANCE.getNotificationPayload_Motion();

        /**
		 * The meta object literal for the 'Manipulation Attempt' attribute feature.
		 */
        EAttribute NOTIFICATION_PAYLOAD__MANIPULATION_ATTEMPT = eINSTANCE.getNotificationPayload_ManipulationAttempt();

        /**
		 * The meta object literal for the 'Vendor Section' attribute feature.
		 */
        EAttribute NOTIFICATION_PAYLOAD__VENDOR_SECTION = eINSTANCE.getNotificationPayload_VendorSection();

        /**
		 * The meta object literal for the 'Payload Super Type' class.
		 */
        EClass PAYLOAD_SUPER_TYPE = eINSTANCE.getPayloadSuperType();

        /**
		 * The meta object literal for the 'Report Event Header' class.
		 */
        EClass REPORT_EVENT_HEADER = eINSTANCE.getReportEventHeader();

        /**
		 * The meta object literal for the 'Event Id' attribute feature.
		 */
        EAttribute REPORT_EVENT_HEADER__EVENT_ID = eINSTANCE.getReportEventHeader_EventId();

        /**
		 * The meta object literal for the 'Date Time' attribute feature.
		 */
        EAttribute REPORT_EVENT_HEADER__DATE_TIME = eINSTANCE.getReportEventHeader_DateTime();

        /**
		 * The meta object literal for the 'Source Id' attribute feature.
		 */
        EAttribute REPORT_EVENT_HEADER__SOURCE_ID = eINSTANCE.getReportEventHeader_SourceId();

        /**
		 * The meta object literal for the 'Security Attribute' attribute feature.
		 */
        EAttribute REPORT_EVENT_HEADER__SECURITY_ATTRIBUTE = eINSTANCE.getReportEventHeader_SecurityAttribute();

        /**
		 * The meta object literal for the 'Event Type' attribute feature.
		 */
        EAttribute REPORT_EVENT_HEADER__EVENT_TYPE = eINSTANCE.getReportEventHeader_EventType();

        /**
		 * The meta object literal for the 'Asset Id' attribute feature.
		 */
        EAttribute REPORT_EVENT_HEADER__ASSET_ID = eINSTANCE.getReportEventHeader_AssetId();

        /**
		 * The meta object literal for the 'Report Type' attribute feature.
		 */
        EAttribute REPORT_EVENT_HEADER__REPORT_TYPE = eINSTANCE.getReportEventHeader_ReportType();

        /**
		 * The meta object literal for the 'Sensor Event Envelope' class.
		 */
        EClass SENSOR_EVENT_ENVELOPE = eINSTANCE.getSensorEventEnvelope();

        /**
		 * The meta object literal for the 'Header' reference feature.
		 */
        EReference SENSOR_EVENT_ENVELOPE__HEADER = eINSTANCE.getSensorEventEnvelope_Header();

        /**
		 * The meta object literal for the 'Payload Metadata' attribute feature.
		 */
        EAttribute SENSOR_EVENT_ENVELOPE__PAYLOAD_METADATA = eINSTANCE.getSensorEventEnvelope_PayloadMetadata();

        /**
		 * The meta object literal for the 'Payload' reference feature.
		 */
        EReference SENSOR_EVENT_ENVELOPE__PAYLOAD = eINSTANCE.getSensorEventEnvelope_Payload();

        /**
		 * The meta object literal for the 'Telemetry Payload' class.
		 */
        EClass TELEMETRY_PAYLOAD = eINSTANCE.getTelemetryPayload();

        /**
		 * The meta object literal for the 'Device Id' attribute feature.
		 */
        EAttribute TELEMETRY_PAYLOAD__DEVICE_ID = eINSTANCE.getTelemetryPayload_DeviceId();

        /**
		 * The meta object literal for the 'Rtls Blinktime' attribute feature.
		 */
        EAttribute TELEMETRY_PAYLOAD__RTLS_BLINKTIME = eINSTANCE.getTelemetryPayload_RtlsBlinktime();

        /**
		 * The meta object literal for the 'Controller Id' attribute feature.
		 */
        EAttribute TELEMETRY_PAYLOAD__CONTROLLER_ID = eINSTANCE.getTelemetryPayload_ControllerId();

        /**
		 * The meta object literal for the 'Device Model' attribute feature.
		 */
        EAttribute TELEMETRY_PAYLOAD__DEVICE_MODEL = eINSTANCE.getTelemetryPayload_DeviceModel();

        /**
		 * The meta object literal for the 'Resource Type' attribute feature.
		 */
        EAttribute TELEMETRY_PAYLOAD__RESOURCE_TYPE = eINSTANCE.getTelemetryPayload_ResourceType();

        /**
		 * The meta object literal for the 'Reader Id' attribute feature.
		 */
        EAttribute TELEMETRY_PAYLOAD__READER_ID = eINSTANCE.getTelemetryPayload_ReaderId();

        /**
		 * The meta object literal for the 'General' attribute feature.
		 */
        EAttribute TELEMETRY_PAYLOAD__GENERAL = eINSTANCE.getTelemetryPayload_General();

        /**
		 * The meta object literal for the 'States' attribute feature.
		 */
        EAttribute TELEMETRY_PAYLOAD__STATES = eINSTANCE.getTelemetryPayload_States();

        /**
		 * The meta object literal for the 'Vendor Section' attribute feature.
		 */
        EAttribute TELEMETRY_PAYLOAD__VENDOR_SECTION = eINSTANCE.getTelemetryPayload_VendorSection();

        /**
		 * The meta object literal for the 'Event Type Type' enum.
		 */
        EEnum EVENT_TYPE_TYPE = eINSTANCE.getEventTypeType();

        /**
		 * The meta object literal for the 'Event Type Type Object' data type.
		 */
        EDataType EVENT_TYPE_TYPE_OBJECT = eINSTANCE.getEventTypeTypeObject();

	}

} //SchemaPackage
