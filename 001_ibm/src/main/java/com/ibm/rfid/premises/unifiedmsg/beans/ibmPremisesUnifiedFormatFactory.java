/*
 * Builds the typed beans of this message format. Each method asks the inherited factory to create
 * a DOM-backed object for a schema type name, then casts the result to the matching Java class.
 * Complex types go through createDOMElementFromComplexType, and the enumeration types go through
 * createDOMElementFromSimpleType. createRoot and loadDocument produce the top
 * ibmPremisesUnifiedFormat object. Because the class extends ValidatingFactory, the validating
 * flag set on an instance belongs to the same object that builds these beans.
 */
package com.ibm.rfid.premises.unifiedmsg.beans;

public class ibmPremisesUnifiedFormatFactory extends ValidatingFactory {

	public final static String COPYRIGHT="Licensed Materials - Property of IBM "+//$NON-NLS-1$
	"5724-Y62 WebSphere Sensor Events "+ //$NON-NLS-1$
	"(c) Copyright IBM Corp. 2009  All rights reserved. " +//$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or " +//$NON-NLS-1$
	"disclosure restricted by GSA ADP Schedule Contract with IBM Corp."+ //$NON-NLS-1$
	""; //$NON-NLS-1$

      private static final long serialVersionUID = 1L;

      /**
       * createRoot uses createRootDOMFromComplexType rather than the element-creation call the
       * other methods use, and passes qName through unchanged.
       */
      public ibmPremisesUnifiedFormat createRoot( String qName ) {
           return (ibmPremisesUnifiedFormat) createRootDOMFromComplexType("ibmPremisesUnifiedFormat", qName);   //$NON-NLS-1$
      }
      /**
       * With two String arguments this resolves to the loadDocument(String, String) overload
       * inherited from the Factory base, not to ValidatingFactory's three-argument loadDocument,
       * so no xsdName is supplied on this path. A null result passes the cast as null.
       */
      public ibmPremisesUnifiedFormat loadDocument( String filepath ) {
           return (ibmPremisesUnifiedFormat) loadDocument("ibmPremisesUnifiedFormat", filepath); //$NON-NLS-1$
      }
      public ibmPremisesUnifiedFormat createibmPremisesUnifiedFormat( String name ) {
           return (ibmPremisesUnifiedFormat) createDOMElementFromComplexType("ibmPremisesUnifiedFormat", name); //$NON-NLS-1$
      }
      /**
       * Each type-name string must match the Java class it is cast to. A mismatch still compiles
       * but throws ClassCastException at run time if the returned object is not of that class.
       */
      public IBMPremisesMessageType createIBMPremisesMessageType( String name ) {
           return (IBMPremisesMessageType) createDOMElementFromComplexType("IBMPremisesMessageType", name);   //$NON-NLS-1$
      }
      public RequestType createRequestType( String name ) {
           return (RequestType) createDOMElementFromComplexType("RequestType", name);   //$NON-NLS-1$
      }
      public argumentType createargumentType( String name ) {
           return (argumentType) createDOMElementFromComplexType("argumentType", name);   //$NON-NLS-1$
      }
      public ResponseType createResponseType( String name ) {
           return (ResponseType) createDOMElementFromComplexType("ResponseType", name);   //$NON-NLS-1$
      }
      public resultType createresultType( String name ) {
           return (resultType) createDOMElementFromComplexType("resultType", name);   //$NON-NLS-1$
      }
      public sc_printresultType createsc_printresultType( String name ) {
           return (sc_printresultType) createDOMElementFromComplexType("sc_printresultType", name);   //$NON-NLS-1$
      }
      public ReportType createReportType( String name ) {
           return (ReportType) createDOMElementFromComplexType("ReportType", name);   //$NON-NLS-1$
      }
      public reportElementType createreportElementType( String name ) {
           return (reportElementType) createDOMElementFromComplexType("reportElementType", name);   //$NON-NLS-1$
      }
      public EventType createEventType( String name ) {
           return (EventType) createDOMElementFromComplexType("EventType", name);   //$NON-NLS-1$
      }
      /**
       * Enumeration types such as requestEnum are simple types, so they go through
       * createDOMElementFromSimpleType instead of the complex-type call.
       */
      public requestEnum createrequestEnum( String name ) {
           return (requestEnum) createDOMElementFromSimpleType("requestEnum", name); //$NON-NLS-1$
      }
      public resultEnum createresultEnum( String name ) {
           return (resultEnum) createDOMElementFromSimpleType("resultEnum", name); //$NON-NLS-1$
      }
      public reportEnum createreportEnum( String name ) {
           return (reportEnum) createDOMElementFromSimpleType("reportEnum", name); //$NON-NLS-1$
      }
      public reportResultEnum createreportResultEnum( String name ) {
           return (reportResultEnum) createDOMElementFromSimpleType("reportResultEnum", name); //$NON-NLS-1$
      }
      public eventTypeEnum createeventTypeEnum( String name ) {
           return (eventTypeEnum) createDOMElementFromSimpleType("eventTypeEnum", name); //$NON-NLS-1$
      }
      /**
       * SSCCType, EPCType and RFIDTagType are the classes taken by the sscc-data, epc-data and
       * rfid-tag-data accessors of resultType and reportElementType.
       */
      public SSCCType createSSCCType( String name ) {
           return (SSCCType) createDOMElementFromComplexType("SSCCType", name);   //$NON-NLS-1$
      }
      public EPCType createEPCType( String name ) {
           return (EPCType) createDOMElementFromComplexType("EPCType", name);   //$NON-NLS-1$
      }
      public RFIDTagType createRFIDTagType( String name ) {
           return (RFIDTagType) createDOMElementFromComplexType("RFIDTagType", name);   //$NON-NLS-1$
      }
      public RFIDTagFieldType createRFIDTagFieldType( String name ) {
           return (RFIDTagFieldType) createDOMElementFromComplexType("RFIDTagFieldType", name);   //$NON-NLS-1$
      }
      /**
       * The setters on SC_LabelsType and SC_LabelType take SC_LabelType, SC_FormDataType and
       * SC_EPCDataType objects, and each of these factory methods creates one such level.
       */
      public SC_LabelsType createSC_LabelsType( String name ) {
           return (SC_LabelsType) createDOMElementFromComplexType("SC_LabelsType", name);   //$NON-NLS-1$
      }
      public SC_LabelType createSC_LabelType( String name ) {
           return (SC_LabelType) createDOMElementFromComplexType("SC_LabelType", name);   //$NON-NLS-1$
      }
      public SC_EPCDataType createSC_EPCDataType( String name ) {
           return (SC_EPCDataType) createDOMElementFromComplexType("SC_EPCDataType", name);   //$NON-NLS-1$
      }
      public SC_FormDataType createSC_FormDataType( String name ) {
           return (SC_FormDataType) createDOMElementFromComplexType("SC_FormDataType", name);   //$NON-NLS-1$
      }
      public SC_LabelPrintJobType createSC_LabelPrintJobType( String name ) {
           return (SC_LabelPrintJobType) createDOMElementFromComplexType("SC_LabelPrintJobType", name);   //$NON-NLS-1$
      }
      public SC_LabelPrintJobByIDType createSC_LabelPrintJobByIDType( String name ) {
           return (SC_LabelPrintJobByIDType) createDOMElementFromComplexType("SC_LabelPrintJobByIDType", name);   //$NON-NLS-1$
      }
      /**
       * The sc_legal enumerations are simple types too, so they use the simple-type creation call.
       */
      public sc_legalInputsEnum createsc_legalInputsEnum( String name ) {
           return (sc_legalInputsEnum) createDOMElementFromSimpleType("sc_legalInputsEnum", name); //$NON-NLS-1$
      }
      public sc_legalEncodingEnum createsc_legalEncodingEnum( String name ) {
           return (sc_legalEncodingEnum) createDOMElementFromSimpleType("sc_legalEncodingEnum", name); //$NON-NLS-1$
      }
      public sc_legalModesEnum createsc_legalModesEnum( String name ) {
           return (sc_legalModesEnum) createDOMElementFromSimpleType("sc_legalModesEnum", name); //$NON-NLS-1$
      }
}
