/*
 * Client-side SOAP proxy with five remote operations: one sends an SGTINRequestType bean and gets
 * back a long, three send a long request id and get back a ResponseTagType, a String or a
 * GetTagRangeResponseType, and one sends an encoding-format string with a tag list and gets back a
 * long. Static descriptors, built once when the class loads, describe each operation's wrapped
 * literal request, its return element and the faults it can turn into exception classes. The
 * constructor registers the bean, simple and array mappings those messages use. Each public call
 * first checks that an endpoint was given, then takes a clone of a message context template cached
 * lazily in one of five per-instance slots, and runs the invocation. It then rethrows any declared
 * service exception, or casts or converts the first response part to the return type.
 */
package com.ibm.se.ruc.backend.ws.serialid.sgtin.tagManager;

import com.ibm.se.ruc.backend.ws.serialid.Exception.ConfirmedTagRequestException;
import com.ibm.se.ruc.backend.ws.serialid.Exception.EncodingTypeNotSupportedException;
import com.ibm.se.ruc.backend.ws.serialid.Exception.EventGenerationFailureException;
import com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException;
import com.ibm.se.ruc.backend.ws.serialid.Exception.RandomSerialIdRetrievalNotSupportedException;
import com.ibm.se.ruc.backend.ws.serialid.Exception.RequestIdTimedOutException;
import com.ibm.se.ruc.backend.ws.serialid.Exception.RequestQuantityTooLargeException;
import com.ibm.se.ruc.backend.ws.serialid.Exception.RequestValidationException;
import com.ibm.se.ruc.backend.ws.serialid.Exception.ResourceNotEnabledException;
import com.ibm.se.ruc.backend.ws.serialid.Exception.ResourceNotFoundException;
import com.ibm.se.ruc.backend.ws.serialid.Exception.TagReturnFailureException;
import com.ibm.se.ruc.backend.ws.serialid.Exception.UnknownRequestIdException;
import com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType.GetTagRangeResponseType;
import com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType.ResponseTagType;
import com.ibm.se.ruc.backend.ws.serialid.sgtin.type.SGTINRequestType;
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
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleSerializerFactory;
import com.ibm.ws.webservices.engine.enumtype.Style;
import com.ibm.ws.webservices.engine.enumtype.Use;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.Service;

/**
 * The stub declares only five static operation descriptors and five slot indices. The service,
 * engine, connection, endpoint and message context array it uses are base-class fields set in the
 * constructor. The descriptors are shared by every instance, while each instance gets its own
 * context array and so builds its own templates the first time it calls each operation.
 */
public class TagManagerServiceSoapBindingStub extends Stub implements TagManagerService {

    /**
     * Order matters here: the service must be set before the engine is read from it, and the
     * endpoint and connection come last. A WebServicesFault from any step escapes the constructor,
     * so the new expression never completes with a half-built stub.
     */
    public TagManagerServiceSoapBindingStub(URL endpointURL, Service service) throws WebServicesFault
    {
        // With no service supplied, a fresh engine client Service is created, so a stub can be
        // built from a URL alone.
        if (service == null)
        {
            super.service = new com.ibm.ws.webservices.engine.client.Service();
        }
        else
        {
            super.service = service;
        }
        // The cast requires the service to be the engine's own client Service. Any other
        // javax.xml.rpc.Service implementation passed in fails here with a ClassCastException.
        super.engine = ((com.ibm.ws.webservices.engine.client.Service) super.service).getEngine();
        // There is one slot per operation, indexed by the five _...Index fields (0 to 4). An added
        // operation needs this array enlarged too, or its index falls outside it. A new array per
        // instance means cached templates are never shared between stubs.
        super.messageContexts = new MessageContext[5];
        // The "lastStubMapping" property is read through the base stub and compared with this
        // binding's full name.
        String theOption = (String) super._getProperty("lastStubMapping");
        // Registration is skipped only when the property already names this binding. When it is
        // absent or names another binding, the mappings are registered and the property is
        // updated, so a later check that finds this name skips the work.
        if (theOption == null || !theOption.equals("com.ibm.se.ruc.backend.ws.serialid.sgtin.tagManager.TagManagerServiceSoapBinding"))
        {
            initTypeMapping();
            super._setProperty("lastStubMapping", "com.ibm.se.ruc.backend.ws.serialid.sgtin.tagManager.TagManagerServiceSoapBinding");
        }
        // Every public operation checks this field first and throws NoEndPointException when it is
        // null, before any message context is touched.
        super.cachedEndpoint = endpointURL;
        // The connection comes from the same service for this URL and is handed to every Invoke
        // this stub creates.
        super.connection = ((com.ibm.ws.webservices.engine.client.Service) super.service).getConnection(endpointURL);
    }







    /**
     * Registers Java-to-XML conversions for the request, response and fault classes named in the
     * descriptors below, and for further bean, String and array types. Three factory kinds are
     * used: bean factories for classes with properties, simple factories for String-valued types
     * based on xsd:string, and array factories for repeated child elements. Each block rebinds the
     * shared locals, creates a serializer and a deserializer factory, and registers the pair.
     */
    private void initTypeMapping()
    {
        // All registrations below go into this one mapping obtained from the base stub.
        TypeMapping typeMapping = super.getTypeMapping("");
        // These locals are reused by every block. Each block overwrites javaType, xmlType, sf and
        // df before use. Only compQName and compTypeQName can carry over, and the bean blocks
        // never pass them.
        Class javaType = null;
        QName xmlType = null;
        QName compQName = null;
        QName compTypeQName = null;
        SerializerFactory sf = null;
        DeserializerFactory df = null;
        // Bean mapping: the class passed to createTags is tied to the complex type
        // SGTINRequestType in the SGTINType namespace, in both directions.
        javaType = com.ibm.se.ruc.backend.ws.serialid.sgtin.type.SGTINRequestType.class;
        xmlType = QNameTable.createQName("http://www.ibm.com/epcis/serialid/SGTINType", "SGTINRequestType");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType, xmlType);
        // A pair is registered when at least one factory was created. If both come back null the
        // type is left unmapped and no error is raised here.
        if (sf != null || df != null)
            typeMapping.register(javaType, xmlType, sf, df);
        javaType = com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType.RequestType.class;
        xmlType = QNameTable.createQName("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "RequestType");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null)
            typeMapping.register(javaType, xmlType, sf, df);
        javaType = com.ibm.se.ruc.backend.ws.serialid.sgtin.type.ResourceType.class;
        xmlType = QNameTable.createQName("http://www.ibm.com/epcis/serialid/SGTINType", "ResourceType");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null)
            typeMapping.register(javaType, xmlType, sf, df);
        // Simple mappings: CompanyPrefixType, GTIN-14Type, FilterValueType and TagType are all
        // carried as java.lang.String, with xsd:string given as their base type. Because
        // String.class is registered against four XML types, these entries differ only by their
        // XML QName.
        javaType = java.lang.String.class;
        xmlType = QNameTable.createQName("http://www.ibm.com/epcis/serialid/SGTINType", "CompanyPrefixType");
        compTypeQName = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
        // compQName is passed as an explicit null rather than the variable. A component name left
        // over from an array block therefore never reaches a simple factory.
        sf = BaseSerializerFactory.createFactory(SimpleSerializerFactory.class, javaType, xmlType, (QName) null, compTypeQName);
        df = BaseDeserializerFactory.createFactory(SimpleDeserializerFactory.class, javaType, xmlType, (QName) null, compTypeQName);
        if (sf != null || df != null)
            typeMapping.register(javaType, xmlType, sf, df);
        javaType = java.lang.String.class;
        xmlType = QNameTable.createQName("http://www.ibm.com/epcis/serialid/SGTINType", "GTIN-14Type");
        compTypeQName = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
        sf = BaseSerializerFactory.createFactory(SimpleSerializerFactory.class, javaType, xmlType, (QName) null, compTypeQName);
        df = BaseDeserializerFactory.createFactory(SimpleDeserializerFactory.class, javaType, xmlType, (QName) null, compTypeQName);
        if (sf != null || df != null)
            typeMapping.register(javaType, xmlType, sf, df);
        javaType = java.lang.String.class;
        xmlType = QNameTable.createQName("http://www.ibm.com/epcis/serialid/SGTINType", "FilterValueType");
        compTypeQName = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
        sf = BaseSerializerFactory.createFactory(SimpleSerializerFactory.class, javaType, xmlType, (QName) null, compTypeQName);
        df = BaseDeserializerFactory.createFactory(SimpleDeserializerFactory.class, javaType, xmlType, (QName) null, compTypeQName);
        if (sf != null || df != null)
            typeMapping.register(javaType, xmlType, sf, df);
        // ResponseTagType is the bean returned by getTags. Its descriptor below names the same
        // QName, so the two must change together.
        javaType = com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType.ResponseTagType.class;
        xmlType = QNameTable.createQName("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "ResponseTagType");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null)
            typeMapping.register(javaType, xmlType, sf, df);
        // Array mapping: a String[] is written as TagListType, one 'tag' child of type TagType per
        // array entry, and read back into a String[]. returnTags uses it for its tagList
        // parameter.
        javaType = java.lang.String[].class;
        xmlType = QNameTable.createQName("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "TagListType");
        compQName = QNameTable.createQName("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "tag");
        compTypeQName = QNameTable.createQName("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "TagType");
        sf = BaseSerializerFactory.createFactory(ArraySerializerFactory.class, javaType, xmlType, compQName, compTypeQName);
        df = BaseDeserializerFactory.createFactory(ArrayDeserializerFactory.class, javaType, xmlType, compQName, compTypeQName);
        if (sf != null || df != null)
            typeMapping.register(javaType, xmlType, sf, df);
        // GetTagRangeResponseType is the bean returned by getTagRange and must keep the QName used
        // in that operation's return descriptor.
        javaType = com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType.GetTagRangeResponseType.class;
        xmlType = QNameTable.createQName("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "GetTagRangeResponseType");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null)
            typeMapping.register(javaType, xmlType, sf, df);
        // TagType is the component type named in the TagListType array mapping above, and is
        // carried as a plain String.
        javaType = java.lang.String.class;
        xmlType = QNameTable.createQName("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "TagType");
        compTypeQName = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
        sf = BaseSerializerFactory.createFactory(SimpleSerializerFactory.class, javaType, xmlType, (QName) null, compTypeQName);
        df = BaseDeserializerFactory.createFactory(SimpleDeserializerFactory.class, javaType, xmlType, (QName) null, compTypeQName);
        if (sf != null || df != null)
            typeMapping.register(javaType, xmlType, sf, df);
        // The fault beans follow, all in the Exception namespace. Each FaultDesc in the operation
        // descriptors refers to one of these QNames and names the matching class, so that a fault
        // reply can be turned into the typed exception the public methods rethrow.
        javaType = com.ibm.se.ruc.backend.ws.serialid.Exception.SerialIDException.class;
        xmlType = QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "SerialIDException");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null)
            typeMapping.register(javaType, xmlType, sf, df);
        // ImplementationException appears in the fault list of all five operations and is the
        // first type each public method checks.
        javaType = com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException.class;
        xmlType = QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null)
            typeMapping.register(javaType, xmlType, sf, df);
        javaType = com.ibm.se.ruc.backend.ws.serialid.Exception.RequestValidationException.class;
        xmlType = QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestValidationException");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null)
            typeMapping.register(javaType, xmlType, sf, df);
        javaType = com.ibm.se.ruc.backend.ws.serialid.Exception.EncodingTypeNotSupportedException.class;
        xmlType = QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EncodingTypeNotSupportedException");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null)
            typeMapping.register(javaType, xmlType, sf, df);
        javaType = com.ibm.se.ruc.backend.ws.serialid.Exception.ResourceNotFoundException.class;
        xmlType = QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ResourceNotFoundException");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null)
            typeMapping.register(javaType, xmlType, sf, df);
        javaType = com.ibm.se.ruc.backend.ws.serialid.Exception.RequestQuantityTooLargeException.class;
        xmlType = QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestQuantityTooLargeException");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null)
            typeMapping.register(javaType, xmlType, sf, df);
        javaType = com.ibm.se.ruc.backend.ws.serialid.Exception.ResourceNotEnabledException.class;
        xmlType = QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ResourceNotEnabledException");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null)
            typeMapping.register(javaType, xmlType, sf, df);
        javaType = com.ibm.se.ruc.backend.ws.serialid.Exception.ConfirmedTagRequestException.class;
        xmlType = QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ConfirmedTagRequestException");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null)
            typeMapping.register(javaType, xmlType, sf, df);
        javaType = com.ibm.se.ruc.backend.ws.serialid.Exception.TagReturnFailureException.class;
        xmlType = QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "TagReturnFailureException");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null)
            typeMapping.register(javaType, xmlType, sf, df);
        // Array mapping for a list of FailedTagType beans: each entry is written as a 'failedTag'
        // element and read back into a FailedTagType[]. The bean mapping for FailedTagType itself
        // is registered right after.
        javaType = com.ibm.se.ruc.backend.ws.serialid.Exception.FailedTagType[].class;
        xmlType = QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "FailedTagListType");
        compQName = QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "failedTag");
        compTypeQName = QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "FailedTagType");
        sf = BaseSerializerFactory.createFactory(ArraySerializerFactory.class, javaType, xmlType, compQName, compTypeQName);
        df = BaseDeserializerFactory.createFactory(ArrayDeserializerFactory.class, javaType, xmlType, compQName, compTypeQName);
        if (sf != null || df != null)
            typeMapping.register(javaType, xmlType, sf, df);
        javaType = com.ibm.se.ruc.backend.ws.serialid.Exception.FailedTagType.class;
        xmlType = QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "FailedTagType");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null)
            typeMapping.register(javaType, xmlType, sf, df);
        javaType = com.ibm.se.ruc.backend.ws.serialid.Exception.RequestIdTimedOutException.class;
        xmlType = QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestIdTimedOutException");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null)
            typeMapping.register(javaType, xmlType, sf, df);
        javaType = com.ibm.se.ruc.backend.ws.serialid.Exception.UnknownRequestIdException.class;
        xmlType = QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "UnknownRequestIdException");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null)
            typeMapping.register(javaType, xmlType, sf, df);
        javaType = com.ibm.se.ruc.backend.ws.serialid.Exception.EventGenerationFailureException.class;
        xmlType = QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EventGenerationFailureException");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null)
            typeMapping.register(javaType, xmlType, sf, df);
        // Last registration. A further fault type would take three matching additions: a block
        // like this, a FaultDesc entry in its operation's descriptor and an instanceof check in
        // its public method.
        javaType = com.ibm.se.ruc.backend.ws.serialid.Exception.RandomSerialIdRetrievalNotSupportedException.class;
        xmlType = QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RandomSerialIdRetrievalNotSupportedException");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory(BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null)
            typeMapping.register(javaType, xmlType, sf, df);
    }
    /**
     * Descriptor for returnTags, shared by all instances. It is null until _staticInit runs from
     * the static block below, and then holds the object built by _getreturnTagsOperation0.
     */
    private static OperationDesc _returnTagsOperation0 = null;
    /**
     * Builds the returnTags descriptor: two input parts (encodingFormat as xsd:string, then
     * tagList as TagListType), one xsd:long output part and four faults. It stores the result in
     * the static field as well as returning it.
     */
    private static OperationDesc _getreturnTagsOperation0() {
        ParameterDesc _params0[] = {
                new ParameterDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "encodingFormat"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false), 
                new ParameterDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "tagList"), (byte)1, QNameTable.createQName("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "TagListType"), java.lang.String[].class, false, false, false, false, true, false)
            };
        // inputPosition fixes part order: encodingFormat is position 0 and tagList position 1,
        // matching the Object[] built in returnTags. The two must stay in step.
        _params0[0].setOption("inputPosition", "0");
        _params0[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _params0[0].setOption("partName", "string");
        _params0[1].setOption("inputPosition", "1");
        _params0[1].setOption("partQNameString", "{http://www.ibm.com/epcis/serialid/SerialIDBaseType}TagListType");
        _params0[1].setOption("partName", "TagListType");
        // The single output part is the element returnTagsReturn in the WSBaseType namespace,
        // typed xsd:long and bound to primitive long. Its outputPosition of 0 is why the public
        // method reads element 0 of the response vector.
        ParameterDesc _returnDesc0 = new ParameterDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "returnTagsReturn"), (byte)2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, true, false, false, false, true, false);
        _returnDesc0.setOption("outputPosition", "0");
        _returnDesc0.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}long");
        _returnDesc0.setOption("partName", "long");
        // Each FaultDesc ties a fault QName in the Exception namespace to the class to build.
        // returnTags lists ImplementationException, TagReturnFailureException,
        // EncodingTypeNotSupportedException and EventGenerationFailureException, the same four its
        // public method checks for.
        FaultDesc _faults0[] = {
                new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "ImplementationException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException")), 
                new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "TagReturnFailureException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "TagReturnFailureException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.TagReturnFailureException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "TagReturnFailureException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "TagReturnFailureException")), 
                new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EncodingTypeNotSupportedException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "EncodingTypeNotSupportedException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.EncodingTypeNotSupportedException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EncodingTypeNotSupportedException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EncodingTypeNotSupportedException")), 
                new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EventGenerationFailureException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "EventGenerationFailureException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.EventGenerationFailureException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EventGenerationFailureException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EventGenerationFailureException"))
            };
        // The wrapper element is {WSBaseType}returnTags. With the WRAPPED style set below, the
        // request body is that one element with the two parts as its children.
        _returnTagsOperation0 = new OperationDesc("returnTags", QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "returnTags"), _params0, _returnDesc0, _faults0, "returnTags");
        // These options tie the operation to the TagManagerService port type and the
        // SGTINTagManagerService service in the tagManager namespace, and name the input and
        // output messages. The reply wrapper is expected as returnTagsResponse in the WSBaseType
        // namespace, unlike the message QNames, which are in the tagManager namespace.
        _returnTagsOperation0.setOption("inoutOrderingReq", "false");
        _returnTagsOperation0.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "TagManagerService"));
        _returnTagsOperation0.setOption("inputName", "returnTagsRequest");
        _returnTagsOperation0.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "returnTagsResponse"));
        _returnTagsOperation0.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "SGTINTagManagerService"));
        _returnTagsOperation0.setOption("buildNum", "cf070942.33");
        _returnTagsOperation0.setOption("ResponseNamespace", "http://www.ibm.com/epcis/serialid/WSBaseType");
        _returnTagsOperation0.setOption("targetNamespace", "http://www.ibm.com/epcis/serialid/sgtin/tagManager");
        _returnTagsOperation0.setOption("outputName", "returnTagsResponse");
        _returnTagsOperation0.setOption("ResponseLocalPart", "returnTagsResponse");
        _returnTagsOperation0.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "returnTagsRequest"));
        // Literal use with wrapped style: the parts are written as plain schema elements under the
        // operation wrapper rather than with SOAP encoding. All five descriptors use this same
        // pair.
        _returnTagsOperation0.setUse(Use.LITERAL);
        _returnTagsOperation0.setStyle(Style.WRAPPED);
        return _returnTagsOperation0;
    }

    /**
     * Slot 0 of the per-instance message context array. Each operation has its own slot; two
     * operations sharing one would reuse each other's cached template with the wrong operation
     * set.
     */
    private int _returnTagsIndex0 = 0;

    /**
     * Returns a ready-to-run Invoke for returnTags. The first call on this stub builds and caches
     * a template context, and every call, the first included, gets a clone, so per-call state
     * never lands in the cached template. The method is synchronized on the stub so two threads
     * cannot both build the template, but the network exchange happens later in invoke(), outside
     * this lock.
     */
    private synchronized Invoke _getreturnTagsInvoke0(Object[] parameters) throws WebServicesFault {
        // The slot is null until the first returnTags call on this instance.
        MessageContext mc = super.messageContexts[_returnTagsIndex0];

        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_returnTagsOperation0);
            // The SOAPAction value is the operation name. It is set once on the template and
            // inherited by every clone.
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("returnTags");
            mc.setEncodingStyle("");
            // Both properties are set to false on the template, so every clone carries the same
            // setting. All five operations set them alike.
            mc.setProperty("send_type_attr",  Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            // primeMessageContext runs before the template is stored, so whatever the base stub
            // sets on it is carried into every later clone.
            super.primeMessageContext(mc);
            super.messageContexts[_returnTagsIndex0] = mc;
        }

        // Cloning even on the first call keeps the cached template untouched by whatever the
        // invocation does to its context.
        try {
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException cnse) {
            // A clone failure becomes a WebServicesFault. The public method catches it like any
            // other fault and rethrows it unless its user exception matches a declared type.
            throw WebServicesFault.makeFault(cnse);
        }

        // The Invoke is bound to this stub, the connection made in the constructor, the cloned
        // context and the caller's arguments in input-position order.
        return new Invoke(this, connection, mc, parameters);

    }

    /**
     * Sends encodingFormat and tagList to returnTags and returns the xsd:long from the reply. The
     * flow is: endpoint check, invoke, fault mapping, then a cast or conversion of response part
     * 0.
     */
    public long returnTags(String encodingFormat, String[] tagList) throws RemoteException, ImplementationException, TagReturnFailureException, EncodingTypeNotSupportedException, EventGenerationFailureException
    {
        // This guard runs before any work: a stub built with a null URL fails every call here
        // rather than deeper in the engine.
        if (super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try
        {
            // Array order must match inputPosition: encodingFormat first, tagList second. invoke()
            // hands back the response parts as a Vector.
            _resp = _getreturnTagsInvoke0(new Object[]{encodingFormat, tagList}).invoke();
        }
        catch(WebServicesFault wsf)
        {
            // When the fault carries a user exception, it is matched against this operation's
            // declared fault types in the order they are checked below.
            Exception e = wsf.getUserException();

            if (e != null)
            {

                // Only the four types declared by returnTags are rethrown as themselves. A user
                // exception of any other type, such as ResourceNotFoundException, falls through
                // and the WebServicesFault itself is thrown instead.
                if (e instanceof ImplementationException)
                    throw (ImplementationException)e;
                if (e instanceof TagReturnFailureException)
                    throw (TagReturnFailureException)e;
                if (e instanceof EncodingTypeNotSupportedException)
                    throw (EncodingTypeNotSupportedException)e;
                if (e instanceof EventGenerationFailureException)
                    throw (EventGenerationFailureException)e;
            }
            // Reached for faults with no user exception and for undeclared ones; the caller
            // receives the engine fault unchanged.
            throw wsf;
        }
        try
        {
            // Fast path: part 0 is expected to hold a Long, which is unboxed. A non-Long value
            // throws ClassCastException and a null value throws NullPointerException on unboxing;
            // both land in the catch below. With an empty vector, get(0) fails here and again in
            // the fallback, and that second exception reaches the caller.
            return ((Long) ((ParamValue)_resp.get(0)).getValue()).longValue();
        }
        catch (Exception _exception)
        {
            // Fallback: the raw part value is passed to the base stub's convert with long.class,
            // and the result is cast to Long. If convert returns anything other than a Long, the
            // cast throws ClassCastException to the caller, and a null result fails on unboxing.
            return ((Long) super.convert(((ParamValue)_resp.get(0)).getValue(), long.class)).longValue();
        }
    }

    /**
     * Descriptor for getTags; filled by _staticInit and null before that.
     */
    private static OperationDesc _getTagsOperation1 = null;

    /**
     * Builds the getTags descriptor: one xsd:long input named requestID and a ResponseTagType
     * output. Here requestID and the wrapper are in the WSSGTINType namespace, while confirmTags
     * and getTagRange put them in WSBaseType, so these QNames are not interchangeable between
     * operations.
     */
    private static OperationDesc _getgetTagsOperation1() {
        ParameterDesc _params1[] = {
                new ParameterDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSSGTINType", "requestID"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, false, false, false, false, true, false)
            };
        _params1[0].setOption("inputPosition", "0");
        _params1[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}long");
        _params1[0].setOption("partName", "long");
        // The output element is Response in the SerialIDBaseType namespace. returnTags, createTags
        // and confirmTags name theirs <operation>Return and getTagRange uses tagResponse. It is
        // decoded through the ResponseTagType bean mapping registered in the constructor.
        ParameterDesc _returnDesc1 = new ParameterDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "Response"), (byte)2, QNameTable.createQName("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "ResponseTagType"), com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType.ResponseTagType.class, true, false, false, false, true, false);
        _returnDesc1.setOption("outputPosition", "0");
        _returnDesc1.setOption("partQNameString", "{http://www.ibm.com/epcis/serialid/SerialIDBaseType}ResponseTagType");
        _returnDesc1.setOption("partName", "ResponseTagType");
        // getTags can fault with ImplementationException, RequestIdTimedOutException,
        // UnknownRequestIdException or ConfirmedTagRequestException; its public method checks
        // exactly these four.
        FaultDesc _faults1[] = {
                new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "ImplementationException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException")), 
                new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestIdTimedOutException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "RequestIdTimedOutException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.RequestIdTimedOutException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestIdTimedOutException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestIdTimedOutException")), 
                new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "UnknownRequestIdException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "UnknownRequestIdException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.UnknownRequestIdException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "UnknownRequestIdException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "UnknownRequestIdException")), 
                new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ConfirmedTagRequestException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "ConfirmedTagRequestException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.ConfirmedTagRequestException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ConfirmedTagRequestException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ConfirmedTagRequestException"))
            };
        // The wrapper element is {WSSGTINType}getTags, and ResponseNamespace below likewise
        // expects the reply wrapper in WSSGTINType.
        _getTagsOperation1 = new OperationDesc("getTags", QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSSGTINType", "getTags"), _params1, _returnDesc1, _faults1, "getTags");
        _getTagsOperation1.setOption("inoutOrderingReq", "false");
        _getTagsOperation1.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "TagManagerService"));
        _getTagsOperation1.setOption("inputName", "getTagsRequest");
        _getTagsOperation1.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "getTagsResponse"));
        _getTagsOperation1.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "SGTINTagManagerService"));
        _getTagsOperation1.setOption("buildNum", "cf070942.33");
        _getTagsOperation1.setOption("ResponseNamespace", "http://www.ibm.com/epcis/serialid/WSSGTINType");
        _getTagsOperation1.setOption("targetNamespace", "http://www.ibm.com/epcis/serialid/sgtin/tagManager");
        _getTagsOperation1.setOption("outputName", "getTagsResponse");
        _getTagsOperation1.setOption("ResponseLocalPart", "getTagsResponse");
        _getTagsOperation1.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "getTagsRequest"));
        _getTagsOperation1.setUse(Use.LITERAL);
        _getTagsOperation1.setStyle(Style.WRAPPED);
        return _getTagsOperation1;
    }

    /**
     * Slot 1 of the context array.
     */
    private int _getTagsIndex1 = 1;
    /**
     * Same lazy template-then-clone pattern as the returnTags builder, here for slot 1, the
     * getTags descriptor and SOAPAction getTags.
     */
    private synchronized Invoke _getgetTagsInvoke1(Object[] parameters) throws WebServicesFault {
        MessageContext mc = super.messageContexts[_getTagsIndex1];

        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_getTagsOperation1);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("getTags");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr",  Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_getTagsIndex1] = mc;
        }

        try {
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }

        return new Invoke(this, connection, mc, parameters);

    }

    /**
     * Sends one request id to getTags and returns the ResponseTagType from the reply, rethrowing
     * the four declared faults as their own exception types.
     */
    public ResponseTagType getTags(long requestID) throws RemoteException, ImplementationException, RequestIdTimedOutException, UnknownRequestIdException, ConfirmedTagRequestException
    {
        if (super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try
        {
            // The primitive id is boxed into a Long because the argument array holds objects; it
            // fills input position 0.
            _resp = _getgetTagsInvoke1(new Object[]{new Long(requestID)}).invoke();
        }
        catch(WebServicesFault wsf)
        {
            Exception e = wsf.getUserException();

            if (e != null)
            {

                if (e instanceof ImplementationException)
                    throw (ImplementationException)e;
                if (e instanceof RequestIdTimedOutException)
                    throw (RequestIdTimedOutException)e;
                if (e instanceof UnknownRequestIdException)
                    throw (UnknownRequestIdException)e;
                if (e instanceof ConfirmedTagRequestException)
                    throw (ConfirmedTagRequestException)e;
            }
            throw wsf;
        }
        try
        {
            // A direct cast. A null part value casts to null without error, so getTags can return
            // null without reaching the fallback. Only a value of some other class raises the
            // ClassCastException that leads to convert.
            return ((ResponseTagType) ((ParamValue)_resp.get(0)).getValue());
        }
        catch (Exception _exception)
        {
            // Fallback: convert is asked for ResponseTagType. A result of another class fails the
            // cast, and the ClassCastException reaches the caller.
            return(ResponseTagType) super.convert(((ParamValue)_resp.get(0)).getValue(), com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType.ResponseTagType.class);
        }
    }

    /**
     * Descriptor for createTags; filled by _staticInit.
     */
    private static OperationDesc _createTagsOperation2 = null;

    /**
     * Builds the createTags descriptor: a single SGTINRequestType input named tagRequest in the
     * WSSGTINType namespace, an xsd:long output named createTagsReturn, and six faults, the
     * longest list of the five operations.
     */
    private static OperationDesc _getcreateTagsOperation2() {
        ParameterDesc _params2[] = {
                new ParameterDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSSGTINType", "tagRequest"), (byte)1, QNameTable.createQName("http://www.ibm.com/epcis/serialid/SGTINType", "SGTINRequestType"), com.ibm.se.ruc.backend.ws.serialid.sgtin.type.SGTINRequestType.class, false, false, false, false, true, false)
            };
        _params2[0].setOption("inputPosition", "0");
        _params2[0].setOption("partQNameString", "{http://www.ibm.com/epcis/serialid/SGTINType}SGTINRequestType");
        _params2[0].setOption("partName", "SGTINRequestType");
        ParameterDesc _returnDesc2 = new ParameterDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSSGTINType", "createTagsReturn"), (byte)2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, true, false, false, false, true, false);
        _returnDesc2.setOption("outputPosition", "0");
        _returnDesc2.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}long");
        _returnDesc2.setOption("partName", "long");
        // The six FaultDesc entries match, class for class, the six types createTags checks before
        // falling back to the plain fault.
        FaultDesc _faults2[] = {
                new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "ImplementationException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException")), 
                new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestQuantityTooLargeException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "RequestQuantityTooLargeException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.RequestQuantityTooLargeException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestQuantityTooLargeException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestQuantityTooLargeException")), 
                new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ResourceNotFoundException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "ResourceNotFoundException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.ResourceNotFoundException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ResourceNotFoundException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ResourceNotFoundException")), 
                new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ResourceNotEnabledException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "ResourceNotEnabledException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.ResourceNotEnabledException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ResourceNotEnabledException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ResourceNotEnabledException")), 
                new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EncodingTypeNotSupportedException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "EncodingTypeNotSupportedException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.EncodingTypeNotSupportedException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EncodingTypeNotSupportedException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EncodingTypeNotSupportedException")), 
                new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestValidationException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "RequestValidationException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.RequestValidationException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestValidationException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestValidationException"))
            };
        // The wrapper element is {WSSGTINType}createTags, with ResponseNamespace set to
        // WSSGTINType as for getTags.
        _createTagsOperation2 = new OperationDesc("createTags", QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSSGTINType", "createTags"), _params2, _returnDesc2, _faults2, "createTags");
        _createTagsOperation2.setOption("inoutOrderingReq", "false");
        _createTagsOperation2.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "TagManagerService"));
        _createTagsOperation2.setOption("inputName", "createTagsRequest");
        _createTagsOperation2.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "createTagsResponse"));
        _createTagsOperation2.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "SGTINTagManagerService"));
        _createTagsOperation2.setOption("buildNum", "cf070942.33");
        _createTagsOperation2.setOption("ResponseNamespace", "http://www.ibm.com/epcis/serialid/WSSGTINType");
        _createTagsOperation2.setOption("targetNamespace", "http://www.ibm.com/epcis/serialid/sgtin/tagManager");
        _createTagsOperation2.setOption("outputName", "createTagsResponse");
        _createTagsOperation2.setOption("ResponseLocalPart", "createTagsResponse");
        _createTagsOperation2.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "createTagsRequest"));
        _createTagsOperation2.setUse(Use.LITERAL);
        _createTagsOperation2.setStyle(Style.WRAPPED);
        return _createTagsOperation2;
    }

    /**
     * Slot 2 of the context array.
     */
    private int _createTagsIndex2 = 2;
    /**
     * Same template-and-clone pattern, here for slot 2, the createTags descriptor and SOAPAction
     * createTags.
     */
    private synchronized Invoke _getcreateTagsInvoke2(Object[] parameters) throws WebServicesFault {
        MessageContext mc = super.messageContexts[_createTagsIndex2];

        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_createTagsOperation2);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("createTags");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr",  Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_createTagsIndex2] = mc;
        }

        try {
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }

        return new Invoke(this, connection, mc, parameters);

    }
    /**
     * Sends one SGTINRequestType bean to createTags and returns the xsd:long from the reply.
     * getTags, confirmTags and getTagRange each take a long request id, but this stub does not
     * link the two values itself; the caller passes it along.
     */
    public long createTags(SGTINRequestType tagRequest) throws RemoteException, ImplementationException, RequestQuantityTooLargeException, ResourceNotFoundException, ResourceNotEnabledException, EncodingTypeNotSupportedException, RequestValidationException
    {
        if (super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try
        {
            // The bean is passed as is and serialized through the SGTINRequestType bean mapping
            // registered in the constructor.
            _resp = _getcreateTagsInvoke2(new Object[]{tagRequest}).invoke();
        }
        catch(WebServicesFault wsf)
        {
            Exception e = wsf.getUserException();

            if (e != null)
            {

                // Six checks in the order of the throws clause; any other user exception type
                // falls through to the rethrow of the fault.
                if (e instanceof ImplementationException)
                    throw (ImplementationException)e;
                if (e instanceof RequestQuantityTooLargeException)
                    throw (RequestQuantityTooLargeException)e;
                if (e instanceof ResourceNotFoundException)
                    throw (ResourceNotFoundException)e;
                if (e instanceof ResourceNotEnabledException)
                    throw (ResourceNotEnabledException)e;
                if (e instanceof EncodingTypeNotSupportedException)
                    throw (EncodingTypeNotSupportedException)e;
                if (e instanceof RequestValidationException)
                    throw (RequestValidationException)e;
            }
            throw wsf;
        }
        try
        {
            // Same Long fast path as in returnTags, with the same fallback for a null or non-Long
            // value and the same failure on an empty vector.
            return ((Long) ((ParamValue)_resp.get(0)).getValue()).longValue();
        }
        catch (Exception _exception)
        {
            return ((Long) super.convert(((ParamValue)_resp.get(0)).getValue(), long.class)).longValue();
        }
    }

    /**
     * Descriptor for confirmTags; filled by _staticInit.
     */
    private static OperationDesc _confirmTagsOperation3 = null;

    /**
     * Builds the confirmTags descriptor: requestID as xsd:long in the WSBaseType namespace, a
     * String output and four faults. It shares three faults with getTags but lists
     * EventGenerationFailureException where getTags lists ConfirmedTagRequestException.
     */
    private static OperationDesc _getconfirmTagsOperation3() {
        ParameterDesc _params3[] = {
                new ParameterDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "requestID"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, false, false, false, false, true, false)
            };
        _params3[0].setOption("inputPosition", "0");
        _params3[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}long");
        _params3[0].setOption("partName", "long");
        // The output element is confirmTagsReturn in WSBaseType, typed xsd:string and bound to
        // java.lang.String.
        ParameterDesc _returnDesc3 = new ParameterDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "confirmTagsReturn"), (byte)2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, true, false, false, false, true, false);
        _returnDesc3.setOption("outputPosition", "0");
        _returnDesc3.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _returnDesc3.setOption("partName", "string");
        FaultDesc _faults3[] = {
                new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "ImplementationException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException")), 
                new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestIdTimedOutException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "RequestIdTimedOutException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.RequestIdTimedOutException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestIdTimedOutException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestIdTimedOutException")), 
                new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "UnknownRequestIdException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "UnknownRequestIdException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.UnknownRequestIdException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "UnknownRequestIdException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "UnknownRequestIdException")), 
                new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EventGenerationFailureException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "EventGenerationFailureException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.EventGenerationFailureException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EventGenerationFailureException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EventGenerationFailureException"))
            };
        // The wrapper element is {WSBaseType}confirmTags, with ResponseNamespace WSBaseType.
        _confirmTagsOperation3 = new OperationDesc("confirmTags", QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "confirmTags"), _params3, _returnDesc3, _faults3, "confirmTags");
        _confirmTagsOperation3.setOption("inoutOrderingReq", "false");
        _confirmTagsOperation3.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "TagManagerService"));
        _confirmTagsOperation3.setOption("inputName", "confirmTagsRequest");
        _confirmTagsOperation3.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "confirmTagsResponse"));
        _confirmTagsOperation3.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "SGTINTagManagerService"));
        _confirmTagsOperation3.setOption("buildNum", "cf070942.33");
        _confirmTagsOperation3.setOption("ResponseNamespace", "http://www.ibm.com/epcis/serialid/WSBaseType");
        _confirmTagsOperation3.setOption("targetNamespace", "http://www.ibm.com/epcis/serialid/sgtin/tagManager");
        _confirmTagsOperation3.setOption("outputName", "confirmTagsResponse");
        _confirmTagsOperation3.setOption("ResponseLocalPart", "confirmTagsResponse");
        _confirmTagsOperation3.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "confirmTagsRequest"));
        _confirmTagsOperation3.setUse(Use.LITERAL);
        _confirmTagsOperation3.setStyle(Style.WRAPPED);
        return _confirmTagsOperation3;
    }

    /**
     * Slot 3 of the context array.
     */
    private int _confirmTagsIndex3 = 3;
    /**
     * Same template-and-clone pattern, here for slot 3, the confirmTags descriptor and SOAPAction
     * confirmTags.
     */
    private synchronized Invoke _getconfirmTagsInvoke3(Object[] parameters) throws WebServicesFault {
        MessageContext mc = super.messageContexts[_confirmTagsIndex3];

        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_confirmTagsOperation3);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("confirmTags");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr",  Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_confirmTagsIndex3] = mc;
        }

        try {
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }

        return new Invoke(this, connection, mc, parameters);
    }

    /**
     * Sends a request id to confirmTags and returns the xsd:string from the reply.
     */
    public String confirmTags(long requestID) throws RemoteException, ImplementationException, RequestIdTimedOutException, UnknownRequestIdException, EventGenerationFailureException
    {
        if (super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try
        {
            // As in getTags, the id is boxed to a Long for input position 0, but per this
            // operation's descriptor its element and wrapper are in the WSBaseType namespace.
            _resp = _getconfirmTagsInvoke3(new Object[]{new Long(requestID)}).invoke();
        }
        catch(WebServicesFault wsf)
        {
            Exception e = wsf.getUserException();

            if (e != null)
            {

                // Four checks matching the confirmTags fault list; undeclared user exceptions fall
                // through to the rethrow.
                if (e instanceof ImplementationException)
                    throw (ImplementationException)e;
                if (e instanceof RequestIdTimedOutException)
                    throw (RequestIdTimedOutException)e;
                if (e instanceof UnknownRequestIdException)
                    throw (UnknownRequestIdException)e;
                if (e instanceof EventGenerationFailureException)
                    throw (EventGenerationFailureException)e;
            }
            throw wsf;
        }
        try
        {
            // A null value casts to null, so confirmTags may return null without reaching the
            // fallback; only a non-String value leads to convert.
            return((java.lang.String) ((ParamValue)_resp.get(0)).getValue());
        }
        catch (Exception _exception)
        {
            // convert is asked for String. A non-String result fails the cast with a
            // ClassCastException to the caller.
            return((java.lang.String) super.convert(((ParamValue)_resp.get(0)).getValue(), java.lang.String.class));
        }
    }

    /**
     * Descriptor for getTagRange; filled by _staticInit.
     */
    private static OperationDesc _getTagRangeOperation4 = null;

    /**
     * Builds the getTagRange descriptor: requestID as xsd:long in WSBaseType, a
     * GetTagRangeResponseType output named tagResponse, and five faults.
     */
    private static OperationDesc _getgetTagRangeOperation4() {
        ParameterDesc _params4[] = {
                new ParameterDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "requestID"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, false, false, false, false, true, false)
            };
        _params4[0].setOption("inputPosition", "0");
        _params4[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}long");
        _params4[0].setOption("partName", "long");
        ParameterDesc _returnDesc4 = new ParameterDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "tagResponse"), (byte)2, QNameTable.createQName("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "GetTagRangeResponseType"), com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType.GetTagRangeResponseType.class, true, false, false, false, true, false);
        _returnDesc4.setOption("outputPosition", "0");
        _returnDesc4.setOption("partQNameString", "{http://www.ibm.com/epcis/serialid/SerialIDBaseType}GetTagRangeResponseType");
        _returnDesc4.setOption("partName", "GetTagRangeResponseType");
        // Besides the three faults shared with getTags and confirmTags (ImplementationException,
        // RequestIdTimedOutException, UnknownRequestIdException), getTagRange lists
        // RandomSerialIdRetrievalNotSupportedException and ConfirmedTagRequestException.
        FaultDesc _faults4[] = {
                new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "ImplementationException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException")), 
                new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestIdTimedOutException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "RequestIdTimedOutException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.RequestIdTimedOutException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestIdTimedOutException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestIdTimedOutException")), 
                new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "UnknownRequestIdException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "UnknownRequestIdException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.UnknownRequestIdException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "UnknownRequestIdException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "UnknownRequestIdException")), 
                new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RandomSerialIdRetrievalNotSupportedException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "RandomSerialIdRetrievalNotSupportedException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.RandomSerialIdRetrievalNotSupportedException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RandomSerialIdRetrievalNotSupportedException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RandomSerialIdRetrievalNotSupportedException")), 
                new FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ConfirmedTagRequestException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "ConfirmedTagRequestException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.ConfirmedTagRequestException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ConfirmedTagRequestException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ConfirmedTagRequestException"))
            };
        // The wrapper element is {WSBaseType}getTagRange, with ResponseNamespace WSBaseType.
        _getTagRangeOperation4 = new OperationDesc("getTagRange", QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "getTagRange"), _params4, _returnDesc4, _faults4, "getTagRange");
        _getTagRangeOperation4.setOption("inoutOrderingReq", "false");
        _getTagRangeOperation4.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "TagManagerService"));
        _getTagRangeOperation4.setOption("inputName", "getTagRangeRequest");
        _getTagRangeOperation4.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "getTagRangeResponse"));
        _getTagRangeOperation4.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "SGTINTagManagerService"));
        _getTagRangeOperation4.setOption("buildNum", "cf070942.33");
        _getTagRangeOperation4.setOption("ResponseNamespace", "http://www.ibm.com/epcis/serialid/WSBaseType");
        _getTagRangeOperation4.setOption("targetNamespace", "http://www.ibm.com/epcis/serialid/sgtin/tagManager");
        _getTagRangeOperation4.setOption("outputName", "getTagRangeResponse");
        _getTagRangeOperation4.setOption("ResponseLocalPart", "getTagRangeResponse");
        _getTagRangeOperation4.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/epcis/serialid/sgtin/tagManager", "getTagRangeRequest"));
        _getTagRangeOperation4.setUse(Use.LITERAL);
        _getTagRangeOperation4.setStyle(Style.WRAPPED);
        return _getTagRangeOperation4;
    }
    /**
     * Slot 4, the last index of the five-element context array made in the constructor.
     */
    private int _getTagRangeIndex4 = 4;

    // Must follow the static operation fields so their null initializers run first
    static
    {
        // _staticInit fills all five descriptor fields once per class load, before any constructor
        // can run. Every message context template built later therefore receives a non-null
        // operation.
        _staticInit();
    }
    /**
     * Same template-and-clone pattern, here for slot 4, the getTagRange descriptor and SOAPAction
     * getTagRange.
     */
    private synchronized Invoke _getgetTagRangeInvoke4(Object[] parameters) throws WebServicesFault {
        MessageContext mc = super.messageContexts[_getTagRangeIndex4];

        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_getTagRangeOperation4);
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("getTagRange");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr",  Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_getTagRangeIndex4] = mc;
        }

        try {
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }

        return new Invoke(this, connection, mc, parameters);

    }
    /**
     * Sends a request id to getTagRange and returns the GetTagRangeResponseType from the reply,
     * rethrowing its five declared faults as themselves.
     */
    public GetTagRangeResponseType getTagRange(long requestID) throws RemoteException, ImplementationException, RequestIdTimedOutException, UnknownRequestIdException, RandomSerialIdRetrievalNotSupportedException, ConfirmedTagRequestException
    {
        if (super.cachedEndpoint == null)
        {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try
        {
            // The id is boxed for input position 0, as in the other request-id operations.
            _resp = _getgetTagRangeInvoke4(new Object[]{new Long(requestID)}).invoke();
        }
        catch(WebServicesFault wsf)
        {
            Exception e = wsf.getUserException();

            if (e != null)
            {

                // Five checks matching the getTagRange fault list; any other user exception type
                // falls through to the rethrow.
                if (e instanceof ImplementationException)
                    throw (ImplementationException)e;
                if (e instanceof RequestIdTimedOutException)
                    throw (RequestIdTimedOutException)e;
                if (e instanceof UnknownRequestIdException)
                    throw (UnknownRequestIdException)e;
                if (e instanceof RandomSerialIdRetrievalNotSupportedException)
                    throw (RandomSerialIdRetrievalNotSupportedException)e;
                if (e instanceof ConfirmedTagRequestException)
                    throw (ConfirmedTagRequestException)e;
            }
            throw wsf;
        }
        try
        {
            // A direct cast: null passes through as a null result, and only a value of another
            // class goes to convert.
            return ((GetTagRangeResponseType) ((ParamValue)_resp.get(0)).getValue());
        }
        catch (Exception _exception)
        {
            // convert is asked for GetTagRangeResponseType. A result of another class fails the
            // cast and reaches the caller as a ClassCastException.
            return(GetTagRangeResponseType) super.convert(((ParamValue)_resp.get(0)).getValue(), com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType.GetTagRangeResponseType.class);
        }
    }
    /**
     * Builds all five descriptors, called once from the static block while the class is
     * initialized. The call order differs from the slot numbering without effect, since each
     * builder writes only its own field. Each assignment here stores the same object the builder
     * already stored.
     */
    private static void _staticInit() {
        _returnTagsOperation0 = _getreturnTagsOperation0();
        _confirmTagsOperation3 = _getconfirmTagsOperation3();
        _getTagRangeOperation4 = _getgetTagRangeOperation4();
        _getTagsOperation1 = _getgetTagsOperation1();
        _createTagsOperation2 = _getcreateTagsOperation2();
    }
}
