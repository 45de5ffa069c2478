/*
 * Creates the report schema's model objects and converts its event-type values to and from text,
 * as the EMF factory bound to SchemaPackage. init prefers a factory already registered in the
 * global package registry and otherwise builds a new one. The reflective create, createFromString
 * and convertToString methods switch on the classifier ID and hand off to the typed methods, so
 * those IDs must stay aligned with the IDs SchemaPackage gives each classifier. Classifier IDs 9
 * and 10 both go through the same enum lookup and toString conversion.
 */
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

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class SchemaFactoryImpl extends EFactoryImpl implements SchemaFactory
{
    static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Vendor\r\n";

    /**
     * Returns the factory registered in EPackage.Registry for the schema namespace when it is
     * non-null. An exception from the lookup or from the cast to SchemaFactory is logged through
     * EcorePlugin instead of being thrown, and the method falls through to a new instance, so
     * callers never receive null.
     */
    public static SchemaFactory init() {
        try {
            SchemaFactory theSchemaFactory = (SchemaFactory)EPackage.Registry.INSTANCE.getEFactory("http://www.ibm.com/rfid/premises/adapter/ReportSchema"); 
            if (theSchemaFactory != null) {
                return theSchemaFactory;
            }
        }
        catch (Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new SchemaFactoryImpl();
    }

    public SchemaFactoryImpl() {
        super();
    }

    /**
     * Maps the classifier ID to a new instance of its implementation class, e.g. an EClass with ID
     * 7 yields a SensorEventEnvelopeImpl and ID 8 a TelemetryPayloadImpl; any ID outside 0 to 8
     * throws IllegalArgumentException naming the class.
     */
    public EObject create(EClass eClass) {
        switch (eClass.getClassifierID()) {
            case 0: return (EObject) createDiagnosticsPayload();
            case 1: return (EObject) createDocumentRoot();
            case 2: return (EObject) createLocationElement();
            case 3: return (EObject) createLocationPayload();
            case 4: return (EObject) createNotificationPayload();
            case 5: return (EObject) createPayloadSuperType();
            case 6: return (EObject) createReportEventHeader();
            case 7: return (EObject) createSensorEventEnvelope();
            case 8: return (EObject) createTelemetryPayload();
            default:
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    /**
     * Only data types with ID 9 or 10 can be parsed, both as EventTypeType; any other data type
     * throws IllegalArgumentException.
     */
    public Object createFromString(EDataType eDataType, String initialValue) {
        switch (eDataType.getClassifierID()) {
            case 9:
                return createEventTypeTypeFromString(eDataType, initialValue);
            case 10:
                return createEventTypeTypeObjectFromString(eDataType, initialValue);
            default:
                throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
        }
    }

    /**
     * Output side of createFromString: IDs 9 and 10 become the enumerator's text, and any other
     * data type throws.
     */
    public String convertToString(EDataType eDataType, Object instanceValue) {
        switch (eDataType.getClassifierID()) {
            case 9:
                return convertEventTypeTypeToString(eDataType, instanceValue);
            case 10:
                return convertEventTypeTypeObjectToString(eDataType, instanceValue);
            default:
                throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
        }
    }

    /**
     * Each typed create method returns a new, unattached instance; the two implementation classes
     * shown here have protected constructors, so code outside this package obtains them through
     * these methods.
     */
    public DiagnosticsPayload createDiagnosticsPayload() {
        return new DiagnosticsPayloadImpl();
    }

    public DocumentRoot createDocumentRoot() {
        return new DocumentRootImpl();
    }

    public LocationElement createLocationElement() {
        return new LocationElementImpl();
    }

    public LocationPayload createLocationPayload() {
        return new LocationPayloadImpl();
    }

    public NotificationPayload createNotificationPayload() {
        return new NotificationPayloadImpl();
    }

    public PayloadSuperType createPayloadSuperType() {
        return new PayloadSuperTypeImpl();
    }

    public ReportEventHeader createReportEventHeader() {
        return new ReportEventHeaderImpl();
    }

    public SensorEventEnvelope createSensorEventEnvelope() {
        return new SensorEventEnvelopeImpl();
    }

    public TelemetryPayload createTelemetryPayload() {
        return new TelemetryPayloadImpl();
    }

    /**
     * A null result from EventTypeType.get means no enumerator matched; it becomes an
     * IllegalArgumentException quoting the rejected text and the data type's name, so a successful
     * call never returns null.
     */
    public EventTypeType createEventTypeTypeFromString(EDataType eDataType, String initialValue) {
        EventTypeType result = EventTypeType.get(initialValue);
        if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
        return result;
    }

    /**
     * A null value converts to null, not to the text null; any other value uses its toString.
     */
    public String convertEventTypeTypeToString(EDataType eDataType, Object instanceValue) {
        return instanceValue == null ? null : instanceValue.toString();
    }

    /**
     * Ignores the passed data type and uses EVENT_TYPE_TYPE, so a bad literal for ID 10 produces
     * an error message naming the enum data type.
     */
    public EventTypeType createEventTypeTypeObjectFromString(EDataType eDataType, String initialValue) {
        return createEventTypeTypeFromString(SchemaPackage.Literals.EVENT_TYPE_TYPE, initialValue);
    }

    public String convertEventTypeTypeObjectToString(EDataType eDataType, Object instanceValue) {
        return convertEventTypeTypeToString(SchemaPackage.Literals.EVENT_TYPE_TYPE, instanceValue);
    }

    /**
     * Casts the package this factory is attached to; the static getPackage below reads
     * SchemaPackage.eINSTANCE and needs no factory instance.
     */
    public SchemaPackage getSchemaPackage() {
        return (SchemaPackage)getEPackage();
    }

    public static SchemaPackage getPackage() {
        return SchemaPackage.eINSTANCE;
    }

}
