/*
 * Client proxy that turns four LasItemMetaData calls into SOAP request/response exchanges and
 * hands back typed arrays. When the class loads, the static block builds one OperationDesc per
 * call and keeps it in a static field. The constructor picks or creates a Service, takes its
 * engine, registers the XML mappings for every bean and array type, and keeps the endpoint, a
 * connection and a four-slot cache of MessageContext templates. Each public method checks the
 * endpoint, gets a cloned context from its synchronized invoke factory, runs the exchange, then
 * unwraps the first returned value or rethrows a declared AtlasSOAException.
 */
package com.ibm.atlas.soa.lasitemmetadata;

import com.ibm.atlas.exception.webservices.lasitemmetadata.AtlasSOAException;
import com.ibm.atlas.util.soa.lasitemmetadata.LocaleDescriptor;
import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.NoEndPointException;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.client.Stub;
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

import javax.xml.namespace.QName;
import javax.xml.rpc.Service;
import javax.xml.rpc.encoding.TypeMapping;

/**
 * This class defines a Soap Binding Stub for the LasItemMetaData service.
 */

public class LasItemMetaDataSoapBindingStub extends Stub implements LasItemMetaData {
    /**
     * Builds a stub bound to one endpoint URL. The steps run in order: service, then engine, then
     * type mappings, then endpoint, connection and context cache, so everything is in place before
     * any operation can be called.
     */
    public LasItemMetaDataSoapBindingStub(URL endpointURL, Service service) throws WebServicesFault {
        // A null Service argument is allowed: a fresh engine Service is created instead, so
        // callers can pass only a URL.
        if (service == null) {
            super.service = new com.ibm.ws.webservices.engine.client.Service();
        } else {
            super.service = service;
        }
        // The engine comes from whichever Service was chosen just above, so the cast works only
        // when a caller-supplied Service is the engine's own client Service class.
        super.engine = ((com.ibm.ws.webservices.engine.client.Service)super.service).getEngine();
        // Registers every bean and array type the operations send or receive. A type left out here
        // could not be converted to or from XML when a call runs.
        initTypeMapping();
        // Every public operation reads cachedEndpoint before anything else, so a null URL here
        // makes each later call fail with NoEndPointException.
        super.cachedEndpoint = endpointURL;
        // One connection is shared by all four operations and passed into every Invoke the
        // factories create.
        super.connection = ((com.ibm.ws.webservices.engine.client.Service)super.service).getConnection(endpointURL);
        // One slot per operation, indexed by the _get...Index fields 0 to 3. The templates inside
        // are built lazily on the first call, so every slot starts out null. Adding a fifth
        // operation means enlarging this array and giving it index 4.
        super.messageContexts = new MessageContext[4];
    }

    /**
     * Fills the no-namespace type mapping with pairs of a Java type and an XML type. Plain beans
     * get bean serializer and deserializer factories. Arrays get array factories, which also need
     * the element name and element type of each item. The repeated blocks differ only in the class
     * and QNames they register.
     */
    private void initTypeMapping() {
        TypeMapping tm = super.getTypeMapping(""); // get or create the mapping for the noNamespace namespace.
        // These locals are reused by every block below. compQName and compTypeQName are set only
        // by the array blocks, and the bean blocks never read them.
        Class javaType = null;
        QName xmlType = null;
        QName compQName = null;
        QName compTypeQName = null;
        SerializerFactory sf = null;
        DeserializerFactory df = null;
        // LocaleDescriptor lives in a different namespace (the util one) from the service's own
        // types, matching the parameter type that every operation description declares.
        javaType = com.ibm.atlas.util.soa.lasitemmetadata.LocaleDescriptor.class;
        xmlType  = QNameTable.createQName("http://lasitemmetadata.soa.util.atlas.ibm.com", "LocaleDescriptor");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType, xmlType);
        // A pair is registered only when at least one factory was created. If both come back null,
        // the type is silently left unmapped rather than failing here.
        if (sf != null || df != null) {
            tm.register(javaType, xmlType, sf, df);
        }

        // Array mapping: a ZoneDefinition[] travels as an ArrayOfZoneDefinition whose items are
        // unqualified ZoneDefinition elements of the service's ZoneDefinition type. The item type
        // must also be registered as a bean, which happens further down. Registration order
        // between the two does not matter, since both go into the same mapping before any call.
        javaType = ZoneDefinition[].class;
        xmlType  = QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "ArrayOfZoneDefinition");
        compQName = QNameTable.createQName("", "ZoneDefinition");
        compTypeQName  = QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "ZoneDefinition");
        sf = BaseSerializerFactory.createFactory(ArraySerializerFactory.class,javaType,xmlType,compQName,compTypeQName);
        df = BaseDeserializerFactory.createFactory(ArrayDeserializerFactory.class,javaType,xmlType,compQName,compTypeQName);
        if (sf != null || df != null) {
            tm.register(javaType,xmlType,sf,df);
        }

        // LasItemClass[] is the return type of getItemClassDefinitions. Its items, like all array
        // items here, use an element name with an empty namespace, so the elements are
        // unqualified.
        javaType = LasItemClass[].class;
        xmlType  = QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "ArrayOfLasItemClass");
        compQName = QNameTable.createQName("", "LasItemClass");
        compTypeQName  = QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "LasItemClass");
        sf = BaseSerializerFactory.createFactory(ArraySerializerFactory.class,javaType,xmlType,compQName,compTypeQName);
        df = BaseDeserializerFactory.createFactory(ArrayDeserializerFactory.class,javaType,xmlType,compQName,compTypeQName);
        if (sf != null || df != null) {
            tm.register(javaType,xmlType,sf,df);
        }

        // GroupDefinition[] is the return type of getGroupDefinitions. Its element bean is
        // registered near the end of this method.
        javaType = GroupDefinition[].class;
        xmlType  = QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "ArrayOfGroupDefinition");
        compQName = QNameTable.createQName("", "GroupDefinition");
        compTypeQName  = QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "GroupDefinition");
        sf = BaseSerializerFactory.createFactory(ArraySerializerFactory.class,javaType,xmlType,compQName,compTypeQName);
        df = BaseDeserializerFactory.createFactory(ArrayDeserializerFactory.class,javaType,xmlType,compQName,compTypeQName);
        if (sf != null || df != null) {
            tm.register(javaType,xmlType,sf,df);
        }

        // ZoneClassDefinition[] is the return type of getZoneClassDefinitions. Its element bean is
        // registered just before the exception type.
        javaType = ZoneClassDefinition[].class;
        xmlType  = QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "ArrayOfZoneClassDefinition");
        compQName = QNameTable.createQName("", "ZoneClassDefinition");
        compTypeQName  = QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "ZoneClassDefinition");
        sf = BaseSerializerFactory.createFactory(ArraySerializerFactory.class,javaType,xmlType,compQName,compTypeQName);
        df = BaseDeserializerFactory.createFactory(ArrayDeserializerFactory.class,javaType,xmlType,compQName,compTypeQName);
        if (sf != null || df != null) {
            tm.register(javaType,xmlType,sf,df);
        }

        // Bean mapping for the items of ArrayOfZoneDefinition. The array factory above names this
        // XML type as its component type.
        javaType = ZoneDefinition.class;
        xmlType  = QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "ZoneDefinition");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null) {
            tm.register(javaType, xmlType, sf, df);
        }

        // ZonePropertyInfo arrays are not a return type of any operation shown. They are
        // registered so that beans carrying such an array as a property can still be converted.
        javaType = ZonePropertyInfo[].class;
        xmlType  = QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "ArrayOfZonePropertyInfo");
        compQName = QNameTable.createQName("", "ZonePropertyInfo");
        compTypeQName  = QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "ZonePropertyInfo");
        sf = BaseSerializerFactory.createFactory(ArraySerializerFactory.class,javaType,xmlType,compQName,compTypeQName);
        df = BaseDeserializerFactory.createFactory(ArrayDeserializerFactory.class,javaType,xmlType,compQName,compTypeQName);
        if (sf != null || df != null) {
            tm.register(javaType,xmlType,sf,df);
        }

        // Bean mapping for the elements of ArrayOfZonePropertyInfo.
        javaType = ZonePropertyInfo.class;
        xmlType  = QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "ZonePropertyInfo");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null) {
            tm.register(javaType, xmlType, sf, df);
        }

        // Bean mapping for the items of ArrayOfLasItemClass.
        javaType = LasItemClass.class;
        xmlType  = QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "LasItemClass");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null) {
            tm.register(javaType, xmlType, sf, df);
        }

        // KeyClassProperty and ClassProperty arrays, like ZonePropertyInfo, appear only as nested
        // content, never as a direct return type.
        javaType = KeyClassProperty[].class;
        xmlType  = QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "ArrayOfKeyClassProperty");
        compQName = QNameTable.createQName("", "KeyClassProperty");
        compTypeQName  = QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "KeyClassProperty");
        sf = BaseSerializerFactory.createFactory(ArraySerializerFactory.class,javaType,xmlType,compQName,compTypeQName);
        df = BaseDeserializerFactory.createFactory(ArrayDeserializerFactory.class,javaType,xmlType,compQName,compTypeQName);
        if (sf != null || df != null) {
            tm.register(javaType,xmlType,sf,df);
        }

        javaType = ClassProperty[].class;
        xmlType  = QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "ArrayOfClassProperty");
        compQName = QNameTable.createQName("", "ClassProperty");
        compTypeQName  = QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "ClassProperty");
        sf = BaseSerializerFactory.createFactory(ArraySerializerFactory.class,javaType,xmlType,compQName,compTypeQName);
        df = BaseDeserializerFactory.createFactory(ArrayDeserializerFactory.class,javaType,xmlType,compQName,compTypeQName);
        if (sf != null || df != null) {
            tm.register(javaType,xmlType,sf,df);
        }

        // Bean mapping for KeyClassProperty, the component type of ArrayOfKeyClassProperty.
        javaType = KeyClassProperty.class;
        xmlType  = QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "KeyClassProperty");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null) {
            tm.register(javaType, xmlType, sf, df);
        }

        // Bean mapping for ClassProperty, the component type of ArrayOfClassProperty.
        javaType = ClassProperty.class;
        xmlType  = QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "ClassProperty");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null) {
            tm.register(javaType, xmlType, sf, df);
        }

        // Bean mapping for the items of ArrayOfGroupDefinition.
        javaType = GroupDefinition.class;
        xmlType  = QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "GroupDefinition");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null) {
            tm.register(javaType, xmlType, sf, df);
        }

        // A String[] is sent as ArrayOf_xsd_nillable_string. Each item is an unqualified element
        // named "string" whose type is the XML Schema string type, so no bean mapping is needed
        // for the items.
        javaType = String[].class;
        xmlType  = QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "ArrayOf_xsd_nillable_string");
        compQName = QNameTable.createQName("", "string");
        compTypeQName  = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
        sf = BaseSerializerFactory.createFactory(ArraySerializerFactory.class,javaType,xmlType,compQName,compTypeQName);
        df = BaseDeserializerFactory.createFactory(ArrayDeserializerFactory.class,javaType,xmlType,compQName,compTypeQName);
        if (sf != null || df != null) {
            tm.register(javaType,xmlType,sf,df);
        }

        // Bean mapping for the items of ArrayOfZoneClassDefinition.
        javaType = ZoneClassDefinition.class;
        xmlType  = QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "ZoneClassDefinition");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null) {
            tm.register(javaType, xmlType, sf, df);
        }

        // The exception is mapped as a bean under the same XML type that each operation's
        // FaultDesc names. This gives the engine a mapping it can use when it turns a fault into
        // the exception that the public methods fetch with getUserException.
        javaType = com.ibm.atlas.exception.webservices.lasitemmetadata.AtlasSOAException.class;
        xmlType  = QNameTable.createQName("http://lasitemmetadata.webservices.exception.atlas.ibm.com", "AtlasSOAException");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null) {
            tm.register(javaType, xmlType, sf, df);
        }

    }

    /**
     * Shared by every stub instance. It is assigned at class load by _staticInit and read by the
     * invoke factory when it builds the slot-0 template.
     */
    private static OperationDesc _getZoneDefinitionsOperation0 = null;
    /**
     * Describes getZoneDefinitions for the engine. There is one LocaleDescriptor parameter named
     * localeDescr, a return of ZoneDefinition[] as ArrayOfZoneDefinition, and one declared fault.
     * The method both assigns the static field and returns it, and _staticInit assigns the
     * returned value again, so the field ends up holding this same object.
     */
    private static OperationDesc _getgetZoneDefinitionsOperation0() {
        //parameter, return value and fault descriptions
        ParameterDesc[] params = new ParameterDesc[1];
        // The parameter's element name, localeDescr, is unqualified. Its XML type and Java class
        // must match the LocaleDescriptor pair registered in initTypeMapping.
        params[0] = new ParameterDesc(
           QNameTable.createQName("", "localeDescr"), 
           (byte) 1, 
           QNameTable.createQName("http://lasitemmetadata.soa.util.atlas.ibm.com", "LocaleDescriptor"), 
           com.ibm.atlas.util.soa.lasitemmetadata.LocaleDescriptor.class, 
           false, false, false, false, true, false); 
        // Ties the parameter to the LocaleDescriptor message part, using both the full
        // {namespace}local form and the bare part name.
        params[0].setOption("partQNameString", "{http://lasitemmetadata.soa.util.atlas.ibm.com}LocaleDescriptor");
        params[0].setOption("partName", "LocaleDescriptor");
        // The return value is described as an element named getZoneDefinitionsReturn, typed
        // ArrayOfZoneDefinition, with Java class ZoneDefinition[]. The public method casts to that
        // same class.
        ParameterDesc returnDesc = new ParameterDesc(
           QNameTable.createQName("", "getZoneDefinitionsReturn"), 
           (byte) 2, 
           QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "ArrayOfZoneDefinition"), 
           ZoneDefinition[].class, 
           true, false, false, false, true, false); 
        // Names the response message part so the engine can find the return value inside the
        // reply.
        returnDesc.setOption("partQNameString", "{http://lasitemmetadata.soa.atlas.ibm.com}ArrayOfZoneDefinition");
        returnDesc.setOption("partName", "ArrayOfZoneDefinition"); 
        // The single declared fault links the fault element QName to the AtlasSOAException class
        // and to its XML type in the exception namespace. The same mapping is repeated in all four
        // operation descriptions.
        FaultDesc[] faults = new FaultDesc[] { new FaultDesc(QNameTable.createQName("http://lasitemmetadata.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "AtlasSOAException"), "com.ibm.atlas.exception.webservices.lasitemmetadata.AtlasSOAException", QNameTable.createQName("http://lasitemmetadata.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://lasitemmetadata.webservices.exception.atlas.ibm.com", "AtlasSOAException"))};
    	//initialize the operation description, input and output naming information
    	_getZoneDefinitionsOperation0 = new OperationDesc("getZoneDefinitions", QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "getZoneDefinitions"), params, returnDesc, faults, "getZoneDefinitions");
    	// These options set the wire names for the request and response: the input and output
    	// message names, the response wrapper's namespace and local part, the service and port
    	// type, and no WS-Addressing.
    	_getZoneDefinitionsOperation0.setOption("inputMessageQName", QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "getZoneDefinitionsRequest"));
    	_getZoneDefinitionsOperation0.setOption("ServiceQName",QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "LasItemMetaDataService"));
    	_getZoneDefinitionsOperation0.setOption("inputName", "getZoneDefinitionsRequest");
    	_getZoneDefinitionsOperation0.setOption("usingAddressing", "false");
    	_getZoneDefinitionsOperation0.setOption("ResponseNamespace", "http://lasitemmetadata.soa.atlas.ibm.com");
    	_getZoneDefinitionsOperation0.setOption("buildNum", "cf110734.16");
    	_getZoneDefinitionsOperation0.setOption("outputName", "getZoneDefinitionsResponse");
    	_getZoneDefinitionsOperation0.setOption("ResponseLocalPart", "getZoneDefinitionsResponse");
    	_getZoneDefinitionsOperation0.setOption("targetNamespace", "http://lasitemmetadata.soa.atlas.ibm.com");
    	_getZoneDefinitionsOperation0.setOption("outputMessageQName", QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "getZoneDefinitionsResponse"));
    	_getZoneDefinitionsOperation0.setOption("portTypeQName",QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "LasItemMetaData"));
       // Literal use with wrapped style: the body carries unencoded XML inside one wrapper element
       // named after the operation. This matches the empty encoding style set on each context.
       _getZoneDefinitionsOperation0.setUse(Use.LITERAL);
       _getZoneDefinitionsOperation0.setStyle(Style.WRAPPED);
       return _getZoneDefinitionsOperation0;
    }
    /**
     * Fixed slot in messageContexts for this operation. It must stay distinct from the other three
     * indices and below the array length of 4.
     */
    private int _getZoneDefinitionsIndex0 = 0;
    /**
     * Returns a ready Invoke for one getZoneDefinitions call. The first call builds and caches a
     * template context in slot 0, and every call then works on a clone of it. The method is
     * synchronized, so two threads cannot both find the slot empty and build competing templates,
     * and the cached template is never cloned while it is being filled.
     */
    private synchronized Stub.Invoke _getgetZoneDefinitionsInvoke0(Object[] _parameters) throws WebServicesFault
     {
    	MessageContext _mc = messageContexts[ _getZoneDefinitionsIndex0 ];
       // A template is built only when the slot is empty. After that, the configured context is
       // reused for the life of this stub.
       if (_mc == null) {
    	   _mc = new MessageContext(engine);
    	   _mc.setOperation(_getZoneDefinitionsOperation0);
    	   _mc.setUseSOAPAction(true);
    	   // The SOAPAction sent with each request is the bare operation name.
    	   _mc.setSOAPActionURI("getZoneDefinitions");
    	   // An empty encoding style goes with the literal use declared on the operation. Both
    	   // engine options are set on the template, so every clone carries them.
    	   _mc.setEncodingStyle("");
    	   _mc.setProperty("send_type_attr", Boolean.FALSE);
    	   _mc.setProperty("sendMultiRefs", Boolean.FALSE);
    	   // The base Stub primes the template before it is stored, so whatever priming sets is
    	   // copied into every clone made afterwards.
    	   primeMessageContext(_mc);
           messageContexts[ _getZoneDefinitionsIndex0 ] = _mc;
    	}
        try {
        	// Cloning gives each call its own context. Anything that changes during an exchange
        	// therefore stays out of the cached template and out of concurrent calls.
        	_mc = (MessageContext) _mc.clone();
        }
        catch (CloneNotSupportedException _cnse) {
        	// A context that cannot be cloned is reported as a WebServicesFault, which reaches the
        	// caller through the public method's catch block.
        	throw WebServicesFault.makeFault(_cnse);
        }
    	// The Invoke is bound to this stub, the shared connection, the cloned context and the
    	// caller's argument array.
    	return new Invoke(this, connection, _mc, _parameters);
    }
    
    /**
     * Sends one getZoneDefinitions request for the given locale and returns the zone definitions
     * from the reply.
     */
    public  ZoneDefinition[] getZoneDefinitions(LocaleDescriptor localeDescr) throws RemoteException, AtlasSOAException{
       // This check comes before any context is built or any network work is done.
       if (super.cachedEndpoint == null) {
          throw new NoEndPointException();
       }
       java.util.Vector _resp = null;
       try {
          // invoke() returns the output values as a Vector. For this operation only index 0, the
          // wrapped return value, is used.
          _resp = _getgetZoneDefinitionsInvoke0(new Object[] {localeDescr}).invoke();
       }
       catch(WebServicesFault wsf) {
          // When the fault wraps the declared AtlasSOAException, that exception is thrown as-is so
          // callers can catch it by type. Every other fault is rethrown unchanged.
          Exception e = wsf.getUserException();
          if (e != null && e instanceof AtlasSOAException)  {
             throw (AtlasSOAException) e;
          }
          throw wsf;
       }
       try {
          // The fast path is a direct cast of the first value. If the value is, for example, an
          // Object[] holding ZoneDefinition items, the cast throws ClassCastException, and the
          // catch asks the Stub's convert to build a real ZoneDefinition[] from it. The catch
          // reads get(0) again, so an error in reading the response itself is raised a second time
          // from inside the catch.
          return (ZoneDefinition[]) ((ParamValue)_resp.get(0)).getValue();
       }
       catch (Exception _exception) {
          return (ZoneDefinition[]) super.convert(((ParamValue)_resp.get(0)).getValue(), ZoneDefinition[].class);
       }
    }

    /**
     * Static description for getItemClassDefinitions, kept in slot 1 of the context cache.
     */
    private static OperationDesc _getItemClassDefinitionsOperation1 = null;
    /**
     * Same layout as the zone description. It takes one LocaleDescriptor parameter and returns
     * LasItemClass[] as ArrayOfLasItemClass, with the same single AtlasSOAException fault.
     */
    private static OperationDesc _getgetItemClassDefinitionsOperation1() {
        //parameter, return value and fault descriptions
        ParameterDesc[] params = new ParameterDesc[1];
        // The parameter is described exactly as in the other three operations, so all four
        // requests carry a localeDescr element of the same type.
        params[0] = new ParameterDesc(
           QNameTable.createQName("", "localeDescr"), 
           (byte) 1, 
           QNameTable.createQName("http://lasitemmetadata.soa.util.atlas.ibm.com", "LocaleDescriptor"), 
           com.ibm.atlas.util.soa.lasitemmetadata.LocaleDescriptor.class, 
           false, false, false, false, true, false); 
        params[0].setOption("partQNameString", "{http://lasitemmetadata.soa.util.atlas.ibm.com}LocaleDescriptor");
        params[0].setOption("partName", "LocaleDescriptor");
        // The return element getItemClassDefinitionsReturn must decode to LasItemClass[], the
        // class the public method casts to.
        ParameterDesc returnDesc = new ParameterDesc(
		           QNameTable.createQName("", "getItemClassDefinitionsReturn"), 
		           (byte) 2, 
		           QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "ArrayOfLasItemClass"), 
		           LasItemClass[].class, 
		           true, false, false, false, true, false); 
       returnDesc.setOption("partQNameString", "{http://lasitemmetadata.soa.atlas.ibm.com}ArrayOfLasItemClass");
       returnDesc.setOption("partName", "ArrayOfLasItemClass");
       // The same fault mapping as in the other operations, so a server-side AtlasSOAException is
       // recognized here as well.
       FaultDesc[] faults = new FaultDesc[] { new FaultDesc(QNameTable.createQName("http://lasitemmetadata.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "AtlasSOAException"), "com.ibm.atlas.exception.webservices.lasitemmetadata.AtlasSOAException", QNameTable.createQName("http://lasitemmetadata.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://lasitemmetadata.webservices.exception.atlas.ibm.com", "AtlasSOAException"))};
    	//initialize the operation description, input and output naming information
    	_getItemClassDefinitionsOperation1 = new OperationDesc("getItemClassDefinitions", QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "getItemClassDefinitions"), params, returnDesc, faults, "getItemClassDefinitions");
    	// Request and response names for this operation follow the pattern <operation>Request and
    	// <operation>Response, in the service namespace.
    	_getItemClassDefinitionsOperation1.setOption("inputMessageQName", QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "getItemClassDefinitionsRequest"));
    	_getItemClassDefinitionsOperation1.setOption("ServiceQName",QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "LasItemMetaDataService"));
    	_getItemClassDefinitionsOperation1.setOption("inputName", "getItemClassDefinitionsRequest");
    	_getItemClassDefinitionsOperation1.setOption("usingAddressing", "false");
    	_getItemClassDefinitionsOperation1.setOption("ResponseNamespace", "http://lasitemmetadata.soa.atlas.ibm.com");
    	_getItemClassDefinitionsOperation1.setOption("buildNum", "cf110734.16");
    	_getItemClassDefinitionsOperation1.setOption("outputName", "getItemClassDefinitionsResponse");
    	_getItemClassDefinitionsOperation1.setOption("ResponseLocalPart", "getItemClassDefinitionsResponse");
    	_getItemClassDefinitionsOperation1.setOption("targetNamespace", "http://lasitemmetadata.soa.atlas.ibm.com");
    	_getItemClassDefinitionsOperation1.setOption("outputMessageQName", QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "getItemClassDefinitionsResponse"));
    	_getItemClassDefinitionsOperation1.setOption("portTypeQName",QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "LasItemMetaData"));
       // Literal, wrapped, as in the other operations.
       _getItemClassDefinitionsOperation1.setUse(Use.LITERAL);
       _getItemClassDefinitionsOperation1.setStyle(Style.WRAPPED);
       return _getItemClassDefinitionsOperation1;
    }
    /**
     * Slot 1 of messageContexts.
     */
    private int _getItemClassDefinitionsIndex1 = 1;
    /**
     * Lazy template in slot 1, cloned per call. Synchronized on the stub instance, so this factory
     * and the other three all take the same lock.
     */
    private synchronized Stub.Invoke _getgetItemClassDefinitionsInvoke1(Object[] _parameters) throws WebServicesFault
     {
    	MessageContext _mc = messageContexts[ _getItemClassDefinitionsIndex1 ];
       if (_mc == null) {
    	   // The context is configured with the item-class operation and its own SOAPAction, and
    	   // otherwise set up like the other templates.
    	   _mc = new MessageContext(engine);
    	   _mc.setOperation(_getItemClassDefinitionsOperation1);
    	   _mc.setUseSOAPAction(true);
    	   _mc.setSOAPActionURI("getItemClassDefinitions");
    	   _mc.setEncodingStyle("");
    	   _mc.setProperty("send_type_attr", Boolean.FALSE);
    	   _mc.setProperty("sendMultiRefs", Boolean.FALSE);
    	   // The template is primed before it is stored in slot 1, so clones inherit the primed
    	   // state.
    	   primeMessageContext(_mc);
           messageContexts[ _getItemClassDefinitionsIndex1 ] = _mc;
    	}
    	try {
    		// Each call gets its own clone, keeping the cached template unchanged.
    		_mc = (MessageContext) _mc.clone();
    	}
    	catch (CloneNotSupportedException _cnse) {
    		throw WebServicesFault.makeFault(_cnse);
    	}
    	// Hands back an Invoke built around the clone and the single-element argument array.
    	return new Invoke(this, connection, _mc, _parameters);
    }
    
    /**
     * Fetches the item class definitions for the given locale.
     */
    public  LasItemClass[] getItemClassDefinitions(LocaleDescriptor localeDescr) throws RemoteException, AtlasSOAException{
       // A stub built with a null endpoint fails here on every call.
       if (super.cachedEndpoint == null) {
          throw new NoEndPointException();
       }
       java.util.Vector _resp = null;
       try {
          // The call is made through the slot-1 factory, and the reply values come back as a
          // Vector.
          _resp = _getgetItemClassDefinitionsInvoke1(new Object[] {localeDescr}).invoke();
       }
       catch(WebServicesFault wsf) {
          // Only AtlasSOAException is unwrapped from the fault. Any other fault keeps its
          // WebServicesFault form.
          Exception e = wsf.getUserException();
          if (e != null && e instanceof AtlasSOAException)  {
             throw (AtlasSOAException) e;
          }
          throw wsf;
       }
       try {
          // Direct cast first. If the value is not already a LasItemClass[], convert coerces it
          // into that array type.
          return (LasItemClass[]) ((ParamValue)_resp.get(0)).getValue();
       }
       catch (Exception _exception) {
          return (LasItemClass[]) super.convert(((ParamValue)_resp.get(0)).getValue(), LasItemClass[].class);
       }
    }

    /**
     * Static description for getGroupDefinitions, kept in slot 2.
     */
    private static OperationDesc _getGroupDefinitionsOperation2 = null;
    /**
     * One LocaleDescriptor parameter, a GroupDefinition[] return as ArrayOfGroupDefinition, and
     * the shared AtlasSOAException fault.
     */
    private static OperationDesc _getgetGroupDefinitionsOperation2() {
        //parameter, return value and fault descriptions
        ParameterDesc[] params = new ParameterDesc[1];
        // The parameter is the same unqualified localeDescr element used by every operation here.
        params[0] = new ParameterDesc(
           QNameTable.createQName("", "localeDescr"), 
           (byte) 1, 
           QNameTable.createQName("http://lasitemmetadata.soa.util.atlas.ibm.com", "LocaleDescriptor"), 
           com.ibm.atlas.util.soa.lasitemmetadata.LocaleDescriptor.class, 
           false, false, false, false, true, false); 
        params[0].setOption("partQNameString", "{http://lasitemmetadata.soa.util.atlas.ibm.com}LocaleDescriptor");
        params[0].setOption("partName", "LocaleDescriptor");
        // The return element getGroupDefinitionsReturn uses the ArrayOfGroupDefinition type
        // registered in initTypeMapping.
        ParameterDesc returnDesc = new ParameterDesc(
	           QNameTable.createQName("", "getGroupDefinitionsReturn"), 
	           (byte) 2, 
	           QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "ArrayOfGroupDefinition"), 
	           GroupDefinition[].class, 
	           true, false, false, false, true, false); 
       returnDesc.setOption("partQNameString", "{http://lasitemmetadata.soa.atlas.ibm.com}ArrayOfGroupDefinition");
       returnDesc.setOption("partName", "ArrayOfGroupDefinition");
       // The single fault description repeats the exception mapping used in the other three
       // operations.
       FaultDesc[] faults = new FaultDesc[] { new FaultDesc(QNameTable.createQName("http://lasitemmetadata.webservices.exception.atlas.ibm.com", "AtlasSOAException"),QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "AtlasSOAException"),"com.ibm.atlas.exception.webservices.lasitemmetadata.AtlasSOAException",QNameTable.createQName("http://lasitemmetadata.webservices.exception.atlas.ibm.com", "AtlasSOAException"),QNameTable.createQName("http://lasitemmetadata.webservices.exception.atlas.ibm.com", "AtlasSOAException"))};
    	//initialize the operation description, input and output naming information
    	_getGroupDefinitionsOperation2 = new OperationDesc("getGroupDefinitions", QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "getGroupDefinitions"), params, returnDesc, faults, "getGroupDefinitions");
    	// Naming options for the group operation's request and response messages.
    	_getGroupDefinitionsOperation2.setOption("inputMessageQName", QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "getGroupDefinitionsRequest"));
    	_getGroupDefinitionsOperation2.setOption("ServiceQName",QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "LasItemMetaDataService"));
    	_getGroupDefinitionsOperation2.setOption("inputName", "getGroupDefinitionsRequest");
    	_getGroupDefinitionsOperation2.setOption("usingAddressing", "false");
    	_getGroupDefinitionsOperation2.setOption("ResponseNamespace", "http://lasitemmetadata.soa.atlas.ibm.com");
    	_getGroupDefinitionsOperation2.setOption("buildNum", "cf110734.16");
    	_getGroupDefinitionsOperation2.setOption("outputName", "getGroupDefinitionsResponse");
    	_getGroupDefinitionsOperation2.setOption("ResponseLocalPart", "getGroupDefinitionsResponse");
    	_getGroupDefinitionsOperation2.setOption("targetNamespace", "http://lasitemmetadata.soa.atlas.ibm.com");
    	_getGroupDefinitionsOperation2.setOption("outputMessageQName", QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "getGroupDefinitionsResponse"));
    	_getGroupDefinitionsOperation2.setOption("portTypeQName",QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "LasItemMetaData"));
       // Literal, wrapped, matching the empty encoding style on the slot-2 context.
       _getGroupDefinitionsOperation2.setUse(Use.LITERAL);
       _getGroupDefinitionsOperation2.setStyle(Style.WRAPPED);
       return _getGroupDefinitionsOperation2;
    }
    /**
     * Slot 2 of messageContexts.
     */
    private int _getGroupDefinitionsIndex2 = 2; 
    /**
     * Builds the slot-2 template on first use, then returns an Invoke over a fresh clone on every
     * call.
     */
    private synchronized Stub.Invoke _getgetGroupDefinitionsInvoke2(Object[] _parameters) throws WebServicesFault
     {
    	MessageContext _mc = messageContexts[ _getGroupDefinitionsIndex2 ];
       if (_mc == null) {
    	   _mc = new MessageContext(engine);
    	   _mc.setOperation(_getGroupDefinitionsOperation2);
    	   _mc.setUseSOAPAction(true);
    	   // The SOAPAction for this context is getGroupDefinitions.
    	   _mc.setSOAPActionURI("getGroupDefinitions");
    	   _mc.setEncodingStyle("");
    	   _mc.setProperty("send_type_attr", Boolean.FALSE);
    	   _mc.setProperty("sendMultiRefs", Boolean.FALSE);
    	   // The template is primed before it is cached, as in the other slots.
    	   primeMessageContext(_mc);
           messageContexts[ _getGroupDefinitionsIndex2 ] = _mc;
    	}
    	try {
    		// Cloning keeps per-call state separate from the cached template.
    		_mc = (MessageContext) _mc.clone();
    	}
    	catch (CloneNotSupportedException _cnse) {
    		throw WebServicesFault.makeFault(_cnse);
    	}
    	// The Invoke wraps the shared connection and this call's own context.
    	return new Invoke(this, connection, _mc, _parameters);
    }
    
    /**
     * Fetches the group definitions for the given locale.
     */
    public  GroupDefinition[] getGroupDefinitions(LocaleDescriptor localeDescr) throws RemoteException, AtlasSOAException{
       // The endpoint check runs before the context factory is touched.
       if (super.cachedEndpoint == null) {
          throw new NoEndPointException();
       }
       java.util.Vector _resp = null;
       try {
          // The slot-2 factory supplies the Invoke, and invoke() performs the exchange.
          _resp = _getgetGroupDefinitionsInvoke2(new Object[] {localeDescr}).invoke();
       }
       catch(WebServicesFault wsf) {
          // A declared AtlasSOAException is thrown as itself. Anything else is rethrown as the
          // original fault.
          Exception e = wsf.getUserException();
          if (e != null && e instanceof AtlasSOAException)  {
             throw (AtlasSOAException) e;
          }
          throw wsf;
       }
       try {
          // Cast first. If the value needs coercion, convert to GroupDefinition[] is the fallback.
          return (GroupDefinition[]) ((ParamValue)_resp.get(0)).getValue();
       }
       catch (Exception _exception) {
          return (GroupDefinition[]) super.convert(((ParamValue)_resp.get(0)).getValue(), GroupDefinition[].class);
       }
    }
    /**
     * Static description for getZoneClassDefinitions, kept in slot 3, the last slot of the
     * four-entry cache.
     */
    private static OperationDesc _getZoneClassDefinitionsOperation3 = null;
    /**
     * One LocaleDescriptor parameter, a ZoneClassDefinition[] return as
     * ArrayOfZoneClassDefinition, and the shared fault.
     */
    private static OperationDesc _getgetZoneClassDefinitionsOperation3() {
        //parameter, return value and fault descriptions
        ParameterDesc[] params = new ParameterDesc[1];
        // The same localeDescr parameter description as in the other operations.
        params[0] = new ParameterDesc(
           QNameTable.createQName("", "localeDescr"), 
           (byte) 1, 
           QNameTable.createQName("http://lasitemmetadata.soa.util.atlas.ibm.com", "LocaleDescriptor"), 
           com.ibm.atlas.util.soa.lasitemmetadata.LocaleDescriptor.class, 
           false, false, false, false, true, false); 
        params[0].setOption("partQNameString", "{http://lasitemmetadata.soa.util.atlas.ibm.com}LocaleDescriptor");
        params[0].setOption("partName", "LocaleDescriptor");
        // The return element getZoneClassDefinitionsReturn must decode to ZoneClassDefinition[].
        ParameterDesc returnDesc = new ParameterDesc(
	           QNameTable.createQName("", "getZoneClassDefinitionsReturn"), 
	           (byte) 2, 
	           QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "ArrayOfZoneClassDefinition"), 
	           ZoneClassDefinition[].class, 
	           true, false, false, false, true, false); 
       returnDesc.setOption("partQNameString", "{http://lasitemmetadata.soa.atlas.ibm.com}ArrayOfZoneClassDefinition");
       returnDesc.setOption("partName", "ArrayOfZoneClassDefinition");
       // The fault mapping is identical to the other descriptions.
       FaultDesc[] faults = new FaultDesc[] { new FaultDesc(QNameTable.createQName("http://lasitemmetadata.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "AtlasSOAException"), "com.ibm.atlas.exception.webservices.lasitemmetadata.AtlasSOAException", QNameTable.createQName("http://lasitemmetadata.webservices.exception.atlas.ibm.com", "AtlasSOAException"), QNameTable.createQName("http://lasitemmetadata.webservices.exception.atlas.ibm.com", "AtlasSOAException"))};
    	//initialize the operation description, input and output naming information
    	_getZoneClassDefinitionsOperation3 = new OperationDesc("getZoneClassDefinitions", QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "getZoneClassDefinitions"), params, returnDesc, faults, "getZoneClassDefinitions");
    	// Request and response naming options for the zone class operation.
    	_getZoneClassDefinitionsOperation3.setOption("inputMessageQName", QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "getZoneClassDefinitionsRequest"));
    	_getZoneClassDefinitionsOperation3.setOption("ServiceQName",QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "LasItemMetaDataService"));
    	_getZoneClassDefinitionsOperation3.setOption("inputName", "getZoneClassDefinitionsRequest");
    	_getZoneClassDefinitionsOperation3.setOption("usingAddressing", "false");
    	_getZoneClassDefinitionsOperation3.setOption("ResponseNamespace", "http://lasitemmetadata.soa.atlas.ibm.com");
    	_getZoneClassDefinitionsOperation3.setOption("buildNum", "cf110734.16");
    	_getZoneClassDefinitionsOperation3.setOption("outputName", "getZoneClassDefinitionsResponse");
    	_getZoneClassDefinitionsOperation3.setOption("ResponseLocalPart", "getZoneClassDefinitionsResponse");
    	_getZoneClassDefinitionsOperation3.setOption("targetNamespace", "http://lasitemmetadata.soa.atlas.ibm.com");
    	_getZoneClassDefinitionsOperation3.setOption("outputMessageQName", QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "getZoneClassDefinitionsResponse"));
    	_getZoneClassDefinitionsOperation3.setOption("portTypeQName",QNameTable.createQName("http://lasitemmetadata.soa.atlas.ibm.com", "LasItemMetaData"));
       // Literal, wrapped.
       _getZoneClassDefinitionsOperation3.setUse(Use.LITERAL);
       _getZoneClassDefinitionsOperation3.setStyle(Style.WRAPPED);
       return _getZoneClassDefinitionsOperation3;
    }
    /**
     * Slot 3, the highest index that the four-element messageContexts array allows.
     */
    private int _getZoneClassDefinitionsIndex3 = 3;
    /**
     * Lazy template in slot 3, cloned per call under the stub-wide lock.
     */
    private synchronized Stub.Invoke _getgetZoneClassDefinitionsInvoke3(Object[] _parameters) throws WebServicesFault
     {
    	MessageContext _mc = messageContexts[ _getZoneClassDefinitionsIndex3 ];
       if (_mc == null) {
    	   _mc = new MessageContext(engine);
    	   _mc.setOperation(_getZoneClassDefinitionsOperation3);
    	   _mc.setUseSOAPAction(true);
    	   // The SOAPAction for this context is getZoneClassDefinitions.
    	   _mc.setSOAPActionURI("getZoneClassDefinitions");
    	   _mc.setEncodingStyle("");
    	   _mc.setProperty("send_type_attr", Boolean.FALSE);
    	   _mc.setProperty("sendMultiRefs", Boolean.FALSE);
    	   // The template is primed, then stored, so later clones start from the primed state.
    	   primeMessageContext(_mc);
           messageContexts[ _getZoneClassDefinitionsIndex3 ] = _mc;
    	}
    	try {
    		// Each call receives its own copy of the template.
    		_mc = (MessageContext) _mc.clone();
    	}
    	catch (CloneNotSupportedException _cnse) {
    		throw WebServicesFault.makeFault(_cnse);
    	}
    	// The Invoke is built from the clone and the caller's arguments.
    	return new Invoke(this, connection, _mc, _parameters);
    }
    
    /**
     * Fetches the zone class definitions for the given locale.
     */
    public  ZoneClassDefinition[] getZoneClassDefinitions(LocaleDescriptor localeDescr) throws RemoteException, AtlasSOAException{
       // A missing endpoint stops the call before any request is built.
       if (super.cachedEndpoint == null) {
          throw new NoEndPointException();
       }
       java.util.Vector _resp = null;
       try {
          // The exchange runs through the slot-3 factory.
          _resp = _getgetZoneClassDefinitionsInvoke3(new Object[] {localeDescr}).invoke();
       }
       catch(WebServicesFault wsf) {
          // Only the declared exception is unwrapped from the fault.
          Exception e = wsf.getUserException();
          if (e != null && e instanceof AtlasSOAException)  {
             throw (AtlasSOAException) e;
          }
          throw wsf;
       }
       try {
          // Cast first. If the value is not already that array type, convert coerces it to
          // ZoneClassDefinition[].
          return (ZoneClassDefinition[]) ((ParamValue)_resp.get(0)).getValue();
       }
       catch (Exception _exception) {
          return (ZoneClassDefinition[]) super.convert(((ParamValue)_resp.get(0)).getValue(), ZoneClassDefinition[].class);
       }
    }
    
    
    
    
    static {
       // This block sits after all the static field declarations, so their "= null" initializers
       // run first and cannot overwrite the descriptions built here. If the block were moved above
       // those declarations, the fields would be reset to null and the contexts would carry no
       // operation.
       _staticInit();
    }
    /**
     * Builds all four operation descriptions once per class load. Each builder stands alone, so
     * the order of these assignments does not matter.
     */
    private static void _staticInit() {
    	_getGroupDefinitionsOperation2 = _getgetGroupDefinitionsOperation2();
    	_getZoneDefinitionsOperation0 = _getgetZoneDefinitionsOperation0();
    	_getZoneClassDefinitionsOperation3 = _getgetZoneClassDefinitionsOperation3();
    	_getItemClassDefinitionsOperation1 = _getgetItemClassDefinitionsOperation1();
    }
}
