/*
 * Rebuilds a ZoneClassDefinition bean from its XML form for the engine's bean deserializer.
 * createValue makes the empty bean, and the engine then offers each child element to the try
 * methods, which return true when they consumed it. The five known elements are all plain strings,
 * so everything is set through tryElementSetFromString, and attributes and list values are never
 * taken here.
 */
package com.ibm.atlas.soa.lasitemmetadata;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class ZoneClassDefinition_Deser extends BeanDeserializer {
    /**
     * Constructor
     */
    public ZoneClassDefinition_Deser(
           Class _javaType, QName _xmlType, TypeDesc _typeDesc) {
       super(_javaType, _xmlType, _typeDesc);
    }

    /**
     * Must run before any try method, since they cast the inherited value field to
     * ZoneClassDefinition.
     */
    public void createValue() {
        value = new ZoneClassDefinition();
    }

   /**
    * Set a bean property from the string content of an element
    */
    protected boolean tryElementSetFromString(QName qName, String strValue)
        {
            // Matching is by reference, so a name matches only when it is the same QName instance
            // as one of the constants below; an unmatched name returns false and is left to the
            // engine.
            if(qName == DESCRIPTION){
                ((ZoneClassDefinition)value).setDescription(strValue);
                return true;
            }else
            if(qName == LAST_UPDATE_TIME){
                ((ZoneClassDefinition)value).setLastUpdateTime(strValue);
                return true;
            }else
            if(qName == NAME){
                ((ZoneClassDefinition)value).setName(strValue);
                return true;
            }else
            if(qName == SCHEMA){
                ((ZoneClassDefinition)value).setSchema(strValue);
                return true;
            }else
            if(qName == PARENT_ZONE_CLASS_NAME){
                ((ZoneClassDefinition)value).setParentZoneClassName(strValue);
                return true;
            }else {
                return false;
            }
        }


   /**
    * Handle attributes (no op for BeanDeser)
    */
    protected boolean tryAttributeSetFromString(
            QName qName, String strValue)
    {
        return false;
    }


   /**
    * Override tryElementSetFromObject for BeanDeser
    */
    protected boolean tryElementSetFromObject(QName qName, Object objValue) {
        // A null element value is reported as handled and leaves the bean property untouched; any
        // non-null object is declined.
        if(objValue == null) return true;
            return false;
    }

   /**
    * Override tryElementSetFromList for BeanDeser
    */
    protected boolean tryElementSetFromList(QName qName, List listValue) {
            // Declines every list, as no property of this bean is list-valued.
            return false;
    }

   // QNames used for setting element values
    private static final QName PARENT_ZONE_CLASS_NAME = QNameTable.createQName("", "parentZoneClassName");
    private static final QName NAME = QNameTable.createQName("", "name");
    private static final QName SCHEMA = QNameTable.createQName("", "schema");
    private static final QName DESCRIPTION = QNameTable.createQName("", "description");
    private static final QName LAST_UPDATE_TIME = QNameTable.createQName("", "lastUpdateTime");

}
