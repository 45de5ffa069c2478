/*
 * Custom deserializer that builds a LasItem from a SOAP element. createValue makes an empty
 * LasItem, and the try methods each fill a property when given a matching element name. Each
 * returns true when it handled the name and false otherwise. Text elements (className, itemId,
 * lastUpdateTime) are set from strings. Array elements (groups, keyPairs, optPairs) are set from
 * objects, with a List value copied into a typed array. This deserializer accepts no attributes
 * and no values given in List form.
 */
package com.ibm.atlas.soa.lasitemdetail;

import com.ibm.atlas.adminobjects.lasitemdetail.KeywordValuePair;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class LasItem_Deser extends BeanDeserializer {
    /**
     * Constructor
     */
    public LasItem_Deser(Class _javaType, QName _xmlType, TypeDesc _typeDesc) {
        super(_javaType, _xmlType, _typeDesc);
    }

    /**
     * Create a LasItem value
     */
    public void createValue() {
        // A fresh bean is created for each value; every try method below casts value to LasItem,
        // so this must run before them.
        value = new LasItem();
    }

    /**
     * Try to set an individual element using a String value
     */
    protected boolean tryElementSetFromString(QName qName, String strValue) {
        // Names are compared by reference with ==, not equals. An incoming QName therefore matches
        // only if it is the same instance as one of the constants below.
        if (qName == classNameQName) {
            ((LasItem) value).setClassName(strValue);
            return true;
        } else if (qName == itemIdQName) {
            ((LasItem) value).setItemId(SimpleDeserializer.parseint(strValue));
            return true;
        } else if (qName == lastUpdateTimeQName) {
            ((LasItem) value).setLastUpdateTime(strValue);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Try to set an individual attribute using a String value
     */
    protected boolean tryAttributeSetFromString(QName qName, String strValue) {
        // No LasItem property is carried as an XML attribute, so every attribute is reported as
        // unhandled.
        return false;
    }

    /**
     * Try to set an individual element using a non-String value
     */
    protected boolean tryElementSetFromObject(QName qName, Object objValue) {
        // A null element counts as handled but calls no setter, so the property keeps whatever the
        // new LasItem holds.
        if (objValue == null) {
            return true;
        } else if (qName == groupsQName) {
            // A deserialized array may arrive as a List; it is copied into an array of exactly its
            // size, so a list of three strings becomes a String[3]. Any other value must already
            // be a String[], or the cast throws ClassCastException.
            if (objValue instanceof java.util.List) {
                String[] resArray = new String[((java.util.List) objValue)
                        .size()];
                objValue = ((java.util.List) objValue).toArray(resArray);
                ((LasItem) value).setGroups((java.lang.String[]) objValue);
            } else {
                ((LasItem) value)
                        .setGroups((java.lang.String[]) objValue);
            }
            return true;
        } else if (qName == keyPairsQName) {
            // keyPairs and optPairs both follow the same rule: a List is copied into a
            // KeywordValuePair[] of its size, and anything else must already be that array type.
            if (objValue instanceof java.util.List) {
                KeywordValuePair[] resArray = new KeywordValuePair[((java.util.List) objValue)
                        .size()];
                objValue = ((java.util.List) objValue).toArray(resArray);
                ((LasItem) value)
                        .setKeyPairs((com.ibm.atlas.adminobjects.lasitemdetail.KeywordValuePair[]) objValue);
            } else {
                ((LasItem) value)
                        .setKeyPairs((com.ibm.atlas.adminobjects.lasitemdetail.KeywordValuePair[]) objValue);
            }
            return true;
        } else if (qName == optPairsQName) {
            if (objValue instanceof java.util.List) {
                KeywordValuePair[] resArray = new KeywordValuePair[((java.util.List) objValue)
                        .size()];
                objValue = ((java.util.List) objValue).toArray(resArray);
                ((LasItem) value)
                        .setOptPairs((com.ibm.atlas.adminobjects.lasitemdetail.KeywordValuePair[]) objValue);
            } else {
                ((LasItem) value)
                        .setOptPairs((com.ibm.atlas.adminobjects.lasitemdetail.KeywordValuePair[]) objValue);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Try to set an individual element using a List value
     */
    protected boolean tryElementSetFromList(QName qName, java.util.List listValue) {
        // Returning false means no element is accepted in List form here; lists are handled
        // through tryElementSetFromObject instead.
        return false;
    }

    // QNames of this bean's elements
    private static final QName groupsQName = QNameTable.createQName("", "groups");
    /**
     * All six element names have no namespace, matching the unqualified child elements of the
     * LasItem type.
     */
    private static final QName classNameQName = QNameTable.createQName("", "className");
    private static final QName optPairsQName = QNameTable.createQName("", "optPairs");
    private static final QName keyPairsQName = QNameTable.createQName("", "keyPairs");
    private static final QName lastUpdateTimeQName = QNameTable.createQName("", "lastUpdateTime");
    private static final QName itemIdQName = QNameTable.createQName("", "itemId");
}
