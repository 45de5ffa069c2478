/*
 * Builds KeywordValuePair objects while a web-services bean deserializer reads XML. createValue
 * makes an empty instance first, then the framework hands each parsed child element to the tryXxx
 * hooks. Only the "keyword" and "value" elements are copied from their text; attributes and lists
 * are never accepted.
 */
package com.ibm.atlas.adminobjects;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class KeywordValuePair_Deser extends BeanDeserializer
{
    public KeywordValuePair_Deser( Class javaType, QName xmlType,
        TypeDesc typeDesc )
    {
        super( javaType, xmlType, typeDesc );
    }

    public void createValue()
    {
        value = new KeywordValuePair();
    }

    protected boolean tryElementSetFromString( QName qname, String strval )
    {
        // QNames are compared by reference (==), not equals, against the static constants declared
        // at the bottom of the class.
        if( qname == keywordQName )
        {
            ((KeywordValuePair) value).setKeyword( strval);
            return true;
        }
        if( qname == valueQName )
        {
            ((KeywordValuePair) value).setValue( strval );
            return true;
        }
        // Returning false reports that this element was not set here.
        return false;
    }

    protected boolean tryAttributeSetFromString( QName qname, String strval )
    {
        return false;
    }

    protected boolean tryElementSetFromObject( QName qname, Object objval )
    {
        // check for set-to-null
        if( objval == null )
        {
            // leave the fields untouched; the default is null anyway.
            return true;
        }
        // Only a null object counts as handled; any non-null object is refused.
        return false;
    }

    protected boolean tryElementSetFromList( QName qname, List listval )
    {
        return false;
    }

    // element names

       private static final QName keywordQName =
               QNameTable.createQName("", "keyword");
       private static final QName valueQName =
               QNameTable.createQName("", "value");
}
