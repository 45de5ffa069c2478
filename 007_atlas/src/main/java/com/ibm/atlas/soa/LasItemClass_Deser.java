/*
 * Builds a LasItemClass from XML for the web-services bean deserializer. createValue makes an
 * empty object. The try methods then each receive a child's name and value, set the matching field
 * and return true, or return false for names they do not handle. The string children name and
 * parentClassName are handled in tryElementSetFromString. The array children keyProperties and
 * properties are handled in tryElementSetFromObject. Attributes and list-valued elements are never
 * accepted here.
 */
package com.ibm.atlas.soa;

public class LasItemClass_Deser extends com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer {
    /**
     * Constructor
     */
    public LasItemClass_Deser(
            java.lang.Class _javaType, javax.xml.namespace.QName _xmlType, com.ibm.ws.webservices.engine.description.TypeDesc _typeDesc) {
        super(_javaType, _xmlType, _typeDesc);
    }

    /**
     * Create the initial value object
     */
    public void createValue() {
        value = new com.ibm.atlas.soa.LasItemClass();
    }

    /**
     * Try to set the named simple field data member from a String
     * representation of a value.
     */
    protected boolean tryElementSetFromString(javax.xml.namespace.QName qName,
                                              java.lang.String strValue) {
        // Names are compared by reference against the static QName constants at the end of the
        // class.
        if (qName == nameQName) {
            ((com.ibm.atlas.soa.LasItemClass) value).setName(strValue);
            return true;
        } 
        
        if(qName==parentClassNameQName){
        	((com.ibm.atlas.soa.LasItemClass) value).setParentClassName(strValue);
        	return true;
        }
        return false;
    }

    /**
     * Try to set the named simple field data member from a String
     * representation of a value.
     */
    protected boolean tryAttributeSetFromString(javax.xml.namespace.QName qName,
                                                java.lang.String strValue) {
        // No attributes map to fields, so every attribute is reported as unhandled.
        return false;
     }

    /**
     * Try to set the named complex field data member from an Object value
     */
    protected boolean tryElementSetFromObject(javax.xml.namespace.QName qName,
                                              java.lang.Object objValue) {
        // A null value counts as handled without touching the object, so that child's field keeps
        // the value it had after createValue.
        if (objValue == null) {
            return true;
        }
        
        if (qName == keyPropertiesQName) {
            // The value may arrive as a List or as an array; a List is copied into a
            // KeyClassProperty array of the same size, so a list of 3 becomes a 3-element array.
            if (objValue instanceof java.util.List) {
                com.ibm.atlas.soa.KeyClassProperty[] array = new com.ibm.atlas.soa.KeyClassProperty[((java.util.List) objValue).size()];
                ((java.util.List) objValue).toArray(array);
                ((com.ibm.atlas.soa.LasItemClass) value).setKeyProperties(array);
            } else {
                ((com.ibm.atlas.soa.LasItemClass) value).setKeyProperties((com.ibm.atlas.soa.KeyClassProperty[]) objValue);
            }
            return true;
        } 
        
        if (qName == propertiesQName) {
            // Same conversion as keyProperties, but into a ClassProperty array.
            if (objValue instanceof java.util.List) {
                com.ibm.atlas.soa.ClassProperty[] array = new com.ibm.atlas.soa.ClassProperty[((java.util.List) objValue).size()];
                ((java.util.List) objValue).toArray(array);
                ((com.ibm.atlas.soa.LasItemClass) value).setProperties(array);
            } else {
                ((com.ibm.atlas.soa.LasItemClass) value).setProperties((com.ibm.atlas.soa.ClassProperty[]) objValue);
            }
            return true;
        }
        
        // Any other element name is reported as unhandled.
        return false;
    }

    /**
     * Try to set the named multioccurs field data member from a List
     * representation
     */
    protected boolean tryElementSetFromList(javax.xml.namespace.QName qName,
                                              java.util.List listValue) {
        // Repeated elements are not taken as a List here; array children go through
        // tryElementSetFromObject instead.
        return false;
    }
    
    /**
     * Element names in an empty namespace; the try methods match incoming names against these
     * instances.
     */
    private static final javax.xml.namespace.QName parentClassNameQName  = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "parentClassName");
    private static final javax.xml.namespace.QName nameQName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "name");
    private static final javax.xml.namespace.QName propertiesQName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("","properties");
    private static final javax.xml.namespace.QName keyPropertiesQName = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("","keyProperties");
    
}
