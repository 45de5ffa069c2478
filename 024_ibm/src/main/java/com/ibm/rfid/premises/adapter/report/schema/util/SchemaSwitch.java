/*
 * Dispatches on an EObject's class, calling the case method for that model type; for the payload
 * types it then tries the PayloadSuperType case before defaultCase. Dispatch first finds the
 * nearest class in the schema package, then selects a case by its classifier ID. Every case
 * returns null here, so a subclass overrides the cases it cares about, and the first non-null
 * result wins.
 */
package com.ibm.rfid.premises.adapter.report.schema.util;

import com.ibm.rfid.premises.adapter.report.schema.DiagnosticsPayload;
import com.ibm.rfid.premises.adapter.report.schema.DocumentRoot;
import com.ibm.rfid.premises.adapter.report.schema.LocationElement;
import com.ibm.rfid.premises.adapter.report.schema.LocationPayload;
import com.ibm.rfid.premises.adapter.report.schema.NotificationPayload;
import com.ibm.rfid.premises.adapter.report.schema.PayloadSuperType;
import com.ibm.rfid.premises.adapter.report.schema.ReportEventHeader;
import com.ibm.rfid.premises.adapter.report.schema.SchemaPackage;
import com.ibm.rfid.premises.adapter.report.schema.SensorEventEnvelope;
import com.ibm.rfid.premises.adapter.report.schema.TelemetryPayload;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class SchemaSwitch {
	final static String cpr = "Licensed Materials - Property of Example Corp\r\n" + 
    "\r\n" + 
    "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n" + 
    "\r\n" + 
    "US Government Users Restricted Rights - Use, duplication or\r\n" + 
    "disclosure restricted by GSA ADP Schedule Contract with\r\n" + 
    "Example Corp.\r\n";
	/**
	 * Set once on first construction and shared, so the package check in doSwitch always compares
	 * against the same singleton.
	 */
	protected static SchemaPackage modelPackage;
	public SchemaSwitch() {
		if (modelPackage == null) {
			modelPackage = SchemaPackage.eINSTANCE;
		}
	}
	/**
	 * Entry point; a null argument throws NullPointerException when eClass is called.
	 */
	public Object doSwitch(EObject theEObject) {
		return
			doSwitch
				(theEObject.eClass(), theEObject);
	}
	/**
	 * A class outside the schema package is replaced by its first supertype, recursively, until
	 * one inside the package is found. Only the first supertype is followed, and a class with none
	 * goes to defaultCase. For example, a foreign class whose first supertype is LocationPayload
	 * is handled by case 3.
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			List eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}
	}
	/**
	 * Classifier IDs 0 to 8 each select one model type. The cast assumes the ID matches the
	 * object's interface, and an unknown ID goes straight to defaultCase.
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			// Diagnostics, location, notification and telemetry payloads try their own case, then
			// casePayloadSuperType, then defaultCase; a non-null result stops the chain.
			case 0: {
				DiagnosticsPayload diagnosticsPayload = (DiagnosticsPayload)theEObject;
				Object result = caseDiagnosticsPayload(diagnosticsPayload);
				if (result == null) result = casePayloadSuperType(diagnosticsPayload);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Types with no modeled supertype try only their own case before defaultCase.
			case 1: {
				DocumentRoot documentRoot = (DocumentRoot)theEObject;
				Object result = caseDocumentRoot(documentRoot);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				LocationElement locationElement = (LocationElement)theEObject;
				Object result = caseLocationElement(locationElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				LocationPayload locationPayload = (LocationPayload)theEObject;
				Object result = caseLocationPayload(locationPayload);
				if (result == null) result = casePayloadSuperType(locationPayload);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				NotificationPayload notificationPayload = (NotificationPayload)theEObject;
				Object result = caseNotificationPayload(notificationPayload);
				if (result == null) result = casePayloadSuperType(notificationPayload);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				PayloadSuperType payloadSuperType = (PayloadSuperType)theEObject;
				Object result = casePayloadSuperType(payloadSuperType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				ReportEventHeader reportEventHeader = (ReportEventHeader)theEObject;
				Object result = caseReportEventHeader(reportEventHeader);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				SensorEventEnvelope sensorEventEnvelope = (SensorEventEnvelope)theEObject;
				Object result = caseSensorEventEnvelope(sensorEventEnvelope);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 8: {
				TelemetryPayload telemetryPayload = (TelemetryPayload)theEObject;
				Object result = caseTelemetryPayload(telemetryPayload);
				if (result == null) result = casePayloadSuperType(telemetryPayload);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}
	/**
	 * Returns null so the dispatch continues to the next case; override to return a result for
	 * diagnostics payloads.
	 */
	public Object caseDiagnosticsPayload(DiagnosticsPayload object) {
		return null;
	}
	public Object caseDocumentRoot(DocumentRoot object) {
		return null;
	}
	public Object caseLocationElement(LocationElement object) {
		return null;
	}
	public Object caseLocationPayload(LocationPayload object) {
		return null;
	}
	public Object caseNotificationPayload(NotificationPayload object) {
		return null;
	}
	public Object casePayloadSuperType(PayloadSuperType object) {
		return null;
	}
	public Object caseReportEventHeader(ReportEventHeader object) {
		return null;
	}
	public Object caseSensorEventEnvelope(SensorEventEnvelope object) {
		return null;
	}
	public Object caseTelemetryPayload(TelemetryPayload object) {
		return null;
	}
	/**
	 * Last step of every chain; its null is returned to the caller of doSwitch when no case
	 * answered.
	 */
	public Object defaultCase(EObject object) {
		return null;
	}
}
