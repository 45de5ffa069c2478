package com.ibm.atlas.soa;

/**
 * Builds a KeyClassProperty from XML by matching unqualified child elements name and type.
 */
public class KeyClassProperty_Deser extends com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer {
    /**
     * Constructor
     */
    public KeyClassProperty_Deser(
            java.lang.Class _javaType, javax.xml.namespace.QName _xmlType, com.ibm.ws.webservices.engine.description.TypeDesc _typeDesc) {
        super(_javaType, _xmlType, _typeDesc);
    }

    /**
     * Create the initial value object
     */
    public void createValue() {
        value = new com.ibm.atlas.soa.KeyClassProperty();
    }

    /**
     * Try to set the named simple field data member from a String
     * representation of a value.
     */
    protected boolean tryElementSetFromString(javax.xml.namespace.QName qName,
                                              java.lang.String strValue) {
        // Identity comparison against the shared QName instances from QNameTable.
        if (qName == nameQName) {
            ((com.ibm.atlas.soa.KeyClassProperty) value).setName(strValue);
            return true;
        } 
        
        // A separate if rather than else-if; both branches return, so the effect is the same.
        if(qName == typeQName){
        	((com.ibm.atlas.soa.KeyClassProperty) value).setType(strValue);
        	return true;
        }
        // Unknown elements return false so the base deserializer handles them.
        return false;
    }

    /**
     * Try to set the named simple field data member from a String
     * representation of a value.
     */
    protected boolean tryAttributeSetFromString(javax.xml.namespace.QName qName,
                                                java.lang.String strValue) {
        return false;
     }

    /**
     * Try to set the named complex field data member from an Object value
     */
    protected boolean tryElementSetFromObject(javax.xml.namespace.QName qName,
                                              java.lang.Object objValue) {
        // Null complex values are accepted and ignored; no complex fields are set here.
        if (objValue == null) {
            return true;
        }
        return false;
    }

    /**
     * Try to set the named multioccurs field data member from a List
     * representation
     */
    protected boolean tryElementSetFromList(javax.xml.namespace.QName qName,
                                              java.util.List listValue) {
        return false;
    }
    
    private static final javax.xml.namespace.QName nameQName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "name");
    private static final javax.xml.namespace.QName typeQName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("","type");
    
}
