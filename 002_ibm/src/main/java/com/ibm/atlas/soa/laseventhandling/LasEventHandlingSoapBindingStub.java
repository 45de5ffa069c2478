/*
 * Client proxy for the LasEventHandling SOAP service. Each interface method packs its arguments
 * into an Object array and sends them through the web services engine as a wrapped, literal
 * request. The result is either nothing, a KeywordValuePair array, or a rethrown service fault.
 * Fourteen operation descriptors are built once by the static initializer and shared by every stub
 * instance; each one fixes parameter names and XML types, the return part and any declared fault.
 * Per instance, the constructor binds engine, connection and endpoint, registers mappings for the
 * four transported types and sizes a fourteen-slot context cache. On each call a synchronized
 * helper lazily builds the operation's template context in its fixed slot, then hands a clone to a
 * Stub.Invoke that carries the arguments over the shared connection.
 */
package com.ibm.atlas.soa.laseventhandling;

import com.ibm.atlas.adminobjects.laseventhandling.KeywordValuePair;
import com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException;
import com.ibm.atlas.util.soa.laseventhandling.LocaleDescriptor;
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

/**
 * Implements LasEventHandling entirely through the engine's Stub base: this class fills the
 * inherited service, engine, connection, cachedEndpoint and messageContexts fields in its
 * constructor and reads them on every call.
 */
public class LasEventHandlingSoapBindingStub extends Stub implements LasEventHandling {
    /**
     * Wires one stub to one endpoint. A null service is replaced by a fresh engine Service, so
     * callers may pass null. A non-null service must be the engine's own Service class, because
     * the following lines cast it and would otherwise fail with ClassCastException. The URL is not
     * checked here; if construction completes with a null URL, every operation method later throws
     * NoEndPointException.
     */
    public LasEventHandlingSoapBindingStub(URL endpointURL, Service service) throws WebServicesFault {
        if (service == null)
            super.service = new com.ibm.ws.webservices.engine.client.Service();
        else
            super.service = service;
        // The engine is read from the service first, because every cached MessageContext is later
        // constructed with super.engine.
        super.engine = ((com.ibm.ws.webservices.engine.client.Service) super.service).getEngine();
        // Type mappings are registered once per stub and before any request exists, so the array,
        // bean and fault factories are in place when the first call is marshalled.
        initTypeMapping();
        // This is the value each public operation tests before doing any work; it is the only
        // endpoint check in the class.
        super.cachedEndpoint = endpointURL;
        // One connection per stub, obtained for this URL and shared by every Stub.Invoke that the
        // helper methods create.
        super.connection = ((com.ibm.ws.webservices.engine.client.Service) super.service).getConnection(endpointURL);
        // One slot per operation, indexed 0 through 13 by the index fields further down; every
        // index must stay below this length, so a new operation needs both a new index and a
        // larger array. Slots start null and are filled on first use.
        super.messageContexts = new MessageContext[14];
    }

    /**
     * Registers four Java-to-XML type pairs in the stub's type mapping: the KeywordValuePair array
     * as an array type, and LocaleDescriptor, KeywordValuePair and AtlasSOAException as beans. The
     * same local variables are reused for each pair. The bean entries use the two-argument
     * createFactory form, so the component names left over from the array entry have no effect on
     * them.
     */
    private void initTypeMapping() {
        // All four registrations that follow go into this one mapping object.
        TypeMapping tm = super.getTypeMapping("");
        Class javaType = null;
        QName xmlType = null;
        QName compQName = null;
        QName compTypeQName = null;
        SerializerFactory sf = null;
        DeserializerFactory df = null;
        // Array entry: a KeywordValuePair[] is written as the service's array type, whose items
        // are elements named KeywordValuePair typed as the bean type registered a few steps later.
        javaType = KeywordValuePair[].class;
        xmlType = QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com","ArrayOf_tns1_nillable_KeywordValuePair");
        // The item element name is unqualified, while the item type carries the admin-objects
        // namespace; both are handed to the array factories so each entry can be written and read
        // by name and type.
        compQName = QNameTable.createQName("","KeywordValuePair");
        compTypeQName = QNameTable.createQName("http://laseventhandling.adminobjects.atlas.ibm.com","KeywordValuePair");
        // Serializer and deserializer are built from the same four values, so the array is written
        // and read with identical element and type names.
        sf = BaseSerializerFactory.createFactory(ArraySerializerFactory.class, javaType,xmlType,compQName,compTypeQName);
        df = BaseDeserializerFactory.createFactory(ArrayDeserializerFactory.class, javaType,xmlType,compQName,compTypeQName);
        // Registration is skipped only when both factories are null; if just one is non-null, it
        // is still registered together with the null partner.
        if (sf != null || df != null)
            tm.register(javaType,xmlType,sf,df);
        // LocaleDescriptor travels as a bean in the util namespace; eleven of the fourteen
        // operations send one, all except the three that take only xmlCbe.
        javaType = LocaleDescriptor.class;
        xmlType = QNameTable.createQName("http://laseventhandling.soa.util.atlas.ibm.com","LocaleDescriptor");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType,xmlType);
        df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType,xmlType);
        if (sf != null || df != null)
            tm.register(javaType,xmlType,sf,df);
        // Bean mapping for a single KeywordValuePair; the array entry names this same XML type for
        // its items.
        javaType = KeywordValuePair.class;
        xmlType = QNameTable.createQName("http://laseventhandling.adminobjects.atlas.ibm.com","KeywordValuePair");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType,xmlType);
        df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType,xmlType);
        if (sf != null || df != null)
            tm.register(javaType,xmlType,sf,df);
        // AtlasSOAException is mapped as a bean so that a fault detail of that type can be read
        // back into the Java exception which the operation methods rethrow.
        javaType = AtlasSOAException.class;
        xmlType = QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com","AtlasSOAException");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType,xmlType);
        df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType,xmlType);
        if (sf != null || df != null)
            tm.register(javaType,xmlType,sf,df);
    }

    /**
     * Shared acknowledgeEvent descriptor, set by _staticInit when the class is initialized and
     * read when slot 0's template context is first built.
     */
    private static OperationDesc _acknowledgeEventOperation0 = null;

    /**
     * Builds the acknowledgeEvent descriptor: inputs globalId, user and localeDescr, a void return
     * and the AtlasSOAException fault. It also stores the result in the static field itself, so
     * the assignment made by _staticInit writes back the same object.
     */
    private static OperationDesc _getacknowledgeEventOperation0() {
        // Entry order fixes the order of values in the Object array that acknowledgeEvent passes:
        // 0 is globalId, 1 is user, 2 is localeDescr. Each entry gives an unqualified element
        // name, mode 1 as used for every request parameter in this class, the XML type and the
        // Java class.
        ParameterDesc[] _params0 = {
                new ParameterDesc(QNameTable.createQName("", "globalId"),(byte)1,
                                  QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"),
                                  String.class, false, false, false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "user"),(byte)1,
                                  QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"),
                                  String.class, false, false, false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "localeDescr"),(byte)1,
                                  QNameTable.createQName("http://laseventhandling.soa.util.atlas.ibm.com",
                                                         "LocaleDescriptor"),
                                  LocaleDescriptor.class, false, false, false, false, true, false)
            };
        // partName and partQNameString record each part's XML type, first as a local name and then
        // in curly-brace namespace form; both string parameters carry the XML Schema string type,
        // so entries 0 and 1 get identical options.
        _params0[0].setOption("partName","string");
        _params0[0].setOption("partQNameString",
                              "{http://www.w3.org/2001/XMLSchema}string");
        _params0[1].setOption("partName","string");
        _params0[1].setOption("partQNameString",
                              "{http://www.w3.org/2001/XMLSchema}string");
        // The locale part is named after its bean type LocaleDescriptor, not after the parameter
        // name localeDescr.
        _params0[2].setOption("partName","LocaleDescriptor");
        _params0[2].setOption("partQNameString",
                              "{http://laseventhandling.soa.util.atlas.ibm.com}LocaleDescriptor");
        // A void return is described by a null element name, mode 2, a Void XML type and
        // void.class; there is no return element to read, and acknowledgeEvent discards the invoke
        // result.
        ParameterDesc _returnDesc0 =
            new ParameterDesc(null,(byte)2,
                              QNameTable.createQName("http://websphere.ibm.com/webservices/",
                                                     "Void"),void.class, true, false, false, false, true, true);
        // The single fault entry links the AtlasSOAException fault and detail names to the
        // exception's fully qualified class name; the public method relies on this when it looks
        // for an AtlasSOAException in getUserException.
        FaultDesc[] _faults0 = {
                new FaultDesc(QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com",
                                                     "AtlasSOAException"),
                              QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                     "AtlasSOAException"),
                              "com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException",
                              QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com",
                                                     "AtlasSOAException"),
                              QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com",
                                                     "AtlasSOAException"))
            };
        // Java name, wrapper element local name and the trailing string argument are all
        // acknowledgeEvent, the same string the helper later uses as SOAPAction URI.
        _acknowledgeEventOperation0 = new OperationDesc("acknowledgeEvent",
                                                        QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                               "acknowledgeEvent"),
                                                        _params0, _returnDesc0, _faults0, "acknowledgeEvent");
        // Request and response message names follow the operation name with Request and Response
        // suffixes, both in the service namespace.
        _acknowledgeEventOperation0.setOption("inputMessageQName",
                                              QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                     "acknowledgeEventRequest"));
        // ResponseLocalPart and ResponseNamespace give the response wrapper element the engine
        // reads back, acknowledgeEventResponse in the service namespace.
        _acknowledgeEventOperation0.setOption("ResponseLocalPart",
                                              "acknowledgeEventResponse");
        _acknowledgeEventOperation0.setOption("outputName",
                                              "acknowledgeEventResponse");
        _acknowledgeEventOperation0.setOption("ResponseNamespace",
                                              "http://laseventhandling.soa.atlas.ibm.com");
        _acknowledgeEventOperation0.setOption("targetNamespace",
                                              "http://laseventhandling.soa.atlas.ibm.com");
        // buildNum receives the same fixed string on all fourteen descriptors.
        _acknowledgeEventOperation0.setOption("buildNum",
                                              "cf110734.16");
        // ServiceQName and portTypeQName tie the operation to LasEventHandlingService and the
        // LasEventHandling port type; every descriptor in this class uses these two names.
        _acknowledgeEventOperation0.setOption("ServiceQName",
                                              QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                     "LasEventHandlingService"));
        _acknowledgeEventOperation0.setOption("outputMessageQName",
                                              QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                     "acknowledgeEventResponse"));
        _acknowledgeEventOperation0.setOption("inputName",
                                              "acknowledgeEventRequest");
        // WS-Addressing is switched off here, as on every other descriptor in this class.
        _acknowledgeEventOperation0.setOption("usingAddressing",
                                              "false");
        _acknowledgeEventOperation0.setOption("portTypeQName",
                                              QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                     "LasEventHandling"));
        // Literal use with wrapped style: the three parameters become child elements of one
        // request wrapper rather than separately typed message parts. Every descriptor in this
        // class uses this pair.
        _acknowledgeEventOperation0.setUse(Use.LITERAL);
        _acknowledgeEventOperation0.setStyle(Style.WRAPPED);
        return _acknowledgeEventOperation0;
    }

    /**
     * Slot of acknowledgeEvent in messageContexts; it must differ from the other thirteen index
     * fields and stay below the array length of 14.
     */
    private int _acknowledgeEventIndex0 = 0;

    /**
     * Returns a ready Stub.Invoke for one acknowledgeEvent call. The first call on a stub builds
     * and caches a template context in slot 0. Every call, the first included, then works on a
     * clone, so changes made during one exchange never reach the template. The method is
     * synchronized on the stub, which stops two threads from both building slot 0, but the network
     * exchange happens later in the caller, outside the lock.
     */
    private synchronized Stub.Invoke _getacknowledgeEventInvoke0(Object[] parameters)
            throws WebServicesFault {
        // A null slot means no acknowledgeEvent call has yet been prepared on this stub.
        MessageContext mc = super.messageContexts[_acknowledgeEventIndex0];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            // Binding the shared static descriptor depends on _staticInit having run, which class
            // initialization guarantees before any constructor executes.
            mc.setOperation(_acknowledgeEventOperation0);
            // The SOAPAction header is enabled and carries the operation name.
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("acknowledgeEvent");
            mc.setEncodingStyle("");
            // Type attributes and multi-reference serialization are both turned off for this
            // operation's messages, the same two settings every helper applies.
            mc.setProperty("send_type_attr",Boolean.FALSE);
            mc.setProperty("sendMultiRefs",Boolean.FALSE);
            // Priming runs once, before the template is stored, so clones taken on later calls
            // inherit whatever the Stub base applied to it.
            super.primeMessageContext(mc);
            // Storing the template makes the null test fail on every later call, so setup runs
            // once per stub for this operation.
            super.messageContexts[_acknowledgeEventIndex0] = mc;
        }
        try {
            // Each call gets its own copy of the context; if cloning is unsupported, the
            // CloneNotSupportedException is wrapped into a WebServicesFault and thrown to the
            // caller.
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }
        // The Invoke binds this stub, the shared connection, the per-call context and the argument
        // array; the request is sent when the public method calls invoke().
        return (new Stub.Invoke(this,connection,mc,parameters));
    }

    /**
     * Sends globalId, user and localeDescr as one acknowledgeEvent request and returns once the
     * exchange completes. The arguments are not checked here, so null values reach the serializers
     * unchanged.
     */
    @Override
    public void acknowledgeEvent(String globalId,
                                 String user,
                                 LocaleDescriptor localeDescr) throws RemoteException, AtlasSOAException {
        // Without an endpoint nothing is prepared: NoEndPointException is thrown before any
        // context is created or cloned.
        if (super.cachedEndpoint == null)
            throw (new NoEndPointException());
        try {
            // The array order must match the descriptor entries: globalId, user, localeDescr.
            Stub.Invoke _invoke = _getacknowledgeEventInvoke0(new Object[] { globalId,
                        user,
                        localeDescr });
            // The response vector is not used because the descriptor declares a void return.
            _invoke.invoke();
            return;
        } catch (WebServicesFault wsf) {
            // A fault whose user exception is an AtlasSOAException is unwrapped and rethrown as
            // that checked type. Any other fault, including one with no user exception, leaves as
            // the original WebServicesFault.
            Exception e = wsf.getUserException();
            if (e != null && e instanceof AtlasSOAException)
                throw ((AtlasSOAException) e);
            throw wsf;
        }
    }

    /**
     * Shared getEventXMLForFilter descriptor; this is one of the two operations in the class that
     * return data rather than void.
     */
    private static OperationDesc _getEventXMLForFilterOperation1 = null;

    /**
     * Builds getEventXMLForFilter: kwPairs and localeDescr go in, a KeywordValuePair array comes
     * back, and AtlasSOAException is the declared fault.
     */
    private static OperationDesc _getgetEventXMLForFilterOperation1() {
        // kwPairs uses the array XML type registered in initTypeMapping, so the stub's array
        // factories write it; localeDescr uses the LocaleDescriptor bean type. Entry 0 receives
        // kwPairs and entry 1 localeDescr from the caller's Object array.
        ParameterDesc[] _params1 = {
                new ParameterDesc(QNameTable.createQName("", "kwPairs"),(byte)1,
                                  QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                         "ArrayOf_tns1_nillable_KeywordValuePair"),
                                  KeywordValuePair[].class, false, false, false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "localeDescr"),(byte)1,
                                  QNameTable.createQName("http://laseventhandling.soa.util.atlas.ibm.com",
                                                         "LocaleDescriptor"),
                                  LocaleDescriptor.class, false, false, false, false, true, false)
            };
        // For the array part, partName is the array type's local name and partQNameString repeats
        // it with the service namespace in braces.
        _params1[0].setOption("partName","ArrayOf_tns1_nillable_KeywordValuePair");
        _params1[0].setOption("partQNameString",
                              "{http://laseventhandling.soa.atlas.ibm.com}ArrayOf_tns1_nillable_KeywordValuePair");
        _params1[1].setOption("partName","LocaleDescriptor");
        _params1[1].setOption("partQNameString",
                              "{http://laseventhandling.soa.util.atlas.ibm.com}LocaleDescriptor");
        // Unlike the void operations, the return has a real element name,
        // getEventXMLForFilterReturn, mode 2 and the same array XML type as the input, so the
        // response is read with the same array mapping that wrote kwPairs.
        ParameterDesc _returnDesc1 =
            new ParameterDesc(QNameTable.createQName("", "getEventXMLForFilterReturn"),(byte)2,
                              QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                     "ArrayOf_tns1_nillable_KeywordValuePair"),
                              KeywordValuePair[].class, true, false, false, false, true, false);
        // The return part gets the same partName and partQNameString pair as the kwPairs input,
        // since both carry the array type.
        _returnDesc1.setOption("partName","ArrayOf_tns1_nillable_KeywordValuePair");
        _returnDesc1.setOption("partQNameString",
                               "{http://laseventhandling.soa.atlas.ibm.com}ArrayOf_tns1_nillable_KeywordValuePair");
        // Same AtlasSOAException fault entry as the other faulting operations; it is what lets
        // getUserException yield an AtlasSOAException for this call.
        FaultDesc[] _faults1 = {
                new FaultDesc(QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com",
                                                     "AtlasSOAException"),
                              QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                     "AtlasSOAException"),
                              "com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException",
                              QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com",
                                                     "AtlasSOAException"),
                              QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com",
                                                     "AtlasSOAException"))
            };
        // The descriptor's name, element local name and trailing string are all
        // getEventXMLForFilter, matching the SOAPAction URI set by its helper.
        _getEventXMLForFilterOperation1 = new OperationDesc("getEventXMLForFilter",
                                                            QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                                   "getEventXMLForFilter"),
                                                            _params1, _returnDesc1, _faults1, "getEventXMLForFilter");
        // Input message getEventXMLForFilterRequest and output message
        // getEventXMLForFilterResponse follow the naming rule shared by all operations here.
        _getEventXMLForFilterOperation1.setOption("inputMessageQName",
                                                  QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                         "getEventXMLForFilterRequest"));
        // The engine expects the response wrapper getEventXMLForFilterResponse; the return element
        // is read from inside it.
        _getEventXMLForFilterOperation1.setOption("ResponseLocalPart",
                                                  "getEventXMLForFilterResponse");
        _getEventXMLForFilterOperation1.setOption("outputName",
                                                  "getEventXMLForFilterResponse");
        _getEventXMLForFilterOperation1.setOption("ResponseNamespace",
                                                  "http://laseventhandling.soa.atlas.ibm.com");
        _getEventXMLForFilterOperation1.setOption("targetNamespace",
                                                  "http://laseventhandling.soa.atlas.ibm.com");
        _getEventXMLForFilterOperation1.setOption("buildNum",
                                                  "cf110734.16");
        _getEventXMLForFilterOperation1.setOption("ServiceQName",
                                                  QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                         "LasEventHandlingService"));
        _getEventXMLForFilterOperation1.setOption("outputMessageQName",
                                                  QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                         "getEventXMLForFilterResponse"));
        _getEventXMLForFilterOperation1.setOption("inputName",
                                                  "getEventXMLForFilterRequest");
        _getEventXMLForFilterOperation1.setOption("usingAddressing",
                                                  "false");
        _getEventXMLForFilterOperation1.setOption("portTypeQName",
                                                  QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                         "LasEventHandling"));
        // Wrapped literal, so kwPairs and localeDescr appear as children of one
        // getEventXMLForFilter element.
        _getEventXMLForFilterOperation1.setUse(Use.LITERAL);
        _getEventXMLForFilterOperation1.setStyle(Style.WRAPPED);
        return _getEventXMLForFilterOperation1;
    }

    /**
     * Slot 1 of messageContexts holds the getEventXMLForFilter template.
     */
    private int _getEventXMLForFilterIndex1 = 1;

    /**
     * Same lazy-template-then-clone pattern as the other helpers, applied to slot 1 and the
     * getEventXMLForFilter descriptor. Because it shares the stub's monitor with the other
     * thirteen helpers, preparing this call briefly waits if another thread is preparing any other
     * operation on the same stub.
     */
    private synchronized Stub.Invoke _getgetEventXMLForFilterInvoke1(Object[] parameters)
            throws WebServicesFault {
        MessageContext mc = super.messageContexts[_getEventXMLForFilterIndex1];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            // The template points at the return-bearing descriptor, which is how invoke knows to
            // decode getEventXMLForFilterReturn into the response vector.
            mc.setOperation(_getEventXMLForFilterOperation1);
            mc.setUseSOAPAction(true);
            // SOAPAction carries the operation name getEventXMLForFilter.
            mc.setSOAPActionURI("getEventXMLForFilter");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr",Boolean.FALSE);
            mc.setProperty("sendMultiRefs",Boolean.FALSE);
            // The template is primed once and then cached in slot 1, so later getEventXMLForFilter
            // calls skip this block.
            super.primeMessageContext(mc);
            super.messageContexts[_getEventXMLForFilterIndex1] = mc;
        }
        try {
            // Cloning keeps response data written during this exchange out of the cached slot 1
            // template.
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }
        // Arguments are bound in descriptor order, kwPairs first and localeDescr second.
        return (new Stub.Invoke(this,connection,mc,parameters));
    }

    /**
     * Sends kwPairs and localeDescr and returns the KeywordValuePair array the service answers
     * with. Faults are turned into AtlasSOAException where possible, otherwise rethrown as
     * WebServicesFault.
     */
    @Override
    public KeywordValuePair[] getEventXMLForFilter(KeywordValuePair[] kwPairs,
                                                   LocaleDescriptor localeDescr) throws RemoteException,
                                                                                        AtlasSOAException {
        // Endpoint check first, so a stub without an endpoint never touches slot 1.
        if (super.cachedEndpoint == null)
            throw (new NoEndPointException());
        // _resp is assigned only when invoke returns normally; both fault paths leave by throwing,
        // so the decoding step runs only with a vector returned by invoke.
        Vector _resp = null;
        try {
            Stub.Invoke _invoke = _getgetEventXMLForFilterInvoke1(new Object[] { kwPairs,
                        localeDescr });
            // The first element of the returned vector is the ParamValue holding
            // getEventXMLForFilterReturn.
            _resp = _invoke.invoke();
        } catch (WebServicesFault wsf) {
            // An AtlasSOAException carried by the fault is rethrown as itself; any other fault
            // propagates unchanged.
            Exception e = wsf.getUserException();
            if (e != null && e instanceof AtlasSOAException)
                throw ((AtlasSOAException) e);
            throw wsf;
        }
        // A direct cast succeeds when the deserializer already produced a KeywordValuePair[]; a
        // null value also passes the cast and is returned as null.
        try {
            return (KeywordValuePair[]) ((ParamValue) _resp.get(0)).getValue();
        } catch (Exception _exception) {
            // If the cast throws, for example because the value arrived as a different array or
            // collection type, the same value is handed to the Stub base's convert with
            // KeywordValuePair[] as the target class and the converted result is returned.
            return (KeywordValuePair[]) super.convert(((ParamValue) _resp.get(0)).getValue(),
                                                      KeywordValuePair[].class);
        }
    }

    /**
     * Shared deleteEventForFilter descriptor, built at class initialization.
     */
    private static OperationDesc _deleteEventForFilterOperation2 = null;

    /**
     * Builds deleteEventForFilter: the same two inputs as getEventXMLForFilter, kwPairs and
     * localeDescr, but with a void return and AtlasSOAException as its fault.
     */
    private static OperationDesc _getdeleteEventForFilterOperation2() {
        // Entry 0 takes the kwPairs array in the service's array type, entry 1 the
        // LocaleDescriptor bean; the caller's Object array follows this order.
        ParameterDesc[] _params2 = {
                new ParameterDesc(QNameTable.createQName("", "kwPairs"),(byte)1,
                                  QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                         "ArrayOf_tns1_nillable_KeywordValuePair"),
                                  KeywordValuePair[].class, false, false, false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "localeDescr"),(byte)1,
                                  QNameTable.createQName("http://laseventhandling.soa.util.atlas.ibm.com",
                                                         "LocaleDescriptor"),
                                  LocaleDescriptor.class, false, false, false, false, true, false)
            };
        // Part options name each input by its XML type: the array type for kwPairs and
        // LocaleDescriptor for localeDescr.
        _params2[0].setOption("partName","ArrayOf_tns1_nillable_KeywordValuePair");
        _params2[0].setOption("partQNameString",
                              "{http://laseventhandling.soa.atlas.ibm.com}ArrayOf_tns1_nillable_KeywordValuePair");
        _params2[1].setOption("partName","LocaleDescriptor");
        _params2[1].setOption("partQNameString",
                              "{http://laseventhandling.soa.util.atlas.ibm.com}LocaleDescriptor");
        // A void return: null element name, Void XML type and void.class, so deleteEventForFilter
        // yields no value.
        ParameterDesc _returnDesc2 =
            new ParameterDesc(null,(byte)2,
                              QNameTable.createQName("http://websphere.ibm.com/webservices/",
                                                     "Void"),void.class, true, false, false, false, true, true);
        // Declaring AtlasSOAException here is what allows the public method to recover that
        // exception from a fault.
        FaultDesc[] _faults2 = {
                new FaultDesc(QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com",
                                                     "AtlasSOAException"),
                              QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                     "AtlasSOAException"),
                              "com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException",
                              QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com",
                                                     "AtlasSOAException"),
                              QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com",
                                                     "AtlasSOAException"))
            };
        // Operation name, wrapper element and trailing string are all deleteEventForFilter.
        _deleteEventForFilterOperation2 = new OperationDesc("deleteEventForFilter",
                                                            QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                                   "deleteEventForFilter"),
                                                            _params2, _returnDesc2, _faults2, "deleteEventForFilter");
        // Request and response messages are deleteEventForFilterRequest and
        // deleteEventForFilterResponse.
        _deleteEventForFilterOperation2.setOption("inputMessageQName",
                                                  QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                         "deleteEventForFilterRequest"));
        _deleteEventForFilterOperation2.setOption("ResponseLocalPart",
                                                  "deleteEventForFilterResponse");
        _deleteEventForFilterOperation2.setOption("outputName",
                                                  "deleteEventForFilterResponse");
        _deleteEventForFilterOperation2.setOption("ResponseNamespace",
                                                  "http://laseventhandling.soa.atlas.ibm.com");
        _deleteEventForFilterOperation2.setOption("targetNamespace",
                                                  "http://laseventhandling.soa.atlas.ibm.com");
        _deleteEventForFilterOperation2.setOption("buildNum",
                                                  "cf110734.16");
        _deleteEventForFilterOperation2.setOption("ServiceQName",
                                                  QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                         "LasEventHandlingService"));
        _deleteEventForFilterOperation2.setOption("outputMessageQName",
                                                  QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                         "deleteEventForFilterResponse"));
        _deleteEventForFilterOperation2.setOption("inputName",
                                                  "deleteEventForFilterRequest");
        _deleteEventForFilterOperation2.setOption("usingAddressing",
                                                  "false");
        _deleteEventForFilterOperation2.setOption("portTypeQName",
                                                  QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                         "LasEventHandling"));
        // Wrapped literal, so both inputs become children of one deleteEventForFilter element.
        _deleteEventForFilterOperation2.setUse(Use.LITERAL);
        _deleteEventForFilterOperation2.setStyle(Style.WRAPPED);
        return _deleteEventForFilterOperation2;
    }

    /**
     * Slot 2 of messageContexts belongs to deleteEventForFilter.
     */
    private int _deleteEventForFilterIndex2 = 2;

    /**
     * Builds the slot 2 template on first use, under the stub's lock, and returns an Invoke over a
     * fresh clone so each deleteEventForFilter call has its own context.
     */
    private synchronized Stub.Invoke _getdeleteEventForFilterInvoke2(Object[] parameters)
            throws WebServicesFault {
        MessageContext mc = super.messageContexts[_deleteEventForFilterIndex2];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            // Binds the deleteEventForFilter descriptor, which must already be set by the static
            // initializer.
            mc.setOperation(_deleteEventForFilterOperation2);
            mc.setUseSOAPAction(true);
            // SOAPAction is deleteEventForFilter.
            mc.setSOAPActionURI("deleteEventForFilter");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr",Boolean.FALSE);
            mc.setProperty("sendMultiRefs",Boolean.FALSE);
            // Priming happens before caching, so every later clone from slot 2 inherits it.
            super.primeMessageContext(mc);
            super.messageContexts[_deleteEventForFilterIndex2] = mc;
        }
        try {
            // Per-call copy; an unsupported clone becomes a WebServicesFault.
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }
        // The Invoke takes the shared connection and this call's kwPairs and localeDescr.
        return (new Stub.Invoke(this,connection,mc,parameters));
    }

    /**
     * Sends kwPairs and localeDescr as one deleteEventForFilter request and returns nothing on
     * success.
     */
    @Override
    public void deleteEventForFilter(KeywordValuePair[] kwPairs,
                                     LocaleDescriptor localeDescr) throws RemoteException, AtlasSOAException {
        // Fails fast with NoEndPointException when no endpoint was stored.
        if (super.cachedEndpoint == null)
            throw (new NoEndPointException());
        try {
            // Argument order kwPairs, localeDescr matches the descriptor's two entries.
            Stub.Invoke _invoke = _getdeleteEventForFilterInvoke2(new Object[] { kwPairs,
                        localeDescr });
            // The result vector is discarded since the return is void.
            _invoke.invoke();
            return;
        } catch (WebServicesFault wsf) {
            // AtlasSOAException is unwrapped from the fault; every other fault leaves as the
            // WebServicesFault that invoke threw.
            Exception e = wsf.getUserException();
            if (e != null && e instanceof AtlasSOAException)
                throw ((AtlasSOAException) e);
            throw wsf;
        }
    }

    /**
     * Shared archiveEventForFilter descriptor, built at class initialization.
     */
    private static OperationDesc _archiveEventForFilterOperation3 = null;

    /**
     * Builds archiveEventForFilter: kwPairs, a target string and localeDescr go in, nothing comes
     * back, and AtlasSOAException is the declared fault.
     */
    private static OperationDesc _getarchiveEventForFilterOperation3() {
        // Three inputs in this order: kwPairs in the array type, target as an XML Schema string,
        // localeDescr as the bean; the public method must fill its Object array in the same order.
        ParameterDesc[] _params3 = {
                new ParameterDesc(QNameTable.createQName("", "kwPairs"),(byte)1,
                                  QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                         "ArrayOf_tns1_nillable_KeywordValuePair"),
                                  KeywordValuePair[].class, false, false, false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "target"),(byte)1,
                                  QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"),
                                  String.class, false, false, false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "localeDescr"),(byte)1,
                                  QNameTable.createQName("http://laseventhandling.soa.util.atlas.ibm.com",
                                                         "LocaleDescriptor"),
                                  LocaleDescriptor.class, false, false, false, false, true, false)
            };
        // The array part gets the array type's name; target and localeDescr get string and
        // LocaleDescriptor respectively.
        _params3[0].setOption("partName","ArrayOf_tns1_nillable_KeywordValuePair");
        _params3[0].setOption("partQNameString",
                              "{http://laseventhandling.soa.atlas.ibm.com}ArrayOf_tns1_nillable_KeywordValuePair");
        // target, the middle entry, is described as an XML Schema string part.
        _params3[1].setOption("partName","string");
        _params3[1].setOption("partQNameString",
                              "{http://www.w3.org/2001/XMLSchema}string");
        _params3[2].setOption("partName","LocaleDescriptor");
        _params3[2].setOption("partQNameString",
                              "{http://laseventhandling.soa.util.atlas.ibm.com}LocaleDescriptor");
        // Void return, so the public method discards the response.
        ParameterDesc _returnDesc3 =
            new ParameterDesc(null,(byte)2,
                              QNameTable.createQName("http://websphere.ibm.com/webservices/",
                                                     "Void"),void.class, true, false, false, false, true, true);
        // The AtlasSOAException fault entry is the same one used by the other faulting operations.
        FaultDesc[] _faults3 = {
                new FaultDesc(QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com",
                                                     "AtlasSOAException"),
                              QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                     "AtlasSOAException"),
                              "com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException",
                              QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com",
                                                     "AtlasSOAException"),
                              QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com",
                                                     "AtlasSOAException"))
            };
        // Name, wrapper element and trailing string are all archiveEventForFilter.
        _archiveEventForFilterOperation3 = new OperationDesc("archiveEventForFilter",
                                                             QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                                    "archiveEventForFilter"),
                                                             _params3, _returnDesc3, _faults3, "archiveEventForFilter");
        // Request and response messages follow the Request and Response suffix rule.
        _archiveEventForFilterOperation3.setOption("inputMessageQName",
                                                   QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                          "archiveEventForFilterRequest"));
        _archiveEventForFilterOperation3.setOption("ResponseLocalPart",
                                                   "archiveEventForFilterResponse");
        _archiveEventForFilterOperation3.setOption("outputName",
                                                   "archiveEventForFilterResponse");
        _archiveEventForFilterOperation3.setOption("ResponseNamespace",
                                                   "http://laseventhandling.soa.atlas.ibm.com");
        _archiveEventForFilterOperation3.setOption("targetNamespace",
                                                   "http://laseventhandling.soa.atlas.ibm.com");
        _archiveEventForFilterOperation3.setOption("buildNum",
                                                   "cf110734.16");
        _archiveEventForFilterOperation3.setOption("ServiceQName",
                                                   QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                          "LasEventHandlingService"));
        _archiveEventForFilterOperation3.setOption("outputMessageQName",
                                                   QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                          "archiveEventForFilterResponse"));
        _archiveEventForFilterOperation3.setOption("inputName",
                                                   "archiveEventForFilterRequest");
        _archiveEventForFilterOperation3.setOption("usingAddressing",
                                                   "false");
        _archiveEventForFilterOperation3.setOption("portTypeQName",
                                                   QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                          "LasEventHandling"));
        // Wrapped literal with three children inside the archiveEventForFilter wrapper.
        _archiveEventForFilterOperation3.setUse(Use.LITERAL);
        _archiveEventForFilterOperation3.setStyle(Style.WRAPPED);
        return _archiveEventForFilterOperation3;
    }

    /**
     * Slot 3 of messageContexts belongs to archiveEventForFilter.
     */
    private int _archiveEventForFilterIndex3 = 3;

    /**
     * Lazy slot 3 template and per-call clone, under the lock shared by all helpers of this stub.
     */
    private synchronized Stub.Invoke _getarchiveEventForFilterInvoke3(Object[] parameters)
            throws WebServicesFault {
        MessageContext mc = super.messageContexts[_archiveEventForFilterIndex3];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            // The template uses the archiveEventForFilter descriptor set during class
            // initialization.
            mc.setOperation(_archiveEventForFilterOperation3);
            mc.setUseSOAPAction(true);
            // SOAPAction is archiveEventForFilter.
            mc.setSOAPActionURI("archiveEventForFilter");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr",Boolean.FALSE);
            mc.setProperty("sendMultiRefs",Boolean.FALSE);
            // After priming, the template is cached in slot 3 and never rebuilt for this stub.
            super.primeMessageContext(mc);
            super.messageContexts[_archiveEventForFilterIndex3] = mc;
        }
        try {
            // The clone isolates this call; clone failure becomes a WebServicesFault.
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }
        // Invoke built over the shared connection with the three-element argument array.
        return (new Stub.Invoke(this,connection,mc,parameters));
    }

    /**
     * Sends kwPairs, target and localeDescr as one archiveEventForFilter request and returns
     * nothing on success.
     */
    @Override
    public void archiveEventForFilter(KeywordValuePair[] kwPairs,
                                      String target,
                                      LocaleDescriptor localeDescr) throws RemoteException, AtlasSOAException {
        // Throws NoEndPointException before any context work when the endpoint is null.
        if (super.cachedEndpoint == null)
            throw (new NoEndPointException());
        try {
            // Values go in descriptor order: kwPairs, target, localeDescr.
            Stub.Invoke _invoke = _getarchiveEventForFilterInvoke3(new Object[] { kwPairs,
                        target,
                        localeDescr });
            // Result ignored because the return is void.
            _invoke.invoke();
            return;
        } catch (WebServicesFault wsf) {
            // Faults carrying an AtlasSOAException are rethrown as that exception, all others
            // unchanged.
            Exception e = wsf.getUserException();
            if (e != null && e instanceof AtlasSOAException)
                throw ((AtlasSOAException) e);
            throw wsf;
        }
    }

    /**
     * Shared deleteEventCbe descriptor, built at class initialization.
     */
    private static OperationDesc _deleteEventCbeOperation4 = null;

    /**
     * Builds deleteEventCbe: a single xmlCbe string in, a void return, and AtlasSOAException as
     * fault. Unlike most operations here it takes no LocaleDescriptor.
     */
    private static OperationDesc _getdeleteEventCbeOperation4() {
        // The only input is xmlCbe, typed as an XML Schema string.
        ParameterDesc[] _params4 = {
                new ParameterDesc(QNameTable.createQName("", "xmlCbe"),(byte)1,
                                  QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"),
                                  String.class, false, false, false, false, true, false)
            };
        // The single part is described as a string.
        _params4[0].setOption("partName","string");
        _params4[0].setOption("partQNameString",
                              "{http://www.w3.org/2001/XMLSchema}string");
        // Void return, so deleteEventCbe yields nothing to the caller.
        ParameterDesc _returnDesc4 =
            new ParameterDesc(null,(byte)2,
                              QNameTable.createQName("http://websphere.ibm.com/webservices/",
                                                     "Void"),void.class, true, false, false, false, true, true);
        // Fault entry for AtlasSOAException, matched later through getUserException.
        FaultDesc[] _faults4 = {
                new FaultDesc(QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com",
                                                     "AtlasSOAException"),
                              QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                     "AtlasSOAException"),
                              "com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException",
                              QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com",
                                                     "AtlasSOAException"),
                              QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com",
                                                     "AtlasSOAException"))
            };
        // Name, wrapper element and trailing string are all deleteEventCbe.
        _deleteEventCbeOperation4 = new OperationDesc("deleteEventCbe",
                                                      QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                             "deleteEventCbe"),
                                                      _params4, _returnDesc4, _faults4, "deleteEventCbe");
        // Request and response messages are deleteEventCbeRequest and deleteEventCbeResponse.
        _deleteEventCbeOperation4.setOption("inputMessageQName",
                                            QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                   "deleteEventCbeRequest"));
        _deleteEventCbeOperation4.setOption("ResponseLocalPart",
                                            "deleteEventCbeResponse");
        _deleteEventCbeOperation4.setOption("outputName",
                                            "deleteEventCbeResponse");
        _deleteEventCbeOperation4.setOption("ResponseNamespace",
                                            "http://laseventhandling.soa.atlas.ibm.com");
        _deleteEventCbeOperation4.setOption("targetNamespace",
                                            "http://laseventhandling.soa.atlas.ibm.com");
        _deleteEventCbeOperation4.setOption("buildNum",
                                            "cf110734.16");
        _deleteEventCbeOperation4.setOption("ServiceQName",
                                            QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                   "LasEventHandlingService"));
        _deleteEventCbeOperation4.setOption("outputMessageQName",
                                            QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                   "deleteEventCbeResponse"));
        _deleteEventCbeOperation4.setOption("inputName",
                                            "deleteEventCbeRequest");
        _deleteEventCbeOperation4.setOption("usingAddressing",
                                            "false");
        _deleteEventCbeOperation4.setOption("portTypeQName",
                                            QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                   "LasEventHandling"));
        // Wrapped literal with the one xmlCbe child.
        _deleteEventCbeOperation4.setUse(Use.LITERAL);
        _deleteEventCbeOperation4.setStyle(Style.WRAPPED);
        return _deleteEventCbeOperation4;
    }

    /**
     * Slot 4 of messageContexts belongs to deleteEventCbe.
     */
    private int _deleteEventCbeIndex4 = 4;

    /**
     * Builds the slot 4 template once under the stub's lock and returns an Invoke over a fresh
     * clone.
     */
    private synchronized Stub.Invoke _getdeleteEventCbeInvoke4(Object[] parameters)
            throws WebServicesFault {
        MessageContext mc = super.messageContexts[_deleteEventCbeIndex4];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            // Uses the deleteEventCbe descriptor prepared during class initialization.
            mc.setOperation(_deleteEventCbeOperation4);
            mc.setUseSOAPAction(true);
            // SOAPAction is deleteEventCbe.
            mc.setSOAPActionURI("deleteEventCbe");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr",Boolean.FALSE);
            mc.setProperty("sendMultiRefs",Boolean.FALSE);
            // The template is primed before being cached in slot 4, so clones inherit the priming.
            super.primeMessageContext(mc);
            super.messageContexts[_deleteEventCbeIndex4] = mc;
        }
        try {
            // Each call clones the template; clone failure is rethrown as a WebServicesFault.
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }
        // The Invoke carries a one-element argument array holding xmlCbe.
        return (new Stub.Invoke(this,connection,mc,parameters));
    }

    /**
     * Sends the xmlCbe string as one deleteEventCbe request and returns on success.
     */
    @Override
    public void deleteEventCbe(String xmlCbe) throws RemoteException, AtlasSOAException {
        // No endpoint stored means NoEndPointException, thrown before slot 4 is touched.
        if (super.cachedEndpoint == null)
            throw (new NoEndPointException());
        try {
            // The single-element array matches the descriptor's one parameter.
            Stub.Invoke _invoke = _getdeleteEventCbeInvoke4(new Object[] { xmlCbe });
            // Return value unused because the descriptor is void.
            _invoke.invoke();
            return;
        } catch (WebServicesFault wsf) {
            // AtlasSOAException is unwrapped from the fault; any other fault is rethrown
            // unchanged.
            Exception e = wsf.getUserException();
            if (e != null && e instanceof AtlasSOAException)
                throw ((AtlasSOAException) e);
            throw wsf;
        }
    }

    /**
     * Shared acknowledgeEventForTag descriptor, built at class initialization.
     */
    private static OperationDesc _acknowledgeEventForTagOperation5 = null;

    /**
     * Builds acknowledgeEventForTag: tagID, user and localeDescr in, a void return and
     * AtlasSOAException as fault. Its shape matches acknowledgeEvent except that the first string
     * is tagID.
     */
    private static OperationDesc _getacknowledgeEventForTagOperation5() {
        // Entry 0 is tagID, entry 1 user, entry 2 localeDescr; the public method's Object array
        // follows this order.
        ParameterDesc[] _params5 = {
                new ParameterDesc(QNameTable.createQName("", "tagID"),(byte)1,
                                  QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"),
                                  String.class, false, false, false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "user"),(byte)1,
                                  QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"),
                                  String.class, false, false, false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "localeDescr"),(byte)1,
                                  QNameTable.createQName("http://laseventhandling.soa.util.atlas.ibm.com",
                                                         "LocaleDescriptor"),
                                  LocaleDescriptor.class, false, false, false, false, true, false)
            };
        // Both string inputs are described by the XML Schema string type.
        _params5[0].setOption("partName","string");
        _params5[0].setOption("partQNameString",
                              "{http://www.w3.org/2001/XMLSchema}string");
        _params5[1].setOption("partName","string");
        _params5[1].setOption("partQNameString",
                              "{http://www.w3.org/2001/XMLSchema}string");
        // localeDescr is described by its LocaleDescriptor bean type.
        _params5[2].setOption("partName","LocaleDescriptor");
        _params5[2].setOption("partQNameString",
                              "{http://laseventhandling.soa.util.atlas.ibm.com}LocaleDescriptor");
        // Void return, so nothing is read from the response.
        ParameterDesc _returnDesc5 =
            new ParameterDesc(null,(byte)2,
                              QNameTable.createQName("http://websphere.ibm.com/webservices/",
                                                     "Void"),void.class, true, false, false, false, true, true);
        // The AtlasSOAException fault entry that lets the public method unwrap that exception.
        FaultDesc[] _faults5 = {
                new FaultDesc(QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com",
                                                     "AtlasSOAException"),
                              QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                     "AtlasSOAException"),
                              "com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException",
                              QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com",
                                                     "AtlasSOAException"),
                              QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com",
                                                     "AtlasSOAException"))
            };
        // Name, wrapper element and trailing string are all acknowledgeEventForTag.
        _acknowledgeEventForTagOperation5 = new OperationDesc("acknowledgeEventForTag",
                                                              QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                                     "acknowledgeEventForTag"),
                                                              _params5, _returnDesc5, _faults5,
                                                              "acknowledgeEventForTag");
        // Request and response messages acknowledgeEventForTagRequest and
        // acknowledgeEventForTagResponse.
        _acknowledgeEventForTagOperation5.setOption("inputMessageQName",
                                                    QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                           "acknowledgeEventForTagRequest"));
        _acknowledgeEventForTagOperation5.setOption("ResponseLocalPart",
                                                    "acknowledgeEventForTagResponse");
        _acknowledgeEventForTagOperation5.setOption("outputName",
                                                    "acknowledgeEventForTagResponse");
        _acknowledgeEventForTagOperation5.setOption("ResponseNamespace",
                                                    "http://laseventhandling.soa.atlas.ibm.com");
        _acknowledgeEventForTagOperation5.setOption("targetNamespace",
                                                    "http://laseventhandling.soa.atlas.ibm.com");
        _acknowledgeEventForTagOperation5.setOption("buildNum",
                                                    "cf110734.16");
        _acknowledgeEventForTagOperation5.setOption("ServiceQName",
                                                    QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                           "LasEventHandlingService"));
        _acknowledgeEventForTagOperation5.setOption("outputMessageQName",
                                                    QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                           "acknowledgeEventForTagResponse"));
        _acknowledgeEventForTagOperation5.setOption("inputName",
                                                    "acknowledgeEventForTagRequest");
        _acknowledgeEventForTagOperation5.setOption("usingAddressing",
                                                    "false");
        _acknowledgeEventForTagOperation5.setOption("portTypeQName",
                                                    QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                           "LasEventHandling"));
        // Wrapped literal with tagID, user and localeDescr as children.
        _acknowledgeEventForTagOperation5.setUse(Use.LITERAL);
        _acknowledgeEventForTagOperation5.setStyle(Style.WRAPPED);
        return _acknowledgeEventForTagOperation5;
    }

    /**
     * Slot 5 of messageContexts belongs to acknowledgeEventForTag.
     */
    private int _acknowledgeEventForTagIndex5 = 5;

    /**
     * Lazy slot 5 template under the stub's lock, then a fresh clone for each
     * acknowledgeEventForTag call.
     */
    private synchronized Stub.Invoke _getacknowledgeEventForTagInvoke5(Object[] parameters)
            throws WebServicesFault {
        MessageContext mc = super.messageContexts[_acknowledgeEventForTagIndex5];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            // Binds the acknowledgeEventForTag descriptor set during class initialization.
            mc.setOperation(_acknowledgeEventForTagOperation5);
            mc.setUseSOAPAction(true);
            // SOAPAction is acknowledgeEventForTag.
            mc.setSOAPActionURI("acknowledgeEventForTag");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr",Boolean.FALSE);
            mc.setProperty("sendMultiRefs",Boolean.FALSE);
            // Priming precedes caching in slot 5.
            super.primeMessageContext(mc);
            super.messageContexts[_acknowledgeEventForTagIndex5] = mc;
        }
        try {
            // The clone keeps this call separate from the cached template; clone failure becomes a
            // WebServicesFault.
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }
        // The Invoke carries tagID, user and localeDescr over the shared connection.
        return (new Stub.Invoke(this,connection,mc,parameters));
    }

    /**
     * Sends tagID, user and localeDescr as one acknowledgeEventForTag request and returns on
     * success.
     */
    @Override
    public void acknowledgeEventForTag(String tagID,
                                       String user,
                                       LocaleDescriptor localeDescr) throws RemoteException, AtlasSOAException {
        // NoEndPointException when no endpoint is stored, before any context is built.
        if (super.cachedEndpoint == null)
            throw (new NoEndPointException());
        try {
            // Argument order tagID, user, localeDescr matches the descriptor.
            Stub.Invoke _invoke = _getacknowledgeEventForTagInvoke5(new Object[] { tagID,
                        user,
                        localeDescr });
            // The response vector is ignored for this void operation.
            _invoke.invoke();
            return;
        } catch (WebServicesFault wsf) {
            // Unwraps an AtlasSOAException from the fault; any other fault leaves unchanged.
            Exception e = wsf.getUserException();
            if (e != null && e instanceof AtlasSOAException)
                throw ((AtlasSOAException) e);
            throw wsf;
        }
    }

    /**
     * Shared acknowledgeEventForFilter descriptor, built at class initialization.
     */
    private static OperationDesc _acknowledgeEventForFilterOperation6 = null;

    /**
     * Builds acknowledgeEventForFilter: kwPairs, user and localeDescr in, a void return and
     * AtlasSOAException as fault.
     */
    private static OperationDesc _getacknowledgeEventForFilterOperation6() {
        // Entry 0 is the kwPairs array, entry 1 the user string, entry 2 the locale bean; the
        // public method fills its Object array in this order.
        ParameterDesc[] _params6 = {
                new ParameterDesc(QNameTable.createQName("", "kwPairs"),(byte)1,
                                  QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                         "ArrayOf_tns1_nillable_KeywordValuePair"),
                                  KeywordValuePair[].class, false, false, false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "user"),(byte)1,
                                  QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"),
                                  String.class, false, false, false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "localeDescr"),(byte)1,
                                  QNameTable.createQName("http://laseventhandling.soa.util.atlas.ibm.com",
                                                         "LocaleDescriptor"),
                                  LocaleDescriptor.class, false, false, false, false, true, false)
            };
        // kwPairs gets the array type name, user the string type, localeDescr its bean type.
        _params6[0].setOption("partName","ArrayOf_tns1_nillable_KeywordValuePair");
        _params6[0].setOption("partQNameString",
                              "{http://laseventhandling.soa.atlas.ibm.com}ArrayOf_tns1_nillable_KeywordValuePair");
        _params6[1].setOption("partName","string");
        _params6[1].setOption("partQNameString",
                              "{http://www.w3.org/2001/XMLSchema}string");
        _params6[2].setOption("partName","LocaleDescriptor");
        _params6[2].setOption("partQNameString",
                              "{http://laseventhandling.soa.util.atlas.ibm.com}LocaleDescriptor");
        // Void return; the public method returns nothing.
        ParameterDesc _returnDesc6 =
            new ParameterDesc(null,(byte)2,
                              QNameTable.createQName("http://websphere.ibm.com/webservices/",
                                                     "Void"),void.class, true, false, false, false, true, true);
        // Fault entry for AtlasSOAException.
        FaultDesc[] _faults6 = {
                new FaultDesc(QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com",
                                                     "AtlasSOAException"),
                              QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                     "AtlasSOAException"),
                              "com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException",
                              QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com",
                                                     "AtlasSOAException"),
                              QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com",
                                                     "AtlasSOAException"))
            };
        // Name, wrapper element and trailing string are all acknowledgeEventForFilter.
        _acknowledgeEventForFilterOperation6 = new OperationDesc("acknowledgeEventForFilter",
                                                                 QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                                        "acknowledgeEventForFilter"),
                                                                 _params6, _returnDesc6, _faults6,
                                                                 "acknowledgeEventForFilter");
        // Request and response messages acknowledgeEventForFilterRequest and
        // acknowledgeEventForFilterResponse.
        _acknowledgeEventForFilterOperation6.setOption("inputMessageQName",
                                                       QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                              "acknowledgeEventForFilterRequest"));
        _acknowledgeEventForFilterOperation6.setOption("ResponseLocalPart",
                                                       "acknowledgeEventForFilterResponse");
        _acknowledgeEventForFilterOperation6.setOption("outputName",
                                                       "acknowledgeEventForFilterResponse");
        _acknowledgeEventForFilterOperation6.setOption("ResponseNamespace",
                                                       "http://laseventhandling.soa.atlas.ibm.com");
        _acknowledgeEventForFilterOperation6.setOption("targetNamespace",
                                                       "http://laseventhandling.soa.atlas.ibm.com");
        _acknowledgeEventForFilterOperation6.setOption("buildNum",
                                                       "cf110734.16");
        _acknowledgeEventForFilterOperation6.setOption("ServiceQName",
                                                       QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                              "LasEventHandlingService"));
        _acknowledgeEventForFilterOperation6.setOption("outputMessageQName",
                                                       QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                              "acknowledgeEventForFilterResponse"));
        _acknowledgeEventForFilterOperation6.setOption("inputName",
                                                       "acknowledgeEventForFilterRequest");
        _acknowledgeEventForFilterOperation6.setOption("usingAddressing",
                                                       "false");
        _acknowledgeEventForFilterOperation6.setOption("portTypeQName",
                                                       QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                              "LasEventHandling"));
        // Wrapped literal with three children inside the acknowledgeEventForFilter wrapper.
        _acknowledgeEventForFilterOperation6.setUse(Use.LITERAL);
        _acknowledgeEventForFilterOperation6.setStyle(Style.WRAPPED);
        return _acknowledgeEventForFilterOperation6;
    }

    /**
     * Slot 6 of messageContexts belongs to acknowledgeEventForFilter.
     */
    private int _acknowledgeEventForFilterIndex6 = 6;

    /**
     * Builds the slot 6 template once under the lock shared by all helpers, then returns an Invoke
     * over a new clone.
     */
    private synchronized Stub.Invoke _getacknowledgeEventForFilterInvoke6(Object[] parameters)
            throws WebServicesFault {
        MessageContext mc = super.messageContexts[_acknowledgeEventForFilterIndex6];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            // Uses the acknowledgeEventForFilter descriptor from class initialization.
            mc.setOperation(_acknowledgeEventForFilterOperation6);
            mc.setUseSOAPAction(true);
            // SOAPAction is acknowledgeEventForFilter.
            mc.setSOAPActionURI("acknowledgeEventForFilter");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr",Boolean.FALSE);
            mc.setProperty("sendMultiRefs",Boolean.FALSE);
            // The primed template is cached in slot 6 for later calls.
            super.primeMessageContext(mc);
            super.messageContexts[_acknowledgeEventForFilterIndex6] = mc;
        }
        try {
            // Per-call clone; a clone failure is wrapped into a WebServicesFault.
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }
        // Invoke over the shared connection with the three arguments.
        return (new Stub.Invoke(this,connection,mc,parameters));
    }

    /**
     * Sends kwPairs, user and localeDescr as one acknowledgeEventForFilter request and returns on
     * success.
     */
    @Override
    public void acknowledgeEventForFilter(KeywordValuePair[] kwPairs,
                                          String user,
                                          LocaleDescriptor localeDescr) throws RemoteException, AtlasSOAException {
        // Missing endpoint raises NoEndPointException straight away.
        if (super.cachedEndpoint == null)
            throw (new NoEndPointException());
        try {
            // Values in descriptor order: kwPairs, user, localeDescr.
            Stub.Invoke _invoke = _getacknowledgeEventForFilterInvoke6(new Object[] { kwPairs,
                        user,
                        localeDescr });
            // Result ignored since the return is void.
            _invoke.invoke();
            return;
        } catch (WebServicesFault wsf) {
            // AtlasSOAException is rethrown as itself; other faults propagate unchanged.
            Exception e = wsf.getUserException();
            if (e != null && e instanceof AtlasSOAException)
                throw ((AtlasSOAException) e);
            throw wsf;
        }
    }

    /**
     * Shared archiveEventCbe descriptor, built at class initialization.
     */
    private static OperationDesc _archiveEventCbeOperation7 = null;

    /**
     * Builds archiveEventCbe: one xmlCbe string in, no LocaleDescriptor, a void return and
     * AtlasSOAException as fault.
     */
    private static OperationDesc _getarchiveEventCbeOperation7() {
        // Single input xmlCbe as an XML Schema string.
        ParameterDesc[] _params7 = {
                new ParameterDesc(QNameTable.createQName("", "xmlCbe"),(byte)1,
                                  QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"),
                                  String.class, false, false, false, false, true, false)
            };
        // The one part is described as a string.
        _params7[0].setOption("partName","string");
        _params7[0].setOption("partQNameString",
                              "{http://www.w3.org/2001/XMLSchema}string");
        // Void return, so archiveEventCbe yields nothing.
        ParameterDesc _returnDesc7 =
            new ParameterDesc(null,(byte)2,
                              QNameTable.createQName("http://websphere.ibm.com/webservices/",
                                                     "Void"),void.class, true, false, false, false, true, true);
        // AtlasSOAException fault entry, used when the public method unwraps the fault.
        FaultDesc[] _faults7 = {
                new FaultDesc(QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com",
                                                     "AtlasSOAException"),
                              QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                     "AtlasSOAException"),
                              "com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException",
                              QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com",
                                                     "AtlasSOAException"),
                              QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com",
                                                     "AtlasSOAException"))
            };
        // Name, wrapper element and trailing string are all archiveEventCbe.
        _archiveEventCbeOperation7 = new OperationDesc("archiveEventCbe",
                                                       QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                              "archiveEventCbe"),
                                                       _params7, _returnDesc7, _faults7, "archiveEventCbe");
        // Request and response messages archiveEventCbeRequest and archiveEventCbeResponse.
        _archiveEventCbeOperation7.setOption("inputMessageQName",
                                             QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                    "archiveEventCbeRequest"));
        _archiveEventCbeOperation7.setOption("ResponseLocalPart",
                                             "archiveEventCbeResponse");
        _archiveEventCbeOperation7.setOption("outputName",
                                             "archiveEventCbeResponse");
        _archiveEventCbeOperation7.setOption("ResponseNamespace",
                                             "http://laseventhandling.soa.atlas.ibm.com");
        _archiveEventCbeOperation7.setOption("targetNamespace",
                                             "http://laseventhandling.soa.atlas.ibm.com");
        _archiveEventCbeOperation7.setOption("buildNum",
                                             "cf110734.16");
        _archiveEventCbeOperation7.setOption("ServiceQName",
                                             QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                    "LasEventHandlingService"));
        _archiveEventCbeOperation7.setOption("outputMessageQName",
                                             QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                    "archiveEventCbeResponse"));
        _archiveEventCbeOperation7.setOption("inputName",
                                             "archiveEventCbeRequest");
        _archiveEventCbeOperation7.setOption("usingAddressing",
                                             "false");
        _archiveEventCbeOperation7.setOption("portTypeQName",
                                             QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                    "LasEventHandling"));
        // Wrapped literal with xmlCbe as the only child.
        _archiveEventCbeOperation7.setUse(Use.LITERAL);
        _archiveEventCbeOperation7.setStyle(Style.WRAPPED);
        return _archiveEventCbeOperation7;
    }

    /**
     * Slot 7 of messageContexts belongs to archiveEventCbe.
     */
    private int _archiveEventCbeIndex7 = 7;

    /**
     * Lazy slot 7 template under the stub's lock, cloned for each archiveEventCbe call.
     */
    private synchronized Stub.Invoke _getarchiveEventCbeInvoke7(Object[] parameters)
            throws WebServicesFault {
        MessageContext mc = super.messageContexts[_archiveEventCbeIndex7];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            // Binds the archiveEventCbe descriptor, the first one _staticInit builds.
            mc.setOperation(_archiveEventCbeOperation7);
            mc.setUseSOAPAction(true);
            // SOAPAction is archiveEventCbe.
            mc.setSOAPActionURI("archiveEventCbe");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr",Boolean.FALSE);
            mc.setProperty("sendMultiRefs",Boolean.FALSE);
            // Primed once, then cached in slot 7.
            super.primeMessageContext(mc);
            super.messageContexts[_archiveEventCbeIndex7] = mc;
        }
        try {
            // The clone isolates this call; clone failure becomes a WebServicesFault.
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }
        // Invoke with a one-element argument array over the shared connection.
        return (new Stub.Invoke(this,connection,mc,parameters));
    }

    /**
     * Sends the xmlCbe string as one archiveEventCbe request and returns on success.
     */
    @Override
    public void archiveEventCbe(String xmlCbe) throws RemoteException, AtlasSOAException {
        // Without an endpoint, NoEndPointException is thrown before slot 7 is used.
        if (super.cachedEndpoint == null)
            throw (new NoEndPointException());
        try {
            // One-element array holding xmlCbe, matching the single parameter.
            Stub.Invoke _invoke = _getarchiveEventCbeInvoke7(new Object[] { xmlCbe });
            // Void operation, so the returned vector is not examined.
            _invoke.invoke();
            return;
        } catch (WebServicesFault wsf) {
            // An AtlasSOAException inside the fault is rethrown as that type; other faults are
            // rethrown unchanged.
            Exception e = wsf.getUserException();
            if (e != null && e instanceof AtlasSOAException)
                throw ((AtlasSOAException) e);
            throw wsf;
        }
    }

    /**
     * Shared issueEvent descriptor, built at class initialization.
     */
    private static OperationDesc _issueEventOperation8 = null;

    /**
     * Builds issueEvent: kwPairs and localeDescr in and a void return. It is the only operation
     * here whose fault list is empty.
     */
    private static OperationDesc _getissueEventOperation8() {
        ParameterDesc[] _params8 = {
                new ParameterDesc(QNameTable.createQName("", "kwPairs"),(byte)1,
                                  QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                         "ArrayOf_tns1_nillable_KeywordValuePair"),
                                  KeywordValuePair[].class, false, false, false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "localeDescr"),(byte)1,
                                  QNameTable.createQName("http://laseventhandling.soa.util.atlas.ibm.com",
                                                         "LocaleDescriptor"),
                                  LocaleDescriptor.class, false, false, false, false, true, false)
            };
        // kwPairs is described by the array type, localeDescr by its bean type.
        _params8[0].setOption("partName","ArrayOf_tns1_nillable_KeywordValuePair");
        _params8[0].setOption("partQNameString",
                              "{http://laseventhandling.soa.atlas.ibm.com}ArrayOf_tns1_nillable_KeywordValuePair");
        _params8[1].setOption("partName","LocaleDescriptor");
        _params8[1].setOption("partQNameString",
                              "{http://laseventhandling.soa.util.atlas.ibm.com}LocaleDescriptor");
        // Void return, so issueEvent yields nothing.
        ParameterDesc _returnDesc8 =
            new ParameterDesc(null,(byte)2,
                              QNameTable.createQName("http://websphere.ibm.com/webservices/",
                                                     "Void"),void.class, true, false, false, false, true, true);
        // No fault entries: no service fault is mapped to AtlasSOAException for this operation,
        // and the public method does not declare that exception.
        FaultDesc[] _faults8 = {
            };
        // Name, wrapper element and trailing string are all issueEvent.
        _issueEventOperation8 = new OperationDesc("issueEvent",
                                                  QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                         "issueEvent"),
                                                  _params8, _returnDesc8, _faults8, "issueEvent");
        // Request and response messages issueEventRequest and issueEventResponse.
        _issueEventOperation8.setOption("inputMessageQName",
                                        QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                               "issueEventRequest"));
        _issueEventOperation8.setOption("ResponseLocalPart",
                                        "issueEventResponse");
        _issueEventOperation8.setOption("outputName",
                                        "issueEventResponse");
        _issueEventOperation8.setOption("ResponseNamespace",
                                        "http://laseventhandling.soa.atlas.ibm.com");
        _issueEventOperation8.setOption("targetNamespace",
                                        "http://laseventhandling.soa.atlas.ibm.com");
        _issueEventOperation8.setOption("buildNum",
                                        "cf110734.16");
        _issueEventOperation8.setOption("ServiceQName",
                                        QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                               "LasEventHandlingService"));
        _issueEventOperation8.setOption("outputMessageQName",
                                        QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                               "issueEventResponse"));
        _issueEventOperation8.setOption("inputName",
                                        "issueEventRequest");
        _issueEventOperation8.setOption("usingAddressing",
                                        "false");
        _issueEventOperation8.setOption("portTypeQName",
                                        QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                               "LasEventHandling"));
        // Wrapped literal with kwPairs and localeDescr as children.
        _issueEventOperation8.setUse(Use.LITERAL);
        _issueEventOperation8.setStyle(Style.WRAPPED);
        return _issueEventOperation8;
    }

    /**
     * Slot 8 of messageContexts belongs to issueEvent.
     */
    private int _issueEventIndex8 = 8;

    /**
     * Builds the slot 8 template once under the stub's lock and returns an Invoke over a fresh
     * clone.
     */
    private synchronized Stub.Invoke _getissueEventInvoke8(Object[] parameters)
            throws WebServicesFault {
        MessageContext mc = super.messageContexts[_issueEventIndex8];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            // Binds the issueEvent descriptor, whose empty fault list carries over to every clone.
            mc.setOperation(_issueEventOperation8);
            mc.setUseSOAPAction(true);
            // SOAPAction is issueEvent.
            mc.setSOAPActionURI("issueEvent");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr",Boolean.FALSE);
            mc.setProperty("sendMultiRefs",Boolean.FALSE);
            // Priming precedes caching in slot 8.
            super.primeMessageContext(mc);
            super.messageContexts[_issueEventIndex8] = mc;
        }
        try {
            // Per-call clone; a clone failure becomes a WebServicesFault.
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }
        // Invoke over the shared connection with kwPairs and localeDescr.
        return (new Stub.Invoke(this,connection,mc,parameters));
    }

    /**
     * Sends kwPairs and localeDescr as one issueEvent request. It declares only RemoteException,
     * so every failure reaches the caller as a WebServicesFault or NoEndPointException.
     */
    @Override
    public void issueEvent(KeywordValuePair[] kwPairs,
                           LocaleDescriptor localeDescr) throws RemoteException {
        // NoEndPointException is thrown when no endpoint is stored.
        if (super.cachedEndpoint == null)
            throw (new NoEndPointException());
        try {
            // Argument order kwPairs, localeDescr matches the descriptor.
            Stub.Invoke _invoke = _getissueEventInvoke8(new Object[] { kwPairs,
                        localeDescr });
            // The response vector is ignored for this void operation.
            _invoke.invoke();
            return;
        } catch (WebServicesFault wsf) {
            wsf.getUserException();
            // The fault is rethrown as it is; unlike the other operations there is no branch that
            // converts it to AtlasSOAException.
            throw wsf;
        }
    }

    /**
     * Shared archiveEvent descriptor, built at class initialization.
     */
    private static OperationDesc _archiveEventOperation9 = null;

    /**
     * Builds archiveEvent: globalId, target and localeDescr in, a void return and
     * AtlasSOAException as fault.
     */
    private static OperationDesc _getarchiveEventOperation9() {
        // Entry 0 is globalId, entry 1 target, entry 2 localeDescr; the caller's Object array must
        // follow this order.
        ParameterDesc[] _params9 = {
                new ParameterDesc(QNameTable.createQName("", "globalId"),(byte)1,
                                  QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"),
                                  String.class, false, false, false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "target"),(byte)1,
                                  QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"),
                                  String.class, false, false, false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "localeDescr"),(byte)1,
                                  QNameTable.createQName("http://laseventhandling.soa.util.atlas.ibm.com",
                                                         "LocaleDescriptor"),
                                  LocaleDescriptor.class, false, false, false, false, true, false)
            };
        // Both string inputs are described by the XML Schema string type.
        _params9[0].setOption("partName","string");
        _params9[0].setOption("partQNameString",
                              "{http://www.w3.org/2001/XMLSchema}string");
        _params9[1].setOption("partName","string");
        _params9[1].setOption("partQNameString",
                              "{http://www.w3.org/2001/XMLSchema}string");
        // localeDescr is described by its LocaleDescriptor bean type.
        _params9[2].setOption("partName","LocaleDescriptor");
        _params9[2].setOption("partQNameString",
                              "{http://laseventhandling.soa.util.atlas.ibm.com}LocaleDescriptor");
        // Void return, so nothing is read back.
        ParameterDesc _returnDesc9 =
            new ParameterDesc(null,(byte)2,
                              QNameTable.createQName("http://websphere.ibm.com/webservices/",
                                                     "Void"),void.class, true, false, false, false, true, true);
        // AtlasSOAException fault entry.
        FaultDesc[] _faults9 = {
                new FaultDesc(QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com",
                                                     "AtlasSOAException"),
                              QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                     "AtlasSOAException"),
                              "com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException",
                              QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com",
                                                     "AtlasSOAException"),
                              QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com",
                                                     "AtlasSOAException"))
            };
        // Name, wrapper element and trailing string are all archiveEvent.
        _archiveEventOperation9 = new OperationDesc("archiveEvent",
                                                    QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                           "archiveEvent"),
                                                    _params9, _returnDesc9, _faults9, "archiveEvent");
        // Request and response messages archiveEventRequest and archiveEventResponse.
        _archiveEventOperation9.setOption("inputMessageQName",
                                          QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                 "archiveEventRequest"));
        _archiveEventOperation9.setOption("ResponseLocalPart",
                                          "archiveEventResponse");
        _archiveEventOperation9.setOption("outputName",
                                          "archiveEventResponse");
        _archiveEventOperation9.setOption("ResponseNamespace",
                                          "http://laseventhandling.soa.atlas.ibm.com");
        _archiveEventOperation9.setOption("targetNamespace",
                                          "http://laseventhandling.soa.atlas.ibm.com");
        _archiveEventOperation9.setOption("buildNum",
                                          "cf110734.16");
        _archiveEventOperation9.setOption("ServiceQName",
                                          QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                 "LasEventHandlingService"));
        _archiveEventOperation9.setOption("outputMessageQName",
                                          QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                 "archiveEventResponse"));
        _archiveEventOperation9.setOption("inputName",
                                          "archiveEventRequest");
        _archiveEventOperation9.setOption("usingAddressing",
                                          "false");
        _archiveEventOperation9.setOption("portTypeQName",
                                          QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                 "LasEventHandling"));
        // Wrapped literal with globalId, target and localeDescr as children.
        _archiveEventOperation9.setUse(Use.LITERAL);
        _archiveEventOperation9.setStyle(Style.WRAPPED);
        return _archiveEventOperation9;
    }

    /**
     * Slot 9 of messageContexts belongs to archiveEvent.
     */
    private int _archiveEventIndex9 = 9;

    /**
     * Lazy slot 9 template under the stub's lock, cloned for each archiveEvent call.
     */
    private synchronized Stub.Invoke _getarchiveEventInvoke9(Object[] parameters)
            throws WebServicesFault {
        MessageContext mc = super.messageContexts[_archiveEventIndex9];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            // Binds the archiveEvent descriptor from class initialization.
            mc.setOperation(_archiveEventOperation9);
            mc.setUseSOAPAction(true);
            // SOAPAction is archiveEvent.
            mc.setSOAPActionURI("archiveEvent");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr",Boolean.FALSE);
            mc.setProperty("sendMultiRefs",Boolean.FALSE);
            // Primed once before being cached in slot 9.
            super.primeMessageContext(mc);
            super.messageContexts[_archiveEventIndex9] = mc;
        }
        try {
            // Clone per call; clone failure becomes a WebServicesFault.
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }
        // Invoke carries globalId, target and localeDescr over the shared connection.
        return (new Stub.Invoke(this,connection,mc,parameters));
    }

    /**
     * Sends globalId, target and localeDescr as one archiveEvent request and returns on success.
     */
    @Override
    public void archiveEvent(String globalId,
                             String target,
                             LocaleDescriptor localeDescr) throws RemoteException, AtlasSOAException {
        // Missing endpoint raises NoEndPointException before any context work.
        if (super.cachedEndpoint == null)
            throw (new NoEndPointException());
        try {
            // Values in descriptor order: globalId, target, localeDescr.
            Stub.Invoke _invoke = _getarchiveEventInvoke9(new Object[] { globalId,
                        target,
                        localeDescr });
            // Result ignored since the return is void.
            _invoke.invoke();
            return;
        } catch (WebServicesFault wsf) {
            // AtlasSOAException is unwrapped from the fault; other faults leave unchanged.
            Exception e = wsf.getUserException();
            if (e != null && e instanceof AtlasSOAException)
                throw ((AtlasSOAException) e);
            throw wsf;
        }
    }

    /**
     * Shared acknowledgeEventCbe descriptor, built at class initialization.
     */
    private static OperationDesc _acknowledgeEventCbeOperation10 = null;

    /**
     * Builds acknowledgeEventCbe: one xmlCbe string in, no locale, a void return and
     * AtlasSOAException as fault.
     */
    private static OperationDesc _getacknowledgeEventCbeOperation10() {
        // Single input xmlCbe typed as an XML Schema string.
        ParameterDesc[] _params10 = {
                new ParameterDesc(QNameTable.createQName("", "xmlCbe"),(byte)1,
                                  QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"),
                                  String.class, false, false, false, false, true, false)
            };
        // The one part is described as a string.
        _params10[0].setOption("partName","string");
        _params10[0].setOption("partQNameString",
                               "{http://www.w3.org/2001/XMLSchema}string");
        // Void return, so acknowledgeEventCbe yields nothing.
        ParameterDesc _returnDesc10 =
            new ParameterDesc(null,(byte)2,
                              QNameTable.createQName("http://websphere.ibm.com/webservices/",
                                                     "Void"),void.class, true, false, false, false, true, true);
        // AtlasSOAException fault entry.
        FaultDesc[] _faults10 = {
                new FaultDesc(QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com",
                                                     "AtlasSOAException"),
                              QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                     "AtlasSOAException"),
                              "com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException",
                              QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com",
                                                     "AtlasSOAException"),
                              QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com",
                                                     "AtlasSOAException"))
            };
        // Name, wrapper element and trailing string are all acknowledgeEventCbe.
        _acknowledgeEventCbeOperation10 = new OperationDesc("acknowledgeEventCbe",
                                                            QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                                   "acknowledgeEventCbe"),
                                                            _params10, _returnDesc10, _faults10,
                                                            "acknowledgeEventCbe");
        // Request and response messages acknowledgeEventCbeRequest and
        // acknowledgeEventCbeResponse.
        _acknowledgeEventCbeOperation10.setOption("inputMessageQName",
                                                  QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                         "acknowledgeEventCbeRequest"));
        _acknowledgeEventCbeOperation10.setOption("ResponseLocalPart",
                                                  "acknowledgeEventCbeResponse");
        _acknowledgeEventCbeOperation10.setOption("outputName",
                                                  "acknowledgeEventCbeResponse");
        _acknowledgeEventCbeOperation10.setOption("ResponseNamespace",
                                                  "http://laseventhandling.soa.atlas.ibm.com");
        _acknowledgeEventCbeOperation10.setOption("targetNamespace",
                                                  "http://laseventhandling.soa.atlas.ibm.com");
        _acknowledgeEventCbeOperation10.setOption("buildNum",
                                                  "cf110734.16");
        _acknowledgeEventCbeOperation10.setOption("ServiceQName",
                                                  QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                         "LasEventHandlingService"));
        _acknowledgeEventCbeOperation10.setOption("outputMessageQName",
                                                  QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                         "acknowledgeEventCbeResponse"));
        _acknowledgeEventCbeOperation10.setOption("inputName",
                                                  "acknowledgeEventCbeRequest");
        _acknowledgeEventCbeOperation10.setOption("usingAddressing",
                                                  "false");
        _acknowledgeEventCbeOperation10.setOption("portTypeQName",
                                                  QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                         "LasEventHandling"));
        // Wrapped literal with xmlCbe as the only child.
        _acknowledgeEventCbeOperation10.setUse(Use.LITERAL);
        _acknowledgeEventCbeOperation10.setStyle(Style.WRAPPED);
        return _acknowledgeEventCbeOperation10;
    }

    /**
     * Slot 10 of messageContexts belongs to acknowledgeEventCbe.
     */
    private int _acknowledgeEventCbeIndex10 = 10;

    /**
     * Builds the slot 10 template once under the lock, then returns an Invoke over a new clone.
     */
    private synchronized Stub.Invoke _getacknowledgeEventCbeInvoke10(Object[] parameters)
            throws WebServicesFault {
        MessageContext mc = super.messageContexts[_acknowledgeEventCbeIndex10];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            // Binds the acknowledgeEventCbe descriptor from class initialization.
            mc.setOperation(_acknowledgeEventCbeOperation10);
            mc.setUseSOAPAction(true);
            // SOAPAction is acknowledgeEventCbe.
            mc.setSOAPActionURI("acknowledgeEventCbe");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr",Boolean.FALSE);
            mc.setProperty("sendMultiRefs",Boolean.FALSE);
            // Priming precedes caching in slot 10.
            super.primeMessageContext(mc);
            super.messageContexts[_acknowledgeEventCbeIndex10] = mc;
        }
        try {
            // Per-call clone; clone failure becomes a WebServicesFault.
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }
        // Invoke with a one-element argument array.
        return (new Stub.Invoke(this,connection,mc,parameters));
    }

    /**
     * Sends the xmlCbe string as one acknowledgeEventCbe request and returns on success.
     */
    @Override
    public void acknowledgeEventCbe(String xmlCbe) throws RemoteException, AtlasSOAException {
        // NoEndPointException when no endpoint is stored.
        if (super.cachedEndpoint == null)
            throw (new NoEndPointException());
        try {
            // One-element array holding xmlCbe.
            Stub.Invoke _invoke = _getacknowledgeEventCbeInvoke10(new Object[] { xmlCbe });
            // Void operation; the returned vector is not read.
            _invoke.invoke();
            return;
        } catch (WebServicesFault wsf) {
            // An AtlasSOAException inside the fault is rethrown as itself; other faults propagate
            // unchanged.
            Exception e = wsf.getUserException();
            if (e != null && e instanceof AtlasSOAException)
                throw ((AtlasSOAException) e);
            throw wsf;
        }
    }

    /**
     * Shared deleteEvent descriptor, built at class initialization.
     */
    private static OperationDesc _deleteEventOperation11 = null;

    /**
     * Builds deleteEvent: globalId and localeDescr in, a void return and AtlasSOAException as
     * fault.
     */
    private static OperationDesc _getdeleteEventOperation11() {
        // Entry 0 is globalId as a string, entry 1 localeDescr as the bean; the public method
        // follows this order.
        ParameterDesc[] _params11 = {
                new ParameterDesc(QNameTable.createQName("", "globalId"),(byte)1,
                                  QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"),
                                  String.class, false, false, false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "localeDescr"),(byte)1,
                                  QNameTable.createQName("http://laseventhandling.soa.util.atlas.ibm.com",
                                                         "LocaleDescriptor"),
                                  LocaleDescriptor.class, false, false, false, false, true, false)
            };
        // globalId is described as a string part, localeDescr by its bean type.
        _params11[0].setOption("partName","string");
        _params11[0].setOption("partQNameString",
                               "{http://www.w3.org/2001/XMLSchema}string");
        _params11[1].setOption("partName","LocaleDescriptor");
        _params11[1].setOption("partQNameString",
                               "{http://laseventhandling.soa.util.atlas.ibm.com}LocaleDescriptor");
        // Void return, so nothing comes back.
        ParameterDesc _returnDesc11 =
            new ParameterDesc(null,(byte)2,
                              QNameTable.createQName("http://websphere.ibm.com/webservices/",
                                                     "Void"),void.class, true, false, false, false, true, true);
        // AtlasSOAException fault entry.
        FaultDesc[] _faults11 = {
                new FaultDesc(QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com",
                                                     "AtlasSOAException"),
                              QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                     "AtlasSOAException"),
                              "com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException",
                              QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com",
                                                     "AtlasSOAException"),
                              QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com",
                                                     "AtlasSOAException"))
            };
        // Name, wrapper element and trailing string are all deleteEvent.
        _deleteEventOperation11 = new OperationDesc("deleteEvent",
                                                    QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                           "deleteEvent"),
                                                    _params11, _returnDesc11, _faults11, "deleteEvent");
        // Request and response messages deleteEventRequest and deleteEventResponse.
        _deleteEventOperation11.setOption("inputMessageQName",
                                          QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                 "deleteEventRequest"));
        _deleteEventOperation11.setOption("ResponseLocalPart",
                                          "deleteEventResponse");
        _deleteEventOperation11.setOption("outputName",
                                          "deleteEventResponse");
        _deleteEventOperation11.setOption("ResponseNamespace",
                                          "http://laseventhandling.soa.atlas.ibm.com");
        _deleteEventOperation11.setOption("targetNamespace",
                                          "http://laseventhandling.soa.atlas.ibm.com");
        _deleteEventOperation11.setOption("buildNum",
                                          "cf110734.16");
        _deleteEventOperation11.setOption("ServiceQName",
                                          QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                 "LasEventHandlingService"));
        _deleteEventOperation11.setOption("outputMessageQName",
                                          QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                 "deleteEventResponse"));
        _deleteEventOperation11.setOption("inputName",
                                          "deleteEventRequest");
        _deleteEventOperation11.setOption("usingAddressing",
                                          "false");
        _deleteEventOperation11.setOption("portTypeQName",
                                          QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                 "LasEventHandling"));
        // Wrapped literal with globalId and localeDescr as children.
        _deleteEventOperation11.setUse(Use.LITERAL);
        _deleteEventOperation11.setStyle(Style.WRAPPED);
        return _deleteEventOperation11;
    }

    /**
     * Slot 11 of messageContexts belongs to deleteEvent.
     */
    private int _deleteEventIndex11 = 11;

    /**
     * Lazy slot 11 template under the stub's lock, then a clone for each deleteEvent call.
     */
    private synchronized Stub.Invoke _getdeleteEventInvoke11(Object[] parameters)
            throws WebServicesFault {
        MessageContext mc = super.messageContexts[_deleteEventIndex11];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            // Binds the deleteEvent descriptor from class initialization.
            mc.setOperation(_deleteEventOperation11);
            mc.setUseSOAPAction(true);
            // SOAPAction is deleteEvent.
            mc.setSOAPActionURI("deleteEvent");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr",Boolean.FALSE);
            mc.setProperty("sendMultiRefs",Boolean.FALSE);
            // Primed once, then cached in slot 11.
            super.primeMessageContext(mc);
            super.messageContexts[_deleteEventIndex11] = mc;
        }
        try {
            // The clone isolates this call; clone failure becomes a WebServicesFault.
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }
        // Invoke over the shared connection with globalId and localeDescr.
        return (new Stub.Invoke(this,connection,mc,parameters));
    }

    /**
     * Sends globalId and localeDescr as one deleteEvent request and returns on success.
     */
    @Override
    public void deleteEvent(String globalId,
                            LocaleDescriptor localeDescr) throws RemoteException, AtlasSOAException {
        // Fails with NoEndPointException when no endpoint was stored.
        if (super.cachedEndpoint == null)
            throw (new NoEndPointException());
        try {
            // Argument order globalId, localeDescr matches the descriptor.
            Stub.Invoke _invoke = _getdeleteEventInvoke11(new Object[] { globalId,
                        localeDescr });
            // Result ignored since the return is void.
            _invoke.invoke();
            return;
        } catch (WebServicesFault wsf) {
            // AtlasSOAException is rethrown as that type; other faults leave unchanged.
            Exception e = wsf.getUserException();
            if (e != null && e instanceof AtlasSOAException)
                throw ((AtlasSOAException) e);
            throw wsf;
        }
    }

    /**
     * Shared getEventMsgForFilter descriptor, the second operation in the class that returns data.
     */
    private static OperationDesc _getEventMsgForFilterOperation12 = null;

    /**
     * Builds getEventMsgForFilter: kwPairs and localeDescr in, a KeywordValuePair array out,
     * AtlasSOAException as fault. It mirrors getEventXMLForFilter except for its names.
     */
    private static OperationDesc _getgetEventMsgForFilterOperation12() {
        // Entry 0 takes kwPairs in the array type, entry 1 the LocaleDescriptor bean.
        ParameterDesc[] _params12 = {
                new ParameterDesc(QNameTable.createQName("", "kwPairs"),(byte)1,
                                  QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                         "ArrayOf_tns1_nillable_KeywordValuePair"),
                                  KeywordValuePair[].class, false, false, false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "localeDescr"),(byte)1,
                                  QNameTable.createQName("http://laseventhandling.soa.util.atlas.ibm.com",
                                                         "LocaleDescriptor"),
                                  LocaleDescriptor.class, false, false, false, false, true, false)
            };
        // The array part is named after the array type and qualified with the service namespace.
        _params12[0].setOption("partName","ArrayOf_tns1_nillable_KeywordValuePair");
        _params12[0].setOption("partQNameString",
                               "{http://laseventhandling.soa.atlas.ibm.com}ArrayOf_tns1_nillable_KeywordValuePair");
        _params12[1].setOption("partName","LocaleDescriptor");
        _params12[1].setOption("partQNameString",
                               "{http://laseventhandling.soa.util.atlas.ibm.com}LocaleDescriptor");
        // The return element is getEventMsgForFilterReturn with the same array XML type as
        // kwPairs, so the response is decoded by the array mapping from initTypeMapping.
        ParameterDesc _returnDesc12 =
            new ParameterDesc(QNameTable.createQName("", "getEventMsgForFilterReturn"),(byte)2,
                              QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                     "ArrayOf_tns1_nillable_KeywordValuePair"),
                              KeywordValuePair[].class, true, false, false, false, true, false);
        // The return part gets the array type's partName and partQNameString.
        _returnDesc12.setOption("partName","ArrayOf_tns1_nillable_KeywordValuePair");
        _returnDesc12.setOption("partQNameString",
                                "{http://laseventhandling.soa.atlas.ibm.com}ArrayOf_tns1_nillable_KeywordValuePair");
        // AtlasSOAException fault entry, used when the public method unwraps the fault.
        FaultDesc[] _faults12 = {
                new FaultDesc(QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com",
                                                     "AtlasSOAException"),
                              QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                     "AtlasSOAException"),
                              "com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException",
                              QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com",
                                                     "AtlasSOAException"),
                              QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com",
                                                     "AtlasSOAException"))
            };
        // Name, wrapper element and trailing string are all getEventMsgForFilter.
        _getEventMsgForFilterOperation12 = new OperationDesc("getEventMsgForFilter",
                                                             QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                                    "getEventMsgForFilter"),
                                                             _params12, _returnDesc12, _faults12,
                                                             "getEventMsgForFilter");
        // Request and response messages getEventMsgForFilterRequest and
        // getEventMsgForFilterResponse.
        _getEventMsgForFilterOperation12.setOption("inputMessageQName",
                                                   QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                          "getEventMsgForFilterRequest"));
        // The returned array is read from inside the getEventMsgForFilterResponse wrapper.
        _getEventMsgForFilterOperation12.setOption("ResponseLocalPart",
                                                   "getEventMsgForFilterResponse");
        _getEventMsgForFilterOperation12.setOption("outputName",
                                                   "getEventMsgForFilterResponse");
        _getEventMsgForFilterOperation12.setOption("ResponseNamespace",
                                                   "http://laseventhandling.soa.atlas.ibm.com");
        _getEventMsgForFilterOperation12.setOption("targetNamespace",
                                                   "http://laseventhandling.soa.atlas.ibm.com");
        _getEventMsgForFilterOperation12.setOption("buildNum",
                                                   "cf110734.16");
        _getEventMsgForFilterOperation12.setOption("ServiceQName",
                                                   QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                          "LasEventHandlingService"));
        _getEventMsgForFilterOperation12.setOption("outputMessageQName",
                                                   QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                          "getEventMsgForFilterResponse"));
        _getEventMsgForFilterOperation12.setOption("inputName",
                                                   "getEventMsgForFilterRequest");
        _getEventMsgForFilterOperation12.setOption("usingAddressing",
                                                   "false");
        _getEventMsgForFilterOperation12.setOption("portTypeQName",
                                                   QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                          "LasEventHandling"));
        // Wrapped literal with kwPairs and localeDescr as children.
        _getEventMsgForFilterOperation12.setUse(Use.LITERAL);
        _getEventMsgForFilterOperation12.setStyle(Style.WRAPPED);
        return _getEventMsgForFilterOperation12;
    }

    /**
     * Slot 12 of messageContexts belongs to getEventMsgForFilter.
     */
    private int _getEventMsgForFilterIndex12 = 12;

    /**
     * Builds the slot 12 template once under the stub's lock and returns an Invoke over a fresh
     * clone.
     */
    private synchronized Stub.Invoke _getgetEventMsgForFilterInvoke12(Object[] parameters)
            throws WebServicesFault {
        MessageContext mc = super.messageContexts[_getEventMsgForFilterIndex12];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            // Binds the return-bearing descriptor, so invoke decodes getEventMsgForFilterReturn
            // into its result vector.
            mc.setOperation(_getEventMsgForFilterOperation12);
            mc.setUseSOAPAction(true);
            // SOAPAction is getEventMsgForFilter.
            mc.setSOAPActionURI("getEventMsgForFilter");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr",Boolean.FALSE);
            mc.setProperty("sendMultiRefs",Boolean.FALSE);
            // Priming precedes caching in slot 12.
            super.primeMessageContext(mc);
            super.messageContexts[_getEventMsgForFilterIndex12] = mc;
        }
        try {
            // Per-call clone keeps this response out of the cached template; clone failure becomes
            // a WebServicesFault.
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }
        // Invoke over the shared connection with kwPairs and localeDescr.
        return (new Stub.Invoke(this,connection,mc,parameters));
    }

    /**
     * Sends kwPairs and localeDescr and returns the KeywordValuePair array from
     * getEventMsgForFilterReturn, converting it when the raw value is not already that array type.
     */
    @Override
    public KeywordValuePair[] getEventMsgForFilter(KeywordValuePair[] kwPairs,
                                                   LocaleDescriptor localeDescr) throws RemoteException,
                                                                                        AtlasSOAException {
        // No endpoint means NoEndPointException before slot 12 is touched.
        if (super.cachedEndpoint == null)
            throw (new NoEndPointException());
        // Assigned only on a normal return from invoke; both fault paths throw, so decoding never
        // runs after a fault.
        Vector _resp = null;
        try {
            Stub.Invoke _invoke = _getgetEventMsgForFilterInvoke12(new Object[] { kwPairs,
                        localeDescr });
            // The first element of the returned vector is the ParamValue for the return element.
            _resp = _invoke.invoke();
        } catch (WebServicesFault wsf) {
            // An AtlasSOAException carried by the fault is rethrown as itself; other faults
            // propagate unchanged.
            Exception e = wsf.getUserException();
            if (e != null && e instanceof AtlasSOAException)
                throw ((AtlasSOAException) e);
            throw wsf;
        }
        try {
            // A value that is already a KeywordValuePair[], or null, is returned directly.
            return (KeywordValuePair[]) ((ParamValue) _resp.get(0)).getValue();
        } catch (Exception _exception) {
            // When the cast throws, the Stub base's convert is asked to turn the same value into
            // KeywordValuePair[], and its result is returned.
            return (KeywordValuePair[]) super.convert(((ParamValue) _resp.get(0)).getValue(),
                                                      KeywordValuePair[].class);
        }
    }

    /**
     * Shared restoreEvent descriptor, built at class initialization.
     */
    private static OperationDesc _restoreEventOperation13 = null;

    /**
     * Builds restoreEvent: target and localeDescr in, a void return and AtlasSOAException as
     * fault.
     */
    private static OperationDesc _getrestoreEventOperation13() {
        // Entry 0 is target as a string, entry 1 localeDescr as the bean; the public method fills
        // its array in this order.
        ParameterDesc[] _params13 = {
                new ParameterDesc(QNameTable.createQName("", "target"),(byte)1,
                                  QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"),
                                  String.class, false, false, false, false, true, false),
                new ParameterDesc(QNameTable.createQName("", "localeDescr"),(byte)1,
                                  QNameTable.createQName("http://laseventhandling.soa.util.atlas.ibm.com",
                                                         "LocaleDescriptor"),
                                  LocaleDescriptor.class, false, false, false, false, true, false)
            };
        // target is described as a string part, localeDescr by its bean type.
        _params13[0].setOption("partName","string");
        _params13[0].setOption("partQNameString",
                               "{http://www.w3.org/2001/XMLSchema}string");
        _params13[1].setOption("partName","LocaleDescriptor");
        _params13[1].setOption("partQNameString",
                               "{http://laseventhandling.soa.util.atlas.ibm.com}LocaleDescriptor");
        // Void return, so restoreEvent yields nothing.
        ParameterDesc _returnDesc13 =
            new ParameterDesc(null,(byte)2,
                              QNameTable.createQName("http://websphere.ibm.com/webservices/",
                                                     "Void"),void.class, true, false, false, false, true, true);
        // AtlasSOAException fault entry.
        FaultDesc[] _faults13 = {
                new FaultDesc(QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com",
                                                     "AtlasSOAException"),
                              QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                     "AtlasSOAException"),
                              "com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException",
                              QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com",
                                                     "AtlasSOAException"),
                              QNameTable.createQName("http://laseventhandling.webservices.exception.atlas.ibm.com",
                                                     "AtlasSOAException"))
            };
        // Name, wrapper element and trailing string are all restoreEvent.
        _restoreEventOperation13 = new OperationDesc("restoreEvent",
                                                     QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                            "restoreEvent"),
                                                     _params13, _returnDesc13, _faults13, "restoreEvent");
        // Request and response messages restoreEventRequest and restoreEventResponse.
        _restoreEventOperation13.setOption("inputMessageQName",
                                           QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                  "restoreEventRequest"));
        _restoreEventOperation13.setOption("ResponseLocalPart",
                                           "restoreEventResponse");
        _restoreEventOperation13.setOption("outputName",
                                           "restoreEventResponse");
        _restoreEventOperation13.setOption("ResponseNamespace",
                                           "http://laseventhandling.soa.atlas.ibm.com");
        _restoreEventOperation13.setOption("targetNamespace",
                                           "http://laseventhandling.soa.atlas.ibm.com");
        _restoreEventOperation13.setOption("buildNum",
                                           "cf110734.16");
        _restoreEventOperation13.setOption("ServiceQName",
                                           QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                  "LasEventHandlingService"));
        _restoreEventOperation13.setOption("outputMessageQName",
                                           QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                  "restoreEventResponse"));
        _restoreEventOperation13.setOption("inputName",
                                           "restoreEventRequest");
        _restoreEventOperation13.setOption("usingAddressing",
                                           "false");
        _restoreEventOperation13.setOption("portTypeQName",
                                           QNameTable.createQName("http://laseventhandling.soa.atlas.ibm.com",
                                                                  "LasEventHandling"));
        // Wrapped literal with target and localeDescr as children.
        _restoreEventOperation13.setUse(Use.LITERAL);
        _restoreEventOperation13.setStyle(Style.WRAPPED);
        return _restoreEventOperation13;
    }

    /**
     * Slot 13, the last of the fourteen in messageContexts, belongs to restoreEvent.
     */
    private int _restoreEventIndex13 = 13;

    /**
     * Lazy slot 13 template under the stub's lock, cloned for each restoreEvent call.
     */
    private synchronized Stub.Invoke _getrestoreEventInvoke13(Object[] parameters)
            throws WebServicesFault {
        MessageContext mc = super.messageContexts[_restoreEventIndex13];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            // Binds the restoreEvent descriptor from class initialization.
            mc.setOperation(_restoreEventOperation13);
            mc.setUseSOAPAction(true);
            // SOAPAction is restoreEvent.
            mc.setSOAPActionURI("restoreEvent");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr",Boolean.FALSE);
            mc.setProperty("sendMultiRefs",Boolean.FALSE);
            // Primed once, then cached in slot 13.
            super.primeMessageContext(mc);
            super.messageContexts[_restoreEventIndex13] = mc;
        }
        try {
            // The clone isolates this call; clone failure becomes a WebServicesFault.
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }
        // Invoke over the shared connection with target and localeDescr.
        return (new Stub.Invoke(this,connection,mc,parameters));
    }

    /**
     * Sends target and localeDescr as one restoreEvent request and returns on success.
     */
    @Override
    public void restoreEvent(String target,
                             LocaleDescriptor localeDescr) throws RemoteException, AtlasSOAException {
        // NoEndPointException when no endpoint is stored, before any context work.
        if (super.cachedEndpoint == null)
            throw (new NoEndPointException());
        try {
            // Argument order target, localeDescr matches the descriptor.
            Stub.Invoke _invoke = _getrestoreEventInvoke13(new Object[] { target,
                        localeDescr });
            // Result ignored since the return is void.
            _invoke.invoke();
            return;
        } catch (WebServicesFault wsf) {
            // AtlasSOAException is unwrapped from the fault; any other fault leaves unchanged.
            Exception e = wsf.getUserException();
            if (e != null && e instanceof AtlasSOAException)
                throw ((AtlasSOAException) e);
            throw wsf;
        }
    }

    static {
        // Runs once when the class is initialized. The block comes after every static descriptor
        // field, and Java runs static initializers in textual order, so the fields' null
        // initializers run first and the descriptors set here stay in place. Moving this block
        // above those fields would reset them to null after they were built.
        _staticInit();
    }

    /**
     * Builds all fourteen descriptors. Each builder touches only its own field, so the call order
     * has no effect. Each builder also assigns its field itself, so these assignments store the
     * same objects a second time.
     */
    private static void _staticInit() {
        _archiveEventCbeOperation7 = _getarchiveEventCbeOperation7();
        _restoreEventOperation13 = _getrestoreEventOperation13();
        _acknowledgeEventCbeOperation10 = _getacknowledgeEventCbeOperation10();
        _deleteEventForFilterOperation2 = _getdeleteEventForFilterOperation2();
        _acknowledgeEventForTagOperation5 = _getacknowledgeEventForTagOperation5();
        _getEventXMLForFilterOperation1 = _getgetEventXMLForFilterOperation1();
        _deleteEventOperation11 = _getdeleteEventOperation11();
        _archiveEventForFilterOperation3 = _getarchiveEventForFilterOperation3();
        _acknowledgeEventForFilterOperation6 = _getacknowledgeEventForFilterOperation6();
        _issueEventOperation8 = _getissueEventOperation8();
        _archiveEventOperation9 = _getarchiveEventOperation9();
        _acknowledgeEventOperation0 = _getacknowledgeEventOperation0();
        _getEventMsgForFilterOperation12 = _getgetEventMsgForFilterOperation12();
        _deleteEventCbeOperation4 = _getdeleteEventCbeOperation4();
    }
}
