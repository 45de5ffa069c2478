/*
 * Rebuilds a ZoneDefinition bean from XML for the engine's bean deserializer. After createValue
 * makes the empty bean, string-valued children go through tryElementSetFromString, where maxZ and
 * minZ are parsed to double and the rest are stored as text. The ZProps child arrives as an
 * already deserialized object and is handled in tryElementSetFromObject, which takes either a List
 * or an array of ZonePropertyInfo. Attributes and raw list values are declined.
 */
package com.ibm.atlas.soa.lasitemmetadata;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class ZoneDefinition_Deser extends BeanDeserializer {
    /**
     * Constructor
     */
    public ZoneDefinition_Deser(
           Class _javaType, QName _xmlType, TypeDesc _typeDesc) {
       super(_javaType, _xmlType, _typeDesc);
    }

    public void createValue() {
        value = new ZoneDefinition();
    }

   /**
    * Set a bean property from the string content of an element
    */
    protected boolean tryElementSetFromString(QName qName, String strValue)
        {
            // Names are compared by reference against the constants below, and maxZ and minZ go
            // through SimpleDeserializer.parsedouble before being stored; ZProps is absent here
            // because it never comes as a string, and an unmatched name returns false.
            if(qName == COORDINATES){
                ((ZoneDefinition)value).setCoordinates(strValue);
                return true;
            }else
            if(qName == CREDAT){
                ((ZoneDefinition)value).setCredat(strValue);
                return true;
            }else
            if(qName == MAX_Z){
                ((ZoneDefinition)value).setMaxZ(SimpleDeserializer.parsedouble(strValue));
                return true;
            }else
            if(qName == MIN_Z){
                ((ZoneDefinition)value).setMinZ(SimpleDeserializer.parsedouble(strValue));
                return true;
            }else
            if(qName == NAME){
                ((ZoneDefinition)value).setName(strValue);
                return true;
            }else
            if(qName == AREA_NAME){
                ((ZoneDefinition)value).setAreaName(strValue);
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
        // A null value is claimed as handled before the name check, so a null ZProps leaves the
        // array field unset.
        if(objValue == null) return true;
            if(qName == ZPROPS){
                // A List is copied into a new array of exactly its size, so three entries give a
                // ZonePropertyInfo[3] that toArray fills in place; an element of another type
                // makes toArray throw ArrayStoreException, and a non-List value is cast straight
                // to ZonePropertyInfo[].
                if(objValue instanceof java.util.List){
                    ZonePropertyInfo[] array = new ZonePropertyInfo[((List)objValue).size()];
                    ((List)objValue).toArray(array);
                    ((ZoneDefinition)value).setZProps(array);
                }
                else {
                    ((ZoneDefinition)value).setZProps((ZonePropertyInfo[])objValue);
                }
                return true;
            }
            return false;
    }

   /**
    * Override tryElementSetFromList for BeanDeser
    */
    protected boolean tryElementSetFromList(QName qName, List listValue) {
            return false;
    }

   // QNames used for setting element values
    private static final QName NAME = QNameTable.createQName("", "name");
    private static final QName MIN_Z = QNameTable.createQName("", "minZ");
    /**
     * Case matters here: the element name is ZProps with a capital Z.
     */
    private static final QName ZPROPS = QNameTable.createQName("", "ZProps");
    private static final QName MAX_Z = QNameTable.createQName("", "maxZ");
    private static final QName AREA_NAME = QNameTable.createQName("", "areaName");
    private static final QName CREDAT = QNameTable.createQName("", "credat");
    private static final QName COORDINATES = QNameTable.createQName("", "coordinates");

}
