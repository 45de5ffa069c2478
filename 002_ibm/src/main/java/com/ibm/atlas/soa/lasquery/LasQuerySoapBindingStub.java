/*
 * Client proxy for the getTagDetail SOAP operation. The constructor binds a service, engine and
 * connection to an endpoint and registers the XML-to-Java mappings; getTagDetail then sends tagId,
 * timestampUTC and a LocaleDescriptor and returns a TagDetail. A static initializer builds the
 * single OperationDesc before any instance exists. Each call runs getTagDetail, then
 * createGetTagDetailInvoke, then Stub.Invoke. The helper primes one MessageContext, caches it in
 * slot 0 of messageContexts and hands every call a clone of it.
 */
package com.ibm.atlas.soa.lasquery;

import com.ibm.atlas.adminobjects.lasquery.KeywordValuePair;
import com.ibm.atlas.exception.webservices.lasquery.AtlasSOAException;
import com.ibm.atlas.util.soa.lasquery.LocaleDescriptor;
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

public class LasQuerySoapBindingStub extends Stub implements LasQuery {
    /**
     * A null service is replaced by a fresh default Service, so the engine and connection below
     * come from a non-null service in both branches. cachedEndpoint keeps the given URL; if that
     * URL is null, every getTagDetail call fails with NoEndPointException. messageContexts has
     * exactly one slot, which getTagDetailIndex 0 uses.
     */
    public LasQuerySoapBindingStub(URL endpointURL, Service service)
			throws WebServicesFault {
        if (service == null) {
            super.service = new com.ibm.ws.webservices.engine.client.Service();
        } else {
            super.service = service;
        }
        super.engine = ((com.ibm.ws.webservices.engine.client.Service) 
		super.service).getEngine();
        initTypeMapping();
    	super.cachedEndpoint = endpointURL;
        super.connection = ((com.ibm.ws.webservices.engine.client.Service) 
		super.service).
                getConnection(endpointURL);
        super.messageContexts = new MessageContext[1];
    }

    /**
     * Registers one serializer/deserializer factory pair per Java type. They go on the type
     * mapping for the same encoding-style key that createGetTagDetailInvoke later passes to
     * setEncodingStyle. Beans use the bean factories keyed by their XML type; arrays use the array
     * factories, which also take an item element name and an item type. Each block skips register
     * when both factories are null.
     */
    private void initTypeMapping() {
        
        TypeMapping tm = super.getTypeMapping("");
        
        Class javaType 	= null;
        QName xmlType 	= null;
        QName compQName 	= null;
        QName compTypeQName	= null;
        SerializerFactory  sf	= null;
        DeserializerFactory  df	= null;

        javaType		= TagDetail.class;
        xmlType 		= QNameTable.createQName(
					"http://lasquery.soa.atlas.ibm.com", "TagDetail");
        sf			= BaseSerializerFactory.createFactory(
						BeanSerializerFactory.class, javaType, xmlType);
        df			= BaseDeserializerFactory.createFactory(
						BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null) {
            tm.register(javaType, xmlType, sf, df);
        }


        javaType		= LocaleDescriptor.class;
        xmlType 		= QNameTable.createQName(
					"http://lasquery.soa.util.atlas.ibm.com", 
					"LocaleDescriptor");
        sf			= BaseSerializerFactory.createFactory(
						BeanSerializerFactory.class, javaType, xmlType);
        df			= BaseDeserializerFactory.createFactory(
						BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null) {
            tm.register(javaType, xmlType, sf, df);
        }


        // The items are unqualified KeywordValuePair elements of the adminobjects KeywordValuePair
        // type; TagDetail_Ser writes zoneTimes and eventList under this same XML type.
        javaType		= KeywordValuePair[].class;
        xmlType 		= QNameTable.createQName(
				"http://lasquery.soa.atlas.ibm.com", 
				"ArrayOf_tns1_nillable_KeywordValuePair");
        compQName 		= QNameTable.createQName(
                        "", "KeywordValuePair");
        compTypeQName 		= QNameTable.createQName(
                        "http://lasquery.adminobjects.atlas.ibm.com", 
			"KeywordValuePair");
        sf			= BaseSerializerFactory.createFactory(
				ArraySerializerFactory.class, javaType, xmlType, 
				compQName, compTypeQName);
        df			= BaseDeserializerFactory.createFactory(
				ArrayDeserializerFactory.class, javaType, xmlType, 
				compQName, compTypeQName);
        if (sf != null || df != null) {
            tm.register(javaType, xmlType, sf, df);
        }

                           

        // Double[] here and double[] below are both registered under ArrayOf_xsd_double with
        // xsd:double items, so either Java form maps to that one XML type.
        javaType		= Double[].class;
        xmlType 		= QNameTable.createQName(
				"http://lasquery.soa.atlas.ibm.com", 
				"ArrayOf_xsd_double");
        compQName 		= QNameTable.createQName(
                        "", "double");
        compTypeQName 		= QNameTable.createQName(
                        "http://www.w3.org/2001/XMLSchema", "double");
        sf			= BaseSerializerFactory.createFactory(
				ArraySerializerFactory.class, javaType, xmlType, 
				compQName, compTypeQName);
        df			= BaseDeserializerFactory.createFactory(
				ArrayDeserializerFactory.class, javaType, xmlType, 
				compQName, compTypeQName);
        if (sf != null || df != null) {
            tm.register(javaType, xmlType, sf, df);
        }

                           

        javaType		= double[].class;
        xmlType 		= QNameTable.createQName(
				"http://lasquery.soa.atlas.ibm.com", 
				"ArrayOf_xsd_double");
        compQName 		= QNameTable.createQName(
                        "", "double");
        compTypeQName 		= QNameTable.createQName(
                        "http://www.w3.org/2001/XMLSchema", "double");
        sf			= BaseSerializerFactory.createFactory(
				ArraySerializerFactory.class, javaType, xmlType, 
				compQName, compTypeQName);
        df			= BaseDeserializerFactory.createFactory(
				ArrayDeserializerFactory.class, javaType, xmlType, 
				compQName, compTypeQName);
        if (sf != null || df != null) {
            tm.register(javaType, xmlType, sf, df);
        }

        javaType		= KeywordValuePair.class;
        xmlType 		= QNameTable.createQName(
				"http://lasquery.adminobjects.atlas.ibm.com", 
				"KeywordValuePair");
        sf			= BaseSerializerFactory.createFactory(
						BeanSerializerFactory.class, javaType, xmlType);
        df			= BaseDeserializerFactory.createFactory(
						BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null) {
            tm.register(javaType, xmlType, sf, df);
        }


        // Registered under the same QName that the fault descriptor in createGetTagDetailOperation
        // uses as its detail type.
        javaType		= AtlasSOAException.class;
        xmlType 		= QNameTable.createQName(
				"http://lasquery.webservices.exception.atlas.ibm.com", 
				"AtlasSOAException");
        sf			= BaseSerializerFactory.createFactory(
						BeanSerializerFactory.class, javaType, xmlType);
        df			= BaseDeserializerFactory.createFactory(
						BeanDeserializerFactory.class, javaType, xmlType);
        if (sf != null || df != null) {
            tm.register(javaType, xmlType, sf, df);
        }


    }

    

		

	/**
	 * Set by staticInit at class load; createGetTagDetailInvoke attaches it to the prototype
	 * MessageContext.
	 */
	private static OperationDesc getTagDetailOperation = null;
	
	/**
	 * Describes three input parts and a return part named getTagDetailReturn of type TagDetail,
	 * plus one fault. The input parts are tagId and timestampUTC as xsd:string, then localeDescr
	 * as LocaleDescriptor. getTagDetail builds its Object[] in this same order.
	 */
	private static OperationDesc createGetTagDetailOperation(){

		ParameterDesc[] params = { 
					new ParameterDesc(
						QNameTable.createQName(
							"", "tagId"),(byte) 1,QNameTable.createQName(
							"http://www.w3.org/2001/XMLSchema", "string"),
							String.class,false,false,false,false,true,false),
					new ParameterDesc(
						QNameTable.createQName(
							"", "timestampUTC"),(byte) 1,QNameTable.createQName(
							"http://www.w3.org/2001/XMLSchema", "string"),
							String.class,false,false,false,false,true,false),
					new ParameterDesc(
						QNameTable.createQName(
							"", "localeDescr"),(byte) 1,QNameTable.createQName(
							"http://lasquery.soa.util.atlas.ibm.com",
							 "LocaleDescriptor"),LocaleDescriptor.class,false,false,
							 false,false,true,false) 
					}; 
		// Each part records its schema type as a {namespace}localPart string and a part name; both
		// string inputs share the part name string.
		params[0].setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}string");
		params[0].setOption("partName","string");
		params[1].setOption("partQNameString","{http://www.w3.org/2001/XMLSchema}string");
		params[1].setOption("partName","string");
		params[2].setOption("partQNameString","{http://lasquery.soa.util.atlas.ibm.com}LocaleDescriptor");
		params[2].setOption("partName","LocaleDescriptor");
		
		ParameterDesc returnDesc = new ParameterDesc(
						QNameTable.createQName(
							"", "getTagDetailReturn"),
						(byte) 2,
						QNameTable.createQName(
							"http://lasquery.soa.atlas.ibm.com", "TagDetail"),
						 TagDetail.class,
						 true,
						 false,
						 false,
						 false,
						true,
						 false );																
		returnDesc.setOption("partQNameString","{http://lasquery.soa.atlas.ibm.com}TagDetail");
		returnDesc.setOption("partName","TagDetail");
		
		// The one fault the operation declares, tied by class name to AtlasSOAException, which
		// getTagDetail unwraps and rethrows.
		FaultDesc[] faults = { 
			 			new FaultDesc(
							QNameTable.createQName(
							"http://lasquery.webservices.exception.atlas.ibm.com", "AtlasSOAException"), 
							QNameTable.createQName(
							"http://lasquery.soa.atlas.ibm.com", "AtlasSOAException"), 
							"com.ibm.atlas.exception.webservices.lasquery.AtlasSOAException",
							 QNameTable.createQName(
							"http://lasquery.webservices.exception.atlas.ibm.com", "AtlasSOAException"), 
							 QNameTable.createQName(
							"http://lasquery.webservices.exception.atlas.ibm.com", "AtlasSOAException") 
						 ) 
					}; 
		
		getTagDetailOperation =
				new OperationDesc(
					"getTagDetail",
					QNameTable.createQName(
						"http://lasquery.soa.atlas.ibm.com", 
						"getTagDetail"),
					params,
					returnDesc,
					faults,
					"getTagDetail");
		// These options name the request and response messages, the service, the port type and the
		// getTagDetailResponse wrapper in the lasquery.soa namespace.
		getTagDetailOperation.setOption("inputMessageQName",QNameTable.createQName("http://lasquery.soa.atlas.ibm.com", "getTagDetailRequest"));
		getTagDetailOperation.setOption("ServiceQName",QNameTable.createQName("http://lasquery.soa.atlas.ibm.com", "LasQueryService"));
		getTagDetailOperation.setOption("inputName","getTagDetailRequest");
		getTagDetailOperation.setOption("usingAddressing","false");
		getTagDetailOperation.setOption("ResponseNamespace","http://lasquery.soa.atlas.ibm.com");
		getTagDetailOperation.setOption("buildNum","cf110734.16");
		getTagDetailOperation.setOption("outputName","getTagDetailResponse");
		getTagDetailOperation.setOption("ResponseLocalPart","getTagDetailResponse");
		getTagDetailOperation.setOption("targetNamespace","http://lasquery.soa.atlas.ibm.com");
		getTagDetailOperation.setOption("outputMessageQName",QNameTable.createQName("http://lasquery.soa.atlas.ibm.com", "getTagDetailResponse"));
		getTagDetailOperation.setOption("portTypeQName",QNameTable.createQName("http://lasquery.soa.atlas.ibm.com", "LasQuery"));												
		
		// Wrapped literal style: the arguments travel as child elements of a getTagDetail wrapper.
		// This matches send_type_attr false on the message context.
		getTagDetailOperation.setUse(Use.LITERAL);
		getTagDetailOperation.setStyle(Style.WRAPPED);
		
		return getTagDetailOperation;
	}
		
	/**
	 * Index into messageContexts; the constructor allocates one slot, so this must stay 0 unless
	 * that array grows.
	 */
	private int getTagDetailIndex = 0;

	/**
	 * Synchronized so that concurrent first calls on one stub build and prime the prototype
	 * context only once. The prototype carries the operation, the SOAPAction getTagDetail, no
	 * multi-refs and no xsi:type attributes. Each call gets a clone rather than the cached
	 * prototype itself.
	 */
	private synchronized Stub.Invoke 
				createGetTagDetailInvoke(Object[] parameters) throws WebServicesFault{
		MessageContext mc = super.messageContexts[getTagDetailIndex];
		if(mc == null){
				mc = new MessageContext(super.engine);
				mc.setOperation(getTagDetailOperation);
		  	    mc.setUseSOAPAction(true);
		        mc.setSOAPActionURI("getTagDetail");
		        mc.setEncodingStyle("");
				mc.setProperty("send_type_attr", Boolean.FALSE);
				mc.setProperty("sendMultiRefs", Boolean.FALSE);
				super.primeMessageContext(mc);
				super.messageContexts[getTagDetailIndex] =  mc;
	    }
	    try {
	            mc = (MessageContext)mc.clone();
	        } catch (CloneNotSupportedException cnse) {          
			  // A failed clone surfaces as a WebServicesFault inside getTagDetail's try, where it
			  // is rethrown unless it carries an AtlasSOAException.
			  throw WebServicesFault.makeFault(cnse);
	        }
		return new Stub.Invoke(this, connection, mc, parameters);
	}

	
	static {
		// Runs at class load, so the operation description exists before any constructor or
		// getTagDetail call reads it.
		staticInit();
	}
	
	private static void staticInit(){
		getTagDetailOperation = createGetTagDetailOperation();
	
	}	
			
	public TagDetail getTagDetail(String tagId, String timestampUTC, 
				LocaleDescriptor localeDescr) 
				throws RemoteException, AtlasSOAException {
		 if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        } 

		Vector resp = null;
		try {
			resp = createGetTagDetailInvoke(new Object[]{tagId,timestampUTC,localeDescr}).invoke();
		} catch(WebServicesFault wsf){
			// Only an AtlasSOAException user exception is unwrapped to the declared checked type.
			// Any other fault, including one with a different user exception, is rethrown as the
			// WebServicesFault itself.
			Exception e = wsf.getUserException();	
			if(e != null && e instanceof AtlasSOAException){
				throw(AtlasSOAException)e;

			}
			throw wsf;
		}
		// The first response element holds the return part. A direct cast covers a value that is
		// already a TagDetail or is null; any failure falls back to convert. An empty vector makes
		// get(0) throw in both the try and the catch, so that exception escapes.
		try {	
			return (TagDetail)((ParamValue)resp.get(0)).getValue();
		} catch(Exception ex){
			return (TagDetail) super.convert(((ParamValue)resp.get(0)).getValue(),TagDetail.class);
		}
	}

				
			
}
