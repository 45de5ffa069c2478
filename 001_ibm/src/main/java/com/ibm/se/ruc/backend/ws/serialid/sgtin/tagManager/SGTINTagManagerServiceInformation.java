/*
 * Builds, once per class load, a fixed description of a SOAP service with a single port and five
 * operations, plus a table from XML schema type names to the Java classes that carry them, and
 * exposes both through the multiprotocol ServiceInformation interface. The static initializer
 * fills two static maps through one private builder per operation. Each builder assembles an
 * OperationDesc from its input parameters, its return value and the faults it may throw, then tags
 * it with message, port type and service names. The lookup methods only read the finished,
 * read-only maps, so every instance shares the same data and no call order is required.
 */
package com.ibm.se.ruc.backend.ws.serialid.sgtin.tagManager;

import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.enumtype.Style;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Implementation class for ServiceInformation. Provides Type Mappings and 
 * Operation Descriptions.
 */
public class SGTINTagManagerServiceInformation implements
		com.ibm.ws.webservices.multiprotocol.ServiceInformation {

	/**
	 * Two-level table: port name to a map of operation name to a List of OperationDesc. Each list
	 * holds exactly one entry, and the only port key is "SGTINTagManager". It is assigned in the
	 * static initializer and then replaced by an unmodifiable view, so it is never null once an
	 * instance method can run.
	 */
	private static Map operationDescriptions;
	/**
	 * Maps the QName of each schema type (complex types, simple types and faults) to the Java
	 * class used to carry it; 25 entries, read-only after static initialization.
	 */
	private static Map typeMappings;
	
	static {
		// Runs once when the JVM initializes the class, before any instance method can run. The
		// two init calls do not depend on each other, because the operation builders use class
		// literals directly rather than reading typeMappings. If either call throws, the class
		// fails to initialize and every later use of it fails as well.
		initOperationDescriptions();
		// Fills the schema-type table after the operations; swapping the two calls would not
		// change either map.
		initTypeMappings();
	}
	
	/**
	 * Assembles the per-port operation map for the single port, then publishes it as the static
	 * table. Each operation name is put into the port map with a fresh list, and its built
	 * OperationDesc is added to that list. The outer map is wrapped as read-only at the end.
	 */
	private static void initOperationDescriptions() {
		operationDescriptions = new HashMap();
		Map _tmp;
		List _tmpList;
		// Port-level map keyed by operation name; each key must equal the name passed to that
		// operation's OperationDesc constructor, or a lookup by operation name would not find the
		// matching description.
		_tmp = new HashMap();
		_tmpList = new ArrayList();
		// The list goes into the map before its element is added. This is correct because the map
		// stores a reference to the list, so the add two lines later is visible through the map.
		_tmp.put("confirmTags", _tmpList);
		OperationDesc _confirmTagsOp = createConfirmTagsOp();
		_tmpList.add(_confirmTagsOp);
		
		// A new list is created for each operation. Reusing the previous list would make two
		// operation names share one list, and each lookup would then return both descriptions.
		_tmpList = new ArrayList();
		_tmp.put("createTags", _tmpList);
		OperationDesc _createTagsOp = createCreateTagsOp();
		_tmpList.add(_createTagsOp);
		
		_tmpList = new ArrayList();
		_tmp.put("getTagRange", _tmpList);
		OperationDesc _getTagRangeOp = createGetTagRangeOp();
		_tmpList.add(_getTagRangeOp);
		
		_tmpList = new ArrayList();
		_tmp.put("getTags", _tmpList);
		OperationDesc _getTagsOp = createGetTagsOp();
		_tmpList.add(_getTagsOp);
		
		_tmpList = new ArrayList();
		_tmp.put("returnTags", _tmpList);
		OperationDesc _returnTagsOp = createReturnTagsOp();
		_tmpList.add(_returnTagsOp);
		
		// Registers all five operations under the port name "SGTINTagManager". Callers of
		// getOperationDescriptions must pass exactly this string, or they get null.
		operationDescriptions.put("SGTINTagManager", _tmp);
		// The static field now holds only the read-only view. Any put through
		// getOperationDescriptions on the outer map throws UnsupportedOperationException.
		operationDescriptions = Collections.unmodifiableMap(operationDescriptions);
	}
	
	/**
	 * Describes confirmTags, which takes one long request identifier and returns a string. It
	 * declares four faults, for implementation errors, timed-out request IDs, unknown request IDs
	 * and event-generation failures.
	 */
	private static OperationDesc createConfirmTagsOp() {
		OperationDesc oper = null;
		// One input part: the requestID element in the WSBaseType namespace, typed as XML Schema
		// long and bound to the Java primitive long. Mode byte 1 is used for every input parameter
		// in this class and 2 for every return descriptor.
		ParameterDesc [] params = {
			new ParameterDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "requestID"), (byte) 1, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema","long"),long.class, false, false, false, false, true, false),
		};
		// Position 0 is the parameter's index in the params array; with a single input it is the
		// only valid value.
		params[0].setOption("inputPosition","0");
		// The part QName string repeats the parameter's schema type in the {namespace}local form
		// that QName.toString produces, and partName is that type's local part. All three must
		// change together if the type changes.
		params[0].setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}long");
		params[0].setOption("partName","long");
		// The return value is the confirmTagsReturn element, an XML Schema string carried as
		// java.lang.String.
		ParameterDesc returnDesc = new ParameterDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "confirmTagsReturn"), (byte) 2, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), String.class, true, false, false, false, true, false);
		returnDesc.setOption("outputPosition","0");
		returnDesc.setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}string");
		returnDesc.setOption("partName","string");
		// Each FaultDesc names its fault by QName and by the fully qualified class name as a plain
		// string. The compiler does not check that string, so renaming an exception class must
		// also update it here, as well as the matching class literal in initTypeMappings.
		FaultDesc[] faults = {
			new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception","ImplementationException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "ImplementationException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException")),
			new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception","RequestIdTimedOutException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "RequestIdTimedOutException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.RequestIdTimedOutException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestIdTimedOutException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestIdTimedOutException")),
			new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception","UnknownRequestIdException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "UnknownRequestIdException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.UnknownRequestIdException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "UnknownRequestIdException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "UnknownRequestIdException")),
			new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception","EventGenerationFailureException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "EventGenerationFailureException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.EventGenerationFailureException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EventGenerationFailureException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EventGenerationFailureException")),
		};
		// The operation name "confirmTags" matches the key used in initOperationDescriptions. The
		// wrapper element is in the WSBaseType namespace, the same namespace given as
		// ResponseNamespace below.
		oper = new OperationDesc("confirmTags", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "confirmTags"), params, returnDesc, faults, null);	
		oper.setOption("inoutOrderingReq", "false");
		// Every operation in this class uses the same port type QName and service QName in the
		// tagManager namespace, so renaming the port type or the service means editing all five
		// builders.
		oper.setOption("portTypeQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "TagManagerService"));
		oper.setOption("inputName", "confirmTagsRequest");
		// The message QNames follow one pattern: the operation name plus "Request" or "Response",
		// in the tagManager namespace. The inputName and outputName options carry the same local
		// parts.
		oper.setOption("outputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "confirmTagsResponse"));
		oper.setOption("ServiceQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "SGTINTagManagerService"));
		// The same buildNum string is set on all five operations.
		oper.setOption("buildNum", "cf070942.33");
		// ResponseNamespace and ResponseLocalPart together name the response wrapper element. Its
		// namespace matches the namespace of the operation element passed to the constructor
		// above.
		oper.setOption("ResponseNamespace", "http://www.ibm.com/epcis/serialid/WSBaseType");
		oper.setOption("targetNamespace", "http://www.ibm.com/epcis/serialid/sgtin/tagManager");
		oper.setOption("outputName", "confirmTagsResponse");
		oper.setOption("ResponseLocalPart", "confirmTagsResponse");
		oper.setOption("inputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "confirmTagsRequest"));
		// Wrapped style: the input and output parts travel as children of a single wrapper element
		// for each message, not as separate top-level parts.
		oper.setStyle(Style.WRAPPED);
		return oper;
	}
	
	/**
	 * Describes createTags, which takes one SGTINRequestType object and returns a long. It
	 * declares six faults, the most of any operation here, covering implementation errors,
	 * quantity too large, missing or disabled resources, unsupported encoding and request
	 * validation.
	 */
	private static OperationDesc createCreateTagsOp() {
		OperationDesc oper = null;
		// The input element tagRequest is in the WSSGTINType namespace, and its schema type
		// SGTINRequestType is bound to the same class that initTypeMappings registers for that
		// QName. The two entries must stay consistent.
		ParameterDesc [] params = {
			new ParameterDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSSGTINType", "tagRequest"), (byte) 1, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/SGTINType", "SGTINRequestType"),com.ibm.se.ruc.backend.ws.serialid.sgtin.type.SGTINRequestType.class, false, false, false, false, true, false),
		};
		params[0].setOption("inputPosition","0");
		params[0].setOption("partQNameString","{http://www.ibm.com/epcis/serialid/SGTINType}SGTINRequestType");
		params[0].setOption("partName","SGTINRequestType");
		// The long result is carried as the createTagsReturn element in the WSSGTINType namespace.
		ParameterDesc returnDesc = new ParameterDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSSGTINType", "createTagsReturn"), (byte) 2, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, true, false, false, false, true, false);
		returnDesc.setOption("outputPosition","0");
		returnDesc.setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}long");
		returnDesc.setOption("partName","long");
		// Of the faults listed here, only ImplementationException is also declared by every other
		// operation; the rest are specific to tag creation and returning.
		FaultDesc[] faults = {
			new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception","ImplementationException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "ImplementationException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException")),
			new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception","RequestQuantityTooLargeException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "RequestQuantityTooLargeException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.RequestQuantityTooLargeException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestQuantityTooLargeException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestQuantityTooLargeException")),
			new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception","ResourceNotFoundException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "ResourceNotFoundException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.ResourceNotFoundException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ResourceNotFoundException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ResourceNotFoundException")),
			new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception","ResourceNotEnabledException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "ResourceNotEnabledException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.ResourceNotEnabledException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ResourceNotEnabledException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ResourceNotEnabledException")),
			new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception","EncodingTypeNotSupportedException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "EncodingTypeNotSupportedException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.EncodingTypeNotSupportedException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EncodingTypeNotSupportedException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EncodingTypeNotSupportedException")),
			new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception","RequestValidationException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "RequestValidationException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.RequestValidationException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestValidationException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestValidationException")),
		};
		// Unlike confirmTags, getTagRange and returnTags, this operation element lives in the
		// WSSGTINType namespace, and ResponseNamespace below uses it as well.
		oper = new OperationDesc("createTags", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSSGTINType", "createTags"), params, returnDesc, faults, null);	
		oper.setOption("inoutOrderingReq", "false");
		oper.setOption("portTypeQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "TagManagerService"));
		oper.setOption("inputName", "createTagsRequest");
		oper.setOption("outputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "createTagsResponse"));
		oper.setOption("ServiceQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "SGTINTagManagerService"));
		oper.setOption("buildNum", "cf070942.33");
		// Set to match the WSSGTINType namespace of the operation element, not the WSBaseType
		// namespace that three of the other operations use.
		oper.setOption("ResponseNamespace", "http://www.ibm.com/epcis/serialid/WSSGTINType");
		oper.setOption("targetNamespace", "http://www.ibm.com/epcis/serialid/sgtin/tagManager");
		oper.setOption("outputName", "createTagsResponse");
		oper.setOption("ResponseLocalPart", "createTagsResponse");
		oper.setOption("inputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "createTagsRequest"));
		oper.setStyle(Style.WRAPPED);
		return oper;
	}
	
	/**
	 * Describes getTagRange, which takes the same long requestID input as confirmTags but returns
	 * a GetTagRangeResponseType object. It declares five faults, among them one for random serial
	 * ID retrieval not being supported and one for an already confirmed tag request.
	 */
	private static OperationDesc createGetTagRangeOp() {
		OperationDesc oper = null;
		// The input part is identical to confirmTags: requestID in the WSBaseType namespace, bound
		// to primitive long.
		ParameterDesc [] params = {
			new ParameterDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "requestID"), (byte) 1, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema","long"),long.class, false, false, false, false, true, false),
		};
		params[0].setOption("inputPosition","0");
		params[0].setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}long");
		params[0].setOption("partName","long");
		// The result is the tagResponse element, typed GetTagRangeResponseType. Its Java class is
		// the one initTypeMappings maps to that QName.
		ParameterDesc returnDesc = new ParameterDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "tagResponse"), (byte) 2, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "GetTagRangeResponseType"), com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType.GetTagRangeResponseType.class, true, false, false, false, true, false);
		returnDesc.setOption("outputPosition","0");
		returnDesc.setOption("partQNameString","{http://www.ibm.com/epcis/serialid/SerialIDBaseType}GetTagRangeResponseType");
		returnDesc.setOption("partName","GetTagRangeResponseType");
		// Shares the timeout and unknown-ID faults with confirmTags and getTags.
		// RandomSerialIdRetrievalNotSupportedException appears only on this operation.
		FaultDesc[] faults = {
			new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception","ImplementationException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "ImplementationException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException")),
			new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception","RequestIdTimedOutException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "RequestIdTimedOutException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.RequestIdTimedOutException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestIdTimedOutException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestIdTimedOutException")),
			new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception","UnknownRequestIdException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "UnknownRequestIdException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.UnknownRequestIdException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "UnknownRequestIdException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "UnknownRequestIdException")),
			new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception","RandomSerialIdRetrievalNotSupportedException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "RandomSerialIdRetrievalNotSupportedException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.RandomSerialIdRetrievalNotSupportedException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RandomSerialIdRetrievalNotSupportedException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RandomSerialIdRetrievalNotSupportedException")),
			new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception","ConfirmedTagRequestException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "ConfirmedTagRequestException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.ConfirmedTagRequestException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ConfirmedTagRequestException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ConfirmedTagRequestException")),
		};
		// The operation element is in the WSBaseType namespace, matching the ResponseNamespace set
		// below.
		oper = new OperationDesc("getTagRange", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "getTagRange"), params, returnDesc, faults, null);	
		oper.setOption("inoutOrderingReq", "false");
		oper.setOption("portTypeQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "TagManagerService"));
		oper.setOption("inputName", "getTagRangeRequest");
		oper.setOption("outputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "getTagRangeResponse"));
		oper.setOption("ServiceQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "SGTINTagManagerService"));
		oper.setOption("buildNum", "cf070942.33");
		oper.setOption("ResponseNamespace", "http://www.ibm.com/epcis/serialid/WSBaseType");
		oper.setOption("targetNamespace", "http://www.ibm.com/epcis/serialid/sgtin/tagManager");
		oper.setOption("outputName", "getTagRangeResponse");
		oper.setOption("ResponseLocalPart", "getTagRangeResponse");
		oper.setOption("inputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "getTagRangeRequest"));
		oper.setStyle(Style.WRAPPED);
		return oper;
	}
	
	/**
	 * Describes getTags, which takes a long requestID and returns a ResponseTagType object. Its
	 * four faults are the same as getTagRange's, minus the random-retrieval fault.
	 */
	private static OperationDesc createGetTagsOp() {
		OperationDesc oper = null;
		// Here the requestID element is in the WSSGTINType namespace, whereas confirmTags and
		// getTagRange put it in the WSBaseType namespace, so the same local name is a different
		// element on the wire.
		ParameterDesc [] params = {
			new ParameterDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSSGTINType", "requestID"), (byte) 1, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema","long"),long.class, false, false, false, false, true, false),
		};
		params[0].setOption("inputPosition","0");
		params[0].setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}long");
		params[0].setOption("partName","long");
		// The return element is named Response and sits in the SerialIDBaseType namespace. The
		// other operations use an element named after the operation, in the operation's own
		// namespace.
		ParameterDesc returnDesc = new ParameterDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "Response"), (byte) 2, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "ResponseTagType"), com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType.ResponseTagType.class, true, false, false, false, true, false);
		returnDesc.setOption("outputPosition","0");
		returnDesc.setOption("partQNameString","{http://www.ibm.com/epcis/serialid/SerialIDBaseType}ResponseTagType");
		returnDesc.setOption("partName","ResponseTagType");
		// ConfirmedTagRequestException is declared here and on getTagRange, the two operations
		// that return tag data for a request ID.
		FaultDesc[] faults = {
			new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception","ImplementationException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "ImplementationException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException")),
			new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception","RequestIdTimedOutException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "RequestIdTimedOutException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.RequestIdTimedOutException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestIdTimedOutException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestIdTimedOutException")),
			new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception","UnknownRequestIdException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "UnknownRequestIdException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.UnknownRequestIdException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "UnknownRequestIdException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "UnknownRequestIdException")),
			new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception","ConfirmedTagRequestException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "ConfirmedTagRequestException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.ConfirmedTagRequestException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ConfirmedTagRequestException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ConfirmedTagRequestException")),
		};
		// The operation element is in the WSSGTINType namespace, like createTags.
		oper = new OperationDesc("getTags", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSSGTINType", "getTags"), params, returnDesc, faults, null);	
		oper.setOption("inoutOrderingReq", "false");
		oper.setOption("portTypeQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "TagManagerService"));
		oper.setOption("inputName", "getTagsRequest");
		oper.setOption("outputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "getTagsResponse"));
		oper.setOption("ServiceQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "SGTINTagManagerService"));
		oper.setOption("buildNum", "cf070942.33");
		oper.setOption("ResponseNamespace", "http://www.ibm.com/epcis/serialid/WSSGTINType");
		oper.setOption("targetNamespace", "http://www.ibm.com/epcis/serialid/sgtin/tagManager");
		oper.setOption("outputName", "getTagsResponse");
		oper.setOption("ResponseLocalPart", "getTagsResponse");
		oper.setOption("inputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "getTagsRequest"));
		oper.setStyle(Style.WRAPPED);
		return oper;
	}
	
	/**
	 * Describes returnTags, the only operation with two inputs: an encoding format string and a
	 * list of tags. It returns a long and declares four faults, including
	 * TagReturnFailureException, which appears on no other operation.
	 */
	private static OperationDesc createReturnTagsOp() {
		OperationDesc oper = null;
		// Array order defines the parameter order. Index 0 is encodingFormat as a string, and
		// index 1 is tagList, whose TagListType schema type is carried as String[].
		ParameterDesc [] params = {
			new ParameterDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "encodingFormat"), (byte) 1, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"),String.class, false, false, false, false, true, false),
			new ParameterDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "tagList"), (byte) 1, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "TagListType"),String[].class, false, false, false, false, true, false),
		};
		params[0].setOption("inputPosition","0");
		params[0].setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}string");
		params[0].setOption("partName","string");
		// Position 1 matches the tagList entry's index in params. Reordering the array without
		// updating the positions would pair values with the wrong parameters.
		params[1].setOption("inputPosition","1");
		// TagListType is mapped to String[] here and again in initTypeMappings, and both must
		// agree.
		params[1].setOption("partQNameString","{http://www.ibm.com/epcis/serialid/SerialIDBaseType}TagListType");
		params[1].setOption("partName","TagListType");
		// The long result is carried as the returnTagsReturn element in the WSBaseType namespace.
		ParameterDesc returnDesc = new ParameterDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "returnTagsReturn"), (byte) 2, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, true, false, false, false, true, false);
		returnDesc.setOption("outputPosition","0");
		returnDesc.setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}long");
		returnDesc.setOption("partName","long");
		FaultDesc[] faults = {
			new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception","ImplementationException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "ImplementationException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException")),
			new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception","TagReturnFailureException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "TagReturnFailureException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.TagReturnFailureException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "TagReturnFailureException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "TagReturnFailureException")),
			new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception","EncodingTypeNotSupportedException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "EncodingTypeNotSupportedException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.EncodingTypeNotSupportedException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EncodingTypeNotSupportedException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EncodingTypeNotSupportedException")),
			new FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception","EventGenerationFailureException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "EventGenerationFailureException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.EventGenerationFailureException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EventGenerationFailureException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EventGenerationFailureException")),
		};
		// The operation element is in the WSBaseType namespace, the same one used for both input
		// parameters.
		oper = new OperationDesc("returnTags", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "returnTags"), params, returnDesc, faults, null);	
		oper.setOption("inoutOrderingReq", "false");
		oper.setOption("portTypeQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "TagManagerService"));
		oper.setOption("inputName", "returnTagsRequest");
		oper.setOption("outputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "returnTagsResponse"));
		oper.setOption("ServiceQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "SGTINTagManagerService"));
		oper.setOption("buildNum", "cf070942.33");
		oper.setOption("ResponseNamespace", "http://www.ibm.com/epcis/serialid/WSBaseType");
		oper.setOption("targetNamespace", "http://www.ibm.com/epcis/serialid/sgtin/tagManager");
		oper.setOption("outputName", "returnTagsResponse");
		oper.setOption("ResponseLocalPart", "returnTagsResponse");
		oper.setOption("inputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "returnTagsRequest"));
		oper.setStyle(Style.WRAPPED);
		return oper;
	}
	
	/**
	 * Fills the schema-name-to-class table, then freezes it. It covers the request and response
	 * complex types, several simple types carried as plain String, two array types and 13
	 * exception classes.
	 */
	private static void initTypeMappings() {
		typeMappings = new HashMap();
		// This SGTINRequestType entry is the type used for the createTags input parameter.
		typeMappings.put(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/SGTINType", "SGTINRequestType"), com.ibm.se.ruc.backend.ws.serialid.sgtin.type.SGTINRequestType.class);
		typeMappings.put(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "RequestType"), com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType.RequestType.class);
		typeMappings.put(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/SGTINType", "ResourceType"), com.ibm.se.ruc.backend.ws.serialid.sgtin.type.ResourceType.class);
		// CompanyPrefixType, GTIN-14Type and FilterValueType are mapped to String, so values of
		// these types reach Java as plain strings; the mapping itself does not check their format.
		typeMappings.put(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/SGTINType", "CompanyPrefixType"), String.class);
		typeMappings.put(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/SGTINType", "GTIN-14Type"), String.class);
		typeMappings.put(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/SGTINType", "FilterValueType"), String.class);
		// ResponseTagType and GetTagRangeResponseType (two lines down) are the result classes used
		// by getTags and getTagRange.
		typeMappings.put(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "ResponseTagType"), com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType.ResponseTagType.class);
		// A list type mapped to a Java array. A tag list becomes String[], consistent with the
		// tagList parameter of returnTags.
		typeMappings.put(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "TagListType"), String[].class);
		typeMappings.put(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "GetTagRangeResponseType"), com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType.GetTagRangeResponseType.class);
		// TagType maps to String, matching the element type of the String[] used for TagListType.
		typeMappings.put(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "TagType"), String.class);
		// The fault entries come next. Each fault class declared in an operation's FaultDesc
		// appears here under the same QName, so the engine can resolve that fault's XML type to
		// its Java class.
		typeMappings.put(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "SerialIDException"), com.ibm.se.ruc.backend.ws.serialid.Exception.SerialIDException.class);
		typeMappings.put(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException"), com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException.class);
		typeMappings.put(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestValidationException"), com.ibm.se.ruc.backend.ws.serialid.Exception.RequestValidationException.class);
		typeMappings.put(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EncodingTypeNotSupportedException"), com.ibm.se.ruc.backend.ws.serialid.Exception.EncodingTypeNotSupportedException.class);
		typeMappings.put(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ResourceNotFoundException"), com.ibm.se.ruc.backend.ws.serialid.Exception.ResourceNotFoundException.class);
		typeMappings.put(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestQuantityTooLargeException"), com.ibm.se.ruc.backend.ws.serialid.Exception.RequestQuantityTooLargeException.class);
		typeMappings.put(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ResourceNotEnabledException"), com.ibm.se.ruc.backend.ws.serialid.Exception.ResourceNotEnabledException.class);
		typeMappings.put(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ConfirmedTagRequestException"), com.ibm.se.ruc.backend.ws.serialid.Exception.ConfirmedTagRequestException.class);
		typeMappings.put(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "TagReturnFailureException"), com.ibm.se.ruc.backend.ws.serialid.Exception.TagReturnFailureException.class);
		// FailedTagListType maps to an array of FailedTagType, whose single-element mapping
		// follows on the next line.
		typeMappings.put(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "FailedTagListType"), com.ibm.se.ruc.backend.ws.serialid.Exception.FailedTagType[].class);
		typeMappings.put(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "FailedTagType"), com.ibm.se.ruc.backend.ws.serialid.Exception.FailedTagType.class);
		typeMappings.put(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestIdTimedOutException"), com.ibm.se.ruc.backend.ws.serialid.Exception.RequestIdTimedOutException.class);
		typeMappings.put(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "UnknownRequestIdException"), com.ibm.se.ruc.backend.ws.serialid.Exception.UnknownRequestIdException.class);
		typeMappings.put(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EventGenerationFailureException"), com.ibm.se.ruc.backend.ws.serialid.Exception.EventGenerationFailureException.class);
		typeMappings.put(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RandomSerialIdRetrievalNotSupportedException"), com.ibm.se.ruc.backend.ws.serialid.Exception.RandomSerialIdRetrievalNotSupportedException.class);
		// The static field now holds only a read-only view, so callers of getTypeMappings cannot
		// add or remove entries.
		typeMappings = Collections.unmodifiableMap(typeMappings);
	}
	
	/**
	 * Returns the shared read-only map itself rather than a copy; every caller sees the same
	 * instance.
	 */
	public Map getTypeMappings() {
		return typeMappings;
	}

	/**
	 * Looks up the class registered for a schema type name. It returns null for any name without
	 * an entry, for example an XML Schema built-in such as long, which is bound only inside
	 * ParameterDesc.
	 */
	public Class getJavaType(QName xmlName) {
		return (Class) typeMappings.get(xmlName);
	}

	/**
	 * Returns the operation-name map for a port. This is null for any name other than
	 * "SGTINTagManager", including null, because HashMap accepts a null key in get.
	 */
	public Map getOperationDescriptions(String portName) {
		return (Map) operationDescriptions.get(portName);
	}

	/**
	 * Two-step lookup: the port name selects the operation map, and the operation name selects its
	 * list. The list holds a single OperationDesc when both names match.
	 */
	public List getOperationDescriptions(String portName,
			String operationName) {
		Map map = (Map) operationDescriptions.get(portName);
		// Null at either step yields null, so an unknown port and an unknown operation look the
		// same to the caller.
		if (map != null) return (List) map.get(operationName);
		return null;
	}

	
}
