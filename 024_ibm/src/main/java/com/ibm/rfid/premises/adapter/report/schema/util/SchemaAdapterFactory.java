/*
 * Creates EMF adapters for objects of the schema package by running a SchemaSwitch whose cases
 * each call one create method per model type. isFactoryForType decides which objects the factory
 * answers for, and createAdapter dispatches on the target's class. Each create method returns null
 * here, so a subclass overrides the ones it needs. A null answer lets the switch fall through to
 * the supertype case and then to createEObjectAdapter.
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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class SchemaAdapterFactory extends AdapterFactoryImpl {
    final static String cpr = "Licensed Materials - Property of Example Corp\r\n" + 
    "\r\n" + 
    "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n" + 
    "\r\n" + 
    "US Government Users Restricted Rights - Use, duplication or\r\n" + 
    "disclosure restricted by GSA ADP Schedule Contract with\r\n" + 
    "Example Corp.\r\n";
	/**
	 * Shared by all instances and set on the first constructor call, so isFactoryForType always
	 * compares against the same package singleton.
	 */
	protected static SchemaPackage modelPackage;
	public SchemaAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = SchemaPackage.eINSTANCE;
		}
	}
	/**
	 * True for the package object itself or for any EObject whose class belongs to that package;
	 * any other object, including null, gives false.
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			if(((EObject)object).eClass().getEPackage() == modelPackage)
				return true;
			else
				return false;
		}
		else {
			return false;
		}
	}
	/**
	 * Maps each case to its create method. For a TelemetryPayload, a null from
	 * createTelemetryPayloadAdapter sends the switch on to casePayloadSuperType and then to
	 * defaultCase, which calls createEObjectAdapter.
	 */
	protected SchemaSwitch modelSwitch =
		new SchemaSwitch() {
			public Object caseDiagnosticsPayload(DiagnosticsPayload object) {
				return createDiagnosticsPayloadAdapter();
			}
			public Object caseDocumentRoot(DocumentRoot object) {
				return createDocumentRootAdapter();
			}
			public Object caseLocationElement(LocationElement object) {
				return createLocationElementAdapter();
			}
			public Object caseLocationPayload(LocationPayload object) {
				return createLocationPayloadAdapter();
			}
			public Object caseNotificationPayload(NotificationPayload object) {
				return createNotificationPayloadAdapter();
			}
			public Object casePayloadSuperType(PayloadSuperType object) {
				return createPayloadSuperTypeAdapter();
			}
			public Object caseReportEventHeader(ReportEventHeader object) {
				return createReportEventHeaderAdapter();
			}
			public Object caseSensorEventEnvelope(SensorEventEnvelope object) {
				return createSensorEventEnvelopeAdapter();
			}
			public Object caseTelemetryPayload(TelemetryPayload object) {
				return createTelemetryPayloadAdapter();
			}
			public Object defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};
	/**
	 * The target is cast to EObject, so a Notifier that is not an EObject throws
	 * ClassCastException.
	 */
	public Adapter createAdapter(Notifier target) {
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}
	/**
	 * Returns null; override to supply an adapter for diagnostics payloads, or leave it null to
	 * fall back to the payload supertype adapter.
	 */
	public Adapter createDiagnosticsPayloadAdapter() {
		return null;
	}
	public Adapter createDocumentRootAdapter() {
		return null;
	}
	public Adapter createLocationElementAdapter() {
		return null;
	}
	public Adapter createLocationPayloadAdapter() {
		return null;
	}
	public Adapter createNotificationPayloadAdapter() {
		return null;
	}
	public Adapter createPayloadSuperTypeAdapter() {
		return null;
	}
	public Adapter createReportEventHeaderAdapter() {
		return null;
	}
	public Adapter createSensorEventEnvelopeAdapter() {
		return null;
	}
	public Adapter createTelemetryPayloadAdapter() {
		return null;
	}
	public Adapter createEObjectAdapter() {
		return null;
	}
}
