/*
 * Supplies the web services engine with static metadata for the LasItemDetail port: a description
 * of each of its two operations and a table from XML schema type names to Java classes. Both
 * tables are built once in the static initializer and then wrapped as unmodifiable maps, so the
 * getters only read them. Operation descriptions are stored per port name, then per operation
 * name, as lists that hold one OperationDesc each. The lookup methods walk that two-level
 * structure and return null for an unknown port or operation.
 */
package com.ibm.atlas.soa.lasitemdetail;

import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.enumtype.Style;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.Map;

public class LasItemDetailServiceInformation implements com.ibm.ws.webservices.multiprotocol.ServiceInformation {


    /**
     * Builds the two-level table: the outer key is the port name, the inner key is the operation
     * name, and each value is a list with a single description. Only the outer map is wrapped as
     * unmodifiable; the inner map and lists are the plain collections created here. It assigns the
     * static field directly, so it has to run from the static block before any getter reads it.
     */
    private static void initOperationDescriptions() {
        operationDescriptions = new java.util.HashMap();
        java.util.Map operationMap = new java.util.HashMap();
        java.util.List viewItemList = new java.util.ArrayList();
        operationMap.put("viewItem", viewItemList);
        OperationDesc viewItemOp = _viewItem0Op();
        viewItemList.add(viewItemOp);
        java.util.List viewItemByIdList = new java.util.ArrayList();
        operationMap.put("viewItemById", viewItemByIdList);
        OperationDesc viewItemByIdOp = _viewItemById1Op();
        viewItemByIdList.add(viewItemByIdOp);
        operationDescriptions.put("LasItemDetail", operationMap);
        operationDescriptions = java.util.Collections.unmodifiableMap(operationDescriptions);
    }

    //OperationDesc : viewItem
    private static OperationDesc _viewItem0Op() {
        // Describes viewItem as a wrapped operation. It has four inputs in the same order as the
        // interface method (class name, keyword/value array, locale descriptor, timestamp), an
        // LasItem result and one AtlasSOAException fault.
        OperationDesc oper = null;
        ParameterDesc[] params = {
            new ParameterDesc(QNameTable.createQName("", "className"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false), 
            new ParameterDesc(QNameTable.createQName("", "keyPairs"), (byte) 1, QNameTable.createQName("http://lasitemdetail.soa.atlas.ibm.com", "ArrayOf_tns1_nillable_KeywordValuePair"), com.ibm.atlas.adminobjects.lasitemdetail.KeywordValuePair[].class, false, false, false, false, true, false), 
            new ParameterDesc(QNameTable.createQName("", "localeDescr"), (byte) 1, QNameTable.createQName("http://lasitemdetail.soa.util.atlas.ibm.com", "LocaleDescriptor"), com.ibm.atlas.util.soa.lasitemdetail.LocaleDescriptor.class, false, false, false, false, true, false), 
            new ParameterDesc(QNameTable.createQName("", "timeStamp"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false)
        };
        // Each pair of part options repeats the parameter's XML type: partName is the type's local
        // name and partQNameString is the same QName written in {namespace}local form. For
        // example, the first parameter uses the schema string type.
        params[0].setOption("partName", "string");
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "ArrayOf_tns1_nillable_KeywordValuePair");
        params[1].setOption("partQNameString", "{http://lasitemdetail.soa.atlas.ibm.com}ArrayOf_tns1_nillable_KeywordValuePair");
        params[2].setOption("partName", "LocaleDescriptor");
        params[2].setOption("partQNameString", "{http://lasitemdetail.soa.util.atlas.ibm.com}LocaleDescriptor");
        params[3].setOption("partName", "string");
        params[3].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        // The return descriptor uses mode 2 where the inputs use 1. It is named viewItemReturn in
        // the response, and its type is the LasItem schema type, which typeMappings maps to
        // LasItem.
        ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("", "viewItemReturn"), (byte) 2, QNameTable.createQName("http://lasitemdetail.soa.atlas.ibm.com", "LasItem"), com.ibm.atlas.soa.lasitemdetail.LasItem.class, true, false, false, false, true, false);
        returnDesc.setOption("partName", "LasItem");
        returnDesc.setOption("partQNameString", "{http://lasitemdetail.soa.atlas.ibm.com}LasItem");
        // The fault links the AtlasSOAException XML names to the Java exception class named by the
        // string. The same class appears in typeMappings under the exception namespace.
        FaultDesc[] faults = {
            new FaultDesc(QNameTable.createQName("http://lasitemdetail.webservices.exception.atlas.ibm.com", "AtlasSOAException"),
                          QNameTable.createQName("http://lasitemdetail.soa.atlas.ibm.com", "AtlasSOAException"),
                          "com.ibm.atlas.exception.webservices.lasitemdetail.AtlasSOAException",
                          QNameTable.createQName("http://lasitemdetail.webservices.exception.atlas.ibm.com", "AtlasSOAException"),
                          QNameTable.createQName("http://lasitemdetail.webservices.exception.atlas.ibm.com", "AtlasSOAException")
                         )
                         };
        // The operation takes the parameter, return and fault arrays built above. The options that
        // follow name the request and response messages (viewItemRequest, viewItemResponse) and
        // place the operation in the target namespace, service and port type.
        oper = new OperationDesc("viewItem", QNameTable.createQName("http://lasitemdetail.soa.atlas.ibm.com","viewItem"), params, returnDesc,faults,null);
        oper.setOption("inputMessageQName", QNameTable.createQName("http://lasitemdetail.soa.atlas.ibm.com", "viewItemRequest"));
        oper.setOption("ResponseLocalPart", "viewItemResponse");
        oper.setOption("outputName", "viewItemResponse");
        oper.setOption("ResponseNamespace", "http://lasitemdetail.soa.atlas.ibm.com");
        oper.setOption("targetNamespace", "http://lasitemdetail.soa.atlas.ibm.com");
        oper.setOption("buildNum", "cf110734.16");
        oper.setOption("ServiceQName", QNameTable.createQName("http://lasitemdetail.soa.atlas.ibm.com", "LasItemDetailService"));
        oper.setOption("outputMessageQName", QNameTable.createQName("http://lasitemdetail.soa.atlas.ibm.com", "viewItemResponse"));
        oper.setOption("inputName", "viewItemRequest");
        oper.setOption("usingAddressing", "false");
        oper.setOption("portTypeQName", QNameTable.createQName("http://lasitemdetail.soa.atlas.ibm.com", "LasItemDetail"));
        // In wrapped style the inputs travel as children of a wrapper element named after the
        // operation, not as separate message parts.
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    //OperationDesc : viewItemById
    private static OperationDesc _viewItemById1Op() {
        // Same layout as viewItem, but with three inputs: the item id as schema int mapped to the
        // primitive int, then the locale descriptor and the timestamp.
        OperationDesc oper = null;
        ParameterDesc[] params = {
            new ParameterDesc(QNameTable.createQName("", "itemID"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"), int.class, false, false, false, false, true, false), 
            new ParameterDesc(QNameTable.createQName("", "localeDescr"), (byte) 1, QNameTable.createQName("http://lasitemdetail.soa.util.atlas.ibm.com", "LocaleDescriptor"), com.ibm.atlas.util.soa.lasitemdetail.LocaleDescriptor.class, false, false, false, false, true, false), 
            new ParameterDesc(QNameTable.createQName("", "timeStamp"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false)
        };
        params[0].setOption("partName", "int");
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}int");
        params[1].setOption("partName", "LocaleDescriptor");
        params[1].setOption("partQNameString", "{http://lasitemdetail.soa.util.atlas.ibm.com}LocaleDescriptor");
        params[2].setOption("partName", "string");
        params[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        // The return element is viewItemByIdReturn, again of type LasItem.
        ParameterDesc returnDesc = new ParameterDesc(QNameTable.createQName("", "viewItemByIdReturn"), (byte) 2, QNameTable.createQName("http://lasitemdetail.soa.atlas.ibm.com", "LasItem"), com.ibm.atlas.soa.lasitemdetail.LasItem.class, true, false, false, false, true, false);
        returnDesc.setOption("partName", "LasItem");
        returnDesc.setOption("partQNameString", "{http://lasitemdetail.soa.atlas.ibm.com}LasItem");
        FaultDesc[] faults = {
            new FaultDesc(QNameTable.createQName("http://lasitemdetail.webservices.exception.atlas.ibm.com", "AtlasSOAException"),
                          QNameTable.createQName("http://lasitemdetail.soa.atlas.ibm.com", "AtlasSOAException"),
                          "com.ibm.atlas.exception.webservices.lasitemdetail.AtlasSOAException",
                          QNameTable.createQName("http://lasitemdetail.webservices.exception.atlas.ibm.com", "AtlasSOAException"),
                          QNameTable.createQName("http://lasitemdetail.webservices.exception.atlas.ibm.com", "AtlasSOAException")
                         )
                         };
        // The message names follow the same pattern, with the operation name as prefix:
        // viewItemByIdRequest and viewItemByIdResponse.
        oper = new OperationDesc("viewItemById", QNameTable.createQName("http://lasitemdetail.soa.atlas.ibm.com","viewItemById"), params, returnDesc,faults,null);
        oper.setOption("inputMessageQName", QNameTable.createQName("http://lasitemdetail.soa.atlas.ibm.com", "viewItemByIdRequest"));
        oper.setOption("ResponseLocalPart", "viewItemByIdResponse");
        oper.setOption("outputName", "viewItemByIdResponse");
        oper.setOption("ResponseNamespace", "http://lasitemdetail.soa.atlas.ibm.com");
        oper.setOption("targetNamespace", "http://lasitemdetail.soa.atlas.ibm.com");
        oper.setOption("buildNum", "cf110734.16");
        oper.setOption("ServiceQName", QNameTable.createQName("http://lasitemdetail.soa.atlas.ibm.com", "LasItemDetailService"));
        oper.setOption("outputMessageQName", QNameTable.createQName("http://lasitemdetail.soa.atlas.ibm.com", "viewItemByIdResponse"));
        oper.setOption("inputName", "viewItemByIdRequest");
        oper.setOption("usingAddressing", "false");
        oper.setOption("portTypeQName", QNameTable.createQName("http://lasitemdetail.soa.atlas.ibm.com", "LasItemDetail"));
        oper.setStyle(Style.WRAPPED);
        return oper;
    }



    /**
     * Maps port name to a map from operation name to a list of OperationDesc; only
     * initOperationDescriptions fills it.
     */
    private static Map operationDescriptions;

    static {
        // Both tables are filled here, before any instance method can run, so the getters never
        // see a null map.
        initOperationDescriptions();
        initTypeMappings();
    }

    /**
     * Maps each schema type the operations use to its Java class: the keyword/value array and its
     * element, the locale descriptor, LasItem and the fault type. It then wraps the map so callers
     * cannot change it.
     */
    private static void initTypeMappings() {
        typeMappings = new java.util.HashMap();
            typeMappings.put(QNameTable.createQName("http://lasitemdetail.soa.atlas.ibm.com", "LasItem"), com.ibm.atlas.soa.lasitemdetail.LasItem.class);
            typeMappings.put(QNameTable.createQName("http://lasitemdetail.soa.util.atlas.ibm.com", "LocaleDescriptor"), com.ibm.atlas.util.soa.lasitemdetail.LocaleDescriptor.class);
            typeMappings.put(QNameTable.createQName("http://lasitemdetail.soa.atlas.ibm.com", "ArrayOf_tns1_nillable_KeywordValuePair"), com.ibm.atlas.adminobjects.lasitemdetail.KeywordValuePair[].class);
            typeMappings.put(QNameTable.createQName("http://lasitemdetail.adminobjects.atlas.ibm.com", "KeywordValuePair"), com.ibm.atlas.adminobjects.lasitemdetail.KeywordValuePair.class);
            typeMappings.put(QNameTable.createQName("http://lasitemdetail.soa.atlas.ibm.com", "ArrayOf_xsd_nillable_string"), java.lang.String[].class);
            typeMappings.put(QNameTable.createQName("http://lasitemdetail.webservices.exception.atlas.ibm.com", "AtlasSOAException"), com.ibm.atlas.exception.webservices.lasitemdetail.AtlasSOAException.class);
        typeMappings = java.util.Collections.unmodifiableMap(typeMappings);
    }

    /**
     * This field has no initializer. Static initialization runs in textual order, so an
     * initializer here, even = null, would run after the static block above and overwrite the
     * filled map.
     */
    private static Map typeMappings;

    @Override
	public java.util.Map getTypeMappings() { return typeMappings; }

    @Override
	public java.lang.Class getJavaType(javax.xml.namespace.QName xmlName) {
        // Returns null for any QName other than the six mapped types.
        return (java.lang.Class) typeMappings.get(xmlName);
    }

    /**
     *@param portName - the endpoint name defined for the endpoint that is of interest.  The endpoint name might be read from WSDL or deployment descriptor.
     *@return - Map containing a collection of operation description objects.
     */
    @Override
	public java.util.Map getOperationDescriptions (String portName) {
        // The only port name present is "LasItemDetail", so any other name yields null.
        return (java.util.Map) operationDescriptions.get(portName);
    }

    /**
     *@param portName - the endpoint name defined for the endpoint that is of interest.  The endpoint name might be read from WSDL or deployment descriptor.
     *@param operationName - the name of interest.  The operation name might be read from WSDL or deployment descriptor.
     *@return - List containing a collection of operation description objects.
     */
    @Override
	public java.util.List getOperationDescriptions (String portName, String operationName) {
        // Returns null for an unknown port. For a known port with an unknown operation, the inner
        // map also yields null. For example, ("LasItemDetail", "viewItem") returns a one-element
        // list.
        java.util.Map map = (java.util.Map) operationDescriptions.get(portName);
        if (map != null) {
            return (java.util.List) map.get(operationName);
        }
        else return null;
    }

}
