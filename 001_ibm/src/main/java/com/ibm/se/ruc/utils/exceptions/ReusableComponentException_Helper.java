/*
 * Describes ReusableComponentException to the web services engine's bean encoding and creates its
 * encoding objects. A static block fills one shared TypeDesc once, when the class loads.
 * getSerializer and getDeserializer hand that same TypeDesc to each new instance they build.
 * createProxy returns a ReusableComponentException_DeserProxy, whose convert method builds the
 * real exception from its message.
 */
package com.ibm.se.ruc.utils.exceptions;

/**
 * Type metadata and serializer/deserializer factory for the Reusable Component Exception.
 * 
 * @see com.ibm.se.ruc.utils.exceptions.ReusableComponentException_Deser
 */
public class ReusableComponentException_Helper {
	
    /**
     * Reusable Component Exception Helper constructor.
     * 
     */
	public ReusableComponentException_Helper() {
		
    }

    // Type metadata
    private static final com.ibm.ws.webservices.engine.description.TypeDesc typeDesc =
        new com.ibm.ws.webservices.engine.description.TypeDesc(com.ibm.se.ruc.utils.exceptions.ReusableComponentException.class);

    static {
        typeDesc.setOption("buildNum", "cf091009.45");
        // Declares message as the only described field, mapped to an element with an empty
        // namespace and XML Schema string type.
        com.ibm.ws.webservices.engine.description.FieldDesc field = new com.ibm.ws.webservices.engine.description.ElementDesc();
        field.setFieldName("message");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "message"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
    }

    /**
     * Return type metadata object
     */
    public static com.ibm.ws.webservices.engine.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * Get Serializer
     */
    public static com.ibm.ws.webservices.engine.encoding.Serializer getSerializer(
           String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // mechType is not used; each call builds a new serializer over the shared typeDesc.
        return 
          new  com.ibm.se.ruc.utils.exceptions.ReusableComponentException_Ser(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Deserializer
     */
    public static com.ibm.ws.webservices.engine.encoding.Deserializer getDeserializer(
           String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Like getSerializer, this ignores mechType and builds a new deserializer on every call.
        return 
          new  com.ibm.se.ruc.utils.exceptions.ReusableComponentException_Deser(
            _javaType, _xmlType, typeDesc);
    }

    /** 
     * Create Proxy
     */
    public static Object createProxy() {
    	return 
          new com.ibm.se.ruc.utils.exceptions.ReusableComponentException_DeserProxy();
    }
    
}
