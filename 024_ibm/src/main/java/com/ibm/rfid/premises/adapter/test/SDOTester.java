package com.ibm.rfid.premises.adapter.test;

import com.ibm.rfid.premises.adapter.report.schema.DocumentRoot;
import com.ibm.rfid.premises.adapter.report.schema.EventTypeType;
import com.ibm.rfid.premises.adapter.report.schema.LocationPayload;
import com.ibm.rfid.premises.adapter.report.schema.ReportEventHeader;
import com.ibm.rfid.premises.adapter.report.schema.SchemaFactory;
import com.ibm.rfid.premises.adapter.report.schema.SensorEventEnvelope;

import java.io.IOException;
import java.sql.Timestamp;

/**
 * A quick test for the schema classes.
 * 
 */
public class SDOTester {
	
	static final String cpr = "Licensed Materials - Property of Acme\r\n\r\n" +
		"(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n\r\n" +
		"US Government Users Restricted Rights - Use, duplication or\r\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
		"Acme Corp.\r\n";

	/**
	 * Creates an empty DocumentRoot.
	 * 
	 * @return The new DocumentRoot instance. 
	 */
	public DocumentRoot createDocumentRoot() {
		return SchemaFactory.eINSTANCE.createDocumentRoot();
	}

	public static void main(String[] args) throws IOException 
	{
		SDOTester sdoTester = new SDOTester();
		
		DocumentRoot docRoot = sdoTester.createDocumentRoot();
		
		// The header strings are placeholders; only the timestamp varies between runs.
		SensorEventEnvelope sensorReport = createSensorEvent(
				"eventId", new Timestamp(System.currentTimeMillis()), "sourceId",
				"sec", EventTypeType.REPORT_LITERAL, "assetId",
				"noMetaData");

		// The envelope is attached to the root but never saved or printed, so the run only shows
		// that the schema objects can be built and linked.
		docRoot.setSensorEventEnvelope(sensorReport);
	}
	/**
	 * Creates a SensorEventEnvelope with the given information.
	 * 
	 * @param eventId Event ID.
	 * @param dateTime Date time.
	 * @param sourceId Source ID.
	 * @param securityAttribute Security Attribute.
	 * @param eventType Event Type.
	 * @param assetId Asset ID.
	 * @param payloadMetadata Payload Metadata.
	 * @return The new event instance.
	 */
	public static SensorEventEnvelope createSensorEvent(
			String eventId, Object dateTime, 
			String sourceId, 
			String securityAttribute, 
			EventTypeType eventType,
			String assetId, 
			String payloadMetadata) {
		SensorEventEnvelope sensorReport = SchemaFactory.eINSTANCE
				.createSensorEventEnvelope();

		ReportEventHeader header = SchemaFactory.eINSTANCE
				.createReportEventHeader();
		header.setEventId(eventId);
		// dateTime is typed as Object and handed to the header unchanged; main passes a
		// java.sql.Timestamp.
		header.setDateTime(dateTime);
		header.setSourceId(sourceId);
		header.setSecurityAttribute(securityAttribute);
		header.setEventType(eventType);
		header.setAssetId(assetId);
		sensorReport.setHeader(header);

		sensorReport.setPayloadMetadata(payloadMetadata);

		LocationPayload locationPayload = SchemaFactory.eINSTANCE
				.createLocationPayload();
		// The payload is created empty; callers that need location data must fill it in after this
		// returns.
		sensorReport.setPayload(locationPayload);
		
		return sensorReport;
	}
}
