/*
 * Builds typed DOM wrapper objects for the EPCIS and business-document schema types on top of the
 * inherited Factory. Each create method passes a schema type name and the caller's element name to
 * an inherited creation method, then casts the result to the class of the same name. The type
 * string and the cast must therefore stay in step, or a ClassCastException follows. Complex types
 * go through createDOMElementFromComplexType and simple-content types through
 * createDOMElementFromSimpleType. Only createRoot and loadDocument yield a document root. The
 * resulting objects are joined through the wrappers' setters, for example
 * EPCISDocumentType.setEPCISHeader.
 */
package com.ibm.se.ruc.utils.epcis.xml;

import com.ibm.etools.xmlschema.beans.Factory;

public class EPCISDocumentFactory extends Factory {
	/** Copyright notice exposed in the code. */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 0000-A00 Sample Product (c) Copyright Example Corp. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
	/**
	 * Creates a DOM root with a given name using the "EPCISDocument" type
	 * @param rootElementname root elements name
	 * @return Root DOM element
	 */
	public EPCISDocument createRoot(String rootElementname) {
		// Unlike createEPCISDocument, this calls createRootDOMFromComplexType, so the element is
		// created as the document root rather than as a free element. The caller's name becomes
		// the root tag while the schema type stays EPCISDocument.
		return (EPCISDocument) createRootDOMFromComplexType("EPCISDocument", rootElementname);
	}
	
	/**
	 * Loads a DOM from a file.
	 */
	public EPCISDocument loadDocument(String filename) {
		// Calls the inherited two-argument loadDocument overload with the fixed type name
		// EPCISDocument, so the loaded root comes back wrapped as that class. Parsing and file
		// handling happen in Factory.
		return (EPCISDocument) loadDocument("EPCISDocument", filename);
	}

	/**
	 * Document here resolves to this package's wrapper class, which EPCISDocumentType extends, not
	 * the W3C DOM interface.
	 */
	public Document createDocument(String elementName){
		return (Document) createDOMElementFromComplexType("Document", elementName);
	}
	/**
	 * The element name is chosen by the caller, so one schema type can be created under different
	 * tags; EPCListType, for example, holds EPC wrappers under the tag epc.
	 */
	public EPC createEPC(String elementName){
		return (EPC) createDOMElementFromComplexType("EPC", elementName);
	}

	public DocumentIdentification createDocumentIdentification(String elementName){
		return (DocumentIdentification) createDOMElementFromComplexType("DocumentIdentification", elementName);
	}

	public Partner createPartner(String elementName){
		return (Partner) createDOMElementFromComplexType("Partner", elementName);
	}

	public PartnerIdentification createPartnerIdentification(String elementName){
		return (PartnerIdentification) createDOMElementFromComplexType("PartnerIdentification", elementName);
	}

	public ContactInformation createContactInformation(String elementName){
		return (ContactInformation) createDOMElementFromComplexType("ContactInformation", elementName);
	}

	/**
	 * Simple-content types such as MimeTypeQualifier use createDOMElementFromSimpleType instead of
	 * the complex-type method used by most creators in this class; the choice must match how the
	 * schema defines the type.
	 */
	public MimeTypeQualifier createMimeTypeQualifier(String elementName){
		return (MimeTypeQualifier) createDOMElementFromSimpleType("MimeTypeQualifier", elementName);
	}

	public Language createLanguage(String elementName){
		return (Language) createDOMElementFromSimpleType("Language", elementName);
	}

	public Manifest createManifest(String elementName){
		return (Manifest) createDOMElementFromComplexType("Manifest", elementName);
	}

	public ManifestItem createManifestItem(String elementName){
		return (ManifestItem) createDOMElementFromComplexType("ManifestItem", elementName);
	}

	public BusinessScope createBusinessScope(String elementName){
		return (BusinessScope) createDOMElementFromComplexType("BusinessScope", elementName);
	}

	public Scope createScope(String elementName){
		return (Scope) createDOMElementFromComplexType("Scope", elementName);
	}

	public ScopeInformation createScopeInformation(String elementName){
		return (ScopeInformation) createDOMElementFromSimpleType("ScopeInformation", elementName);
	}

	public CorrelationInformation createCorrelationInformation(String elementName){
		return (CorrelationInformation) createDOMElementFromComplexType("CorrelationInformation", elementName);
	}

	public BusinessService createBusinessService(String elementName){
		return (BusinessService) createDOMElementFromComplexType("BusinessService", elementName);
	}

	public ServiceTransaction createServiceTransaction(String elementName){
		return (ServiceTransaction) createDOMElementFromComplexType("ServiceTransaction", elementName);
	}

	public TypeOfServiceTransaction createTypeOfServiceTransaction(String elementName){
		return (TypeOfServiceTransaction) createDOMElementFromSimpleType("TypeOfServiceTransaction", elementName);
	}

	public StandardBusinessDocumentHeader createStandardBusinessDocumentHeader(String elementName){
		return (StandardBusinessDocumentHeader) createDOMElementFromComplexType("StandardBusinessDocumentHeader", elementName);
	}

	public StandardBusinessDocument createStandardBusinessDocument(String elementName){
		return (StandardBusinessDocument) createDOMElementFromComplexType("StandardBusinessDocument", elementName);
	}

	/**
	 * Produces an EPCISDocument as an ordinary element through the complex-type method, whereas
	 * createRoot uses the root-creating method for the same type name.
	 */
	public EPCISDocument createEPCISDocument(String elementName){
		return (EPCISDocument) createDOMElementFromComplexType("EPCISDocument", elementName);
	}

	/**
	 * The wrapper made here is the one whose setters attach an EPCIS header, body and extension,
	 * so header and body objects from the next two methods are passed into it.
	 */
	public EPCISDocumentType createEPCISDocumentType(String elementName){
		return (EPCISDocumentType) createDOMElementFromComplexType("EPCISDocumentType", elementName);
	}

	public EPCISHeaderType createEPCISHeaderType(String elementName){
		return (EPCISHeaderType) createDOMElementFromComplexType("EPCISHeaderType", elementName);
	}

	public EPCISBodyType createEPCISBodyType(String elementName){
		return (EPCISBodyType) createDOMElementFromComplexType("EPCISBodyType", elementName);
	}

	public EventListType createEventListType(String elementName){
		return (EventListType) createDOMElementFromComplexType("EventListType", elementName);
	}

	public EPCListType createEPCListType(String elementName){
		return (EPCListType) createDOMElementFromComplexType("EPCListType", elementName);
	}

	public ActionType createActionType(String elementName){
		return (ActionType) createDOMElementFromSimpleType("ActionType", elementName);
	}

	public ParentIDType createParentIDType(String elementName){
		return (ParentIDType) createDOMElementFromSimpleType("ParentIDType", elementName);
	}

	/**
	 * The resulting simple-content wrapper is what EPCISEventType.setBizStep takes;
	 * createDispositionIDType below pairs with setDisposition in the same way.
	 */
	public BusinessStepIDType createBusinessStepIDType(String elementName){
		return (BusinessStepIDType) createDOMElementFromSimpleType("BusinessStepIDType", elementName);
	}

	public DispositionIDType createDispositionIDType(String elementName){
		return (DispositionIDType) createDOMElementFromSimpleType("DispositionIDType", elementName);
	}

	public EPCClassType createEPCClassType(String elementName){
		return (EPCClassType) createDOMElementFromSimpleType("EPCClassType", elementName);
	}

	public ReadPointIDType createReadPointIDType(String elementName){
		return (ReadPointIDType) createDOMElementFromSimpleType("ReadPointIDType", elementName);
	}

	/**
	 * ReadPointType is the complex wrapper that setReadPoint expects, while ReadPointIDType above
	 * is a simple-content type; BusinessLocationType and BusinessLocationIDType follow the same
	 * split.
	 */
	public ReadPointType createReadPointType(String elementName){
		return (ReadPointType) createDOMElementFromComplexType("ReadPointType", elementName);
	}

	public ReadPointExtensionType createReadPointExtensionType(String elementName){
		return (ReadPointExtensionType) createDOMElementFromComplexType("ReadPointExtensionType", elementName);
	}

	public BusinessLocationIDType createBusinessLocationIDType(String elementName){
		return (BusinessLocationIDType) createDOMElementFromSimpleType("BusinessLocationIDType", elementName);
	}

	public BusinessLocationType createBusinessLocationType(String elementName){
		return (BusinessLocationType) createDOMElementFromComplexType("BusinessLocationType", elementName);
	}

	public BusinessLocationExtensionType createBusinessLocationExtensionType(String elementName){
		return (BusinessLocationExtensionType) createDOMElementFromComplexType("BusinessLocationExtensionType", elementName);
	}

	public BusinessTransactionIDType createBusinessTransactionIDType(String elementName){
		return (BusinessTransactionIDType) createDOMElementFromSimpleType("BusinessTransactionIDType", elementName);
	}

	public BusinessTransactionTypeIDType createBusinessTransactionTypeIDType(String elementName){
		return (BusinessTransactionTypeIDType) createDOMElementFromSimpleType("BusinessTransactionTypeIDType", elementName);
	}

	public BusinessTransactionType createBusinessTransactionType(String elementName){
		return (BusinessTransactionType) createDOMElementFromComplexType("BusinessTransactionType", elementName);
	}

	public BusinessTransactionListType createBusinessTransactionListType(String elementName){
		return (BusinessTransactionListType) createDOMElementFromComplexType("BusinessTransactionListType", elementName);
	}

	/**
	 * EPCISEventType is the wrapper holding event times, bizStep, disposition, readPoint,
	 * bizLocation and the transaction list; the object, aggregation, quantity and transaction
	 * event creators below each pass their own schema type name.
	 */
	public EPCISEventType createEPCISEventType(String elementName){
		return (EPCISEventType) createDOMElementFromComplexType("EPCISEventType", elementName);
	}

	public ObjectEventType createObjectEventType(String elementName){
		return (ObjectEventType) createDOMElementFromComplexType("ObjectEventType", elementName);
	}

	public AggregationEventType createAggregationEventType(String elementName){
		return (AggregationEventType) createDOMElementFromComplexType("AggregationEventType", elementName);
	}

	public QuantityEventType createQuantityEventType(String elementName){
		return (QuantityEventType) createDOMElementFromComplexType("QuantityEventType", elementName);
	}

	public TransactionEventType createTransactionEventType(String elementName){
		return (TransactionEventType) createDOMElementFromComplexType("TransactionEventType", elementName);
	}

	/**
	 * The type strings used by these extension creators are the same ones the getters in
	 * EPCISDocumentType, EPCISHeaderType and EPCISEventType pass when reading an extension back,
	 * for example EPCISEventExtensionType for getBaseExtension and getExtension.
	 */
	public EPCISDocumentExtensionType createEPCISDocumentExtensionType(String elementName){
		return (EPCISDocumentExtensionType) createDOMElementFromComplexType("EPCISDocumentExtensionType", elementName);
	}

	public EPCISHeaderExtensionType createEPCISHeaderExtensionType(String elementName){
		return (EPCISHeaderExtensionType) createDOMElementFromComplexType("EPCISHeaderExtensionType", elementName);
	}

	public EPCISBodyExtensionType createEPCISBodyExtensionType(String elementName){
		return (EPCISBodyExtensionType) createDOMElementFromComplexType("EPCISBodyExtensionType", elementName);
	}

	public EPCISEventListExtensionType createEPCISEventListExtensionType(String elementName){
		return (EPCISEventListExtensionType) createDOMElementFromComplexType("EPCISEventListExtensionType", elementName);
	}

	public EPCISEventExtensionType createEPCISEventExtensionType(String elementName){
		return (EPCISEventExtensionType) createDOMElementFromComplexType("EPCISEventExtensionType", elementName);
	}

	public ObjectEventExtensionType createObjectEventExtensionType(String elementName){
		return (ObjectEventExtensionType) createDOMElementFromComplexType("ObjectEventExtensionType", elementName);
	}

	public AggregationEventExtensionType createAggregationEventExtensionType(String elementName){
		return (AggregationEventExtensionType) createDOMElementFromComplexType("AggregationEventExtensionType", elementName);
	}

	public QuantityEventExtensionType createQuantityEventExtensionType(String elementName){
		return (QuantityEventExtensionType) createDOMElementFromComplexType("QuantityEventExtensionType", elementName);
	}

	public TransactionEventExtensionType createTransactionEventExtensionType(String elementName){
		return (TransactionEventExtensionType) createDOMElementFromComplexType("TransactionEventExtensionType", elementName);
	}

	/**
	 * FastEpcListType is built as a simple-content element, unlike EPCListType above, which is
	 * complex and holds indexed epc children.
	 */
	public FastEpcListType createFastEpcListType(String elementName){
		return (FastEpcListType) createDOMElementFromSimpleType("FastEpcListType", elementName);
	}
}
