/*
 * Rebuilds a ZonePropertyInfo bean from XML for the engine's bean deserializer. createValue makes
 * the empty bean, and the engine then offers each child element to the try methods, which return
 * true when they used it. All seven fields arrive as simple text, so tryElementSetFromString does
 * the work: attrOrder, zoneClassId and zonePropPos are parsed to int, and the other four are
 * stored as given. No element is taken as an object, list or attribute.
 */
package com.ibm.atlas.soa.lasitemmetadata;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class ZonePropertyInfo_Deser extends BeanDeserializer {
    /**
     * Constructor
     */
    public ZonePropertyInfo_Deser(
           Class _javaType, QName _xmlType, TypeDesc _typeDesc) {
       super(_javaType, _xmlType, _typeDesc);
    }

    /**
     * Must run before the try methods, which cast the inherited value field to ZonePropertyInfo.
     */
    public void createValue() {
        value = new ZonePropertyInfo();
    }

   /**
    * Set a bean property from the string content of an element
    */
    protected boolean tryElementSetFromString(QName qName, String strValue)
        {
            // Names are matched by reference against the constants below, one setter per branch,
            // with the three int fields read through SimpleDeserializer.parseint; any other name
            // returns false for the engine to deal with.
            if(qName == ATTR){
                ((ZonePropertyInfo)value).setAttr(strValue);
                return true;
            }else
            if(qName == ATTR_ORDER){
                ((ZonePropertyInfo)value).setAttrOrder(SimpleDeserializer.parseint(strValue));
                return true;
            }else
            if(qName == CREDAT){
                ((ZonePropertyInfo)value).setCredat(strValue);
                return true;
            }else
            if(qName == TYPE){
                ((ZonePropertyInfo)value).setType(strValue);
                return true;
            }else
            if(qName == VALUE){
                ((ZonePropertyInfo)value).setValue(strValue);
                return true;
            }else
            if(qName == ZONE_CLASS_ID){
                ((ZonePropertyInfo)value).setZoneClassId(SimpleDeserializer.parseint(strValue));
                return true;
            }else
            if(qName == ZONE_PROP_POS){
                ((ZonePropertyInfo)value).setZonePropPos(SimpleDeserializer.parseint(strValue));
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
        // A null value counts as handled and changes nothing; non-null objects are declined
        // because this bean has no object-valued fields.
        if(objValue == null) return true;
            return false;
    }

   /**
    * Override tryElementSetFromList for BeanDeser
    */
    protected boolean tryElementSetFromList(QName qName, List listValue) {
            // Declines every list, leaving list-shaped content to the engine.
            return false;
    }

   // QNames used for setting element values
    private static final QName ATTR_ORDER = QNameTable.createQName("", "attrOrder");
    private static final QName ZONE_PROP_POS = QNameTable.createQName("", "zonePropPos");
    private static final QName TYPE = QNameTable.createQName("", "type");
    private static final QName ATTR = QNameTable.createQName("", "attr");
    private static final QName VALUE = QNameTable.createQName("", "value");
    private static final QName ZONE_CLASS_ID = QNameTable.createQName("", "zoneClassId");
    private static final QName CREDAT = QNameTable.createQName("", "credat");

}
