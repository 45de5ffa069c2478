/*
 * Describes, for the web services engine, the single LasEventHandling port of the
 * LasEventHandlingService. It covers the fourteen operations with their parameters, return values
 * and faults, and a table from XML schema type names to the Java classes that carry those
 * payloads. A static initializer fills two static maps once, when the class loads: first the
 * operation table, by calling one builder method per operation, then the type table. It wraps each
 * map in an unmodifiable view. The four public lookup methods only read these maps, so every
 * instance shares the same data, and each lookup returns null when its key is absent.
 */
package com.ibm.atlas.soa.laseventhandling;

import com.ibm.atlas.adminobjects.laseventhandling.KeywordValuePair;
import com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException;
import com.ibm.atlas.util.soa.laseventhandling.LocaleDescriptor;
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

/** Service Information class for LasEventHandlingService
  */
public class LasEventHandlingServiceInformation implements ServiceInformation
{
   /**
    * Two-level table: port name to an inner map, and inner map from operation name to a List of
    * OperationDesc. After class initialization it holds exactly one port key, "LasEventHandling",
    * whose inner map has fourteen operation keys, each with a list of one descriptor. The field
    * then points at a read-only view, so a put through this reference throws
    * UnsupportedOperationException.
    */
   private static Map operationDescriptions;
   /**
    * Maps a schema type QName, compared by namespace and local part, to the Java Class used for
    * values of that type. It holds four entries after initTypeMappings runs and is then replaced
    * by a read-only view, like operationDescriptions.
    */
   private static Map typeMappings;

   /**
    * Runs once per class loader, before the first instance is created or any static member is
    * used, so both maps are already filled when a public lookup runs. The operation table is built
    * first and the type table second; the shown builders do not read typeMappings, so this order
    * is not relied on here. If either call throws, class initialization fails and the class cannot
    * be used at all.
    */
   static 
   {
      initOperationDescriptions();
      initTypeMappings();
   }

   /**
    * Builds the port-to-operations table. For each operation it creates a list, puts it under the
    * operation name, builds the descriptor with the matching create method and adds it to the
    * list. Adding after the put still works because the map holds a reference to the same list
    * object. The whole port map is registered and the outer map wrapped only at the end, after all
    * fourteen entries exist.
    */
   private static void initOperationDescriptions() 
   {
      operationDescriptions = new HashMap();

      // Port="LasEventHandling" operations
      Map portOperations = new HashMap();
      // The key string must equal the first argument passed to new OperationDesc inside the
      // builder, here "acknowledgeEvent" in both places. The two-argument getOperationDescriptions
      // looks operations up by exactly this key, and a mismatch makes the lookup return null even
      // though the descriptor exists.
      List acknowledgeEventList = new ArrayList();
      portOperations.put("acknowledgeEvent", acknowledgeEventList);
      OperationDesc acknowledgeEventOp = createAcknowledgeEventOp();
      // The list already sits in portOperations, so adding the descriptor afterwards is seen
      // through the map. The same three steps repeat below for every operation, each time with one
      // descriptor per list.
      acknowledgeEventList.add(acknowledgeEventOp);
   
      // The Cbe variants take a single xmlCbe string and nothing else, so their descriptors carry
      // one parameter and no locale descriptor.
      List acknowledgeEventCbeList = new ArrayList();
      portOperations.put("acknowledgeEventCbe", acknowledgeEventCbeList);
      OperationDesc acknowledgeEventCbeOp = createAcknowledgeEventCbeOp();
      acknowledgeEventCbeList.add(acknowledgeEventCbeOp);
   
      // The ForFilter variants take a KeywordValuePair array named kwPairs instead of a single
      // identifier string.
      List acknowledgeEventForFilterList = new ArrayList();
      portOperations.put("acknowledgeEventForFilter", acknowledgeEventForFilterList);
      OperationDesc acknowledgeEventForFilterOp = createAcknowledgeEventForFilterOp();
      acknowledgeEventForFilterList.add(acknowledgeEventForFilterOp);
   
      // The ForTag variant replaces the first string argument with tagID and otherwise matches
      // acknowledgeEvent.
      List acknowledgeEventForTagList = new ArrayList();
      portOperations.put("acknowledgeEventForTag", acknowledgeEventForTagList);
      OperationDesc acknowledgeEventForTagOp = createAcknowledgeEventForTagOp();
      acknowledgeEventForTagList.add(acknowledgeEventForTagOp);
   
      // The archive group mirrors the acknowledge group, but its second string parameter is target
      // instead of user, and it has no ForTag entry.
      List archiveEventList = new ArrayList();
      portOperations.put("archiveEvent", archiveEventList);
      OperationDesc archiveEventOp = createArchiveEventOp();
      archiveEventList.add(archiveEventOp);
   
      List archiveEventCbeList = new ArrayList();
      portOperations.put("archiveEventCbe", archiveEventCbeList);
      OperationDesc archiveEventCbeOp = createArchiveEventCbeOp();
      archiveEventCbeList.add(archiveEventCbeOp);
   
      List archiveEventForFilterList = new ArrayList();
      portOperations.put("archiveEventForFilter", archiveEventForFilterList);
      OperationDesc archiveEventForFilterOp = createArchiveEventForFilterOp();
      archiveEventForFilterList.add(archiveEventForFilterOp);
   
      // The delete group has no user or target argument: deleteEvent takes globalId plus locale,
      // and deleteEventForFilter takes kwPairs plus locale.
      List deleteEventList = new ArrayList();
      portOperations.put("deleteEvent", deleteEventList);
      OperationDesc deleteEventOp = createDeleteEventOp();
      deleteEventList.add(deleteEventOp);
   
      List deleteEventCbeList = new ArrayList();
      portOperations.put("deleteEventCbe", deleteEventCbeList);
      OperationDesc deleteEventCbeOp = createDeleteEventCbeOp();
      deleteEventCbeList.add(deleteEventCbeOp);
   
      List deleteEventForFilterList = new ArrayList();
      portOperations.put("deleteEventForFilter", deleteEventForFilterList);
      OperationDesc deleteEventForFilterOp = createDeleteEventForFilterOp();
      deleteEventForFilterList.add(deleteEventForFilterOp);
   
      // These two getter operations are the only ones registered here whose descriptors declare a
      // non-void return, an array of KeywordValuePair.
      List getEventMsgForFilterList = new ArrayList();
      portOperations.put("getEventMsgForFilter", getEventMsgForFilterList);
      OperationDesc getEventMsgForFilterOp = createGetEventMsgForFilterOp();
      getEventMsgForFilterList.add(getEventMsgForFilterOp);
   
      List getEventXMLForFilterList = new ArrayList();
      portOperations.put("getEventXMLForFilter", getEventXMLForFilterList);
      OperationDesc getEventXMLForFilterOp = createGetEventXMLForFilterOp();
      getEventXMLForFilterList.add(getEventXMLForFilterOp);
   
      // issueEvent is registered like the others, but its descriptor is the only one built with an
      // empty fault array.
      List issueEventList = new ArrayList();
      portOperations.put("issueEvent", issueEventList);
      OperationDesc issueEventOp = createIssueEventOp();
      issueEventList.add(issueEventOp);
   
      // restoreEvent is the last of the fourteen entries; after it the inner map is complete and
      // can be attached to the port.
      List restoreEventList = new ArrayList();
      portOperations.put("restoreEvent", restoreEventList);
      OperationDesc restoreEventOp = createRestoreEventOp();
      restoreEventList.add(restoreEventOp);
   
      // This port key must match the name callers pass to both getOperationDescriptions methods.
      // It is the same local part used in the portTypeQName option set on every descriptor. Any
      // other port name, for example "LasEventHandlingService", yields null from the lookups.
      operationDescriptions.put("LasEventHandling", portOperations);
      // Wrapping happens only after every put above, because a put on the wrapped view would throw
      // UnsupportedOperationException. Reassigning the static field to the view leaves no shown
      // reference to the original outer HashMap.
      operationDescriptions = Collections.unmodifiableMap(operationDescriptions);
   }

   /**
    * Describes acknowledgeEvent: three request parameters (globalId, user, localeDescr), a void
    * return and one AtlasSOAException fault. Every builder below follows the same sequence:
    * parameter array, per-parameter part options, return descriptor, fault array, the
    * OperationDesc constructor, a fixed block of string options, then WRAPPED style. The result
    * goes straight into the table built by initOperationDescriptions.
    */
   private static OperationDesc createAcknowledgeEventOp()
   {
      OperationDesc operation = null;
      
      // Array order is the order of the request elements and of the Java arguments. The setOption
      // calls below address entries by index, so reordering this array means renumbering them too.
      // Every request parameter is built with mode byte 1 and the same flag pattern.
      ParameterDesc[] params = new ParameterDesc[]
      {
        new ParameterDesc(QNameTable.createQName("", "globalId"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
        new ParameterDesc(QNameTable.createQName("", "user"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
        new ParameterDesc(QNameTable.createQName("", "localeDescr"), (byte) 1, QNameTable.createQName("http://laseventhandling.soa.util.atlas.ibm.com", "LocaleDescriptor"), LocaleDescriptor.class, false, false, false, false, true, false),
      };
      // partName is the local name of the parameter's schema type, not the parameter's own name,
      // so globalId and user both get "string". partQNameString is the same type QName written as
      // the namespace in braces followed by the local part, here the XML Schema namespace followed
      // by "string".
      params[0].setOption("partName", "string");
params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      params[1].setOption("partName", "string");
params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      // Index 2 must stay the localeDescr entry. Its part name and braced QName string use the
      // LocaleDescriptor type from the util namespace, which typeMappings maps to
      // LocaleDescriptor.class.
      params[2].setOption("partName", "LocaleDescriptor");
params[2].setOption("partQNameString", "{http://laseventhandling.soa.util.atlas.ibm.com}LocaleDescriptor");
      
      // A void return is described with a null element name, the engine's Void type QName and
      // void.class. It uses mode byte 2, where the request parameters use 1, and unlike the getter
      // returns its last flag is true. It gets no part options.
      ParameterDesc returnDesc = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
      
      // One fault entry. Its first, fourth and fifth QNames name AtlasSOAException in the
      // exception namespace, its second names it in the service namespace, and the string is the
      // exception's fully qualified class name. That string has to stay in step with the imported
      // AtlasSOAException class, which typeMappings binds to the same exception-namespace QName.
      FaultDesc[] faults = new FaultDesc[]
      {
        new FaultDesc(QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "AtlasSOAException"), "com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException", QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException")),
      };
      // The descriptor's name and the local part of its QName are both "acknowledgeEvent",
      // matching the key used in initOperationDescriptions. The service namespace is the target
      // namespace repeated in the options below.
      operation = new OperationDesc("acknowledgeEvent", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "acknowledgeEvent"), params, returnDesc, faults, null);
// Message names follow one rule for every operation: the operation name plus "Request" for input
// and plus "Response" for output. inputName, outputName, ResponseLocalPart and the two message
// QNames each repeat those local parts, so renaming an operation means editing all of them
// together.
operation.setOption("inputMessageQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "acknowledgeEventRequest"));
operation.setOption("ResponseLocalPart", "acknowledgeEventResponse");
operation.setOption("outputName", "acknowledgeEventResponse");
operation.setOption("ResponseNamespace", "http://laseventhandling.soa.atlas.ibm.com");
operation.setOption("targetNamespace", "http://laseventhandling.soa.atlas.ibm.com");
operation.setOption("buildNum", "cf110734.16");
// ServiceQName and portTypeQName carry the same two values on all fourteen descriptors, and the
// port type local part equals the port key registered at the end of initOperationDescriptions.
operation.setOption("ServiceQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "LasEventHandlingService"));
operation.setOption("outputMessageQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "acknowledgeEventResponse"));
operation.setOption("inputName", "acknowledgeEventRequest");
// Option values are passed as plain strings, so usingAddressing is the text "false", not a
// Boolean.
operation.setOption("usingAddressing", "false");
operation.setOption("portTypeQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "LasEventHandling"));
      // WRAPPED style makes the engine treat the parameters above as child elements of one request
      // wrapper element named after the operation, rather than as separate message parts.
      operation.setStyle(Style.WRAPPED);
      return operation;
   }

   /**
    * Describes acknowledgeEventCbe: one string parameter xmlCbe, a void return and the same
    * AtlasSOAException fault as acknowledgeEvent.
    */
   private static OperationDesc createAcknowledgeEventCbeOp()
   {
      OperationDesc operation = null;
      
      ParameterDesc[] params = new ParameterDesc[]
      {
        new ParameterDesc(QNameTable.createQName("", "xmlCbe"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
      };
      // With a single parameter, only index 0 gets part options. Adding a parameter to the array
      // needs a matching pair of setOption calls at its index.
      params[0].setOption("partName", "string");
params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      
      ParameterDesc returnDesc = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
      
      FaultDesc[] faults = new FaultDesc[]
      {
        new FaultDesc(QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "AtlasSOAException"), "com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException", QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException")),
      };
      // The name "acknowledgeEventCbe" here must equal the key used when this descriptor is put
      // into the port map.
      operation = new OperationDesc("acknowledgeEventCbe", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "acknowledgeEventCbe"), params, returnDesc, faults, null);
operation.setOption("inputMessageQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "acknowledgeEventCbeRequest"));
operation.setOption("ResponseLocalPart", "acknowledgeEventCbeResponse");
operation.setOption("outputName", "acknowledgeEventCbeResponse");
operation.setOption("ResponseNamespace", "http://laseventhandling.soa.atlas.ibm.com");
operation.setOption("targetNamespace", "http://laseventhandling.soa.atlas.ibm.com");
operation.setOption("buildNum", "cf110734.16");
operation.setOption("ServiceQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "LasEventHandlingService"));
operation.setOption("outputMessageQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "acknowledgeEventCbeResponse"));
operation.setOption("inputName", "acknowledgeEventCbeRequest");
operation.setOption("usingAddressing", "false");
operation.setOption("portTypeQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "LasEventHandling"));
      operation.setStyle(Style.WRAPPED);
      return operation;
   }

   /**
    * Describes acknowledgeEventForFilter: a KeywordValuePair array kwPairs in place of globalId,
    * then user and localeDescr, with a void return and one fault.
    */
   private static OperationDesc createAcknowledgeEventForFilterOp()
   {
      OperationDesc operation = null;
      
      ParameterDesc[] params = new ParameterDesc[]
      {
        new ParameterDesc(QNameTable.createQName("", "kwPairs"), (byte) 1, QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "ArrayOf_tns1_nillable_KeywordValuePair"), KeywordValuePair[].class, false, false, false, false, true, false),
        new ParameterDesc(QNameTable.createQName("", "user"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
        new ParameterDesc(QNameTable.createQName("", "localeDescr"), (byte) 1, QNameTable.createQName("http://laseventhandling.soa.util.atlas.ibm.com", "LocaleDescriptor"), LocaleDescriptor.class, false, false, false, false, true, false),
      };
      // The array parameter uses the local name of its array type,
      // ArrayOf_tns1_nillable_KeywordValuePair in the service namespace. typeMappings maps that
      // type to KeywordValuePair[].class, while each array element's type, KeywordValuePair, lives
      // in a separate namespace with its own entry.
      params[0].setOption("partName", "ArrayOf_tns1_nillable_KeywordValuePair");
params[0].setOption("partQNameString", "{http://laseventhandling.soa.atlas.ibm.com}ArrayOf_tns1_nillable_KeywordValuePair");
      params[1].setOption("partName", "string");
params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      params[2].setOption("partName", "LocaleDescriptor");
params[2].setOption("partQNameString", "{http://laseventhandling.soa.util.atlas.ibm.com}LocaleDescriptor");
      
      ParameterDesc returnDesc = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
      
      FaultDesc[] faults = new FaultDesc[]
      {
        new FaultDesc(QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "AtlasSOAException"), "com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException", QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException")),
      };
      // Besides the parameter list, this descriptor differs from acknowledgeEvent only in the
      // operation name and the message names derived from it.
      operation = new OperationDesc("acknowledgeEventForFilter", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "acknowledgeEventForFilter"), params, returnDesc, faults, null);
operation.setOption("inputMessageQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "acknowledgeEventForFilterRequest"));
operation.setOption("ResponseLocalPart", "acknowledgeEventForFilterResponse");
operation.setOption("outputName", "acknowledgeEventForFilterResponse");
operation.setOption("ResponseNamespace", "http://laseventhandling.soa.atlas.ibm.com");
operation.setOption("targetNamespace", "http://laseventhandling.soa.atlas.ibm.com");
operation.setOption("buildNum", "cf110734.16");
operation.setOption("ServiceQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "LasEventHandlingService"));
operation.setOption("outputMessageQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "acknowledgeEventForFilterResponse"));
operation.setOption("inputName", "acknowledgeEventForFilterRequest");
operation.setOption("usingAddressing", "false");
operation.setOption("portTypeQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "LasEventHandling"));
      operation.setStyle(Style.WRAPPED);
      return operation;
   }

   /**
    * Describes acknowledgeEventForTag: tagID, user and localeDescr, with a void return and one
    * fault. Its parameter shape is identical to acknowledgeEvent, only the first parameter's name
    * differs.
    */
   private static OperationDesc createAcknowledgeEventForTagOp()
   {
      OperationDesc operation = null;
      
      ParameterDesc[] params = new ParameterDesc[]
      {
        new ParameterDesc(QNameTable.createQName("", "tagID"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
        new ParameterDesc(QNameTable.createQName("", "user"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
        new ParameterDesc(QNameTable.createQName("", "localeDescr"), (byte) 1, QNameTable.createQName("http://laseventhandling.soa.util.atlas.ibm.com", "LocaleDescriptor"), LocaleDescriptor.class, false, false, false, false, true, false),
      };
      // tagID and user are both string-typed, so both get the part name "string"; only the element
      // names in the array above tell them apart.
      params[0].setOption("partName", "string");
params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      params[1].setOption("partName", "string");
params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      params[2].setOption("partName", "LocaleDescriptor");
params[2].setOption("partQNameString", "{http://laseventhandling.soa.util.atlas.ibm.com}LocaleDescriptor");
      
      ParameterDesc returnDesc = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
      
      FaultDesc[] faults = new FaultDesc[]
      {
        new FaultDesc(QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "AtlasSOAException"), "com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException", QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException")),
      };
      // The operation name "acknowledgeEventForTag" must stay the same as the port-map key and as
      // the prefix of the Request and Response names below.
      operation = new OperationDesc("acknowledgeEventForTag", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "acknowledgeEventForTag"), params, returnDesc, faults, null);
operation.setOption("inputMessageQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "acknowledgeEventForTagRequest"));
operation.setOption("ResponseLocalPart", "acknowledgeEventForTagResponse");
operation.setOption("outputName", "acknowledgeEventForTagResponse");
operation.setOption("ResponseNamespace", "http://laseventhandling.soa.atlas.ibm.com");
operation.setOption("targetNamespace", "http://laseventhandling.soa.atlas.ibm.com");
operation.setOption("buildNum", "cf110734.16");
operation.setOption("ServiceQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "LasEventHandlingService"));
operation.setOption("outputMessageQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "acknowledgeEventForTagResponse"));
operation.setOption("inputName", "acknowledgeEventForTagRequest");
operation.setOption("usingAddressing", "false");
operation.setOption("portTypeQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "LasEventHandling"));
      operation.setStyle(Style.WRAPPED);
      return operation;
   }

   /**
    * Describes archiveEvent: globalId, target and localeDescr, with a void return and one fault.
    * It is the same layout as acknowledgeEvent, with target in place of user.
    */
   private static OperationDesc createArchiveEventOp()
   {
      OperationDesc operation = null;
      
      ParameterDesc[] params = new ParameterDesc[]
      {
        new ParameterDesc(QNameTable.createQName("", "globalId"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
        new ParameterDesc(QNameTable.createQName("", "target"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
        new ParameterDesc(QNameTable.createQName("", "localeDescr"), (byte) 1, QNameTable.createQName("http://laseventhandling.soa.util.atlas.ibm.com", "LocaleDescriptor"), LocaleDescriptor.class, false, false, false, false, true, false),
      };
      // Both string parameters, globalId at index 0 and target at index 1, get identical string
      // part options.
      params[0].setOption("partName", "string");
params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      params[1].setOption("partName", "string");
params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      params[2].setOption("partName", "LocaleDescriptor");
params[2].setOption("partQNameString", "{http://laseventhandling.soa.util.atlas.ibm.com}LocaleDescriptor");
      
      ParameterDesc returnDesc = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
      
      FaultDesc[] faults = new FaultDesc[]
      {
        new FaultDesc(QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "AtlasSOAException"), "com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException", QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException")),
      };
      // Only the name and its derived message names separate this descriptor's options from those
      // of the acknowledge operations.
      operation = new OperationDesc("archiveEvent", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "archiveEvent"), params, returnDesc, faults, null);
operation.setOption("inputMessageQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "archiveEventRequest"));
operation.setOption("ResponseLocalPart", "archiveEventResponse");
operation.setOption("outputName", "archiveEventResponse");
operation.setOption("ResponseNamespace", "http://laseventhandling.soa.atlas.ibm.com");
operation.setOption("targetNamespace", "http://laseventhandling.soa.atlas.ibm.com");
operation.setOption("buildNum", "cf110734.16");
operation.setOption("ServiceQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "LasEventHandlingService"));
operation.setOption("outputMessageQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "archiveEventResponse"));
operation.setOption("inputName", "archiveEventRequest");
operation.setOption("usingAddressing", "false");
operation.setOption("portTypeQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "LasEventHandling"));
      operation.setStyle(Style.WRAPPED);
      return operation;
   }

   /**
    * Describes archiveEventCbe: the single string parameter xmlCbe, a void return and one fault,
    * the same shape as acknowledgeEventCbe.
    */
   private static OperationDesc createArchiveEventCbeOp()
   {
      OperationDesc operation = null;
      
      ParameterDesc[] params = new ParameterDesc[]
      {
        new ParameterDesc(QNameTable.createQName("", "xmlCbe"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
      };
      params[0].setOption("partName", "string");
params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      
      ParameterDesc returnDesc = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
      
      FaultDesc[] faults = new FaultDesc[]
      {
        new FaultDesc(QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "AtlasSOAException"), "com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException", QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException")),
      };
      // The operation name "archiveEventCbe" also serves as the port-map key and as the base of
      // the message names below.
      operation = new OperationDesc("archiveEventCbe", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "archiveEventCbe"), params, returnDesc, faults, null);
operation.setOption("inputMessageQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "archiveEventCbeRequest"));
operation.setOption("ResponseLocalPart", "archiveEventCbeResponse");
operation.setOption("outputName", "archiveEventCbeResponse");
operation.setOption("ResponseNamespace", "http://laseventhandling.soa.atlas.ibm.com");
operation.setOption("targetNamespace", "http://laseventhandling.soa.atlas.ibm.com");
operation.setOption("buildNum", "cf110734.16");
operation.setOption("ServiceQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "LasEventHandlingService"));
operation.setOption("outputMessageQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "archiveEventCbeResponse"));
operation.setOption("inputName", "archiveEventCbeRequest");
operation.setOption("usingAddressing", "false");
operation.setOption("portTypeQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "LasEventHandling"));
      operation.setStyle(Style.WRAPPED);
      return operation;
   }

   /**
    * Describes archiveEventForFilter: kwPairs, target and localeDescr, with a void return and one
    * fault. It mirrors acknowledgeEventForFilter with target in place of user.
    */
   private static OperationDesc createArchiveEventForFilterOp()
   {
      OperationDesc operation = null;
      
      ParameterDesc[] params = new ParameterDesc[]
      {
        new ParameterDesc(QNameTable.createQName("", "kwPairs"), (byte) 1, QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "ArrayOf_tns1_nillable_KeywordValuePair"), KeywordValuePair[].class, false, false, false, false, true, false),
        new ParameterDesc(QNameTable.createQName("", "target"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
        new ParameterDesc(QNameTable.createQName("", "localeDescr"), (byte) 1, QNameTable.createQName("http://laseventhandling.soa.util.atlas.ibm.com", "LocaleDescriptor"), LocaleDescriptor.class, false, false, false, false, true, false),
      };
      // Index 0 is the keyword-pair array, so it takes the ArrayOf type's part name and braced
      // QName, not the string ones.
      params[0].setOption("partName", "ArrayOf_tns1_nillable_KeywordValuePair");
params[0].setOption("partQNameString", "{http://laseventhandling.soa.atlas.ibm.com}ArrayOf_tns1_nillable_KeywordValuePair");
      params[1].setOption("partName", "string");
params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      params[2].setOption("partName", "LocaleDescriptor");
params[2].setOption("partQNameString", "{http://laseventhandling.soa.util.atlas.ibm.com}LocaleDescriptor");
      
      ParameterDesc returnDesc = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
      
      FaultDesc[] faults = new FaultDesc[]
      {
        new FaultDesc(QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "AtlasSOAException"), "com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException", QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException")),
      };
      // Only the name ties this descriptor to its port-map key "archiveEventForFilter".
      operation = new OperationDesc("archiveEventForFilter", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "archiveEventForFilter"), params, returnDesc, faults, null);
operation.setOption("inputMessageQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "archiveEventForFilterRequest"));
operation.setOption("ResponseLocalPart", "archiveEventForFilterResponse");
operation.setOption("outputName", "archiveEventForFilterResponse");
operation.setOption("ResponseNamespace", "http://laseventhandling.soa.atlas.ibm.com");
operation.setOption("targetNamespace", "http://laseventhandling.soa.atlas.ibm.com");
operation.setOption("buildNum", "cf110734.16");
operation.setOption("ServiceQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "LasEventHandlingService"));
operation.setOption("outputMessageQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "archiveEventForFilterResponse"));
operation.setOption("inputName", "archiveEventForFilterRequest");
operation.setOption("usingAddressing", "false");
operation.setOption("portTypeQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "LasEventHandling"));
      operation.setStyle(Style.WRAPPED);
      return operation;
   }

   /**
    * Describes deleteEvent with just two parameters, globalId and localeDescr, plus a void return
    * and one fault.
    */
   private static OperationDesc createDeleteEventOp()
   {
      OperationDesc operation = null;
      
      ParameterDesc[] params = new ParameterDesc[]
      {
        new ParameterDesc(QNameTable.createQName("", "globalId"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
        new ParameterDesc(QNameTable.createQName("", "localeDescr"), (byte) 1, QNameTable.createQName("http://laseventhandling.soa.util.atlas.ibm.com", "LocaleDescriptor"), LocaleDescriptor.class, false, false, false, false, true, false),
      };
      params[0].setOption("partName", "string");
params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      // In the two-parameter builders localeDescr sits at index 1, not index 2 as in the
      // three-parameter ones, so the LocaleDescriptor options move with it.
      params[1].setOption("partName", "LocaleDescriptor");
params[1].setOption("partQNameString", "{http://laseventhandling.soa.util.atlas.ibm.com}LocaleDescriptor");
      
      ParameterDesc returnDesc = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
      
      FaultDesc[] faults = new FaultDesc[]
      {
        new FaultDesc(QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "AtlasSOAException"), "com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException", QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException")),
      };
      // The operation name "deleteEvent" feeds the QName and every Request and Response name
      // below.
      operation = new OperationDesc("deleteEvent", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "deleteEvent"), params, returnDesc, faults, null);
operation.setOption("inputMessageQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "deleteEventRequest"));
operation.setOption("ResponseLocalPart", "deleteEventResponse");
operation.setOption("outputName", "deleteEventResponse");
operation.setOption("ResponseNamespace", "http://laseventhandling.soa.atlas.ibm.com");
operation.setOption("targetNamespace", "http://laseventhandling.soa.atlas.ibm.com");
operation.setOption("buildNum", "cf110734.16");
operation.setOption("ServiceQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "LasEventHandlingService"));
operation.setOption("outputMessageQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "deleteEventResponse"));
operation.setOption("inputName", "deleteEventRequest");
operation.setOption("usingAddressing", "false");
operation.setOption("portTypeQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "LasEventHandling"));
      operation.setStyle(Style.WRAPPED);
      return operation;
   }

   /**
    * Describes deleteEventCbe: one xmlCbe string, a void return and one fault, the same shape as
    * the other two Cbe operations.
    */
   private static OperationDesc createDeleteEventCbeOp()
   {
      OperationDesc operation = null;
      
      ParameterDesc[] params = new ParameterDesc[]
      {
        new ParameterDesc(QNameTable.createQName("", "xmlCbe"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
      };
      params[0].setOption("partName", "string");
params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      
      ParameterDesc returnDesc = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
      
      FaultDesc[] faults = new FaultDesc[]
      {
        new FaultDesc(QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "AtlasSOAException"), "com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException", QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException")),
      };
      // The operation name "deleteEventCbe" must equal the port-map key for the lookup to find
      // this descriptor.
      operation = new OperationDesc("deleteEventCbe", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "deleteEventCbe"), params, returnDesc, faults, null);
operation.setOption("inputMessageQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "deleteEventCbeRequest"));
operation.setOption("ResponseLocalPart", "deleteEventCbeResponse");
operation.setOption("outputName", "deleteEventCbeResponse");
operation.setOption("ResponseNamespace", "http://laseventhandling.soa.atlas.ibm.com");
operation.setOption("targetNamespace", "http://laseventhandling.soa.atlas.ibm.com");
operation.setOption("buildNum", "cf110734.16");
operation.setOption("ServiceQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "LasEventHandlingService"));
operation.setOption("outputMessageQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "deleteEventCbeResponse"));
operation.setOption("inputName", "deleteEventCbeRequest");
operation.setOption("usingAddressing", "false");
operation.setOption("portTypeQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "LasEventHandling"));
      operation.setStyle(Style.WRAPPED);
      return operation;
   }

   /**
    * Describes deleteEventForFilter: kwPairs and localeDescr, with no user or target string, plus
    * a void return and one fault.
    */
   private static OperationDesc createDeleteEventForFilterOp()
   {
      OperationDesc operation = null;
      
      ParameterDesc[] params = new ParameterDesc[]
      {
        new ParameterDesc(QNameTable.createQName("", "kwPairs"), (byte) 1, QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "ArrayOf_tns1_nillable_KeywordValuePair"), KeywordValuePair[].class, false, false, false, false, true, false),
        new ParameterDesc(QNameTable.createQName("", "localeDescr"), (byte) 1, QNameTable.createQName("http://laseventhandling.soa.util.atlas.ibm.com", "LocaleDescriptor"), LocaleDescriptor.class, false, false, false, false, true, false),
      };
      // Index 0 gets the array type's part options and index 1 the LocaleDescriptor ones, matching
      // the two-entry array above.
      params[0].setOption("partName", "ArrayOf_tns1_nillable_KeywordValuePair");
params[0].setOption("partQNameString", "{http://laseventhandling.soa.atlas.ibm.com}ArrayOf_tns1_nillable_KeywordValuePair");
      params[1].setOption("partName", "LocaleDescriptor");
params[1].setOption("partQNameString", "{http://laseventhandling.soa.util.atlas.ibm.com}LocaleDescriptor");
      
      ParameterDesc returnDesc = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
      
      FaultDesc[] faults = new FaultDesc[]
      {
        new FaultDesc(QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "AtlasSOAException"), "com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException", QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException")),
      };
      // The operation name "deleteEventForFilter" must stay the same as the port-map key and as
      // the base of the message names.
      operation = new OperationDesc("deleteEventForFilter", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "deleteEventForFilter"), params, returnDesc, faults, null);
operation.setOption("inputMessageQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "deleteEventForFilterRequest"));
operation.setOption("ResponseLocalPart", "deleteEventForFilterResponse");
operation.setOption("outputName", "deleteEventForFilterResponse");
operation.setOption("ResponseNamespace", "http://laseventhandling.soa.atlas.ibm.com");
operation.setOption("targetNamespace", "http://laseventhandling.soa.atlas.ibm.com");
operation.setOption("buildNum", "cf110734.16");
operation.setOption("ServiceQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "LasEventHandlingService"));
operation.setOption("outputMessageQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "deleteEventForFilterResponse"));
operation.setOption("inputName", "deleteEventForFilterRequest");
operation.setOption("usingAddressing", "false");
operation.setOption("portTypeQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "LasEventHandling"));
      operation.setStyle(Style.WRAPPED);
      return operation;
   }

   /**
    * Describes getEventMsgForFilter, which takes kwPairs and localeDescr and, unlike the void
    * operations, returns a KeywordValuePair array. It declares the usual AtlasSOAException fault.
    */
   private static OperationDesc createGetEventMsgForFilterOp()
   {
      OperationDesc operation = null;
      
      ParameterDesc[] params = new ParameterDesc[]
      {
        new ParameterDesc(QNameTable.createQName("", "kwPairs"), (byte) 1, QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "ArrayOf_tns1_nillable_KeywordValuePair"), KeywordValuePair[].class, false, false, false, false, true, false),
        new ParameterDesc(QNameTable.createQName("", "localeDescr"), (byte) 1, QNameTable.createQName("http://laseventhandling.soa.util.atlas.ibm.com", "LocaleDescriptor"), LocaleDescriptor.class, false, false, false, false, true, false),
      };
      params[0].setOption("partName", "ArrayOf_tns1_nillable_KeywordValuePair");
params[0].setOption("partQNameString", "{http://laseventhandling.soa.atlas.ibm.com}ArrayOf_tns1_nillable_KeywordValuePair");
      params[1].setOption("partName", "LocaleDescriptor");
params[1].setOption("partQNameString", "{http://laseventhandling.soa.util.atlas.ibm.com}LocaleDescriptor");
      
      // This return has a named element, getEventMsgForFilterReturn, the same ArrayOf schema type
      // as kwPairs and the Java class KeywordValuePair[]. Its last flag is false, where void
      // returns use true, and it gets its own part options, which void returns do not.
      ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("", "getEventMsgForFilterReturn"), (byte) 2, QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "ArrayOf_tns1_nillable_KeywordValuePair"), KeywordValuePair[].class, true, false, false, false, true, false);
returnDesc.setOption("partName", "ArrayOf_tns1_nillable_KeywordValuePair");
returnDesc.setOption("partQNameString", "{http://laseventhandling.soa.atlas.ibm.com}ArrayOf_tns1_nillable_KeywordValuePair");
      
      FaultDesc[] faults = new FaultDesc[]
      {
        new FaultDesc(QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "AtlasSOAException"), "com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException", QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException")),
      };
      // The descriptor name must match the key "getEventMsgForFilter" and the prefix of the return
      // element name set above.
      operation = new OperationDesc("getEventMsgForFilter", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "getEventMsgForFilter"), params, returnDesc, faults, null);
operation.setOption("inputMessageQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "getEventMsgForFilterRequest"));
operation.setOption("ResponseLocalPart", "getEventMsgForFilterResponse");
operation.setOption("outputName", "getEventMsgForFilterResponse");
operation.setOption("ResponseNamespace", "http://laseventhandling.soa.atlas.ibm.com");
operation.setOption("targetNamespace", "http://laseventhandling.soa.atlas.ibm.com");
operation.setOption("buildNum", "cf110734.16");
operation.setOption("ServiceQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "LasEventHandlingService"));
operation.setOption("outputMessageQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "getEventMsgForFilterResponse"));
operation.setOption("inputName", "getEventMsgForFilterRequest");
operation.setOption("usingAddressing", "false");
operation.setOption("portTypeQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "LasEventHandling"));
      operation.setStyle(Style.WRAPPED);
      return operation;
   }

   /**
    * Describes getEventXMLForFilter. Its parameters, return type and fault are identical to
    * getEventMsgForFilter, so the two descriptors differ only in the operation name, the derived
    * message names and the return element name.
    */
   private static OperationDesc createGetEventXMLForFilterOp()
   {
      OperationDesc operation = null;
      
      ParameterDesc[] params = new ParameterDesc[]
      {
        new ParameterDesc(QNameTable.createQName("", "kwPairs"), (byte) 1, QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "ArrayOf_tns1_nillable_KeywordValuePair"), KeywordValuePair[].class, false, false, false, false, true, false),
        new ParameterDesc(QNameTable.createQName("", "localeDescr"), (byte) 1, QNameTable.createQName("http://laseventhandling.soa.util.atlas.ibm.com", "LocaleDescriptor"), LocaleDescriptor.class, false, false, false, false, true, false),
      };
      params[0].setOption("partName", "ArrayOf_tns1_nillable_KeywordValuePair");
params[0].setOption("partQNameString", "{http://laseventhandling.soa.atlas.ibm.com}ArrayOf_tns1_nillable_KeywordValuePair");
      params[1].setOption("partName", "LocaleDescriptor");
params[1].setOption("partQNameString", "{http://laseventhandling.soa.util.atlas.ibm.com}LocaleDescriptor");
      
      // The return element is named getEventXMLForFilterReturn, while its type and class match the
      // Msg variant exactly.
      ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("", "getEventXMLForFilterReturn"), (byte) 2, QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "ArrayOf_tns1_nillable_KeywordValuePair"), KeywordValuePair[].class, true, false, false, false, true, false);
returnDesc.setOption("partName", "ArrayOf_tns1_nillable_KeywordValuePair");
returnDesc.setOption("partQNameString", "{http://laseventhandling.soa.atlas.ibm.com}ArrayOf_tns1_nillable_KeywordValuePair");
      
      FaultDesc[] faults = new FaultDesc[]
      {
        new FaultDesc(QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "AtlasSOAException"), "com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException", QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException")),
      };
      // Because the signature matches getEventMsgForFilter, only this name string decides which of
      // the two operations a lookup returns.
      operation = new OperationDesc("getEventXMLForFilter", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "getEventXMLForFilter"), params, returnDesc, faults, null);
operation.setOption("inputMessageQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "getEventXMLForFilterRequest"));
operation.setOption("ResponseLocalPart", "getEventXMLForFilterResponse");
operation.setOption("outputName", "getEventXMLForFilterResponse");
operation.setOption("ResponseNamespace", "http://laseventhandling.soa.atlas.ibm.com");
operation.setOption("targetNamespace", "http://laseventhandling.soa.atlas.ibm.com");
operation.setOption("buildNum", "cf110734.16");
operation.setOption("ServiceQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "LasEventHandlingService"));
operation.setOption("outputMessageQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "getEventXMLForFilterResponse"));
operation.setOption("inputName", "getEventXMLForFilterRequest");
operation.setOption("usingAddressing", "false");
operation.setOption("portTypeQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "LasEventHandling"));
      operation.setStyle(Style.WRAPPED);
      return operation;
   }

   /**
    * Describes issueEvent: kwPairs and localeDescr, with a void return. It is the only builder
    * whose fault array is empty.
    */
   private static OperationDesc createIssueEventOp()
   {
      OperationDesc operation = null;
      
      ParameterDesc[] params = new ParameterDesc[]
      {
        new ParameterDesc(QNameTable.createQName("", "kwPairs"), (byte) 1, QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "ArrayOf_tns1_nillable_KeywordValuePair"), KeywordValuePair[].class, false, false, false, false, true, false),
        new ParameterDesc(QNameTable.createQName("", "localeDescr"), (byte) 1, QNameTable.createQName("http://laseventhandling.soa.util.atlas.ibm.com", "LocaleDescriptor"), LocaleDescriptor.class, false, false, false, false, true, false),
      };
      params[0].setOption("partName", "ArrayOf_tns1_nillable_KeywordValuePair");
params[0].setOption("partQNameString", "{http://laseventhandling.soa.atlas.ibm.com}ArrayOf_tns1_nillable_KeywordValuePair");
      params[1].setOption("partName", "LocaleDescriptor");
params[1].setOption("partQNameString", "{http://laseventhandling.soa.util.atlas.ibm.com}LocaleDescriptor");
      
      ParameterDesc returnDesc = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
      
      // The fault array is empty rather than null, so this descriptor lists no fault types. The
      // other thirteen descriptors each list the single AtlasSOAException entry.
      FaultDesc[] faults = new FaultDesc[]
      {
      };
      // Apart from the empty fault array, the options and style are set exactly as for the other
      // operations.
      operation = new OperationDesc("issueEvent", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "issueEvent"), params, returnDesc, faults, null);
operation.setOption("inputMessageQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "issueEventRequest"));
operation.setOption("ResponseLocalPart", "issueEventResponse");
operation.setOption("outputName", "issueEventResponse");
operation.setOption("ResponseNamespace", "http://laseventhandling.soa.atlas.ibm.com");
operation.setOption("targetNamespace", "http://laseventhandling.soa.atlas.ibm.com");
operation.setOption("buildNum", "cf110734.16");
operation.setOption("ServiceQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "LasEventHandlingService"));
operation.setOption("outputMessageQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "issueEventResponse"));
operation.setOption("inputName", "issueEventRequest");
operation.setOption("usingAddressing", "false");
operation.setOption("portTypeQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "LasEventHandling"));
      operation.setStyle(Style.WRAPPED);
      return operation;
   }

   /**
    * Describes restoreEvent: a target string and localeDescr, with no globalId, plus a void return
    * and one fault.
    */
   private static OperationDesc createRestoreEventOp()
   {
      OperationDesc operation = null;
      
      ParameterDesc[] params = new ParameterDesc[]
      {
        new ParameterDesc(QNameTable.createQName("", "target"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
        new ParameterDesc(QNameTable.createQName("", "localeDescr"), (byte) 1, QNameTable.createQName("http://laseventhandling.soa.util.atlas.ibm.com", "LocaleDescriptor"), LocaleDescriptor.class, false, false, false, false, true, false),
      };
      // Index 0 here is target, a string, and index 1 is localeDescr. This is the same option
      // layout as deleteEvent even though the first parameter has a different name.
      params[0].setOption("partName", "string");
params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      params[1].setOption("partName", "LocaleDescriptor");
params[1].setOption("partQNameString", "{http://laseventhandling.soa.util.atlas.ibm.com}LocaleDescriptor");
      
      ParameterDesc returnDesc = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
      
      FaultDesc[] faults = new FaultDesc[]
      {
        new FaultDesc(QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "AtlasSOAException"), "com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException", QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException")),
      };
      // The operation name "restoreEvent" is the last port-map key and the base of the message
      // names below.
      operation = new OperationDesc("restoreEvent", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "restoreEvent"), params, returnDesc, faults, null);
operation.setOption("inputMessageQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "restoreEventRequest"));
operation.setOption("ResponseLocalPart", "restoreEventResponse");
operation.setOption("outputName", "restoreEventResponse");
operation.setOption("ResponseNamespace", "http://laseventhandling.soa.atlas.ibm.com");
operation.setOption("targetNamespace", "http://laseventhandling.soa.atlas.ibm.com");
operation.setOption("buildNum", "cf110734.16");
operation.setOption("ServiceQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "LasEventHandlingService"));
operation.setOption("outputMessageQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "restoreEventResponse"));
operation.setOption("inputName", "restoreEventRequest");
operation.setOption("usingAddressing", "false");
operation.setOption("portTypeQName", QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "LasEventHandling"));
      operation.setStyle(Style.WRAPPED);
      return operation;
   }

   /**
    * Builds the QName-to-class table that getJavaType and getTypeMappings read, then replaces the
    * field with a read-only view. It covers every non-string schema type named by the descriptors
    * above, plus the array's element type.
    */
   private static void initTypeMappings() 
   {
      typeMappings = new HashMap();
      
      // This is the array type used by kwPairs and by the two getter returns. It maps to the array
      // class KeywordValuePair[], not to the element class.
      typeMappings.put(QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com", "ArrayOf_tns1_nillable_KeywordValuePair"), KeywordValuePair[].class);
      typeMappings.put(QNameTable.createQName("http://laseventhandling.soa.util.atlas.ibm.com", "LocaleDescriptor"), LocaleDescriptor.class);
      // This is the element type inside that array, registered under its own namespace. A lookup
      // for "KeywordValuePair" in the service namespace therefore finds nothing.
      typeMappings.put(QNameTable.createQName("http://laseventhandling.adminobjects.atlas.ibm.com", "KeywordValuePair"), KeywordValuePair.class);
      // This QName is the exception-namespace name used in every fault entry, so the engine can
      // resolve the fault payload to AtlasSOAException.
      typeMappings.put(QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com", "AtlasSOAException"), AtlasSOAException.class);
   
      // As with the operation table, the wrap comes after all four puts; any later put through
      // this field throws UnsupportedOperationException.
      typeMappings = Collections.unmodifiableMap(typeMappings);
   }

   /**
    * Returns the shared read-only type table itself, not a copy. Callers can read and iterate it,
    * but any put or remove throws UnsupportedOperationException.
    */
   public Map getTypeMappings()
   {
     return typeMappings;
   }

   /**
    * Looks up the class for a schema type by QName equality on namespace and local part. For
    * example, the LocaleDescriptor QName in the util namespace gives LocaleDescriptor.class, while
    * the same local name in any other namespace gives null. Any unregistered name, including xsd
    * string, also gives null. The cast holds because only Class objects are stored.
    */
   public Class getJavaType(QName xmlName)
   {
     return (Class) typeMappings.get(xmlName);
   }

   /**
    * Returns the inner operation map for a port, or null if the port is not registered. For
    * "LasEventHandling" it is the map of fourteen operation names built in
    * initOperationDescriptions.
    */
   public Map getOperationDescriptions(String portName)
   {
      return (Map) operationDescriptions.get(portName);
   }

   /**
    * Two-level lookup: port first, then operation within that port. It returns null when either
    * name is unknown. For example, ("LasEventHandling", "issueEvent") gives a one-element list
    * holding the issueEvent descriptor, while ("LasEventHandling", "unknown") or ("OtherPort",
    * "issueEvent") give null.
    */
   public List getOperationDescriptions(String portName, String operationName)
   {
      List operationList = null;
   
      Map map = (Map) operationDescriptions.get(portName);
      
      // The guard stops an unknown port from causing a NullPointerException on the second get; in
      // that case operationList stays null.
      if ( map != null )
      {
         // An operation name missing from the port's map also leaves the result null, so callers
         // must check for null rather than for an empty list.
         operationList = (List) map.get(operationName);
      }
   
      return operationList;
   }

}
