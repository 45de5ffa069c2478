/*
 * Reads an XML locale descriptor into a new LocaleDescriptor. createValue supplies the bean, and
 * tryElementSetFromString maps the country, language and variant elements onto its setters. All
 * other names, and all attributes and lists, are rejected. Object values are accepted only when
 * they are null, and they change nothing.
 */
package com.ibm.atlas.util.soa.lasitemregistration;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class LocaleDescriptor_Deser extends BeanDeserializer {

	public LocaleDescriptor_Deser(final Class _javaType, final QName _xmlType, final TypeDesc _typeDesc) 
	{
		super(_javaType, _xmlType, _typeDesc);
	}

	/**
	 * The bean created here is what every try method casts and fills, so it has to exist first.
	 */
	public void createValue() {
		value = new LocaleDescriptor();
	}
	
    protected boolean tryElementSetFromString(QName qName, String strValue)
    {
        // == checks reference identity, so a name only matches when it is the very QName instance
        // held in the fields below.
        if (qName == COUNTRY_QNAME)
        {
            ((LocaleDescriptor) value).setCountry(strValue);
            return true;
        }
        if (qName == LANGUAGE_QNAME)
        {
            ((LocaleDescriptor) value).setLanguage(strValue);
            return true;
        }
        if (qName == VARIANT_QNAME)
        {
            ((LocaleDescriptor) value).setVariant(strValue);
            return true;
        }
        return false;
    }

    protected boolean tryAttributeSetFromString(QName qName, String strValue)
    {
        return false;
    }

    protected boolean tryElementSetFromObject(QName qName, Object objValue)
    {
        // Null is treated as handled with no setter call, so the bean keeps its default for that
        // field.
        if (objValue == null)
        {
            return true;
        }
        return false;
    }

    protected boolean tryElementSetFromList(QName qName, List listValue)
    {
        return false;
    }

    /**
     * The namespace is empty, so only unqualified element names match.
     */
    private static final QName VARIANT_QNAME = QNameTable.createQName("", "variant");
    private static final QName COUNTRY_QNAME = QNameTable.createQName("", "country");
    private static final QName LANGUAGE_QNAME = QNameTable.createQName("", "language");

}
