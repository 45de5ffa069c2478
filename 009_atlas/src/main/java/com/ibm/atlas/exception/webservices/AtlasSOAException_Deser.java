/*
 * Deserializes the AtlasSOAException bean type by passing its Java class, XML type name and type
 * description unchanged to the engine's BeanDeserializer.
 */
package com.ibm.atlas.exception.webservices;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;

import javax.xml.namespace.QName;

/**
 * Used to serialize AtlasSOAException
 *
 */
public class AtlasSOAException_Deser
    extends BeanDeserializer
{
    /**
    * Constructor, let bean manage it
    */     
    public AtlasSOAException_Deser(Class javaType, QName xmlType, TypeDesc typeDesc) 
    {
        super(javaType, xmlType, typeDesc);
    }
}
