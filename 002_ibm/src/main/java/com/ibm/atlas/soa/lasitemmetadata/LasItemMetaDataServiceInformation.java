/*
 * Supplies the web services engine with fixed metadata for one SOAP port: a descriptor for each of
 * its four wrapped-style operations and a table from XML schema type names to Java classes. The
 * class initializer builds both tables once and wraps each outer map as unmodifiable, so every
 * instance reads the same shared data. Operation lookups go from port name to operation name to a
 * list of descriptors. The only port registered is LasItemMetaData, and each operation's list
 * holds one descriptor. Each operation takes one locale descriptor, returns an array of
 * definitions and declares one fault.
 */
package com.ibm.atlas.soa.lasitemmetadata;

import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.enumtype.Style;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.multiprotocol.ServiceInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import javax.xml.namespace.QName;

/**
 * Holds no instance state; every public method reads the two static maps, so all instances answer
 * identically.
 */
public class LasItemMetaDataServiceInformation implements ServiceInformation
{

    /**
     * Maps port name to a map of operation name to List of OperationDesc. The raw types mean
     * callers cast on lookup. Replaced by an unmodifiable view at the end of
     * initOperationDescriptions.
     */
    private static java.util.Map operationDescriptions;

    /**
     * Maps XML type QName to Java Class for the parameter, return, item and fault types. Read-only
     * after initTypeMappings.
     */
    private static java.util.Map typeMappings;

    static
    {
        // Nulling first does not change the outcome, since each init method assigns a fresh
        // HashMap. The two init calls touch separate fields, so their order does not matter.
        operationDescriptions = null;
        initOperationDescriptions();
        typeMappings = null;
        initTypeMappings();
    }

    // Operation descriptors keyed by port name, then by operation name
    private static void initOperationDescriptions()
    {
        operationDescriptions = new HashMap();
        // Inner map for the single port. Each operation name maps to a List rather than a single
        // descriptor, so one name could carry several; here each list receives one.
        java.util.Map portOperations = new HashMap();
        java.util.List groupDefinitionsOps = new ArrayList();
        // The list is registered before it is filled, which works because the map holds a
        // reference to the same list object that is added to next.
        portOperations.put("getGroupDefinitions", groupDefinitionsOps);
        OperationDesc groupDefinitionsOp = _getGroupDefinitions0Op();
        groupDefinitionsOps.add(groupDefinitionsOp);
        java.util.List itemClassDefinitionsOps = new ArrayList();
        portOperations.put("getItemClassDefinitions", itemClassDefinitionsOps);
        OperationDesc itemClassDefinitionsOp = _getItemClassDefinitions1Op();
        itemClassDefinitionsOps.add(itemClassDefinitionsOp);
        java.util.List zoneClassDefinitionsOps = new ArrayList();
        portOperations.put("getZoneClassDefinitions", zoneClassDefinitionsOps);
        OperationDesc zoneClassDefinitionsOp = _getZoneClassDefinitions2Op();
        zoneClassDefinitionsOps.add(zoneClassDefinitionsOp);
        java.util.List zoneDefinitionsOps = new ArrayList();
        portOperations.put("getZoneDefinitions", zoneDefinitionsOps);
        OperationDesc zoneDefinitionsOp = _getZoneDefinitions3Op();
        zoneDefinitionsOps.add(zoneDefinitionsOp);
        // Sole key of the outer map, so lookups for any other port name return null.
        operationDescriptions.put("LasItemMetaData", portOperations);
        // Only the outer map is wrapped here; the inner port map and its lists remain the HashMap
        // and ArrayList built above.
        operationDescriptions = Collections.unmodifiableMap(operationDescriptions);
    }

    /**
     * Builds the getGroupDefinitions descriptor. The three builders after it follow the same steps
     * and differ in operation name, return part name, return XML type and return array class.
     */
    private static OperationDesc _getGroupDefinitions0Op()
    {
        OperationDesc _oper = null;
        // The one request part is named localeDescr with an empty namespace. Its schema type
        // LocaleDescriptor sits in a namespace separate from the operation's own, matching the key
        // used for it in initTypeMappings.
        ParameterDesc _params[] = {
            new ParameterDesc(QNameTable.createQName("", "localeDescr"), (byte)1, QNameTable.createQName("http://lasitemmetadata.soa.util.atlas.ibm.com", "LocaleDescriptor"), com.ibm.atlas.util.soa.lasitemmetadata.LocaleDescriptor.class, false, false, false, false, true, false)
        };
        // Repeats the parameter's type QName in the {namespace}localPart text form that
        // QName.toString produces.
        _params[0].setOption("partQNameString", "{http://lasitemmetadata.soa.util.atlas.ibm.com}LocaleDescriptor");
        _params[0].setOption("partName", "LocaleDescriptor");
        // The return part maps XML type ArrayOfGroupDefinition to GroupDefinition[]. That same
        // pair is registered in initTypeMappings, so getJavaType resolves the return type as well.
        ParameterDesc _returnDesc = new ParameterDesc(QNameTable.createQName("", "getGroupDefinitionsReturn"), (byte)2, QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "ArrayOfGroupDefinition"), com.ibm.atlas.soa.lasitemmetadata.GroupDefinition[].class, true, false, false, false, true, false);
        _returnDesc.setOption("partQNameString", "{http://lasitemmetadata.soa.atlas.ibm.com}ArrayOfGroupDefinition");
        _returnDesc.setOption("partName", "ArrayOfGroupDefinition");
        // One fault. Its type and element QNames use the exception namespace, and its message
        // QName uses the operation namespace. The Java exception is given as a class name string
        // rather than a class literal.
        FaultDesc _faults[] = {
            new FaultDesc(QNameTable.createQName("http://lasitemmetadata.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "AtlasSOAException"), "com.ibm.atlas.exception.webservices.lasitemmetadata.AtlasSOAException", QNameTable.createQName("http://lasitemmetadata.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://lasitemmetadata.webservices.exception.atlas.ibm.com", "AtlasSOAException"))
        };
        // The operation QName's local part is the same as the operation name string.
        _oper = new OperationDesc("getGroupDefinitions", QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "getGroupDefinitions"), _params, _returnDesc, _faults, null);
        // Input and output message QNames follow one pattern: the operation name with Request or
        // Response appended, the same text as inputName and outputName below.
        _oper.setOption("inputMessageQName", QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "getGroupDefinitionsRequest"));
        _oper.setOption("ServiceQName", QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "LasItemMetaDataService"));
        _oper.setOption("inputName", "getGroupDefinitionsRequest");
        _oper.setOption("usingAddressing", "false");
        _oper.setOption("ResponseNamespace", "http://lasitemmetadata.soa.atlas.ibm.com");
        _oper.setOption("buildNum", "cf110734.16");
        _oper.setOption("outputName", "getGroupDefinitionsResponse");
        // ResponseNamespace and ResponseLocalPart together give the same QName as
        // outputMessageQName set just below.
        _oper.setOption("ResponseLocalPart", "getGroupDefinitionsResponse");
        _oper.setOption("targetNamespace", "http://lasitemmetadata.soa.atlas.ibm.com");
        _oper.setOption("outputMessageQName", QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "getGroupDefinitionsResponse"));
        _oper.setOption("portTypeQName", QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "LasItemMetaData"));
        // In wrapped style, the single parameter and the return value travel as children of
        // request and response elements named after the operation.
        _oper.setStyle(Style.WRAPPED);
        return _oper;
    }

    /**
     * Same steps as _getGroupDefinitions0Op. The return is LasItemClass[] under XML type
     * ArrayOfLasItemClass.
     */
    private static OperationDesc _getItemClassDefinitions1Op()
    {
        OperationDesc _oper = null;
        ParameterDesc _params[] = {
            new ParameterDesc(QNameTable.createQName("", "localeDescr"), (byte)1, QNameTable.createQName("http://lasitemmetadata.soa.util.atlas.ibm.com", "LocaleDescriptor"), com.ibm.atlas.util.soa.lasitemmetadata.LocaleDescriptor.class, false, false, false, false, true, false)
        };
        _params[0].setOption("partQNameString", "{http://lasitemmetadata.soa.util.atlas.ibm.com}LocaleDescriptor");
        _params[0].setOption("partName", "LocaleDescriptor");
        // The return part name, XML type and array class must line up with the ArrayOfLasItemClass
        // entry in initTypeMappings for getJavaType to resolve it.
        ParameterDesc _returnDesc = new ParameterDesc(QNameTable.createQName("", "getItemClassDefinitionsReturn"), (byte)2, QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "ArrayOfLasItemClass"), com.ibm.atlas.soa.lasitemmetadata.LasItemClass[].class, true, false, false, false, true, false);
        _returnDesc.setOption("partQNameString", "{http://lasitemmetadata.soa.atlas.ibm.com}ArrayOfLasItemClass");
        _returnDesc.setOption("partName", "ArrayOfLasItemClass");
        FaultDesc _faults[] = {
            new FaultDesc(QNameTable.createQName("http://lasitemmetadata.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "AtlasSOAException"), "com.ibm.atlas.exception.webservices.lasitemmetadata.AtlasSOAException", QNameTable.createQName("http://lasitemmetadata.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://lasitemmetadata.webservices.exception.atlas.ibm.com", "AtlasSOAException"))
        };
        _oper = new OperationDesc("getItemClassDefinitions", QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "getItemClassDefinitions"), _params, _returnDesc, _faults, null);
        _oper.setOption("inputMessageQName", QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "getItemClassDefinitionsRequest"));
        _oper.setOption("ServiceQName", QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "LasItemMetaDataService"));
        _oper.setOption("inputName", "getItemClassDefinitionsRequest");
        _oper.setOption("usingAddressing", "false");
        _oper.setOption("ResponseNamespace", "http://lasitemmetadata.soa.atlas.ibm.com");
        _oper.setOption("buildNum", "cf110734.16");
        _oper.setOption("outputName", "getItemClassDefinitionsResponse");
        _oper.setOption("ResponseLocalPart", "getItemClassDefinitionsResponse");
        _oper.setOption("targetNamespace", "http://lasitemmetadata.soa.atlas.ibm.com");
        _oper.setOption("outputMessageQName", QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "getItemClassDefinitionsResponse"));
        _oper.setOption("portTypeQName", QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "LasItemMetaData"));
        _oper.setStyle(Style.WRAPPED);
        return _oper;
    }

    /**
     * Same steps as _getGroupDefinitions0Op. The return is ZoneClassDefinition[] under XML type
     * ArrayOfZoneClassDefinition.
     */
    private static OperationDesc _getZoneClassDefinitions2Op()
    {
        OperationDesc _oper = null;
        ParameterDesc _params[] = {
            new ParameterDesc(QNameTable.createQName("", "localeDescr"), (byte)1, QNameTable.createQName("http://lasitemmetadata.soa.util.atlas.ibm.com", "LocaleDescriptor"), com.ibm.atlas.util.soa.lasitemmetadata.LocaleDescriptor.class, false, false, false, false, true, false)
        };
        _params[0].setOption("partQNameString", "{http://lasitemmetadata.soa.util.atlas.ibm.com}LocaleDescriptor");
        _params[0].setOption("partName", "LocaleDescriptor");
        ParameterDesc _returnDesc = new ParameterDesc(QNameTable.createQName("", "getZoneClassDefinitionsReturn"), (byte)2, QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "ArrayOfZoneClassDefinition"), com.ibm.atlas.soa.lasitemmetadata.ZoneClassDefinition[].class, true, false, false, false, true, false);
        _returnDesc.setOption("partQNameString", "{http://lasitemmetadata.soa.atlas.ibm.com}ArrayOfZoneClassDefinition");
        _returnDesc.setOption("partName", "ArrayOfZoneClassDefinition");
        FaultDesc _faults[] = {
            new FaultDesc(QNameTable.createQName("http://lasitemmetadata.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "AtlasSOAException"), "com.ibm.atlas.exception.webservices.lasitemmetadata.AtlasSOAException", QNameTable.createQName("http://lasitemmetadata.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://lasitemmetadata.webservices.exception.atlas.ibm.com", "AtlasSOAException"))
        };
        _oper = new OperationDesc("getZoneClassDefinitions", QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "getZoneClassDefinitions"), _params, _returnDesc, _faults, null);
        _oper.setOption("inputMessageQName", QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "getZoneClassDefinitionsRequest"));
        _oper.setOption("ServiceQName", QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "LasItemMetaDataService"));
        _oper.setOption("inputName", "getZoneClassDefinitionsRequest");
        _oper.setOption("usingAddressing", "false");
        _oper.setOption("ResponseNamespace", "http://lasitemmetadata.soa.atlas.ibm.com");
        _oper.setOption("buildNum", "cf110734.16");
        _oper.setOption("outputName", "getZoneClassDefinitionsResponse");
        _oper.setOption("ResponseLocalPart", "getZoneClassDefinitionsResponse");
        _oper.setOption("targetNamespace", "http://lasitemmetadata.soa.atlas.ibm.com");
        _oper.setOption("outputMessageQName", QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "getZoneClassDefinitionsResponse"));
        _oper.setOption("portTypeQName", QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "LasItemMetaData"));
        _oper.setStyle(Style.WRAPPED);
        return _oper;
    }

    /**
     * Same steps as _getGroupDefinitions0Op. The return is ZoneDefinition[] under XML type
     * ArrayOfZoneDefinition.
     */
    private static OperationDesc _getZoneDefinitions3Op()
    {
        OperationDesc _oper = null;
        ParameterDesc _params[] = {
            new ParameterDesc(QNameTable.createQName("", "localeDescr"), (byte)1, QNameTable.createQName("http://lasitemmetadata.soa.util.atlas.ibm.com", "LocaleDescriptor"), com.ibm.atlas.util.soa.lasitemmetadata.LocaleDescriptor.class, false, false, false, false, true, false)
        };
        _params[0].setOption("partQNameString", "{http://lasitemmetadata.soa.util.atlas.ibm.com}LocaleDescriptor");
        _params[0].setOption("partName", "LocaleDescriptor");
        ParameterDesc _returnDesc = new ParameterDesc(QNameTable.createQName("", "getZoneDefinitionsReturn"), (byte)2, QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "ArrayOfZoneDefinition"), com.ibm.atlas.soa.lasitemmetadata.ZoneDefinition[].class, true, false, false, false, true, false);
        _returnDesc.setOption("partQNameString", "{http://lasitemmetadata.soa.atlas.ibm.com}ArrayOfZoneDefinition");
        _returnDesc.setOption("partName", "ArrayOfZoneDefinition");
        FaultDesc _faults[] = {
            new FaultDesc(QNameTable.createQName("http://lasitemmetadata.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "AtlasSOAException"), "com.ibm.atlas.exception.webservices.lasitemmetadata.AtlasSOAException", QNameTable.createQName("http://lasitemmetadata.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://lasitemmetadata.webservices.exception.atlas.ibm.com", "AtlasSOAException"))
        };
        _oper = new OperationDesc("getZoneDefinitions", QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "getZoneDefinitions"), _params, _returnDesc, _faults, null);
        _oper.setOption("inputMessageQName", QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "getZoneDefinitionsRequest"));
        _oper.setOption("ServiceQName", QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "LasItemMetaDataService"));
        _oper.setOption("inputName", "getZoneDefinitionsRequest");
        _oper.setOption("usingAddressing", "false");
        _oper.setOption("ResponseNamespace", "http://lasitemmetadata.soa.atlas.ibm.com");
        _oper.setOption("buildNum", "cf110734.16");
        _oper.setOption("outputName", "getZoneDefinitionsResponse");
        _oper.setOption("ResponseLocalPart", "getZoneDefinitionsResponse");
        _oper.setOption("targetNamespace", "http://lasitemmetadata.soa.atlas.ibm.com");
        _oper.setOption("outputMessageQName", QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "getZoneDefinitionsResponse"));
        _oper.setOption("portTypeQName", QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "LasItemMetaData"));
        _oper.setStyle(Style.WRAPPED);
        return _oper;
    }

    /**
     * Registers seventeen QName-to-class pairs. QName equality compares namespace URI and local
     * part, so a lookup matches only when both agree with a key built here.
     */
    private static void initTypeMappings()
    {
        typeMappings = new HashMap();
        // The only key in the util namespace; it is the request parameter type of all four
        // operations.
        typeMappings.put(QNameTable.createQName("http://lasitemmetadata.soa.util.atlas.ibm.com", "LocaleDescriptor"), com.ibm.atlas.util.soa.lasitemmetadata.LocaleDescriptor.class);
        // Array types and their item types are both present. For example, ArrayOfZoneDefinition
        // maps to ZoneDefinition[], and ZoneDefinition maps to ZoneDefinition.class further down,
        // so both the array and each item resolve.
        typeMappings.put(QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "ArrayOfZoneDefinition"), com.ibm.atlas.soa.lasitemmetadata.ZoneDefinition[].class);
        typeMappings.put(QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "ArrayOfLasItemClass"), com.ibm.atlas.soa.lasitemmetadata.LasItemClass[].class);
        typeMappings.put(QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "ArrayOfGroupDefinition"), com.ibm.atlas.soa.lasitemmetadata.GroupDefinition[].class);
        typeMappings.put(QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "ArrayOfZoneClassDefinition"), com.ibm.atlas.soa.lasitemmetadata.ZoneClassDefinition[].class);
        typeMappings.put(QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "ZoneDefinition"), com.ibm.atlas.soa.lasitemmetadata.ZoneDefinition.class);
        // The ZonePropertyInfo, KeyClassProperty and ClassProperty entries appear in no operation
        // descriptor in this class. Registering them lets getJavaType resolve those names too.
        typeMappings.put(QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "ArrayOfZonePropertyInfo"), com.ibm.atlas.soa.lasitemmetadata.ZonePropertyInfo[].class);
        typeMappings.put(QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "ZonePropertyInfo"), com.ibm.atlas.soa.lasitemmetadata.ZonePropertyInfo.class);
        typeMappings.put(QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "LasItemClass"), com.ibm.atlas.soa.lasitemmetadata.LasItemClass.class);
        typeMappings.put(QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "ArrayOfKeyClassProperty"), com.ibm.atlas.soa.lasitemmetadata.KeyClassProperty[].class);
        typeMappings.put(QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "ArrayOfClassProperty"), com.ibm.atlas.soa.lasitemmetadata.ClassProperty[].class);
        typeMappings.put(QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "KeyClassProperty"), com.ibm.atlas.soa.lasitemmetadata.KeyClassProperty.class);
        typeMappings.put(QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "ClassProperty"), com.ibm.atlas.soa.lasitemmetadata.ClassProperty.class);
        typeMappings.put(QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "GroupDefinition"), com.ibm.atlas.soa.lasitemmetadata.GroupDefinition.class);
        // The one mapping to a standard library type: ArrayOf_xsd_nillable_string maps to
        // String[].
        typeMappings.put(QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "ArrayOf_xsd_nillable_string"), java.lang.String[].class);
        typeMappings.put(QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "ZoneClassDefinition"), com.ibm.atlas.soa.lasitemmetadata.ZoneClassDefinition.class);
        // Keyed in the exception namespace, the same QName the FaultDesc entries use as the
        // fault's XML type.
        typeMappings.put(QNameTable.createQName("http://lasitemmetadata.webservices.exception.atlas.ibm.com", "AtlasSOAException"), com.ibm.atlas.exception.webservices.lasitemmetadata.AtlasSOAException.class);
        typeMappings = Collections.unmodifiableMap(typeMappings);
    }

    public LasItemMetaDataServiceInformation()
    {
    }

    /**
     * Returns the shared read-only map itself rather than a copy; put or remove on it throws
     * UnsupportedOperationException.
     */
    public java.util.Map getTypeMappings()
    {
        return typeMappings;
    }

    /**
     * Returns null for any unregistered QName. For example, LocaleDescriptor under the operation
     * namespace misses, because its key uses the util namespace.
     */
    public Class getJavaType(QName qname)
    {
        return (Class)typeMappings.get(qname);
    }

    /**
     * Returns the inner map for the port, or null for every name except LasItemMetaData. The inner
     * map is the HashMap built in initOperationDescriptions, not wrapped.
     */
    public java.util.Map getOperationDescriptions(String portName)
    {
        return (java.util.Map)operationDescriptions.get(portName);
    }

    public java.util.List getOperationDescriptions(String portName, String operationName)
    {
        // Two-level lookup that yields null when either level misses. For example,
        // ("LasItemMetaData", "getZoneDefinitions") gives a one-element list, while
        // ("LasItemMetaData", "getZones") and ("Other", "getZoneDefinitions") both give null.
        java.util.Map md = (java.util.Map)operationDescriptions.get(portName);
        if(md != null)
            return (java.util.List)md.get(operationName);
        else
            return null;
    }
}
