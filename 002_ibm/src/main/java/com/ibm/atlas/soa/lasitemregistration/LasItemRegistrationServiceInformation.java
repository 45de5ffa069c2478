/*
 * Builds two static, read-only tables that describe a SOAP service to the WebSphere web services
 * engine, then answers lookups from them. The static initializer fills an operation table, keyed
 * first by port name and then by operation name, from six builder methods. Each builder assembles
 * parameter descriptors, a return descriptor, one fault descriptor and a set of string options
 * into a wrapped-style OperationDesc. A second table maps XML schema type names to the Java
 * classes that carry them on the wire. The public methods only read these tables, so every
 * instance shares the same data once the class has loaded.
 */
package com.ibm.atlas.soa.lasitemregistration;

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
 * Holds no instance fields, so any number of instances can be created and all of them answer from
 * the same class-level maps; operationDescriptions maps a port name to a map from operation name
 * to a List of OperationDesc, and after initialization it holds the single port key
 * "LasItemRegistration".
 */
public class LasItemRegistrationServiceInformation implements ServiceInformation {
    // The static maps that contain the static description info
    static private Map operationDescriptions;

    /**
     * Maps a QName (namespace plus local part) to the Class bound to that schema type; after
     * initialization it holds six entries and is replaced by an unmodifiable view.
     */
    static private Map typeMappings;

    static {
        // The two init methods do not read each other's map, so their order does not matter; both
        // run once while the class initializes, before any instance method can be called.
        initOperationDescriptions();
        initTypeMappings();
    }

    // Initialize the Operation Descriptions Map
    private static void initOperationDescriptions() {
        // Starts as a plain mutable HashMap so it can be filled below; it is swapped for an
        // unmodifiable view at the end of this method.
        operationDescriptions = new HashMap();
        // Each operation name maps to a List rather than a single descriptor because the lookup by
        // port and operation name returns a List; in this table every list ends up holding exactly
        // one OperationDesc.
        Map operationMap; // List of OperationDesc aliased by operation name
        List createItemList; // List of OperationDesc
        List deleteItemList; // List of OperationDesc
        List deleteItemByIdList; // List of OperationDesc
        List registerItemList; // List of OperationDesc
        List updateItemList; // List of OperationDesc
        List updateItemByIdList; // List of OperationDesc

        // Six operation names go into this one map, which becomes the value for the port key
        // further down.
        operationMap = new HashMap();
        createItemList = new ArrayList();
        // The list is put into the map while still empty; the map keeps the same list object, so
        // the descriptor added to it next is visible through the map.
        operationMap.put("createItem", createItemList);


        OperationDesc oper;
        // Each builder call returns a new OperationDesc, so no descriptor object is shared between
        // operations.
        oper = createItemOperation();
        createItemList.add(oper);
        // The same pattern repeats for each remaining operation: create the list, register it
        // under the operation name, then add the descriptor built for it.
        deleteItemList = new ArrayList();
        operationMap.put("deleteItem", deleteItemList);


        oper = deleteItemOperation();
        deleteItemList.add(oper);
        deleteItemByIdList = new ArrayList();
        operationMap.put("deleteItemById", deleteItemByIdList);


        oper = deleteItemByIdOperation();
        deleteItemByIdList.add(oper);
        registerItemList = new ArrayList();
        operationMap.put("registerItem", registerItemList);


        oper = registerItemOperation();
        registerItemList.add(oper);
        updateItemList = new ArrayList();
        operationMap.put("updateItem", updateItemList);


        oper = updateItemOperation();
        updateItemList.add(oper);
        updateItemByIdList = new ArrayList();
        operationMap.put("updateItemById", updateItemByIdList);


        oper = updateItemByIdOperation();
        updateItemByIdList.add(oper);
        // "LasItemRegistration" is the only port key, and it matches the local part of the
        // portTypeQName option set on every descriptor; any other port name makes both
        // getOperationDescriptions methods return null.
        operationDescriptions.put("LasItemRegistration", operationMap);

        // Only the outer map is wrapped here; the per-port map and the lists held inside it are
        // the HashMap and ArrayList objects built above.
        operationDescriptions = Collections
                .unmodifiableMap(operationDescriptions);
    }

    // Operation createItem
    private static OperationDesc createItemOperation() {
        // Describes createItem with five inputs in this order: className (xsd:string), keyPairs
        // and optionalPairs (both KeywordValuePair arrays sharing one array schema type), groups
        // (String array) and localeDescr (LocaleDescriptor); it returns an ItemIDWithTimeStamp and
        // declares one AtlasSOAException fault.
        OperationDesc oper;
        // The null start value is overwritten by the constructor call below before any use, so the
        // method never returns null; if construction throws, the exception leaves the method
        // instead.
        oper = null;
        // Parameter element names use an empty namespace, so they are unqualified, while their
        // types carry a namespace; every input uses mode byte 1 and the same run of boolean flags,
        // and the array position of each entry is what the params[i] option calls below rely on,
        // so reordering entries means renumbering those calls.
        ParameterDesc[] params = new ParameterDesc[] {
            new ParameterDesc(
                QNameTable.createQName("", "className"),(byte) 1,
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema",
                    "string"),
                    java.lang.String.class,false,false,false,false,true,false), 
            new ParameterDesc(
                QNameTable.createQName("", "keyPairs"),(byte) 1,
                    QNameTable.createQName(
                        "http://lasitemregistration.soa.atlas.ibm.com",
                        "ArrayOf_tns1_nillable_KeywordValuePair"), 
                    com.ibm.atlas.adminobjects.lasitemregistration.KeywordValuePair[].class,false,false,false,false,true,false), 
            new ParameterDesc(
                QNameTable.createQName("", "optionalPairs"),(byte) 1,
                    QNameTable.createQName(
                        "http://lasitemregistration.soa.atlas.ibm.com",
                        "ArrayOf_tns1_nillable_KeywordValuePair"), 
                    com.ibm.atlas.adminobjects.lasitemregistration.KeywordValuePair[].class,false,false,false,false,true,false), 
            new ParameterDesc(
                QNameTable.createQName("", "groups"), (byte) 1,
                    QNameTable.createQName(
                        "http://lasitemregistration.soa.atlas.ibm.com",
                        "ArrayOf_xsd_nillable_string"),
                        java.lang.String[].class,false,false,false,false,true,false), 
            new ParameterDesc(
                QNameTable.createQName("", "localeDescr"),(byte) 1,
                QNameTable.createQName(
                    "http://lasitemregistration.soa.util.atlas.ibm.com",
                    "LocaleDescriptor"),
                    com.ibm.atlas.util.soa.lasitemregistration.LocaleDescriptor.class,false,false,false,false,true,false),};
            // Each parameter gets two options: partName is the local part of its type QName, and
            // partQNameString is the same type written as {namespace}localPart, so for params[0]
            // both describe xsd:string.
            params[0].setOption("partName","string");
        params[0].setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}string");
        // keyPairs and optionalPairs share one array type, so params[1] and params[2] receive
        // identical option values.
        params[1]
            .setOption("partName","ArrayOf_tns1_nillable_KeywordValuePair");
        params[1]
            .setOption(
                "partQNameString",
                "{http://lasitemregistration.soa.atlas.ibm.com}ArrayOf_tns1_nillable_KeywordValuePair");
        params[2]
            .setOption("partName","ArrayOf_tns1_nillable_KeywordValuePair");
        params[2]
            .setOption(
                "partQNameString",
                "{http://lasitemregistration.soa.atlas.ibm.com}ArrayOf_tns1_nillable_KeywordValuePair");
        // The groups array type lives in the service namespace rather than the XML Schema
        // namespace, which is why its partQNameString uses that namespace despite the xsd in its
        // local name.
        params[3].setOption("partName","ArrayOf_xsd_nillable_string");
        params[3]
            .setOption("partQNameString",
                "{http://lasitemregistration.soa.atlas.ibm.com}ArrayOf_xsd_nillable_string");
        params[4].setOption("partName","LocaleDescriptor");
        params[4].setOption("partQNameString",
            "{http://lasitemregistration.soa.util.atlas.ibm.com}LocaleDescriptor");
        // The return descriptor differs from the inputs in its mode byte (2 instead of 1) and in
        // its first boolean flag (true instead of false); its element name createItemReturn has no
        // namespace.
        ParameterDesc returnDesc = new ParameterDesc(
            QNameTable.createQName("", "createItemReturn"),(byte) 2,
            QNameTable.createQName(
                "http://lasitemregistration.soa.atlas.ibm.com",
                "ItemIDWithTimeStamp"),
                com.ibm.atlas.soa.lasitemregistration.ItemIDWithTimeStamp.class,true,false,false,false,true,false);
        // The return part options follow the same local-part and {namespace}localPart pattern as
        // the inputs.
        returnDesc.setOption("partName","ItemIDWithTimeStamp");
        returnDesc
            .setOption("partQNameString",
                "{http://lasitemregistration.soa.atlas.ibm.com}ItemIDWithTimeStamp");
        // The single fault uses the exception namespace for its first and last two QNames and the
        // service namespace for the second; the class name string matches the class that
        // initTypeMappings binds to the same exception QName.
        FaultDesc[] faults = new FaultDesc[] {
            new FaultDesc(
                QNameTable.createQName(
                    "http://lasitemregistration.webservices.exception.atlas.ibm.com",
                    "AtlasSOAException"),
                QNameTable.createQName(
                    "http://lasitemregistration.soa.atlas.ibm.com",
                    "AtlasSOAException"),
                    "com.ibm.atlas.exception.webservices.lasitemregistration.AtlasSOAException",
                    QNameTable.createQName(
                        "http://lasitemregistration.webservices.exception.atlas.ibm.com",
                        "AtlasSOAException"),
                        QNameTable.createQName(
                            "http://lasitemregistration.webservices.exception.atlas.ibm.com",
                            "AtlasSOAException")),};
            // The operation QName sits in the service namespace with the same local part as the
            // operation name; the final constructor argument is passed as null.
            oper = new OperationDesc(
                "createItem",
                QNameTable.createQName(
                    "http://lasitemregistration.soa.atlas.ibm.com",
                    "createItem"),
                    params, returnDesc, faults, null );
                // Message names are derived from the operation name: createItem plus "Request" for
                // input and plus "Response" for output, so renaming the operation means renaming
                // every one of these strings together.
                oper.setOption("inputMessageQName",QNameTable.createQName(
                    "http://lasitemregistration.soa.atlas.ibm.com",
                    "createItemRequest"));
        // ResponseLocalPart, outputName and the local part of outputMessageQName all carry the
        // same createItemResponse value.
        oper.setOption("ResponseLocalPart","createItemResponse");
        oper.setOption("outputName","createItemResponse");
        oper.setOption("ResponseNamespace",
            "http://lasitemregistration.soa.atlas.ibm.com");
        oper.setOption("targetNamespace",
            "http://lasitemregistration.soa.atlas.ibm.com");
        // This build option value is identical in all six operation builders.
        oper.setOption("buildNum","cf110734.16");
        // Every builder points ServiceQName at the same service QName in the service namespace.
        oper.setOption("ServiceQName",QNameTable.createQName(
            "http://lasitemregistration.soa.atlas.ibm.com",
            "LasItemRegistrationService"));
        oper.setOption("outputMessageQName",QNameTable.createQName(
            "http://lasitemregistration.soa.atlas.ibm.com",
            "createItemResponse"));
        oper.setOption("inputName","createItemRequest");
        // The addressing flag is passed as the string "false", not as a Boolean object.
        oper.setOption("usingAddressing","false");
        // The port type local part here equals the port key under which initOperationDescriptions
        // files this descriptor.
        oper
            .setOption("portTypeQName",
                QNameTable
                    .createQName(
                        "http://lasitemregistration.soa.atlas.ibm.com",
                        "LasItemRegistration"));
        // Every operation in this table is set to wrapped style, which is consistent with the
        // unqualified parameter element names and the Request/Response wrapper message names.
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    // Operation deleteItem
    private static OperationDesc deleteItemOperation() {
        // Describes deleteItem with three inputs, className (xsd:string), keyPairs
        // (KeywordValuePair array) and localeDescr (LocaleDescriptor), returning nothing and
        // declaring the same AtlasSOAException fault as createItem.
        OperationDesc oper;
        oper = null;
        // Positions 0 to 2 in this array are the indices the option calls below use; the
        // optionalPairs and groups inputs of createItem are absent here.
        ParameterDesc[] params = new ParameterDesc[] {
            new ParameterDesc(
                QNameTable.createQName("", "className"),(byte) 1,
            QNameTable.createQName("http://www.w3.org/2001/XMLSchema",
                "string"),
                java.lang.String.class,false,false,false,false,true,false), 
            new ParameterDesc(
                QNameTable.createQName("", "keyPairs"),(byte) 1,
                QNameTable
                    .createQName(
                        "http://lasitemregistration.soa.atlas.ibm.com",
                        "ArrayOf_tns1_nillable_KeywordValuePair"),
                        com.ibm.atlas.adminobjects.lasitemregistration.KeywordValuePair[].class,false,false,false,false,true,false), 
            new ParameterDesc(
                QNameTable.createQName("", "localeDescr"),(byte) 1,
                QNameTable.createQName(
                    "http://lasitemregistration.soa.util.atlas.ibm.com",
                    "LocaleDescriptor"),
                com.ibm.atlas.util.soa.lasitemregistration.LocaleDescriptor.class,false,false,false,false,true,false),};
            // With only three inputs, localeDescr moves to index 2, so its part options are set on
            // params[2] rather than params[4].
            params[0].setOption("partName","string");
        params[0].setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}string");
        params[1]
            .setOption("partName","ArrayOf_tns1_nillable_KeywordValuePair");
        params[1]
            .setOption(
                "partQNameString",
                "{http://lasitemregistration.soa.atlas.ibm.com}ArrayOf_tns1_nillable_KeywordValuePair");
        params[2].setOption("partName","LocaleDescriptor");
        params[2].setOption("partQNameString",
            "{http://lasitemregistration.soa.util.atlas.ibm.com}LocaleDescriptor");
        // A void return is described by a null element name, a Void type QName in a separate
        // namespace and java.lang.Void.TYPE, the class object for the primitive void; its last
        // boolean flag is true, unlike the non-void returns, and no part options are set on it.
        ParameterDesc returnDesc = new ParameterDesc(null,(byte) 2, QNameTable
                .createQName("http://websphere.ibm.com/webservices/",
                    "Void"),
                    java.lang.Void.TYPE,true,false,false,false,true,true);
        // Same single AtlasSOAException fault descriptor as in the other builders.
        FaultDesc[] faults = new FaultDesc[] {
            new FaultDesc(
                QNameTable.createQName(
                    "http://lasitemregistration.webservices.exception.atlas.ibm.com",
                    "AtlasSOAException"),
                QNameTable.createQName(
                    "http://lasitemregistration.soa.atlas.ibm.com",
                    "AtlasSOAException"),
                    "com.ibm.atlas.exception.webservices.lasitemregistration.AtlasSOAException",
                    QNameTable.createQName(
                        "http://lasitemregistration.webservices.exception.atlas.ibm.com",
                        "AtlasSOAException"),
                        QNameTable.createQName(
                            "http://lasitemregistration.webservices.exception.atlas.ibm.com",
                            "AtlasSOAException")),};
            // Operation QName local part matches the name deleteItem, and the message names below
            // follow the deleteItem plus Request or Response pattern.
            oper = new OperationDesc(
                "deleteItem",
                QNameTable.createQName(
                    "http://lasitemregistration.soa.atlas.ibm.com",
                    "deleteItem"),
                    params, returnDesc, faults, null );
                oper.setOption("inputMessageQName",QNameTable.createQName(
                    "http://lasitemregistration.soa.atlas.ibm.com",
                    "deleteItemRequest"));
            oper.setOption("ResponseLocalPart","deleteItemResponse");
        oper.setOption("outputName","deleteItemResponse");
        oper.setOption("ResponseNamespace",
            "http://lasitemregistration.soa.atlas.ibm.com");
        oper.setOption("targetNamespace",
            "http://lasitemregistration.soa.atlas.ibm.com");
        // Same shared build option value as every other operation.
        oper.setOption("buildNum","cf110734.16");
        oper.setOption("ServiceQName",QNameTable.createQName(
            "http://lasitemregistration.soa.atlas.ibm.com",
            "LasItemRegistrationService"));
        oper.setOption("outputMessageQName",QNameTable.createQName(
            "http://lasitemregistration.soa.atlas.ibm.com",
            "deleteItemResponse"));
        oper.setOption("inputName","deleteItemRequest");
        oper.setOption("usingAddressing","false");
        oper
            .setOption("portTypeQName",
                QNameTable
                    .createQName(
                        "http://lasitemregistration.soa.atlas.ibm.com",
                        "LasItemRegistration"));
        // Wrapped style, as for every operation here.
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    // Operation deleteItemById
    private static OperationDesc deleteItemByIdOperation() {
        // Describes deleteItemById with inputs itemID (xsd:int), lastUpdateTime (xsd:string) and
        // localeDescr (LocaleDescriptor), returning nothing and declaring the AtlasSOAException
        // fault.
        OperationDesc oper;
        oper = null;
        // itemID is bound to Integer.TYPE, the primitive int class rather than java.lang.Integer,
        // so the Java side receives a primitive int for it.
        ParameterDesc[] params = new ParameterDesc[] {
            new ParameterDesc(
                QNameTable.createQName("", "itemID"),(byte) 1,
            QNameTable.createQName("http://www.w3.org/2001/XMLSchema",
                "int"),
                java.lang.Integer.TYPE,false,false,false,false,true,false), 
            new ParameterDesc(
                QNameTable.createQName("", "lastUpdateTime"),(byte) 1,
            QNameTable.createQName("http://www.w3.org/2001/XMLSchema",
                "string"),
                java.lang.String.class,false,false,false,false,true,false), 
            new ParameterDesc(
                QNameTable.createQName("", "localeDescr"),(byte) 1,
                QNameTable.createQName(
                    "http://lasitemregistration.soa.util.atlas.ibm.com",
                    "LocaleDescriptor"),
                com.ibm.atlas.util.soa.lasitemregistration.LocaleDescriptor.class,false,false,false,false,true,false),};
            // For the int input the part name is the local part "int" and the qualified form uses
            // the XML Schema namespace, mirroring the string case.
            params[0].setOption("partName","int");
        params[0].setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}int");
        params[1].setOption("partName","string");
        params[1].setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}string");
        params[2].setOption("partName","LocaleDescriptor");
        params[2].setOption("partQNameString",
            "{http://lasitemregistration.soa.util.atlas.ibm.com}LocaleDescriptor");
        // Same void return description as deleteItem: null name, Void type QName, primitive void
        // class and no part options.
        ParameterDesc returnDesc = new ParameterDesc(null,(byte) 2, QNameTable
                .createQName("http://websphere.ibm.com/webservices/",
                    "Void"),
                    java.lang.Void.TYPE,true,false,false,false,true,true);
        FaultDesc[] faults = new FaultDesc[] {
            new FaultDesc(
                QNameTable.createQName(
                    "http://lasitemregistration.webservices.exception.atlas.ibm.com",
                    "AtlasSOAException"),
                QNameTable.createQName(
                    "http://lasitemregistration.soa.atlas.ibm.com",
                    "AtlasSOAException"),
                    "com.ibm.atlas.exception.webservices.lasitemregistration.AtlasSOAException",
                    QNameTable.createQName(
                        "http://lasitemregistration.webservices.exception.atlas.ibm.com",
                        "AtlasSOAException"),
                        QNameTable.createQName(
                            "http://lasitemregistration.webservices.exception.atlas.ibm.com",
                            "AtlasSOAException")),};
            // Message names below follow deleteItemById plus Request or Response.
            oper = new OperationDesc(
                "deleteItemById",
                QNameTable
                    .createQName(
                        "http://lasitemregistration.soa.atlas.ibm.com",
                        "deleteItemById"),
                        params, returnDesc, faults, null );
            oper.setOption("inputMessageQName",QNameTable.createQName(
                "http://lasitemregistration.soa.atlas.ibm.com",
                "deleteItemByIdRequest"));
        oper.setOption("ResponseLocalPart","deleteItemByIdResponse");
        oper.setOption("outputName","deleteItemByIdResponse");
        oper.setOption("ResponseNamespace",
            "http://lasitemregistration.soa.atlas.ibm.com");
        oper.setOption("targetNamespace",
            "http://lasitemregistration.soa.atlas.ibm.com");
        oper.setOption("buildNum","cf110734.16");
        oper.setOption("ServiceQName",QNameTable.createQName(
            "http://lasitemregistration.soa.atlas.ibm.com",
            "LasItemRegistrationService"));
        oper.setOption("outputMessageQName",QNameTable.createQName(
            "http://lasitemregistration.soa.atlas.ibm.com",
            "deleteItemByIdResponse"));
        oper.setOption("inputName","deleteItemByIdRequest");
        oper.setOption("usingAddressing","false");
        oper
            .setOption("portTypeQName",
                QNameTable
                    .createQName(
                        "http://lasitemregistration.soa.atlas.ibm.com",
                        "LasItemRegistration"));
        // Wrapped style, as for every operation here.
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    // Operation registerItem
    private static OperationDesc registerItemOperation() {
        // Describes registerItem with four inputs, itemID (xsd:int), tagID and lastUpdateTime
        // (both xsd:string) and localeDescr (LocaleDescriptor); it returns an ItemIDWithTimeStamp
        // named registerItemReturn and declares the AtlasSOAException fault.
        OperationDesc oper;
        oper = null;
        // Two string inputs sit at indices 1 and 2, and the option calls below address them by
        // those positions.
        ParameterDesc[] params = new ParameterDesc[] {
            new ParameterDesc(
                QNameTable.createQName("", "itemID"),(byte) 1,
            QNameTable.createQName("http://www.w3.org/2001/XMLSchema",
                "int"),
                java.lang.Integer.TYPE,false,false,false,false,true,false), 
            new ParameterDesc(
                QNameTable.createQName("", "tagID"),(byte) 1,
            QNameTable.createQName("http://www.w3.org/2001/XMLSchema",
                "string"),
                java.lang.String.class,false,false,false,false,true,false), 
            new ParameterDesc(
                QNameTable.createQName("", "lastUpdateTime"),(byte) 1,
            QNameTable.createQName("http://www.w3.org/2001/XMLSchema",
                "string"),
                java.lang.String.class,false,false,false,false,true,false), 
            new ParameterDesc(
                QNameTable.createQName("", "localeDescr"),(byte) 1,
                QNameTable.createQName(
                    "http://lasitemregistration.soa.util.atlas.ibm.com",
                    "LocaleDescriptor"),
                com.ibm.atlas.util.soa.lasitemregistration.LocaleDescriptor.class,false,false,false,false,true,false),};
            params[0].setOption("partName","int");
        params[0].setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}int");
        // params[1] and params[2] both get part name "string", so part names are type names and
        // are not unique within one operation; the parameter element names tagID and
        // lastUpdateTime are what tell them apart.
        params[1].setOption("partName","string");
        params[1].setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}string");
        params[2].setOption("partName","string");
        params[2].setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}string");
        // localeDescr is the last input at index 3 here.
        params[3].setOption("partName","LocaleDescriptor");
        params[3].setOption("partQNameString",
            "{http://lasitemregistration.soa.util.atlas.ibm.com}LocaleDescriptor");
        // Non-void return: element name registerItemReturn with no namespace, mode byte 2 and
        // first flag true, the same shape as the createItem return.
        ParameterDesc returnDesc = new ParameterDesc(
            QNameTable.createQName("", "registerItemReturn"),(byte) 2,
            QNameTable.createQName(
                "http://lasitemregistration.soa.atlas.ibm.com",
                "ItemIDWithTimeStamp"),
                com.ibm.atlas.soa.lasitemregistration.ItemIDWithTimeStamp.class,true,false,false,false,true,false);
        returnDesc.setOption("partName","ItemIDWithTimeStamp");
        returnDesc
            .setOption("partQNameString",
                "{http://lasitemregistration.soa.atlas.ibm.com}ItemIDWithTimeStamp");
        FaultDesc[] faults = new FaultDesc[] {
            new FaultDesc(
                QNameTable.createQName(
                    "http://lasitemregistration.webservices.exception.atlas.ibm.com",
                    "AtlasSOAException"),
                QNameTable.createQName(
                    "http://lasitemregistration.soa.atlas.ibm.com",
                    "AtlasSOAException"),
                    "com.ibm.atlas.exception.webservices.lasitemregistration.AtlasSOAException",
                    QNameTable.createQName(
                        "http://lasitemregistration.webservices.exception.atlas.ibm.com",
                        "AtlasSOAException"),
                        QNameTable.createQName(
                            "http://lasitemregistration.webservices.exception.atlas.ibm.com",
                            "AtlasSOAException")),};
            // Message names below follow registerItem plus Request or Response.
            oper = new OperationDesc(
                "registerItem",
                QNameTable.createQName(
                    "http://lasitemregistration.soa.atlas.ibm.com",
                    "registerItem"),
                    params, returnDesc, faults, null );
                oper.setOption("inputMessageQName",QNameTable.createQName(
                    "http://lasitemregistration.soa.atlas.ibm.com",
                    "registerItemRequest"));
        oper.setOption("ResponseLocalPart","registerItemResponse");
        oper.setOption("outputName","registerItemResponse");
        oper.setOption("ResponseNamespace",
            "http://lasitemregistration.soa.atlas.ibm.com");
        oper.setOption("targetNamespace",
            "http://lasitemregistration.soa.atlas.ibm.com");
        oper.setOption("buildNum","cf110734.16");
        oper.setOption("ServiceQName",QNameTable.createQName(
            "http://lasitemregistration.soa.atlas.ibm.com",
            "LasItemRegistrationService"));
        oper.setOption("outputMessageQName",QNameTable.createQName(
            "http://lasitemregistration.soa.atlas.ibm.com",
            "registerItemResponse"));
        oper.setOption("inputName","registerItemRequest");
        oper.setOption("usingAddressing","false");
        oper
            .setOption("portTypeQName",
                QNameTable
                    .createQName(
                        "http://lasitemregistration.soa.atlas.ibm.com",
                        "LasItemRegistration"));
        // Wrapped style, as for every operation here.
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    // Operation updateItem
    private static OperationDesc updateItemOperation() {
        // Describes updateItem with the same five inputs in the same order and with the same types
        // as createItem; only the operation name, the return element name updateItemReturn and the
        // message names differ.
        OperationDesc oper;
        oper = null;
        ParameterDesc[] params = new ParameterDesc[] {
            new ParameterDesc(
                QNameTable.createQName("", "className"),(byte) 1,
            QNameTable.createQName("http://www.w3.org/2001/XMLSchema",
                "string"),
                java.lang.String.class,false,false,false,false,true,false), 
            new ParameterDesc(
                QNameTable.createQName("", "keyPairs"),(byte) 1,
                QNameTable
                    .createQName(
                        "http://lasitemregistration.soa.atlas.ibm.com",
                        "ArrayOf_tns1_nillable_KeywordValuePair"),
                        com.ibm.atlas.adminobjects.lasitemregistration.KeywordValuePair[].class,false,false,false,false,true,false), 
            new ParameterDesc(
                QNameTable.createQName("", "optionalPairs"),(byte) 1,
                QNameTable
                    .createQName(
                        "http://lasitemregistration.soa.atlas.ibm.com",
                        "ArrayOf_tns1_nillable_KeywordValuePair"),
                        com.ibm.atlas.adminobjects.lasitemregistration.KeywordValuePair[].class,false,false,false,false,true,false), 
            new ParameterDesc(
                QNameTable.createQName("", "groups"),(byte) 1,
                QNameTable.createQName(
                    "http://lasitemregistration.soa.atlas.ibm.com",
                    "ArrayOf_xsd_nillable_string"),
                java.lang.String[].class,false,false,false,false,true,false), 
            new ParameterDesc(
                QNameTable.createQName("", "localeDescr"),(byte) 1,
                QNameTable.createQName(
                    "http://lasitemregistration.soa.util.atlas.ibm.com",
                    "LocaleDescriptor"),
                com.ibm.atlas.util.soa.lasitemregistration.LocaleDescriptor.class,false,false,false,false,true,false),};
            // Indices 0 to 4 match the createItem layout, so the part options are the same values
            // on the same positions.
            params[0].setOption("partName","string");
        params[0].setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}string");
        params[1]
            .setOption("partName","ArrayOf_tns1_nillable_KeywordValuePair");
        params[1]
            .setOption(
                "partQNameString",
                "{http://lasitemregistration.soa.atlas.ibm.com}ArrayOf_tns1_nillable_KeywordValuePair");
        params[2]
            .setOption("partName","ArrayOf_tns1_nillable_KeywordValuePair");
        params[2]
            .setOption(
                "partQNameString",
                "{http://lasitemregistration.soa.atlas.ibm.com}ArrayOf_tns1_nillable_KeywordValuePair");
        params[3].setOption("partName","ArrayOf_xsd_nillable_string");
        params[3]
            .setOption("partQNameString",
                "{http://lasitemregistration.soa.atlas.ibm.com}ArrayOf_xsd_nillable_string");
        params[4].setOption("partName","LocaleDescriptor");
        params[4].setOption("partQNameString",
            "{http://lasitemregistration.soa.util.atlas.ibm.com}LocaleDescriptor");
        // Returns an ItemIDWithTimeStamp, like createItem and registerItem.
        ParameterDesc returnDesc = new ParameterDesc(
            QNameTable.createQName("", "updateItemReturn"),(byte) 2,
            QNameTable.createQName(
                "http://lasitemregistration.soa.atlas.ibm.com",
                "ItemIDWithTimeStamp"),
                com.ibm.atlas.soa.lasitemregistration.ItemIDWithTimeStamp.class,true,false,false,false,true,false);
        returnDesc.setOption("partName","ItemIDWithTimeStamp");
        returnDesc
            .setOption("partQNameString",
                "{http://lasitemregistration.soa.atlas.ibm.com}ItemIDWithTimeStamp");
        FaultDesc[] faults = new FaultDesc[] {
            new FaultDesc(
                QNameTable.createQName(
                    "http://lasitemregistration.webservices.exception.atlas.ibm.com",
                    "AtlasSOAException"),
                QNameTable.createQName(
                    "http://lasitemregistration.soa.atlas.ibm.com",
                    "AtlasSOAException"),
                    "com.ibm.atlas.exception.webservices.lasitemregistration.AtlasSOAException",
                    QNameTable.createQName(
                        "http://lasitemregistration.webservices.exception.atlas.ibm.com",
                        "AtlasSOAException"),
                        QNameTable.createQName(
                            "http://lasitemregistration.webservices.exception.atlas.ibm.com",
                            "AtlasSOAException")),};
            // Message names below follow updateItem plus Request or Response.
            oper = new OperationDesc(
                "updateItem",
                QNameTable.createQName(
                    "http://lasitemregistration.soa.atlas.ibm.com",
                    "updateItem"),
                    params, returnDesc, faults, null );
                oper.setOption("inputMessageQName",QNameTable.createQName(
                    "http://lasitemregistration.soa.atlas.ibm.com",
                    "updateItemRequest"));
        oper.setOption("ResponseLocalPart","updateItemResponse");
        oper.setOption("outputName","updateItemResponse");
        oper.setOption("ResponseNamespace",
            "http://lasitemregistration.soa.atlas.ibm.com");
        oper.setOption("targetNamespace",
            "http://lasitemregistration.soa.atlas.ibm.com");
        oper.setOption("buildNum","cf110734.16");
        oper.setOption("ServiceQName",QNameTable.createQName(
            "http://lasitemregistration.soa.atlas.ibm.com",
            "LasItemRegistrationService"));
        oper.setOption("outputMessageQName",QNameTable.createQName(
            "http://lasitemregistration.soa.atlas.ibm.com",
            "updateItemResponse"));
        oper.setOption("inputName","updateItemRequest");
        oper.setOption("usingAddressing","false");
        oper
            .setOption("portTypeQName",
                QNameTable
                    .createQName(
                        "http://lasitemregistration.soa.atlas.ibm.com",
                        "LasItemRegistration"));
        // Wrapped style, as for every operation here.
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    // Operation updateItemById
    private static OperationDesc updateItemByIdOperation() {
        // Describes updateItemById with six inputs: itemID (xsd:int), keyPairs and optPairs
        // (KeywordValuePair arrays), groups (String array), lastUpdateTime (xsd:string) and
        // localeDescr (LocaleDescriptor); it returns an ItemIDWithTimeStamp named
        // updateItemByIdReturn and declares the AtlasSOAException fault.
        OperationDesc oper;
        oper = null;
        // The third input is named optPairs, not optionalPairs as in createItem and updateItem;
        // element names are part of the message, so they must match what callers send.
        ParameterDesc[] params = new ParameterDesc[] {
            new ParameterDesc(
                QNameTable.createQName("", "itemID"),(byte) 1,
            QNameTable.createQName("http://www.w3.org/2001/XMLSchema",
            "int"),
            java.lang.Integer.TYPE,false,false,false,false,true,false), 
            new ParameterDesc(
                QNameTable.createQName("", "keyPairs"),(byte) 1,
                QNameTable
                    .createQName(
                        "http://lasitemregistration.soa.atlas.ibm.com",
                        "ArrayOf_tns1_nillable_KeywordValuePair"),
                        com.ibm.atlas.adminobjects.lasitemregistration.KeywordValuePair[].class,false,false,false,false,true,false), 
            new ParameterDesc(
                QNameTable.createQName("", "optPairs"),(byte) 1,
                QNameTable
                    .createQName(
                        "http://lasitemregistration.soa.atlas.ibm.com",
                        "ArrayOf_tns1_nillable_KeywordValuePair"),
                        com.ibm.atlas.adminobjects.lasitemregistration.KeywordValuePair[].class,false,false,false,false,true,false), 
            new ParameterDesc(
                QNameTable.createQName("", "groups"),(byte) 1,
                QNameTable.createQName(
                    "http://lasitemregistration.soa.atlas.ibm.com",
                "ArrayOf_xsd_nillable_string"),
                java.lang.String[].class,false,false,false,false,true,false), 
            new ParameterDesc(
                QNameTable.createQName("", "lastUpdateTime"),(byte) 1,
            QNameTable.createQName("http://www.w3.org/2001/XMLSchema",
                "string"),
                java.lang.String.class,false,false,false,false,true,false), 
            new ParameterDesc(
                QNameTable.createQName("", "localeDescr"),(byte) 1,
                QNameTable.createQName(
                    "http://lasitemregistration.soa.util.atlas.ibm.com",
                    "LocaleDescriptor"),
                com.ibm.atlas.util.soa.lasitemregistration.LocaleDescriptor.class,false,false,false,false,true,false),};
            // Six inputs shift the layout: index 4 is the lastUpdateTime string and index 5 is
            // localeDescr, so the option calls below use those positions.
            params[0].setOption("partName","int");
        params[0].setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}int");
        params[1]
            .setOption("partName","ArrayOf_tns1_nillable_KeywordValuePair");
        params[1]
            .setOption(
                "partQNameString",
                "{http://lasitemregistration.soa.atlas.ibm.com}ArrayOf_tns1_nillable_KeywordValuePair");
        params[2]
            .setOption("partName","ArrayOf_tns1_nillable_KeywordValuePair");
        params[2]
            .setOption(
                "partQNameString",
                "{http://lasitemregistration.soa.atlas.ibm.com}ArrayOf_tns1_nillable_KeywordValuePair");
        params[3].setOption("partName","ArrayOf_xsd_nillable_string");
        params[3]
            .setOption("partQNameString",
                "{http://lasitemregistration.soa.atlas.ibm.com}ArrayOf_xsd_nillable_string");
        // lastUpdateTime gets the xsd:string part options even though it follows the array inputs.
        params[4].setOption("partName","string");
        params[4].setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}string");
        params[5].setOption("partName","LocaleDescriptor");
        params[5].setOption("partQNameString",
            "{http://lasitemregistration.soa.util.atlas.ibm.com}LocaleDescriptor");
        // Non-void return in the same shape as the other ItemIDWithTimeStamp returns.
        ParameterDesc returnDesc = new ParameterDesc(
            QNameTable
                .createQName("", "updateItemByIdReturn"),(byte) 2,
                QNameTable
                    .createQName(
                        "http://lasitemregistration.soa.atlas.ibm.com",
                        "ItemIDWithTimeStamp"),
                        com.ibm.atlas.soa.lasitemregistration.ItemIDWithTimeStamp.class,true,false,false,false,true,false);
        returnDesc.setOption("partName","ItemIDWithTimeStamp");
        returnDesc
            .setOption("partQNameString",
                "{http://lasitemregistration.soa.atlas.ibm.com}ItemIDWithTimeStamp");
        FaultDesc[] faults = new FaultDesc[] {
            new FaultDesc(
                QNameTable.createQName(
                    "http://lasitemregistration.webservices.exception.atlas.ibm.com",
                    "AtlasSOAException"),
                QNameTable.createQName(
                    "http://lasitemregistration.soa.atlas.ibm.com",
                    "AtlasSOAException"),
                    "com.ibm.atlas.exception.webservices.lasitemregistration.AtlasSOAException",
                    QNameTable.createQName(
                        "http://lasitemregistration.webservices.exception.atlas.ibm.com",
                        "AtlasSOAException"),
                        QNameTable.createQName(
                            "http://lasitemregistration.webservices.exception.atlas.ibm.com",
                            "AtlasSOAException")),};
            // Message names below follow updateItemById plus Request or Response.
            oper = new OperationDesc(
                "updateItemById",
                QNameTable
                    .createQName(
                        "http://lasitemregistration.soa.atlas.ibm.com",
                        "updateItemById"),
                        params, returnDesc, faults, null );
            oper.setOption("inputMessageQName",QNameTable.createQName(
                "http://lasitemregistration.soa.atlas.ibm.com",
                "updateItemByIdRequest"));
        oper.setOption("ResponseLocalPart","updateItemByIdResponse");
        oper.setOption("outputName","updateItemByIdResponse");
        oper.setOption("ResponseNamespace",
            "http://lasitemregistration.soa.atlas.ibm.com");
        oper.setOption("targetNamespace",
            "http://lasitemregistration.soa.atlas.ibm.com");
        oper.setOption("buildNum","cf110734.16");
        oper.setOption("ServiceQName",QNameTable.createQName(
            "http://lasitemregistration.soa.atlas.ibm.com",
            "LasItemRegistrationService"));
        oper.setOption("outputMessageQName",QNameTable.createQName(
            "http://lasitemregistration.soa.atlas.ibm.com",
            "updateItemByIdResponse"));
        oper.setOption("inputName","updateItemByIdRequest");
        oper.setOption("usingAddressing","false");
        oper
            .setOption("portTypeQName",
                QNameTable
                    .createQName(
                        "http://lasitemregistration.soa.atlas.ibm.com",
                        "LasItemRegistration"));
        // Wrapped style, as for every operation here.
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    // Initialize the Type Mappings Map
    private static void initTypeMappings() {
        // Starts as a mutable HashMap, is filled with six entries and is then replaced by an
        // unmodifiable view.
        typeMappings = new HashMap();
        // Every non-XML-Schema type QName used by the operation descriptors appears in this map;
        // xsd:string and xsd:int are not entries, so getJavaType returns null for them.
        typeMappings.put(
                QNameTable.createQName(
                    "http://lasitemregistration.soa.atlas.ibm.com",
                    "ItemIDWithTimeStamp"),
                    com.ibm.atlas.soa.lasitemregistration.ItemIDWithTimeStamp.class);
        // The KeywordValuePair array type is keyed in the service namespace and maps to the array
        // class, while the element type below is keyed separately in its own namespace.
        typeMappings
                .put(
                    QNameTable
                        .createQName(
                            "http://lasitemregistration.soa.atlas.ibm.com",
                            "ArrayOf_tns1_nillable_KeywordValuePair"),
                            com.ibm.atlas.adminobjects.lasitemregistration.KeywordValuePair[].class);
        typeMappings.put(
                QNameTable.createQName(
                    "http://lasitemregistration.soa.util.atlas.ibm.com",
                    "LocaleDescriptor"),
                    com.ibm.atlas.util.soa.lasitemregistration.LocaleDescriptor.class);
        // The groups array type maps to String[]; its QName is in the service namespace, the same
        // one the operation descriptors use for it.
        typeMappings.put(
                QNameTable.createQName(
                    "http://lasitemregistration.soa.atlas.ibm.com",
                    "ArrayOf_xsd_nillable_string"),
                    java.lang.String[].class);
        // The element type of the KeywordValuePair arrays, keyed in a namespace that no parameter
        // descriptor uses directly.
        typeMappings
                .put(
                    QNameTable
                        .createQName(
                            "http://lasitemregistration.adminobjects.atlas.ibm.com",
                            "KeywordValuePair"),
                            com.ibm.atlas.adminobjects.lasitemregistration.KeywordValuePair.class);
        // This QName is the same one the fault descriptors use as their first and last QNames, and
        // the class is the one their class name string names.
        typeMappings
                .put(
                    QNameTable
                        .createQName(
                            "http://lasitemregistration.webservices.exception.atlas.ibm.com",
                            "AtlasSOAException"),
                            com.ibm.atlas.exception.webservices.lasitemregistration.AtlasSOAException.class);

        // Nothing nested here, so the view blocks every put, remove and clear on this table.
        typeMappings = Collections.unmodifiableMap(typeMappings);
    }

    /**
     * Returns the shared unmodifiable view itself, so every caller sees the same six entries and
     * any attempt to modify it throws UnsupportedOperationException.
     */
    public java.util.Map getTypeMappings() {
        return typeMappings;
    }

    public Class getJavaType(QName xmlName) {
        return (Class) typeMappings.get(xmlName);
    }

    /**
     * Returns the operation-name map for the given port; with "LasItemRegistration" it holds six
     * entries, and any other port name, including null, gives null because the HashMap has no such
     * key.
     */
    public Map getOperationDescriptions(String portName) {
        return (Map) operationDescriptions.get(portName);
    }

    /**
     * Two-level lookup: the port name selects the operation map, then the operation name selects
     * the list; for example ("LasItemRegistration", "updateItemById") yields a one-element list
     * whose descriptor has six parameters.
     */
    public List getOperationDescriptions(String portName, String operationName) {
        Map oper;
        oper = (Map) operationDescriptions.get(portName);
        // Without this check an unknown port would make the second lookup throw a
        // NullPointerException; instead an unknown port or an unknown operation name both come
        // back as null.
        if (oper != null) {
            return (List) oper.get(operationName);
        } else
            return null;
    }
}
