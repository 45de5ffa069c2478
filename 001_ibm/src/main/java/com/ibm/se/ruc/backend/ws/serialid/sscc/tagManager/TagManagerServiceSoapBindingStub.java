/*
 * Client proxy that sends five tag-management operations (returnTags, getTags, createTags,
 * confirmTags, getTagRange) to a SOAP endpoint and turns the replies back into Java values. Class
 * loading builds one static OperationDesc per operation; the constructor binds the stub to a
 * service, engine and connection, and registers the XML-to-Java type mappings. Each public method
 * follows the same path: its synchronized helper clones a cached per-operation MessageContext and
 * wraps it in a Stub.Invoke, invoke() runs the call, and known service faults are unwrapped into
 * typed exceptions. Operation descriptors, message-context slots, fault lists and type
 * registrations must stay in step when an operation is added or changed.
 */
package com.ibm.se.ruc.backend.ws.serialid.sscc.tagManager;

import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.client.Stub;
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

import javax.xml.namespace.QName;
import javax.xml.rpc.Service;

/**
 * JAX-RPC client stub for the TagManagerService port type.
 */
public class TagManagerServiceSoapBindingStub extends com.ibm.ws.webservices.engine.client.Stub implements TagManagerService
{
    /**
     * Binds the stub to a service, engine and connection; the endpoint URL is kept as given and
     * checked only when an operation is called, not here.
     */
    public TagManagerServiceSoapBindingStub(URL endpointURL, Service service) throws WebServicesFault
    {
        // A null service is replaced by a new engine Service, so callers may build the stub from
        // an endpoint URL alone.
        if (service == null)
        {
            super.service = new com.ibm.ws.webservices.engine.client.Service();
        }
        else
        {
            // A supplied service is kept even if it is not the engine's own Service class; the
            // cast on the next line then throws ClassCastException.
            super.service = service;
        }
        // The engine comes from the service cast to the engine's client Service type, so any
        // service reaching this point must be that concrete class.
        super.engine = ((com.ibm.ws.webservices.engine.client.Service) super.service).getEngine();
        // Five slots, one per operation: index 0 returnTags, 1 getTags, 2 createTags, 3
        // confirmTags, 4 getTagRange, matching the _...IndexN fields below; a sixth operation
        // needs a larger array.
        super.messageContexts = new com.ibm.ws.webservices.engine.MessageContext[5];
        // The stub property "lastStubMapping" records which binding's types were last registered;
        // the cast assumes the property, when set, holds a String.
        String theOption = (String) super._getProperty("lastStubMapping");
        // Type registration runs when the property is absent or names a different binding, and is
        // skipped when it already names this one.
        if ((theOption == null) ||
            (!theOption.equals
                ("com.ibm.se.ruc.backend.ws.serialid.sscc.tagManager.TagManagerServiceSoapBinding")))
        {
            // Must run before the property is set on the next statement, so a failure inside
            // registration leaves the marker unset and a later construction retries.
            initTypeMapping();
            // Marks the registration as done for this binding, which makes the check above skip
            // initTypeMapping when the property already holds this value.
            super._setProperty
            ("lastStubMapping", "com.ibm.se.ruc.backend.ws.serialid.sscc.tagManager.TagManagerServiceSoapBinding");
        }

        // Each public operation tests this field first; a null URL here makes every call throw
        // NoEndPointException before any message is built.
        super.cachedEndpoint = endpointURL;
        // The connection is obtained once per stub and passed to every Stub.Invoke the helpers
        // create, so all five operations share it.
        super.connection = ((com.ibm.ws.webservices.engine.client.Service) super.service).getConnection
                (endpointURL);
    }

    /**
     * Registers a serializer and deserializer pair for every schema type the five operations
     * exchange, so request beans, arrays, restricted strings and fault beans can cross the wire.
     */
    private void initTypeMapping()
    {
        // All registrations go into the stub's type mapping for the same encoding-style key that
        // each message context later sets, so the operations look up exactly these entries.
        TypeMapping typeMapping = super.getTypeMapping("");
        // These six locals are overwritten by each registration block below; compQName and
        // compTypeQName keep stale values between blocks, so each block that needs them sets them
        // first.
        Class javaType = null;
        QName xmlType = null;
        QName compQName = null;
        QName compTypeQName = null;
        SerializerFactory sf = null;
        DeserializerFactory df = null;

        // The request bean sent by createTags; a bean factory maps its properties to child
        // elements of SSCCRequestType.
        javaType = com.ibm.se.ruc.backend.ws.serialid.sscc.type.SSCCRequestType.class;
        xmlType = QNameTable.createQName
                ("http://www.ibm.com/epcis/serialid/SSCCType", "SSCCRequestType");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory
                (BeanDeserializerFactory.class, javaType, xmlType);
        // Registration happens when at least one factory was created, so a type that can only be
        // read or only be written is still registered with the other side null.
        if (sf != null || df != null)
        {
            ((javax.xml.rpc.encoding.TypeMapping) typeMapping).register(javaType, xmlType, sf, df);
        }

        // The nested RequestType class is registered under the SerialIDBaseType namespace, not
        // SSCCType, so its XML name and Java package follow different namespaces.
        javaType = com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType.RequestType.class;
        xmlType = QNameTable.createQName
                ("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "RequestType");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory
                (BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null)
        {
            ((javax.xml.rpc.encoding.TypeMapping) typeMapping).register(javaType, xmlType, sf, df);
        }

        // ResourceType is registered as a bean in the SSCCType namespace.
        javaType = com.ibm.se.ruc.backend.ws.serialid.sscc.type.ResourceType.class;
        xmlType = QNameTable.createQName
                ("http://www.ibm.com/epcis/serialid/SSCCType", "ResourceType");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory
                (BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null)
        {
            ((javax.xml.rpc.encoding.TypeMapping) typeMapping).register(javaType, xmlType, sf, df);
        }

        // CompanyPrefixType is a string-based schema type mapped to java.lang.String through a
        // simple serializer rather than a bean.
        javaType = java.lang.String.class;
        xmlType = QNameTable.createQName
                ("http://www.ibm.com/epcis/serialid/SSCCType", "CompanyPrefixType");
        // For simple types this third QName gives the base schema type the value is written as,
        // here xsd:string; no element QName is needed, hence the null before it.
        compTypeQName = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
        // Simple factories take the extra element and base-type QNames; passing null for the
        // element name means the value is written as text, not as a child element.
        sf = BaseSerializerFactory.createFactory
                (SimpleSerializerFactory.class, javaType, xmlType, null, compTypeQName);
        df = BaseDeserializerFactory.createFactory
                (SimpleDeserializerFactory.class, javaType, xmlType, null, compTypeQName);
        if (sf != null || df != null)
        {
            ((javax.xml.rpc.encoding.TypeMapping) typeMapping).register(javaType, xmlType, sf, df);
        }

        // ExtensionDigitType is also mapped to String, in the same way as CompanyPrefixType.
        javaType = java.lang.String.class;
        xmlType = QNameTable.createQName
                ("http://www.ibm.com/epcis/serialid/SSCCType", "ExtensionDigitType");
        // Reset to xsd:string here because compTypeQName may hold another value left from a
        // previous block once blocks are reordered.
        compTypeQName = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
        sf = BaseSerializerFactory.createFactory
                (SimpleSerializerFactory.class, javaType, xmlType, null, compTypeQName);
        df = BaseDeserializerFactory.createFactory
                (SimpleDeserializerFactory.class, javaType, xmlType, null, compTypeQName);
        if (sf != null || df != null)
        {
            ((javax.xml.rpc.encoding.TypeMapping) typeMapping).register(javaType, xmlType, sf, df);
        }

        // FilterValueType also maps to String; it is the third of four schema types in this method
        // that share the same Java class.
        javaType = java.lang.String.class;
        xmlType = QNameTable.createQName
                ("http://www.ibm.com/epcis/serialid/SSCCType", "FilterValueType");
        compTypeQName = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
        sf = BaseSerializerFactory.createFactory
                (SimpleSerializerFactory.class, javaType, xmlType, null, compTypeQName);
        df = BaseDeserializerFactory.createFactory
                (SimpleDeserializerFactory.class, javaType, xmlType, null, compTypeQName);
        if (sf != null || df != null)
        {
            ((javax.xml.rpc.encoding.TypeMapping) typeMapping).register(javaType, xmlType, sf, df);
        }

        // ResponseTagType is the bean getTags returns; without this entry its reply element could
        // not be turned into the Java object.
        javaType = com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType.ResponseTagType.class;
        xmlType = QNameTable.createQName
                ("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "ResponseTagType");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory
                (BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null)
        {
            ((javax.xml.rpc.encoding.TypeMapping) typeMapping).register(javaType, xmlType, sf, df);
        }

        // TagListType is sent by returnTags as a String array; an array factory writes one child
        // element per entry.
        javaType = java.lang.String[].class;
        xmlType = QNameTable.createQName
                ("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "TagListType");
        // The element name used for each array entry: a tag list of {"A", "B"} is written as two
        // "tag" elements inside the list element.
        compQName = QNameTable.createQName
                ("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "tag");
        // Each entry is typed as TagType, which is registered further down as a string; the array
        // and its component are registered in separate blocks.
        compTypeQName = QNameTable.createQName
                ("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "TagType");
        sf = BaseSerializerFactory.createFactory
                (ArraySerializerFactory.class, javaType, xmlType, compQName, compTypeQName);
        df = BaseDeserializerFactory.createFactory
                (ArrayDeserializerFactory.class, javaType, xmlType, compQName, compTypeQName);
        if (sf != null || df != null)
        {
            ((javax.xml.rpc.encoding.TypeMapping) typeMapping).register(javaType, xmlType, sf, df);
        }

        // GetTagRangeResponseType is the bean returned by getTagRange.
        javaType = com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType.GetTagRangeResponseType.class;
        xmlType = QNameTable.createQName
                ("http://www.ibm.com/epcis/serialid/SerialIDBaseType", 
                 "GetTagRangeResponseType");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory
                (BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null)
        {
            ((javax.xml.rpc.encoding.TypeMapping) typeMapping).register(javaType, xmlType, sf, df);
        }

        // TagType is the component type of TagListType; it is mapped to String like the other
        // string-based types, with xsd:string as its base.
        javaType = java.lang.String.class;
        xmlType = QNameTable.createQName
                ("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "TagType");
        compTypeQName = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
        sf = BaseSerializerFactory.createFactory
                (SimpleSerializerFactory.class, javaType, xmlType, null, compTypeQName);
        df = BaseDeserializerFactory.createFactory
                (SimpleDeserializerFactory.class, javaType, xmlType, null, compTypeQName);
        if (sf != null || df != null)
        {
            ((javax.xml.rpc.encoding.TypeMapping) typeMapping).register(javaType, xmlType, sf, df);
        }

        // From here on the fault beans in the Exception namespace are registered, so a SOAP fault
        // detail can be rebuilt as the matching Java exception before the public methods test it
        // with instanceof.
        javaType = com.ibm.se.ruc.backend.ws.serialid.Exception.SerialIDException.class;
        xmlType = QNameTable.createQName
                ("http://www.ibm.com/epcis/serialid/Exception", "SerialIDException");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory
                (BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null)
        {
            ((javax.xml.rpc.encoding.TypeMapping) typeMapping).register(javaType, xmlType, sf, df);
        }

        // ImplementationException is the one fault every operation lists in its FaultDesc array.
        javaType = com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException.class;
        xmlType = QNameTable.createQName
                ("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory
                (BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null)
        {
            ((javax.xml.rpc.encoding.TypeMapping) typeMapping).register(javaType, xmlType, sf, df);
        }

        // RequestValidationException appears only among the faults of createTags.
        javaType = com.ibm.se.ruc.backend.ws.serialid.Exception.RequestValidationException.class;
        xmlType = QNameTable.createQName
                ("http://www.ibm.com/epcis/serialid/Exception", "RequestValidationException");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory
                (BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null)
        {
            ((javax.xml.rpc.encoding.TypeMapping) typeMapping).register(javaType, xmlType, sf, df);
        }

        // EncodingTypeNotSupportedException is listed by both returnTags and createTags.
        javaType = com.ibm.se.ruc.backend.ws.serialid.Exception.EncodingTypeNotSupportedException.class;
        xmlType = QNameTable.createQName
                ("http://www.ibm.com/epcis/serialid/Exception", "EncodingTypeNotSupportedException");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory
                (BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null)
        {
            ((javax.xml.rpc.encoding.TypeMapping) typeMapping).register(javaType, xmlType, sf, df);
        }

        // ResourceNotFoundException is listed only by createTags.
        javaType = com.ibm.se.ruc.backend.ws.serialid.Exception.ResourceNotFoundException.class;
        xmlType = QNameTable.createQName
                ("http://www.ibm.com/epcis/serialid/Exception", "ResourceNotFoundException");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory
                (BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null)
        {
            ((javax.xml.rpc.encoding.TypeMapping) typeMapping).register(javaType, xmlType, sf, df);
        }

        // RequestQuantityTooLargeException is listed only by createTags.
        javaType = com.ibm.se.ruc.backend.ws.serialid.Exception.RequestQuantityTooLargeException.class;
        xmlType = QNameTable.createQName
                ("http://www.ibm.com/epcis/serialid/Exception", "RequestQuantityTooLargeException");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory
                (BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null)
        {
            ((javax.xml.rpc.encoding.TypeMapping) typeMapping).register(javaType, xmlType, sf, df);
        }

        // ResourceNotEnabledException is listed only by createTags.
        javaType = com.ibm.se.ruc.backend.ws.serialid.Exception.ResourceNotEnabledException.class;
        xmlType = QNameTable.createQName
                ("http://www.ibm.com/epcis/serialid/Exception", "ResourceNotEnabledException");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory
                (BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null)
        {
            ((javax.xml.rpc.encoding.TypeMapping) typeMapping).register(javaType, xmlType, sf, df);
        }

        // ConfirmedTagRequestException is listed by getTags and getTagRange.
        javaType = com.ibm.se.ruc.backend.ws.serialid.Exception.ConfirmedTagRequestException.class;
        xmlType = QNameTable.createQName
                ("http://www.ibm.com/epcis/serialid/Exception", "ConfirmedTagRequestException");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory
                (BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null)
        {
            ((javax.xml.rpc.encoding.TypeMapping) typeMapping).register(javaType, xmlType, sf, df);
        }

        // TagReturnFailureException is listed only by returnTags.
        javaType = com.ibm.se.ruc.backend.ws.serialid.Exception.TagReturnFailureException.class;
        xmlType = QNameTable.createQName
                ("http://www.ibm.com/epcis/serialid/Exception", "TagReturnFailureException");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory
                (BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null)
        {
            ((javax.xml.rpc.encoding.TypeMapping) typeMapping).register(javaType, xmlType, sf, df);
        }

        // An array of FailedTagType beans in the Exception namespace; each entry is written as a
        // "failedTag" element, which lets a fault carry a list of failed tags.
        javaType = com.ibm.se.ruc.backend.ws.serialid.Exception.FailedTagType[].class;
        xmlType = QNameTable.createQName
                ("http://www.ibm.com/epcis/serialid/Exception", "FailedTagListType");
        compQName = QNameTable.createQName
                ("http://www.ibm.com/epcis/serialid/Exception", "failedTag");
        // The component type named here is registered as a bean in the next block, so both blocks
        // are needed for the list to round-trip.
        compTypeQName = QNameTable.createQName
                ("http://www.ibm.com/epcis/serialid/Exception", "FailedTagType");
        sf = BaseSerializerFactory.createFactory
                (ArraySerializerFactory.class, javaType, xmlType, compQName, compTypeQName);
        df = BaseDeserializerFactory.createFactory
                (ArrayDeserializerFactory.class, javaType, xmlType, compQName, compTypeQName);
        if (sf != null || df != null)
        {
            ((javax.xml.rpc.encoding.TypeMapping) typeMapping).register(javaType, xmlType, sf, df);
        }

        // FailedTagType is the bean element of FailedTagListType.
        javaType = com.ibm.se.ruc.backend.ws.serialid.Exception.FailedTagType.class;
        xmlType = QNameTable.createQName
                ("http://www.ibm.com/epcis/serialid/Exception", "FailedTagType");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory
                (BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null)
        {
            ((javax.xml.rpc.encoding.TypeMapping) typeMapping).register(javaType, xmlType, sf, df);
        }

        // RequestIdTimedOutException is listed by getTags, confirmTags and getTagRange.
        javaType = com.ibm.se.ruc.backend.ws.serialid.Exception.RequestIdTimedOutException.class;
        xmlType = QNameTable.createQName
                ("http://www.ibm.com/epcis/serialid/Exception", "RequestIdTimedOutException");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory
                (BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null)
        {
            ((javax.xml.rpc.encoding.TypeMapping) typeMapping).register(javaType, xmlType, sf, df);
        }

        // UnknownRequestIdException is listed by getTags, confirmTags and getTagRange, the three
        // operations that take a request ID.
        javaType = com.ibm.se.ruc.backend.ws.serialid.Exception.UnknownRequestIdException.class;
        xmlType = QNameTable.createQName
                ("http://www.ibm.com/epcis/serialid/Exception", "UnknownRequestIdException");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory
                (BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null)
        {
            ((javax.xml.rpc.encoding.TypeMapping) typeMapping).register(javaType, xmlType, sf, df);
        }

        // EventGenerationFailureException is listed by returnTags and confirmTags.
        javaType = com.ibm.se.ruc.backend.ws.serialid.Exception.EventGenerationFailureException.class;
        xmlType = QNameTable.createQName
                ("http://www.ibm.com/epcis/serialid/Exception", "EventGenerationFailureException");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory
                (BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null)
        {
            ((javax.xml.rpc.encoding.TypeMapping) typeMapping).register(javaType, xmlType, sf, df);
        }

        // RandomSerialIdRetrievalNotSupportedException is the last registration and is listed only
        // by getTagRange.
        javaType = com.ibm.se.ruc.backend.ws.serialid.Exception.RandomSerialIdRetrievalNotSupportedException.class;
        xmlType = QNameTable.createQName
                ("http://www.ibm.com/epcis/serialid/Exception", "RandomSerialIdRetrievalNotSupportedException");
        sf = BaseSerializerFactory.createFactory(BeanSerializerFactory.class, javaType, xmlType);
        df = BaseDeserializerFactory.createFactory
                (BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null)
        {
            ((javax.xml.rpc.encoding.TypeMapping) typeMapping).register(javaType, xmlType, sf, df);
        }

    }

    /**
     * Static descriptor for returnTags, shared by all stub instances; it is filled in by
     * _staticInit before any constructor runs and stays null until then.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _returnTagsOperation0 = null;
    /**
     * Builds the returnTags descriptor, stores it in the static field and returns the same object,
     * which _staticInit assigns to the field again.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getreturnTagsOperation0()
    {
        // Two IN parameters, both with element names in the WSBaseType namespace: encodingFormat
        // as xsd:string and tagList as TagListType mapped to String[].
        com.ibm.ws.webservices.engine.description.ParameterDesc[] _params0 = new com.ibm.ws.webservices.engine.description.ParameterDesc[] {
                new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "encodingFormat"), com.ibm.ws.webservices.engine.description.ParameterDesc.IN, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false),
                new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "tagList"), com.ibm.ws.webservices.engine.description.ParameterDesc.IN, QNameTable.createQName("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "TagListType"), java.lang.String[].class, false, false, false, false, true, false),
        };
        // inputPosition ties each descriptor to an index in the Object[] that returnTags builds,
        // so encodingFormat must sit at index 0 and tagList at index 1.
        _params0[0].setOption("inputPosition","0");
        _params0[0].setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}string");
        _params0[0].setOption("partName","string");
        // The tag list is the second argument; swapping the order in the returnTags call without
        // changing this option would send each value under the other element.
        _params0[1].setOption("inputPosition","1");
        _params0[1].setOption("partQNameString","{http://www.ibm.com/epcis/serialid/SerialIDBaseType}TagListType");
        _params0[1].setOption("partName","TagListType");
        // The reply carries one OUT value, returnTagsReturn, typed xsd:long and mapped to the
        // primitive long class.
        com.ibm.ws.webservices.engine.description.ParameterDesc _returnDesc0 =
            new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "returnTagsReturn"), com.ibm.ws.webservices.engine.description.ParameterDesc.OUT, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, true, false, false, false, true, false);
        // outputPosition 0 is why returnTags reads element 0 of the response vector.
        _returnDesc0.setOption("outputPosition","0");
        _returnDesc0.setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}long");
        _returnDesc0.setOption("partName","long");
        // Four faults are declared for returnTags; a fault whose detail does not match one of them
        // reaches the caller as the raw WebServicesFault.
        com.ibm.ws.webservices.engine.description.FaultDesc[] _faults0 = new com.ibm.ws.webservices.engine.description.FaultDesc[] {
                new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "ImplementationException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException")),
                new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "TagReturnFailureException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "TagReturnFailureException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.TagReturnFailureException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "TagReturnFailureException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "TagReturnFailureException")),
                new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EncodingTypeNotSupportedException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "EncodingTypeNotSupportedException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.EncodingTypeNotSupportedException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EncodingTypeNotSupportedException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EncodingTypeNotSupportedException")),
                new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EventGenerationFailureException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "EventGenerationFailureException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.EventGenerationFailureException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EventGenerationFailureException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EventGenerationFailureException")),
        };
        // Ties the Java method name, the wrapper element QName in the WSBaseType namespace, the
        // parameters, the return value and the faults together under the operation name
        // returnTags.
        _returnTagsOperation0 = new com.ibm.ws.webservices.engine.description.OperationDesc("returnTags", QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "returnTags"), _params0, _returnDesc0, _faults0, "returnTags");
        // Argument order is fixed by inputPosition instead of by matching IN and INOUT parameters,
        // as no INOUT parameters are declared.
        _returnTagsOperation0.setOption("inoutOrderingReq","false");
        _returnTagsOperation0.setOption("portTypeQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "TagManagerService"));
        // Names the WSDL input and output messages and their QNames in the tagManager namespace,
        // which the engine uses to match the operation to its binding.
        _returnTagsOperation0.setOption("inputName","returnTagsRequest");
        _returnTagsOperation0.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "returnTagsResponse"));
        _returnTagsOperation0.setOption("ServiceQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "SSCCTagManagerService"));
        _returnTagsOperation0.setOption("buildNum","cf070942.33");
        // The reply wrapper element is expected as returnTagsResponse in the WSBaseType namespace,
        // while the messages themselves are in the tagManager namespace.
        _returnTagsOperation0.setOption("ResponseNamespace","http://www.ibm.com/epcis/serialid/WSBaseType");
        _returnTagsOperation0.setOption("targetNamespace","http://www.ibm.com/epcis/serialid/sscc/tagManager");
        _returnTagsOperation0.setOption("outputName","returnTagsResponse");
        _returnTagsOperation0.setOption("ResponseLocalPart","returnTagsResponse");
        _returnTagsOperation0.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "returnTagsRequest"));
        // Literal use with wrapped style: the parameters appear as child elements of a returnTags
        // wrapper element, with no SOAP encoding.
        _returnTagsOperation0.setUse(Use.LITERAL);
        _returnTagsOperation0.setStyle(Style.WRAPPED);
        return _returnTagsOperation0;
    }

    /**
     * Slot 0 of messageContexts holds the template context for returnTags.
     */
    private int _returnTagsIndex0 = 0;
    /**
     * Builds a ready-to-run call for returnTags; synchronized on the stub so two threads cannot
     * both create and store the template for the same slot.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getreturnTagsInvoke0
    (Object[] parameters) throws WebServicesFault
    {
        // On the first call for this operation the slot is empty and a template is built; later
        // calls reuse it.
        MessageContext mc = super.messageContexts[_returnTagsIndex0];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            // The template carries the static descriptor, so _staticInit must have run, which
            // class loading ensures before any instance exists.
            mc.setOperation(_returnTagsOperation0);
            mc.setUseSOAPAction(true);
            // The SOAPAction header value is the bare operation name, and setUseSOAPAction(true)
            // makes the engine send it.
            mc.setSOAPActionURI("returnTags");
            // No SOAP encoding style is declared, matching the literal use set on the descriptor.
            mc.setEncodingStyle("");
            // xsi:type attributes and multi-reference encoding are turned off, so values are
            // written as plain literal elements.
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            // primeMessageContext copies the stub's own settings into the new template before it
            // is cached.
            super.primeMessageContext(mc);

            // Storing the template means the setup above runs once per stub and operation, not
            // once per call.
            super.messageContexts[_returnTagsIndex0] = mc;
        }
        try
        {
            // Every call works on a clone, so properties set while sending or receiving one
            // message never leak into the cached template or into a concurrent call.
            mc = (MessageContext) mc.clone();
        }
        catch (CloneNotSupportedException cnse)
        {
            // A clone failure is turned into a WebServicesFault, the only checked exception the
            // helper declares.
            throw WebServicesFault.makeFault(cnse);
        }
        // The Invoke object bundles the stub, the shared connection, the cloned context and the
        // arguments; running it happens outside this synchronized method.
        return new Stub.Invoke(this, connection, mc, parameters);
    }

    /**
     * Sends an encoding format and a list of tags and returns the long from the reply; service
     * faults matching its four declared types are rethrown as those types.
     */
    @Override
    public long returnTags(String encodingFormat, String[] tagList) throws java.rmi.RemoteException, com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException, com.ibm.se.ruc.backend.ws.serialid.Exception.TagReturnFailureException, com.ibm.se.ruc.backend.ws.serialid.Exception.EncodingTypeNotSupportedException, com.ibm.se.ruc.backend.ws.serialid.Exception.EventGenerationFailureException
    {
        // A stub built with a null endpoint URL fails here on every call, before any context or
        // connection is used.
        if (super.cachedEndpoint == null)
        {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        // Holds the decoded output values; index 0 is the single OUT value set by outputPosition
        // 0.
        java.util.Vector _resp = null;
        try
        {
            // The argument array must follow the inputPosition options: encodingFormat at 0,
            // tagList at 1.
            _resp = _getreturnTagsInvoke0
                    (new Object[] {encodingFormat, tagList}).invoke(); }
        catch (WebServicesFault wsf)
        {
            // The engine may attach a deserialized Java exception when the fault detail matches a
            // registered fault bean; otherwise this is null.
            Exception e = wsf.getUserException();
            // With no user exception, or one of a type not tested below, control falls through to
            // rethrowing the original fault.
            if (e != null)
            {
                // Each check narrows the cast so the throw matches the method's declared checked
                // exceptions; the tests run in the order the faults are declared.
                if (e instanceof com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException) {
                    throw(com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException)e;
                }
                if (e instanceof com.ibm.se.ruc.backend.ws.serialid.Exception.TagReturnFailureException) {
                    throw(com.ibm.se.ruc.backend.ws.serialid.Exception.TagReturnFailureException)e;
                }
                if (e instanceof com.ibm.se.ruc.backend.ws.serialid.Exception.EncodingTypeNotSupportedException) {
                    throw(com.ibm.se.ruc.backend.ws.serialid.Exception.EncodingTypeNotSupportedException)e;
                }
                if (e instanceof com.ibm.se.ruc.backend.ws.serialid.Exception.EventGenerationFailureException) {
                    throw(com.ibm.se.ruc.backend.ws.serialid.Exception.EventGenerationFailureException)e;
                }
            }
            // Unmatched faults, such as transport errors or undeclared service faults, leave the
            // method as the WebServicesFault itself.
            throw wsf;
        }

        try
        {
            // The fast path expects the value to be deserialized as a Long; for a Long of 12 this
            // returns 12. A ClassCastException or a NullPointerException from a null value sends
            // control to the catch below.
            return ((Long) ((ParamValue)_resp.get(0)).getValue()).longValue();
        }
        catch (Exception _exception)
        {
            // Fallback: the stub's convert routine coerces whatever object was decoded to long,
            // and the result is cast to Long before unboxing.
            return ((Long) super.convert((((ParamValue)_resp.get(0)).getValue()),long.class)).longValue();
        }
    }

    /**
     * Static descriptor for getTags; null until _staticInit assigns it.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getTagsOperation1 = null;
    /**
     * Builds the getTags descriptor; it differs from the others in placing its element names under
     * the WSSSCCType namespace rather than WSBaseType.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getgetTagsOperation1()
    {
        // One IN parameter, requestID, as xsd:long mapped to long; its element name uses the
        // WSSSCCType namespace, so the wire name is not the same as the requestID of confirmTags
        // or getTagRange.
        com.ibm.ws.webservices.engine.description.ParameterDesc[] _params1 = new com.ibm.ws.webservices.engine.description.ParameterDesc[] {
                new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSSSCCType", "requestID"), com.ibm.ws.webservices.engine.description.ParameterDesc.IN, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, false, false, false, false, true, false),
        };
        // Position 0 matches the single-element Object[] that getTags builds around the boxed
        // request ID.
        _params1[0].setOption("inputPosition","0");
        _params1[0].setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}long");
        _params1[0].setOption("partName","long");
        // The reply element is named Response in the SerialIDBaseType namespace and decodes as a
        // ResponseTagType bean through the bean factory registered in initTypeMapping.
        com.ibm.ws.webservices.engine.description.ParameterDesc _returnDesc1 =
            new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "Response"), com.ibm.ws.webservices.engine.description.ParameterDesc.OUT, QNameTable.createQName("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "ResponseTagType"), com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType.ResponseTagType.class, true, false, false, false, true, false);
        _returnDesc1.setOption("outputPosition","0");
        _returnDesc1.setOption("partQNameString","{http://www.ibm.com/epcis/serialid/SerialIDBaseType}ResponseTagType");
        _returnDesc1.setOption("partName","ResponseTagType");
        // Four faults declared for getTags, and exactly these four are tested with instanceof in
        // getTags below.
        com.ibm.ws.webservices.engine.description.FaultDesc[] _faults1 = new com.ibm.ws.webservices.engine.description.FaultDesc[] {
                new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "ImplementationException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException")),
                new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestIdTimedOutException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "RequestIdTimedOutException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.RequestIdTimedOutException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestIdTimedOutException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestIdTimedOutException")),
                new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "UnknownRequestIdException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "UnknownRequestIdException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.UnknownRequestIdException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "UnknownRequestIdException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "UnknownRequestIdException")),
                new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ConfirmedTagRequestException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "ConfirmedTagRequestException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.ConfirmedTagRequestException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ConfirmedTagRequestException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ConfirmedTagRequestException")),
        };
        // The wrapper element getTags is in the WSSSCCType namespace, the same namespace as its
        // parameter.
        _getTagsOperation1 = new com.ibm.ws.webservices.engine.description.OperationDesc("getTags", QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSSSCCType", "getTags"), _params1, _returnDesc1, _faults1, "getTags");
        _getTagsOperation1.setOption("inoutOrderingReq","false");
        _getTagsOperation1.setOption("portTypeQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "TagManagerService"));
        _getTagsOperation1.setOption("inputName","getTagsRequest");
        _getTagsOperation1.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "getTagsResponse"));
        _getTagsOperation1.setOption("ServiceQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "SSCCTagManagerService"));
        _getTagsOperation1.setOption("buildNum","cf070942.33");
        // The reply wrapper is expected in WSSSCCType, unlike returnTags, confirmTags and
        // getTagRange, whose replies use WSBaseType.
        _getTagsOperation1.setOption("ResponseNamespace","http://www.ibm.com/epcis/serialid/WSSSCCType");
        _getTagsOperation1.setOption("targetNamespace","http://www.ibm.com/epcis/serialid/sscc/tagManager");
        _getTagsOperation1.setOption("outputName","getTagsResponse");
        _getTagsOperation1.setOption("ResponseLocalPart","getTagsResponse");
        _getTagsOperation1.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "getTagsRequest"));
        // Literal and wrapped, like the other four operations.
        _getTagsOperation1.setUse(Use.LITERAL);
        _getTagsOperation1.setStyle(Style.WRAPPED);
        return _getTagsOperation1;
    }

    /**
     * Slot 1 of messageContexts is reserved for getTags.
     */
    private int _getTagsIndex1 = 1;
    /**
     * Same caching and cloning steps as the returnTags helper, but for slot 1 and the getTags
     * descriptor and SOAPAction.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetTagsInvoke1
    (Object[] parameters) throws WebServicesFault
    {
        // Reads the cached template for getTags; null only before the first getTags call on this
        // stub.
        MessageContext mc = super.messageContexts[_getTagsIndex1];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_getTagsOperation1);
            mc.setUseSOAPAction(true);
            // SOAPAction header is getTags; a mismatch with the server binding could lead it to
            // reject or misroute the request.
            mc.setSOAPActionURI("getTags");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            // Primes the template with stub-level settings before caching it in slot 1.
            super.primeMessageContext(mc);

            super.messageContexts[_getTagsIndex1] = mc;
        }
        try
        {
            // Each getTags call gets its own copy of the template.
            mc = (MessageContext) mc.clone();
        }
        catch (CloneNotSupportedException cnse)
        {
            throw WebServicesFault.makeFault(cnse);
        }
        // The invoke itself runs in getTags, after the lock on this stub is released.
        return new Stub.Invoke(this, connection, mc, parameters);
    }

    /**
     * Looks up the tags for a request ID and returns them as a ResponseTagType bean.
     */
    @Override
    public com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType.ResponseTagType getTags(long requestID) throws java.rmi.RemoteException, com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException, com.ibm.se.ruc.backend.ws.serialid.Exception.RequestIdTimedOutException, com.ibm.se.ruc.backend.ws.serialid.Exception.UnknownRequestIdException, com.ibm.se.ruc.backend.ws.serialid.Exception.ConfirmedTagRequestException
    {
        // Fails fast with NoEndPointException when the stub has no endpoint.
        if (super.cachedEndpoint == null)
        {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        java.util.Vector _resp = null;
        try
        {
            // The primitive request ID is boxed because the argument array holds objects;
            // getTags(42) sends a Long of 42 as the long parameter.
            _resp = _getgetTagsInvoke1
                    (new Object[] {new Long(requestID)}).invoke(); }
        catch (WebServicesFault wsf)
        {
            // A fault whose detail decodes as a registered exception bean shows up here as the
            // user exception.
            Exception e = wsf.getUserException();
            if (e != null)
            {
                // Tests follow the descriptor's fault order: implementation, timed out, unknown
                // request ID, confirmed request.
                if (e instanceof com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException) {
                    throw(com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException)e;
                }
                if (e instanceof com.ibm.se.ruc.backend.ws.serialid.Exception.RequestIdTimedOutException) {
                    throw(com.ibm.se.ruc.backend.ws.serialid.Exception.RequestIdTimedOutException)e;
                }
                if (e instanceof com.ibm.se.ruc.backend.ws.serialid.Exception.UnknownRequestIdException) {
                    throw(com.ibm.se.ruc.backend.ws.serialid.Exception.UnknownRequestIdException)e;
                }
                if (e instanceof com.ibm.se.ruc.backend.ws.serialid.Exception.ConfirmedTagRequestException) {
                    throw(com.ibm.se.ruc.backend.ws.serialid.Exception.ConfirmedTagRequestException)e;
                }
            }
            // Faults outside the four declared types are rethrown unchanged.
            throw wsf;
        }

        try
        {
            // A null decoded value casts and returns as null; a value of another class throws
            // ClassCastException and goes to convert.
            return (com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType.ResponseTagType) ((ParamValue)_resp.get(0)).getValue();
        }
        catch (Exception _exception)
        {
            // Conversion is asked to produce a ResponseTagType from whatever object the engine
            // decoded.
            return (com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType.ResponseTagType) super.convert((((ParamValue)_resp.get(0)).getValue()),com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType.ResponseTagType.class);
        }
    }

    /**
     * Static descriptor for createTags; null until _staticInit assigns it.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _createTagsOperation2 = null;
    /**
     * Builds the createTags descriptor, the only operation here whose input is a request bean
     * rather than a simple value.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getcreateTagsOperation2()
    {
        // The single IN parameter tagRequest is an SSCCRequestType bean, serialized by the bean
        // factory registered first in initTypeMapping.
        com.ibm.ws.webservices.engine.description.ParameterDesc[] _params2 = new com.ibm.ws.webservices.engine.description.ParameterDesc[] {
                new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSSSCCType", "tagRequest"), com.ibm.ws.webservices.engine.description.ParameterDesc.IN, QNameTable.createQName("http://www.ibm.com/epcis/serialid/SSCCType", "SSCCRequestType"), com.ibm.se.ruc.backend.ws.serialid.sscc.type.SSCCRequestType.class, false, false, false, false, true, false),
        };
        // Position 0 matches the Object[] holding tagRequest that createTags builds.
        _params2[0].setOption("inputPosition","0");
        _params2[0].setOption("partQNameString","{http://www.ibm.com/epcis/serialid/SSCCType}SSCCRequestType");
        _params2[0].setOption("partName","SSCCRequestType");
        // The reply is one long, createTagsReturn in the WSSSCCType namespace.
        com.ibm.ws.webservices.engine.description.ParameterDesc _returnDesc2 =
            new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSSSCCType", "createTagsReturn"), com.ibm.ws.webservices.engine.description.ParameterDesc.OUT, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, true, false, false, false, true, false);
        _returnDesc2.setOption("outputPosition","0");
        _returnDesc2.setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}long");
        _returnDesc2.setOption("partName","long");
        // Six faults are declared for createTags, the most of any operation here, and each one is
        // tested in createTags below.
        com.ibm.ws.webservices.engine.description.FaultDesc[] _faults2 = new com.ibm.ws.webservices.engine.description.FaultDesc[] {
                new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "ImplementationException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException")),
                new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestQuantityTooLargeException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "RequestQuantityTooLargeException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.RequestQuantityTooLargeException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestQuantityTooLargeException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestQuantityTooLargeException")),
                new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ResourceNotFoundException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "ResourceNotFoundException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.ResourceNotFoundException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ResourceNotFoundException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ResourceNotFoundException")),
                new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ResourceNotEnabledException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "ResourceNotEnabledException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.ResourceNotEnabledException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ResourceNotEnabledException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ResourceNotEnabledException")),
                new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EncodingTypeNotSupportedException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "EncodingTypeNotSupportedException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.EncodingTypeNotSupportedException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EncodingTypeNotSupportedException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EncodingTypeNotSupportedException")),
                new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestValidationException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "RequestValidationException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.RequestValidationException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestValidationException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestValidationException")),
        };
        // Wrapper element createTags in the WSSSCCType namespace, like getTags.
        _createTagsOperation2 = new com.ibm.ws.webservices.engine.description.OperationDesc("createTags", QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSSSCCType", "createTags"), _params2, _returnDesc2, _faults2, "createTags");
        _createTagsOperation2.setOption("inoutOrderingReq","false");
        _createTagsOperation2.setOption("portTypeQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "TagManagerService"));
        _createTagsOperation2.setOption("inputName","createTagsRequest");
        _createTagsOperation2.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "createTagsResponse"));
        _createTagsOperation2.setOption("ServiceQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "SSCCTagManagerService"));
        _createTagsOperation2.setOption("buildNum","cf070942.33");
        // The reply wrapper createTagsResponse is expected in the WSSSCCType namespace.
        _createTagsOperation2.setOption("ResponseNamespace","http://www.ibm.com/epcis/serialid/WSSSCCType");
        _createTagsOperation2.setOption("targetNamespace","http://www.ibm.com/epcis/serialid/sscc/tagManager");
        _createTagsOperation2.setOption("outputName","createTagsResponse");
        _createTagsOperation2.setOption("ResponseLocalPart","createTagsResponse");
        _createTagsOperation2.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "createTagsRequest"));
        // Literal use and wrapped style match the other operations.
        _createTagsOperation2.setUse(Use.LITERAL);
        _createTagsOperation2.setStyle(Style.WRAPPED);
        return _createTagsOperation2;
    }

    /**
     * Slot 2 of messageContexts belongs to createTags.
     */
    private int _createTagsIndex2 = 2;
    /**
     * Builds or reuses the createTags template in slot 2 and hands out a clone for one call.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getcreateTagsInvoke2
    (Object[] parameters) throws WebServicesFault
    {
        // Template lookup for createTags; empty until this stub's first createTags call.
        MessageContext mc = super.messageContexts[_createTagsIndex2];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_createTagsOperation2);
            mc.setUseSOAPAction(true);
            // SOAPAction header is createTags.
            mc.setSOAPActionURI("createTags");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            // The template picks up the stub-level settings before it is cached in slot 2.
            super.primeMessageContext(mc);

            super.messageContexts[_createTagsIndex2] = mc;
        }
        try
        {
            // Cloning keeps per-call state out of the cached template.
            mc = (MessageContext) mc.clone();
        }
        catch (CloneNotSupportedException cnse)
        {
            throw WebServicesFault.makeFault(cnse);
        }
        // The returned Invoke is run by createTags itself.
        return new Stub.Invoke(this, connection, mc, parameters);
    }

    /**
     * Sends an SSCCRequestType bean and returns the long in the reply; six declared service faults
     * are rethrown as their own types.
     */
    @Override
    public long createTags(com.ibm.se.ruc.backend.ws.serialid.sscc.type.SSCCRequestType tagRequest) throws java.rmi.RemoteException, com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException, com.ibm.se.ruc.backend.ws.serialid.Exception.RequestQuantityTooLargeException, com.ibm.se.ruc.backend.ws.serialid.Exception.ResourceNotFoundException, com.ibm.se.ruc.backend.ws.serialid.Exception.ResourceNotEnabledException, com.ibm.se.ruc.backend.ws.serialid.Exception.EncodingTypeNotSupportedException, com.ibm.se.ruc.backend.ws.serialid.Exception.RequestValidationException
    {
        // No endpoint means NoEndPointException before the request bean is touched.
        if (super.cachedEndpoint == null)
        {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        java.util.Vector _resp = null;
        try
        {
            // The bean is passed as is; the engine serializes it when the Invoke runs.
            _resp = _getcreateTagsInvoke2
                    (new Object[] {tagRequest}).invoke(); }
        catch (WebServicesFault wsf)
        {
            // The user exception is the fault detail already turned into a Java exception by a
            // registered deserializer.
            Exception e = wsf.getUserException();
            if (e != null)
            {
                // Six checks, one per declared fault, in the order they are listed in the
                // descriptor.
                if (e instanceof com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException) {
                    throw(com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException)e;
                }
                if (e instanceof com.ibm.se.ruc.backend.ws.serialid.Exception.RequestQuantityTooLargeException) {
                    throw(com.ibm.se.ruc.backend.ws.serialid.Exception.RequestQuantityTooLargeException)e;
                }
                if (e instanceof com.ibm.se.ruc.backend.ws.serialid.Exception.ResourceNotFoundException) {
                    throw(com.ibm.se.ruc.backend.ws.serialid.Exception.ResourceNotFoundException)e;
                }
                if (e instanceof com.ibm.se.ruc.backend.ws.serialid.Exception.ResourceNotEnabledException) {
                    throw(com.ibm.se.ruc.backend.ws.serialid.Exception.ResourceNotEnabledException)e;
                }
                if (e instanceof com.ibm.se.ruc.backend.ws.serialid.Exception.EncodingTypeNotSupportedException) {
                    throw(com.ibm.se.ruc.backend.ws.serialid.Exception.EncodingTypeNotSupportedException)e;
                }
                // RequestValidationException is the last check; a fault of an unlisted type falls
                // through to the rethrow.
                if (e instanceof com.ibm.se.ruc.backend.ws.serialid.Exception.RequestValidationException) {
                    throw(com.ibm.se.ruc.backend.ws.serialid.Exception.RequestValidationException)e;
                }
            }
            // Anything unmatched leaves as the original WebServicesFault.
            throw wsf;
        }

        try
        {
            // Expects a Long in the first output slot; a reply value of 5 returns 5.
            return ((Long) ((ParamValue)_resp.get(0)).getValue()).longValue();
        }
        catch (Exception _exception)
        {
            // On a cast or null failure the decoded value is converted to long, then unboxed.
            return ((Long) super.convert((((ParamValue)_resp.get(0)).getValue()),long.class)).longValue();
        }
    }

    /**
     * Static descriptor for confirmTags; null until _staticInit assigns it.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _confirmTagsOperation3 = null;
    /**
     * Builds the confirmTags descriptor: a request ID in, a string out.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getconfirmTagsOperation3()
    {
        // requestID here uses the WSBaseType namespace, unlike the requestID of getTags, which
        // uses WSSSCCType.
        com.ibm.ws.webservices.engine.description.ParameterDesc[] _params3 = new com.ibm.ws.webservices.engine.description.ParameterDesc[] {
                new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "requestID"), com.ibm.ws.webservices.engine.description.ParameterDesc.IN, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, false, false, false, false, true, false),
        };
        // Position 0 matches the one-element array that confirmTags builds.
        _params3[0].setOption("inputPosition","0");
        _params3[0].setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}long");
        _params3[0].setOption("partName","long");
        // The reply value confirmTagsReturn is an xsd:string mapped to String.
        com.ibm.ws.webservices.engine.description.ParameterDesc _returnDesc3 =
            new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "confirmTagsReturn"), com.ibm.ws.webservices.engine.description.ParameterDesc.OUT, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, true, false, false, false, true, false);
        _returnDesc3.setOption("outputPosition","0");
        _returnDesc3.setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}string");
        _returnDesc3.setOption("partName","string");
        // Four faults declared for confirmTags, matching the instanceof checks in confirmTags.
        com.ibm.ws.webservices.engine.description.FaultDesc[] _faults3 = new com.ibm.ws.webservices.engine.description.FaultDesc[] {
                new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "ImplementationException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException")),
                new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestIdTimedOutException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "RequestIdTimedOutException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.RequestIdTimedOutException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestIdTimedOutException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestIdTimedOutException")),
                new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "UnknownRequestIdException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "UnknownRequestIdException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.UnknownRequestIdException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "UnknownRequestIdException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "UnknownRequestIdException")),
                new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EventGenerationFailureException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "EventGenerationFailureException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.EventGenerationFailureException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EventGenerationFailureException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "EventGenerationFailureException")),
        };
        // Wrapper element confirmTags in the WSBaseType namespace.
        _confirmTagsOperation3 = new com.ibm.ws.webservices.engine.description.OperationDesc("confirmTags", QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "confirmTags"), _params3, _returnDesc3, _faults3, "confirmTags");
        _confirmTagsOperation3.setOption("inoutOrderingReq","false");
        _confirmTagsOperation3.setOption("portTypeQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "TagManagerService"));
        _confirmTagsOperation3.setOption("inputName","confirmTagsRequest");
        _confirmTagsOperation3.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "confirmTagsResponse"));
        _confirmTagsOperation3.setOption("ServiceQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "SSCCTagManagerService"));
        _confirmTagsOperation3.setOption("buildNum","cf070942.33");
        // The reply wrapper is expected in WSBaseType.
        _confirmTagsOperation3.setOption("ResponseNamespace","http://www.ibm.com/epcis/serialid/WSBaseType");
        _confirmTagsOperation3.setOption("targetNamespace","http://www.ibm.com/epcis/serialid/sscc/tagManager");
        _confirmTagsOperation3.setOption("outputName","confirmTagsResponse");
        _confirmTagsOperation3.setOption("ResponseLocalPart","confirmTagsResponse");
        _confirmTagsOperation3.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "confirmTagsRequest"));
        // Literal and wrapped, as for the other operations.
        _confirmTagsOperation3.setUse(Use.LITERAL);
        _confirmTagsOperation3.setStyle(Style.WRAPPED);
        return _confirmTagsOperation3;
    }

    /**
     * Slot 3 of messageContexts belongs to confirmTags.
     */
    private int _confirmTagsIndex3 = 3;
    /**
     * Caches the confirmTags template in slot 3 and returns an Invoke over a clone of it.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getconfirmTagsInvoke3
    (Object[] parameters) throws WebServicesFault
    {
        // Template lookup; the slot is filled on this stub's first confirmTags call.
        MessageContext mc = super.messageContexts[_confirmTagsIndex3];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_confirmTagsOperation3);
            mc.setUseSOAPAction(true);
            // SOAPAction header is confirmTags.
            mc.setSOAPActionURI("confirmTags");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            // Stub-level settings are copied in before the template is cached.
            super.primeMessageContext(mc);

            super.messageContexts[_confirmTagsIndex3] = mc;
        }
        try
        {
            // A fresh clone per call keeps the cached template unchanged by sending.
            mc = (MessageContext) mc.clone();
        }
        catch (CloneNotSupportedException cnse)
        {
            throw WebServicesFault.makeFault(cnse);
        }
        // The Invoke runs in confirmTags once this lock is released.
        return new Stub.Invoke(this, connection, mc, parameters);
    }

    /**
     * Sends a request ID and returns the string from the reply; four declared faults are rethrown
     * as their own types.
     */
    @Override
    public String confirmTags(long requestID) throws java.rmi.RemoteException, com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException, com.ibm.se.ruc.backend.ws.serialid.Exception.RequestIdTimedOutException, com.ibm.se.ruc.backend.ws.serialid.Exception.UnknownRequestIdException, com.ibm.se.ruc.backend.ws.serialid.Exception.EventGenerationFailureException
    {
        // Missing endpoint makes the call fail at once with NoEndPointException.
        if (super.cachedEndpoint == null)
        {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        java.util.Vector _resp = null;
        try
        {
            // The request ID is boxed to a Long for the argument array.
            _resp = _getconfirmTagsInvoke3
                    (new Object[] {new Long(requestID)}).invoke(); }
        catch (WebServicesFault wsf)
        {
            // A decoded service fault, if the engine could map its detail to a registered bean.
            Exception e = wsf.getUserException();
            if (e != null)
            {
                // Checks follow the descriptor's fault order for confirmTags.
                if (e instanceof com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException) {
                    throw(com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException)e;
                }
                if (e instanceof com.ibm.se.ruc.backend.ws.serialid.Exception.RequestIdTimedOutException) {
                    throw(com.ibm.se.ruc.backend.ws.serialid.Exception.RequestIdTimedOutException)e;
                }
                if (e instanceof com.ibm.se.ruc.backend.ws.serialid.Exception.UnknownRequestIdException) {
                    throw(com.ibm.se.ruc.backend.ws.serialid.Exception.UnknownRequestIdException)e;
                }
                if (e instanceof com.ibm.se.ruc.backend.ws.serialid.Exception.EventGenerationFailureException) {
                    throw(com.ibm.se.ruc.backend.ws.serialid.Exception.EventGenerationFailureException)e;
                }
            }
            // Undeclared or transport-level faults propagate unchanged.
            throw wsf;
        }

        try
        {
            // A null reply value returns null; a value of another class goes to the conversion
            // fallback.
            return (String) ((ParamValue)_resp.get(0)).getValue();
        }
        catch (Exception _exception)
        {
            // Falls back to converting the decoded value to String.
            return (String) super.convert((((ParamValue)_resp.get(0)).getValue()),String.class);
        }
    }

    /**
     * Static descriptor for getTagRange; null until _staticInit assigns it.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getTagRangeOperation4 = null;
    /**
     * Builds the getTagRange descriptor: a request ID in, a GetTagRangeResponseType bean out.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getgetTagRangeOperation4()
    {
        // requestID is in the WSBaseType namespace, as for confirmTags.
        com.ibm.ws.webservices.engine.description.ParameterDesc[] _params4 = new com.ibm.ws.webservices.engine.description.ParameterDesc[] {
                new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "requestID"), com.ibm.ws.webservices.engine.description.ParameterDesc.IN, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, false, false, false, false, true, false),
        };
        // Position 0 matches the one-element array that getTagRange builds.
        _params4[0].setOption("inputPosition","0");
        _params4[0].setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}long");
        _params4[0].setOption("partName","long");
        // The reply element tagResponse decodes as the GetTagRangeResponseType bean registered in
        // initTypeMapping.
        com.ibm.ws.webservices.engine.description.ParameterDesc _returnDesc4 =
            new com.ibm.ws.webservices.engine.description.ParameterDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "tagResponse"), com.ibm.ws.webservices.engine.description.ParameterDesc.OUT, QNameTable.createQName("http://www.ibm.com/epcis/serialid/SerialIDBaseType", "GetTagRangeResponseType"), com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType.GetTagRangeResponseType.class, true, false, false, false, true, false);
        _returnDesc4.setOption("outputPosition","0");
        _returnDesc4.setOption("partQNameString","{http://www.ibm.com/epcis/serialid/SerialIDBaseType}GetTagRangeResponseType");
        _returnDesc4.setOption("partName","GetTagRangeResponseType");
        // Five faults declared; RandomSerialIdRetrievalNotSupportedException is listed by no other
        // operation here.
        com.ibm.ws.webservices.engine.description.FaultDesc[] _faults4 = new com.ibm.ws.webservices.engine.description.FaultDesc[] {
                new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "ImplementationException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ImplementationException")),
                new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestIdTimedOutException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "RequestIdTimedOutException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.RequestIdTimedOutException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestIdTimedOutException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RequestIdTimedOutException")),
                new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "UnknownRequestIdException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "UnknownRequestIdException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.UnknownRequestIdException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "UnknownRequestIdException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "UnknownRequestIdException")),
                new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RandomSerialIdRetrievalNotSupportedException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "RandomSerialIdRetrievalNotSupportedException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.RandomSerialIdRetrievalNotSupportedException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RandomSerialIdRetrievalNotSupportedException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "RandomSerialIdRetrievalNotSupportedException")),
                new com.ibm.ws.webservices.engine.description.FaultDesc(QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ConfirmedTagRequestException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "ConfirmedTagRequestException"), "com.ibm.se.ruc.backend.ws.serialid.Exception.ConfirmedTagRequestException", QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ConfirmedTagRequestException"), QNameTable.createQName("http://www.ibm.com/epcis/serialid/Exception", "ConfirmedTagRequestException")),
        };
        // Wrapper element getTagRange in the WSBaseType namespace.
        _getTagRangeOperation4 = new com.ibm.ws.webservices.engine.description.OperationDesc("getTagRange", QNameTable.createQName("http://www.ibm.com/epcis/serialid/WSBaseType", "getTagRange"), _params4, _returnDesc4, _faults4, "getTagRange");
        _getTagRangeOperation4.setOption("inoutOrderingReq","false");
        _getTagRangeOperation4.setOption("portTypeQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "TagManagerService"));
        _getTagRangeOperation4.setOption("inputName","getTagRangeRequest");
        _getTagRangeOperation4.setOption("outputMessageQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "getTagRangeResponse"));
        _getTagRangeOperation4.setOption("ServiceQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "SSCCTagManagerService"));
        _getTagRangeOperation4.setOption("buildNum","cf070942.33");
        // The reply wrapper is expected in WSBaseType.
        _getTagRangeOperation4.setOption("ResponseNamespace","http://www.ibm.com/epcis/serialid/WSBaseType");
        _getTagRangeOperation4.setOption("targetNamespace","http://www.ibm.com/epcis/serialid/sscc/tagManager");
        _getTagRangeOperation4.setOption("outputName","getTagRangeResponse");
        _getTagRangeOperation4.setOption("ResponseLocalPart","getTagRangeResponse");
        _getTagRangeOperation4.setOption("inputMessageQName",QNameTable.createQName("http://www.ibm.com/epcis/serialid/sscc/tagManager", "getTagRangeRequest"));
        // Literal and wrapped, like the rest.
        _getTagRangeOperation4.setUse(Use.LITERAL);
        _getTagRangeOperation4.setStyle(Style.WRAPPED);
        return _getTagRangeOperation4;
    }

    /**
     * Slot 4 is the last slot of the five-element messageContexts array.
     */
    private int _getTagRangeIndex4 = 4;
    /**
     * Caches the getTagRange template in slot 4 and returns an Invoke over a clone.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetTagRangeInvoke4
    (Object[] parameters) throws WebServicesFault
    {
        // Template lookup; empty until this stub's first getTagRange call.
        MessageContext mc = super.messageContexts[_getTagRangeIndex4];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_getTagRangeOperation4);
            mc.setUseSOAPAction(true);
            // SOAPAction header is getTagRange.
            mc.setSOAPActionURI("getTagRange");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            // Stub-level settings go into the template before it is stored.
            super.primeMessageContext(mc);

            super.messageContexts[_getTagRangeIndex4] = mc;
        }
        try
        {
            // Per-call clone, as in the other helpers.
            mc = (MessageContext) mc.clone();
        }
        catch (CloneNotSupportedException cnse)
        {
            throw WebServicesFault.makeFault(cnse);
        }
        // The call itself runs in getTagRange, outside this lock.
        return new Stub.Invoke(this, connection, mc, parameters);
    }

    /**
     * Sends a request ID and returns a GetTagRangeResponseType; five declared faults are rethrown
     * as their own types.
     */
    @Override
    public com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType.GetTagRangeResponseType getTagRange(long requestID) throws java.rmi.RemoteException, com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException, com.ibm.se.ruc.backend.ws.serialid.Exception.RequestIdTimedOutException, com.ibm.se.ruc.backend.ws.serialid.Exception.UnknownRequestIdException, com.ibm.se.ruc.backend.ws.serialid.Exception.RandomSerialIdRetrievalNotSupportedException, com.ibm.se.ruc.backend.ws.serialid.Exception.ConfirmedTagRequestException
    {
        // Fails with NoEndPointException if the stub has no endpoint.
        if (super.cachedEndpoint == null)
        {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        java.util.Vector _resp = null;
        try
        {
            // Boxes the request ID into a Long for the argument array.
            _resp = _getgetTagRangeInvoke4
                    (new Object[] {new Long(requestID)}).invoke(); }
        catch (WebServicesFault wsf)
        {
            // The engine's decoded fault detail, or null if none matched a registered bean.
            Exception e = wsf.getUserException();
            if (e != null)
            {
                // Checks run in the order of the five faults in the descriptor.
                if (e instanceof com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException) {
                    throw(com.ibm.se.ruc.backend.ws.serialid.Exception.ImplementationException)e;
                }
                if (e instanceof com.ibm.se.ruc.backend.ws.serialid.Exception.RequestIdTimedOutException) {
                    throw(com.ibm.se.ruc.backend.ws.serialid.Exception.RequestIdTimedOutException)e;
                }
                if (e instanceof com.ibm.se.ruc.backend.ws.serialid.Exception.UnknownRequestIdException) {
                    throw(com.ibm.se.ruc.backend.ws.serialid.Exception.UnknownRequestIdException)e;
                }
                // The random-retrieval fault is tested only in this method, mirroring its
                // descriptor.
                if (e instanceof com.ibm.se.ruc.backend.ws.serialid.Exception.RandomSerialIdRetrievalNotSupportedException) {
                    throw(com.ibm.se.ruc.backend.ws.serialid.Exception.RandomSerialIdRetrievalNotSupportedException)e;
                }
                if (e instanceof com.ibm.se.ruc.backend.ws.serialid.Exception.ConfirmedTagRequestException) {
                    throw(com.ibm.se.ruc.backend.ws.serialid.Exception.ConfirmedTagRequestException)e;
                }
            }
            // Unmatched faults are rethrown as the WebServicesFault.
            throw wsf;
        }

        try
        {
            // A null value returns null; an unexpected class goes to the conversion fallback.
            return (com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType.GetTagRangeResponseType) ((ParamValue)_resp.get(0)).getValue();
        }
        catch (Exception _exception)
        {
            // Converts the decoded value to the GetTagRangeResponseType class as a last attempt.
            return (com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType.GetTagRangeResponseType) super.convert((((ParamValue)_resp.get(0)).getValue()),com.ibm.se.ruc.backend.ws.serialid.SerialIDBaseType.GetTagRangeResponseType.class);
        }
    }

    /**
     * Runs once when the class loads, so every static descriptor exists before any constructor or
     * invoke helper can read it.
     */
    static
    {
        _staticInit();
    }

    /**
     * Fills all five static descriptor fields; each getter also stores into its field, so these
     * assignments leave the same objects in place.
     */
    private static void _staticInit()
    {
        // The order of these calls does not matter, since each descriptor is built only from
        // constants and no builder reads another's field.
        _returnTagsOperation0 = _getreturnTagsOperation0();
        _confirmTagsOperation3 = _getconfirmTagsOperation3();
        _getTagRangeOperation4 = _getgetTagRangeOperation4();
        _getTagsOperation1 = _getgetTagsOperation1();
        _createTagsOperation2 = _getcreateTagsOperation2();
    }

}
