/*
 * An EMF factory for the report schema. Clients go through the shared eINSTANCE to create each
 * schema object, among them the payloads, the header, the location element and the sensor event
 * envelope. getSchemaPackage returns the matching package metadata.
 */
package com.ibm.rfid.premises.adapter.report.schema;

import java.io.Serializable;

import org.eclipse.emf.ecore.EFactory;

public interface SchemaFactory extends EFactory, Serializable {
	String cpr = "Licensed Materials - Property of ExampleCo\r\n\r\n"
			+ "(C) Copyright ExampleCo Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "ExampleCo Corp.\r\n";
	
	/**
	 * Interface fields are implicitly static and final, so init() runs when SchemaFactory is
	 * initialized and every caller shares the instance it returns.
	 */
	SchemaFactory eINSTANCE = com.ibm.rfid.premises.adapter.report.schema.impl.SchemaFactoryImpl
			.init();

	DiagnosticsPayload createDiagnosticsPayload();

	DocumentRoot createDocumentRoot();

	LocationElement createLocationElement();

	LocationPayload createLocationPayload();

	NotificationPayload createNotificationPayload();

	PayloadSuperType createPayloadSuperType();

	ReportEventHeader createReportEventHeader();

	SensorEventEnvelope createSensorEventEnvelope();

	TelemetryPayload createTelemetryPayload();

	SchemaPackage getSchemaPackage();

}
