/*
 * Builds a LocaleDescriptor from XML for the web services engine's BeanDeserializer. createValue
 * makes the empty bean, and each child element's text is then offered to tryElementSetFromString,
 * which fills in country, language or variant. Every setter call casts the shared value field, so
 * createValue must run before any of them. Attributes and list values are never taken here, and
 * object values are taken only when null.
 */
package com.ibm.atlas.util.soa;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

/*************************************************************************************************
 *                                                                                               *
 *  File:  LocaleDescriptor_Deser.java                                                           *
 *                                                                                               *
 *  Description:  SOA deserializer class for LocaleDescriptor.                                   *
 *                                                                                               *
 *************************************************************************************************/ 
public class LocaleDescriptor_Deser
    extends com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer
{
    public LocaleDescriptor_Deser(Class javaType, QName xmlType, TypeDesc typeDesc) {
        super(javaType, xmlType, typeDesc);
    }

    public void createValue() {
        // Replaces any earlier value, so the setter calls that follow work on a fresh bean.
        value = new LocaleDescriptor();
    }

    protected boolean tryElementSetFromString(QName qname, String textValue) {
        // Names are compared with ==, so only a QName that is the very same instance as a constant
        // below matches; an equal but distinct QName falls through to false.
        if ( qname == COUNTRY_QNAME )
        {
            ((LocaleDescriptor)value).setCountry( textValue );
            return true;
        }
        else
        if ( qname == LANGUAGE_QNAME )
        {
            ((LocaleDescriptor)value).setLanguage( textValue );
            return true;
        }
        else
        if ( qname == VARIANT_QNAME )
        {
            ((LocaleDescriptor)value).setVariant( textValue );
            return true;
        }

        return false;
    }

    protected boolean tryAttributeSetFromString(QName qname, String textValue) {
        return false;
    }

    protected boolean tryElementSetFromObject(QName qname, Object objectValue) {
        // A null value is accepted for any element name and sets nothing on the bean.
        if (objectValue == null) {
            // if we don't recognize the element and its value is
            // null, simply return true
            return true;
        }
        // Returning false reports a non-null object as not handled here.
        return false;
    }

    protected boolean tryElementSetFromList(QName qname, List listValue) {
        return false;
    }

    /**
     * All three names use the empty namespace, so only unqualified elements such as "country"
     * match.
     */
    private static final QName VARIANT_QNAME  = QNameTable.createQName( "", "variant" );
    private static final QName COUNTRY_QNAME  = QNameTable.createQName( "", "country" );
    private static final QName LANGUAGE_QNAME = QNameTable.createQName( "", "language" );
}
