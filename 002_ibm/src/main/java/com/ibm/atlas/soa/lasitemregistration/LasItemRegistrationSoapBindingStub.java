/*
 * Client-side proxy for the LasItemRegistration SOAP port: each of the six public methods packs
 * its arguments into an Object array, gets a per-call message context for its operation and sends
 * the request over the connection held by the base Stub. Operation descriptors are static and are
 * built once by the static block when the class loads. Message contexts are built lazily for each
 * stub instance, cached in a six-slot array addressed by each operation's index field, and cloned
 * on every call. The constructor registers bean and array serializers so the engine can marshal
 * the custom argument types and the ItemIDWithTimeStamp result. A fault that carries an
 * AtlasSOAException is rethrown as that checked exception; any other engine fault is rethrown
 * unchanged.
 */
package com.ibm.atlas.soa.lasitemregistration;

import com.ibm.atlas.adminobjects.lasitemregistration.KeywordValuePair;
import com.ibm.atlas.exception.webservices.lasitemregistration.AtlasSOAException;
import com.ibm.atlas.util.soa.lasitemregistration.LocaleDescriptor;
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
 * Implements LasItemRegistration by handing each call to the engine through Stub.Invoke. All
 * instances share the static operation descriptors, but each instance has its own connection, type
 * mapping registrations and cached message contexts.
 */
public class LasItemRegistrationSoapBindingStub extends Stub implements LasItemRegistration {
    /**
     * Wires the stub to a service, engine and connection for endpointURL. A null service is
     * replaced by a fresh engine client Service, so callers may pass null. A non-null service must
     * be the engine's client Service class, because it is cast to that class to reach the engine
     * and the connection, and any other type fails with ClassCastException here.
     */
    public LasItemRegistrationSoapBindingStub(URL endpointURL, Service service) throws WebServicesFault {
        if (service == null) {
            super.service = new com.ibm.ws.webservices.engine.client.Service();
        } else {
            super.service = service;
        }
        super.engine = ((com.ibm.ws.webservices.engine.client.Service)super.service).getEngine();
        // Type mappings are registered during construction, so they are in place before any
        // operation method can marshal arguments through this stub.
        this.initTypeMapping();
        // Every operation method checks cachedEndpoint first. A null endpointURL is stored as
        // given, and each later call then fails with NoEndPointException before any message is
        // built.
        super.cachedEndpoint = endpointURL;
        // This connection is passed into every Stub.Invoke this stub creates, so all six
        // operations go to the same endpoint.
        super.connection = ((com.ibm.ws.webservices.engine.client.Service)super.service).getConnection(endpointURL);
        // One slot per operation; the index fields 0 to 5 below address these slots. Adding an
        // operation means growing this array and giving the new operation the next free index, or
        // its getter would index past the end.
        super.messageContexts = new MessageContext[6];
    }
    /**
     * Registers serializer and deserializer factories on the stub's default type mapping: bean
     * factories for ItemIDWithTimeStamp, LocaleDescriptor, KeywordValuePair and AtlasSOAException,
     * and array factories for KeywordValuePair[] and String[]. Each Java type is keyed to the XML
     * type QName used for it in the operation descriptors, so the names here and there must stay
     * identical.
     */
    private void initTypeMapping() {
        TypeMapping tm = super.getTypeMapping("");
        QName compQName;
        QName compTypeQName;
        // sf and df are reused for every registration below and overwritten before each use, so no
        // factory carries over from one type to the next.
        SerializerFactory sf = null;
        DeserializerFactory df = null;
        Class javaType;
        QName xmlType;
        javaType = ItemIDWithTimeStamp.class;
        xmlType = QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","ItemIDWithTimeStamp");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class,javaType,xmlType);
        df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class,javaType,xmlType);
        // A pair is registered when at least one of the two factories was produced; if both come
        // back null the Java type is left unmapped and only the engine's own defaults apply to it.
        if (sf!=null || df!=null) {
        tm.register(javaType,xmlType,sf,df);
        }
        // The array mapping also names each element: items are written as KeywordValuePair
        // elements in no namespace whose type is the adminobjects KeywordValuePair. This is the
        // wire shape of the keyPairs, optionalPairs and optPairs parameters.
        javaType = KeywordValuePair[].class;
        xmlType = QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","ArrayOf_tns1_nillable_KeywordValuePair");
        compQName = QNameTable.createQName("","KeywordValuePair");
        compTypeQName = QNameTable.createQName("http://lasitemregistration.adminobjects.atlas.ibm.com","KeywordValuePair");
        sf = BaseSerializerFactory.createFactory(ArraySerializerFactory.class,javaType,xmlType,compQName,compTypeQName);
        df = BaseDeserializerFactory.createFactory(ArrayDeserializerFactory.class,javaType,xmlType,compQName,compTypeQName);
        if (sf!=null || df!=null) {
        tm.register(javaType,xmlType,sf,df);
        }
        javaType = LocaleDescriptor.class;
        xmlType = QNameTable.createQName("http://lasitemregistration.soa.util.atlas.ibm.com","LocaleDescriptor");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class,javaType,xmlType);
        df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class,javaType,xmlType);
        if (sf!=null || df!=null) {
        tm.register(javaType,xmlType,sf,df);
        }
        // String[] is the shape of the groups parameter; its items are string elements in no
        // namespace, each typed as the XML Schema string.
        javaType = String[].class;
        xmlType = QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","ArrayOf_xsd_nillable_string");
        compQName = QNameTable.createQName("","string");
        compTypeQName = QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string");
        sf = BaseSerializerFactory.createFactory(ArraySerializerFactory.class,javaType,xmlType,compQName,compTypeQName);
        df = BaseDeserializerFactory.createFactory(ArrayDeserializerFactory.class,javaType,xmlType,compQName,compTypeQName);
        if (sf!=null || df!=null) {
        tm.register(javaType,xmlType,sf,df);
        }
        // The element type of the KeywordValuePair[] array mapping above needs its own bean
        // mapping, registered here under the same adminobjects QName.
        javaType = KeywordValuePair.class;
        xmlType = QNameTable.createQName("http://lasitemregistration.adminobjects.atlas.ibm.com","KeywordValuePair");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class,javaType,xmlType);
        df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class,javaType,xmlType);
        if (sf!=null || df!=null) {
        tm.register(javaType,xmlType,sf,df);
        }
        // Registering the exception as a bean lets fault detail be read back into an
        // AtlasSOAException, which the operation methods then find through getUserException.
        javaType = AtlasSOAException.class;
        xmlType = QNameTable.createQName("http://lasitemregistration.webservices.exception.atlas.ibm.com","AtlasSOAException");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class,javaType,xmlType);
        df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class,javaType,xmlType);
        if (sf!=null || df!=null) {
        tm.register(javaType,xmlType,sf,df);
        }
    }
    /**
     * Assigned by the static block at class load. The null initializer runs first because it
     * appears earlier in the class text, so the value set by the static block is the one kept.
     */
    private static OperationDesc _updateItemOperation0 = null;
    /**
     * Describes updateItem to the engine: five input parts (className, keyPairs, optionalPairs,
     * groups, localeDescr), a return part of type ItemIDWithTimeStamp and one fault mapping. The
     * part order here and the order of the Object array built in updateItem line up one to one, so
     * change both together.
     */
    private static OperationDesc _getupdateItemOperation0() {
        ParameterDesc[]_params0 = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("","className"),(byte)1,QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"),String.class,false,false,false,false,true,false),new ParameterDesc(QNameTable.createQName("","keyPairs"),(byte)1,QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","ArrayOf_tns1_nillable_KeywordValuePair"),KeywordValuePair[].class,false,false,false,false,true,false),new ParameterDesc(QNameTable.createQName("","optionalPairs"),(byte)1,QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","ArrayOf_tns1_nillable_KeywordValuePair"),KeywordValuePair[].class,false,false,false,false,true,false),new ParameterDesc(QNameTable.createQName("","groups"),(byte)1,QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","ArrayOf_xsd_nillable_string"),String[].class,false,false,false,false,true,false),new ParameterDesc(QNameTable.createQName("","localeDescr"),(byte)1,QNameTable.createQName("http://lasitemregistration.soa.util.atlas.ibm.com","LocaleDescriptor"),LocaleDescriptor.class,false,false,false,false,true,false)};
        // Each parameter gets a part name and a part type string in {namespace}local form; the
        // type string repeats the XML type QName given in that parameter's descriptor.
        _params0[0].setOption("partName","string");
        _params0[0].setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}string");
        _params0[1].setOption("partName","ArrayOf_tns1_nillable_KeywordValuePair");
        _params0[1].setOption("partQNameString","{http://lasitemregistration.soa.atlas.ibm.com}ArrayOf_tns1_nillable_KeywordValuePair");
        _params0[2].setOption("partName","ArrayOf_tns1_nillable_KeywordValuePair");
        _params0[2].setOption("partQNameString","{http://lasitemregistration.soa.atlas.ibm.com}ArrayOf_tns1_nillable_KeywordValuePair");
        _params0[3].setOption("partName","ArrayOf_xsd_nillable_string");
        _params0[3].setOption("partQNameString","{http://lasitemregistration.soa.atlas.ibm.com}ArrayOf_xsd_nillable_string");
        _params0[4].setOption("partName","LocaleDescriptor");
        _params0[4].setOption("partQNameString","{http://lasitemregistration.soa.util.atlas.ibm.com}LocaleDescriptor");
        // The result travels as updateItemReturn with type ItemIDWithTimeStamp, the type the
        // constructor registered a bean mapping for.
        ParameterDesc _returnDesc0 = new ParameterDesc(QNameTable.createQName("","updateItemReturn"),(byte)2,QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","ItemIDWithTimeStamp"),ItemIDWithTimeStamp.class,true,false,false,false,true,false);
        _returnDesc0.setOption("partName","ItemIDWithTimeStamp");
        _returnDesc0.setOption("partQNameString","{http://lasitemregistration.soa.atlas.ibm.com}ItemIDWithTimeStamp");
        // Maps the AtlasSOAException fault element to the Java class named by the string, which is
        // how the engine can produce the user exception that updateItem unwraps.
        FaultDesc[]_faults0 = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://lasitemregistration.webservices.exception.atlas.ibm.com","AtlasSOAException"),QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","AtlasSOAException"),"com.ibm.atlas.exception.webservices.lasitemregistration.AtlasSOAException",QNameTable.createQName("http://lasitemregistration.webservices.exception.atlas.ibm.com","AtlasSOAException"),QNameTable.createQName("http://lasitemregistration.webservices.exception.atlas.ibm.com","AtlasSOAException"))};
        // The operation name and its element QName are both updateItem in the service namespace,
        // and the parameters, return and faults built above are attached here.
        _updateItemOperation0 = new OperationDesc("updateItem",QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","updateItem"),_params0,_returnDesc0,_faults0,"updateItem");
        // The options name the request and response messages, the response element and namespace,
        // the service and the port type, all in the same target namespace.
        _updateItemOperation0.setOption("inputMessageQName",QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","updateItemRequest"));
        _updateItemOperation0.setOption("ResponseLocalPart","updateItemResponse");
        _updateItemOperation0.setOption("outputName","updateItemResponse");
        _updateItemOperation0.setOption("ResponseNamespace","http://lasitemregistration.soa.atlas.ibm.com");
        _updateItemOperation0.setOption("targetNamespace","http://lasitemregistration.soa.atlas.ibm.com");
        _updateItemOperation0.setOption("buildNum","cf110734.16");
        _updateItemOperation0.setOption("ServiceQName",QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","LasItemRegistrationService"));
        _updateItemOperation0.setOption("outputMessageQName",QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","updateItemResponse"));
        _updateItemOperation0.setOption("inputName","updateItemRequest");
        _updateItemOperation0.setOption("usingAddressing","false");
        _updateItemOperation0.setOption("portTypeQName",QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","LasItemRegistration"));
        // Literal use with wrapped style: the inputs travel as children of one updateItem element
        // in the body, and updateItemResponse wraps updateItemReturn.
        _updateItemOperation0.setUse(Use.LITERAL);
        _updateItemOperation0.setStyle(Style.WRAPPED);
        return _updateItemOperation0;
    }
    /**
     * Slot of this operation in messageContexts. It is an instance field, but nothing shown ever
     * changes it after initialization.
     */
    private int _updateItemIndex0 = 0;
    /**
     * Synchronized on the stub, so two threads cannot both find the slot empty and build separate
     * templates. The same lock is shared with the other five getters, so they also wait for one
     * another.
     */
    private synchronized Stub.Invoke _getupdateItemInvoke0(Object[]parameters) throws WebServicesFault {
        MessageContext mc = super.messageContexts[_updateItemIndex0];
        // The template is built only on the first call through this stub; later calls reuse the
        // cached one.
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_updateItemOperation0);
            mc.setUseSOAPAction(true);
            // The SOAPAction sent with each request is the operation name, updateItem.
            mc.setSOAPActionURI("updateItem");
            // An empty encoding style sends no SOAP encoding, which fits the literal use set on
            // the operation descriptor.
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr",Boolean.FALSE);
            mc.setProperty("sendMultiRefs",Boolean.FALSE);
            // primeMessageContext from Stub is applied before caching, so whatever it sets on the
            // template is inherited by every clone made from it.
            super.primeMessageContext(mc);
            super.messageContexts[_updateItemIndex0] = mc;
        }
        try {
            // Every call works on a clone, so the cached template itself is never handed to
            // Stub.Invoke.
            mc = (MessageContext)mc.clone();
        }
        catch (CloneNotSupportedException cnse) {
            // Clone failure is wrapped as a WebServicesFault so it leaves through the same
            // exception type the method declares.
            throw WebServicesFault.makeFault(cnse);
        }
        // Invoke bundles this stub, its connection, the cloned context and the arguments; the
        // caller's invoke() performs the actual exchange.
        return new Stub.Invoke(this,this.connection,mc,parameters);
    }
    /**
     * Sends updateItem and returns the ItemIDWithTimeStamp taken from the first response value. A
     * fault carrying AtlasSOAException becomes that checked exception; other faults pass through
     * unchanged.
     */
    public ItemIDWithTimeStamp updateItem(String className,KeywordValuePair[]keyPairs,KeywordValuePair[]optionalPairs,String[]groups,LocaleDescriptor localeDescr) throws RemoteException, AtlasSOAException {
        // Checked before any context is built, so a stub created with a null endpoint fails here
        // on every call.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            // The argument order must match the parameter descriptors of _updateItemOperation0;
            // invoke() returns the response values as a Vector.
            _resp = _getupdateItemInvoke0(new Object[]{className,keyPairs,optionalPairs,groups,localeDescr}).invoke();
        }
        catch (WebServicesFault wsf) {
            // Only a wrapped AtlasSOAException is unwrapped and rethrown as the checked exception
            // the interface declares. A null user exception or any other type leads to rethrowing
            // the original fault.
            Exception e = wsf.getUserException();
            if (e != null && e instanceof AtlasSOAException) {
            throw (AtlasSOAException)e;
            }
            throw wsf;
        }

        try {
            // The first ParamValue holds the value of updateItemReturn, and a direct cast to
            // ItemIDWithTimeStamp is tried first.
            return(ItemIDWithTimeStamp)((ParamValue)_resp.get(0)).getValue();
        }

        catch (Exception _exception) {
            // If the cast or the access throws, the same first value is passed to Stub.convert to
            // coerce it into ItemIDWithTimeStamp.
            return(ItemIDWithTimeStamp)super.convert(((ParamValue)_resp.get(0)).getValue(),ItemIDWithTimeStamp.class);
        }
    }

    private static OperationDesc _deleteItemOperation1 = null;
    /**
     * Describes deleteItem: three inputs (className, keyPairs, localeDescr), a void return and the
     * same AtlasSOAException fault mapping as the other operations.
     */
    private static OperationDesc _getdeleteItemOperation1() {
        ParameterDesc[]_params1 = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("","className"),(byte)1,QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"),String.class,false,false,false,false,true,false),new ParameterDesc(QNameTable.createQName("","keyPairs"),(byte)1,QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","ArrayOf_tns1_nillable_KeywordValuePair"),KeywordValuePair[].class,false,false,false,false,true,false),new ParameterDesc(QNameTable.createQName("","localeDescr"),(byte)1,QNameTable.createQName("http://lasitemregistration.soa.util.atlas.ibm.com","LocaleDescriptor"),LocaleDescriptor.class,false,false,false,false,true,false)};
        _params1[0].setOption("partName","string");
        _params1[0].setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}string");
        _params1[1].setOption("partName","ArrayOf_tns1_nillable_KeywordValuePair");
        _params1[1].setOption("partQNameString","{http://lasitemregistration.soa.atlas.ibm.com}ArrayOf_tns1_nillable_KeywordValuePair");
        _params1[2].setOption("partName","LocaleDescriptor");
        _params1[2].setOption("partQNameString","{http://lasitemregistration.soa.util.atlas.ibm.com}LocaleDescriptor");
        // The return descriptor has no name, the engine's Void type and void.class, so the
        // response carries no result part that the stub reads.
        ParameterDesc _returnDesc1 = new ParameterDesc(null,(byte)2,
QNameTable.createQName("http://websphere.ibm.com/webservices/","Void"),void.class,true,false,
false,false,true,true);
        FaultDesc[]_faults1 = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://lasitemregistration.webservices.exception.atlas.ibm.com","AtlasSOAException"),QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","AtlasSOAException"),"com.ibm.atlas.exception.webservices.lasitemregistration.AtlasSOAException",QNameTable.createQName("http://lasitemregistration.webservices.exception.atlas.ibm.com","AtlasSOAException"),QNameTable.createQName("http://lasitemregistration.webservices.exception.atlas.ibm.com","AtlasSOAException"))};
        _deleteItemOperation1 = new OperationDesc("deleteItem",QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","deleteItem"),_params1,_returnDesc1,_faults1,"deleteItem");
        _deleteItemOperation1.setOption("inputMessageQName",QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","deleteItemRequest"));
        _deleteItemOperation1.setOption("ResponseLocalPart","deleteItemResponse");
        _deleteItemOperation1.setOption("outputName","deleteItemResponse");
        _deleteItemOperation1.setOption("ResponseNamespace","http://lasitemregistration.soa.atlas.ibm.com");
        _deleteItemOperation1.setOption("targetNamespace","http://lasitemregistration.soa.atlas.ibm.com");
        _deleteItemOperation1.setOption("buildNum","cf110734.16");
        _deleteItemOperation1.setOption("ServiceQName",QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","LasItemRegistrationService"));
        _deleteItemOperation1.setOption("outputMessageQName",QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","deleteItemResponse"));
        _deleteItemOperation1.setOption("inputName","deleteItemRequest");
        _deleteItemOperation1.setOption("usingAddressing","false");
        _deleteItemOperation1.setOption("portTypeQName",QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","LasItemRegistration"));
        _deleteItemOperation1.setUse(Use.LITERAL);
        _deleteItemOperation1.setStyle(Style.WRAPPED);
        return _deleteItemOperation1;
    }
    /**
     * Slot 1 of messageContexts, used only by _getdeleteItemInvoke1.
     */
    private int _deleteItemIndex1 = 1;
    /**
     * Same lazy build, cache and clone sequence as the updateItem getter, but the template is tied
     * to _deleteItemOperation1 and sends deleteItem as its SOAPAction.
     */
    private synchronized Stub.Invoke _getdeleteItemInvoke1(Object[]parameters) throws WebServicesFault {
        MessageContext mc = super.messageContexts[_deleteItemIndex1];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_deleteItemOperation1);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("deleteItem");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr",Boolean.FALSE);
            mc.setProperty("sendMultiRefs",Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_deleteItemIndex1] = mc;
        }
        try {
            mc = (MessageContext)mc.clone();
        }
        catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }
        return new Stub.Invoke(this,this.connection,mc,parameters);
    }
    /**
     * The response vector is discarded; success is signalled only by returning without an
     * exception.
     */
    public void deleteItem(String className,KeywordValuePair[]keyPairs,LocaleDescriptor localeDescr) throws RemoteException, AtlasSOAException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        try {
            // Arguments follow the three descriptors of _deleteItemOperation1 in order.
            _getdeleteItemInvoke1(new Object[]{className,keyPairs,localeDescr}).invoke();
        }
        catch (WebServicesFault wsf) {
            Exception e = wsf.getUserException();
            // As in the other operations, only an AtlasSOAException carried by the fault is
            // unwrapped; any other fault is rethrown as it arrived.
            if (e != null && e instanceof AtlasSOAException) {
            throw (AtlasSOAException)e;
            }
            throw wsf;
        }

    }

    private static OperationDesc _createItemOperation2 = null;
    /**
     * Describes createItem with the same five inputs, names and types as updateItem. Only the
     * operation name, the SOAPAction, the request and response element names and the return part
     * name createItemReturn differ.
     */
    private static OperationDesc _getcreateItemOperation2() {
        ParameterDesc[]_params2 = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("","className"),(byte)1,QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"),String.class,false,false,false,false,true,false),new ParameterDesc(QNameTable.createQName("","keyPairs"),(byte)1,QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","ArrayOf_tns1_nillable_KeywordValuePair"),KeywordValuePair[].class,false,false,false,false,true,false),new ParameterDesc(QNameTable.createQName("","optionalPairs"),(byte)1,QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","ArrayOf_tns1_nillable_KeywordValuePair"),KeywordValuePair[].class,false,false,false,false,true,false),new ParameterDesc(QNameTable.createQName("","groups"),(byte)1,QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","ArrayOf_xsd_nillable_string"),String[].class,false,false,false,false,true,false),new ParameterDesc(QNameTable.createQName("","localeDescr"),(byte)1,QNameTable.createQName("http://lasitemregistration.soa.util.atlas.ibm.com","LocaleDescriptor"),LocaleDescriptor.class,false,false,false,false,true,false)};
        _params2[0].setOption("partName","string");
        _params2[0].setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}string");
        _params2[1].setOption("partName","ArrayOf_tns1_nillable_KeywordValuePair");
        _params2[1].setOption("partQNameString","{http://lasitemregistration.soa.atlas.ibm.com}ArrayOf_tns1_nillable_KeywordValuePair");
        _params2[2].setOption("partName","ArrayOf_tns1_nillable_KeywordValuePair");
        _params2[2].setOption("partQNameString","{http://lasitemregistration.soa.atlas.ibm.com}ArrayOf_tns1_nillable_KeywordValuePair");
        _params2[3].setOption("partName","ArrayOf_xsd_nillable_string");
        _params2[3].setOption("partQNameString","{http://lasitemregistration.soa.atlas.ibm.com}ArrayOf_xsd_nillable_string");
        _params2[4].setOption("partName","LocaleDescriptor");
        _params2[4].setOption("partQNameString","{http://lasitemregistration.soa.util.atlas.ibm.com}LocaleDescriptor");
        // The result travels as createItemReturn, typed ItemIDWithTimeStamp.
        ParameterDesc _returnDesc2 = new ParameterDesc(QNameTable.createQName("","createItemReturn"),(byte)2,QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","ItemIDWithTimeStamp"),ItemIDWithTimeStamp.class,true,false,false,false,true,false);
        _returnDesc2.setOption("partName","ItemIDWithTimeStamp");
        _returnDesc2.setOption("partQNameString","{http://lasitemregistration.soa.atlas.ibm.com}ItemIDWithTimeStamp");
        FaultDesc[]_faults2 = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://lasitemregistration.webservices.exception.atlas.ibm.com","AtlasSOAException"),QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","AtlasSOAException"),"com.ibm.atlas.exception.webservices.lasitemregistration.AtlasSOAException",QNameTable.createQName("http://lasitemregistration.webservices.exception.atlas.ibm.com","AtlasSOAException"),QNameTable.createQName("http://lasitemregistration.webservices.exception.atlas.ibm.com","AtlasSOAException"))};
        _createItemOperation2 = new OperationDesc("createItem",QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","createItem"),_params2,_returnDesc2,_faults2,"createItem");
        _createItemOperation2.setOption("inputMessageQName",QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","createItemRequest"));
        _createItemOperation2.setOption("ResponseLocalPart","createItemResponse");
        _createItemOperation2.setOption("outputName","createItemResponse");
        _createItemOperation2.setOption("ResponseNamespace","http://lasitemregistration.soa.atlas.ibm.com");
        _createItemOperation2.setOption("targetNamespace","http://lasitemregistration.soa.atlas.ibm.com");
        _createItemOperation2.setOption("buildNum","cf110734.16");
        _createItemOperation2.setOption("ServiceQName",QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","LasItemRegistrationService"));
        _createItemOperation2.setOption("outputMessageQName",QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","createItemResponse"));
        _createItemOperation2.setOption("inputName","createItemRequest");
        _createItemOperation2.setOption("usingAddressing","false");
        _createItemOperation2.setOption("portTypeQName",QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","LasItemRegistration"));
        _createItemOperation2.setUse(Use.LITERAL);
        _createItemOperation2.setStyle(Style.WRAPPED);
        return _createItemOperation2;
    }
    /**
     * Slot 2 of messageContexts.
     */
    private int _createItemIndex2 = 2;
    /**
     * Builds and caches the createItem template on first use, then hands each call its own clone.
     */
    private synchronized Stub.Invoke _getcreateItemInvoke2(Object[]parameters) throws WebServicesFault {
        MessageContext mc = super.messageContexts[_createItemIndex2];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_createItemOperation2);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("createItem");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr",Boolean.FALSE);
            mc.setProperty("sendMultiRefs",Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_createItemIndex2] = mc;
        }
        try {
            mc = (MessageContext)mc.clone();
        }
        catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }
        return new Stub.Invoke(this,this.connection,mc,parameters);
    }
    /**
     * Sends createItem and returns the ItemIDWithTimeStamp from the first response value; its
     * argument and fault handling matches updateItem.
     */
    public ItemIDWithTimeStamp createItem(String className,KeywordValuePair[]keyPairs,KeywordValuePair[]optionalPairs,String[]groups,LocaleDescriptor localeDescr) throws RemoteException, AtlasSOAException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            // Argument order matches _params2: className, keyPairs, optionalPairs, groups,
            // localeDescr.
            _resp = _getcreateItemInvoke2(new Object[]{className,keyPairs,optionalPairs,groups,localeDescr}).invoke();
        }
        catch (WebServicesFault wsf) {
            Exception e = wsf.getUserException();
            if (e != null && e instanceof AtlasSOAException) {
            throw (AtlasSOAException)e;
            }
            throw wsf;
        }

        try {
            // The response's first value is cast directly when it already has the result type.
            return(ItemIDWithTimeStamp)((ParamValue)_resp.get(0)).getValue();
        }

        catch (Exception _exception) {
            // Otherwise Stub.convert coerces the same first value into ItemIDWithTimeStamp.
            return(ItemIDWithTimeStamp)super.convert(((ParamValue)_resp.get(0)).getValue(),ItemIDWithTimeStamp.class);
        }
    }

    private static OperationDesc _deleteItemByIdOperation3 = null;
    /**
     * Describes deleteItemById: itemID as XML Schema int, lastUpdateTime as string and
     * localeDescr, with a void return.
     */
    private static OperationDesc _getdeleteItemByIdOperation3() {
        ParameterDesc[]_params3 = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("","itemID"),(byte)1,QNameTable.createQName("http://www.w3.org/2001/XMLSchema","int"),int.class,false,false,false,false,true,false),new ParameterDesc(QNameTable.createQName("","lastUpdateTime"),(byte)1,QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"),String.class,false,false,false,false,true,false),new ParameterDesc(QNameTable.createQName("","localeDescr"),(byte)1,QNameTable.createQName("http://lasitemregistration.soa.util.atlas.ibm.com","LocaleDescriptor"),LocaleDescriptor.class,false,false,false,false,true,false)};
        _params3[0].setOption("partName","int");
        _params3[0].setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}int");
        _params3[1].setOption("partName","string");
        _params3[1].setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}string");
        _params3[2].setOption("partName","LocaleDescriptor");
        _params3[2].setOption("partQNameString","{http://lasitemregistration.soa.util.atlas.ibm.com}LocaleDescriptor");
        // Same unnamed Void return as deleteItem, so no result value is read from the response.
        ParameterDesc _returnDesc3 = new ParameterDesc(null,(byte)2,
QNameTable.createQName("http://websphere.ibm.com/webservices/","Void"),void.class,true,false,
false,false,true,true);
        FaultDesc[]_faults3 = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://lasitemregistration.webservices.exception.atlas.ibm.com","AtlasSOAException"),QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","AtlasSOAException"),"com.ibm.atlas.exception.webservices.lasitemregistration.AtlasSOAException",QNameTable.createQName("http://lasitemregistration.webservices.exception.atlas.ibm.com","AtlasSOAException"),QNameTable.createQName("http://lasitemregistration.webservices.exception.atlas.ibm.com","AtlasSOAException"))};
        _deleteItemByIdOperation3 = new OperationDesc("deleteItemById",QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","deleteItemById"),_params3,_returnDesc3,_faults3,"deleteItemById");
        _deleteItemByIdOperation3.setOption("inputMessageQName",QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","deleteItemByIdRequest"));
        _deleteItemByIdOperation3.setOption("ResponseLocalPart","deleteItemByIdResponse");
        _deleteItemByIdOperation3.setOption("outputName","deleteItemByIdResponse");
        _deleteItemByIdOperation3.setOption("ResponseNamespace","http://lasitemregistration.soa.atlas.ibm.com");
        _deleteItemByIdOperation3.setOption("targetNamespace","http://lasitemregistration.soa.atlas.ibm.com");
        _deleteItemByIdOperation3.setOption("buildNum","cf110734.16");
        _deleteItemByIdOperation3.setOption("ServiceQName",QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","LasItemRegistrationService"));
        _deleteItemByIdOperation3.setOption("outputMessageQName",QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","deleteItemByIdResponse"));
        _deleteItemByIdOperation3.setOption("inputName","deleteItemByIdRequest");
        _deleteItemByIdOperation3.setOption("usingAddressing","false");
        _deleteItemByIdOperation3.setOption("portTypeQName",QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","LasItemRegistration"));
        _deleteItemByIdOperation3.setUse(Use.LITERAL);
        _deleteItemByIdOperation3.setStyle(Style.WRAPPED);
        return _deleteItemByIdOperation3;
    }
    /**
     * Slot 3 of messageContexts.
     */
    private int _deleteItemByIdIndex3 = 3;
    /**
     * Lazily builds the deleteItemById template, caches it in slot 3 and returns an Invoke over a
     * clone.
     */
    private synchronized Stub.Invoke _getdeleteItemByIdInvoke3(Object[]parameters) throws WebServicesFault {
        MessageContext mc = super.messageContexts[_deleteItemByIdIndex3];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_deleteItemByIdOperation3);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("deleteItemById");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr",Boolean.FALSE);
            mc.setProperty("sendMultiRefs",Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_deleteItemByIdIndex3] = mc;
        }
        try {
            mc = (MessageContext)mc.clone();
        }
        catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }
        return new Stub.Invoke(this,this.connection,mc,parameters);
    }
    /**
     * Deletes by numeric id; lastUpdateTime is passed through as a plain string.
     */
    public void deleteItemById(int itemID,String lastUpdateTime,LocaleDescriptor localeDescr) throws RemoteException, AtlasSOAException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        try {
            // The int is boxed because the argument array is Object[]; the descriptor at this
            // position declares int.class and the XML Schema int type.
            _getdeleteItemByIdInvoke3(new Object[]{new Integer(itemID),lastUpdateTime,localeDescr}).invoke();
        }
        catch (WebServicesFault wsf) {
            Exception e = wsf.getUserException();
            if (e != null && e instanceof AtlasSOAException) {
            throw (AtlasSOAException)e;
            }
            throw wsf;
        }

    }

    private static OperationDesc _registerItemOperation4 = null;
    /**
     * Describes registerItem: four inputs (itemID, tagID, lastUpdateTime, localeDescr) and an
     * ItemIDWithTimeStamp returned as registerItemReturn.
     */
    private static OperationDesc _getregisterItemOperation4() {
        ParameterDesc[]_params4 = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("","itemID"),(byte)1,QNameTable.createQName("http://www.w3.org/2001/XMLSchema","int"),int.class,false,false,false,false,true,false),new ParameterDesc(QNameTable.createQName("","tagID"),(byte)1,QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"),String.class,false,false,false,false,true,false),new ParameterDesc(QNameTable.createQName("","lastUpdateTime"),(byte)1,QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"),String.class,false,false,false,false,true,false),new ParameterDesc(QNameTable.createQName("","localeDescr"),(byte)1,QNameTable.createQName("http://lasitemregistration.soa.util.atlas.ibm.com","LocaleDescriptor"),LocaleDescriptor.class,false,false,false,false,true,false)};
        _params4[0].setOption("partName","int");
        _params4[0].setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}int");
        // Both string parameters share the part name string; they are told apart on the wire by
        // their element names tagID and lastUpdateTime.
        _params4[1].setOption("partName","string");
        _params4[1].setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}string");
        _params4[2].setOption("partName","string");
        _params4[2].setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}string");
        _params4[3].setOption("partName","LocaleDescriptor");
        _params4[3].setOption("partQNameString","{http://lasitemregistration.soa.util.atlas.ibm.com}LocaleDescriptor");
        ParameterDesc _returnDesc4 = new ParameterDesc(QNameTable.createQName("","registerItemReturn"),(byte)2,QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","ItemIDWithTimeStamp"),ItemIDWithTimeStamp.class,true,false,false,false,true,false);
        _returnDesc4.setOption("partName","ItemIDWithTimeStamp");
        _returnDesc4.setOption("partQNameString","{http://lasitemregistration.soa.atlas.ibm.com}ItemIDWithTimeStamp");
        FaultDesc[]_faults4 = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://lasitemregistration.webservices.exception.atlas.ibm.com","AtlasSOAException"),QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","AtlasSOAException"),"com.ibm.atlas.exception.webservices.lasitemregistration.AtlasSOAException",QNameTable.createQName("http://lasitemregistration.webservices.exception.atlas.ibm.com","AtlasSOAException"),QNameTable.createQName("http://lasitemregistration.webservices.exception.atlas.ibm.com","AtlasSOAException"))};
        _registerItemOperation4 = new OperationDesc("registerItem",QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","registerItem"),_params4,_returnDesc4,_faults4,"registerItem");
        _registerItemOperation4.setOption("inputMessageQName",QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","registerItemRequest"));
        _registerItemOperation4.setOption("ResponseLocalPart","registerItemResponse");
        _registerItemOperation4.setOption("outputName","registerItemResponse");
        _registerItemOperation4.setOption("ResponseNamespace","http://lasitemregistration.soa.atlas.ibm.com");
        _registerItemOperation4.setOption("targetNamespace","http://lasitemregistration.soa.atlas.ibm.com");
        _registerItemOperation4.setOption("buildNum","cf110734.16");
        _registerItemOperation4.setOption("ServiceQName",QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","LasItemRegistrationService"));
        _registerItemOperation4.setOption("outputMessageQName",QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","registerItemResponse"));
        _registerItemOperation4.setOption("inputName","registerItemRequest");
        _registerItemOperation4.setOption("usingAddressing","false");
        _registerItemOperation4.setOption("portTypeQName",QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","LasItemRegistration"));
        _registerItemOperation4.setUse(Use.LITERAL);
        _registerItemOperation4.setStyle(Style.WRAPPED);
        return _registerItemOperation4;
    }
    /**
     * Slot 4 of messageContexts.
     */
    private int _registerItemIndex4 = 4;
    /**
     * Lazily builds the registerItem template, caches it in slot 4 and returns an Invoke over a
     * clone.
     */
    private synchronized Stub.Invoke _getregisterItemInvoke4(Object[]parameters) throws WebServicesFault {
        MessageContext mc = super.messageContexts[_registerItemIndex4];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_registerItemOperation4);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("registerItem");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr",Boolean.FALSE);
            mc.setProperty("sendMultiRefs",Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_registerItemIndex4] = mc;
        }
        try {
            mc = (MessageContext)mc.clone();
        }
        catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }
        return new Stub.Invoke(this,this.connection,mc,parameters);
    }
    /**
     * Sends registerItem and returns the ItemIDWithTimeStamp from the first response value.
     */
    public ItemIDWithTimeStamp registerItem(int itemID,String tagID,String lastUpdateTime,LocaleDescriptor localeDescr) throws RemoteException, AtlasSOAException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            // itemID is boxed first; the remaining arguments follow _params4 in order.
            _resp = _getregisterItemInvoke4(new Object[]{new Integer(itemID),tagID,lastUpdateTime,localeDescr}).invoke();
        }
        catch (WebServicesFault wsf) {
            Exception e = wsf.getUserException();
            if (e != null && e instanceof AtlasSOAException) {
            throw (AtlasSOAException)e;
            }
            throw wsf;
        }

        try {
            // A direct cast is tried first on the first response value.
            return(ItemIDWithTimeStamp)((ParamValue)_resp.get(0)).getValue();
        }

        catch (Exception _exception) {
            // Otherwise Stub.convert coerces the same value into ItemIDWithTimeStamp.
            return(ItemIDWithTimeStamp)super.convert(((ParamValue)_resp.get(0)).getValue(),ItemIDWithTimeStamp.class);
        }
    }

    private static OperationDesc _updateItemByIdOperation5 = null;
    /**
     * Describes updateItemById with six inputs. The third element is named optPairs rather than
     * optionalPairs, so that name is what goes on the wire for this operation.
     */
    private static OperationDesc _getupdateItemByIdOperation5() {
        ParameterDesc[]_params5 = new ParameterDesc[]{new ParameterDesc(QNameTable.createQName("","itemID"),(byte)1,QNameTable.createQName("http://www.w3.org/2001/XMLSchema","int"),int.class,false,false,false,false,true,false),new ParameterDesc(QNameTable.createQName("","keyPairs"),(byte)1,QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","ArrayOf_tns1_nillable_KeywordValuePair"),KeywordValuePair[].class,false,false,false,false,true,false),new ParameterDesc(QNameTable.createQName("","optPairs"),(byte)1,QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","ArrayOf_tns1_nillable_KeywordValuePair"),KeywordValuePair[].class,false,false,false,false,true,false),new ParameterDesc(QNameTable.createQName("","groups"),(byte)1,QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","ArrayOf_xsd_nillable_string"),String[].class,false,false,false,false,true,false),new ParameterDesc(QNameTable.createQName("","lastUpdateTime"),(byte)1,QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"),String.class,false,false,false,false,true,false),new ParameterDesc(QNameTable.createQName("","localeDescr"),(byte)1,QNameTable.createQName("http://lasitemregistration.soa.util.atlas.ibm.com","LocaleDescriptor"),LocaleDescriptor.class,false,false,false,false,true,false)};
        _params5[0].setOption("partName","int");
        _params5[0].setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}int");
        _params5[1].setOption("partName","ArrayOf_tns1_nillable_KeywordValuePair");
        _params5[1].setOption("partQNameString","{http://lasitemregistration.soa.atlas.ibm.com}ArrayOf_tns1_nillable_KeywordValuePair");
        _params5[2].setOption("partName","ArrayOf_tns1_nillable_KeywordValuePair");
        _params5[2].setOption("partQNameString","{http://lasitemregistration.soa.atlas.ibm.com}ArrayOf_tns1_nillable_KeywordValuePair");
        _params5[3].setOption("partName","ArrayOf_xsd_nillable_string");
        _params5[3].setOption("partQNameString","{http://lasitemregistration.soa.atlas.ibm.com}ArrayOf_xsd_nillable_string");
        // lastUpdateTime is the fifth part here, after groups, unlike registerItem where it
        // follows tagID.
        _params5[4].setOption("partName","string");
        _params5[4].setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}string");
        _params5[5].setOption("partName","LocaleDescriptor");
        _params5[5].setOption("partQNameString","{http://lasitemregistration.soa.util.atlas.ibm.com}LocaleDescriptor");
        ParameterDesc _returnDesc5 = new ParameterDesc(QNameTable.createQName("","updateItemByIdReturn"),(byte)2,QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","ItemIDWithTimeStamp"),ItemIDWithTimeStamp.class,true,false,false,false,true,false);
        _returnDesc5.setOption("partName","ItemIDWithTimeStamp");
        _returnDesc5.setOption("partQNameString","{http://lasitemregistration.soa.atlas.ibm.com}ItemIDWithTimeStamp");
        FaultDesc[]_faults5 = new FaultDesc[]{new FaultDesc(QNameTable.createQName("http://lasitemregistration.webservices.exception.atlas.ibm.com","AtlasSOAException"),QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","AtlasSOAException"),"com.ibm.atlas.exception.webservices.lasitemregistration.AtlasSOAException",QNameTable.createQName("http://lasitemregistration.webservices.exception.atlas.ibm.com","AtlasSOAException"),QNameTable.createQName("http://lasitemregistration.webservices.exception.atlas.ibm.com","AtlasSOAException"))};
        _updateItemByIdOperation5 = new OperationDesc("updateItemById",QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","updateItemById"),_params5,_returnDesc5,_faults5,"updateItemById");
        _updateItemByIdOperation5.setOption("inputMessageQName",QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","updateItemByIdRequest"));
        _updateItemByIdOperation5.setOption("ResponseLocalPart","updateItemByIdResponse");
        _updateItemByIdOperation5.setOption("outputName","updateItemByIdResponse");
        _updateItemByIdOperation5.setOption("ResponseNamespace","http://lasitemregistration.soa.atlas.ibm.com");
        _updateItemByIdOperation5.setOption("targetNamespace","http://lasitemregistration.soa.atlas.ibm.com");
        _updateItemByIdOperation5.setOption("buildNum","cf110734.16");
        _updateItemByIdOperation5.setOption("ServiceQName",QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","LasItemRegistrationService"));
        _updateItemByIdOperation5.setOption("outputMessageQName",QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","updateItemByIdResponse"));
        _updateItemByIdOperation5.setOption("inputName","updateItemByIdRequest");
        _updateItemByIdOperation5.setOption("usingAddressing","false");
        _updateItemByIdOperation5.setOption("portTypeQName",QNameTable.createQName("http://lasitemregistration.soa.atlas.ibm.com","LasItemRegistration"));
        _updateItemByIdOperation5.setUse(Use.LITERAL);
        _updateItemByIdOperation5.setStyle(Style.WRAPPED);
        return _updateItemByIdOperation5;
    }
    /**
     * Slot 5, the last of the six slots allocated in the constructor.
     */
    private int _updateItemByIdIndex5 = 5;
    /**
     * Lazily builds the updateItemById template, caches it in slot 5 and returns an Invoke over a
     * clone.
     */
    private synchronized Stub.Invoke _getupdateItemByIdInvoke5(Object[]parameters) throws WebServicesFault {
        MessageContext mc = super.messageContexts[_updateItemByIdIndex5];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_updateItemByIdOperation5);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("updateItemById");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr",Boolean.FALSE);
            mc.setProperty("sendMultiRefs",Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_updateItemByIdIndex5] = mc;
        }
        try {
            mc = (MessageContext)mc.clone();
        }
        catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }
        return new Stub.Invoke(this,this.connection,mc,parameters);
    }
    /**
     * Sends updateItemById and returns the ItemIDWithTimeStamp from the first response value.
     */
    public ItemIDWithTimeStamp updateItemById(int itemID,KeywordValuePair[]keyPairs,KeywordValuePair[]optPairs,String[]groups,String lastUpdateTime,LocaleDescriptor localeDescr) throws RemoteException, AtlasSOAException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            // Argument order matches _params5: boxed itemID, keyPairs, optPairs, groups,
            // lastUpdateTime, localeDescr.
            _resp = _getupdateItemByIdInvoke5(new Object[]{new Integer(itemID),keyPairs,optPairs,groups,lastUpdateTime,localeDescr}).invoke();
        }
        catch (WebServicesFault wsf) {
            Exception e = wsf.getUserException();
            if (e != null && e instanceof AtlasSOAException) {
            throw (AtlasSOAException)e;
            }
            throw wsf;
        }

        try {
            // A direct cast is tried first on the first response value.
            return(ItemIDWithTimeStamp)((ParamValue)_resp.get(0)).getValue();
        }

        catch (Exception _exception) {
            // Otherwise Stub.convert coerces the same value into ItemIDWithTimeStamp.
            return(ItemIDWithTimeStamp)super.convert(((ParamValue)_resp.get(0)).getValue(),ItemIDWithTimeStamp.class);
        }
    }

    /**
     * Builds all six operation descriptors. Each builder also assigns its own field before
     * returning, so each assignment here stores the same object again. Because no builder reads
     * another's field, the order of these calls does not matter.
     */
    private static void _staticInit() {
        LasItemRegistrationSoapBindingStub._updateItemByIdOperation5 = LasItemRegistrationSoapBindingStub._getupdateItemByIdOperation5();
        LasItemRegistrationSoapBindingStub._deleteItemByIdOperation3 = LasItemRegistrationSoapBindingStub._getdeleteItemByIdOperation3();
        LasItemRegistrationSoapBindingStub._createItemOperation2 = LasItemRegistrationSoapBindingStub._getcreateItemOperation2();
        LasItemRegistrationSoapBindingStub._deleteItemOperation1 = LasItemRegistrationSoapBindingStub._getdeleteItemOperation1();
        LasItemRegistrationSoapBindingStub._updateItemOperation0 = LasItemRegistrationSoapBindingStub._getupdateItemOperation0();
        LasItemRegistrationSoapBindingStub._registerItemOperation4 = LasItemRegistrationSoapBindingStub._getregisterItemOperation4();
    }
    static {
        // Placed after every static field initializer, so it runs last during class initialization
        // and its descriptors replace the null initial values. It completes before any constructor
        // or getter runs, so the getters always find their descriptor set when they build a
        // template.
        LasItemRegistrationSoapBindingStub._staticInit();
    }
}
