/*
 * Client-side SOAP stub for two remote operations, viewItem and viewItemById, each of which
 * returns a LasItem. At class load, the static initializer builds one OperationDesc per operation.
 * The constructor then picks the service and engine, registers serializers for the bean and array
 * types the operations exchange, and opens a connection to the endpoint. Each public call takes a
 * per-operation template MessageContext from slot 0 or 1 of messageContexts, creating it on first
 * use, and sends a clone of it. The call then unwraps the first value of the response, and
 * rethrows an AtlasSOAException fault as that checked exception.
 */
package com.ibm.atlas.soa.lasitemdetail;

import com.ibm.atlas.exception.webservices.lasitemdetail.AtlasSOAException;
import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.NoEndPointException;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.client.Stub.Invoke;
import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.encoding.DeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.SerializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.ArraySerializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory;
import com.ibm.ws.webservices.engine.enumtype.Style;
import com.ibm.ws.webservices.engine.enumtype.Use;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.Service;
import javax.xml.rpc.encoding.TypeMapping;

public class LasItemDetailSoapBindingStub extends Stub implements LasItemDetail {
/**
 * A null service is replaced by a new engine client Service. The fields must be set in this order:
 * service, then engine, type mappings, endpoint and connection. That way, everything the invoke
 * helpers read is ready before any call.
 */
public LasItemDetailSoapBindingStub(URL endpointURL, Service service) throws WebServicesFault {
        if (service == null) {
            super.service = new com.ibm.ws.webservices.engine.client.Service();
        } else {
            super.service = service;
        }
        // Both casts require the service to be the engine's own client Service class; any other
        // javax.xml.rpc.Service implementation fails here with a ClassCastException.
        super.engine = ((com.ibm.ws.webservices.engine.client.Service) super.service).getEngine();
        initTypeMapping();
        // Each public call checks this endpoint first, so a stub built with a null URL fails with
        // NoEndPointException before any message is built.
        super.cachedEndpoint = endpointURL;
        super.connection = ((com.ibm.ws.webservices.engine.client.Service) super.service).getConnection(endpointURL);
        // There is one cached template context per operation, filled lazily: slot 0 for viewItem
        // and slot 1 for viewItemById. The array length must cover every operation index.
        super.messageContexts = new MessageContext[2];
    }

/**
 * Registers six Java type and XML type pairs on one type mapping. These are three beans, two
 * arrays and the fault exception. A pair is registered when at least one of its two factories was
 * created, so a type with neither factory is simply left out.
 */
private void initTypeMapping() {

        TypeMapping tm = super.getTypeMapping("");
        Class javaType = null;
        QName xmlType = null;
        QName compQName = null;
        QName compTypeQName = null;
        SerializerFactory sf = null;
        DeserializerFactory df = null;

        // LasItem is the return type of both operations, so it gets a bean serializer and
        // deserializer.
        javaType = com.ibm.atlas.soa.lasitemdetail.LasItem.class;
        xmlType = QNameTable.createQName("http://lasitemdetail.soa.atlas.ibm.com", "LasItem");
        sf = BaseSerializerFactory.createFactory(
                BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory(
                BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null) {
            tm.register(javaType, xmlType, sf, df);
        }

        javaType = com.ibm.atlas.util.soa.lasitemdetail.LocaleDescriptor.class;
        xmlType = QNameTable.createQName("http://lasitemdetail.soa.util.atlas.ibm.com", "LocaleDescriptor");
        sf = BaseSerializerFactory.createFactory(
                BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory(
                BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null) {
            tm.register(javaType, xmlType, sf, df);
        }

        // Array types also need the element name and element type of their items. Here the items
        // are unqualified KeywordValuePair elements typed in the adminobjects namespace. The same
        // types carry the keyPairs request argument and LasItem's keyPairs and optPairs arrays.
        javaType = com.ibm.atlas.adminobjects.lasitemdetail.KeywordValuePair[].class;
        xmlType = QNameTable.createQName("http://lasitemdetail.soa.atlas.ibm.com", "ArrayOf_tns1_nillable_KeywordValuePair");
        compQName = QNameTable.createQName("", "KeywordValuePair");
        compTypeQName = QNameTable
                .createQName("http://lasitemdetail.adminobjects.atlas.ibm.com", "KeywordValuePair");
        sf = BaseSerializerFactory.createFactory(
                ArraySerializerFactory.class, javaType, xmlType, compQName,
                compTypeQName);
        df = BaseDeserializerFactory.createFactory(
                ArrayDeserializerFactory.class, javaType, xmlType, compQName,
                compTypeQName);
        if (sf != null || df != null) {
            tm.register(javaType, xmlType, sf, df);
        }

        javaType = com.ibm.atlas.adminobjects.lasitemdetail.KeywordValuePair.class;
        xmlType = QNameTable.createQName("http://lasitemdetail.adminobjects.atlas.ibm.com", "KeywordValuePair");
        sf = BaseSerializerFactory.createFactory(
                BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory(
                BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null) {
            tm.register(javaType, xmlType, sf, df);
        }

        // String[] maps to an array of unqualified string elements typed xsd:string, the form used
        // for LasItem's groups.
        javaType = String[].class;
        xmlType = QNameTable.createQName("http://lasitemdetail.soa.atlas.ibm.com", "ArrayOf_xsd_nillable_string");
        compQName = QNameTable.createQName("", "string");
        compTypeQName = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
        sf = BaseSerializerFactory.createFactory(
                ArraySerializerFactory.class, javaType, xmlType, compQName,
                compTypeQName);
        df = BaseDeserializerFactory.createFactory(
                ArrayDeserializerFactory.class, javaType, xmlType, compQName,
                compTypeQName);
        if (sf != null || df != null) {
            tm.register(javaType, xmlType, sf, df);
        }

        // The exception is registered as a bean so that a fault detail can be turned back into an
        // AtlasSOAException object, which viewItem and viewItemById rethrow.
        javaType = AtlasSOAException.class;
        xmlType = QNameTable.createQName("http://lasitemdetail.webservices.exception.atlas.ibm.com", "AtlasSOAException");
        sf = BaseSerializerFactory.createFactory(
                BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory(
                BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null) {
            tm.register(javaType, xmlType, sf, df);
        }

    }

/**
 * Filled once by _staticInit at class load, then read by _getviewItemInvoke0 when it creates the
 * template context.
 */
private static OperationDesc _viewItemOperation0 = null;

    /**
     * Describes the viewItem wire contract. It has four arguments named className, keyPairs,
     * localeDescr and timeStamp, in that order. That order must match the Object[] that viewItem
     * passes to the invoke helper, or values would be bound to the wrong elements.
     */
    private static OperationDesc _getviewItemOperation0() {
        ParameterDesc[] _params0 = {
                new ParameterDesc(
                        QNameTable.createQName("", "className"),
                        (byte) 1, QNameTable
                                .createQName(
                                        "http://www.w3.org/2001/XMLSchema",
                                        "string"),
                        String.class, false, false, false, false, true,
                        false),
                new ParameterDesc(
                        QNameTable.createQName("", "keyPairs"),
                        (byte) 1, QNameTable
                                .createQName(
                                        "http://lasitemdetail.soa.atlas.ibm.com",
                                        "ArrayOf_tns1_nillable_KeywordValuePair"),
                        com.ibm.atlas.adminobjects.lasitemdetail.KeywordValuePair[].class,
                        false, false, false, false, true, false),
                new ParameterDesc(
                        QNameTable.createQName("", "localeDescr"),
                        (byte) 1, QNameTable
                                .createQName(
                                        "http://lasitemdetail.soa.util.atlas.ibm.com",
                                        "LocaleDescriptor"),
                        com.ibm.atlas.util.soa.lasitemdetail.LocaleDescriptor.class,
                        false, false, false, false, true, false),
                new ParameterDesc(
                        QNameTable.createQName("", "timeStamp"),
                        (byte) 1, QNameTable
                                .createQName(
                                        "http://www.w3.org/2001/XMLSchema",
                                        "string"),
                        String.class, false, false, false, false, true,
                        false) };
        // Each parameter also records its WSDL part name and part type as a {namespace}local
        // string, and these must agree with the XML type given in its constructor.
        _params0[0].setOption("partName", "string");
        _params0[0].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}string");
        _params0[1].setOption("partName", "ArrayOf_tns1_nillable_KeywordValuePair");
        _params0[1]
                .setOption(
                        "partQNameString",
                        "{http://lasitemdetail.soa.atlas.ibm.com}ArrayOf_tns1_nillable_KeywordValuePair");
        _params0[2].setOption("partName", "LocaleDescriptor");
        _params0[2]
                .setOption("partQNameString",
                        "{http://lasitemdetail.soa.util.atlas.ibm.com}LocaleDescriptor");
        _params0[3].setOption("partName", "string");
        _params0[3].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}string");
        // The result is read from the viewItemReturn element as a LasItem. Its constructor
        // arguments differ from the inputs' in the mode byte and the first flag.
        ParameterDesc _returnDesc0 = new ParameterDesc(
                QNameTable.createQName("", "viewItemReturn"),
                (byte) 2,
                QNameTable.createQName(
                        "http://lasitemdetail.soa.atlas.ibm.com",
                        "LasItem"),
                com.ibm.atlas.soa.lasitemdetail.LasItem.class, true,
                false, false, false, true, false);
        _returnDesc0.setOption("partName", "LasItem");
        _returnDesc0
                .setOption("partQNameString",
                        "{http://lasitemdetail.soa.atlas.ibm.com}LasItem");
        // Links the AtlasSOAException fault element to the exception class through its fully
        // qualified name as a string. Renaming or moving that class means updating this string
        // too.
        FaultDesc[] _faults0 = { new FaultDesc(
                QNameTable
                        .createQName(
                                "http://lasitemdetail.webservices.exception.atlas.ibm.com",
                                "AtlasSOAException"),
                QNameTable.createQName(
                        "http://lasitemdetail.soa.atlas.ibm.com",
                        "AtlasSOAException"),
                "com.ibm.atlas.exception.webservices.lasitemdetail.AtlasSOAException",
                QNameTable
                        .createQName(
                                "http://lasitemdetail.webservices.exception.atlas.ibm.com",
                                "AtlasSOAException"),
                QNameTable
                        .createQName(
                                "http://lasitemdetail.webservices.exception.atlas.ibm.com",
                                "AtlasSOAException")) };
        // Its name, qualified element name and SOAPAction-style name are all viewItem. The options
        // below give the request and response message names, namespaces, service and port type.
        _viewItemOperation0 = new OperationDesc("viewItem", QNameTable
                .createQName("http://lasitemdetail.soa.atlas.ibm.com",
                        "viewItem"), _params0, _returnDesc0, _faults0,
                "viewItem");
        _viewItemOperation0
                .setOption(
                        "inputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://lasitemdetail.soa.atlas.ibm.com",
                                        "viewItemRequest"));
        _viewItemOperation0.setOption("ResponseLocalPart", "viewItemResponse");
        _viewItemOperation0.setOption("outputName", "viewItemResponse");
        _viewItemOperation0
                .setOption("ResponseNamespace",
                        "http://lasitemdetail.soa.atlas.ibm.com");
        _viewItemOperation0.setOption("targetNamespace",
                "http://lasitemdetail.soa.atlas.ibm.com");
        _viewItemOperation0.setOption("buildNum", "cf110734.16");
        _viewItemOperation0
                .setOption(
                        "ServiceQName",
                        QNameTable
                                .createQName(
                                        "http://lasitemdetail.soa.atlas.ibm.com",
                                        "LasItemDetailService"));
        _viewItemOperation0
                .setOption(
                        "outputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://lasitemdetail.soa.atlas.ibm.com",
                                        "viewItemResponse"));
        _viewItemOperation0.setOption("inputName", "viewItemRequest");
        _viewItemOperation0.setOption("usingAddressing", "false");
        _viewItemOperation0
                .setOption(
                        "portTypeQName",
                        QNameTable
                                .createQName(
                                        "http://lasitemdetail.soa.atlas.ibm.com",
                                        "LasItemDetail"));
        // Literal use with wrapped style means the four arguments are sent as children of a single
        // viewItem element, and the result comes back inside viewItemResponse.
        _viewItemOperation0.setUse(Use.LITERAL);
        _viewItemOperation0.setStyle(Style.WRAPPED);
        // The method both stores the descriptor in the static field and returns it; _staticInit
        // then assigns the same object to the field again.
        return _viewItemOperation0;
    }

    /**
     * Slot in messageContexts holding the viewItem template context; it must differ from
     * _viewItemByIdIndex1.
     */
    private int _viewItemIndex0 = 0;

    /**
     * It is synchronized so that concurrent first calls build and cache only one template. On the
     * first call it configures a context for viewItem: the SOAPAction header, no type attributes,
     * no multi-refs, then the base-class priming. Every call, the first included, gets a clone, so
     * per-call message state never reaches the cached template.
     */
    private synchronized Stub.Invoke _getviewItemInvoke0(Object[] parameters)
            throws WebServicesFault {
        MessageContext mc = super.messageContexts[_viewItemIndex0];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_viewItemOperation0);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("viewItem");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_viewItemIndex0] = mc;
        }
        try {
            // Sending a clone keeps the cached template unchanged for later calls. A clone failure
            // is reported as a WebServicesFault, which viewItem passes on.
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }
        // The Invoke binds this stub, the shared connection, the cloned context and the argument
        // array for one request.
        return new Stub.Invoke(this, connection, mc, parameters);
    }

    /**
     * Sends the four arguments as one wrapped viewItem request and returns the LasItem from the
     * response. A server-side AtlasSOAException surfaces as that exception, and other faults
     * propagate as the WebServicesFault itself.
     */
    public com.ibm.atlas.soa.lasitemdetail.LasItem viewItem(
            java.lang.String className,
            com.ibm.atlas.adminobjects.lasitemdetail.KeywordValuePair[] keyPairs,
            com.ibm.atlas.util.soa.lasitemdetail.LocaleDescriptor localeDescr,
            java.lang.String timeStamp) throws RemoteException,
            AtlasSOAException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            // The argument array order must match the ParameterDesc order built in
            // _getviewItemOperation0.
            _resp = _getviewItemInvoke0(
                    new Object[] { className, keyPairs, localeDescr, timeStamp })
                    .invoke();
        } catch (WebServicesFault wsf) {
            // The engine attaches a deserialized fault exception as the user exception. Only an
            // AtlasSOAException is unwrapped and rethrown as is; every other fault is rethrown
            // unchanged.
            Exception e = wsf.getUserException();
            if (e != null && e instanceof AtlasSOAException) {
                throw (AtlasSOAException) e;
            }
            throw wsf;
        }
        try {
            // The result is the value of the first response part. If that value is not already a
            // LasItem, the cast throws. The catch then passes the same value to the base class
            // convert with LasItem as the target type.
            return (com.ibm.atlas.soa.lasitemdetail.LasItem) ((ParamValue) _resp
                    .get(0)).getValue();
        } catch (Exception _exception) {
            return (com.ibm.atlas.soa.lasitemdetail.LasItem) super.convert(
                    ((ParamValue) _resp.get(0)).getValue(),
                    com.ibm.atlas.soa.lasitemdetail.LasItem.class);
        }

    }

    /**
     * Filled once by _staticInit at class load, then read by _getviewItemByIdInvoke1 when it
     * creates the template context.
     */
    private static OperationDesc _viewItemByIdOperation1 = null;

    /**
     * Describes the viewItemById wire contract: an xsd:int itemID bound to the primitive int type,
     * then localeDescr and timeStamp. That order must match the array built in viewItemById. The
     * return and fault entries match those of viewItem.
     */
    private static OperationDesc _getviewItemByIdOperation1() {
        ParameterDesc[] _params1 = {
                new ParameterDesc(
                        QNameTable.createQName("", "itemID"), (byte) 1,
                        QNameTable
                                .createQName(
                                        "http://www.w3.org/2001/XMLSchema",
                                        "int"), Integer.TYPE, false,
                        false, false, false, true, false),
                new ParameterDesc(
                        QNameTable.createQName("", "localeDescr"),
                        (byte) 1, QNameTable
                                .createQName(
                                        "http://lasitemdetail.soa.util.atlas.ibm.com",
                                        "LocaleDescriptor"),
                        com.ibm.atlas.util.soa.lasitemdetail.LocaleDescriptor.class,
                        false, false, false, false, true, false),
                new ParameterDesc(
                        QNameTable.createQName("", "timeStamp"),
                        (byte) 1, QNameTable
                                .createQName(
                                        "http://www.w3.org/2001/XMLSchema",
                                        "string"),
                        String.class, false, false, false, false, true,
                        false) };
        _params1[0].setOption("partName", "int");
        _params1[0].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}int");
        _params1[1].setOption("partName", "LocaleDescriptor");
        _params1[1]
                .setOption("partQNameString",
                        "{http://lasitemdetail.soa.util.atlas.ibm.com}LocaleDescriptor");
        _params1[2].setOption("partName", "string");
        _params1[2].setOption("partQNameString",
                "{http://www.w3.org/2001/XMLSchema}string");
        // Unlike viewItem, the result element here is named viewItemByIdReturn, but it has the
        // same LasItem type and part options.
        ParameterDesc _returnDesc1 = new ParameterDesc(
                QNameTable.createQName("", "viewItemByIdReturn"),
                (byte) 2,
                QNameTable.createQName(
                        "http://lasitemdetail.soa.atlas.ibm.com",
                        "LasItem"),
                com.ibm.atlas.soa.lasitemdetail.LasItem.class, true,
                false, false, false, true, false);
        _returnDesc1.setOption("partName", "LasItem");
        _returnDesc1
                .setOption("partQNameString",
                        "{http://lasitemdetail.soa.atlas.ibm.com}LasItem");
        FaultDesc[] _faults1 = { new FaultDesc(
                QNameTable
                        .createQName(
                                "http://lasitemdetail.webservices.exception.atlas.ibm.com",
                                "AtlasSOAException"),
                QNameTable.createQName(
                        "http://lasitemdetail.soa.atlas.ibm.com",
                        "AtlasSOAException"),
                "com.ibm.atlas.exception.webservices.lasitemdetail.AtlasSOAException",
                QNameTable
                        .createQName(
                                "http://lasitemdetail.webservices.exception.atlas.ibm.com",
                                "AtlasSOAException"),
                QNameTable
                        .createQName(
                                "http://lasitemdetail.webservices.exception.atlas.ibm.com",
                                "AtlasSOAException")) };
        // Same wrapped literal shape as viewItem, with request and response messages named
        // viewItemByIdRequest and viewItemByIdResponse.
        _viewItemByIdOperation1 = new OperationDesc("viewItemById",
                QNameTable.createQName(
                        "http://lasitemdetail.soa.atlas.ibm.com",
                        "viewItemById"), _params1, _returnDesc1, _faults1,
                "viewItemById");
        _viewItemByIdOperation1
                .setOption(
                        "inputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://lasitemdetail.soa.atlas.ibm.com",
                                        "viewItemByIdRequest"));
        _viewItemByIdOperation1.setOption("ResponseLocalPart",
                "viewItemByIdResponse");
        _viewItemByIdOperation1.setOption("outputName", "viewItemByIdResponse");
        _viewItemByIdOperation1
                .setOption("ResponseNamespace",
                        "http://lasitemdetail.soa.atlas.ibm.com");
        _viewItemByIdOperation1.setOption("targetNamespace",
                "http://lasitemdetail.soa.atlas.ibm.com");
        _viewItemByIdOperation1.setOption("buildNum", "cf110734.16");
        _viewItemByIdOperation1
                .setOption(
                        "ServiceQName",
                        QNameTable
                                .createQName(
                                        "http://lasitemdetail.soa.atlas.ibm.com",
                                        "LasItemDetailService"));
        _viewItemByIdOperation1
                .setOption(
                        "outputMessageQName",
                        QNameTable
                                .createQName(
                                        "http://lasitemdetail.soa.atlas.ibm.com",
                                        "viewItemByIdResponse"));
        _viewItemByIdOperation1.setOption("inputName", "viewItemByIdRequest");
        _viewItemByIdOperation1.setOption("usingAddressing", "false");
        _viewItemByIdOperation1
                .setOption(
                        "portTypeQName",
                        QNameTable
                                .createQName(
                                        "http://lasitemdetail.soa.atlas.ibm.com",
                                        "LasItemDetail"));
        _viewItemByIdOperation1.setUse(Use.LITERAL);
        _viewItemByIdOperation1.setStyle(Style.WRAPPED);
        return _viewItemByIdOperation1;
    }

    /**
     * Slot in messageContexts holding the viewItemById template context, so it must stay below the
     * array length of 2 set in the constructor.
     */
    private int _viewItemByIdIndex1 = 1;

    /**
     * Same lazy template and clone sequence as _getviewItemInvoke0, but for viewItemById: it sets
     * its own SOAPAction, uses its own descriptor and caches into slot 1.
     */
    private synchronized Stub.Invoke _getviewItemByIdInvoke1(Object[] parameters)
            throws WebServicesFault {
        MessageContext mc = super.messageContexts[_viewItemByIdIndex1];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_viewItemByIdOperation1);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("viewItemById");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_viewItemByIdIndex1] = mc;
        }
        try {
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }
        return new Stub.Invoke(this, connection, mc, parameters);
    }

    /**
     * Same flow as viewItem, for lookup by numeric id; it also returns a LasItem and unwraps
     * AtlasSOAException faults the same way.
     */
    public com.ibm.atlas.soa.lasitemdetail.LasItem viewItemById(int itemID,
            com.ibm.atlas.util.soa.lasitemdetail.LocaleDescriptor localeDescr,
            java.lang.String timeStamp) throws RemoteException,
            AtlasSOAException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            // The primitive itemID is boxed because the argument array holds objects. For example,
            // 42 becomes Integer 42 and is serialized as the xsd:int element itemID.
            _resp = _getviewItemByIdInvoke1(
                    new Object[] { new Integer(itemID), localeDescr, timeStamp })
                    .invoke();
        } catch (WebServicesFault wsf) {
            Exception e = wsf.getUserException();
            if (e != null && e instanceof AtlasSOAException) {
                throw (AtlasSOAException) e;
            }
            throw wsf;
        }
        try {
            // The first response value is cast directly, with the base class convert as a fallback
            // when the cast throws, as in viewItem.
            return (com.ibm.atlas.soa.lasitemdetail.LasItem) ((ParamValue) _resp
                    .get(0)).getValue();
        } catch (Exception _exception) {
            return (com.ibm.atlas.soa.lasitemdetail.LasItem) super.convert(
                    ((ParamValue) _resp.get(0)).getValue(),
                    com.ibm.atlas.soa.lasitemdetail.LasItem.class);
        }

    }

    static {
        // Runs once when the class loads, so both static descriptors exist before any constructor
        // or invoke helper reads them.
        _staticInit();
    }

    /**
     * The two descriptors are independent, so their build order does not matter. Each builder also
     * assigns its field itself.
     */
    private static void _staticInit() {
        _viewItemByIdOperation1 = _getviewItemByIdOperation1();
        _viewItemOperation0 = _getviewItemOperation0();
    }

}
