/*
 * Describes the five operations of the SSCC tag manager web service port, and how XML types map to
 * Java classes, for a web services engine that queries the ServiceInformation interface. A static
 * initializer fills two static maps once, when the class is first initialized. The first,
 * operationDescriptions, is keyed by port name and then by operation name. The second,
 * typeMappings, is keyed by XML qualified name. Each build method assembles one OperationDesc from
 * its input parameters, its return parameter, its declared faults and a set of string options,
 * then marks it wrapped. After initialization the instance methods only read these maps, so every
 * instance gives the same answers.
 */
package com.ibm.se.ruc.backend.ws.serialid.sscc.tagManager;

import com.ibm.se.ruc.backend.ws.serialid.Exception.ConfirmedTagRequestException;
import com.ibm.se.ruc.backend.ws.serialid.Exception.EncodingTypeNotSupportedException;
import com.ibm.se.ruc.backend.ws.serialid.Exception.EventGenerationFailureException;
import com.ibm.se.ruc.backend.ws.serialid.Exception.FailedTagType;
import com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException;
import com.ibm.se.ruc.backend.ws.serialid.Exception.RandomSerialIdRetrievalNotSupportedException;
import com.ibm.se.ruc.backend.ws.serialid.Exception.RequestIdTimedOutException;
import com.ibm.se.ruc.backend.ws.serialid.Exception.RequestQuantityTooLargeException;
import com.ibm.se.ruc.backend.ws.serialid.Exception.RequestValidationException;
import com.ibm.se.ruc.backend.ws.serialid.Exception.ResourceNotEnabledException;
import com.ibm.se.ruc.backend.ws.serialid.Exception.ResourceNotFoundException;
import com.ibm.se.ruc.backend.ws.serialid.Exception.SerialIDException;
import com.ibm.se.ruc.backend.ws.serialid.Exception.TagReturnFailureException;
import com.ibm.se.ruc.backend.ws.serialid.Exception.UnknownRequestIdException;
import com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType.GetTagRangeResponseType;
import com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType.RequestType;
import com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType.ResponseTagType;
import com.ibm.se.ruc.backend.ws.serialid.sscc.type.ResourceType;
import com.ibm.se.ruc.backend.ws.serialid.sscc.type.SSCCRequestType;
import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.enumtype.Style;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.multiprotocol.ServiceInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Holds no instance state: each public method reads one of the two static maps, so creating any
 * number of instances costs nothing beyond the one-time class initialization.
 */
public class SSCCTagManagerServiceInformation implements  ServiceInformation  {
  /**
   * Maps a port name to a Map from operation name to a List of OperationDesc. Only the key
   * "SSCCTagManager" is ever put, and each of its five lists holds exactly one description. The
   * field is replaced by an unmodifiable view at the end of initOperationDescriptions.
   */
  private static Map operationDescriptions;
  /**
   * Maps an XML qualified name to the Java Class bound to it. It is filled once by
   * initTypeMappings and then replaced by an unmodifiable view, so every later call only reads it.
   */
  private static Map typeMappings;
  
  static {
    // The order of these two calls does not matter, because the build methods never read
    // typeMappings and initTypeMappings never reads operationDescriptions. Both must finish before
    // any instance method runs, which class initialization guarantees.
    initOperationDescriptions();
    initTypeMappings();
  }

  /**
   * Builds the two-level operation table for the single port. The inner braces only scope the
   * local variables, so the five operations can be registered one after another with the same
   * names.
   */
  private static void initOperationDescriptions() {
    // A plain HashMap is used while filling; it is wrapped as unmodifiable only after the port
    // entry is added, because put on the wrapper would throw.
    operationDescriptions = new HashMap();
    {
      // Operation name to list of descriptions. Each key here must equal the name string passed to
      // the matching OperationDesc constructor, or a lookup by operation name would not reach the
      // right description.
      Map operations = new HashMap();
      List operationList = null;
      OperationDesc operationDesc = null;
  
      // A fresh list per operation keeps the descriptions apart; reusing one list would file every
      // description under every key. Putting the list into the map before adding to it works,
      // because the map stores the reference and sees the later add.
      operationList =new ArrayList();
      operations.put("confirmTags",operationList);
      operationDesc = buildConfirmTagsOperation();
      operationList.add(operationDesc);
      
      operationList =new ArrayList();
      operations.put("createTags",operationList);
      operationDesc = buildCreateTagsOperation();
      operationList.add(operationDesc);
      
      operationList =new ArrayList();
      operations.put("getTagRange",operationList);
      operationDesc = buildGetTagRangeOperation();
      operationList.add(operationDesc);
      
      operationList =new ArrayList();
      operations.put("getTags",operationList);
      operationDesc = buildGetTagsOperation();
      operationList.add(operationDesc);
      
      operationList =new ArrayList();
      operations.put("returnTags",operationList);
      operationDesc = buildReturnTagsOperation();
      operationList.add(operationDesc);
    
      // The single port key; getOperationDescriptions returns null for any other port name.
      operationDescriptions.put("SSCCTagManager",operations);
      // From here on, put on the outer map throws, but the inner operations map and its lists stay
      // the plain collections built above.
      operationDescriptions = Collections.unmodifiableMap(operationDescriptions);
    }
  }

  /**
   * Describes confirmTags: one long requestID in and a string out. It declares four faults,
   * including RequestIdTimedOutException, UnknownRequestIdException and
   * EventGenerationFailureException.
   */
  private static OperationDesc buildConfirmTagsOperation(){
    OperationDesc oper = null;
    ParameterDesc param = null;
    ParameterDesc[] params = null;
    FaultDesc[] faults = null;
    // The single input is the requestID element in the base-type namespace, typed as XML Schema
    // long and bound to Java long. The byte 1 here and the byte 2 on the return value set the
    // parameter's mode, input versus output, matching how the two are handed to OperationDesc
    // below.
    params = new ParameterDesc[] {
      new ParameterDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "requestID"), (byte)1, 
        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), 
        long.class, false, false, false, false, true, false), 
    };
    // inputPosition 0 places this value first in the Java argument list. partQNameString repeats
    // the XML type above in braced-namespace form, so the two must be kept in step if the type
    // changes.
    params[0].setOption("inputPosition","0");
    params[0].setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}long");
    params[0].setOption("partName","long");
    // The return value is the confirmTagsReturn element, an XML Schema string bound to String. It
    // is passed to OperationDesc as the return descriptor rather than in the params array.
    param = new ParameterDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "confirmTagsReturn"), (byte)2, 
      QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), 
      String.class, true, false, false, false, true, false);
    param.setOption("outputPosition","0");
    param.setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}string");
    param.setOption("partName","string");
    // Each FaultDesc names the fault's element in the Exception namespace, a QName of the same
    // local name in the tagManager namespace, and the Java exception class by its full name. It
    // also passes two more Exception-namespace QNames. The class-name string is not checked by the
    // compiler, so renaming an exception class means editing these strings too.
    faults = new FaultDesc[] {
      new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException"), 
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "ImplementationException"),
      "com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException",
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException"),
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException")),
      new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestIdTimedOutException"), 
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "RequestIdTimedOutException"),
      "com.ibm.se.ruc.backend.ws.serialid.Exception.RequestIdTimedOutException",
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestIdTimedOutException"),
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestIdTimedOutException")),
      new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "UnknownRequestIdException"), 
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "UnknownRequestIdException"),
      "com.ibm.se.ruc.backend.ws.serialid.Exception.UnknownRequestIdException",
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "UnknownRequestIdException"),
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "UnknownRequestIdException")),
      new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EventGenerationFailureException"), 
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "EventGenerationFailureException"),
      "com.ibm.se.ruc.backend.ws.serialid.Exception.EventGenerationFailureException",
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EventGenerationFailureException"),
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EventGenerationFailureException")),
    };
    // The name string "confirmTags" is the same one used as its key in initOperationDescriptions.
    // The element QName uses the base-type namespace, and ResponseNamespace below uses that same
    // namespace for the wrapped response.
    oper = new OperationDesc("confirmTags", QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "confirmTags"), params, param, faults, null);
    // The options below give the port type, service, message names and namespaces. The
    // portTypeQName, ServiceQName and targetNamespace values are identical on all five operations.
    oper.setOption("inoutOrderingReq","false");
    oper.setOption("portTypeQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "TagManagerService"));
    oper.setOption("inputName","confirmTagsRequest");
    oper.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "confirmTagsResponse"));
    oper.setOption("ServiceQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "SSCCTagManagerService"));
    oper.setOption("buildNum","cf070942.33");
    oper.setOption("ResponseNamespace","http://www.ibm.com/epcis/serialid/WSBaseType");
    oper.setOption("targetNamespace","http://www.ibm.com/epcis/serialid/sscc/tagManager");
    oper.setOption("outputName","confirmTagsResponse");
    oper.setOption("ResponseLocalPart","confirmTagsResponse");
    oper.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "confirmTagsRequest"));
    // Wrapped style means the input parameters and the return value are children of request and
    // response wrapper elements, named by the options above, rather than separate message parts.
    oper.setStyle(Style.WRAPPED);
    return oper;
  }
  /**
   * Describes createTags: an SSCCRequestType goes in and an XML Schema long comes back. It has the
   * largest fault list of the five, six entries, covering validation, quantity, resource and
   * encoding failures.
   */
  private static OperationDesc buildCreateTagsOperation(){
    OperationDesc oper = null;
    ParameterDesc param = null;
    ParameterDesc[] params = null;
    FaultDesc[] faults = null;
    // The input element tagRequest is in the SSCC web-service namespace, not the base-type one,
    // and its type SSCCRequestType has a matching entry in initTypeMappings. That entry lets the
    // engine find the Java class when deserializing it.
    params = new ParameterDesc[] {
      new ParameterDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSSSCCType", "tagRequest"), (byte)1, 
        QNameTable.createQName("http://www.ibm.com/epcis/serialid/SSCCType", "SSCCRequestType"), 
        SSCCRequestType.class, false, false, false, false, true, false), 
    };
    params[0].setOption("inputPosition","0");
    params[0].setOption("partQNameString","{http://www.ibm.com/epcis/serialid/SSCCType}SSCCRequestType");
    params[0].setOption("partName","SSCCRequestType");
    // The long result is returned as Java long under the createTagsReturn element.
    param = new ParameterDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSSSCCType", "createTagsReturn"), (byte)2, 
      QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), 
      long.class, true, false, false, false, true, false);
    param.setOption("outputPosition","0");
    param.setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}long");
    param.setOption("partName","long");
    // Six faults, each also registered by its Exception-namespace name in initTypeMappings.
    // ImplementationException comes first here as in every operation.
    faults = new FaultDesc[] {
      new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException"), 
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "ImplementationException"),
      "com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException",
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException"),
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException")),
      new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestQuantityTooLargeException"), 
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "RequestQuantityTooLargeException"),
      "com.ibm.se.ruc.backend.ws.serialid.Exception.RequestQuantityTooLargeException",
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestQuantityTooLargeException"),
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestQuantityTooLargeException")),
      new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ResourceNotFoundException"), 
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "ResourceNotFoundException"),
      "com.ibm.se.ruc.backend.ws.serialid.Exception.ResourceNotFoundException",
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ResourceNotFoundException"),
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ResourceNotFoundException")),
      new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ResourceNotEnabledException"), 
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "ResourceNotEnabledException"),
      "com.ibm.se.ruc.backend.ws.serialid.Exception.ResourceNotEnabledException",
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ResourceNotEnabledException"),
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ResourceNotEnabledException")),
      new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EncodingTypeNotSupportedException"), 
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "EncodingTypeNotSupportedException"),
      "com.ibm.se.ruc.backend.ws.serialid.Exception.EncodingTypeNotSupportedException",
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EncodingTypeNotSupportedException"),
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EncodingTypeNotSupportedException")),
      new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestValidationException"), 
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "RequestValidationException"),
      "com.ibm.se.ruc.backend.ws.serialid.Exception.RequestValidationException",
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestValidationException"),
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestValidationException")),
    };
    // This operation and getTags use the SSCC web-service namespace for their element QName and
    // ResponseNamespace. The other three operations use the base-type namespace.
    oper = new OperationDesc("createTags", QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSSSCCType", "createTags"), params, param, faults, null);
    oper.setOption("inoutOrderingReq","false");
    oper.setOption("portTypeQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "TagManagerService"));
    oper.setOption("inputName","createTagsRequest");
    oper.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "createTagsResponse"));
    oper.setOption("ServiceQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "SSCCTagManagerService"));
    oper.setOption("buildNum","cf070942.33");
    oper.setOption("ResponseNamespace","http://www.ibm.com/epcis/serialid/WSSSCCType");
    oper.setOption("targetNamespace","http://www.ibm.com/epcis/serialid/sscc/tagManager");
    oper.setOption("outputName","createTagsResponse");
    oper.setOption("ResponseLocalPart","createTagsResponse");
    oper.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "createTagsRequest"));
    oper.setStyle(Style.WRAPPED);
    return oper;
  }
  /**
   * Describes getTagRange: a long requestID in and a GetTagRangeResponseType out. It has five
   * faults.
   */
  private static OperationDesc buildGetTagRangeOperation(){
    OperationDesc oper = null;
    ParameterDesc param = null;
    ParameterDesc[] params = null;
    FaultDesc[] faults = null;
    // Same requestID input shape as confirmTags, in the base-type namespace, passed as the first
    // argument.
    params = new ParameterDesc[] {
      new ParameterDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "requestID"), (byte)1, 
        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), 
        long.class, false, false, false, false, true, false), 
    };
    params[0].setOption("inputPosition","0");
    params[0].setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}long");
    params[0].setOption("partName","long");
    // The tagResponse element is typed GetTagRangeResponseType from the SerialIDBase namespace,
    // bound to a class that initTypeMappings also registers.
    param = new ParameterDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "tagResponse"), (byte)2, 
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "GetTagRangeResponseType"), 
      GetTagRangeResponseType.class, true, false, false, false, true, false);
    param.setOption("outputPosition","0");
    param.setOption("partQNameString","{http://www.ibm.com/epcis/serialid/SerialIDBaseType}GetTagRangeResponseType");
    param.setOption("partName","GetTagRangeResponseType");
    // RandomSerialIdRetrievalNotSupportedException appears only in this operation's fault list.
    // ConfirmedTagRequestException is shared with getTags.
    faults = new FaultDesc[] {
      new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException"), 
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "ImplementationException"),
      "com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException",
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException"),
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException")),
      new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestIdTimedOutException"), 
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "RequestIdTimedOutException"),
      "com.ibm.se.ruc.backend.ws.serialid.Exception.RequestIdTimedOutException",
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestIdTimedOutException"),
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestIdTimedOutException")),
      new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "UnknownRequestIdException"), 
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "UnknownRequestIdException"),
      "com.ibm.se.ruc.backend.ws.serialid.Exception.UnknownRequestIdException",
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "UnknownRequestIdException"),
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "UnknownRequestIdException")),
      new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RandomSerialIdRetrievalNotSupportedException"), 
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "RandomSerialIdRetrievalNotSupportedException"),
      "com.ibm.se.ruc.backend.ws.serialid.Exception.RandomSerialIdRetrievalNotSupportedException",
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RandomSerialIdRetrievalNotSupportedException"),
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RandomSerialIdRetrievalNotSupportedException")),
      new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ConfirmedTagRequestException"), 
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "ConfirmedTagRequestException"),
      "com.ibm.se.ruc.backend.ws.serialid.Exception.ConfirmedTagRequestException",
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ConfirmedTagRequestException"),
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ConfirmedTagRequestException")),
    };
    // The name "getTagRange" must match its key in the operations map; the element namespace and
    // ResponseNamespace are both the base-type namespace.
    oper = new OperationDesc("getTagRange", QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "getTagRange"), params, param, faults, null);
    oper.setOption("inoutOrderingReq","false");
    oper.setOption("portTypeQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "TagManagerService"));
    oper.setOption("inputName","getTagRangeRequest");
    oper.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "getTagRangeResponse"));
    oper.setOption("ServiceQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "SSCCTagManagerService"));
    oper.setOption("buildNum","cf070942.33");
    oper.setOption("ResponseNamespace","http://www.ibm.com/epcis/serialid/WSBaseType");
    oper.setOption("targetNamespace","http://www.ibm.com/epcis/serialid/sscc/tagManager");
    oper.setOption("outputName","getTagRangeResponse");
    oper.setOption("ResponseLocalPart","getTagRangeResponse");
    oper.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "getTagRangeRequest"));
    oper.setStyle(Style.WRAPPED);
    return oper;
  }
  /**
   * Describes getTags: a long requestID in and a ResponseTagType out, with four faults.
   */
  private static OperationDesc buildGetTagsOperation(){
    OperationDesc oper = null;
    ParameterDesc param = null;
    ParameterDesc[] params = null;
    FaultDesc[] faults = null;
    // Unlike confirmTags and getTagRange, this requestID element is in the SSCC web-service
    // namespace, so a request using the base-type namespace for it would not match this
    // description.
    params = new ParameterDesc[] {
      new ParameterDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSSSCCType", "requestID"), (byte)1, 
        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), 
        long.class, false, false, false, false, true, false), 
    };
    params[0].setOption("inputPosition","0");
    params[0].setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}long");
    params[0].setOption("partName","long");
    // The return element is named Response and sits in the SerialIDBase namespace, while the
    // wrapper's ResponseNamespace set below is the SSCC web-service namespace. The two namespaces
    // differ deliberately by value and must not be unified when editing.
    param = new ParameterDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "Response"), (byte)2, 
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "ResponseTagType"), 
      ResponseTagType.class, true, false, false, false, true, false);
    param.setOption("outputPosition","0");
    param.setOption("partQNameString","{http://www.ibm.com/epcis/serialid/SerialIDBaseType}ResponseTagType");
    param.setOption("partName","ResponseTagType");
    // Four faults, the same set as confirmTags except that ConfirmedTagRequestException replaces
    // EventGenerationFailureException.
    faults = new FaultDesc[] {
      new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException"), 
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "ImplementationException"),
      "com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException",
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException"),
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException")),
      new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestIdTimedOutException"), 
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "RequestIdTimedOutException"),
      "com.ibm.se.ruc.backend.ws.serialid.Exception.RequestIdTimedOutException",
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestIdTimedOutException"),
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestIdTimedOutException")),
      new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "UnknownRequestIdException"), 
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "UnknownRequestIdException"),
      "com.ibm.se.ruc.backend.ws.serialid.Exception.UnknownRequestIdException",
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "UnknownRequestIdException"),
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "UnknownRequestIdException")),
      new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ConfirmedTagRequestException"), 
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "ConfirmedTagRequestException"),
      "com.ibm.se.ruc.backend.ws.serialid.Exception.ConfirmedTagRequestException",
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ConfirmedTagRequestException"),
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ConfirmedTagRequestException")),
    };
    // The name "getTags" is the key used for this operation in initOperationDescriptions.
    oper = new OperationDesc("getTags", QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSSSCCType", "getTags"), params, param, faults, null);
    oper.setOption("inoutOrderingReq","false");
    oper.setOption("portTypeQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "TagManagerService"));
    oper.setOption("inputName","getTagsRequest");
    oper.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "getTagsResponse"));
    oper.setOption("ServiceQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "SSCCTagManagerService"));
    oper.setOption("buildNum","cf070942.33");
    oper.setOption("ResponseNamespace","http://www.ibm.com/epcis/serialid/WSSSCCType");
    oper.setOption("targetNamespace","http://www.ibm.com/epcis/serialid/sscc/tagManager");
    oper.setOption("outputName","getTagsResponse");
    oper.setOption("ResponseLocalPart","getTagsResponse");
    oper.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "getTagsRequest"));
    oper.setStyle(Style.WRAPPED);
    return oper;
  }
  /**
   * Describes returnTags, the only operation with two inputs: a string encodingFormat and a
   * tagList bound to String[]. It returns a long and declares four faults.
   */
  private static OperationDesc buildReturnTagsOperation(){
    OperationDesc oper = null;
    ParameterDesc param = null;
    ParameterDesc[] params = null;
    FaultDesc[] faults = null;
    // Both inputs use mode 1. Their order in this array matches the inputPosition options set
    // below, so encodingFormat is the first Java argument and tagList the second.
    params = new ParameterDesc[] {
      new ParameterDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "encodingFormat"), (byte)1, 
        QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), 
        String.class, false, false, false, false, true, false), 
      new ParameterDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "tagList"), (byte)1, 
        QNameTable.createQName("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "TagListType"), 
        String[].class, false, false, false, false, true, false), 
    };
    // Positions 0 and 1 fix the argument order; each partQNameString repeats its parameter's XML
    // type so the two stay consistent.
    params[0].setOption("inputPosition","0");
    params[0].setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}string");
    params[0].setOption("partName","string");
    // TagListType is bound to String[] here and in initTypeMappings, so a list of tags arrives as
    // a Java string array.
    params[1].setOption("inputPosition","1");
    params[1].setOption("partQNameString","{http://www.ibm.com/epcis/serialid/SerialIDBaseType}TagListType");
    params[1].setOption("partName","TagListType");
    // The count-style result comes back as Java long under returnTagsReturn.
    param = new ParameterDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "returnTagsReturn"), (byte)2, 
      QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), 
      long.class, true, false, false, false, true, false);
    param.setOption("outputPosition","0");
    param.setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}long");
    param.setOption("partName","long");
    // Four faults; TagReturnFailureException appears only in this operation.
    faults = new FaultDesc[] {
      new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException"), 
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "ImplementationException"),
      "com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException",
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException"),
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException")),
      new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "TagReturnFailureException"), 
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "TagReturnFailureException"),
      "com.ibm.se.ruc.backend.ws.serialid.Exception.TagReturnFailureException",
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "TagReturnFailureException"),
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "TagReturnFailureException")),
      new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EncodingTypeNotSupportedException"), 
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "EncodingTypeNotSupportedException"),
      "com.ibm.se.ruc.backend.ws.serialid.Exception.EncodingTypeNotSupportedException",
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EncodingTypeNotSupportedException"),
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EncodingTypeNotSupportedException")),
      new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EventGenerationFailureException"), 
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "EventGenerationFailureException"),
      "com.ibm.se.ruc.backend.ws.serialid.Exception.EventGenerationFailureException",
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EventGenerationFailureException"),
      QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EventGenerationFailureException")),
    };
    // The element QName and ResponseNamespace both use the base-type namespace, as in confirmTags
    // and getTagRange.
    oper = new OperationDesc("returnTags", QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "returnTags"), params, param, faults, null);
    oper.setOption("inoutOrderingReq","false");
    oper.setOption("portTypeQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "TagManagerService"));
    oper.setOption("inputName","returnTagsRequest");
    oper.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "returnTagsResponse"));
    oper.setOption("ServiceQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "SSCCTagManagerService"));
    oper.setOption("buildNum","cf070942.33");
    oper.setOption("ResponseNamespace","http://www.ibm.com/epcis/serialid/WSBaseType");
    oper.setOption("targetNamespace","http://www.ibm.com/epcis/serialid/sscc/tagManager");
    oper.setOption("outputName","returnTagsResponse");
    oper.setOption("ResponseLocalPart","returnTagsResponse");
    oper.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "returnTagsRequest"));
    oper.setStyle(Style.WRAPPED);
    return oper;
  }

  /**
   * Registers 25 XML-name-to-class bindings, covering request and response types, simple
   * string-based types and every exception. Each fault declared by the five build methods has its
   * Exception-namespace QName listed here.
   */
  private static void initTypeMappings() {
    // Filled as a plain HashMap, then wrapped at the end, because put on the unmodifiable view
    // would throw.
    typeMappings = new HashMap();
    // SSCCRequestType is the createTags input type; the binding lets its XML body become an
    // SSCCRequestType instance.
    typeMappings.put(QNameTable.createQName("http://www.ibm.com/epcis/serialid/SSCCType", "SSCCRequestType"), SSCCRequestType.class);
    typeMappings.put(QNameTable.createQName("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "RequestType"), RequestType.class);
    typeMappings.put(QNameTable.createQName("http://www.ibm.com/epcis/serialid/SSCCType", "ResourceType"), ResourceType.class);
    // Several distinct XML names (CompanyPrefixType, ExtensionDigitType, FilterValueType and,
    // below, TagType) all map to String. The map therefore cannot be inverted from a Java class
    // back to a single XML name.
    typeMappings.put(QNameTable.createQName("http://www.ibm.com/epcis/serialid/SSCCType", "CompanyPrefixType"), String.class);
    typeMappings.put(QNameTable.createQName("http://www.ibm.com/epcis/serialid/SSCCType", "ExtensionDigitType"), String.class);
    typeMappings.put(QNameTable.createQName("http://www.ibm.com/epcis/serialid/SSCCType", "FilterValueType"), String.class);
    typeMappings.put(QNameTable.createQName("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "ResponseTagType"), ResponseTagType.class);
    // TagListType maps to String[], matching the tagList parameter class declared in
    // buildReturnTagsOperation.
    typeMappings.put(QNameTable.createQName("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "TagListType"), String[].class);
    typeMappings.put(QNameTable.createQName("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "GetTagRangeResponseType"), GetTagRangeResponseType.class);
    typeMappings.put(QNameTable.createQName("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "TagType"), String.class);
    // Exception types, listed so faults named in the Exception namespace resolve to their Java
    // classes. SerialIDException is registered though no operation lists it directly as a fault.
    typeMappings.put(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "SerialIDException"), SerialIDException.class);
    typeMappings.put(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException"), ImplementationException.class);
    typeMappings.put(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestValidationException"), RequestValidationException.class);
    typeMappings.put(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EncodingTypeNotSupportedException"), EncodingTypeNotSupportedException.class);
    typeMappings.put(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ResourceNotFoundException"), ResourceNotFoundException.class);
    typeMappings.put(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestQuantityTooLargeException"), RequestQuantityTooLargeException.class);
    typeMappings.put(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ResourceNotEnabledException"), ResourceNotEnabledException.class);
    typeMappings.put(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ConfirmedTagRequestException"), ConfirmedTagRequestException.class);
    typeMappings.put(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "TagReturnFailureException"), TagReturnFailureException.class);
    // FailedTagListType maps to an array of FailedTagType, and the element type itself is
    // registered on the next line.
    typeMappings.put(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "FailedTagListType"), FailedTagType[].class);
    typeMappings.put(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "FailedTagType"), FailedTagType.class);
    typeMappings.put(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestIdTimedOutException"), RequestIdTimedOutException.class);
    typeMappings.put(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "UnknownRequestIdException"), UnknownRequestIdException.class);
    typeMappings.put(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EventGenerationFailureException"), EventGenerationFailureException.class);
    typeMappings.put(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RandomSerialIdRetrievalNotSupportedException"), RandomSerialIdRetrievalNotSupportedException.class);
    // The field now holds a read-only view, so getTypeMappings can hand it out directly.
    typeMappings = Collections.unmodifiableMap(typeMappings);
  }

  /**
   * Returns the shared unmodifiable view; a caller's put or remove on it throws
   * UnsupportedOperationException instead of changing the bindings for every instance.
   */
  public Map getTypeMappings() {
    return typeMappings;
  }

  /**
   * A single map lookup by exact QName, namespace and local part both. The TagListType QName in
   * the SerialIDBase namespace yields String[], while the same local part in any other namespace,
   * or null, yields null.
   */
  public Class getJavaType(QName xmlType) {
    return (Class)typeMappings.get(xmlType);
  }

  /**
   * Returns the operations map for a port, or null for any port other than "SSCCTagManager". For
   * that port the result has five keys, one per operation.
   */
  public Map getOperationDescriptions(String portName) {
    return (Map)operationDescriptions.get(portName);
  }

  /**
   * Resolves in two steps, port and then operation. For ("SSCCTagManager", "returnTags") this
   * returns a one-element list holding the returnTags description.
   */
  public List getOperationDescriptions(String portName, String operation) {
    Map operations = (Map)operationDescriptions.get(portName);
    // Guards the second lookup so an unknown port yields null instead of a NullPointerException.
    if (operations != null) {
      // An unknown operation name on a known port also returns null, through the map's get.
      return (List)operations.get(operation);
    }
    // Reached only when the port name has no entry, including a null port name, since HashMap
    // allows a null key and simply finds no value for it.
    return null;
  }
}
