/*
 * Sends RPC-style, literal SOAP requests for eleven track-and-trace operations and returns each
 * reply as the Java type the port interface declares. Loading the class builds one OperationDesc
 * per operation. The constructor binds the inherited service, engine, endpoint and connection, and
 * registers the Java-to-XML type mappings unless this stub's mapping was the last one recorded.
 * Each public method checks the endpoint, gets a Stub.Invoke from a synchronized helper that
 * clones a per-operation MessageContext template cached in an eleven-slot array, sends it, and
 * casts or converts the first reply value. Faults carrying a ServiceException are rethrown as that
 * type; other faults are rethrown unchanged.
 */
package com.ibm.se.ruc.backend.ws.epcis.ttrace.ws;

import com.ibm.se.ruc.backend.ws.epcglobal.epcis.xsd.BusinessTransactionType;
import com.ibm.se.ruc.backend.ws.epcis.ItemInfoType;
import com.ibm.se.ruc.backend.ws.epcis.ServiceException;
import com.ibm.se.ruc.backend.ws.epcis.TagInfoType;
import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.NoEndPointException;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.encoding.DeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.SerializerFactory;
import com.ibm.ws.webservices.engine.encoding.TypeMapping;
import com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.ArraySerializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.ListDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.ListSerializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.SOAPElementDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.SOAPElementSerializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleBeanDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleBeanSerializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleSerializerFactory;
import com.ibm.ws.webservices.engine.enumtype.Style;
import com.ibm.ws.webservices.engine.enumtype.Use;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue;

import java.net.URI;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.Service;
import javax.xml.soap.SOAPElement;

/**
 * Implements TrackAndTraceService_PortType on top of the inherited Stub fields service, engine,
 * connection, cachedEndpoint and messageContexts. The constructor must set all of them before any
 * operation runs, because the invoke helpers read engine, messageContexts and connection directly.
 */
public class TrackAndTraceServiceSOAPStub extends Stub implements TrackAndTraceService_PortType {
    /**
     * If endpointURL is null it is still stored as cachedEndpoint, and every operation then throws
     * NoEndPointException before building a request. A null service is replaced by a fresh engine
     * client Service.
     */
    public TrackAndTraceServiceSOAPStub(URL endpointURL, Service service) throws WebServicesFault {
        // A supplied service must really be an instance of the engine's client Service class. The
        // engine and connection lookups below cast to it and would fail with ClassCastException
        // for any other javax.xml.rpc.Service.
        if (service == null) {
            super.service = new com.ibm.ws.webservices.engine.client.Service();
        }
        else {
            super.service = service;
        }
        // Each operation's MessageContext template is constructed with this engine, so it has to
        // be assigned before the first call of any operation.
        super.engine = ((com.ibm.ws.webservices.engine.client.Service) super.service).getEngine();
        // One slot per operation: the eleven index fields hold 0 through 10 and each picks its own
        // slot. Adding an operation means growing this array and giving the new operation the next
        // unused index, or its template would overwrite another operation's or fall outside the
        // array.
        super.messageContexts = new MessageContext[11];
        // Type mappings are only registered again when another stub was mapped last
        String theOption = (String) super._getProperty("lastStubMapping");
        // An absent property (null) or any other value triggers registration. The null test comes
        // first, so equals is never called on null.
        if (theOption == null || !theOption.equals("com.ibm.se.ruc.backend.ws.epcis.ttrace.ws.TrackAndTraceServiceSOAP")) {
            initTypeMapping();
            // Writes the same literal the condition above compares against. The two strings must
            // stay identical, or the condition stays true and initTypeMapping runs on every
            // construction.
            super._setProperty("lastStubMapping", "com.ibm.se.ruc.backend.ws.epcis.ttrace.ws.TrackAndTraceServiceSOAP");
        }
        // cachedEndpoint is the only value the operations check before sending. The connection
        // obtained here for the same URL is what each Stub.Invoke is given to actually reach the
        // endpoint.
        super.cachedEndpoint = endpointURL;
        super.connection = ((com.ibm.ws.webservices.engine.client.Service) super.service).getConnection(endpointURL);
    }

    /**
     * Registers every Java type this stub sends or receives against its schema type, together with
     * a serializer and deserializer factory. Each block follows one pattern: set javaType and
     * xmlType, set the component element and type for arrays and lists, create both factories,
     * then register them. The operation descriptors refer to these schema types by QName.
     */
    private void initTypeMapping() {
        // The mapping is looked up under the same empty literal that each message context below
        // passes to setEncodingStyle.
        TypeMapping typeMapping = super.getTypeMapping("");
        // These holders are shared by all blocks. compQName and compTypeQName keep their last
        // values between blocks, so every block that passes them sets them again first, and the
        // list block passes null explicitly instead of a stale component name.
        Class javaType = null;
        QName xmlType = null;
        QName compQName = null;
        QName compTypeQName = null;
        SerializerFactory sf = null;
        DeserializerFactory df = null;
        // Full bean mapping for the type returned by getLocationInfo; the array mapping below also
        // names this XML type for its elements.
        javaType = CorrelatedMdmType.class;
        xmlType = QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "CorrelatedMdmType");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType, xmlType);
        // A pair is skipped only when both factories are null. When just one was created, it is
        // still registered and the missing one is passed as null.
        if (sf != null || df != null) {
            ((javax.xml.rpc.encoding.TypeMapping) typeMapping).register(javaType, xmlType, sf, df);
        }
        // epcType maps to a plain String derived from xsd:token. compQName is passed as null
        // because a simple type has no component element.
        javaType = String.class;
        xmlType = QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "epcType");
        compTypeQName = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "token");
        sf = BaseSerializerFactory.createFactory(SimpleSerializerFactory.class, javaType, xmlType, null, compTypeQName);
        df = BaseDeserializerFactory.createFactory(SimpleDeserializerFactory.class, javaType, xmlType, null, compTypeQName);
        if (sf != null || df != null) {
            ((javax.xml.rpc.encoding.TypeMapping) typeMapping).register(javaType, xmlType, sf, df);
        }
        // Values of this vocabulary schema type are mapped to a raw SOAPElement, so they are
        // handled as an XML tree rather than as a generated bean.
        javaType = SOAPElement.class;
        xmlType = QNameTable.createQName("urn:epcglobal:epcis-masterdata:xsd:1", "VocabularyElementType");
        sf = BaseSerializerFactory.createFactory(SOAPElementSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory(SOAPElementDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null) {
            ((javax.xml.rpc.encoding.TypeMapping) typeMapping).register(javaType, xmlType, sf, df);
        }
        // Array mapping used for getProductInfo's result. Its component type QName is the same one
        // the bean block above registers, so each element is read with that bean mapping.
        javaType = CorrelatedMdmType[].class;
        xmlType = QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "CorrelatedMdmListType");
        // The empty namespace makes each ProductInfo child element unqualified, unlike the item
        // and tag elements of the two other array types, which are in the PedigreeBasicTypes
        // namespace.
        compQName = QNameTable.createQName("", "ProductInfo");
        compTypeQName = QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "CorrelatedMdmType");
        sf = BaseSerializerFactory.createFactory(ArraySerializerFactory.class, javaType, xmlType, compQName, compTypeQName);
        df = BaseDeserializerFactory.createFactory(ArrayDeserializerFactory.class, javaType, xmlType, compQName, compTypeQName);
        if (sf != null || df != null) {
            ((javax.xml.rpc.encoding.TypeMapping) typeMapping).register(javaType, xmlType, sf, df);
        }
        // Array mapping used for getItemInfo's result. Each entry is an item element of
        // ItemInfoType, which gets its own simple-bean mapping further down.
        javaType = ItemInfoType[].class;
        xmlType = QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "ItemInfoListType");
        compQName = QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "item");
        compTypeQName = QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "ItemInfoType");
        sf = BaseSerializerFactory.createFactory(ArraySerializerFactory.class, javaType, xmlType, compQName, compTypeQName);
        df = BaseDeserializerFactory.createFactory(ArrayDeserializerFactory.class, javaType, xmlType, compQName, compTypeQName);
        if (sf != null || df != null) {
            ((javax.xml.rpc.encoding.TypeMapping) typeMapping).register(javaType, xmlType, sf, df);
        }
        // URI is registered three times, each time against a different anyURI-based schema type:
        // the transaction ID, the transaction type ID and the product code. The ParameterDesc
        // objects below record which of these types each URI argument has.
        javaType = URI.class;
        xmlType = QNameTable.createQName("urn:epcglobal:epcis:xsd:1", "BusinessTransactionIDType");
        compTypeQName = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "anyURI");
        sf = BaseSerializerFactory.createFactory(SimpleSerializerFactory.class, javaType, xmlType, null, compTypeQName);
        df = BaseDeserializerFactory.createFactory(SimpleDeserializerFactory.class, javaType, xmlType, null, compTypeQName);
        if (sf != null || df != null) {
            ((javax.xml.rpc.encoding.TypeMapping) typeMapping).register(javaType, xmlType, sf, df);
        }
        // Second URI entry, matching the first argument of getByTransactionType and of
        // getTransactionItems.
        javaType = URI.class;
        xmlType = QNameTable.createQName("urn:epcglobal:epcis:xsd:1", "BusinessTransactionTypeIDType");
        compTypeQName = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "anyURI");
        sf = BaseSerializerFactory.createFactory(SimpleSerializerFactory.class, javaType, xmlType, null, compTypeQName);
        df = BaseDeserializerFactory.createFactory(SimpleDeserializerFactory.class, javaType, xmlType, null, compTypeQName);
        if (sf != null || df != null) {
            ((javax.xml.rpc.encoding.TypeMapping) typeMapping).register(javaType, xmlType, sf, df);
        }
        // Array mapping used for getTagInfo's result: one tag element of TagInfoType per entry.
        javaType = TagInfoType[].class;
        xmlType = QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "TagInfoListType");
        compQName = QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "tag");
        compTypeQName = QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "TagInfoType");
        sf = BaseSerializerFactory.createFactory(ArraySerializerFactory.class, javaType, xmlType, compQName, compTypeQName);
        df = BaseDeserializerFactory.createFactory(ArrayDeserializerFactory.class, javaType, xmlType, compQName, compTypeQName);
        if (sf != null || df != null) {
            ((javax.xml.rpc.encoding.TypeMapping) typeMapping).register(javaType, xmlType, sf, df);
        }
        // epcListType is an XML Schema list type, so String[] uses the List factories. The whole
        // array becomes the whitespace-separated text of one element instead of repeated child
        // elements. Entries are therefore expected to contain no whitespace, and compQName is null
        // because list items have no element of their own.
        javaType = String[].class;
        xmlType = QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "epcListType");
        compTypeQName = QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "epcType");
        sf = BaseSerializerFactory.createFactory(ListSerializerFactory.class, javaType, xmlType, null, compTypeQName);
        df = BaseDeserializerFactory.createFactory(ListDeserializerFactory.class, javaType, xmlType, null, compTypeQName);
        if (sf != null || df != null) {
            ((javax.xml.rpc.encoding.TypeMapping) typeMapping).register(javaType, xmlType, sf, df);
        }
        // Simple-bean factories are used here instead of the full bean factories chosen for
        // CorrelatedMdmType and ServiceException. No operation in this stub takes or returns this
        // type directly.
        javaType = BusinessTransactionType.class;
        xmlType = QNameTable.createQName("urn:epcglobal:epcis:xsd:1", "BusinessTransactionType");
        sf = BaseSerializerFactory.createFactory(SimpleBeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory(SimpleBeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null) {
            ((javax.xml.rpc.encoding.TypeMapping) typeMapping).register(javaType, xmlType, sf, df);
        }
        // Third anyURI-based URI entry. Like BusinessTransactionType, no operation here uses it as
        // a parameter or result type.
        javaType = URI.class;
        xmlType = QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "ProductCodeType");
        compTypeQName = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "anyURI");
        sf = BaseSerializerFactory.createFactory(SimpleSerializerFactory.class, javaType, xmlType, null, compTypeQName);
        df = BaseDeserializerFactory.createFactory(SimpleDeserializerFactory.class, javaType, xmlType, null, compTypeQName);
        if (sf != null || df != null) {
            ((javax.xml.rpc.encoding.TypeMapping) typeMapping).register(javaType, xmlType, sf, df);
        }
        // Element type of ItemInfoListType; the getItemInfo array mapping refers to this QName for
        // its entries.
        javaType = ItemInfoType.class;
        xmlType = QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "ItemInfoType");
        sf = BaseSerializerFactory.createFactory(SimpleBeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory(SimpleBeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null) {
            ((javax.xml.rpc.encoding.TypeMapping) typeMapping).register(javaType, xmlType, sf, df);
        }
        // Element type of TagInfoListType; the getTagInfo array mapping refers to this QName for
        // its entries.
        javaType = TagInfoType.class;
        xmlType = QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "TagInfoType");
        sf = BaseSerializerFactory.createFactory(SimpleBeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory(SimpleBeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null) {
            ((javax.xml.rpc.encoding.TypeMapping) typeMapping).register(javaType, xmlType, sf, df);
        }
        // Full bean mapping for the fault detail. It lets a fault be read into the
        // ServiceException object that the fault descriptors name and that every operation
        // rethrows.
        javaType = ServiceException.class;
        xmlType = QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "ServiceException");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null) {
            ((javax.xml.rpc.encoding.TypeMapping) typeMapping).register(javaType, xmlType, sf, df);
        }
    }


    /**
     * Slot 0 of messageContexts holds getProductInfo's template. The index fields are per instance
     * but are never reassigned in the shown code; each must be unique and below the array length
     * of 11.
     */
    private int _getProductInfoIndex0 = 0;

    /**
     * Null until class loading reaches the static block at the end of the class, which assigns it
     * before any instance can be built.
     */
    private static OperationDesc _getProductInfoOperation0 = null;

    /**
     * Builds the getProductInfo descriptor: one EPC list argument, a CorrelatedMdmType array
     * result and the ServiceException fault, in RPC style with literal use. It assigns the static
     * field itself, and _staticInit assigns the returned value to the same field again.
     */
    private static OperationDesc _getgetProductInfoOperation0() {
        // The single argument is an unqualified epc element of epcListType carrying a String[],
        // which is serialized with the list mapping from initTypeMapping.
        ParameterDesc[] _params0 = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "epc"), (byte) 1, QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "epcListType"), String[].class, false, false, false, false, true, false)
        };
        // The part options repeat the argument's schema type, once in {namespace}local form and
        // once as the bare local name.
        _params0[0].setOption("partQNameString", "{http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes}epcListType");
        _params0[0].setOption("partName", "epcListType");
        // The result is an unqualified productList element of CorrelatedMdmListType. Its Java
        // class must match the array type the public method casts to.
        ParameterDesc _returnDesc0 = new ParameterDesc(QNameTable.createQName("", "productList"), (byte) 2, QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "CorrelatedMdmListType"), CorrelatedMdmType[].class, true, false, false, false, true, false);
        _returnDesc0.setOption("partQNameString", "{http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5}CorrelatedMdmListType");
        _returnDesc0.setOption("partName", "CorrelatedMdmListType");
        // The fault's detail element is tied to the exception class by its fully qualified name
        // given as a string. Renaming or moving ServiceException therefore means updating this
        // string in all eleven descriptors, because the compiler will not catch a mismatch.
        FaultDesc[] _faults0 = new FaultDesc[]{
            new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "ServiceException"), QNameTable.createQName("http://www.ibm.com/epcis/pedigree/shared/1.5", "ServiceExceptionResponse"), "com.ibm.se.ruc.backend.ws.epcis.ServiceException", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "ServiceException"), QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "ServiceException"))
        };
        // The last argument is the same URI the invoke helper sets as the SOAPAction, so the two
        // literals must be kept in step.
        _getProductInfoOperation0 = new OperationDesc("getProductInfo", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "GetProductInfo"), _params0, _returnDesc0, _faults0, "http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5/GetProductInfo");
        _getProductInfoOperation0.setOption("inoutOrderingReq", "false");
        _getProductInfoOperation0.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "TrackAndTraceService"));
        // getProductInfo expects a TrackAndTraceProductInfoResponse reply and, as set below, sends
        // an EpcListMessage request; the response message name is specific to each operation.
        _getProductInfoOperation0.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "TrackAndTraceProductInfoResponse"));
        _getProductInfoOperation0.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "TrackAndTraceService"));
        _getProductInfoOperation0.setOption("buildNum", "cf070942.33");
        _getProductInfoOperation0.setOption("ResponseNamespace", "http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5");
        _getProductInfoOperation0.setOption("targetNamespace", "http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5");
        _getProductInfoOperation0.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "EpcListMessage"));
        // Every operation here uses literal use with RPC style, which fits the empty encoding
        // style set on each message context.
        _getProductInfoOperation0.setUse(Use.LITERAL);
        _getProductInfoOperation0.setStyle(Style.RPC);
        return _getProductInfoOperation0;
    }

    /**
     * Sends an array of EPC strings and returns the CorrelatedMdmType array from the reply. A null
     * endpoint raises NoEndPointException before anything is built or sent.
     */
    @Override
    public CorrelatedMdmType[] getProductInfo(String[] epc) throws RemoteException, ServiceException {
        if (super.cachedEndpoint == null) throw new NoEndPointException();
        Vector _resp = null;
        try 
        {
            // The argument array must follow the ParameterDesc order; here it holds one element,
            // the EPC array, passed as given, including null.
            _resp = _getgetProductInfoInvoke0(new Object[]{epc}).invoke();
        }
        catch (WebServicesFault wsf) 
        {
            // A fault whose user exception is a ServiceException is rethrown as that checked type
            // so callers can catch it. Any other fault, including one with no user exception, is
            // rethrown as the WebServicesFault itself.
            Exception e = wsf.getUserException();
            if ((e != null) && (e instanceof ServiceException)) 
            {
                throw (ServiceException) e; 
            } 
            throw wsf;
        }

        try 
        {
            // The first ParamValue of the reply holds the return value. A null value passes the
            // cast and is returned as null; a value of another runtime type throws
            // ClassCastException and falls through to conversion.
            return (CorrelatedMdmType[]) (((ParamValue) _resp.get(0)).getValue());
        }
        catch (Exception _exception) 
        {
            // The fallback asks the inherited convert for a CorrelatedMdmType[]. If the reply
            // vector was empty, get(0) fails here too, and that exception leaves the method.
            return (CorrelatedMdmType[]) super.convert(((ParamValue) _resp.get(0)).getValue(), CorrelatedMdmType[].class);
        }
    } 

    /**
     * Synchronized on the stub, and shared with all ten other helpers, so only one thread at a
     * time checks and fills a slot. The returned Invoke is sent outside the lock, so concurrent
     * calls wait on each other only during this setup.
     */
    private synchronized Stub.Invoke _getgetProductInfoInvoke0(Object[] parameters) throws WebServicesFault {

        // The slot holds a template built once per stub instance; every later call of this
        // operation reuses it.
        MessageContext _mc = super.messageContexts[_getProductInfoIndex0];
        if (_mc == null) {
            // The template is built from the constructor's engine and bound to the static
            // descriptor, which is already set by the time any instance exists.
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_getProductInfoOperation0);

            // A SOAPAction is sent, with the same URI the OperationDesc was built with.
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5/GetProductInfo");

            // The empty encoding style, with send_type_attr and sendMultiRefs switched off, is the
            // same for all eleven operations.
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);

            // Priming happens only here, when the slot is first filled, not on every call.
            super.primeMessageContext(_mc);
            // The template is stored only after priming, so later calls find it fully set up and
            // skip this block.
            super.messageContexts[_getProductInfoIndex0] = _mc;
        }

        try 
        {
            // Each call gets its own clone, so the object passed to the Invoke is never the cached
            // template itself.
            _mc = (MessageContext) _mc.clone();
        }
        catch (CloneNotSupportedException cnse) 
        {
            // A context that cannot be cloned becomes a WebServicesFault. The public method
            // rethrows it unchanged, because a CloneNotSupportedException is never a
            // ServiceException.
            throw WebServicesFault.makeFault(cnse); 
        }
        // The Invoke bundles this stub, its connection, the cloned context and the arguments;
        // nothing is sent until the caller runs invoke().
        return new Stub.Invoke(this, super.connection, _mc, parameters);
    }    

    /**
     * Slot 1 of messageContexts, holding getLocationInfo's template.
     */
    private int _getLocationInfoIndex1 = 1;

    /**
     * Assigned during class loading by the static block; each call's template reads it via
     * setOperation.
     */
    private static OperationDesc _getLocationInfoOperation1 = null;

    /**
     * Builds the getLocationInfo descriptor: one location code typed as xsd:token goes in, one
     * CorrelatedMdmType bean comes back, and ServiceException is the declared fault.
     */
    private static OperationDesc _getgetLocationInfoOperation1() {
        // The argument is typed directly with the XML Schema token type rather than a pedigree
        // schema type, so its part options name the XML Schema namespace.
        ParameterDesc[] _params1 = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "locationCode"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "token"), String.class, false, false, false, false, true, false)
        };
        _params1[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}token");
        _params1[0].setOption("partName", "token");
        // The result is one unqualified location element mapped to a single bean rather than an
        // array, which is why the public method casts to CorrelatedMdmType.
        ParameterDesc _returnDesc1 = new ParameterDesc(QNameTable.createQName("", "location"), (byte) 2, QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "CorrelatedMdmType"), CorrelatedMdmType.class, true, false, false, false, true, false);
        _returnDesc1.setOption("partQNameString", "{http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5}CorrelatedMdmType");
        _returnDesc1.setOption("partName", "CorrelatedMdmType");
        FaultDesc[] _faults1 = new FaultDesc[]{
            new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "ServiceException"), QNameTable.createQName("http://www.ibm.com/epcis/pedigree/shared/1.5", "ServiceExceptionResponse"), "com.ibm.se.ruc.backend.ws.epcis.ServiceException", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "ServiceException"), QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "ServiceException"))
        };
        // The operation name, body element and SOAPAction all use GetLocationInfo; the SOAPAction
        // string must match the one set in the invoke helper.
        _getLocationInfoOperation1 = new OperationDesc("getLocationInfo", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "GetLocationInfo"), _params1, _returnDesc1, _faults1, "http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5/GetLocationInfo");
        _getLocationInfoOperation1.setOption("inoutOrderingReq", "false");
        _getLocationInfoOperation1.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "TrackAndTraceService"));
        // The reply message is TrackAndTraceLocationInfoResponse, and the request message, set
        // below, is TrackAndTraceLocationInfoRequest.
        _getLocationInfoOperation1.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "TrackAndTraceLocationInfoResponse"));
        _getLocationInfoOperation1.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "TrackAndTraceService"));
        _getLocationInfoOperation1.setOption("buildNum", "cf070942.33");
        _getLocationInfoOperation1.setOption("ResponseNamespace", "http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5");
        _getLocationInfoOperation1.setOption("targetNamespace", "http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5");
        _getLocationInfoOperation1.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "TrackAndTraceLocationInfoRequest"));
        _getLocationInfoOperation1.setUse(Use.LITERAL);
        _getLocationInfoOperation1.setStyle(Style.RPC);
        return _getLocationInfoOperation1;
    }

    /**
     * Sends one location code and returns the single CorrelatedMdmType from the reply; the flow
     * matches the other operations: endpoint check, Invoke from a cloned template, send, then
     * unwrap.
     */
    @Override
    public CorrelatedMdmType getLocationInfo(String locationCode) throws RemoteException, ServiceException {
        if (super.cachedEndpoint == null) throw new NoEndPointException();
        Vector _resp = null;
        try 
        {
            // The code goes into a one-element argument array exactly as given; a null code is not
            // rejected here.
            _resp = _getgetLocationInfoInvoke1(new Object[]{locationCode}).invoke();
        }
        catch (WebServicesFault wsf) 
        {
            // Only a ServiceException user exception is surfaced as the checked type; anything
            // else propagates as the original fault.
            Exception e = wsf.getUserException();
            if ((e != null) && (e instanceof ServiceException)) 
            {
                throw (ServiceException) e; 
            } 
            throw wsf;
        }

        try 
        {
            // A null result passes the cast unchanged; conversion runs only when the cast or the
            // read of the first value throws.
            return (CorrelatedMdmType) (((ParamValue) _resp.get(0)).getValue());
        }
        catch (Exception _exception) 
        {
            // Converts the raw value to a single CorrelatedMdmType when it did not already have
            // that class.
            return (CorrelatedMdmType) super.convert(((ParamValue) _resp.get(0)).getValue(), CorrelatedMdmType.class);
        }
    } 

    /**
     * Same lazy build, prime, cache and clone sequence as the other helpers, for slot 1 and the
     * getLocationInfo descriptor.
     */
    private synchronized Stub.Invoke _getgetLocationInfoInvoke1(Object[] parameters) throws WebServicesFault {

        MessageContext _mc = super.messageContexts[_getLocationInfoIndex1];
        if (_mc == null) {
            _mc = new MessageContext(super.engine);
            // The descriptor set here decides how the locationCode argument is written and how the
            // location result is read.
            _mc.setOperation(_getLocationInfoOperation1);

            _mc.setUseSOAPAction(true);
            // Must stay equal to the URI given as the last OperationDesc argument for
            // GetLocationInfo.
            _mc.setSOAPActionURI("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5/GetLocationInfo");

            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);

            // Runs once, before the template is published to slot 1.
            super.primeMessageContext(_mc);
            super.messageContexts[_getLocationInfoIndex1] = _mc;
        }

        try 
        {
            // Cloning keeps each request's context separate from the cached template.
            _mc = (MessageContext) _mc.clone();
        }
        catch (CloneNotSupportedException cnse) 
        {
            throw WebServicesFault.makeFault(cnse); 
        }
        return new Stub.Invoke(this, super.connection, _mc, parameters);
    }    

    /**
     * Slot 2 of messageContexts, holding getImmediateParent's template.
     */
    private int _getImmediateParentIndex2 = 2;

    private static OperationDesc _getImmediateParentOperation2 = null;

    /**
     * Builds the getImmediateParent descriptor: one epcType string in, one epcType string out.
     */
    private static OperationDesc _getgetImmediateParentOperation2() {
        // The argument is an unqualified epc element whose schema type is epcType, mapped to
        // String in initTypeMapping.
        ParameterDesc[] _params2 = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "epc"), (byte) 1, QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "epcType"), String.class, false, false, false, false, true, false)
        };
        _params2[0].setOption("partQNameString", "{http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes}epcType");
        _params2[0].setOption("partName", "epcType");
        // Unlike most results here, the returned epc element is qualified with the
        // PedigreeBasicTypes namespace, and its part options name that element rather than a type.
        // getRootParent declares its result the same way.
        ParameterDesc _returnDesc2 = new ParameterDesc(QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "epc"), (byte) 2, QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "epcType"), String.class, true, false, false, false, true, false);
        _returnDesc2.setOption("partQNameString", "{http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes}epc");
        _returnDesc2.setOption("partName", "epc");
        FaultDesc[] _faults2 = new FaultDesc[]{
            new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "ServiceException"), QNameTable.createQName("http://www.ibm.com/epcis/pedigree/shared/1.5", "ServiceExceptionResponse"), "com.ibm.se.ruc.backend.ws.epcis.ServiceException", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "ServiceException"), QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "ServiceException"))
        };
        // GetImmediateParent appears both as the body element name and as the last segment of the
        // SOAPAction URI.
        _getImmediateParentOperation2 = new OperationDesc("getImmediateParent", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "GetImmediateParent"), _params2, _returnDesc2, _faults2, "http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5/GetImmediateParent");
        _getImmediateParentOperation2.setOption("inoutOrderingReq", "false");
        _getImmediateParentOperation2.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "TrackAndTraceService"));
        _getImmediateParentOperation2.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "EpcMessageResponse"));
        _getImmediateParentOperation2.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "TrackAndTraceService"));
        _getImmediateParentOperation2.setOption("buildNum", "cf070942.33");
        _getImmediateParentOperation2.setOption("ResponseNamespace", "http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5");
        _getImmediateParentOperation2.setOption("targetNamespace", "http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5");
        // The request message EpcMessageRequest is in the shared namespace, not the
        // TrackAndTraceService one, and is reused by getImmediateChildren, getRootParent and
        // getLeafChildren.
        _getImmediateParentOperation2.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/shared/1.5", "EpcMessageRequest"));
        _getImmediateParentOperation2.setUse(Use.LITERAL);
        _getImmediateParentOperation2.setStyle(Style.RPC);
        return _getImmediateParentOperation2;
    }

    /**
     * Sends one EPC and returns the single EPC string from the reply, or null if the reply value
     * is null.
     */
    @Override
    public String getImmediateParent(String epc) throws RemoteException, ServiceException {
        if (super.cachedEndpoint == null) throw new NoEndPointException();
        Vector _resp = null;
        try 
        {
            // One-element argument array, in the same order as the single ParameterDesc.
            _resp = _getgetImmediateParentInvoke2(new Object[]{epc}).invoke();
        }
        catch (WebServicesFault wsf) 
        {
            // A ServiceException user exception is rethrown typed; the remaining faults keep their
            // WebServicesFault form.
            Exception e = wsf.getUserException();
            if ((e != null) && (e instanceof ServiceException)) 
            {
                throw (ServiceException) e; 
            } 
            throw wsf;
        }

        try 
        {
            // The result is expected to already be a String after deserialization through the
            // epcType mapping.
            return (String) (((ParamValue) _resp.get(0)).getValue());
        }
        catch (Exception _exception) 
        {
            // Conversion to String is attempted only after the direct cast, or the read of the
            // first value, has thrown.
            return (String) super.convert(((ParamValue) _resp.get(0)).getValue(), String.class);
        }
    } 

    /**
     * Builds or reuses the slot 2 template under the stub's lock, then hands a clone to a new
     * Invoke.
     */
    private synchronized Stub.Invoke _getgetImmediateParentInvoke2(Object[] parameters) throws WebServicesFault {

        MessageContext _mc = super.messageContexts[_getImmediateParentIndex2];
        if (_mc == null) {
            _mc = new MessageContext(super.engine);
            // Binds the template to the getImmediateParent descriptor built during class loading.
            _mc.setOperation(_getImmediateParentOperation2);

            _mc.setUseSOAPAction(true);
            // The SOAPAction literal must match the one passed to the GetImmediateParent
            // OperationDesc.
            _mc.setSOAPActionURI("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5/GetImmediateParent");

            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);

            super.primeMessageContext(_mc);
            super.messageContexts[_getImmediateParentIndex2] = _mc;
        }

        try 
        {
            // The Invoke receives the clone, so the template in slot 2 is not the object used for
            // this request.
            _mc = (MessageContext) _mc.clone();
        }
        catch (CloneNotSupportedException cnse) 
        {
            throw WebServicesFault.makeFault(cnse); 
        }
        return new Stub.Invoke(this, super.connection, _mc, parameters);
    }    

    /**
     * Slot 3 of messageContexts, holding getImmediateChildren's template.
     */
    private int _getImmediateChildrenIndex3 = 3;

    private static OperationDesc _getImmediateChildrenOperation3 = null;

    /**
     * Builds the getImmediateChildren descriptor: one epcType string in, an epcListType String
     * array out.
     */
    private static OperationDesc _getgetImmediateChildrenOperation3() {
        ParameterDesc[] _params3 = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "epc"), (byte) 1, QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "epcType"), String.class, false, false, false, false, true, false)
        };
        _params3[0].setOption("partQNameString", "{http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes}epcType");
        _params3[0].setOption("partName", "epcType");
        // The result is an unqualified epc element of the list type, read as a String[] through
        // the list mapping, so all child EPCs arrive as one whitespace-separated element.
        ParameterDesc _returnDesc3 = new ParameterDesc(QNameTable.createQName("", "epc"), (byte) 2, QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "epcListType"), String[].class, true, false, false, false, true, false);
        _returnDesc3.setOption("partQNameString", "{http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes}epcListType");
        _returnDesc3.setOption("partName", "epcListType");
        FaultDesc[] _faults3 = new FaultDesc[]{
            new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "ServiceException"), QNameTable.createQName("http://www.ibm.com/epcis/pedigree/shared/1.5", "ServiceExceptionResponse"), "com.ibm.se.ruc.backend.ws.epcis.ServiceException", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "ServiceException"), QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "ServiceException"))
        };
        // The body element and SOAPAction are both derived from GetImmediateChildren.
        _getImmediateChildrenOperation3 = new OperationDesc("getImmediateChildren", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "GetImmediateChildren"), _params3, _returnDesc3, _faults3, "http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5/GetImmediateChildren");
        _getImmediateChildrenOperation3.setOption("inoutOrderingReq", "false");
        _getImmediateChildrenOperation3.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "TrackAndTraceService"));
        // The reply message EpcListMessage is the same message name that getProductInfo,
        // getItemInfo and getTagInfo use as their request.
        _getImmediateChildrenOperation3.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "EpcListMessage"));
        _getImmediateChildrenOperation3.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "TrackAndTraceService"));
        _getImmediateChildrenOperation3.setOption("buildNum", "cf070942.33");
        _getImmediateChildrenOperation3.setOption("ResponseNamespace", "http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5");
        _getImmediateChildrenOperation3.setOption("targetNamespace", "http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5");
        _getImmediateChildrenOperation3.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/shared/1.5", "EpcMessageRequest"));
        _getImmediateChildrenOperation3.setUse(Use.LITERAL);
        _getImmediateChildrenOperation3.setStyle(Style.RPC);
        return _getImmediateChildrenOperation3;
    }

    /**
     * Sends one EPC and returns the EPC array from the reply; the array may be null when the reply
     * value is null.
     */
    @Override
    public String[] getImmediateChildren(String epc) throws RemoteException, ServiceException {
        if (super.cachedEndpoint == null) throw new NoEndPointException();
        Vector _resp = null;
        try 
        {
            // The single EPC is wrapped as the only argument, in ParameterDesc order.
            _resp = _getgetImmediateChildrenInvoke3(new Object[]{epc}).invoke();
        }
        catch (WebServicesFault wsf) 
        {
            // Same fault handling as the other operations: a typed ServiceException when present,
            // otherwise the original fault.
            Exception e = wsf.getUserException();
            if ((e != null) && (e instanceof ServiceException)) 
            {
                throw (ServiceException) e; 
            } 
            throw wsf;
        }

        try 
        {
            // The list deserializer is expected to yield a String[], so the direct cast normally
            // succeeds.
            return (String[]) (((ParamValue) _resp.get(0)).getValue());
        }
        catch (Exception _exception) 
        {
            // If it yielded another runtime type, convert is asked for a String[] instead.
            return (String[]) super.convert(((ParamValue) _resp.get(0)).getValue(), String[].class);
        }
    } 

    /**
     * Slot 3 helper; it follows the same lock, build, prime, cache and clone sequence as the
     * others.
     */
    private synchronized Stub.Invoke _getgetImmediateChildrenInvoke3(Object[] parameters) throws WebServicesFault {

        MessageContext _mc = super.messageContexts[_getImmediateChildrenIndex3];
        if (_mc == null) {
            _mc = new MessageContext(super.engine);
            // Ties the template to the getImmediateChildren descriptor, which defines the
            // list-typed result.
            _mc.setOperation(_getImmediateChildrenOperation3);

            _mc.setUseSOAPAction(true);
            // Must match the GetImmediateChildren SOAPAction in the descriptor.
            _mc.setSOAPActionURI("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5/GetImmediateChildren");

            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);

            super.primeMessageContext(_mc);
            super.messageContexts[_getImmediateChildrenIndex3] = _mc;
        }

        try 
        {
            // A fresh clone per call keeps the cached slot 3 template separate from each request.
            _mc = (MessageContext) _mc.clone();
        }
        catch (CloneNotSupportedException cnse) 
        {
            throw WebServicesFault.makeFault(cnse); 
        }
        return new Stub.Invoke(this, super.connection, _mc, parameters);
    }    

    /**
     * Slot 4 of messageContexts, holding getRootParent's template.
     */
    private int _getRootParentIndex4 = 4;

    private static OperationDesc _getRootParentOperation4 = null;

    /**
     * Builds the getRootParent descriptor, with the same argument, qualified result element and
     * messages as getImmediateParent, but a different operation name and SOAPAction.
     */
    private static OperationDesc _getgetRootParentOperation4() {
        ParameterDesc[] _params4 = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "epc"), (byte) 1, QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "epcType"), String.class, false, false, false, false, true, false)
        };
        _params4[0].setOption("partQNameString", "{http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes}epcType");
        _params4[0].setOption("partName", "epcType");
        // As in getImmediateParent, the returned epc element is namespace-qualified and its part
        // options name the element rather than a type.
        ParameterDesc _returnDesc4 = new ParameterDesc(QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "epc"), (byte) 2, QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "epcType"), String.class, true, false, false, false, true, false);
        _returnDesc4.setOption("partQNameString", "{http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes}epc");
        _returnDesc4.setOption("partName", "epc");
        FaultDesc[] _faults4 = new FaultDesc[]{
            new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "ServiceException"), QNameTable.createQName("http://www.ibm.com/epcis/pedigree/shared/1.5", "ServiceExceptionResponse"), "com.ibm.se.ruc.backend.ws.epcis.ServiceException", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "ServiceException"), QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "ServiceException"))
        };
        // GetRootParent names both the body element and the SOAPAction suffix.
        _getRootParentOperation4 = new OperationDesc("getRootParent", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "GetRootParent"), _params4, _returnDesc4, _faults4, "http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5/GetRootParent");
        _getRootParentOperation4.setOption("inoutOrderingReq", "false");
        _getRootParentOperation4.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "TrackAndTraceService"));
        // Shares the EpcMessageResponse reply message with getImmediateParent.
        _getRootParentOperation4.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "EpcMessageResponse"));
        _getRootParentOperation4.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "TrackAndTraceService"));
        _getRootParentOperation4.setOption("buildNum", "cf070942.33");
        _getRootParentOperation4.setOption("ResponseNamespace", "http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5");
        _getRootParentOperation4.setOption("targetNamespace", "http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5");
        _getRootParentOperation4.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/shared/1.5", "EpcMessageRequest"));
        _getRootParentOperation4.setUse(Use.LITERAL);
        _getRootParentOperation4.setStyle(Style.RPC);
        return _getRootParentOperation4;
    }

    /**
     * Sends one EPC and returns the single EPC string the reply carries for it.
     */
    @Override
    public String getRootParent(String epc) throws RemoteException, ServiceException {
        if (super.cachedEndpoint == null) throw new NoEndPointException();
        Vector _resp = null;
        try 
        {
            // The EPC goes in as the only argument.
            _resp = _getgetRootParentInvoke4(new Object[]{epc}).invoke();
        }
        catch (WebServicesFault wsf) 
        {
            // Typed ServiceException when the fault carries one; the fault itself otherwise.
            Exception e = wsf.getUserException();
            if ((e != null) && (e instanceof ServiceException)) 
            {
                throw (ServiceException) e; 
            } 
            throw wsf;
        }

        try 
        {
            // Direct cast of the first reply value; a null value returns null.
            return (String) (((ParamValue) _resp.get(0)).getValue());
        }
        catch (Exception _exception) 
        {
            // Conversion to String is used only when the cast or the read of the first value
            // failed.
            return (String) super.convert(((ParamValue) _resp.get(0)).getValue(), String.class);
        }
    } 

    /**
     * Slot 4 helper with the same locked lazy setup and per-call clone as the others.
     */
    private synchronized Stub.Invoke _getgetRootParentInvoke4(Object[] parameters) throws WebServicesFault {

        MessageContext _mc = super.messageContexts[_getRootParentIndex4];
        if (_mc == null) {
            _mc = new MessageContext(super.engine);
            // Binds the getRootParent descriptor, set during class loading.
            _mc.setOperation(_getRootParentOperation4);

            _mc.setUseSOAPAction(true);
            // Must match the GetRootParent SOAPAction passed to the descriptor.
            _mc.setSOAPActionURI("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5/GetRootParent");

            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);

            super.primeMessageContext(_mc);
            super.messageContexts[_getRootParentIndex4] = _mc;
        }

        try 
        {
            // The clone, not the cached template, is what the Invoke receives.
            _mc = (MessageContext) _mc.clone();
        }
        catch (CloneNotSupportedException cnse) 
        {
            throw WebServicesFault.makeFault(cnse); 
        }
        return new Stub.Invoke(this, super.connection, _mc, parameters);
    }    

    /**
     * Slot 5 of messageContexts, holding getLeafChildren's template.
     */
    private int _getLeafChildrenIndex5 = 5;

    private static OperationDesc _getLeafChildrenOperation5 = null;

    /**
     * Builds the getLeafChildren descriptor, shaped like getImmediateChildren: one epcType string
     * in, an epcListType array out.
     */
    private static OperationDesc _getgetLeafChildrenOperation5() {
        ParameterDesc[] _params5 = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "epc"), (byte) 1, QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "epcType"), String.class, false, false, false, false, true, false)
        };
        _params5[0].setOption("partQNameString", "{http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes}epcType");
        _params5[0].setOption("partName", "epcType");
        // The unqualified epc list element is read as a String[] through the list mapping.
        ParameterDesc _returnDesc5 = new ParameterDesc(QNameTable.createQName("", "epc"), (byte) 2, QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "epcListType"), String[].class, true, false, false, false, true, false);
        _returnDesc5.setOption("partQNameString", "{http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes}epcListType");
        _returnDesc5.setOption("partName", "epcListType");
        FaultDesc[] _faults5 = new FaultDesc[]{
            new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "ServiceException"), QNameTable.createQName("http://www.ibm.com/epcis/pedigree/shared/1.5", "ServiceExceptionResponse"), "com.ibm.se.ruc.backend.ws.epcis.ServiceException", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "ServiceException"), QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "ServiceException"))
        };
        // GetLeafChildren is used for the body element and the SOAPAction.
        _getLeafChildrenOperation5 = new OperationDesc("getLeafChildren", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "GetLeafChildren"), _params5, _returnDesc5, _faults5, "http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5/GetLeafChildren");
        _getLeafChildrenOperation5.setOption("inoutOrderingReq", "false");
        _getLeafChildrenOperation5.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "TrackAndTraceService"));
        // Uses the same EpcListMessage reply as getImmediateChildren and the transaction queries.
        _getLeafChildrenOperation5.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "EpcListMessage"));
        _getLeafChildrenOperation5.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "TrackAndTraceService"));
        _getLeafChildrenOperation5.setOption("buildNum", "cf070942.33");
        _getLeafChildrenOperation5.setOption("ResponseNamespace", "http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5");
        _getLeafChildrenOperation5.setOption("targetNamespace", "http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5");
        _getLeafChildrenOperation5.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/shared/1.5", "EpcMessageRequest"));
        _getLeafChildrenOperation5.setUse(Use.LITERAL);
        _getLeafChildrenOperation5.setStyle(Style.RPC);
        return _getLeafChildrenOperation5;
    }

    /**
     * Sends one EPC and returns the EPC array from the reply.
     */
    @Override
    public String[] getLeafChildren(String epc) throws RemoteException, ServiceException {
        if (super.cachedEndpoint == null) throw new NoEndPointException();
        Vector _resp = null;
        try 
        {
            // One-element argument array holding the EPC as given.
            _resp = _getgetLeafChildrenInvoke5(new Object[]{epc}).invoke();
        }
        catch (WebServicesFault wsf) 
        {
            // Only a ServiceException is rethrown typed; other faults propagate unchanged.
            Exception e = wsf.getUserException();
            if ((e != null) && (e instanceof ServiceException)) 
            {
                throw (ServiceException) e; 
            } 
            throw wsf;
        }

        try 
        {
            // The list mapping normally yields a String[], so the direct cast succeeds.
            return (String[]) (((ParamValue) _resp.get(0)).getValue());
        }
        catch (Exception _exception) 
        {
            // Fallback conversion to String[] when the deserialized value has another class.
            return (String[]) super.convert(((ParamValue) _resp.get(0)).getValue(), String[].class);
        }
    } 

    /**
     * Slot 5 helper; all helpers lock the same stub instance, so setup for different operations is
     * also serialized.
     */
    private synchronized Stub.Invoke _getgetLeafChildrenInvoke5(Object[] parameters) throws WebServicesFault {

        MessageContext _mc = super.messageContexts[_getLeafChildrenIndex5];
        if (_mc == null) {
            _mc = new MessageContext(super.engine);
            // Binds the getLeafChildren descriptor.
            _mc.setOperation(_getLeafChildrenOperation5);

            _mc.setUseSOAPAction(true);
            // Must match the GetLeafChildren SOAPAction in the descriptor.
            _mc.setSOAPActionURI("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5/GetLeafChildren");

            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);

            super.primeMessageContext(_mc);
            super.messageContexts[_getLeafChildrenIndex5] = _mc;
        }

        try 
        {
            // Per-call clone of the slot 5 template.
            _mc = (MessageContext) _mc.clone();
        }
        catch (CloneNotSupportedException cnse) 
        {
            throw WebServicesFault.makeFault(cnse); 
        }
        return new Stub.Invoke(this, super.connection, _mc, parameters);
    }    

    /**
     * Slot 6 of messageContexts, holding getItemInfo's template.
     */
    private int _getItemInfoIndex6 = 6;

    private static OperationDesc _getItemInfoOperation6 = null;

    /**
     * Builds the getItemInfo descriptor: an EPC list in, an ItemInfoType array out.
     */
    private static OperationDesc _getgetItemInfoOperation6() {
        // Same list-typed epc argument as getProductInfo and getTagInfo, so all EPCs travel as one
        // whitespace-separated element.
        ParameterDesc[] _params6 = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "epc"), (byte) 1, QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "epcListType"), String[].class, false, false, false, false, true, false)
        };
        _params6[0].setOption("partQNameString", "{http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes}epcListType");
        _params6[0].setOption("partName", "epcListType");
        // The result is an unqualified itemList element of ItemInfoListType; its item entries are
        // read through the ItemInfoType simple-bean mapping.
        ParameterDesc _returnDesc6 = new ParameterDesc(QNameTable.createQName("", "itemList"), (byte) 2, QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "ItemInfoListType"), ItemInfoType[].class, true, false, false, false, true, false);
        _returnDesc6.setOption("partQNameString", "{http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes}ItemInfoListType");
        _returnDesc6.setOption("partName", "ItemInfoListType");
        FaultDesc[] _faults6 = new FaultDesc[]{
            new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "ServiceException"), QNameTable.createQName("http://www.ibm.com/epcis/pedigree/shared/1.5", "ServiceExceptionResponse"), "com.ibm.se.ruc.backend.ws.epcis.ServiceException", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "ServiceException"), QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "ServiceException"))
        };
        // GetItemInfo names the body element and ends the SOAPAction URI.
        _getItemInfoOperation6 = new OperationDesc("getItemInfo", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "GetItemInfo"), _params6, _returnDesc6, _faults6, "http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5/GetItemInfo");
        _getItemInfoOperation6.setOption("inoutOrderingReq", "false");
        _getItemInfoOperation6.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "TrackAndTraceService"));
        // Reply message TrackAndTraceItemInfoResponse; the request message, set below, is
        // EpcListMessage.
        _getItemInfoOperation6.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "TrackAndTraceItemInfoResponse"));
        _getItemInfoOperation6.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "TrackAndTraceService"));
        _getItemInfoOperation6.setOption("buildNum", "cf070942.33");
        _getItemInfoOperation6.setOption("ResponseNamespace", "http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5");
        _getItemInfoOperation6.setOption("targetNamespace", "http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5");
        _getItemInfoOperation6.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "EpcListMessage"));
        _getItemInfoOperation6.setUse(Use.LITERAL);
        _getItemInfoOperation6.setStyle(Style.RPC);
        return _getItemInfoOperation6;
    }

    /**
     * Sends an array of EPCs and returns the ItemInfoType array from the reply.
     */
    @Override
    public ItemInfoType[] getItemInfo(String[] epc) throws RemoteException, ServiceException {
        if (super.cachedEndpoint == null) throw new NoEndPointException();
        Vector _resp = null;
        try 
        {
            // The EPC array is the single argument.
            _resp = _getgetItemInfoInvoke6(new Object[]{epc}).invoke();
        }
        catch (WebServicesFault wsf) 
        {
            // ServiceException faults are rethrown typed; others as the original WebServicesFault.
            Exception e = wsf.getUserException();
            if ((e != null) && (e instanceof ServiceException)) 
            {
                throw (ServiceException) e; 
            } 
            throw wsf;
        }

        try 
        {
            // The array deserializer is expected to produce ItemInfoType[] directly.
            return (ItemInfoType[]) (((ParamValue) _resp.get(0)).getValue());
        }
        catch (Exception _exception) 
        {
            // Otherwise convert is asked for an ItemInfoType[]; an empty reply vector makes get(0)
            // throw again here.
            return (ItemInfoType[]) super.convert(((ParamValue) _resp.get(0)).getValue(), ItemInfoType[].class);
        }
    } 

    /**
     * Slot 6 helper: locked lazy template setup, then a clone per call.
     */
    private synchronized Stub.Invoke _getgetItemInfoInvoke6(Object[] parameters) throws WebServicesFault {

        MessageContext _mc = super.messageContexts[_getItemInfoIndex6];
        if (_mc == null) {
            _mc = new MessageContext(super.engine);
            // Binds the getItemInfo descriptor, which carries the ItemInfoListType result
            // description.
            _mc.setOperation(_getItemInfoOperation6);

            _mc.setUseSOAPAction(true);
            // Must match the GetItemInfo SOAPAction in the descriptor.
            _mc.setSOAPActionURI("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5/GetItemInfo");

            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);

            super.primeMessageContext(_mc);
            super.messageContexts[_getItemInfoIndex6] = _mc;
        }

        try 
        {
            // Per-call clone of the slot 6 template.
            _mc = (MessageContext) _mc.clone();
        }
        catch (CloneNotSupportedException cnse) 
        {
            throw WebServicesFault.makeFault(cnse); 
        }
        return new Stub.Invoke(this, super.connection, _mc, parameters);
    }    

    /**
     * Slot 7 of messageContexts, holding getTagInfo's template.
     */
    private int _getTagInfoIndex7 = 7;

    private static OperationDesc _getTagInfoOperation7 = null;

    /**
     * Builds the getTagInfo descriptor: an EPC list in, a TagInfoType array out.
     */
    private static OperationDesc _getgetTagInfoOperation7() {
        ParameterDesc[] _params7 = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "epc"), (byte) 1, QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "epcListType"), String[].class, false, false, false, false, true, false)
        };
        _params7[0].setOption("partQNameString", "{http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes}epcListType");
        _params7[0].setOption("partName", "epcListType");
        // The result is an unqualified tagList element of TagInfoListType; its tag entries are
        // read through the TagInfoType simple-bean mapping.
        ParameterDesc _returnDesc7 = new ParameterDesc(QNameTable.createQName("", "tagList"), (byte) 2, QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "TagInfoListType"), TagInfoType[].class, true, false, false, false, true, false);
        _returnDesc7.setOption("partQNameString", "{http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes}TagInfoListType");
        _returnDesc7.setOption("partName", "TagInfoListType");
        FaultDesc[] _faults7 = new FaultDesc[]{
            new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "ServiceException"), QNameTable.createQName("http://www.ibm.com/epcis/pedigree/shared/1.5", "ServiceExceptionResponse"), "com.ibm.se.ruc.backend.ws.epcis.ServiceException", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "ServiceException"), QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "ServiceException"))
        };
        // GetTagInfo names the body element and ends the SOAPAction URI.
        _getTagInfoOperation7 = new OperationDesc("getTagInfo", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "GetTagInfo"), _params7, _returnDesc7, _faults7, "http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5/GetTagInfo");
        _getTagInfoOperation7.setOption("inoutOrderingReq", "false");
        _getTagInfoOperation7.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "TrackAndTraceService"));
        // Reply message TrackAndTraceTagInfoResponse; the request message is EpcListMessage, as
        // for getProductInfo and getItemInfo.
        _getTagInfoOperation7.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "TrackAndTraceTagInfoResponse"));
        _getTagInfoOperation7.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "TrackAndTraceService"));
        _getTagInfoOperation7.setOption("buildNum", "cf070942.33");
        _getTagInfoOperation7.setOption("ResponseNamespace", "http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5");
        _getTagInfoOperation7.setOption("targetNamespace", "http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5");
        _getTagInfoOperation7.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "EpcListMessage"));
        _getTagInfoOperation7.setUse(Use.LITERAL);
        _getTagInfoOperation7.setStyle(Style.RPC);
        return _getTagInfoOperation7;
    }

    /**
     * Sends an array of EPCs and returns the TagInfoType array from the reply.
     */
    @Override
    public TagInfoType[] getTagInfo(String[] epc) throws RemoteException, ServiceException {
        if (super.cachedEndpoint == null) throw new NoEndPointException();
        Vector _resp = null;
        try 
        {
            // The EPC array is the only argument.
            _resp = _getgetTagInfoInvoke7(new Object[]{epc}).invoke();
        }
        catch (WebServicesFault wsf) 
        {
            // Typed ServiceException when present; otherwise the fault is rethrown as is.
            Exception e = wsf.getUserException();
            if ((e != null) && (e instanceof ServiceException)) 
            {
                throw (ServiceException) e; 
            } 
            throw wsf;
        }

        try 
        {
            // The array deserializer is expected to produce TagInfoType[] directly.
            return (TagInfoType[]) (((ParamValue) _resp.get(0)).getValue());
        }
        catch (Exception _exception) 
        {
            // Fallback conversion to TagInfoType[] for any other runtime class.
            return (TagInfoType[]) super.convert(((ParamValue) _resp.get(0)).getValue(), TagInfoType[].class);
        }
    } 

    /**
     * Slot 7 helper with the shared locked setup and per-call clone.
     */
    private synchronized Stub.Invoke _getgetTagInfoInvoke7(Object[] parameters) throws WebServicesFault {

        MessageContext _mc = super.messageContexts[_getTagInfoIndex7];
        if (_mc == null) {
            _mc = new MessageContext(super.engine);
            // Binds the getTagInfo descriptor.
            _mc.setOperation(_getTagInfoOperation7);

            _mc.setUseSOAPAction(true);
            // Must match the GetTagInfo SOAPAction in the descriptor.
            _mc.setSOAPActionURI("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5/GetTagInfo");

            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);

            super.primeMessageContext(_mc);
            super.messageContexts[_getTagInfoIndex7] = _mc;
        }

        try 
        {
            // Per-call clone of the slot 7 template.
            _mc = (MessageContext) _mc.clone();
        }
        catch (CloneNotSupportedException cnse) 
        {
            throw WebServicesFault.makeFault(cnse); 
        }
        return new Stub.Invoke(this, super.connection, _mc, parameters);
    }    

    /**
     * Slot 8 of messageContexts, holding getByTransactionType's template.
     */
    private int _getByTransactionTypeIndex8 = 8;

    private static OperationDesc _getByTransactionTypeOperation8 = null;

    /**
     * Builds the getByTransactionType descriptor: a transaction type URI and two dates in, an EPC
     * list out. It is the only operation with three arguments.
     */
    private static OperationDesc _getgetByTransactionTypeOperation8() {
        // The two Calendar arguments are typed as xsd:date, which has no time-of-day part, so only
        // the calendar date of each value can be expressed on the wire. initTypeMapping registers
        // nothing for Calendar.
        ParameterDesc[] _params8 = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "transactionType"), (byte) 1, QNameTable.createQName("urn:epcglobal:epcis:xsd:1", "BusinessTransactionTypeIDType"), URI.class, false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("", "initialTime"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "date"), Calendar.class, false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("", "finalTime"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "date"), Calendar.class, false, false, false, false, true, false)
        };
        // Part options are set per argument index, so their order must match the ParameterDesc
        // array; both date arguments share the part name date.
        _params8[0].setOption("partQNameString", "{urn:epcglobal:epcis:xsd:1}BusinessTransactionTypeIDType");
        _params8[0].setOption("partName", "BusinessTransactionTypeIDType");
        _params8[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}date");
        _params8[1].setOption("partName", "date");
        _params8[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}date");
        _params8[2].setOption("partName", "date");
        // The result is the same unqualified epc list element used by the children queries, read
        // as a String[].
        ParameterDesc _returnDesc8 = new ParameterDesc(QNameTable.createQName("", "epc"), (byte) 2, QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "epcListType"), String[].class, true, false, false, false, true, false);
        _returnDesc8.setOption("partQNameString", "{http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes}epcListType");
        _returnDesc8.setOption("partName", "epcListType");
        FaultDesc[] _faults8 = new FaultDesc[]{
            new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "ServiceException"), QNameTable.createQName("http://www.ibm.com/epcis/pedigree/shared/1.5", "ServiceExceptionResponse"), "com.ibm.se.ruc.backend.ws.epcis.ServiceException", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "ServiceException"), QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "ServiceException"))
        };
        // GetByTransactionType names the body element and ends the SOAPAction URI.
        _getByTransactionTypeOperation8 = new OperationDesc("getByTransactionType", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "GetByTransactionType"), _params8, _returnDesc8, _faults8, "http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5/GetByTransactionType");
        _getByTransactionTypeOperation8.setOption("inoutOrderingReq", "false");
        _getByTransactionTypeOperation8.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "TrackAndTraceService"));
        _getByTransactionTypeOperation8.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "EpcListMessage"));
        _getByTransactionTypeOperation8.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "TrackAndTraceService"));
        _getByTransactionTypeOperation8.setOption("buildNum", "cf070942.33");
        _getByTransactionTypeOperation8.setOption("ResponseNamespace", "http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5");
        _getByTransactionTypeOperation8.setOption("targetNamespace", "http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5");
        // Request message TrackAndTraceTranTypeRequest, unique to this operation; the reply is
        // EpcListMessage.
        _getByTransactionTypeOperation8.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "TrackAndTraceTranTypeRequest"));
        _getByTransactionTypeOperation8.setUse(Use.LITERAL);
        _getByTransactionTypeOperation8.setStyle(Style.RPC);
        return _getByTransactionTypeOperation8;
    }

    /**
     * Sends a transaction type and a date range and returns the EPC array from the reply.
     */
    @Override
    public String[] getByTransactionType(URI transactionType, Calendar initialTime, Calendar finalTime) throws RemoteException, ServiceException {
        if (super.cachedEndpoint == null) throw new NoEndPointException();
        Vector _resp = null;
        try 
        {
            // The argument order must match the three ParameterDesc entries: type, then initial
            // time, then final time. The two Calendar values have the same Java type, so swapping
            // them would still compile.
            _resp = _getgetByTransactionTypeInvoke8(new Object[]{transactionType, initialTime, finalTime}).invoke();
        }
        catch (WebServicesFault wsf) 
        {
            // Only a ServiceException user exception is rethrown typed.
            Exception e = wsf.getUserException();
            if ((e != null) && (e instanceof ServiceException)) 
            {
                throw (ServiceException) e; 
            } 
            throw wsf;
        }

        try 
        {
            // Direct cast of the first reply value to String[].
            return (String[]) (((ParamValue) _resp.get(0)).getValue());
        }
        catch (Exception _exception) 
        {
            // Fallback conversion to String[] when the cast or the read fails.
            return (String[]) super.convert(((ParamValue) _resp.get(0)).getValue(), String[].class);
        }
    } 

    /**
     * Slot 8 helper with the shared locked setup and per-call clone.
     */
    private synchronized Stub.Invoke _getgetByTransactionTypeInvoke8(Object[] parameters) throws WebServicesFault {

        MessageContext _mc = super.messageContexts[_getByTransactionTypeIndex8];
        if (_mc == null) {
            _mc = new MessageContext(super.engine);
            // Binds the three-argument getByTransactionType descriptor.
            _mc.setOperation(_getByTransactionTypeOperation8);

            _mc.setUseSOAPAction(true);
            // Must match the GetByTransactionType SOAPAction in the descriptor.
            _mc.setSOAPActionURI("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5/GetByTransactionType");

            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);

            super.primeMessageContext(_mc);
            super.messageContexts[_getByTransactionTypeIndex8] = _mc;
        }

        try 
        {
            // Per-call clone of the slot 8 template.
            _mc = (MessageContext) _mc.clone();
        }
        catch (CloneNotSupportedException cnse) 
        {
            throw WebServicesFault.makeFault(cnse); 
        }
        return new Stub.Invoke(this, super.connection, _mc, parameters);
    }    

    /**
     * Slot 9 of messageContexts, holding getByTransaction's template.
     */
    private int _getByTransactionIndex9 = 9;

    private static OperationDesc _getByTransactionOperation9 = null;

    /**
     * Builds the getByTransaction descriptor: one transaction ID URI in, an EPC list out.
     */
    private static OperationDesc _getgetByTransactionOperation9() {
        // The URI argument is typed BusinessTransactionIDType, one of the three anyURI-based URI
        // mappings.
        ParameterDesc[] _params9 = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "transactionId"), (byte) 1, QNameTable.createQName("urn:epcglobal:epcis:xsd:1", "BusinessTransactionIDType"), URI.class, false, false, false, false, true, false)
        };
        _params9[0].setOption("partQNameString", "{urn:epcglobal:epcis:xsd:1}BusinessTransactionIDType");
        _params9[0].setOption("partName", "BusinessTransactionIDType");
        // The result is the shared unqualified epc list element, read as a String[].
        ParameterDesc _returnDesc9 = new ParameterDesc(QNameTable.createQName("", "epc"), (byte) 2, QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "epcListType"), String[].class, true, false, false, false, true, false);
        _returnDesc9.setOption("partQNameString", "{http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes}epcListType");
        _returnDesc9.setOption("partName", "epcListType");
        FaultDesc[] _faults9 = new FaultDesc[]{
            new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "ServiceException"), QNameTable.createQName("http://www.ibm.com/epcis/pedigree/shared/1.5", "ServiceExceptionResponse"), "com.ibm.se.ruc.backend.ws.epcis.ServiceException", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "ServiceException"), QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "ServiceException"))
        };
        // GetByTransaction names the body element and ends the SOAPAction URI.
        _getByTransactionOperation9 = new OperationDesc("getByTransaction", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "GetByTransaction"), _params9, _returnDesc9, _faults9, "http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5/GetByTransaction");
        _getByTransactionOperation9.setOption("inoutOrderingReq", "false");
        _getByTransactionOperation9.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "TrackAndTraceService"));
        _getByTransactionOperation9.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "EpcListMessage"));
        _getByTransactionOperation9.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "TrackAndTraceService"));
        _getByTransactionOperation9.setOption("buildNum", "cf070942.33");
        _getByTransactionOperation9.setOption("ResponseNamespace", "http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5");
        _getByTransactionOperation9.setOption("targetNamespace", "http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5");
        // Request message TrackAndTraceTranIdTypeRequest; the reply is EpcListMessage.
        _getByTransactionOperation9.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "TrackAndTraceTranIdTypeRequest"));
        _getByTransactionOperation9.setUse(Use.LITERAL);
        _getByTransactionOperation9.setStyle(Style.RPC);
        return _getByTransactionOperation9;
    }

    /**
     * Sends one transaction ID and returns the EPC array from the reply.
     */
    @Override
    public String[] getByTransaction(URI transactionId) throws RemoteException, ServiceException {
        if (super.cachedEndpoint == null) throw new NoEndPointException();
        Vector _resp = null;
        try 
        {
            // The transaction ID is the only argument.
            _resp = _getgetByTransactionInvoke9(new Object[]{transactionId}).invoke();
        }
        catch (WebServicesFault wsf) 
        {
            // ServiceException faults are rethrown typed; others unchanged.
            Exception e = wsf.getUserException();
            if ((e != null) && (e instanceof ServiceException)) 
            {
                throw (ServiceException) e; 
            } 
            throw wsf;
        }

        try 
        {
            // Direct cast of the first reply value.
            return (String[]) (((ParamValue) _resp.get(0)).getValue());
        }
        catch (Exception _exception) 
        {
            // Fallback conversion to String[].
            return (String[]) super.convert(((ParamValue) _resp.get(0)).getValue(), String[].class);
        }
    } 

    /**
     * Slot 9 helper with the shared locked setup and per-call clone.
     */
    private synchronized Stub.Invoke _getgetByTransactionInvoke9(Object[] parameters) throws WebServicesFault {

        MessageContext _mc = super.messageContexts[_getByTransactionIndex9];
        if (_mc == null) {
            _mc = new MessageContext(super.engine);
            // Binds the getByTransaction descriptor.
            _mc.setOperation(_getByTransactionOperation9);

            _mc.setUseSOAPAction(true);
            // Must match the GetByTransaction SOAPAction in the descriptor.
            _mc.setSOAPActionURI("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5/GetByTransaction");

            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);

            super.primeMessageContext(_mc);
            super.messageContexts[_getByTransactionIndex9] = _mc;
        }

        try 
        {
            // Per-call clone of the slot 9 template.
            _mc = (MessageContext) _mc.clone();
        }
        catch (CloneNotSupportedException cnse) 
        {
            throw WebServicesFault.makeFault(cnse); 
        }
        return new Stub.Invoke(this, super.connection, _mc, parameters);
    }    

    /**
     * Slot 10, the last of the eleven messageContexts slots, holding getTransactionItems'
     * template.
     */
    private int _getTransactionItemsIndex10 = 10;

    private static OperationDesc _getTransactionItemsOperation10 = null;

    /**
     * Builds the getTransactionItems descriptor: a transaction type URI and a transaction ID URI
     * in, an EPC list out.
     */
    private static OperationDesc _getgetTransactionItemsOperation10() {
        // The two URI arguments carry different schema types, type ID first and transaction ID
        // second.
        ParameterDesc[] _params10 = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "transactionType"), (byte) 1, QNameTable.createQName("urn:epcglobal:epcis:xsd:1", "BusinessTransactionTypeIDType"), URI.class, false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("", "transactionId"), (byte) 1, QNameTable.createQName("urn:epcglobal:epcis:xsd:1", "BusinessTransactionIDType"), URI.class, false, false, false, false, true, false)
        };
        // Part options are set by index, matching the ParameterDesc order above.
        _params10[0].setOption("partQNameString", "{urn:epcglobal:epcis:xsd:1}BusinessTransactionTypeIDType");
        _params10[0].setOption("partName", "BusinessTransactionTypeIDType");
        _params10[1].setOption("partQNameString", "{urn:epcglobal:epcis:xsd:1}BusinessTransactionIDType");
        _params10[1].setOption("partName", "BusinessTransactionIDType");
        // The result is the shared unqualified epc list element, read as a String[].
        ParameterDesc _returnDesc10 = new ParameterDesc(QNameTable.createQName("", "epc"), (byte) 2, QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "epcListType"), String[].class, true, false, false, false, true, false);
        _returnDesc10.setOption("partQNameString", "{http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes}epcListType");
        _returnDesc10.setOption("partName", "epcListType");
        FaultDesc[] _faults10 = new FaultDesc[]{
            new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "ServiceException"), QNameTable.createQName("http://www.ibm.com/epcis/pedigree/shared/1.5", "ServiceExceptionResponse"), "com.ibm.se.ruc.backend.ws.epcis.ServiceException", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "ServiceException"), QNameTable.createQName("http://www.ibm.com/epcis/pedigree/PedigreeBasicTypes", "ServiceException"))
        };
        // GetTransactionItems names the body element and ends the SOAPAction URI.
        _getTransactionItemsOperation10 = new OperationDesc("getTransactionItems", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "GetTransactionItems"), _params10, _returnDesc10, _faults10, "http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5/GetTransactionItems");
        _getTransactionItemsOperation10.setOption("inoutOrderingReq", "false");
        _getTransactionItemsOperation10.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "TrackAndTraceService"));
        _getTransactionItemsOperation10.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "EpcListMessage"));
        _getTransactionItemsOperation10.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "TrackAndTraceService"));
        _getTransactionItemsOperation10.setOption("buildNum", "cf070942.33");
        _getTransactionItemsOperation10.setOption("ResponseNamespace", "http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5");
        _getTransactionItemsOperation10.setOption("targetNamespace", "http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5");
        // Request message TrackAndTraceTranItemsRequest; the reply is EpcListMessage.
        _getTransactionItemsOperation10.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5", "TrackAndTraceTranItemsRequest"));
        _getTransactionItemsOperation10.setUse(Use.LITERAL);
        _getTransactionItemsOperation10.setStyle(Style.RPC);
        return _getTransactionItemsOperation10;
    }

    /**
     * Sends a transaction type and ID and returns the EPC array from the reply.
     */
    @Override
    public String[] getTransactionItems(URI transactionType, URI transactionId) throws RemoteException, ServiceException {
        if (super.cachedEndpoint == null) throw new NoEndPointException();
        Vector _resp = null;
        try 
        {
            // Both arguments are URIs, so swapping them compiles but sends each value under the
            // other element; the order must be type, then ID.
            _resp = _getgetTransactionItemsInvoke10(new Object[]{transactionType, transactionId}).invoke();
        }
        catch (WebServicesFault wsf) 
        {
            // Only a ServiceException user exception is rethrown typed.
            Exception e = wsf.getUserException();
            if ((e != null) && (e instanceof ServiceException)) 
            {
                throw (ServiceException) e; 
            } 
            throw wsf;
        }

        try 
        {
            // Direct cast of the first reply value to String[].
            return (String[]) (((ParamValue) _resp.get(0)).getValue());
        }
        catch (Exception _exception) 
        {
            // Fallback conversion to String[] when the cast or the read fails.
            return (String[]) super.convert(((ParamValue) _resp.get(0)).getValue(), String[].class);
        }
    } 

    /**
     * Slot 10 helper with the shared locked setup and per-call clone.
     */
    private synchronized Stub.Invoke _getgetTransactionItemsInvoke10(Object[] parameters) throws WebServicesFault {

        MessageContext _mc = super.messageContexts[_getTransactionItemsIndex10];
        if (_mc == null) {
            _mc = new MessageContext(super.engine);
            // Binds the getTransactionItems descriptor.
            _mc.setOperation(_getTransactionItemsOperation10);

            _mc.setUseSOAPAction(true);
            // Must match the GetTransactionItems SOAPAction in the descriptor.
            _mc.setSOAPActionURI("http://www.ibm.com/epcis/pedigree/TrackAndTraceService/1.5/GetTransactionItems");

            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);

            super.primeMessageContext(_mc);
            super.messageContexts[_getTransactionItemsIndex10] = _mc;
        }

        try 
        {
            // Per-call clone of the slot 10 template.
            _mc = (MessageContext) _mc.clone();
        }
        catch (CloneNotSupportedException cnse) 
        {
            throw WebServicesFault.makeFault(cnse); 
        }
        return new Stub.Invoke(this, super.connection, _mc, parameters);
    }    
    static {
        // Static field initializers and static blocks run in textual order, so this block must
        // stay after the eleven OperationDesc fields. If it were moved above them, their null
        // initializers would run afterwards and wipe the descriptors out.
        _staticInit();
    }

    /**
     * Fills every static OperationDesc field once, when the class loads. Each builder depends on
     * no other builder, so the order of these calls does not matter; each builder also assigns its
     * own field, and this method assigns the same value again.
     */
    private static void _staticInit() {
        _getRootParentOperation4 = _getgetRootParentOperation4();
        _getTagInfoOperation7 = _getgetTagInfoOperation7();
        _getByTransactionOperation9 = _getgetByTransactionOperation9();
        _getLeafChildrenOperation5 = _getgetLeafChildrenOperation5();
        _getLocationInfoOperation1 = _getgetLocationInfoOperation1();
        _getImmediateChildrenOperation3 = _getgetImmediateChildrenOperation3();
        _getItemInfoOperation6 = _getgetItemInfoOperation6();
        _getByTransactionTypeOperation8 = _getgetByTransactionTypeOperation8();
        _getTransactionItemsOperation10 = _getgetTransactionItemsOperation10();
        _getImmediateParentOperation2 = _getgetImmediateParentOperation2();
        _getProductInfoOperation0 = _getgetProductInfoOperation0();
    }

}
